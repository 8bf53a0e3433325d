/*
 * A FrameLayout with the four standard view constructors whose window-inset handling passes the
 * insets unchanged to FrameLayout's default behaviour.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

public class FitsSystemWindowsExceptTopFrameLayout extends FrameLayout {
    public FitsSystemWindowsExceptTopFrameLayout(Context context) {
        super(context);
    }

    public FitsSystemWindowsExceptTopFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitsSystemWindowsExceptTopFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FitsSystemWindowsExceptTopFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // The runtime check matches the annotation, which only informs lint and does not stop
        // calls on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            insets.getSystemWindowInsetBottom();
            getBottomBarHeight();
        }

        return super.onApplyWindowInsets(insets);
    }

    /**
     * Looks up the platform's navigation_bar_height dimension by name in the android package.
     * getIdentifier returns 0 when no such resource exists, and the height is then 0. A found
     * value is converted to whole pixels for the current display.
     */
    private int getBottomBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
