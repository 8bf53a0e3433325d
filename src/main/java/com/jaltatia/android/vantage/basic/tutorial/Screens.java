package com.jaltatia.android.vantage.basic.tutorial;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The pages of the tutorial, in page order: the pager's position is the ordinal, so there is one
 * constant per {@link TutorialFragment} page (0 to 9).
 */
public enum Screens {
    QuickTutorial,
    Dialpad,
    DialpadCalls,
    NextMeetings,
    JoinMeeting,
    Contacts,
    ContactDetails,
    Recents,
    ActiveCall,
    History;

    /** The tag of a page's indicator dot in the tutorial screen's layout is this prefix and the page's ordinal. */
    public static final String INDICATOR_TAG_PREFIX = "tutorial_indicator_";

    /**
     * Returns the page indicator dots of the tutorial screen, one per page in page order (null for
     * a page without a dot). A page's dot is the view tagged {@link #INDICATOR_TAG_PREFIX} plus
     * the page's ordinal.
     */
    public static View[] indicators(AppCompatActivity activity) {
        View[] indicators = new View[values().length];
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = root.findViewWithTag(INDICATOR_TAG_PREFIX + i);
        }
        return indicators;
    }

    /** Returns the first page. */
    public static Screens firstScreen() {
        return values()[0];
    }

    /** Returns the last page. */
    public static Screens lastScreen() {
        return values()[values().length - 1];
    }

    /** Marks this page's dot as the selected one and the other dots as not selected. */
    public void enableCurrentIndicator(View[] indicators) {
        for (int i = 0; i < indicators.length; i++) {
            if (indicators[i] != null) {
                indicators[i].setSelected(i == ordinal());
            }
        }
    }
}
