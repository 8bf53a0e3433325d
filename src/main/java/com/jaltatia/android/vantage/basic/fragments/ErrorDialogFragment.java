/*
 * Shows an error dialog with a title, a message, a dismiss button and an optional retry button
 * that notifies a listener. Whether retry is offered travels in the fragment arguments. The title
 * and message are kept in fields so they can be set before or after the view exists. Each setter
 * stores its text and also updates the view when it is present, and onCreateView applies any
 * stored text. show adds the dialog through its own transaction, which tolerates state loss.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.android.vantage.basic.R;

public class ErrorDialogFragment extends DialogFragment {

    private final String LOG_TAG = getClass().getSimpleName();
    /**
     * Argument key for whether the retry button is made visible.
     */
    private static final String DISPLAY_RETRY = "displayRetry";

    private DialogListener mDialogInterface;

    private TextView mErrorText;
    private TextView mErrorTitleText;

    /**
     * Pending texts for the message and title; null keeps whatever the layout supplies.
     */
    private String mErrorString = null;
    private String mErrorTitleString = null;

    public static ErrorDialogFragment newInstance(boolean displayRetry) {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        Bundle b = new Bundle();
        b.putBoolean(DISPLAY_RETRY, displayRetry);
        errorDialogFragment.setArguments(b);
        return errorDialogFragment;
    }

    /**
     * Sets dialog interface
     *
     * @param dialogInterface listener notified when retry is pressed
     */
    public void setDialogInterface(DialogListener dialogInterface) {
        this.mDialogInterface = dialogInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_dialog_error, container, false);

        mErrorText = rootView.findViewById(R.id.error_text);
        mErrorTitleText = rootView.findViewById(R.id.error_title);

        // Applies text that was set before the view existed, since a setter called earlier could
        // only store it.
        if (mErrorString != null) {
            mErrorText.setText(mErrorString);
        }
        if (mErrorTitleString != null) {
            mErrorTitleText.setText(mErrorTitleString);
        }

        final TextView cancelButton = rootView.findViewById(R.id.dismiss);
        // Dismiss only closes the dialog and does not notify the listener.
        cancelButton.setOnClickListener(v -> dismiss());


        final TextView retryButton = rootView.findViewById(R.id.retry);
        retryButton.setOnClickListener(v -> {
            dismiss();
            if (mDialogInterface != null) {
                mDialogInterface.onRetry();
            }
        });

        // Only a true argument shows retry. With no arguments or with false, the button keeps the
        // visibility given by the layout.
        if (getArguments() != null && getArguments().getBoolean(DISPLAY_RETRY)) {
            retryButton.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    /**
     * Sets error text
     *
     * @param errorString text shown as the error message
     */
    public void setErrorText(String errorString) {
        mErrorString = errorString;
        // The view is null until onCreateView runs, so the text is stored here and applied there.
        if (mErrorText != null) {
            mErrorText.setText(mErrorString);
        }
    }

    /**
     * Sets error title text
     *
     * @param errorTitleString text shown as the error title
     */
    public void setErrorTitleText(String errorTitleString) {
        mErrorTitleString = errorTitleString;
        if (mErrorTitleText != null) {
            mErrorTitleText.setText(mErrorTitleString);
        }
    }



    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager leaves the dialog unshown. Otherwise the dialog is added and put on the
        // back stack, and commitAllowingStateLoss lets the commit go ahead even after the activity
        // state is saved. An IllegalStateException from the transaction is logged instead of
        // thrown.
        if (manager != null) {
            try {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag).addToBackStack(null);
                ft.commitAllowingStateLoss();
            } catch (IllegalStateException ex) {
                Log.e(LOG_TAG, "IllegalStateException: exception", ex);
            }
        }
    }

    /**
     * Single callback, fired after dismissal when retry is pressed.
     */
    interface DialogListener {
        void onRetry();
    }
}
