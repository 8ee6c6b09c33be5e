/*
 * Lists stored exams and opens the result screen for the one tapped. BaseListFragment calls
 * showData to load every exam through ExamDAO, then loadData to wrap the list in an adapter that
 * reports taps back to this fragment's onClick.
 */
package com.app.permisodeconducir.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.Exam;
import com.app.permisodeconducir.model.dao.ExamDAO;
import com.app.permisodeconducir.ui.activity.ResultExamActivity;
import com.app.permisodeconducir.ui.adapter.ExamListAdapter;
import com.beltedex.android.commonutils.activity.BaseActivity;
import com.beltedex.android.commonutils.adapters.AdsBaseListAdapter;
import com.beltedex.android.commonutils.fragment.BaseListFragment;
import com.beltedex.android.commonutils.utils.Callback;

import java.util.List;

/**
 * List of the all exam execute.
 *
 */
public class ExamListFragment extends BaseListFragment<Exam, ExamListAdapter, DLRDApplication> implements AdsBaseListAdapter.ItemViewListener<Exam> {

    /**
     * Factory matching the other screens; it only calls the default constructor.
     */
    public static ExamListFragment create() {
        return new ExamListFragment();
    }

    public ExamListFragment() {
        // Passes the layout plus the string and drawable resources that BaseListFragment takes.
        super(R.layout.fragment_list, R.string.first_exam_display, R.drawable.ic_circle_exam_black_and_white);
    }

    @Override
    protected void setupListRecyclerView(View view) {
        super.setupListRecyclerView(view);

        getSupportActionBar().setTitle( getString(R.string.exams));
    }

    /**
     * Results arrive through the callback that BaseListFragment supplies, not as a return value.
     */
    @Override
    protected void showData(Callback<Exam> callback) {
        ExamDAO examDAO = new ExamDAO(getActivity());
        examDAO.getAllExam(callback);
    }

    @Override
    protected ExamListAdapter loadData(List<Exam> exams) {
        // Passing this as the listener is what routes item taps to onClick.
        return new ExamListAdapter(getActivity(), this, exams);
    }

    @Override
    public void onClick(Exam item) {
        launcherResultExam(item);
    }

    /**
     * Unlike the exam screen, this sends no "viewResultAfterExam" flag and does not finish, so
     * back returns to the list.
     */
    private void launcherResultExam(Exam exam) {
        Intent intent = new Intent(getSupportActivity(), ResultExamActivity.class);
        intent.putExtra("exam", exam);

        ((BaseActivity)getSupportActivity()).launcherActivity(intent);
    }
}
