package com.jaltatia.android.vantage.basic.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * This class extends RecyclerView.Adapter and combines generic list logic with the notify methods
 * of RecyclerView.Adapter. Thus we can implement simple and effective methods for adding one item or many items from the list.
 *
 * @param <T> type of item we are adding
 */
public abstract class CalendarBaseAdapter<T> extends RecyclerView.Adapter<CalendarBaseViewHolder<T>> {

    /**
     * The adapter's only backing list. getItems() returns this same list, so changes made through
     * it skip the notify calls.
     */
    private final List<T> items = new ArrayList<>();

    @Override
    public final CalendarBaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewGroup = inflateView(parent, viewType);
        return onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarBaseViewHolder<T> holder, final int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isEmpty() { return items.isEmpty(); }

    private View inflateView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = getLayoutId(viewType);
        // The parent is passed for layout params only. RecyclerView attaches the view itself.
        return inflater.inflate(layoutId, parent, false);
    }

    /**
     * Adapter derivatives should implement this method rather than the <code>onCreateViewHolder(ViewGroup parent, int viewType)</code>
     * to properly initialize the newly created view.
     *
     * @param view the view to be associated with the newly created holder
     * @param viewType the view type of the new holder
     * @return newly created view holder
     */
    public abstract CalendarBaseViewHolder<T> onCreateViewHolder(View view, int viewType);

    /**
     * @param viewType the view type of the new holder
     * @return the layoutId of the layout resource file to be inflated
     */
    abstract int getLayoutId(int viewType);

    /**
     * Replace the items in the adapter with a new collection of items.
     *
     * @param newItems the new items to be added
     * @param notify notifies adapter to update the list
     */
    public void replaceItems(List<T> newItems, boolean notify) {
        this.items.clear();
        // Copies the elements, so later changes to newItems do not reach the adapter.
        this.items.addAll(newItems);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void replaceItems(List<T> newItems) {
        replaceItems(newItems, true);
    }

    /**
     * Removes the first occurrence of this item.
     *
     * @param item the item to remove
     */
    public void removeItem(T item) {
        // Matches by equals(), and only the first equal item is removed.
        int position = items.indexOf(item);
        if (position != -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Move or insert single item
     *
     * @param item item
     * @param position position
     */
    public void moveOrInsertItem(T item, int position) {
        int index = getItems().indexOf(item);
        // Clamps the target to 0..size-1, e.g. position 9 in a 5-item list becomes 4 and -2
        // becomes 0. An empty list gives 0.
        int maxPosition = Math.max(0, Math.min(items.size() - 1, position));

        if (index >= 0) {
            // Refreshes the row at its old index before the move is reported.
            notifyItemChanged(index);
            items.remove(item);
            items.add(maxPosition, item);
            notifyItemMoved(index, maxPosition);
        } else {
            int insertPosition = Math.max(0, Math.min(items.size(), position));
            items.add(insertPosition, item);
            notifyItemInserted(insertPosition);
        }
    }

    /**
     * Adds new element to the end of the list and notify adapter that it just have inserted
     * @param item new item to add to the list
     */
    public void addItems(T item) {
        items.add(item);
        // The new item is last, so its index is size-1.
        notifyItemInserted(items.size() - 1);// notify adapter that one item is inserted
    }

    /**
     * Inserts new element at the given position and notify adapter that it just have inserted
     * @param item new item to add to the list
     * @param position the position of the inserted item
     */
    public void addItem(int position, T item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Adds new element to the end of the list and notify adapter that it just have inserted them
     * @param items list of new items to add to the list
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        // The parameter shadows the field. The range starts at the old size, e.g. 3 existing plus
        // 2 new gives start 3, count 2.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    /**
     * Replaces the first occurrence of this item and notify adapter that the data set changed
     *
     * @param item the item to replace
     */
    public void replaceItem(T item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            // Swaps in the new instance in place of the equal one, so its changed fields show on
            // rebind.
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    /**
     * @return the collection of items stored in the adapter to allow easy iteration
     */
    public List<T> getItems() {
        return items;
    }
}
