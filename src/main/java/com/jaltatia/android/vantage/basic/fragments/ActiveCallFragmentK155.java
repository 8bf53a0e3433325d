/*
 * Adapts the shared active-call screen to the K155 layout, handing most UI hooks to `Common` along
 * with the current activity and the more button. When content sharing starts, it swaps the
 * audio-call name and state views for the video ones and hides the avatar. It then makes a tap on
 * the audio layout slide the top layout and call controls in or out together. The `isPresenting`
 * flag is set on sharing start and cleared on sharing end, and it decides both how touches are
 * routed and whether the active-talker layout is moved. `inTransition` keeps a new slide from
 * starting while the previous one is still running.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;

public class ActiveCallFragmentK155 extends ActiveCallFragment {
    ViewGroup mCallControls;
    ViewGroup mTopLayout;
    /**
     * Looked up in `initView`; the more-button hooks pass it to `Common`, so they rely on
     * `initView` having run first.
     */
    private ToggleButton mMoreButtonLand = null;
    /**
     * Both slides are created anew on each switch to the collaboration view; `addSlideAnimation`
     * sets their edges just before each use.
     */
    private Slide mSlideBottom;
    private Slide mSlideTop;
    /**
     * Set and cleared only by the listener on the bottom slide, so the top slide's progress does
     * not affect the guard.
     */
    private boolean inTransition = false;
    /**
     * Read by the audio-layout touch listener and by `onConferenceActiveTalkersChanged`.
     */
    private boolean isPresenting = false;

    @Override
    void initView(View view) {
        // The more button, transducer button and off-hook view are looked up here, before the view
        // and the off-hook/transducer callback go to `Common.initView`.
        mMoreButtonLand = view.findViewById(R.id.more);
        mMoreButtonLand.setOnClickListener(new OnMoreButtonClickListener());
        transducerButton = view.findViewById(R.id.transducer_button);
        offHook = view.findViewById(R.id.off_hook);
        Common.initView(view, (BaseActivity) getActivity(), mOffHookTransduceButtonCallback);
    }

    @Override
    void setOffhookButtonParameters() {
        Common.setOffhookButtonParameters(getActivity(), offHook);
    }

    @Override
    void changeUIOnTouch() {
        Common.changeUIOnTouch(getActivity());
    }

    @Override
    void changeUIForBackArrowClick() {
        Common.changeUIForBackArrowClick(getActivity());
    }

    @Override
    void setMoreButtonVisibility(int visibility) {
        Common.setMoreButtonVisibility(visibility, mMoreButtonLand);
    }

    @Override
    void changeUIonConferenceListClicked() {
        Common.changeUIonConferenceListClicked(getActivity());
    }

    @Override
    void changeUIonTransferClicked() {
        Common.changeUIonTransferClicked(getActivity());
    }

    @Override
    void setMoreButtonEnabled(boolean enabled) {
        Common.setMoreButtonEnabled(enabled, mMoreButtonLand);
    }

    @Override
    public void cancelFullScreenMode() {
        Common.cancelFullScreenMode(getActivity());
    }

    @Override
    public void onContentSharingStarted() {
        // The flag is set before the view is rebuilt, so the touch listener installed there
        // already sees presenting as true.
        super.onContentSharingStarted();
        isPresenting = true;
        changeViewToCollaborationView(getView());
        if (mContentSharingView != null) {
            mContentSharingView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Changes fragment layout, when content sharing is started. The audio call name, state and avatar are hidden
     * and the video screen name and state are shown. Touching the layout toggles the controls with an animation.
     *
     * @param view whole view
     */
    private void changeViewToCollaborationView(View view) {
        // Called with `getView()`, which is null when the fragment has no view yet; nothing is
        // changed in that case.
        if (view == null) {
            Log.e(TAG, "changeViewToCollaborationView: view is null");
            return;
        }

        mSlideTop = new Slide();
        mSlideBottom = new Slide();

        // Kept in fields because the tap handler and `addSlideAnimation` toggle and animate these
        // two groups later.
        mCallControls = view.findViewById(R.id.call_controls);
        mTopLayout = view.findViewById(R.id.top_layout);


        View contactNameView = view.findViewById(R.id.contact_name);
        if (contactNameView != null) {
            contactNameView.setVisibility(View.INVISIBLE);
        }

        View callStateView = view.findViewById(R.id.call_state);
        if (callStateView != null) {
            callStateView.setVisibility(View.INVISIBLE);
        }

        //show video screen contact name
        TextView videoScreenNameView = view.findViewById(R.id.video_contact_name);
        if (videoScreenNameView != null) {
            videoScreenNameView.setVisibility(View.VISIBLE);
            // The current text is copied before the field is repointed, so later updates made
            // through `mContactName` land on the video name view instead.
            videoScreenNameView.setText(mContactName.getText());
            mContactName = videoScreenNameView;
            mContactName.setTextColor(getResources().getColor(R.color.darkGray));
        }

        // show video call state view
        TextView videoCallStateView = view.findViewById(R.id.video_call_state);
        if (videoCallStateView != null) {
            // Same swap as for the name: the existing state text is carried over, and
            // `mCallStateView` then refers to the video state view.
            videoCallStateView.setText(mCallStateView.getText());
            videoCallStateView.setVisibility(View.VISIBLE);
            mCallStateView = videoCallStateView;
        }

        ViewGroup audioLayout = view.findViewById(R.id.audio_layout);
        if (audioLayout != null) {
            audioLayout.setOnClickListener(v -> {
                // Toggles from the controls' current state, e.g. VISIBLE gives GONE and GONE or
                // INVISIBLE gives VISIBLE, and the name and state views follow the same value.
                int visibility = (mCallControls.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE;
                changeVisibilityForVideoButtons(visibility);
            });

            audioLayout.setOnTouchListener((v, event) -> {
                // When not presenting, a finger-up is turned into a click at once and consumed.
                // Otherwise the event is copied to the sharing view if it is visible and returned
                // unconsumed, so the layout's own touch handling still runs.
                if (!isPresenting && event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    return true;
                } else {
                    if(mContentSharingView.getVisibility() == View.VISIBLE) {
                        mContentSharingView.dispatchTouchEvent(event);
                    }
                    return false;
                }
            });
        }

        // The new params carry no alignment rules, so the roster button sits at the parent's
        // top-left offset by 40 px on each of those two sides.
        if(CallStatusFragment.isCallStatusVisible() && mRosterButton != null) {
            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.setMargins(40, 40, 0, 0);
            mRosterButton.setLayoutParams(buttonLayoutParams);
        }

        ImageView avatarView = view.findViewById(R.id.contact_image);
        if (avatarView != null) {
            avatarView.setVisibility(View.GONE);
        }
    }


    private void changeVisibilityForVideoButtons(int visibility) {

        // These views are the video ones after the swap, so they fade with the controls, while the
        // slide applies only to the two groups.
        mContactName.setVisibility(visibility);
        mCallStateView.setVisibility(visibility);
        addSlideAnimation(visibility);
    }


    private void addSlideAnimation(int visibility) {
        Log.d(TAG, "addSlideAnimation visibility=" + visibility);

        // A tap during a running slide is dropped entirely, and the controls keep their current
        // visibility.
        if (inTransition) {
            Log.d(TAG, "Transition not finished. Aborting");
            return;
        }

        try {
            // `isAdded` gates the work, and an `IllegalStateException` is logged rather than
            // allowed to escape the tap handler.
            if (isAdded()) {
                // A listener is added on every call, and any one of them sets or clears the shared
                // flag.
                mSlideBottom.addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {
                        inTransition = true;
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        inTransition = false;
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {
                    }

                    @Override
                    public void onTransitionPause(Transition transition) {
                    }

                    @Override
                    public void onTransitionResume(Transition transition) {
                    }
                });

                mSlideTop.setSlideEdge(Gravity.TOP);
                // Both transitions must begin before the visibility changes below, because
                // `TransitionManager` records the starting state at this point and animates the
                // difference on the next frame.
                TransitionManager.beginDelayedTransition(mTopLayout, mSlideTop);

                mSlideBottom.setSlideEdge(Gravity.BOTTOM);
                TransitionManager.beginDelayedTransition(mCallControls, mSlideBottom);

                mCallControls.setVisibility(visibility);
                mTopLayout.setVisibility(visibility);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConferenceActiveTalkersChanged(String videoScreenName) {
        super.onConferenceActiveTalkersChanged(videoScreenName);

        // The active-talker layout is repositioned only while content is being presented;
        // otherwise the superclass handling stands alone.
        if (!isPresenting) {
            return;
        }

        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Left 20 px and bottom 30 px, with the layout pinned to the parent's bottom-left corner.
        buttonLayoutParams.setMargins(20, 0, 0, 30);

        if (mActiveTalkerLayout != null) {
            mActiveTalkerLayout.setLayoutParams(buttonLayoutParams);
        }
    }
    @Override
    public void onContentSharingEnded() {
        // Only the flag is cleared here; the view swaps made when sharing started stay in place.
        isPresenting = false;
    }
}
