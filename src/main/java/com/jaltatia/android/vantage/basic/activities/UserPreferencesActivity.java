package com.jaltatia.android.vantage.basic.activities;

import android.app.Fragment;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.fragments.MicrophoneMutedDialog;
import com.jaltatia.android.vantage.basic.fragments.settings.ButtonModuleSettingsFragment;
import com.jaltatia.android.vantage.basic.fragments.settings.PairedButtonModulesFragment;

/**
 * The user's settings. Each page is a fragment named by a key: the list of pages, audio and
 * video, the button module and its paired modules. The page to open first
 * can be named by the {@link MicrophoneMutedDialog#FRAGMENT_KEY} extra; the pages opened from it
 * go back to it.
 */
public class UserPreferencesActivity extends AppCompatActivity {

    private static final String TAG = UserPreferencesActivity.class.getSimpleName();

    static final String KEY_MAIN = "main";
    static final String KEY_AUDIO_VIDEO = "audioVideo";
    static final String KEY_BUTTON_MODULE = "buttonModule";
    static final String KEY_PAIRED_BUTTON_MODULES = "pairedButtonModules";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String key = getIntent().getStringExtra(MicrophoneMutedDialog.FRAGMENT_KEY);
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, createFragment(key != null ? key : KEY_MAIN))
                    .commit();
        }
    }

    /**
     * Opens the settings page named by the key over the current one; back returns to it.
     */
    public void fragmentSwitcher(String key) {
        Log.d(TAG, "fragmentSwitcher " + key);
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, createFragment(key))
                .addToBackStack(key)
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The page for the key; an unknown key gives the list of pages.
     */
    private static Fragment createFragment(String key) {
        switch (key) {
            case KEY_AUDIO_VIDEO:
                return new AudioVideoPreferencesFragment();
            case KEY_BUTTON_MODULE:
                return new ButtonModuleSettingsFragment();
            case KEY_PAIRED_BUTTON_MODULES:
                return new PairedButtonModulesFragment();
            default:
                return new MainPreferencesFragment();
        }
    }

    /**
     * A settings page built in code. Its values are kept in device protected storage, where the
     * application reads them.
     */
    public abstract static class BasePreferencesFragment extends PreferenceFragment {

        PreferenceScreen mScreen;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getPreferenceManager().setStorageDeviceProtected();
            mScreen = getPreferenceManager().createPreferenceScreen(getActivity());
            addPreferences();
            setPreferenceScreen(mScreen);
        }

        /**
         * Adds this page's preferences to {@link #mScreen}.
         */
        abstract void addPreferences();

        /**
         * Adds an on/off preference stored under the key.
         */
        SwitchPreference addSwitch(String key, int titleId, boolean defaultValue) {
            SwitchPreference preference = new SwitchPreference(getActivity());
            preference.setKey(key);
            preference.setTitle(titleId);
            preference.setDefaultValue(defaultValue);
            mScreen.addPreference(preference);
            return preference;
        }

        /**
         * Adds an entry that opens the settings page named by the key.
         */
        void addPage(String key, int titleId) {
            Preference preference = new Preference(getActivity());
            preference.setTitle(titleId);
            preference.setOnPreferenceClickListener(p -> {
                ((UserPreferencesActivity) getActivity()).fragmentSwitcher(key);
                return true;
            });
            mScreen.addPreference(preference);
        }
    }

    /**
     * The list of settings pages.
     */
    public static class MainPreferencesFragment extends BasePreferencesFragment {
        @Override
        void addPreferences() {
            addPage(KEY_AUDIO_VIDEO, R.string.settings_audio_video);
            addPage(KEY_BUTTON_MODULE, R.string.button_module_settings_title);
        }
    }

    /**
     * Audio and video: joining meetings with video, and the reminder that the microphone is muted.
     */
    public static class AudioVideoPreferencesFragment extends BasePreferencesFragment {
        @Override
        void addPreferences() {
            addSwitch("enableJoinMeetingWithVideo", R.string.settings_join_meeting_with_video, true);
            // Stored as "don't show", shown as "show".
            SwitchPreference micMuted = new SwitchPreference(getActivity());
            micMuted.setTitle(R.string.settings_show_mic_muted_reminder);
            micMuted.setPersistent(false);
            micMuted.setChecked(!getPreferenceManager().getSharedPreferences()
                    .getBoolean("DONT_SHOW_MIC_MUTED_DAILOG", false));
            micMuted.setOnPreferenceChangeListener((p, value) -> {
                getPreferenceManager().getSharedPreferences().edit()
                        .putBoolean("DONT_SHOW_MIC_MUTED_DAILOG", !(Boolean) value).apply();
                return true;
            });
            mScreen.addPreference(micMuted);
        }
    }
}
