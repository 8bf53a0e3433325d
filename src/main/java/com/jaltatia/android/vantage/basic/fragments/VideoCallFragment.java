package com.jaltatia.android.vantage.basic.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.clientservices.media.gui.PlaneViewGroup;

/**
 * The call screen of a video call: the active call screen with the far end's video drawn into
 * its video view group, or into the secondary display's while one is attached.
 */
public class VideoCallFragment extends ActiveCallFragment {

    static final String TAG = "VideoCallFragment";

    /** The view the call adaptor renders video into while this screen is started. */
    private PlaneViewGroup mPlaneViewGroup;

    /**
     * Returns a video call screen for the given call of the call adaptor.
     */
    public static VideoCallFragment newInstance(int callId) {
        VideoCallFragment fragment = new VideoCallFragment();
        fragment.setCallIdArgument(callId);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mVideoViewGroup.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Starts rendering: a new plane view in the current video view group (local or external) is
     * handed to the call adaptor.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mVideoViewGroup == null) {
            return;
        }
        removePlaneViewGroup();
        mPlaneViewGroup = new PlaneViewGroup(mVideoViewGroup.getContext());
        mVideoViewGroup.addView(mPlaneViewGroup, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SDKManager.getInstance().getCallAdaptor().setPlaneViewGroup(mPlaneViewGroup);
        Log.d(TAG, "onStart: rendering call " + mCallId + (isExternalVideo() ? " externally" : ""));
    }

    /** Stops rendering: the plane view leaves its view group. */
    @Override
    public void onStop() {
        super.onStop();
        removePlaneViewGroup();
    }

    private void removePlaneViewGroup() {
        if (mPlaneViewGroup != null && mPlaneViewGroup.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPlaneViewGroup.getParent()).removeView(mPlaneViewGroup);
        }
        mPlaneViewGroup = null;
    }

    /** True when the video is shown on a secondary display. */
    public boolean isExternalVideo() {
        return isExternalSharing();
    }
}
