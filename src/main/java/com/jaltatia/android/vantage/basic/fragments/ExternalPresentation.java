/*
 * Moves call video and content sharing onto a secondary display for a call fragment. Each time the
 * presentation attaches to its window, sync moves whichever content the fragment marks as external
 * onto this display's layouts and hides the other layout. It then tells the fragment which content
 * it still shows itself. isAttached reports whether the window is currently attached.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.app.Presentation;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.clientservices.media.gui.PlaneViewGroup;

class ExternalPresentation extends Presentation {

    public static final String TAG = ExternalPresentation.class.getSimpleName();

    /**
     * Fragment whose view fields sync points at this display's layouts.
     */
    private ActiveCallFragment callFragment;

    private ViewGroup mPresentationVideoLayout;
    private ViewGroup mPresentationSharingLayout;

    private boolean isAttached = false;

    public ExternalPresentation(final ActiveCallFragment callFragment,
                                final Display display) {
        super(callFragment.getContext(), display);
        this.callFragment = callFragment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set here, before sync looks up the two view groups inside it.
        setContentView(R.layout.presentation);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        sync();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
    }

    void sync() {

        // Each view group is looked up once and cached, so later calls to sync reuse it.
        if (mPresentationVideoLayout == null) {
            this.mPresentationVideoLayout = findViewById(R.id.presentation_video_layout);
        }
        if (mPresentationSharingLayout == null) {
            this.mPresentationSharingLayout = findViewById(R.id.presentation_content_sharing_layout);
        }

        if (callFragment instanceof VideoCallFragment && ((VideoCallFragment) callFragment).isExternalVideo()) {
            Log.i(TAG, "sync: external video");
            mPresentationVideoLayout.setVisibility(View.VISIBLE);
            // Order matters here. The fragment is stopped, the video manager is reinitialised for
            // the fragment's call id with a new plane view group, and the fragment's video view
            // group is pointed at this display's layout. The fragment is then started again so it
            // renders into the new group.
            callFragment.onStop();
            SDKManager.getInstance().getCallAdaptor().reInitVideoManager(getContext(), callFragment.mCallId);
            SDKManager.getInstance().getCallAdaptor().setPlaneViewGroup(new PlaneViewGroup(getContext()));
            callFragment.mVideoViewGroup = mPresentationVideoLayout;
            callFragment.onStart();
        } else {
            mPresentationVideoLayout.setVisibility(View.GONE);
        }

        if (callFragment.isExternalSharing()) {
            Log.i(TAG, "sync: external sharing");
            mPresentationSharingLayout.setVisibility(View.VISIBLE);
            callFragment.mContentSharingView = mPresentationSharingLayout;
            // Collaboration is reinitialised with the presentation layout as its view, so shared
            // content draws on this display.
            SDKManager.getInstance().getCollaborationAdaptor().reInit(callFragment.mContentSharingView, callFragment.mCallId);
        } else {
            mPresentationSharingLayout.setVisibility(View.GONE);
        }

        // Each flag is true when that content is not on this display. For example, external
        // sharing with local video gives updateContents(true, false).
        boolean externalVideoSync = callFragment instanceof VideoCallFragment && ((VideoCallFragment) callFragment).isExternalVideo();
        callFragment.updateContents(!externalVideoSync, !callFragment.isExternalSharing());
    }

    public boolean isAttached() {
        return isAttached;
    }
}
