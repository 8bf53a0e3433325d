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
import com.jaltatia.android.vantage.basic.userpresence.PresenceManager;
import com.jaltatia.android.vantage.basic.views.IntegerListPreference;

/**
 * The user's settings. Each page is a fragment named by a key: the list of pages, audio and
 * video, contacts, presence, the button module and its paired modules. The page to open first
 * can be named by the {@link MicrophoneMutedDialog#FRAGMENT_KEY} extra; the pages opened from it
 * go back to it.
 */
public class UserPreferencesActivity extends AppCompatActivity {

    private static final String TAG = UserPreferencesActivity.class.getSimpleName();

    static final String KEY_MAIN = "main";
    static final String KEY_AUDIO_VIDEO = "audioVideo";
    static final String KEY_CONTACTS = "contacts";
    static final String KEY_PRESENCE = "presence";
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
            case KEY_CONTACTS:
                return new ContactsPreferencesFragment();
            case KEY_PRESENCE:
                return new PresencePreferencesFragment();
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
            String name = getSharedPreferencesName();
            if (name != null) {
                getPreferenceManager().setSharedPreferencesName(name);
            }
            mScreen = getPreferenceManager().createPreferenceScreen(getActivity());
            addPreferences();
            setPreferenceScreen(mScreen);
        }

        /**
         * The preferences file of this page; null for the application's default one.
         */
        String getSharedPreferencesName() {
            return null;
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
         * Adds a choice stored as an int under the key.
         */
        IntegerListPreference addIntegerList(String key, int titleId, int[] entryIds, int[] values, int defaultValue) {
            IntegerListPreference preference = new IntegerListPreference(getActivity());
            preference.setKey(key);
            preference.setTitle(titleId);
            preference.setDialogTitle(titleId);
            CharSequence[] entries = new CharSequence[values.length];
            CharSequence[] entryValues = new CharSequence[values.length];
            for (int i = 0; i < values.length; i++) {
                entries[i] = getString(entryIds[i]);
                entryValues[i] = String.valueOf(values[i]);
            }
            preference.setEntries(entries);
            preference.setEntryValues(entryValues);
            preference.setDefaultValue(String.valueOf(defaultValue));
            preference.setSummary("%s");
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
     * The list of settings pages, and the calendar reminder setting.
     */
    public static class MainPreferencesFragment extends BasePreferencesFragment {
        @Override
        void addPreferences() {
            addPage(KEY_AUDIO_VIDEO, R.string.settings_audio_video);
            addPage(KEY_CONTACTS, R.string.settings_contacts);
            addPage(KEY_PRESENCE, R.string.settings_presence);
            addPage(KEY_BUTTON_MODULE, R.string.button_module_settings_title);
            addSwitch("enableMeetingReminderPopUpPref", R.string.settings_meeting_reminder_popup, true);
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

    /**
     * Contacts: the name display and sort orders (0 is first name first) and where new contacts
     * go, kept in the "userPref" file the contact screens read.
     */
    public static class ContactsPreferencesFragment extends BasePreferencesFragment {
        @Override
        String getSharedPreferencesName() {
            return "userPref";
        }

        @Override
        void addPreferences() {
            int[] nameOrder = {R.string.settings_first_name_first, R.string.settings_last_name_first};
            addIntegerList("nameDisplayPref", R.string.settings_name_display_order, nameOrder, new int[]{0, 1}, 0);
            addIntegerList("nameSortPref", R.string.settings_name_sort_order, nameOrder, new int[]{0, 1}, 0);
            addIntegerList("newContactPref", R.string.settings_new_contact_type,
                    new int[]{R.string.settings_new_contact_local, R.string.settings_new_contact_enterprise},
                    new int[]{0, 1}, 1);
        }
    }

    /**
     * Presence: the minutes of inactivity before the presence turns to away, and sending all
     * calls while do-not-disturb is on. Both are set on the presence service.
     */
    public static class PresencePreferencesFragment extends BasePreferencesFragment {
        @Override
        void addPreferences() {
            PresenceManager presenceManager = PresenceManager.getInstance();
            int[] minutes = {5, 10, 15, 30, 60};
            int[] minuteNames = {R.string.settings_minutes_5, R.string.settings_minutes_10,
                    R.string.settings_minutes_15, R.string.settings_minutes_30, R.string.settings_minutes_60};
            IntegerListPreference autoAway = addIntegerList("prefs_presence_auto_away_time",
                    R.string.settings_auto_away_time, minuteNames, minutes, (int) presenceManager.getAutoAwayTime());
            autoAway.setOnPreferenceChangeListener((p, value) -> {
                presenceManager.setAutoAwayTime(Integer.parseInt((String) value));
                return true;
            });

            SwitchPreference sacWhenDnd = new SwitchPreference(getActivity());
            sacWhenDnd.setTitle(R.string.settings_send_all_calls_on_dnd);
            sacWhenDnd.setPersistent(false);
            sacWhenDnd.setChecked(presenceManager.getSACWhenDNDIsSet());
            sacWhenDnd.setOnPreferenceChangeListener((p, value) -> {
                presenceManager.setSACWhenDNDisSet((Boolean) value);
                return true;
            });
            mScreen.addPreference(sacWhenDnd);
            // Both are settings of the presence service, which may not be there yet.
            autoAway.setEnabled(presenceManager.isServiceAvailable());
            sacWhenDnd.setEnabled(presenceManager.isServiceAvailable());
        }
    }
}
