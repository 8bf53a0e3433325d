package com.jaltatia.android.vantage.basic.fragments;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.util.Objects;

/**
 * This class extends the behavior of {@link ContactEditFragment} class for K175 device.
 */
public class ContactEditFragmentK175 extends ContactEditFragment {

    /**
     * Called to rotate image received from camera,
     * which might be rotated, depending on camera configuration/settings,
     * regarding to device orientation
     */
    @Override
    void rotateImageForDevice()  throws IOException {
        // On K175 the temporary camera photo is always passed to rotateImage, and any IOException
        // goes to the caller.
        rotateImage(mTempPhotoPath);
    }

    /**
     * Called when edit layout is changing for current device K175
     */
    @Override
    void onLayoutChangeForDevice() {
        // requireNonNull throws NullPointerException if the fragment is no longer attached to an
        // activity.
        final InputMethodManager imm = (InputMethodManager)Objects
               .requireNonNull(getActivity())
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without marking it as explicitly requested by the
        // user.
        imm.showSoftInput(mTextToFocus, InputMethodManager.SHOW_IMPLICIT);
    }
}
