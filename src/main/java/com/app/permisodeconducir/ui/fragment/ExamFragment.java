/*
 * Runs a timed exam. Random question ids are drawn without repeats, each question is loaded
 * through the question service, and it is shown with its picture and three shuffled answers; each
 * answer is recorded, and once enough questions are drawn the result screen opens. initComponents
 * reads the question counts and duration from LocalInfo and binds the views, which draws the first
 * question. A click on an answer button goes to validateAnswer, which records the answer and shows
 * a success or fail dialog; validationAnswer then draws the next question. questionsShows and
 * examQuestions are shared across these steps, and the timer is paused and resumed with the
 * lifecycle and with the exit confirmation.
 */
package com.app.permisodeconducir.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.AnswerType;
import com.app.permisodeconducir.model.Exam;
import com.app.permisodeconducir.model.ExamQuestion;
import com.app.permisodeconducir.model.Question;
import com.app.permisodeconducir.service.DownloadFileServiceImpl;
import com.app.permisodeconducir.service.ServiceLocator;
import com.app.permisodeconducir.ui.activity.ExamActivity;
import com.app.permisodeconducir.ui.activity.ResultExamActivity;
import com.app.permisodeconducir.ui.dialog.ExamFailAnswerFragmentDialog;
import com.app.permisodeconducir.ui.dialog.ExamSuccessAnswerFragmentDialog;
import com.app.permisodeconducir.ui.fragment.base.BaseAppFragment;
import com.app.permisodeconducir.util.AdManager;
import com.app.permisodeconducir.util.LocalInfo;
import com.app.permisodeconducir.util.Utils;
import com.bumptech.glide.Glide;
import com.beltedex.android.commonutils.activity.BaseActivity;
import com.beltedex.android.commonutils.fragment.dialog.AlertFragmentDialog;
import com.beltedex.android.commonutils.fragment.dialog.ConfirmationFragmentDialog;
import com.beltedex.android.commonutils.utils.Callback;
import com.beltedex.android.commonutils.utils.CountDownTimer;
import com.beltedex.android.commonutils.utils.MathUtils;
import com.beltedex.android.commonutils.utils.TimeUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to render the exam using the timer and show the corresponding question of the exam.
 *
 */
public class ExamFragment extends BaseAppFragment {

    public static final String TAG = ExamFragment.class.getName();

    /**
     * Created on the first onResume and set back to null in onFinish.
     */
    private CounterTimer counterTimer;
    private TextView timerTv;
    private TextView questionCount;
    private TextView questionTv;
    private Button firstAnswerBtn;
    private Button secondAnswerBtn;
    private Button thirdAnswerBtn;
    private ImageView imageView;
    private ProgressBar loadingPb;

    /**
     * Upper bound of the pool that question ids are drawn from, starting at 1.
     */
    private Long countQuestion;
    /**
     * Passed as the timer's millisInFuture and to the time formatter, so its value is read as
     * milliseconds.
     */
    private Long minuteExam;
    /**
     * Number of questions in one exam; prepareQuestion stops drawing once questionsShows reaches
     * it.
     */
    private Long countQuestionExam;
    /**
     * Every id drawn so far, including the one on screen. An id is added when drawn and removed
     * again if loading it fails.
     */
    private List<Long> questionsShows;
    /**
     * One entry per answered question; prepareExam turns it into the exam's question list and
     * score.
     */
    private List<ExamQuestion> examQuestions;
    private Question questionCurrentShow;

    /**
     * One listener for all three buttons; it passes the button's text, so answers are matched by
     * text rather than by position.
     */
    private View.OnClickListener onClickListenerBtn = (v) -> {
        if (v instanceof Button) {
            validateAnswer(((Button) v).getText().toString());
        }
    };

    /**
     * Create and instance of my Fragment
     *
     * @return my Fragment implement
     */
    public static ExamFragment create() {
        return new ExamFragment();
    }

    /**
     * Constructor default.
     */
    public ExamFragment() {
        super(R.layout.fragment_exam);
    }

