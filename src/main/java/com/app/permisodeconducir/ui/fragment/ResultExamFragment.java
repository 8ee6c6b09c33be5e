/*
 * Shows the outcome of a finished exam: a score percentage, a pie chart, counts of right and wrong
 * answers, a tip message and the per-question list. initComponents reads the exam and a flag from
 * the arguments and derives scorePercentage against the stored question count. The note, tip,
 * chart and save steps all read that one field. The question adapter is built in LoadDataTask and
 * attached to the RecyclerView when the task finishes, and the activity's continue button opens
 * the ads screen.
 */
package com.app.permisodeconducir.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import az.plainpie.PieView;
import az.plainpie.animation.PieAngleAnimation;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.Exam;
import com.app.permisodeconducir.model.ExamQuestion;
import com.app.permisodeconducir.model.dao.ExamDAO;
import com.app.permisodeconducir.ui.activity.AdsActivity;
import com.app.permisodeconducir.ui.activity.ResultExamActivity;
import com.app.permisodeconducir.ui.adapter.ExamResultQuestionListAdapter;
import com.app.permisodeconducir.util.LocalInfo;
import com.beltedex.android.commonutils.activity.BaseActivity;
import com.beltedex.android.commonutils.adapters.BaseListAdapter;
import com.beltedex.android.commonutils.fragment.BaseFragment;
import com.beltedex.android.commonutils.utils.CustomAsyncTask;
import com.beltedex.android.commonutils.widget.recyclerview.DividerItemDecoration;

import java.util.ArrayList;

/**
 * Implements the adapter's item listener so the fragment can be passed as the click target when
 * the result adapter is built.
 */
public class ResultExamFragment extends BaseFragment<DLRDApplication> implements BaseListAdapter.ItemViewListener<ExamQuestion> {

    public static final  String TAG = ResultExamFragment.class.getSimpleName();

    /**
     * Pass mark as a percentage of the question count, not as a number of correct answers; it both
     * shows the failure note and gates saving.
     */
    public static final  int                    MINIMUM_SCORE_PASS_EXAM = 70;
    private              Exam                   exam;
    /**
     * Percentage of correct answers, assigned in initComponents; the tip, chart and save steps
     * read it, so they must run after it is set.
     */
    private              Float                  scorePercentage;
    private              PieView                percentagePv;
    private              TextView               resultExamTipTv;
    private              RecyclerView           questionListRv;
    private              TextView               noteResultTv;

    /**
     * Packs the exam as a Parcelable and the flag under the keys initComponents reads back; a true
     * viewResultAfterExam means the exam was just taken and may be saved.
     */
    public static ResultExamFragment create(Exam exam, boolean viewResultAfterExam) {
        ResultExamFragment fragment = new ResultExamFragment();

        Bundle args = new Bundle();
        args.putParcelable("exam",exam);
        args.putBoolean("viewResultAfterExam",viewResultAfterExam);
        fragment.setArguments(args);

        return fragment;
    }

    public ResultExamFragment(){
        super(R.layout.fragment_exam_result);
    }

    @Override
    protected void initComponents(View view) {
        // With no arguments nothing is initialized: the list, chart and continue button stay
        // untouched.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        exam = bundle.getParcelable("exam");
        boolean viewResultAfterExam = bundle.getBoolean("viewResultAfterExam",false);

        // The denominator is the configured question count from LocalInfo, not the size of the
        // exam's question list.
        Long totalQuestion = LocalInfo.getCountQuestionExam(getActivity());
        // a zero score is replaced by a tiny value so the chart still shows something
        Float score = exam.getScore() == 0 ? 0.1F : (float) exam.getScore();
        // For example, 27 correct out of 40 gives 27 / 40 * 100 = 67.5, under the pass mark, while
        // 28 out of 40 gives exactly 70 and passes.
        scorePercentage = (score / (float) totalQuestion) * 100;

        resultExamTipTv = view.findViewById(R.id.resultExamTip_tv);
        noteResultTv = view.findViewById(R.id.resultExamNote_tv);
        TextView countCorrectTv      = view.findViewById(R.id.countCorrectTv);
        TextView countIncorrectTv      = view.findViewById(R.id.countIncorrectTv);
        TextView countCorrectLabelTv      = view.findViewById(R.id.countCorrectLabelTv);
        TextView countIncorrectLabelTv      = view.findViewById(R.id.countIncorrectLabelTv);

        percentagePv = view.findViewById(R.id.percent_pv);

        if(scorePercentage < MINIMUM_SCORE_PASS_EXAM) {
            noteResultTv.setVisibility(View.VISIBLE);
        }

        ((ResultExamActivity)getSupportActivity()).getContinueBtn().setOnClickListener(v -> launcherAds());

        // The adapter built later reads exam.getQuestions(), so a missing list is replaced with an
        // empty one first.
        if (exam.getQuestions() == null) {
            exam.setQuestions(new ArrayList<>());
        }

        // Counts use the raw score, not the 0.1 chart value, so a zero score shows 0 correct and
        // every question as incorrect.
        int countCorrect = exam.getScore();
        int countIncorrect = totalQuestion.intValue() - exam.getScore();

        countCorrectTv.setText(String.valueOf(countCorrect));
        countIncorrectTv.setText(String.valueOf(countIncorrect));
        countCorrectLabelTv.setText("Correctas");
        // The singular label is used only when exactly one answer is wrong.
        countIncorrectLabelTv.setText((countIncorrect == 1 ? "Incorrecta" : "Incorrectas"));

        prepareScoreTip();
        preparePercentageChart();

        setupListRecyclerView(view);

        //cargar datos
        new LoadDataTask().execute();

        // Saving is attempted only when the result follows a just-finished exam, and saveExam also
        // requires a passing percentage.
        if(viewResultAfterExam) {
            saveExam();
        }
    }

