/*
 * Fills a RecyclerView with signal rows mixed with ad rows through AdsBaseListAdapter, and
 * createItemViewHolder and createAdViewHolder supply the two kinds of row. A signal row shows a
 * shared icon with the signal's title and description, and passes the tapped Signal to the
 * ItemViewListener. An ad row loads its banner through AdManager when its holder is built and gets
 * no binding after that.
 */
package com.app.permisodeconducir.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.Signal;
import com.app.permisodeconducir.util.AdManager;
import com.google.android.gms.ads.AdView;
import com.beltedex.android.commonutils.adapters.AdsBaseListAdapter;

import java.util.List;

public class SignalListAdapter extends AdsBaseListAdapter<Signal> {

    private ItemViewListener<Signal> itemViewListener;
    private AdManager adManager;

    public SignalListAdapter(Context context, ItemViewListener<Signal> itemViewListener,
                             List<Signal> items) {
        super(context, items);
        this.itemViewListener = itemViewListener;
        this.adManager = new AdManager(context);

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_layout, parent, false);
        return new SignalItemView(view);
    }

    @Override
    public RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_list_layout, parent, false);
        return new AdsItemView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Ad holders fail this check, so binding only ever touches signal rows.
        if(viewHolder instanceof SignalItemView){
            SignalItemView itemViewHolder = (SignalItemView) viewHolder;
            itemViewHolder.bind(position);
        }
    }

    public class AdsItemView extends RecyclerView.ViewHolder {

        private AdView adView;

        AdsItemView(@NonNull View itemView) {
            super(itemView);

            adView = itemView.findViewById(R.id.adView);

            // The ad loads once per holder, because onBindViewHolder skips ad rows and a recycled
            // ad holder is never refreshed.
            adManager.adLoad(itemView, adView);
        }
    }

    private class SignalItemView extends RecyclerView.ViewHolder {

        private ImageView thumbnail;
        private TextView title;
        private TextView description;

        SignalItemView(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.thumbnailList_iv);
            title = itemView.findViewById(R.id.titleList_tv);
            description = itemView.findViewById(R.id.descriptionList_tv);
        }

        void bind(int position) {

            // RecyclerView positions count the ad rows as well, so the position is mapped through
            // getRealPosition before indexing the signal list.
            position = getRealPosition(position);

            Signal item = null;
            // A null or empty list leaves the row untouched rather than throwing.
            if (getItems() != null && !getItems().isEmpty()) {
                item = getItems().get(position);
            }

            if (item == null) {
                return;
            }

            // Every signal row uses the same icon, loaded through ContextCompat, while title and
            // description come straight from the Signal.
            thumbnail.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_circle_sign));
            title.setText(item.getTitle());
            description.setText(item.getDescription());

            // The click lambda needs an effectively final reference, hence this copy. The listener
            // is set on RecyclerView.ViewHolder's own itemView, since this holder keeps no copy of
            // the view.
            Signal finalItem = item;
            itemView.setOnClickListener(v -> {
                itemViewListener.onClick(finalItem);
            });
        }
    }
}
