/*
 * Lists the theory links held in DLRDApplication.theoryLinks and opens TheoryActivity for a tapped
 * link. showData loads nothing itself: it reports the static list through the base class callback,
 * as a success when the list is non-empty and as a failure otherwise.
 */
package com.app.permisodeconducir.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.TheoryLink;
import com.app.permisodeconducir.ui.activity.TheoryActivity;
import com.app.permisodeconducir.ui.adapter.TheoryListAdapter;
import com.beltedex.android.commonutils.activity.BaseActivity;
import com.beltedex.android.commonutils.adapters.AdsBaseListAdapter;
import com.beltedex.android.commonutils.fragment.BaseListFragment;
import com.beltedex.android.commonutils.utils.Callback;

import java.util.List;

public class TheoryListFragment extends BaseListFragment<TheoryLink, TheoryListAdapter, DLRDApplication> implements AdsBaseListAdapter.ItemViewListener<TheoryLink> {

    public static TheoryListFragment create() {
        return new TheoryListFragment();
    }

    public TheoryListFragment() {
        super(R.layout.fragment_list, R.string.first_exam_display, R.drawable.ic_circle_exam_black_and_white);
    }


    @Override
    protected void setupListRecyclerView(View view) {
        super.setupListRecyclerView(view);
        // The action bar title is set during list setup, alongside the base class's RecyclerView
        // configuration.
        getSupportActionBar().setTitle(getString(R.string.theory));
    }

    @Override
    protected void showData(final Callback<TheoryLink> callback) {
        generateTheoryLinks(callback);
    }

    @Override
    protected TheoryListAdapter loadData(List<TheoryLink> result) {
        return new TheoryListAdapter(getActivity(), this, result);
    }

    @Override
    public void onClick(TheoryLink theoryLink) {
        showDetail(theoryLink);
    }

    private void showDetail(TheoryLink theoryLink) {
        Intent intent = new Intent(getSupportActivity(), TheoryActivity.class);
        // The link travels as an extra under the key "theoryLink", which TheoryActivity must read
        // with the same key.
        intent.putExtra("theoryLink", theoryLink);
        ((BaseActivity) getSupportActivity()).launcherActivity(intent);
    }

    private void generateTheoryLinks(Callback<TheoryLink> callback){
        // An empty list is reported as a failure rather than an empty success, so entries appear
        // only if theoryLinks is already filled when showData runs.
        if(DLRDApplication.theoryLinks.size() > 0){
            callback.onCallBackSuccess(DLRDApplication.theoryLinks);
        }else{
            callback.onCallBackFail();
        }
    }

}
