package com.jaltatia.android.vantage.basic.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.contacts.search.ContactsSearchFragment;
import com.jaltatia.android.vantage.basic.contacts.search.utils.ScreenSearchUtils;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.UIAudioDevice;

/**
 * The call screen's changes to its host activity and to its device-specific buttons, shared by
 * {@link ActiveCallFragment} and its device variants.
 */
final class Common {

    private static final String TAG = Common.class.getSimpleName();

    /** Preferences file of the selected audio device (read by TransducerContentProvider). */
    static final String AUDIO_PREFS = "selectedAudioOption";
    static final String AUDIO_DEVICE_KEY = "audioDevice";
    static final String AUDIO_DEVICE_TIMESTAMP_KEY = "audioDeviceTimestamp";
    static final String AUDIO_DEVICE_SOURCE_KEY = "audioDeviceSource";

    private Common() {
    }

    /**
     * Told when the call screen's off-hook or transducer (audio device) button is pressed.
     */
    interface OffHookTransduceButtonInterface {
        /** The off-hook button was pressed: the phone goes back on hook. */
        void onOffHookButtonClicked();

        /** The transducer button was pressed: the call's audio moves to the next device. */
        void onTransducerButtonClicked();
    }

    /**
     * Wires the off-hook and transducer buttons of the call view to the callback and shows the
     * selected audio device on the transducer button (checked while it is the speaker).
     */
    static void initView(View view, BaseActivity activity, OffHookTransduceButtonInterface callback) {
        if (view == null || activity == null) {
            Log.e(TAG, "initView: no view or activity");
            return;
        }
        View transducer = view.findViewById(R.id.transducer_button);
        if (transducer != null) {
            if (transducer instanceof CompoundButton) {
                ((CompoundButton) transducer).setChecked(getAudioDevice(activity) == UIAudioDevice.SPEAKER);
            }
            transducer.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onTransducerButtonClicked();
                }
            });
        }
        View offHook = view.findViewById(R.id.off_hook);
        if (offHook != null) {
            offHook.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onOffHookButtonClicked();
                }
            });
        }
    }

    /**
     * Returns the audio device the user last chose, SPEAKER when none is stored.
     */
    static UIAudioDevice getAudioDevice(Context context) {
        String stored = context.getSharedPreferences(AUDIO_PREFS, Context.MODE_PRIVATE)
                .getString(AUDIO_DEVICE_KEY, UIAudioDevice.SPEAKER.toString());
        try {
            return UIAudioDevice.valueOf(stored);
        } catch (IllegalArgumentException e) {
            return UIAudioDevice.SPEAKER;
        }
    }

    /**
     * Stores the audio device the user chose, with the time and this app as its source.
     */
    static void setAudioDevice(Context context, UIAudioDevice device) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AUDIO_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(AUDIO_DEVICE_KEY, device.toString());
        editor.putLong(AUDIO_DEVICE_TIMESTAMP_KEY, System.currentTimeMillis());
        editor.putString(AUDIO_DEVICE_SOURCE_KEY, context.getPackageName());
        editor.apply();
    }

    /**
     * The off-hook button is checked (off hook) while the user has a call, and says what pressing
     * it does.
     */
    static void setOffhookButtonParameters(Activity activity, ToggleButton offHook) {
        if (activity == null || offHook == null) {
            return;
        }
        boolean hasCall = SDKManager.getInstance().getCallAdaptor().getNumOfCalls() > 0;
        offHook.setChecked(hasCall);
        offHook.setEnabled(hasCall);
        offHook.setContentDescription(activity.getString(R.string.calls_end_description));
    }

    /**
     * A touch on the call screen closes what lies over it: the soft keyboard and the call list.
     */
    static void changeUIOnTouch(Activity activity) {
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        hideKeyboard(activity);
        ((BaseActivity) activity).removeCallListFragment();
    }

    /**
     * The back arrow minimises the call screen: its container is hidden and the activity shows
     * the call status bar in its place.
     */
    static void changeUIForBackArrowClick(Activity activity) {
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        hideKeyboard(activity);
        cancelFullScreenMode(activity);
        View container = activity.findViewById(R.id.active_call);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        ((BaseActivity) activity).showCallStatusAfterSearch();
    }

    /**
     * Shows or hides the more button. A null button (no such button on the device) is ignored.
     */
    static void setMoreButtonVisibility(int visibility, ToggleButton moreButton) {
        if (moreButton != null) {
            moreButton.setVisibility(visibility);
        }
    }

    /**
     * The roster is about to open over the call screen: the call list closes first.
     */
    static void changeUIonConferenceListClicked(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).removeCallListFragment();
        }
    }

    /**
     * Transfer (or adding a participant) asks for the far party: the contact search opens in
     * add-participant mode.
     */
    static void changeUIonTransferClicked(Activity activity) {
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        ((BaseActivity) activity).removeCallListFragment();
        ScreenSearchUtils.addSearchFragment(activity, true);
        // An existing search fragment is only shown again, so its mode is set here.
        ContactsSearchFragment search = (ContactsSearchFragment) ((BaseActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.search_layout);
        if (search != null) {
            search.setAddParticipantData(true);
        }
    }

    /**
     * Enables or disables the more button. A null button is ignored.
     */
    static void setMoreButtonEnabled(boolean enabled, ToggleButton moreButton) {
        if (moreButton != null) {
            moreButton.setEnabled(enabled);
            moreButton.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    /**
     * Leaves the immersive (full-screen) mode: the status and navigation bars show again.
     */
    static void cancelFullScreenMode(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    private static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
