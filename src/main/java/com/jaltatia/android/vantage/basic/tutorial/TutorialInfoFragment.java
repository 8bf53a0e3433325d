/*
 * Inflates a single layout resource given in its arguments and shows it as a static tutorial page.
 * newInstance stores the layout and title ids under the keys that onCreate reads back.
 * AdditionalTutorialInfoFragment creates instances this way and swaps them in its child container.
 */
package com.jaltatia.android.vantage.basic.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment used to populate info from tutorial layout
 */
public class TutorialInfoFragment extends Fragment {

    private static final String BUNDLE_LAYOUT_RES = "layout_res_bundle";
    private static final String BUNDLE_TITLE = "title_bundle";
    int layoutRes;
    int titleRes;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            layoutRes = args.getInt(BUNDLE_LAYOUT_RES);
            titleRes = args.getInt(BUNDLE_TITLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // layoutRes must name a real layout: without arguments it stays 0, and inflating id 0
        // throws.
        return inflater.inflate(layoutRes, container, false);
    }

    public static TutorialInfoFragment newInstance(int layoutRes, int titleRes) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_LAYOUT_RES, layoutRes);
        bundle.putInt(BUNDLE_TITLE, titleRes);
        TutorialInfoFragment tutorialInfoFragment = new TutorialInfoFragment();
        tutorialInfoFragment.setArguments(bundle);

        return tutorialInfoFragment;
    }
}
