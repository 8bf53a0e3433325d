/*
 * Shows a dialog that collects a conference passcode and reports the result to a listener. The
 * factory attaches the listener, and onCreateView wires up the two buttons and the input. A text
 * watcher enables the OK button only while the input holds at least one character. Both buttons
 * dismiss the dialog before calling the listener, and the call is skipped when no listener was
 * set.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.android.vantage.basic.R;

public class ConferencePasscodeFragment extends DialogFragment {

    private final String LOG_TAG = getClass().getSimpleName();



    private EditText mPasscodeText;

    private DialogListener mDialogInterface;

    /**
     * Attaches the listener to the instance itself rather than through the fragment arguments, so
     * only this object holds it.
     */
    static ConferencePasscodeFragment newInstance(DialogListener dialogInterface) {
        ConferencePasscodeFragment conferencePasscodeFragment = new ConferencePasscodeFragment();
        conferencePasscodeFragment.setDialogInterface(dialogInterface);
        return conferencePasscodeFragment;
    }

    /**
     * Sets dialog interface
     *
     * @param dialogInterface listener notified when the dialog is confirmed or cancelled
     */
    public void setDialogInterface(DialogListener dialogInterface) {
        this.mDialogInterface = dialogInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_conference_passcode, container, false);
        final TextView cancelButton = rootView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (mDialogInterface != null) {
                mDialogInterface.onCancel();
            }
        });

        final TextView okButton = rootView.findViewById(R.id.ok);

        okButton.setOnClickListener(v -> {
            dismiss();
            if (mDialogInterface != null) {
                // The passcode is read when OK is pressed, not when the view is built, so
                // assigning mPasscodeText after this listener works. Text such as "1234" is passed
                // exactly as typed, with no trimming.
                mDialogInterface.onOK(mPasscodeText.getText().toString());
            }
        });

        mPasscodeText = rootView.findViewById(R.id.conference_passcode_input);
        mPasscodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: typing "5" gives length 1 and enables OK, and deleting it
                // gives length 0 and disables OK. Before the first edit, the button's state comes
                // from the layout.
                if (s.length() > 0) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(false);
                }

            }
        });
        return rootView;
    }

    /**
     * Callbacks for the two outcomes: onOK receives the entered text and onCancel receives
     * nothing.
     */
    interface DialogListener {
        void onOK(String passcode);

        void onCancel();
    }


}
