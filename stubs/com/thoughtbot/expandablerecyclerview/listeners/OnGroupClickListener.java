package com.thoughtbot.expandablerecyclerview.listeners;

/*
 * Stand-in for the expandable RecyclerView library (com.thoughtbot.expandablerecyclerview), whose
 * only served build uses the old support library: how a group row reports a tap to its adapter.
 */

/** Told when a group row is tapped. */
public interface OnGroupClickListener {

    /**
     * Handles a tap on the group row at this adapter position (normally by toggling the group).
     *
     * @return true if the group is expanded afterwards, false if it is collapsed
     */
    boolean onGroupClick(int flatPos);
}
