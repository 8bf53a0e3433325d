/*
 * Animates a view open or closed by changing its layout height on every frame. The
 * RvScrollListener passed in has its in-progress flag raised when the animation starts and cleared
 * when it ends. Its onScrolled checks that flag, so scrolling during the 500 ms run does not start
 * a second toggle. Nothing happens when the activity or view is null.
 */
package com.jaltatia.android.vantage.basic.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.jaltatia.android.vantage.basic.activities.BaseActivity;

public class AnimationUtils {
    public static void expandCollapseToolbar(View view, boolean expand, RvScrollListener rvScrollListener, BaseActivity baseActivity) {
        if (baseActivity != null && view != null) {
            // Cubic Bézier easing with control points (0.77, 0) and (0.175, 1): slow start, fast
            // middle, slow finish.
            Interpolator interpolator = PathInterpolatorCompat.create(0.77f, 0.00f, 0.175f, 1.00f);
            // Measures at the parent's exact width with unbounded height, so the measured height
            // is the view's full content height. That height is the target when expanding and the
            // start when collapsing. The parent must be a View that already has a width.
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(
                            ((View) view.getParent()).getWidth(),
                            View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            final int height = view.getMeasuredHeight();
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                    if (expand) {
                        view.getLayoutParams().height = 1;
                        view.setVisibility(View.VISIBLE);
                        if (interpolatedTime == 1) {
                            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            // Height grows with the eased time: for a measured height of 200 px at
                            // 0.25 the view is 50 px. The last frame sets WRAP_CONTENT so that
                            // later content changes can resize the view.
                            view.getLayoutParams().height = (int) (height * interpolatedTime);
                        }
                        view.requestLayout();
                    } else {
                        if (interpolatedTime == 1) {
                            view.setVisibility(View.GONE);
                        } else {
                            // Shrinks from the full height: with 200 px at 0.25 the view is 150
                            // px. The last frame hides the view with GONE instead of setting a
                            // height of zero.
                            view.getLayoutParams().height = height - (int) (height * interpolatedTime);
                            view.requestLayout();
                        }
                    }
                }
                @Override
                public boolean willChangeBounds() {
                    // Declares that the animation changes the view's bounds, which the framework
                    // takes into account when redrawing during the run.
                    return true;
                }
            };

            animation.setInterpolator(interpolator);
            animation.setDuration(500);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animationa) {
                    BaseActivity.Tabs selectedTab = baseActivity.getSelectedTab();
                    // The flag is only raised when Contacts or History is the selected tab, and
                    // onAnimationEnd repeats the same tab check before clearing it.
                    if (selectedTab == BaseActivity.Tabs.Contacts || selectedTab == BaseActivity.Tabs.History) {
                        if (rvScrollListener != null){
                            rvScrollListener.setAnimationInProgress(true);
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animation animationa) {
                    BaseActivity.Tabs selectedTab = baseActivity.getSelectedTab();
                    if (selectedTab == BaseActivity.Tabs.Contacts || selectedTab == BaseActivity.Tabs.History) {
                        if (rvScrollListener != null){
                            rvScrollListener.setAnimationInProgress(false);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        }
    }
}
