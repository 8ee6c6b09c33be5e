package com.beltedex.android.commonutils.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter that mixes ad rows into a list of items. Subclasses supply both kinds of holder and do
 * the binding.
 */
public abstract class AdsBaseListAdapter<I> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int AD_POSITION_SHOW = 5;
    // Posición para determinar que es del tipo ITEM o AD
    private static final int ITEM = 0;
    private static final int AD = 1;
    private List<I> items;
    private Context context;

    public AdsBaseListAdapter(Context context, List<I> items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    public List<I> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Every positive multiple of 5 is an ad slot (5, 10, 15...), and position 0 is always an
        // item.
        return (position > 0 && position % AD_POSITION_SHOW == 0) ? AD : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM gets an ad holder.
        if (viewType == ITEM) {
            return createItemViewHolder(parent, viewType);
        } else {
            return createAdViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemCount() {

        // The first five rows are items, then every ad is followed by four more, so the last row
        // is always an item.
        int adsCount = (items.size() > 0 && items.size() > AD_POSITION_SHOW ? ((items.size() - 2) / (AD_POSITION_SHOW - 1)) : 0);
        // For example, 12 items give 10 / 4 = 2 ads, so 14 rows, and 14 items give 3 ads, so 17.
        // Five items or fewer get no ads. getRealPosition subtracts position / 5, so position 7
        // maps to item 6.
        return (items.size() + adsCount);
    }

    /**
     * The given list is kept by reference and the whole view is refreshed.
     */
    public void swap(List newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    //OBTENER LA POSICION REAL EN LA LISTA
    public int getRealPosition(int position) {
        // Obteniendo el entero de la pariciión a crear
        int cant = position / AD_POSITION_SHOW;
        //Retornando la posición real del elemento sin contar los anuncios
        return (position - cant);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent, int viewType);

    public interface ItemViewListener<I> {

        void onClick(I item);
    }

}
