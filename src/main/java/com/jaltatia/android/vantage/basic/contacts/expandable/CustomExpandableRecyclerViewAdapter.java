package com.jaltatia.android.vantage.basic.contacts.expandable;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * A RecyclerView adapter over groups that expand and collapse: each group is a header row
 * followed, while expanded, by one row per child item. Positions given to and by this adapter are
 * flat positions, that is adapter positions over the visible rows.
 * <p>
 * Unlike a fixed expandable list, the group list is the caller's own mutable list: groups may be
 * replaced in it, and {@link #notifyGroupDataChanged()} (or any later access) adapts the expanded
 * state to the new number of groups.
 * </p>
 *
 * @param <GVH> holder of a group row
 * @param <CVH> holder of a child row
 */
public abstract class CustomExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {

    private static final String TAG = CustomExpandableRecyclerViewAdapter.class.getSimpleName();

    /** View type of a group row. */
    public static final int GROUP_VIEW_TYPE = 2;
    /** View type of a child row. */
    public static final int CHILD_VIEW_TYPE = 1;

    @SuppressWarnings("rawtypes")
    private final List<ExpandableGroup> mGroups;
    private boolean[] mExpanded;

    /**
     * @param groups the groups to show, all collapsed at first; this list itself is kept and is
     *               what {@link #getGroups()} returns
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public CustomExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        mGroups = (List<ExpandableGroup>) groups;
        mExpanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    @SuppressWarnings("rawtypes")
    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    @SuppressWarnings("rawtypes")
    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    /** Returns the groups: the list given to the constructor, which callers may change. */
    @SuppressWarnings("rawtypes")
    public List<ExpandableGroup> getGroups() {
        return mGroups;
    }

    /**
     * Adapts the expanded state to the group list after groups were added or removed: groups
     * keep their state by index, new ones start collapsed.
     */
    public void notifyGroupDataChanged() {
        if (mExpanded.length != mGroups.size()) {
            Log.d(TAG, "notifyGroupDataChanged: " + mExpanded.length + " -> " + mGroups.size() + " groups");
            mExpanded = Arrays.copyOf(mExpanded, mGroups.size());
        }
    }

    @Override
    public int getItemCount() {
        notifyGroupDataChanged();
        int count = 0;
        for (int i = 0; i < mGroups.size(); i++) {
            count += 1 + (mExpanded[i] ? mGroups.get(i).getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return unflatten(position)[1] < 0 ? GROUP_VIEW_TYPE : CHILD_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP_VIEW_TYPE) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] groupAndChild = unflatten(position);
        ExpandableGroup<?> group = mGroups.get(groupAndChild[0]);
        if (groupAndChild[1] < 0) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            if (mExpanded[groupAndChild[0]]) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, groupAndChild[1]);
        }
    }

    /** A tap on a group row toggles that group. */
    @Override
    public boolean onGroupClick(int flatPos) {
        return toggleGroup(flatPos);
    }

    /**
     * Returns whether the group of the row at this flat position (its header or one of its
     * children) is expanded.
     */
    public boolean isGroupExpanded(int flatPos) {
        return mExpanded[unflatten(flatPos)[0]];
    }

    /**
     * Expands or collapses the group of the row at this flat position.
     *
     * @return true if the group is expanded afterwards
     */
    public boolean toggleGroup(int flatPos) {
        int groupIndex = unflatten(flatPos)[0];
        int groupFlatPos = flatPositionOfGroup(groupIndex);
        int childCount = mGroups.get(groupIndex).getItemCount();
        mExpanded[groupIndex] = !mExpanded[groupIndex];
        notifyItemChanged(groupFlatPos);
        if (childCount > 0) {
            if (mExpanded[groupIndex]) {
                notifyItemRangeInserted(groupFlatPos + 1, childCount);
            } else {
                notifyItemRangeRemoved(groupFlatPos + 1, childCount);
            }
        }
        return mExpanded[groupIndex];
    }

    private int flatPositionOfGroup(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position += 1 + (mExpanded[i] ? mGroups.get(i).getItemCount() : 0);
        }
        return position;
    }

    /**
     * Returns {group index, child index} of the row at a flat position; the child index is -1
     * for a group row.
     */
    private int[] unflatten(int flatPos) {
        notifyGroupDataChanged();
        int remaining = flatPos;
        for (int i = 0; i < mGroups.size(); i++) {
            int rows = 1 + (mExpanded[i] ? mGroups.get(i).getItemCount() : 0);
            if (remaining < rows) {
                return new int[]{i, remaining - 1};
            }
            remaining -= rows;
        }
        throw new IndexOutOfBoundsException("No row at flat position " + flatPos);
    }
}
