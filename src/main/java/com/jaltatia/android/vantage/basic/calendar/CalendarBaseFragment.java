package com.jaltatia.android.vantage.basic.calendar;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.annotation.CallSuper;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.jaltatia.android.vantage.basic.R;

/**
 * This Fragment is the base class for all the other fragments.
 * It inflates the root view and binds to it.
 */
public abstract class CalendarBaseFragment extends Fragment {

    private static final String TAG = CalendarBaseFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with CalendarTheme whatever the host theme is. requireContext() throws if the
        // fragment is not attached.
        LayoutInflater contextInflater = inflater
                .cloneInContext(new ContextThemeWrapper(this.requireContext(), R.style.CalendarTheme));
        View rootView = contextInflater
                .inflate(getLayoutId(), container, false);
        // Runs before the view is returned, so getView() is still null inside bindView. Use
        // rootView.
        bindView(rootView);
        return rootView;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering and pop-out animations draw above the other fragment. All other animations
        // reset to 0.
        if (nextAnim == R.anim.fragment_in || nextAnim == R.anim.fragment_pop_out) {
            ViewCompat.setTranslationZ(getView(), 1);
        } else {
            ViewCompat.setTranslationZ(getView(), 0);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * To be implemented by subclasses to provide an appropriate resource layout id for the
     * root view of this fragment.
     *
     * @return the resource layout id
     */
    protected abstract int getLayoutId();

    /**
     * Use this method to bind to the view hierarchy here.
     *
     * @param rootView the root view that has been inflated from the resource file
     */
    @CallSuper
    protected void bindView(View rootView) { }

    /**
     * Called when the network state changes.
     *
     * @param result the new network state
     * @return true if the change has been processed here by the implementing class, false otherwise
     */
    public boolean onNetworkStateChanged(boolean result) {
        // The default leaves the network change unhandled.
        return false;
    }

    @CallSuper
    protected void onError(Throwable throwable) {
        Log.d(TAG, "OnError", throwable);
    }

    public CalendarFragment getCalendarFragment() {
        Fragment parentFragment = getParentFragment();
        Log.d(TAG, "parentFragment - " + parentFragment);
        // Returns null unless the parent is added and is a CalendarFragment. Callers must check.
        if (parentFragment != null && parentFragment.isAdded() && parentFragment instanceof CalendarFragment) {
            return (CalendarFragment) parentFragment;
        }
        return null;
    }

    @CallSuper
    protected void onBackClick() {
        CalendarFragment parentFragment = getCalendarFragment();
        if (parentFragment != null) {
            Log.d(TAG, "onBackClick");
            parentFragment.onBackPressed();
        } else {
            Log.d(TAG, "Parent fragment is not CalendarEventListFragment");
        }
    }

    /**
     * @param resId resource id for which the plurals variation needs to be fetched
     * @param count count of elements
     *
     * @return the variation found
     */
    protected String getQuantityString(int resId, int count) {
        return getResources().getQuantityString(resId, count);
    }

    /**
     * @param resId resource id for which the plurals variation needs to be fetched
     * @param count count of elements
     * @param arguments arguments to inline
     *
     * @return the variation found
     */
    protected String getQuantityString(int resId, int count, Object... arguments) {
        return getResources().getQuantityString(resId, count, arguments);
    }

    protected int getWindowHeight() {
        // Full display size, not this fragment's view. Returns 0 when no WindowManager is found.
        WindowManager wm = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            return size.y;
        }
        return 0;
    }

    protected int getWindowWidth() {
        WindowManager wm = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            return size.x;
        }
        return 0;
    }
}