    @Override
    protected void initComponents(View view) {
        // Only the banner at adView is loaded here; no callback is passed.
        AdManager adManager = new AdManager(getActivity());
        getSupportActionBar().setTitle(R.string.exam);

        questionsShows = new ArrayList<>();
        examQuestions = new ArrayList<>();
        countQuestionExam = LocalInfo.getCountQuestionExam(getActivity());
        countQuestion = LocalInfo.getCountQuestion(getActivity());
        minuteExam = LocalInfo.getMinuteExam(getActivity());
        // Binding the views here also triggers the first prepareQuestion.
        prepareCounterTimer(view);

        adManager.adLoad(null, view.findViewById(R.id.adView));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume starts a fresh countdown with ticks every second; later resumes
        // continue from where onPause stopped it.
        if (counterTimer == null) {
            counterTimer = new CounterTimer(minuteExam, 1000);
            counterTimer.start();
        } else {
            counterTimer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps exam time from running while the fragment is not in the foreground.
        if (counterTimer != null) {
            counterTimer.pause();
        }
    }

    /**
     * Asks for confirmation and holds the clock; the timer stays paused until cancelExitExam
     * resumes it or exitExam leaves the screen.
     */
    public void prepareBehaviorOnBackPressed() {
        ConfirmationFragmentDialog
                .create(R.string.message_exit_exam_title, R.string.message_exit_exam_description)
                .show(getSupportFragmentManager(), "EXIT_EXAM_DIALOG_TAG");

        if(counterTimer != null) {
            counterTimer.pause();
        }
    }

    /**
     * Needs the host to be an ExamActivity; the timer is paused before the activity's own back
     * handling runs.
     */
    public void customOnBackPressed() {

        if(counterTimer !=null) {
            counterTimer.pause();
        }

        ((ExamActivity) getSupportActivity()).executeSuperBackPressed();
    }

    /**
     * Also re-enables the answer buttons before the countdown continues.
     */
    public void cancelExitExam() {
        hideAnswerMessage();
        if (counterTimer != null) {
            counterTimer.resume();
        }
    }

    public void exitExam() {
        customOnBackPressed();
    }

    /**
     * Buttons are enabled first, and prepareQuestion disables them again while the next question
     * loads.
     */
    public void validationAnswer() {
        hideAnswerMessage();
        prepareQuestion();
    }

    /**
     * The extras "exam" and "viewResultAfterExam" are what the result screen receives. Finishing
     * this activity keeps back navigation from returning to a completed exam.
     */
    public void launcherResultExam() {
        Exam exam = prepareExam();
        Intent intent = new Intent(getSupportActivity(), ResultExamActivity.class);
        intent.putExtra("exam", exam);
        intent.putExtra("viewResultAfterExam", true);

        ((BaseActivity)getSupportActivity()).launcherActivity(intent);
        getSupportActivity().finish();
    }

    @SuppressLint("DefaultLocale")
    private void prepareCounterTimer(View view) {
        // The timer and counter views belong to ExamActivity, so this cast requires that host.
        timerTv = ((ExamActivity) getSupportActivity()).getTimerTv();
        questionCount = ((ExamActivity) getSupportActivity()).getQuestionCount();
        // Shows the starting count, for example "0 / 30" when countQuestionExam is 30.
        questionCount.setText(String.format("0 / %d", countQuestionExam));
        firstAnswerBtn = view.findViewById(R.id.first_answer_btn);
        secondAnswerBtn = view.findViewById(R.id.second_answer_btn);
        thirdAnswerBtn = view.findViewById(R.id.third_answer_btn);
        questionTv = view.findViewById(R.id.exam_question_tv);
        loadingPb = view.findViewById(R.id.exam_loading_pb);
        imageView = view.findViewById(R.id.image_view);

        // Shows the full duration before the first tick arrives.
        timerTv.setText(TimeUtils.getTimeHumanReadable(minuteExam));
        firstAnswerBtn.setOnClickListener(onClickListenerBtn);
        secondAnswerBtn.setOnClickListener(onClickListenerBtn);
        thirdAnswerBtn.setOnClickListener(onClickListenerBtn);

        prepareQuestion();
    }

    private void validateAnswer(String answer) {
        // A question without an answer list is ignored, so clicks made before a question loads do
        // nothing.
        if (questionCurrentShow != null && questionCurrentShow.getAnswers() != null) {
            ExamQuestion examQuestion = new ExamQuestion();
            examQuestion.setQuestion(questionCurrentShow);
            examQuestion.setAnswer(answer);

            // Only the first answer marked correct is used; if none is marked, no dialog is shown
            // and nothing is recorded.
            for (AnswerType answerType : questionCurrentShow.getAnswers()) {
                if (answerType.isCorrect()) {
                    // Case-insensitive text match between the chosen button's label and the
                    // correct answer.
                    boolean correct = answerType.getAnswer().equalsIgnoreCase(answer);
                    examQuestion.setCorrect(correct);

                    if (correct) {
                        ExamSuccessAnswerFragmentDialog successAnswerDialog = new ExamSuccessAnswerFragmentDialog();
                        // Not cancelable, so the user has to press the dialog's button, and that
                        // press leads on to the next question.
                        successAnswerDialog.setCancelable(false);
                        // Showing a dialog after the state is saved would not be allowed, so it is
                        // skipped in that case.
                        if (isOnSaveInstanceStateNotCalled()) {
                            successAnswerDialog.show(getSupportFragmentManager(), "EXAM_SUCCESS_DIALOG_TAG");
                        }
                    } else {
                        ExamFailAnswerFragmentDialog failAnswerDialog = new ExamFailAnswerFragmentDialog();
                        failAnswerDialog.setCancelable(false);
                        if (isOnSaveInstanceStateNotCalled()) {
                            failAnswerDialog.show(getSupportFragmentManager(), "EXAM_FAIL_DIALOG_TAG");
                        }
                    }

                    // Stops any question video before moving on.
                    JCVideoPlayer.releaseAllVideos();

                    // Stored after clearExamQuestion removes the answers and the video path and
                    // description.
                    examQuestions.add(clearExamQuestion(examQuestion));

                    break;
                }
            }
        }
    }

    private void hideAnswerMessage() {
        setEnableExamBtn(true);
    }

    private void setEnableExamBtn(boolean isEnable) {
        firstAnswerBtn.setEnabled(isEnable);
        secondAnswerBtn.setEnabled(isEnable);
        thirdAnswerBtn.setEnabled(isEnable);
    }

    private void prepareQuestion() {
        // Ends the exam after countQuestionExam draws. With 30, the 31st call sees 30 ids in
        // questionsShows and opens the results instead.
        if (questionsShows.size() < countQuestionExam) {
            // The spinner and disabled buttons stay on until the picture resolves or is found to
            // be absent.
            loadingPb.setVisibility(View.VISIBLE);
            setEnableExamBtn(false);
            generateQuestion(new Callback<Question>() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onCallBackSuccess(Question question) {

                    // The callback can arrive after the fragment has been detached; isAdded guards
                    // every view access below.
                    if (isAdded() && question != null && question.getAnswers() != null) {
                        questionCurrentShow = question;
                        String imagePath = questionCurrentShow.getImagePath();

                        // getImagePath must not be null here; an empty path means the question has
                        // no picture.
                        if (!imagePath.isEmpty()) {
                            // Buttons are enabled only inside these callbacks, so the user cannot
                            // answer before the picture has either loaded or failed.
                            new DownloadFileServiceImpl().downloadImageURL(imagePath, "question/",
                                    new Callback<Uri>() {
                                        @Override
                                        public void onCallBackSuccess(Uri uri) {
                                            Glide.with(ExamFragment.this)
                                                    .load(uri)
                                                    .fitCenter()
                                                    .placeholder(R.drawable.ic_logo)
                                                    .into(imageView);

                                            loadingPb.setVisibility(View.GONE);
                                            setEnableExamBtn(true);
                                        }

                                        @Override
                                        public void onCallBackFail() {
                                            // The question can still be answered without its picture.
                                            Glide.clear(imageView);
                                            imageView.setImageDrawable(null);
                                            loadingPb.setVisibility(View.GONE);
                                            setEnableExamBtn(true);
                                        }
                                    });

                        } else {
                            // No picture: drop the last question's one and any load still running.
                            Glide.clear(imageView);
                            imageView.setImageDrawable(null);
                            loadingPb.setVisibility(View.GONE);
                            setEnableExamBtn(true);
                        }

                        List<AnswerType> answerTypes = questionCurrentShow.getAnswers();
                        // Answers are shuffled only when there are exactly three; otherwise the
                        // buttons keep their previous labels.
                        if (!answerTypes.isEmpty() && answerTypes.size() == 3) {
                            // Each index is redrawn until it is new. For example, if the first is
                            // 2 and the second then lands on 0, the third draw can only end on 1.
                            int firstAnswerIndex = getAnswerIndex();
                            int secondAnswerIndex = getAnswerIndex(firstAnswerIndex);
                            int thirdAnswerIndex = getAnswerIndex(firstAnswerIndex, secondAnswerIndex);

                            firstAnswerBtn.setText(answerTypes.get(firstAnswerIndex).getAnswer());
                            secondAnswerBtn.setText(answerTypes.get(secondAnswerIndex).getAnswer());
                            thirdAnswerBtn.setText(answerTypes.get(thirdAnswerIndex).getAnswer());
                        }

                        // The count includes the question now shown, because its id was added when
                        // it was drawn: the first question reads "1 / 30".
                        questionCount.setText(String.format("%d / %d", questionsShows.size(), countQuestionExam));
                        questionTv.setText(questionCurrentShow.getQuestion());
                    } else {
                        Log.e(TAG, "Error generate the question of exam.");
                    }
                }

                @Override
                public void onCallBackCancel(Throwable throwable) {
                    Log.e(TAG, "Error generate the question of exam.", throwable);
                    // The drawn id was never shown. The alert's button leads, like an answer's
                    // dialog, to validationAnswer, which draws a question again.
                    questionsShows.remove(questionsShows.size() - 1);
                    // The answer buttons stay disabled here; they are only re-enabled when
                    // validationAnswer runs.
                    loadingPb.setVisibility(View.GONE);
                    if (isOnSaveInstanceStateNotCalled()) {
                        AlertFragmentDialog.create(R.string.get_date_fail)
                                .show(getSupportFragmentManager(), "EXAM_FAIL_DIALOG_TAG");
                    }
                }
            });

        } else {
            if (counterTimer != null) {
                // Cancelling stops onFinish from firing after the exam has already ended.
                counterTimer.cancel();
            }
            launcherResultExam();
        }
    }

