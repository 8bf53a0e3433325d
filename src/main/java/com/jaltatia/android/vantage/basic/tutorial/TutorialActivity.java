package com.jaltatia.android.vantage.basic.tutorial;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.android.vantage.basic.R;

/**
 * The tutorial, which the platform starts: a pager of its {@link Screens} (a
 * {@link TutorialFragment} each) with a dot per page and Skip/Back and Next/Done ({@link
 * PageListener} sets their labels). A topic tapped on a page opens its additional-info page over
 * the pager, and that page's Back closes it again.
 */
public class TutorialActivity extends AppCompatActivity implements TutorialFragment.OnViewSelected,
        AdditionalTutorialInfoFragment.OnAdditionalViewSelected {

    private static final String TAG = TutorialActivity.class.getSimpleName();

    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        mPager = findViewById(R.id.tutorial_pager);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return TutorialFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return Screens.values().length;
            }
        });
        TextView left = findViewById(R.id.tutorial_left);
        TextView right = findViewById(R.id.tutorial_right);
        mPager.addOnPageChangeListener(new PageListener(this, left, right));
        // Skip on the first page and Done on the last close the tutorial; else Back and Next page.
        left.setOnClickListener(v -> {
            if (mPager.getCurrentItem() == Screens.firstScreen().ordinal()) {
                finish();
            } else {
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
            }
        });
        right.setOnClickListener(v -> {
            if (mPager.getCurrentItem() == Screens.lastScreen().ordinal()) {
                finish();
            } else {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            }
        });
    }

    /** The full tutorial goes on to its first screen; any other topic opens its additional-info page. */
    @Override
    public void onViewSelected(int viewId) {
        Log.d(TAG, "onViewSelected " + viewId);
        if (viewId == R.id.tvFullTutorial) {
            mPager.setCurrentItem(Screens.Dialpad.ordinal());
            return;
        }
        AdditionalTutorialInfoFragment page = additionalInfo(viewId);
        if (page != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.tutorial_additional_info, page)
                    .addToBackStack(null).commit();
        }
    }

    /** The additional-info page closes, showing the tutorial's page again. */
    @Override
    public void onBackClicked() {
        getSupportFragmentManager().popBackStack();
    }

    private static AdditionalTutorialInfoFragment additionalInfo(int viewId) {
        switch (viewId) {
            case R.id.tvVideoTutorial:
                return AdditionalTutorialInfoFragment.newInstance(R.layout.layout_tutorial_info_video, R.string.tutorial_video);
            case R.id.tvAccessPreferences:
                return AdditionalTutorialInfoFragment.newInstance(R.layout.layout_tutorial_info_preferences,
                        R.string.tutorial_preferences);
            case R.id.tvAudioDevice:
                return AdditionalTutorialInfoFragment.newInstance(R.layout.layout_tutorial_info_audio_device,
                        R.string.tutorial_audio_device);
            case R.id.tvMyMeetingsRoom:
                return AdditionalTutorialInfoFragment.newInstance(R.layout.layout_tutorial_info_meetings_room,
                        R.string.tutorial_meetings_room);
            case R.id.tvLaunchSpaces:
                return AdditionalTutorialInfoFragment.newInstance(R.layout.layout_tutorial_info_spaces, R.string.tutorial_spaces);
            case R.id.tvSearchForContact:
                return AdditionalTutorialInfoFragment.newInstance(R.layout.layout_tutorial_info_search, R.string.tutorial_search);
            case R.id.tvOngoingCalls:
                return AdditionalTutorialInfoFragment.newInstance(R.layout.layout_tutorial_info_ongoing_calls,
                        R.string.tutorial_ongoing_calls);
            case R.id.tvAdvancedControls:
                return AdditionalTutorialInfoFragment.newInstance(R.layout.layout_tutorial_info_advanced_controls,
                        R.layout.layout_tutorial_info_advanced_controls_more, R.string.tutorial_advanced_controls);
            default:
                return null;
        }
    }
}
