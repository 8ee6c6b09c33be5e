package com.beltedex.android.commonutils.adapters;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;

/**
 * Estableciendo un Recycler View base que funciones acorde a un CursorAdapter
 */
public abstract class CursorRecyclerViewAdapter<T extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<T> {
    protected boolean mAutoRequery;

    protected DataSetObserver mDataSetObserver = new MyDataSetObserver();

    protected boolean mDataValid;

    protected Cursor mCursor;

    protected Context mContext;

    protected CursorRecyclerViewAdapter<T>.ChangeObserver mChangeObserver;

    protected int mRowIDColumn;

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    // Header y Footer que se mostrarán
    protected boolean hasHeader;
    protected boolean hasFooter;

    /**
     * Constructor para utilizar el CursorRecyclerViewAdapter
     *
     * @param context tipo de contexto a aplicar
     * @param c       Cursor a aplicar para el CursorAdapter
     */
    public CursorRecyclerViewAdapter(Context context, Cursor c) {

        // This constructor turns auto-requery on and has neither header nor footer.
        init(context, c, true);
    }

    /**
     * Constructor para utilizar el CursorRecyclerViewAdapter
     *
     * @param context         tipo de contexto a aplicar
     * @param c               Cursor a aplicar para el CursorAdapter
     * @param autoRequery     indica si el CursorAdapter debe autoRequery en caso de cambios
     * @param includeHeader   indica si el adaptador incluirá un header
     * @param includeFooter   indica si el adaptador incluirá un footer
     **/
    public CursorRecyclerViewAdapter(Context context, Cursor c, boolean includeHeader,
                                     boolean includeFooter, boolean autoRequery) {
        hasHeader = includeHeader;
        hasFooter = includeFooter;
        init(context, c, autoRequery);
    }

    protected void init(Context context, Cursor c, boolean autoRequery) {
        boolean cursorPresent = c != null;
        mAutoRequery = autoRequery;
        mCursor = c;
        mDataValid = cursorPresent;
        mContext = context;
        // The cursor must have an "_id" column, or getColumnIndexOrThrow throws
        // IllegalArgumentException. A null cursor leaves the adapter invalid, with -1 here and
        // zero rows.
        mRowIDColumn = cursorPresent ? c.getColumnIndexOrThrow("_id") : -1;
        mChangeObserver = new ChangeObserver();
        if (cursorPresent) {
            // Registrando Observables de los cambios en el cursor actual
            c.registerContentObserver(mChangeObserver);
            // Content changes lead to a requery, and data set changes or invalidation update
            // mDataValid.
            c.registerDataSetObserver(mDataSetObserver);
        }
    }

    public Cursor getCursor() {
        return mCursor;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // Binding needs a valid cursor. While it is invalid, getItemCount returns 0.
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        // Manejando conflictos de ubicaciones en caso de tener mas de un View Type
        if (hasHeader || hasFooter) {
            // Validando que la posición  a "colocar"
            if ((hasHeader && position == 0) || (hasFooter && position == getItemCount() - 1)) {
                // The header (position 0) and the footer (the last position) are left unbound.
                // With 10 rows and both, positions 0 and 11 are skipped.
                return;
            }
            // Manejando la posición a la cual debe moverse el cursor a mostrar
            if (hasHeader) {
                if (position > 0) {
                    // With a header, each position after 0 is moved back one row, so position 1
                    // binds row 0.
                    position--;
                }

            }
        }

        if (!mCursor.moveToPosition(position)) {
            // A position the cursor cannot reach throws rather than binding the previous row.
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        // Enviando el ViewHolder a ser enlazado a los datos
        bindView(holder, mContext, mCursor);
    }

    @Override
    public int getItemCount() {
        // An empty or invalid cursor gives no rows at all, header and footer included. With 10
        // rows there are 12 with both, 11 with one and 10 with none.
        if (mDataValid && mCursor != null && mCursor.getCount() > 0) {
            //retornando la cantidad de los elementos a mostrar en el RecyclerView
            // Controlando en caso de la cantidad de header y footer que se va a tener
            // A mostrar en el RecyclerView
            if (hasHeader && hasFooter) {
                // Se mostrará dos items de instrucción
                return mCursor.getCount() + 2;
            } else if (!hasHeader && !hasFooter) {
                return mCursor.getCount();
            }
            // Se debe mostrar solo una línea de información
            return mCursor.getCount() + 1;
        } else {
            return 0;
        }
    }

    public void swapCursor(Cursor newCursor) {
        // Passing the same cursor does nothing, so observers are never registered twice on it.
        if (newCursor == mCursor) {
            return;
        }
        // Limpiando los Observadores sobre el Cursor actual
        if (mCursor != null) {
            // Observers are moved off the old cursor, but this method does not close it.
            if (mChangeObserver != null)
                mCursor.unregisterContentObserver(mChangeObserver);
            if (mDataSetObserver != null)
                mCursor.unregisterDataSetObserver(mDataSetObserver);
        }
        mCursor = newCursor;
        if (newCursor != null) {
            if (mChangeObserver != null)
                newCursor.registerContentObserver(mChangeObserver);
            if (mDataSetObserver != null)
                newCursor.registerDataSetObserver(mDataSetObserver);
            // A new cursor must have an "_id" column, or this throws IllegalArgumentException.
            mRowIDColumn = newCursor.getColumnIndexOrThrow("_id");
            mDataValid = true;
            notifyDataSetChanged();
        } else {
            mRowIDColumn = -1;
            mDataValid = false;
            // Observers added through registerDataSetObserver are told of the invalid data, and
            // the RecyclerView that the list is now empty.
            notifyDataSetInvalidated();
            notifyDataSetChanged();
        }
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        // These observers are separate from the ones RecyclerView registers on the adapter.
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    protected void onContentChanged() {
        // A requery only happens when auto-requery is on and the cursor is open. A failed requery
        // marks the data invalid.
        if (mAutoRequery && mCursor != null && !mCursor.isClosed()) {
            mDataValid = mCursor.requery();
        }
    }

    public abstract void bindView(T holder, Context context, Cursor cursor);

    private class ChangeObserver extends ContentObserver {
        public ChangeObserver() {
            // new Handler() needs a Looper on the current thread, so the adapter must be built on
            // such a thread, such as the main thread.
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Change notifications caused by this process are delivered as well.
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            onContentChanged();
        }
    }

    private class MyDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // A changed cursor data set marks the data valid and refreshes every row.
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            // Invalidation only reaches observers added through registerDataSetObserver.
            mDataValid = false;
            notifyDataSetInvalidated();
        }
    }

}
