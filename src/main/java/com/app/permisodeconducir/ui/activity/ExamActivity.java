/*
 * Hosts the exam fragment and routes back presses and dialog button clicks to it, finding it by
 * the "examFragmentTag" tag. Both the system back key and the toolbar home button hand the
 * decision to the fragment. executeSuperBackPressed is the public way to run the default back
 * action. The timer and question-count views are exposed through getters, and all videos are
 * released on pause.
 */
package com.app.permisodeconducir.ui.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.ui.activity.base.BaseAppChildrenActivity;
import com.app.permisodeconducir.ui.fragment.ExamFragment;
import com.beltedex.android.commonutils.fragment.dialog.BaseFragmentDialog;

import java.util.Objects;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class ExamActivity extends BaseAppChildrenActivity implements BaseFragmentDialog.NoticeDialogListener {

    private TextView timerTv;
    private TextView questionCount;

    public ExamActivity() {
        super(R.layout.activity_exam, true);
    }

    public TextView getTimerTv() {
        return timerTv;
    }

    public TextView getQuestionCount() {
        return questionCount;
    }

    @Override
    public void onBackPressed() {
        prepareBehaviorOnBackPressed();
    }

    @Override
    public void onBackPressedHomeButton() {
        prepareBehaviorOnBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void initComponents(Bundle savedInstanceState) {
        setHomeButtonEnabled(true);

        timerTv = findViewById(R.id.timer_tv);
        questionCount = findViewById(R.id.question_count_tv);

        launcherFragment(R.id.content_main, ExamFragment.create(), "examFragmentTag");
    }

    public void executeSuperBackPressed() {
        // When the video player reports it handled the press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    private void prepareBehaviorOnBackPressed() {
        ExamFragment fragment = (ExamFragment) findFragmentByTag("examFragmentTag");

        if (!Objects.isNull(fragment)) {
            fragment.prepareBehaviorOnBackPressed();
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        final String tag = dialog.getTag();

        ExamFragment fragment = (ExamFragment) findFragmentByTag("examFragmentTag");

        // The dialog tag picks the fragment action: exit confirmation, timer expiry, and the
        // success and fail answer dialogs (which share one action). Any other tag does nothing
        // before dismissal.
        switch (tag) {
            case "EXIT_EXAM_DIALOG_TAG":
                fragment.exitExam();
                break;
            case "FINISH_TIMER_DIALOG_TAG":
                fragment.launcherResultExam();
                break;
            case "EXAM_SUCCESS_DIALOG_TAG":
            case "EXAM_FAIL_DIALOG_TAG":
                fragment.validationAnswer();
                break;
            default:
                break;
        }

        // Runs for every tag, including unmatched ones.
        dialog.dismiss();
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        final String tag = dialog.getTag();

        // Only the exit dialog reacts to a negative click, calling cancelExitExam on the fragment;
        // no dismiss is done here.
        if (tag.equals("EXIT_EXAM_DIALOG_TAG")) {

            ExamFragment fragment = (ExamFragment) findFragmentByTag("examFragmentTag");
            fragment.cancelExitExam();
        }
    }
}
