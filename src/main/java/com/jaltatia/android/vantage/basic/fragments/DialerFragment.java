package com.jaltatia.android.vantage.basic.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;

/**
 * The dialer tab of the main screen: a number field and audio and video call buttons.
 */
public class DialerFragment extends Fragment {

    private static final String TAG = DialerFragment.class.getSimpleName();

    private EditText mNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialer, container, false);
        mNumber = view.findViewById(R.id.dialer_number);
        view.findViewById(R.id.dialer_call_audio).setOnClickListener(v -> dial(false));
        View callVideo = view.findViewById(R.id.dialer_call_video);
        // Video is offered only with a camera and video enabled for this user.
        boolean videoAllowed = Utils.isCameraSupported()
                && SDKManager.getInstance().getDeskPhoneServiceAdaptor().isVideoEnabled();
        callVideo.setVisibility(videoAllowed ? View.VISIBLE : View.GONE);
        callVideo.setOnClickListener(v -> dial(true));
        return view;
    }

    /**
     * Calls the typed number and clears the field; an empty field calls nobody.
     */
    private void dial(boolean video) {
        String number = mNumber.getText().toString().trim();
        if (number.isEmpty()) {
            return;
        }
        Log.d(TAG, "dial " + number + (video ? " with video" : ""));
        SDKManager.getInstance().getCallAdaptor().createCall(number, video, false);
        mNumber.setText("");
    }
}
