/*
 * Shows an exam's result in ResultExamFragment, built from the Exam and the viewResultAfterExam
 * flag passed as extras. With the flag set, the screen opens right after an exam: there is no
 * toolbar or home button, back is swallowed, and the continue button is shown. Without the flag,
 * the toolbar and home button are set up and back works normally.
 */
package com.app.permisodeconducir.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.Exam;
import com.app.permisodeconducir.ui.activity.base.BaseAppChildrenActivity;
import com.app.permisodeconducir.ui.fragment.ResultExamFragment;
import com.beltedex.android.commonutils.fragment.BaseFragment;

public class ResultExamActivity extends BaseAppChildrenActivity {

    private static final String TAG = ResultExamActivity.class.getSimpleName();
    private String fragmentTag;
    private Button continueBtn;
    private boolean viewResultAfterExam;

    public ResultExamActivity() {
        super(R.layout.activity_result_exam);
    }

    /**
     * Exposes the continue button so other classes can attach behaviour; this class only changes
     * its visibility.
     */
    public Button getContinueBtn() {
        return continueBtn;
    }

    @Override
    public void onBackPressed() {
        // When the screen is shown right after an exam, the back key does nothing.
        if (!viewResultAfterExam) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onBackPressedHomeButton() {
        super.onBackPressedHomeButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("resultExamFragmentTag", fragmentTag);
    }

    @Override
    public void initComponents(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Looked up before the extras check, so getContinueBtn returns the view even when extras
        // are missing.
        continueBtn = findViewById(R.id.continueBtn);
        if (extras == null) {
            Log.e(TAG, "Error extras object is null.");
            return;
        }
        Exam exam = extras.getParcelable("exam");
        // A missing key defaults to false, the ordinary browsing mode with toolbar and back.
        viewResultAfterExam = extras.getBoolean("viewResultAfterExam", false);
        if (!viewResultAfterExam) {
            setupToolbar();
            setHomeButtonEnabled(true);
        } else {
            continueBtn.setVisibility(View.VISIBLE);
        }

        BaseFragment fragment = ResultExamFragment.create(exam, viewResultAfterExam);
        fragmentTag = "resultExamFragmentTag";
        // On recreation the fragment already held by the fragment manager is fetched by its saved
        // tag, instead of the new one made above.
        if (savedInstanceState != null && savedInstanceState.containsKey("resultExamFragmentTag")) {
            fragmentTag = savedInstanceState.getString("resultExamFragmentTag");
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        launcherFragment(R.id.content_main, fragment, fragmentTag);
    }
}
