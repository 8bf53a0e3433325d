/*
 * Shows a tutorial detail page inside a child container, with a title, a back control and an
 * optional more/less toggle. A factory call packs one or two layout ids and a title id into the
 * arguments, and onCreate reads them back. onViewCreated then puts the first layout into the child
 * container through showAdditionalInfoFragment and wires the controls. The toggle swaps the child
 * between the first and second layout, while back clicks go to the host activity, which onAttach
 * requires to implement OnAdditionalViewSelected.
 */
package com.jaltatia.android.vantage.basic.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.android.vantage.basic.R;

/**
 * Second fragment used in the extended tutorial screen.
 * It holds additional info for tutorial. Ex: how to use additional controls at the bottom of the Dialpad tutorial
 */
public class AdditionalTutorialInfoFragment extends Fragment implements View.OnClickListener {

    public static final String BUNDLE_LAYOUT_RES = "layout_res_bundle";
    public static final String BUNDLE_LAYOUT_RES_2 = "layout_res_bundle_2";
    public static final String BUNDLE_TITLE = "title_bundle";
    /**
     * Bundle.getInt yields 0 for an absent key, so layoutRes2 stays 0 when the two-argument
     * factory is used, and that 0 is what keeps the more/less toggle unwired.
     */
    int layoutRes;
    int layoutRes2;
    int titleRes;
    TextView tvTitleAdditional;

    TextView tvMore;
    ImageView ivMore;

    OnAdditionalViewSelected onAdditionalViewSelected;

    public interface OnAdditionalViewSelected {
        void onBackClicked();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            layoutRes = args.getInt(BUNDLE_LAYOUT_RES);
            layoutRes2 = args.getInt(BUNDLE_LAYOUT_RES_2);
            titleRes = args.getInt(BUNDLE_TITLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_additional_info_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first layout goes into the child container before the controls are looked up.
        // titleRes must name a string resource, since getString on 0 or an unknown id throws.
        showAdditionalInfoFragment(layoutRes, titleRes);
        tvTitleAdditional = view.findViewById(R.id.tvTitleAdditional);
        tvTitleAdditional.setText(getString(titleRes));
        TextView tvBack = view.findViewById(R.id.tvBack);
        tvMore = view.findViewById(R.id.tvMore);
        ivMore = view.findViewById(R.id.ivMore);

        tvBack.setOnClickListener(this);
        // Only a second layout gets a working toggle; with layoutRes2 at 0, tvMore and ivMore keep
        // whatever visibility the inflated layout gives them and get no click listener.
        if (layoutRes2 != 0) {
            tvMore.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(this);
            ivMore.setOnClickListener(this);
        }
    }

    private void showAdditionalInfoFragment(int current, int title) {
        TutorialInfoFragment fragment = TutorialInfoFragment.newInstance(current, title);
        // Every call replaces the child in frame_additional_info and pushes a back-stack entry, so
        // toggling three times leaves three entries on the child manager. The four animations are
        // enter, exit, pop-enter and pop-exit. commitAllowingStateLoss lets the swap go through
        // even after the fragment state has been saved, at the cost of that swap not being kept in
        // the saved state.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.sliden_in_up, R.anim.slide_in_down, R.anim.slide_in_down, R.anim.sliden_in_up);
        ft.replace(R.id.frame_additional_info, fragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast fails at attach time with a ClassCastException naming the context, so a
            // host without the interface crashes here rather than on the first back click.
            onAdditionalViewSelected = (OnAdditionalViewSelected)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onViewSelected");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (onAdditionalViewSelected != null)
            onAdditionalViewSelected = null;
        tvMore = null;
        tvTitleAdditional = null;
        ivMore = null;
    }

    /**
     * Leaves BUNDLE_LAYOUT_RES_2 out of the arguments, so the page opens without the more/less
     * toggle.
     */
    public static AdditionalTutorialInfoFragment newInstance(int layoutRes, int titleRes) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_LAYOUT_RES, layoutRes);
        bundle.putInt(BUNDLE_TITLE, titleRes);
        AdditionalTutorialInfoFragment tutorialInfoFragment = new AdditionalTutorialInfoFragment();
        tutorialInfoFragment.setArguments(bundle);

        return tutorialInfoFragment;
    }

    public static AdditionalTutorialInfoFragment newInstance(int layoutRes1, int layoutRes2, int titleRes) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_LAYOUT_RES, layoutRes1);
        bundle.putInt(BUNDLE_LAYOUT_RES_2, layoutRes2);
        bundle.putInt(BUNDLE_TITLE, titleRes);
        AdditionalTutorialInfoFragment tutorialInfoFragment = new AdditionalTutorialInfoFragment();
        tutorialInfoFragment.setArguments(bundle);

        return tutorialInfoFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMore:
            case R.id.ivMore:
                // The selected flag on tvMore holds the toggle state. From a fresh view, the first
                // click sets it true, shows layoutRes2, turns ivMore from 0 to 180 degrees and
                // sets the "less" text. A second click sets it false, shows layoutRes again and
                // turns ivMore to 360, which looks the same as 0.
                tvMore.setSelected(!tvMore.isSelected());
                showAdditionalInfoFragment(tvMore.isSelected() ? layoutRes2 : layoutRes, titleRes);
                ivMore.setRotation(ivMore.getRotation() + 180);

                tvMore.setText(tvMore.isSelected() ? R.string.tutorial_less : R.string.more_button_content_description);
                break;
            case R.id.tvBack:
                // onDestroyView clears the listener, hence the null check before forwarding the
                // back click.
                if (onAdditionalViewSelected != null)
                    onAdditionalViewSelected.onBackClicked();
                break;
        }
    }
}
