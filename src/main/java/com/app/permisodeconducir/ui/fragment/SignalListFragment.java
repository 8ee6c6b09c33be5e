/*
 * Lists the signals of one type and opens the detail screen for a tapped one.
 * setupListRecyclerView reads the type from the arguments, and showData asks the signal service
 * for signals at that type's position. loadData keeps the returned list and wraps it in an
 * adapter. onClick sends both the clicked signal and the whole list to SignalActivity, so the
 * detail screen can page through every signal of the type.
 */
package com.app.permisodeconducir.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.Signal;
import com.app.permisodeconducir.service.ServiceLocator;
import com.app.permisodeconducir.ui.activity.MainActivity;
import com.app.permisodeconducir.ui.activity.SignalActivity;
import com.app.permisodeconducir.ui.adapter.SignalListAdapter;
import com.beltedex.android.commonutils.adapters.AdsBaseListAdapter;
import com.beltedex.android.commonutils.fragment.BaseListFragment;
import com.beltedex.android.commonutils.utils.Callback;

import java.util.ArrayList;
import java.util.List;

public class SignalListFragment extends BaseListFragment<Signal, SignalListAdapter, DLRDApplication> implements AdsBaseListAdapter.ItemViewListener<Signal> {

    /**
     * Argument key for the SignalType, which is stored as a Serializable.
     */
    public static final  String          SIGN_TYPE = "signalType";
    private              Signal.SignalType signalType;

    private ArrayList<Signal> signals;

    public static SignalListFragment create(Signal.SignalType type) {
        SignalListFragment fragment = new SignalListFragment();

        Bundle args = new Bundle();
        args.putSerializable(SIGN_TYPE, type);
        fragment.setArguments(args);

        return fragment;
    }

    public SignalListFragment() {
        super(R.layout.fragment_list, R.string.no_data_to_display, R.drawable.ic_circle_sign_black_and_white);
    }

    @Override
    protected void setupListRecyclerView(View view) {
        super.setupListRecyclerView(view);

        Bundle args = getArguments();
        // showData dereferences signalType, so it must already be set when data is requested.
        signalType = (Signal.SignalType) args.getSerializable(SIGN_TYPE);
    }

    @Override
    protected void showData(final Callback<Signal> callback) {
        ServiceLocator.getSignalService().getSignalByType(signalType.getPosition(), callback);
    }

    @Override
    protected SignalListAdapter loadData(List<Signal> result) {
        // The cast requires the service to return an ArrayList; the list is kept because
        // putParcelableArrayListExtra needs an ArrayList.
        signals = (ArrayList<Signal>) result;
        return new SignalListAdapter(getActivity(), this, result);
    }

    @Override
    public void onClick(Signal signal) {
        Intent intent = new Intent(getActivity(), SignalActivity.class);
        intent.putExtra("signal", signal);
        // Clicks come from the adapter created in loadData, so signals is already set when this
        // runs.
        intent.putParcelableArrayListExtra("signals", signals);

        ((MainActivity) getSupportActivity()).launcherActivity(intent);
    }

}