    private void generateQuestion(Callback<Question> callback) {
        // getQuestionId runs before the service call and has already recorded the new id in
        // questionsShows.
        ServiceLocator.getQuestionService().getQuestionById(getQuestionId(), callback);
    }

    /**
     * Draws random ids until one is new. Needs countQuestionExam not above countQuestion, or the loop
     * never ends.
     */
    private long getQuestionId() {
        // With countQuestion 100 and 30 ids already shown, about 70 of every 100 draws are new.
        long id;
        do {
            id = MathUtils.generateRandomNumber(1, countQuestion.intValue());

        } while (validateDoNotRepeatQuestion(id));

        return id;
    }

    /**
     * Draws indices between 0 and 2, repeating the draw while Utils.contains reports it among the
     * indices to skip.
     */
    private int getAnswerIndex(Integer... ignoreIndex) {
        int i;
        do {
            i = MathUtils.generateRandomNumber(0, 2);
        } while (Utils.contains(i, ignoreIndex));

        return i;
    }

    /**
     * Returns true for an id already shown. For a new id it also records it, so this check changes
     * questionsShows.
     */
    private boolean validateDoNotRepeatQuestion(long id) {
        if (!questionsShows.isEmpty()) {
            for (Long questionId : questionsShows) {
                // The Long is unboxed, so ids are compared by value.
                if (id == questionId) {
                    return true;
                }
            }
        }

        questionsShows.add(id);
        return false;

    }

