/*
 * Keeps a tutorial pager's indicator views and its left and right text buttons in step with the
 * selected page. The constructor loads the indicators, the first and last screens from Screens,
 * and marks the first screen's indicator. After that, onPageSelected compares each new page with
 * the stored index to decide which button label to change.
 */
package com.jaltatia.android.vantage.basic.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.android.vantage.basic.R;

public class PageListener implements ViewPager.OnPageChangeListener {
    /**
     * Index of the page last handled, used to tell which page the pager came from.
     */
    private int current;
    private final View[] indicators;
    private final TextView leftButton;
    private final TextView rightButton;
    private final Screens first;
    private final Screens last;

    public PageListener(AppCompatActivity context, TextView leftButton, TextView rightButton){
        current = 0;
        indicators = Screens.indicators(context);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        first = Screens.firstScreen();
        first.enableCurrentIndicator(indicators);
        last = Screens.lastScreen();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // nothing to do
    }

    @Override
    public void onPageSelected(int i) {
        // The page index is used directly as a Screens ordinal, so the pager order must match the
        // enum order.
        Screens screen = Screens.values()[i];
        if ( current != i ) {
            screen.enableCurrentIndicator(indicators);
            switch ( screen ) {
                case QuickTutorial: {
                    // The left button is relabelled only when the previous page is past the first
                    // screen.
                    if ( current > first.ordinal() ) {
                        leftButton.setText(R.string.skip_button);
                    }
                    break;
                }
                case History: {
                    if ( current < last.ordinal() ) {
                        rightButton.setText(R.string.done);
                    }
                    break;
                }
                // Labels change here only when leaving the first or the last screen; moving
                // between middle pages leaves both buttons as they are.
                default: {
                    if ( current == first.ordinal() ) {
                        leftButton.setText(R.string.back);
                    } else if ( current == last.ordinal() ) {
                        rightButton.setText(R.string.next);
                    }
                }
            }
            current = i;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // nothing to do
    }
}
