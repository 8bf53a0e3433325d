package com.jaltatia.android.vantage.basic.calendar;

import java.util.List;

/**
 * This interface should be implemented by container activity to handle calling
 * on given phone numbers from parsed meeting info.
 */
public interface OnCallClickListener {
    /**
     * Method provides ability to make call on list of phone numbers that
     * are all associated with one {@code MeetingEvent}
     *
     * @param phoneNumbers list of numbers
     */
    void onCallClick(List<Phone> phoneNumbers);
}
