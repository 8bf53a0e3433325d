/*
 * Shows a dialog with three choices, each of which closes the dialog: just dismiss, dismiss and
 * store a flag in the application shared preferences, or open UserPreferencesActivity at its
 * audio/video section.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.activities.UserPreferencesActivity;

/** A simple {@link DialogFragment} subclass. */
public class MicrophoneMutedDialog extends DialogFragment {
    /**
     * Intent extra key under which the preferences section name is sent to
     * UserPreferencesActivity.
     */
    public static final String FRAGMENT_KEY = "fragmentKey";
    private final String LOG_TAG = getClass().getSimpleName();

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment MicrophoneMutedDialog.
     */
    static MicrophoneMutedDialog newInstance() {
        return new MicrophoneMutedDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_mic_muted, container, false);
        Button dismiss = view.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(view1 -> MicrophoneMutedDialog.this.dismiss());

        Button dontShowAgain = view.findViewById(R.id.dont_show_again);
        dontShowAgain.setOnClickListener(view1 -> {
            SharedPreferences.Editor editor = Utils.getApplicationSharedPreference().edit();
            // The key is spelled exactly as written here, so any code reading this flag must use
            // the identical string. apply() writes asynchronously and does not report failure.
            editor.putBoolean("DONT_SHOW_MIC_MUTED_DAILOG", true);
            editor.apply();
            MicrophoneMutedDialog.this.dismiss();
        });

        Button changeDefault = view.findViewById(R.id.change_default);
        changeDefault.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), UserPreferencesActivity.class);
            // Sends the section name "audioVideo" under FRAGMENT_KEY.
            intent.putExtra(FRAGMENT_KEY, "audioVideo");
            startActivity(intent);
            // Runs after startActivity, so the settings screen is launched before this dialog goes
            // away.
            MicrophoneMutedDialog.this.dismiss();
        });
        return view;
    }
}