    private ExamResultQuestionListAdapter setupAdapter() {
        return new ExamResultQuestionListAdapter(getContext(), this, exam.getQuestions());
    }

    private void setupListRecyclerView(View view) {
        questionListRv = view.findViewById(R.id.resultExamQuestionList_rv);
        questionListRv.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        questionListRv.addItemDecoration(new DividerItemDecoration(getSupportActivity(), LinearLayoutManager.VERTICAL, false));
        questionListRv.setFocusable(false);
        questionListRv.setHasFixedSize(true);
        questionListRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(ExamQuestion examQuestion) {

    }

    private void preparePercentageChart() {
        percentagePv.setPercentageBackgroundColor(getResources().getColor(R.color.colorAccent));
        percentagePv.setTextColor(getResources().getColor(R.color.colorWhite));
        // With a maximum of 100 the chart fills in direct proportion to scorePercentage.
        percentagePv.setMaxPercentage(100);
        percentagePv.setPercentage(scorePercentage);

        // The angle animation sweeps the pie up to the set percentage over 1.5 seconds.
        PieAngleAnimation animation = new PieAngleAnimation(percentagePv);
        animation.setDuration(1500);
        percentagePv.startAnimation(animation);
    }

    private void prepareScoreTip() {
        // The success colour is kept for the three passing bands, and both failing branches switch
        // to the primary colour.
        int color = getResources().getColor(R.color.colorSuccess);
        // Scores under 10, such as the 0.25 from a zero score, fall through to the very bad
        // message.
        boolean isExcellentCategory = scorePercentage >= 90 && scorePercentage <= 100;
        boolean isGoodJobCategory = (scorePercentage >= 80 && scorePercentage < 90);
        boolean isGoodCategory = (scorePercentage >= 70 && scorePercentage < 80);
        // The bands are half-open, so each percentage from 10 to 100 matches exactly one of them;
        // 67.5, for instance, lands in the bad band.
        boolean isBadCategory = (scorePercentage >= 10 && scorePercentage < 70);

        String message;
        if (isExcellentCategory) {
            message = getString(R.string.message_excellent_score);
        } else if (isGoodJobCategory) {
            message = getString(R.string.message_good_job_score);
        } else if (isGoodCategory) {
            message = getString(R.string.message_good_score);
        } else if (isBadCategory) {
            message = getString(R.string.message_bad_score);
            color = getResources().getColor(R.color.colorPrimary);
        } else {
            message = getString(R.string.message_very_bad_score);
            color = getResources().getColor(R.color.colorPrimary);
        }

        resultExamTipTv.setText(message);
        resultExamTipTv.setTextColor(color);
    }

    private void saveExam() {
        // Only passing exams (70 percent or more) are written through ExamDAO; a failed attempt is
        // shown but not stored.
        if (exam == null || scorePercentage < MINIMUM_SCORE_PASS_EXAM) {
            return;
        }
        new ExamDAO(getActivity()).save(exam);
    }

    /**
     * Builds the question adapter in doInBackground and attaches it on the UI thread in
     * onPostExecute.
     */
    private class LoadDataTask extends CustomAsyncTask<Void, Void, ExamResultQuestionListAdapter> {

        LoadDataTask() {
            super(getSupportActivity());
        }

        @Override
        protected ExamResultQuestionListAdapter doInBackground(Void... voids) {
            return setupAdapter();
        }

        @Override
        protected void onPostExecute(ExamResultQuestionListAdapter examResultQuestionListAdapter) {
            // A null adapter leaves the list without one, but the visibility toggle and the base
            // completion still run.
            if (examResultQuestionListAdapter != null) {
                questionListRv.setAdapter(examResultQuestionListAdapter);
            }

            questionListRv.setVisibility(View.GONE);
            questionListRv.setVisibility(View.VISIBLE);

            super.onPostExecute(examResultQuestionListAdapter);
        }
    }

    /**
     * Finishing the host after launching the ads screen removes the result screen from the back
     * stack, so pressing back does not return to it.
     */
    private void launcherAds(){
        Intent intent = new Intent(getSupportActivity(), AdsActivity.class);
        ((BaseActivity) getSupportActivity()).launcherActivity(intent);
        getSupportActivity().finish();
    }

}
