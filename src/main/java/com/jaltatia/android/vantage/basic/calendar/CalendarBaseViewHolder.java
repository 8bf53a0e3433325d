package com.jaltatia.android.vantage.basic.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;

/**
 * This class extends StickyHeaderGridAdapter.ItemViewHolder mainly used for item binding
 * and provides basic functionality for all the view holders.
 *
 * @param <T> type of item we are binding
 */
public class CalendarBaseViewHolder<T> extends StickyHeaderGridAdapter.ItemViewHolder {
    private T item;

    public CalendarBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item) {
        this.item = item;
    }

    public void unbind() {
        //it is noop for this holder
    }

    public T getItem() {
        // Also thrown after bind(null), since null counts as unbound.
        if (item == null) {
            throw new IllegalStateException("Can't retrieve item before bind call");
        }
        return item;
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    protected Resources getResources() {
        return itemView.getResources();
    }

    protected View getItemView() {
        return itemView;
    }
}
