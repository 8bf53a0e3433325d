/*
 * Renders one numbered page of the tutorial and forwards taps on its links to the host activity.
 * newInstance stores the page number in the arguments, onCreate reads it back, and onCreateView
 * picks the layout for that number and the current orientation through getTutorialLayout.
 * onViewCreated makes this fragment the click listener of whichever of a fixed set of link views
 * that layout contains. onClick then passes the tapped view id to the OnViewSelected host set in
 * onAttach.
 */
package com.jaltatia.android.vantage.basic.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that keeps all Tutorial layouts
 */
public class TutorialFragment extends Fragment implements View.OnClickListener {

    private static final String POSITION_ARG = "position_arg";
    /**
     * Page number from the arguments; it stays 0, the quick page, if no arguments were set.
     */
    private int position;
    OnViewSelected mClickListener;

    public interface OnViewSelected {
        void onViewSelected(int viewId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt(POSITION_ARG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getTutorialLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ids cover links from all page layouts. findViewById returns null for ids a given
        // layout lacks, so nulls are skipped instead of wired. A new link added to a layout needs
        // its id added here too.
        List<View> listClickable = new ArrayList<>();
        listClickable.add(view.findViewById(R.id.tvFullTutorial));
        listClickable.add(view.findViewById(R.id.tvVideoTutorial));
        listClickable.add(view.findViewById(R.id.tvAccessPreferences));
        listClickable.add(view.findViewById(R.id.tvAudioDevice));
        listClickable.add(view.findViewById(R.id.tvMyMeetingsRoom));
        listClickable.add(view.findViewById(R.id.tvLaunchSpaces));
        listClickable.add(view.findViewById(R.id.tvSearchForContact));
        listClickable.add(view.findViewById(R.id.tvOngoingCalls));
        listClickable.add(view.findViewById(R.id.tvAdvancedControls));
        listClickable.forEach(view1 -> {
            if (view1 != null) {
                view1.setOnClickListener(this);
            }
        });
    }

    public static TutorialFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION_ARG, position);
        TutorialFragment tutorialFragment = new TutorialFragment();
        tutorialFragment.setArguments(bundle);

        return tutorialFragment;
    }

    /**
     * Orientation is read each time a view is inflated, so a page rebuilt after rotation gets the
     * layout for the new orientation. Pages 2 to 5 differ by orientation: page 3, for example,
     * gives the next-meetings layout in landscape and the contacts layout in portrait. Any number
     * outside 0 to 9 throws, so callers must keep positions in that range.
     */
    private int getTutorialLayout() {
        boolean isLandScape = Utils.isLandScape();
        switch (position) {
            case 0:
                return R.layout.layout_tutorial_0_quick;
            case 1:
                return R.layout.layout_tutorial_1_dialpad;
            case 2:
                return isLandScape ? R.layout.layout_tutorial_2_dialpad : R.layout.layout_tutorial_2_next_meetings;
            case 3:
                return isLandScape ? R.layout.layout_tutorial_3_next_meetings : R.layout.layout_tutorial_3_contacts;
            case 4:
                return isLandScape ? R.layout.layout_tutorial_4_next_meetings : R.layout.layout_tutorial_4_recents;
            case 5:
                return isLandScape ? R.layout.layout_tutorial_5_contacts : R.layout.layout_tutorial_5_active_call;
            case 6:
                return R.layout.layout_tutorial_6_contacts;
            case 7:
                return R.layout.layout_tutorial_7_recents;
            case 8:
                return R.layout.layout_tutorial_8_recents;
            case 9:
                return R.layout.layout_tutorial_9_active_call;
            default:
                throw new RuntimeException("Page with this number don't exist : " + position);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host must implement OnViewSelected; otherwise attaching fails at once with a
            // ClassCastException naming the context.
            mClickListener = (OnViewSelected) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onViewSelected");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached from the host, clicks are no longer forwarded to it. A page whose view
        // the pager destroys and builds again stays attached and keeps forwarding them.
        if (mClickListener != null)
            mClickListener = null;
    }

    @Override
    public void onClick(View v) {
        // Only the view id reaches the host, so the host tells links apart by id.
        if (mClickListener != null)
            mClickListener.onViewSelected(v.getId());
    }
}