    private Exam prepareExam() {
        Exam exam = new Exam();
        // The id is fixed at 0 here; the score counts the correct answers, so 22 right out of 30
        // gives 22.
        exam.setId(0L);
        exam.setQuestions(examQuestions);
        exam.setScore(calculateScore(exam.getQuestions()));

        return exam;
    }

    private int calculateScore(List<ExamQuestion> examQuestions) {
        int score = 0;

        // A null or empty list scores 0.
        if (examQuestions != null && examQuestions.size() > 0) {
            for (ExamQuestion examQuestion : examQuestions) {
                if (examQuestion.isCorrect()) {
                    score++;
                }
            }
        }

        return score;
    }

    /**
     * Changes the question in place and returns the same object. Only the question and the given
     * answer remain useful afterwards, since the answers and the video path and description are
     * set to null.
     */
    private ExamQuestion clearExamQuestion(ExamQuestion examQuestion) {
        if (examQuestion != null && examQuestion.getQuestion() != null) {
            examQuestion.getQuestion().setAnswers(null);
            if (examQuestion.getQuestion().getVideo() != null) {
                examQuestion.getQuestion().getVideo().setPath(null);
                examQuestion.getQuestion().getVideo().setDescription(null);
            }
        }

        return examQuestion;
    }

    /**
     * Custom counter time base in {@link CountDownTimer}
     */
    private class CounterTimer extends CountDownTimer {
        /**
         * Makes sure the blink animation starts only once, on the first tick at or below 60000 ms.
         */
        private boolean blinkTimer;

        CounterTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Start blinking once during the last minute
            if (!blinkTimer && millisUntilFinished <= 60000L) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.blinking_animation);
                timerTv.startAnimation(animation);
                blinkTimer = true;
            }
            timerTv.setText(TimeUtils.getTimeHumanReadable(millisUntilFinished));
            // Asks for a redraw of the label after each tick's text update.
            timerTv.postInvalidate();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {
            // Stops the last-minute blink before showing the final time.
            if(timerTv.getAnimation() != null) {
                timerTv.getAnimation().cancel();
            }

            timerTv.setText("00:00");

            // Not cancelable, so time running out has to be acknowledged.
            AlertFragmentDialog dialog = AlertFragmentDialog.create(R.string.timer_over_exam);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "FINISH_TIMER_DIALOG_TAG");

            // Dropping the reference makes onPause skip pausing, and the next onResume builds a
            // new CounterTimer.
            if (counterTimer != null) {
                counterTimer.cancel();
                counterTimer = null;
            }
        }
    }

}
