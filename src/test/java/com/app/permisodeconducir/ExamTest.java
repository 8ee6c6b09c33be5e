/*
 * Drives the exam screen from the main screen through to the result screen. Before each test, exam
 * settings are written into LocalInfo and the shared RANDOM in MathUtils is seeded through
 * reflection, so every run draws the same questions. openExam taps the take-exam button on a
 * logged-in main screen. Each test then reads views by id, finds answer dialogs by fragment tag
 * and moves time with the main looper's idleFor. One test changes system properties so that loads
 * fail, and it restores them in a finally block.
 */
package com.app.permisodeconducir;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.permisodeconducir.model.Exam;
import com.app.permisodeconducir.model.ExamQuestion;
import com.app.permisodeconducir.model.Question;
import com.app.permisodeconducir.service.ServiceLocator;
import com.app.permisodeconducir.ui.activity.ExamActivity;
import com.app.permisodeconducir.ui.activity.MainActivity;
import com.app.permisodeconducir.ui.activity.ResultExamActivity;
import com.app.permisodeconducir.util.LocalInfo;
import com.beltedex.android.commonutils.utils.Callback;
import com.beltedex.android.commonutils.utils.MathUtils;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taking an exam from the main screen, a question or picture that fails to load,
 * leaving it, and running out of time.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /**
     * The Robolectric application, used for LocalInfo and to look up expected strings.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each exam opened reads these stored values.
     */
    @Before
    public void storedRemoteConfig() throws ReflectiveOperationException {
        // What the launch screen stores from the data in stubs/: 5 of 8 questions in 10 minutes.
        LocalInfo.setCountQuestionExam(context, 5L);
        LocalInfo.setMinuteExam(context, 10L);
        // The number of questions the draw picks from; 5 of these 8 are asked.
        LocalInfo.setCountQuestion(context, 8L);
        // A fixed draw: questions 6, 2, 8, 5, 4, so each pictured one (2, 5) is followed by one without.
        Field random = MathUtils.class.getDeclaredField("RANDOM");
        // setAccessible lifts the private access check so that get(null) can read the static
        // field.
        random.setAccessible(true);
        ((Random) random.get(null)).setSeed(29);
    }

    private ExamActivity openExam() {
        MainActivity main = MainScreenTest.openMain(0);
        main.findViewById(R.id.takeExam_fab).performClick();
        // Screens.next gives the activity that the button's tap started.
        return Screens.next(main);
    }

    private static String text(ExamActivity exam, int id) {
        return ((TextView) exam.findViewById(id)).getText().toString();
    }

    private static DialogFragment dialog(ExamActivity exam, String tag) {
        // Returns null when no fragment has the tag, which is how the tests tell the success
        // dialog from the fail dialog.
        return (DialogFragment) exam.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The question's picture is shown, directly or as the end of Glide's fade from the placeholder. */
    private static boolean showsPicture(ImageView image) {
        Drawable shown = image.getDrawable() instanceof TransitionDrawable
                ? ((TransitionDrawable) image.getDrawable()).getDrawable(1) : image.getDrawable();
        // Only a GlideBitmapDrawable counts, so a placeholder or any other drawable reads as no
        // picture.
        return shown instanceof GlideBitmapDrawable;
    }

    private static void advance(Duration duration) {
        // idleFor moves the main looper's clock forward and runs every task due in that span, so
        // the countdown ticks without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void examAsksDistinctQuestionsThenShowsTheResult() {
        ExamActivity exam = openExam();
        // With a 10-minute exam, the first reading lies between 09:50 and 09:59; checking only the
        // prefix allows for however many seconds have passed.
        assertTrue(text(exam, R.id.timer_tv).startsWith("09:5"));
        Set<String> questions = new HashSet<>();
        int right = 0;
        int pictured = 0;
        // Counts questions without a picture that come right after one with a picture; the seeded
        // draw puts one after each of the two pictured questions, so it ends at 2.
        int withoutAfterPictured = 0;
        boolean lastPictured = false;
        for (int i = 1; i <= 5; i++) {
            assertEquals(i + " / 5", text(exam, R.id.question_count_tv));
            questions.add(text(exam, R.id.exam_question_tv));
            ImageView image = exam.findViewById(R.id.image_view);
            // A question whose text contains "imagen" must show its picture; any other question
            // must show none.
            if (text(exam, R.id.exam_question_tv).contains("imagen")) {
                // The picture arrives asynchronously, so the loop idles up to 20 times and stops
                // as soon as it is shown; the assert then fails only if it never appeared.
                for (int wait = 0; wait < 20 && !showsPicture(image); wait++) {
                    Screens.idle();
                }
                assertTrue(showsPicture(image));
                pictured++;
                lastPictured = true;
            } else {
                // A null drawable right after a pictured question shows that the old picture was
                // cleared and not carried over.
                assertNull(image.getDrawable());
                withoutAfterPictured += lastPictured ? 1 : 0;
                lastPictured = false;
            }
            Button first = exam.findViewById(R.id.first_answer_btn);
            assertTrue(first.isEnabled());
            Set<String> answers = new HashSet<>();
            answers.add(first.getText().toString());
            answers.add(text(exam, R.id.second_answer_btn));
            answers.add(text(exam, R.id.third_answer_btn));
            // Three labels make a set of size 3 only when no two answers share a text.
            assertEquals(3, answers.size());

            // Whether the first answer is right depends on the draw, so the outcome is read from
            // which dialog tag is present, and successes are tallied for the score check.
            first.performClick();
            Screens.idle();
            DialogFragment answered = dialog(exam, "EXAM_SUCCESS_DIALOG_TAG");
            if (answered != null) {
                right++;
            } else {
                answered = dialog(exam, "EXAM_FAIL_DIALOG_TAG");
            }
            answered.getDialog().findViewById(R.id.dialog_exam_button).performClick();
            Screens.idle();
            // The dialog's tag must be gone before the next round reads the views, which proves
            // the button dismissed it.
            assertNull(dialog(exam, answered.getTag()));
        }
        // Five distinct texts mean no question came up twice.
        assertEquals(5, questions.size());
        assertEquals(2, pictured);
        assertEquals(2, withoutAfterPictured);

        // After the fifth answer the exam starts the result screen; the shadow hands back the
        // intent it recorded.
        Intent result = shadowOf(exam).getNextStartedActivity();
        assertEquals(ResultExamActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("viewResultAfterExam", false));
        Exam taken = result.getParcelableExtra("exam");
        assertEquals(5, taken.getQuestions().size());
        // The score carried in the Exam extra must equal the number of success dialogs seen.
        assertEquals(right, taken.getScore());
        Set<Long> ids = new HashSet<>();
        for (ExamQuestion examQuestion : taken.getQuestions()) {
            ids.add(examQuestion.getQuestion().getId());
        }
        // The ids are compared as well, since two questions could share a text.
        assertEquals(5, ids.size());
        assertTrue(exam.isFinishing());
    }

    /** Answers with the first button and closes the answer's dialog. */
    private static void answerFirst(ExamActivity exam) {
        exam.findViewById(R.id.first_answer_btn).performClick();
        Screens.idle();
        DialogFragment answered = dialog(exam, "EXAM_SUCCESS_DIALOG_TAG");
        // Falls back to the fail tag; if neither dialog is present, answered stays null and the
        // click below throws, which fails the test.
        answered = answered != null ? answered : dialog(exam, "EXAM_FAIL_DIALOG_TAG");
        answered.getDialog().findViewById(R.id.dialog_exam_button).performClick();
        Screens.idle();
    }

    @Test
    public void questionOrPictureThatFailsToLoadLeavesTheExamGoing() {
        // A one-element array lets the anonymous callback set a flag the test can read, because
        // captured locals must be effectively final.
        boolean[] cancelled = new boolean[1];
        // Id 99 must end in onCallBackCancel rather than a result, and the flag is read only after
        // idling.
        ServiceLocator.getQuestionService().getQuestionById(99L, new Callback<Question>() {
            @Override
            public void onCallBackCancel(Throwable throwable) {
                cancelled[0] = true;
            }
        });
        Screens.idle();
        assertTrue(cancelled[0]);

        // Both values are saved first so the finally block can restore them even when an assertion
        // fails, leaving later tests with working data.
        String files = System.getProperty("stubs.files");
        String data = System.getProperty("stubs.data");
        // With ".missing" appended, picture loads are expected to fail for the rest of this test.
        System.setProperty("stubs.files", files + ".missing");
        try {
            ExamActivity exam = openExam();
            answerFirst(exam);
            // Question 2 has a picture that cannot be had: it is answered without one.
            assertEquals("2 / 5", text(exam, R.id.question_count_tv));
            // The button is enabled and the image empty: the failed picture neither blocked
            // answering nor left a stale image.
            assertTrue(exam.findViewById(R.id.first_answer_btn).isEnabled());
            assertNull(((ImageView) exam.findViewById(R.id.image_view)).getDrawable());

            // From here the question data fails to load as well, so moving on to question 3 raises
            // the data-failure alert.
            System.setProperty("stubs.data", data + ".missing");
            answerFirst(exam);
            // This failure reuses the EXAM_FAIL_DIALOG_TAG tag, but as an AlertDialog carrying the
            // get_date_fail message.
            AlertDialog alert = (AlertDialog) dialog(exam, "EXAM_FAIL_DIALOG_TAG").getDialog();
            assertEquals(context.getString(R.string.get_date_fail),
                    ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
            // The data is restored before the button is pressed, so the load that follows the
            // press can succeed.
            System.setProperty("stubs.data", data);
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle();

            // Question 3 is reached with its button enabled, so the failed load neither ended the
            // exam nor skipped a count.
            assertEquals("3 / 5", text(exam, R.id.question_count_tv));
            assertTrue(exam.findViewById(R.id.first_answer_btn).isEnabled());
        } finally {
            System.setProperty("stubs.files", files);
            System.setProperty("stubs.data", data);
        }
    }

    @Test
    public void leavingAsksFirstAndCancelResumesTheClock() {
        ExamActivity exam = openExam();

        // Back does not close the exam; it opens the exit confirmation.
        exam.onBackPressed();
        Screens.idle();
        String paused = text(exam, R.id.timer_tv);
        // Five seconds pass while the confirmation is up; the unchanged text shows the countdown
        // is paused.
        advance(Duration.ofSeconds(5));
        assertEquals(paused, text(exam, R.id.timer_tv));
        AlertDialog confirm = (AlertDialog) dialog(exam, "EXIT_EXAM_DIALOG_TAG").getDialog();
        // The negative button keeps the exam open, and five more seconds must change the timer,
        // proving the clock restarted.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        advance(Duration.ofSeconds(5));
        assertNotEquals(paused, text(exam, R.id.timer_tv));
        assertFalse(exam.isFinishing());

        exam.onBackPressed();
        Screens.idle();
        ((AlertDialog) dialog(exam, "EXIT_EXAM_DIALOG_TAG").getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(exam.isFinishing());
    }

    @Test
    public void timeRunningOutShowsAnAlertThenTheResult() {
        ExamActivity exam = openExam();

        // Moving the clock by the full ten minutes runs the countdown out.
        advance(Duration.ofMinutes(10));
        Screens.idle();

        // The timer stops at 00:00 rather than going below it.
        assertEquals("00:00", text(exam, R.id.timer_tv));
        DialogFragment timeOver = dialog(exam, "FINISH_TIMER_DIALOG_TAG");
        assertNotNull(timeOver);
        AlertDialog alert = (AlertDialog) timeOver.getDialog();
        assertEquals(context.getString(R.string.timer_over_exam),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Confirming the time-over alert leads to the result screen.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        Intent result = shadowOf(exam).getNextStartedActivity();
        assertEquals(ResultExamActivity.class.getName(), result.getComponent().getClassName());
    }
}
