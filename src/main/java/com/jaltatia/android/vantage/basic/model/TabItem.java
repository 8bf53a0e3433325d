package com.jaltatia.android.vantage.basic.model;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * <p/>
 * The model class for Tab item.
 */
public class TabItem {

    /**
     * id of tab item.
     */
    public int id;

    /**
     * View containing tab name.
     */
    public View mTabView;

    /**
     * Tab name.
     */
    public String mName;

    /**
     * Tab image.
     */
    public Drawable mRes;

    /**
     * True if this tab item is selected.
     */
    public boolean mIsSelected;


    /**
     * mTabView and mRes are not set here and stay null until assigned.
     */
    public TabItem(int tabId, String displayedName, boolean selected) {
        this.mName = displayedName;
        this.id = tabId;
        this.mIsSelected = selected;
    }

}
