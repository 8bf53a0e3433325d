/*
 * Fragment that shows a fixed layout for the case where EWS calendar access is disabled by an
 * administrator, with no behaviour of its own. newInstance only constructs it, and onCreateView
 * inflates the same layout that getLayoutId reports.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.android.vantage.basic.R;

public class CalendarEwsDisabledByAdminFragment extends CalendarBaseFragment{

    public static CalendarEwsDisabledByAdminFragment newInstance() {
        return new CalendarEwsDisabledByAdminFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_ews_disabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calendar_ews_disabled, container, false);
        return rootView;
    }
}
