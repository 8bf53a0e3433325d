package com.jaltatia.android.vantage.basic.tutorial;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.android.vantage.basic.R;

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

    /**
     * Returns the page indicator dots of the tutorial screen, one per page in page order: the
     * children of its {@code R.id.tutorial_indicators} layout.
     */
    public static View[] indicators(AppCompatActivity activity) {
        View[] indicators = new View[values().length];
        ViewGroup container = activity.findViewById(R.id.tutorial_indicators);
        if (container != null) {
            for (int i = 0; i < indicators.length && i < container.getChildCount(); i++) {
                indicators[i] = container.getChildAt(i);
            }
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
