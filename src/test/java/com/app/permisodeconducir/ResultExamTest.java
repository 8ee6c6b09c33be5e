/*
 * Checks the exam result screen in three ways: a passing 5-question exam shown right after it is
 * taken, the score bands of a 20-question exam that pick the tip and decide whether it is stored,
 * and the review of exams already stored. Each test builds exams with the exam helper and opens
 * the result screen through showResult. That screen receives the exam after it has gone through a
 * Parcel round-trip. Stored exams are read back through storedExams. The @Before step sets the
 * exam length to 5 questions, and one test raises it to 20 before it opens any screen.
 */
package com.app.permisodeconducir;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.app.permisodeconducir.model.Exam;
import com.app.permisodeconducir.model.ExamQuestion;
import com.app.permisodeconducir.model.Question;
import com.app.permisodeconducir.model.Video;
import com.app.permisodeconducir.model.dao.ExamDAO;
import com.app.permisodeconducir.ui.activity.AdsActivity;
import com.app.permisodeconducir.ui.activity.MainActivity;
import com.app.permisodeconducir.ui.activity.ResultExamActivity;
import com.app.permisodeconducir.util.LocalInfo;
import com.beltedex.android.commonutils.utils.Callback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import az.plainpie.PieView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The result of an exam, storing a passing one, and reviewing the stored exams.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultExamTest {

    /**
     * Robolectric gives each test a fresh application, so the settings and stored exams of one
     * test do not reach the next.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void fiveQuestionExams() {
        // The result screen is expected to measure the score against this count; with 5 questions,
        // 4 right gives the 80% checked in the first test.
        LocalInfo.setCountQuestionExam(context, 5L);
    }

    /** An exam as ExamFragment hands it on: right of total answered correctly. */
    private static Exam exam(int right, int total) {
        List<ExamQuestion> questions = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            Question question = new Question();
            question.setId(i + 1L);
            question.setQuestion("Pregunta " + (i + 1));
            // Only the first question carries a video, so the stored copy can be checked for
            // nested data (see the "Rotondas" check).
            question.setVideo(i == 0 ? new Video(7L, "Rotondas", null) : null);
            ExamQuestion examQuestion = new ExamQuestion();
            examQuestion.setQuestion(question);
            examQuestion.setAnswer("Respuesta " + (i + 1));
            // The first right questions are correct and the rest wrong; exam(4, 5) makes questions
            // 1 to 4 correct and question 5 wrong.
            examQuestion.setCorrect(i < right);
            questions.add(examQuestion);
        }
        Exam exam = new Exam();
        // Id 0 marks an exam not yet stored; the score-band test replaces it with null to cover
        // that path too.
        exam.setId(0L);
        exam.setQuestions(questions);
        // The score is the count of right answers, not a percentage; the screen derives the
        // percentage from it.
        exam.setScore(right);
        return exam;
    }

    private ResultExamActivity showResult(Exam exam, boolean afterExam) {
        // The extra keys are the ones the test expects the activity to read; afterExam true means
        // "just taken", false means "reviewing".
        return Screens.start(new Intent(context, ResultExamActivity.class)
                .putExtra("exam", exam).putExtra("viewResultAfterExam", afterExam));
    }

    private List<Exam> storedExams() {
        List<Exam> stored = new ArrayList<>();
        // The DAO answers through a callback that may arrive on a later looper turn, hence the
        // holder list.
        new ExamDAO(context).getAllExam(new Callback<Exam>() {
            @Override
            public void onCallBackSuccess(List<Exam> exams) {
                stored.addAll(exams);
            }
        });
        // Without draining posted and background work here, the list could still be empty when
        // returned.
        Screens.idle();
        return stored;
    }

    @Test
    public void passingResultIsShownStoredAndContinuesToTheAdScreen() {
        ResultExamActivity result = showResult(exam(4, 5), true);

        List<String> texts = Screens.texts(result);
        assertTrue(texts.contains(context.getString(R.string.message_good_job_score)));
        // 4 correct and 1 wrong; the singular label is expected for one wrong answer, and the
        // wrong question is listed with the answer given.
        assertTrue(texts.containsAll(List.of("4", "Correctas", "1", "Incorrecta", "Pregunta 5", "Respuesta 5")));
        assertEquals(80f, ((PieView) result.findViewById(R.id.percent_pv)).getPercentage(), 0.01f);
        // The note stays hidden for a result that was stored.
        assertEquals(View.GONE, result.findViewById(R.id.resultExamNote_tv).getVisibility());

        // Only opening the result screen with afterExam true stored this exam, so exactly one
        // record is expected.
        List<Exam> stored = storedExams();
        assertEquals(1, stored.size());
        assertEquals(4, stored.get(0).getScore());
        List<ExamQuestion> questions = stored.get(0).getQuestions();
        assertEquals(5, questions.size());
        assertEquals("Pregunta 1", questions.get(0).getQuestion().getQuestion());
        assertEquals("Rotondas", questions.get(0).getQuestion().getVideo().getTitle());
        assertTrue(questions.get(0).isCorrect());
        assertFalse(questions.get(4).isCorrect());

        // Right after an exam, back is ignored and only the continue button leaves the screen.
        result.onBackPressed();
        assertFalse(result.isFinishing());
        result.findViewById(R.id.continueBtn).performClick();
        assertTrue(result.isFinishing());
        // Continue leads to the ad screen, whose own continue button closes it.
        AdsActivity ads = Screens.next(result);
        ads.findViewById(R.id.ads_layout_continueBtn).performClick();
        assertTrue(ads.isFinishing());
    }

    @Test
    public void tipFollowsTheScoreAndOnlySeventyPercentOrMoreIsStored() {
        // Overrides the 5 set in @Before, so each case below is out of 20.
        LocalInfo.setCountQuestionExam(context, 20L);
        // Columns: right answers out of 20, the expected tip and whether the exam is stored; 14 of
        // 20 is 70% and stored, 13 of 20 is 65% and not.
        Object[][] cases = {
                {20, R.string.message_excellent_score, true},
                {16, R.string.message_good_job_score, true},
                {14, R.string.message_good_score, true},
                {13, R.string.message_bad_score, false},
                {10, R.string.message_bad_score, false},
                {0, R.string.message_very_bad_score, false},
        };
        for (Object[] exam : cases) {
            // An exam that has no id yet travels to the result screen as well.
            Exam taken = exam((int) exam[0], 20);
            // A null id must be handled as well as 0 when the exam is stored.
            taken.setId(null);
            ResultExamActivity result = showResult(taken, true);
            // The failure message names the case, for example "13 of 20".
            String score = exam[0] + " of 20";
            assertTrue(score, Screens.texts(result).contains(context.getString((int) exam[1])));
            boolean stored = (boolean) exam[2];
            // The note is shown only when the exam was not stored.
            assertEquals(score, stored ? View.GONE : View.VISIBLE,
                    result.findViewById(R.id.resultExamNote_tv).getVisibility());
        }
        // Only the 20, 16 and 14 cases pass, each stored once.
        assertEquals(3, storedExams().size());
    }

    @Test
    public void storedExamsAreListedAndReviewedWithoutStoringAgain() {
        // With nothing stored, the exam section is expected to show the first-exam message instead
        // of a list.
        MainActivity empty = MainScreenTest.openMain(R.id.nav_exam);
        assertTrue(Screens.texts(empty).contains(context.getString(R.string.first_exam_display)));

        // Saved straight through the DAO, skipping the result screen; they are expected to be
        // labelled in save order.
        new ExamDAO(context).save(exam(4, 5));
        new ExamDAO(context).save(exam(5, 5));
        MainActivity main = MainScreenTest.openMain(R.id.nav_exam);
        assertTrue(Screens.texts(main).contains("Examen #1"));
        // Examen #2 is the 5 of 5 exam, 100%, hence the excellent tip below.
        Screens.click(main, "Examen #2");

        ResultExamActivity review = Screens.next(main);
        assertNotNull(review.getSupportActionBar());
        assertTrue(Screens.texts(review).contains(context.getString(R.string.message_excellent_score)));
        // In review the continue button is hidden, and back closes the screen at once.
        assertEquals(View.GONE, review.findViewById(R.id.continueBtn).getVisibility());
        // Still two: reviewing a stored exam does not store it again.
        assertEquals(2, storedExams().size());
        review.onBackPressed();
        assertTrue(review.isFinishing());
    }
}
