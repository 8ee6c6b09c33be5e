/*
 * Base RecyclerView adapter over a list held by reference. Subclasses create the view holders.
 * Each bind passes the item at that position to the holder's bind and sets a click listener that
 * reports the item to the ItemViewListener given at construction. swap replaces the whole list and
 * redraws.
 */
package com.beltedex.android.commonutils.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltedex.android.commonutils.R;

import java.util.List;

/**
 * La clase que vendrá a Extender para el uso del RecyclerView
 */
public abstract class BaseListAdapter<I, VH extends BaseListAdapter.ItemViewHolder> extends RecyclerView.Adapter<VH> {

    // Interface que manejará la acción del Click sobre el item
    private ItemViewListener itemViewListener;

    // Contexto globalizado para poder ser usado en los constructores
    private Context context;

    // Lista total de los ítemes a establecer
    private List<I> items;


    public BaseListAdapter(Context context, ItemViewListener itemViewListener, List<I> items) {
        this.context = context;
        this.itemViewListener = itemViewListener;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    public List<I> getItems() {
        return items;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        // position is used directly as the list index; getItemCount returns items.size, so it
        // stays in range as long as the list changes only through swap.
        bindItem(holder, context, items.get(position), position);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The new list replaces the reference, and notifyDataSetChanged rebinds every visible row
     * since no diff is computed.
     */
    public void swap(List<I> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    private void bindItem(ItemViewHolder holder, Context context, final I i, int position) {
        holder.bind(context, i, position);
        // A new listener is set on every bind, replacing the one from the holder's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the captured item, not a position, so the click gives the item this row
                // was last bound to.
                itemViewListener.onClick(i);
            }
        });
    }

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    public interface ItemViewListener<I> {

        void onClick(I item);
    }

    public static abstract class ItemViewHolder<I> extends RecyclerView.ViewHolder {
        protected ImageView thumbnail;
        protected TextView title;
        protected TextView description;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Ids shared by all row layouts; a layout lacking one leaves that field null.
            thumbnail = itemView.findViewById(R.id.thumbnailList_iv);
            title = itemView.findViewById(R.id.titleList_tv);
            description = itemView.findViewById(R.id.descriptionList_tv);
        }

        /**
         * Called from bindItem on each bind, with the adapter's context.
         */
        public abstract void bind(Context context, I i, @Nullable int position);


    }
}
