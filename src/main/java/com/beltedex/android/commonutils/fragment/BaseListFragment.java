package com.beltedex.android.commonutils.fragment;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltedex.android.commonutils.R;
import com.beltedex.android.commonutils.utils.Callback;

import java.util.List;

/**
 * A fragment that shows a list: showData asks for the items, loadData makes their adapter. With no
 * items, or when the call fails, the empty text and icon are shown instead.
 *
 * @param <I> item type
 * @param <A> adapter type
 * @param <T> type of the current application
 */
public abstract class BaseListFragment<I, A extends RecyclerView.Adapter, T extends Application> extends BaseFragment<T> {

    private final int emptyTextRes;
    private final int emptyIconRes;
    private RecyclerView listRecyclerView;
    private TextView emptyTextView;
    private ImageView emptyImageView;

    public BaseListFragment(int layoutId, int emptyTextRes, int emptyIconRes) {
        super(layoutId);
        this.emptyTextRes = emptyTextRes;
        this.emptyIconRes = emptyIconRes;
    }

    @Override
    protected void initComponents(View view) {
        setupListRecyclerView(view);
        showData(new Callback<I>() {
            @Override
            public void onCallBackSuccess(List<I> items) {
                if (items == null || items.isEmpty()) {
                    showEmpty();
                } else {
                    listRecyclerView.setAdapter(loadData(items));
                    listRecyclerView.setVisibility(View.VISIBLE);
                    emptyTextView.setVisibility(View.GONE);
                    emptyImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCallBackFail() {
                showEmpty();
            }

            @Override
            public void onCallBackCancel(Throwable throwable) {
                showEmpty();
            }
        });
    }

    protected void setupListRecyclerView(View view) {
        listRecyclerView = view.findViewById(R.id.list_rv);
        emptyTextView = view.findViewById(R.id.empty_list_tv);
        emptyImageView = view.findViewById(R.id.empty_list_iv);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void showEmpty() {
        listRecyclerView.setVisibility(View.GONE);
        emptyTextView.setText(emptyTextRes);
        emptyTextView.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(emptyIconRes);
        emptyImageView.setVisibility(View.VISIBLE);
    }

    // Asks for the items; the callback gets them as a list
    protected abstract void showData(Callback<I> callback);

    // Builds the adapter for the delivered items
    protected abstract A loadData(List<I> items);
}
