package com.jaltatia.android.vantage.basic.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

/**
 * A modal progress spinner, shown while a request (such as joining a meeting) is under way.
 */
public class SpinnerFragment extends DialogFragment {

    private static final String TAG = SpinnerFragment.class.getSimpleName();

    /**
     * Creates a new spinner. The caller shows it, makes it non-cancelable and dismisses it.
     */
    public static SpinnerFragment newInstance() {
        return new SpinnerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        progressBar.setIndeterminate(true);
        frame.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }
}
