package com.jaltatia.android.vantage.basic.calendar;

/**
 * This interface should be implemented by container activity to handle general
 * item click.
 */
public interface OnItemClickListener<T> {

    /**
     * @param item that was clicked.
     */
    void onItemClick(T item);
}
