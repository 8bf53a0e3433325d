package com.jaltatia.android.vantage.basic.fragments;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.contacts.search.utils.ScreenSearchUtils;
import com.jaltatia.android.vantage.basic.csdk.CollaborationAdaptorListener;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.ConferenceAdaptorListener;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.model.UIAudioDevice;
import com.jaltatia.android.vantage.basic.model.UICall;
import com.jaltatia.android.vantage.basic.model.UICallState;
import com.jaltatia.android.vantage.basic.views.SlideAnimation;
import com.jaltatia.android.vantage.basic.views.SlideAnimationK155;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallState;

/**
 * The active call screen, hosted in R.id.active_call with the tag "active_call". It shows the far
 * party and the call state (the elapsed time once established), and acts on the call through the
 * call adaptor: hold, mute, transfer, add someone, merge, drop, new call, video and end. It opens
 * the conference roster, the passcode and error dialogs, the microphone-muted notice and, when a
 * secondary display is attached, the external presentation.
 */
public class ActiveCallFragment extends Fragment implements ConferenceAdaptorListener,
        CollaborationAdaptorListener, ConferencePasscodeFragment.DialogListener,
        ErrorDialogFragment.DialogListener, Common.OffHookTransduceButtonInterface {

    static final String TAG = "ActiveCallFragment";
    /** The tag the host adds this fragment with. */
    public static final String FRAGMENT_TAG = "active_call";
    private static final String CALL_ID = "callId";
    private static final String ROSTER_TAG = "RosterFragment";
    private static final String PASSCODE_TAG = "ConferencePasscodeFragment";
    private static final String MIC_MUTED_TAG = "MicrophoneMutedDialog";
    private static final String ERROR_TAG = "ErrorDialogFragment";
    /** App preference set by the microphone-muted dialog's "don't show again". */
    private static final String DONT_SHOW_MIC_MUTED_KEY = "DONT_SHOW_MIC_MUTED_DAILOG";
    private static final long REFRESH_INTERVAL_MS = 1000;

    /** What the next contact chosen in the add-participant search is for. */
    private enum PendingAction { NONE, TRANSFER, ADD_SOMEONE }

    int mCallId;
    ViewGroup mVideoViewGroup;
    ViewGroup mContentSharingView;
    TextView mContactName;
    TextView mCallStateView;
    View mRosterButton;
    View mActiveTalkerLayout;
    View transducerButton;
    ToggleButton offHook;
    Common.OffHookTransduceButtonInterface mOffHookTransduceButtonCallback = this;

    private ToggleButton mMoreButton;
    private ToggleButton mHoldButton;
    private ToggleButton mMuteButton;
    private View mMoreControls;
    private TextView mActiveTalkerName;
    private String mMeetingName;
    private long mEstablishedAt;
    private boolean mContentSharingActive;
    private PendingAction mPendingAction = PendingAction.NONE;
    private SlideAnimation mSlideAnimation;
    private ExternalPresentation mExternalPresentation;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshCallState();
            mHandler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    /**
     * Returns this device model's call screen for the given call of the call adaptor.
     */
    public static ActiveCallFragment newInstance(int callId) {
        ActiveCallFragment fragment;
        try {
            fragment = ElanApplication.getDeviceFactory().getVariant(ActiveCallFragment.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "no device variant: " + e.getMessage());
            fragment = new ActiveCallFragment();
        }
        fragment.setCallIdArgument(callId);
        return fragment;
    }

    /** Stores the call id in the arguments, so it survives recreation. */
    void setCallIdArgument(int callId) {
        Bundle args = new Bundle();
        args.putInt(CALL_ID, callId);
        setArguments(args);
        mCallId = callId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCallId = getArguments().getInt(CALL_ID);
        }
        mSlideAnimation = Utils.isK155() ? new SlideAnimationK155() : new SlideAnimation();
        SDKManager.getInstance().getConferenceAdaptor().registerListener(this);
        SDKManager.getInstance().getCollaborationAdaptor().registerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_call, container, false);
        mContactName = view.findViewById(R.id.contact_name);
        mCallStateView = view.findViewById(R.id.call_state);
        mVideoViewGroup = view.findViewById(R.id.video_layout);
        mContentSharingView = view.findViewById(R.id.content_sharing_layout);
        mRosterButton = view.findViewById(R.id.roster_button);
        mActiveTalkerLayout = view.findViewById(R.id.active_talker_layout);
        mActiveTalkerName = view.findViewById(R.id.active_talker_name);
        mMoreControls = view.findViewById(R.id.more_controls);
        mHoldButton = view.findViewById(R.id.control_hold);
        mMuteButton = view.findViewById(R.id.control_mute);

        mHoldButton.setOnClickListener(v -> onHoldClicked(mHoldButton.isChecked()));
        mMuteButton.setOnClickListener(v -> SDKManager.getInstance().getCallAdaptor()
                .changeAudioMuteState(mMuteButton.isChecked()));
        view.findViewById(R.id.end_call_button).setOnClickListener(v -> endCall());
        view.findViewById(R.id.call_search_button).setOnClickListener(v -> onClickSearchButton());
        view.findViewById(R.id.back_arrow).setOnClickListener(v -> changeUIForBackArrowClick());
        mRosterButton.setOnClickListener(v -> showRosterFragment());
        view.findViewById(R.id.feature_transfer).setOnClickListener(v -> performTransfer());
        view.findViewById(R.id.feature_conference).setOnClickListener(v -> performAddSomeone());
        view.findViewById(R.id.feature_merge).setOnClickListener(v -> performMerge());
        view.findViewById(R.id.feature_new_call).setOnClickListener(v -> performNewCall());
        view.findViewById(R.id.feature_drop).setOnClickListener(v -> performDrop());
        view.findViewById(R.id.feature_start_video).setOnClickListener(v -> performStartVideo());
        view.findViewById(R.id.feature_stop_video).setOnClickListener(v -> performStopVideo());
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeUIOnTouch();
            }
            return false;
        });

        initView(view);
        setOffhookButtonParameters();
        SDKManager.getInstance().getCollaborationAdaptor().init(mContentSharingView, mCallId);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshCallState();
        mHandler.postDelayed(mRefreshRunnable, REFRESH_INTERVAL_MS);
        showExternalPresentationIfAny();
        showMicrophoneMutedDialogIfNeeded();
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeCallbacks(mRefreshRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SDKManager.getInstance().getCollaborationAdaptor().onViewDestroyed(mCallId);
        if (mExternalPresentation != null) {
            mExternalPresentation.dismiss();
            mExternalPresentation = null;
        }
    }

    /**
     * Finds the device-specific controls: the more button, the transducer and off-hook buttons.
     */
    void initView(View view) {
        mMoreButton = view.findViewById(R.id.more);
        mMoreButton.setOnClickListener(new OnMoreButtonClickListener());
        transducerButton = view.findViewById(R.id.transducer_button);
        offHook = view.findViewById(R.id.off_hook);
        Common.initView(view, (BaseActivity) getActivity(), mOffHookTransduceButtonCallback);
    }

    /** Sets the off-hook button from the current calls. */
    void setOffhookButtonParameters() {
        Common.setOffhookButtonParameters(getActivity(), offHook);
    }

    /** Called on a touch of the call screen. */
    void changeUIOnTouch() {
        Common.changeUIOnTouch(getActivity());
    }

    /** Called when the back arrow minimises the call screen. */
    void changeUIForBackArrowClick() {
        Common.changeUIForBackArrowClick(getActivity());
    }

    void setMoreButtonVisibility(int visibility) {
        Common.setMoreButtonVisibility(visibility, mMoreButton);
    }

    /** Called before the roster opens. */
    void changeUIonConferenceListClicked() {
        Common.changeUIonConferenceListClicked(getActivity());
    }

    /** Called when transfer or add someone asks for the far party. */
    void changeUIonTransferClicked() {
        Common.changeUIonTransferClicked(getActivity());
    }

    void setMoreButtonEnabled(boolean enabled) {
        Common.setMoreButtonEnabled(enabled, mMoreButton);
    }

    /** Leaves the immersive mode of the host. */
    public void cancelFullScreenMode() {
        Common.cancelFullScreenMode(getActivity());
    }

    /**
     * Opens or closes the extra call features below the call controls.
     */
    class OnMoreButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (mMoreControls == null) {
                return;
            }
            if (mMoreControls.getVisibility() == View.VISIBLE) {
                mSlideAnimation.collapse(mMoreControls);
            } else {
                updateFeatureButtons();
                mSlideAnimation.expand(mMoreControls);
            }
        }
    }

    /**
     * Reads the call from the call adaptor and shows its name and state. An ended call hands the
     * screen over to the active call left, if any; with none, the screen closes.
     */
    void refreshCallState() {
        if (getView() == null) {
            return;
        }
        var callAdaptor = SDKManager.getInstance().getCallAdaptor();
        UICall call = callAdaptor.getUICallByCallId(mCallId);
        if (call == null || call.getState() == UICallState.ENDED || call.getState() == UICallState.FAILED) {
            int nextCallId = callAdaptor.getActiveCallId();
            if (nextCallId > 0 && nextCallId != mCallId) {
                Log.d(TAG, "refreshCallState: call " + mCallId + " ended, showing " + nextCallId);
                setCallIdArgument(nextCallId);
                mEstablishedAt = 0;
                mMeetingName = null;
                refreshCallState();
            } else {
                Log.d(TAG, "refreshCallState: call " + mCallId + " ended");
                mCallStateView.setText(R.string.calls_call_ended);
                closeScreen();
            }
            return;
        }
        if (TextUtils.isEmpty(mMeetingName)) {
            String name = call.getRemoteDisplayName();
            mContactName.setText(TextUtils.isEmpty(name) ? call.getRemoteNumber() : name);
        }
        call.mCallStateView = mCallStateView;
        UICallState state = call.getState();
        mHoldButton.setChecked(state == UICallState.HELD);
        Call sdkCall = callAdaptor.getCallByCallId(mCallId);
        mMuteButton.setChecked(sdkCall != null && sdkCall.isAudioMuted());
        if (state == UICallState.HELD) {
            mCallStateView.setText(R.string.on_hold);
        } else if (state == UICallState.REMOTE_ALERTING) {
            mCallStateView.setText(R.string.calling);
        } else if (state == UICallState.ALERTING) {
            mCallStateView.setText(R.string.incoming_content_description);
        } else if (state == UICallState.ESTABLISHED) {
            if (mEstablishedAt == 0) {
                mEstablishedAt = SystemClock.elapsedRealtime();
            }
            mCallStateView.setText(DateUtils.formatElapsedTime(
                    (SystemClock.elapsedRealtime() - mEstablishedAt) / 1000));
        }
        boolean conference = callAdaptor.isConference(mCallId);
        mRosterButton.setVisibility(conference ? View.VISIBLE : View.GONE);
        if (!conference) {
            mActiveTalkerLayout.setVisibility(View.GONE);
        }
        setMoreButtonVisibility(call.isRemote() ? View.GONE : View.VISIBLE);
        setMoreButtonEnabled(state == UICallState.ESTABLISHED || state == UICallState.HELD);
        setOffhookButtonParameters();
    }

    /** Shows in the extra features only those the call allows now. */
    private void updateFeatureButtons() {
        View view = getView();
        if (view == null) {
            return;
        }
        var callAdaptor = SDKManager.getInstance().getCallAdaptor();
        UICall call = callAdaptor.getUICallByCallId(mCallId);
        boolean video = call != null && call.isVideo();
        // As in MoreFeaturesFragment: no video for a held call or an established conference.
        boolean videoAllowed = Utils.isCameraSupported()
                && SDKManager.getInstance().getDeskPhoneServiceAdaptor().isVideoEnabled()
                && call != null && call.getState() != UICallState.HELD && !callAdaptor.isConferenceCall(mCallId);
        boolean conference = callAdaptor.isConference(mCallId);
        setVisible(view, R.id.feature_start_video, videoAllowed && !video);
        setVisible(view, R.id.feature_stop_video, videoAllowed && video);
        setVisible(view, R.id.feature_transfer,
                SDKManager.getInstance().getDeskPhoneServiceAdaptor().isTransferEnabled() && !conference);
        setVisible(view, R.id.feature_new_call, !Utils.isHotlineEnabled());
        boolean conferenceEnabled = SDKManager.getInstance().getDeskPhoneServiceAdaptor().isConferenceEnabled();
        // As in MoreFeaturesFragment: no adding someone with IP Office, no merging a held call.
        setVisible(view, R.id.feature_conference, conferenceEnabled && !SDKManager.getInstance()
                .getDeskPhoneServiceAdaptor().getConfigBooleanParam(ConfigParametersNames.ENABLE_IPOFFICE));
        setVisible(view, R.id.feature_merge, conferenceEnabled && call != null && call.getState() != UICallState.HELD
                && findOtherLocalCall() != null);
        setVisible(view, R.id.feature_drop, callAdaptor.isDropLastParticipantEnabled(mCallId));
    }

    private static void setVisible(View root, int id, boolean visible) {
        root.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onHoldClicked(boolean hold) {
        if (hold) {
            SDKManager.getInstance().getCallAdaptor().holdCall(mCallId);
        } else {
            SDKManager.getInstance().getCallAdaptor().unholdCall(mCallId);
        }
    }

    /**
     * Ends this call. A ringing call is ignored instead: it stops ringing here and the call screen
     * is minimised, while the far end may still give up (a missed call).
     */
    void endCall() {
        Call call = SDKManager.getInstance().getCallAdaptor().getCallByCallId(mCallId);
        if (call != null && call.getState() == CallState.ALERTING) {
            call.ignore();
            changeUIForBackArrowClick();
            return;
        }
        SDKManager.getInstance().getCallAdaptor().endCall(mCallId);
        refreshCallState();
    }

    /** Removes this screen from its host. */
    private void closeScreen() {
        mHandler.removeCallbacks(mRefreshRunnable);
        if (isAdded() && !isRemoving()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** Opens the contact search over the call screen. */
    public void onClickSearchButton() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onClickSearchButton();
        }
    }

    /** Adds video to this call; the call then counts as a video call. */
    public void performStartVideo() {
        SDKManager.getInstance().getCallAdaptor().addVideo(mCallId);
    }

    /** Removes the video of this call. */
    public void performStopVideo() {
        SDKManager.getInstance().getCallAdaptor().removeVideo(mCallId);
    }

    /** Opens the search for the party to transfer this call to. */
    public void performTransfer() {
        mPendingAction = PendingAction.TRANSFER;
        changeUIonTransferClicked();
    }

    /** Opens the search for a party to call and later merge into this call. */
    public void performAddSomeone() {
        mPendingAction = PendingAction.ADD_SOMEONE;
        changeUIonTransferClicked();
    }

    /**
     * Merges this call with the user's other local call into a conference.
     */
    public void performMerge() {
        Call call = SDKManager.getInstance().getCallAdaptor().getCallByCallId(mCallId);
        Call other = findOtherLocalCall();
        if (call == null || other == null) {
            Log.w(TAG, "performMerge: no two calls to merge");
            return;
        }
        call.conference(other, new LoggingCompletionHandler("merge"));
    }

    /** Puts this call on hold and opens the search to place another call. */
    public void performNewCall() {
        mPendingAction = PendingAction.NONE;
        UICall call = SDKManager.getInstance().getCallAdaptor().getUICallByCallId(mCallId);
        if (call != null && call.getState() == UICallState.ESTABLISHED) {
            SDKManager.getInstance().getCallAdaptor().holdCall(mCallId);
        }
        ScreenSearchUtils.addSearchFragment(getActivity(), false);
    }

    /** Drops the last party added to this conference. */
    public void performDrop() {
        SDKManager.getInstance().getCallAdaptor().dropLastParticipant(mCallId);
    }

    /**
     * Takes the contact chosen in the add-participant search: the call is transferred to it, or
     * (add someone) this call is held and the contact is called, to be merged later. The host
     * passes on OnContactInteractionListener.onCallAddParticipant here.
     */
    public void onCallAddParticipant(ContactData contact) {
        String number = contact != null && contact.mPhones != null && !contact.mPhones.isEmpty()
                ? contact.mPhones.get(0).Number : null;
        PendingAction action = mPendingAction;
        mPendingAction = PendingAction.NONE;
        ScreenSearchUtils.removeSearchFragment(getActivity());
        if (TextUtils.isEmpty(number)) {
            Log.w(TAG, "onCallAddParticipant: the contact has no number");
            return;
        }
        if (action == PendingAction.TRANSFER) {
            Call call = SDKManager.getInstance().getCallAdaptor().getCallByCallId(mCallId);
            if (call != null) {
                call.transfer(number, new LoggingCompletionHandler("transfer"));
            }
        } else {
            SDKManager.getInstance().getCallAdaptor().holdCall(mCallId);
            SDKManager.getInstance().getCallAdaptor().createCall(number, false, false);
        }
    }

    /** Returns another local (not remote) call of the user than this one, or null. */
    private Call findOtherLocalCall() {
        var callAdaptor = SDKManager.getInstance().getCallAdaptor();
        for (UICall item : callAdaptor.getCallItemList()) {
            if (item.getCallId() != mCallId && !item.isRemote()) {
                return callAdaptor.getCallByCallId(item.getCallId());
            }
        }
        return null;
    }

    /** Opens the conference roster over the call screen. */
    private void showRosterFragment() {
        changeUIonConferenceListClicked();
        FragmentManager fm = getChildFragmentManager();
        if (fm.findFragmentByTag(ROSTER_TAG) == null) {
            String meetingName = TextUtils.isEmpty(mMeetingName) ? mContactName.getText().toString() : mMeetingName;
            fm.beginTransaction()
                    .add(R.id.roster_container, RosterFragment.newInstance(mCallId, meetingName), ROSTER_TAG)
                    .commitAllowingStateLoss();
        }
    }

    /** Closes the conference roster. */
    public void removeRosterFragment() {
        Fragment roster = getChildFragmentManager().findFragmentByTag(ROSTER_TAG);
        if (roster != null) {
            getChildFragmentManager().beginTransaction().remove(roster).commitAllowingStateLoss();
        }
    }

    /** True when shared content is shown on a secondary display. */
    public boolean isExternalSharing() {
        return mExternalPresentation != null;
    }

    /**
     * Shows or hides the local video and shared content, which are hidden while they are shown
     * on the secondary display.
     */
    public void updateContents(boolean showVideoLocally, boolean showSharingLocally) {
        if (getView() == null) {
            return;
        }
        View localVideo = getView().findViewById(R.id.video_layout);
        localVideo.setVisibility(showVideoLocally && this instanceof VideoCallFragment ? View.VISIBLE : View.GONE);
        View localSharing = getView().findViewById(R.id.content_sharing_layout);
        localSharing.setVisibility(showSharingLocally && mContentSharingActive ? View.VISIBLE : View.GONE);
    }

    /** Opens the presentation on the first secondary (presentation) display, if one is attached. */
    private void showExternalPresentationIfAny() {
        if (mExternalPresentation != null || getContext() == null) {
            return;
        }
        DisplayManager displayManager = (DisplayManager) getContext().getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = displayManager == null ? new Display[0]
                : displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        if (displays.length > 0) {
            Log.i(TAG, "showExternalPresentationIfAny: display " + displays[0].getDisplayId());
            mExternalPresentation = new ExternalPresentation(this, displays[0]);
            mExternalPresentation.show();
        }
    }

    /**
     * Tells the user once per screen that the call's microphone is muted, unless they asked not to
     * be told again.
     */
    private void showMicrophoneMutedDialogIfNeeded() {
        Call call = SDKManager.getInstance().getCallAdaptor().getCallByCallId(mCallId);
        boolean muted = call != null && call.isAudioMuted();
        mMuteButton.setChecked(muted);
        if (muted && !Utils.getApplicationSharedPreference().getBoolean(DONT_SHOW_MIC_MUTED_KEY, false)
                && getChildFragmentManager().findFragmentByTag(MIC_MUTED_TAG) == null) {
            MicrophoneMutedDialog.newInstance().show(getChildFragmentManager(), MIC_MUTED_TAG);
        }
    }

    @Override
    public void onContactsDataChanged(int callId, int numContacts) {
        // The adaptors keep the last registered screen, which may have left its host by now.
        if (callId != mCallId || !isAdded()) {
            return;
        }
        RosterFragment roster = (RosterFragment) getChildFragmentManager().findFragmentByTag(ROSTER_TAG);
        if (roster != null) {
            roster.onRosterDataChanged(callId);
        }
    }

    @Override
    public void onConferenceActiveTalkersChanged(int callId, String participant) {
        if (callId == mCallId && isAdded()) {
            onConferenceActiveTalkersChanged(participant);
        }
    }

    /**
     * Shows who is talking in this conference, and marks them in the roster.
     */
    public void onConferenceActiveTalkersChanged(String name) {
        if (mActiveTalkerName != null) {
            mActiveTalkerName.setText(name);
            mActiveTalkerLayout.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        }
        RosterFragment roster = (RosterFragment) getChildFragmentManager().findFragmentByTag(ROSTER_TAG);
        if (roster != null) {
            roster.onConferenceActiveTalkersChanged(name);
        }
    }

    @Override
    public void onConferenceSubjectChanged(UICall uiCall, String subject) {
        if (uiCall != null && uiCall.getCallId() == mCallId && !TextUtils.isEmpty(subject)) {
            mMeetingName = subject;
            if (mContactName != null) {
                mContactName.setText(subject);
            }
        }
    }

    @Override
    public void onConferencePasscodeRequired(int callId) {
        if (callId == mCallId && isAdded()) {
            ConferencePasscodeFragment.newInstance(this).show(getChildFragmentManager(), PASSCODE_TAG);
        }
    }

    @Override
    public void onConferencePasscodeRequiredError(int callId, int errorMessage) {
        if (callId != mCallId || !isAdded()) {
            return;
        }
        ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(true);
        dialog.setErrorTitleText(getString(R.string.calls_conference_passcode_title));
        dialog.setErrorText(getString(errorMessage));
        dialog.setDialogInterface(this);
        dialog.show(getChildFragmentManager(), ERROR_TAG);
    }

    /** The passcode dialog was confirmed: the passcode goes to the conference. */
    @Override
    public void onOK(String passcode) {
        SDKManager.getInstance().getConferenceAdaptor().sendPasscode(mCallId, passcode);
    }

    /** The passcode dialog was cancelled: without a passcode the conference can't be entered. */
    @Override
    public void onCancel() {
        endCall();
    }

    /** Retry after a refused passcode: it is asked for again. */
    @Override
    public void onRetry() {
        onConferencePasscodeRequired(mCallId);
    }

    /**
     * Content sharing started in the call: the sharing view shows it, here or on the secondary
     * display.
     */
    @Override
    public void onContentSharingStarted() {
        mContentSharingActive = true;
        if (mExternalPresentation != null && mExternalPresentation.isAttached()) {
            mExternalPresentation.sync();
        } else if (mContentSharingView != null) {
            mContentSharingView.setVisibility(View.VISIBLE);
        }
    }

    /** Content sharing ended: the sharing view is hidden. */
    @Override
    public void onContentSharingEnded() {
        mContentSharingActive = false;
        if (mContentSharingView != null && getView() != null
                && mContentSharingView == getView().findViewById(R.id.content_sharing_layout)) {
            mContentSharingView.setVisibility(View.GONE);
        }
    }

    /**
     * The off-hook button takes a ringing call (the phone goes off hook), else puts the phone back
     * on hook, which ends the call.
     */
    @Override
    public void onOffHookButtonClicked() {
        Call call = SDKManager.getInstance().getCallAdaptor().getCallByCallId(mCallId);
        if (call != null && (call.getState() == CallState.ALERTING || call.getState() == CallState.IGNORED)) {
            SDKManager.getInstance().getCallAdaptor().acceptCall(mCallId);
        } else {
            endCall();
        }
    }

    /** The transducer button moves the call's audio between the speaker and the handset. */
    @Override
    public void onTransducerButtonClicked() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        UIAudioDevice next = Common.getAudioDevice(context) == UIAudioDevice.SPEAKER
                ? UIAudioDevice.HANDSET : UIAudioDevice.SPEAKER;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(next == UIAudioDevice.SPEAKER);
        }
        Common.setAudioDevice(context, next);
        if (transducerButton instanceof ToggleButton) {
            ((ToggleButton) transducerButton).setChecked(next == UIAudioDevice.SPEAKER);
        }
        Log.d(TAG, "onTransducerButtonClicked: audio to " + next);
    }

    /** Logs the outcome of a call action. */
    private static class LoggingCompletionHandler implements CallCompletionHandler {
        private final String mAction;

        LoggingCompletionHandler(String action) {
            mAction = action;
        }

        @Override
        public void onSuccess() {
            Log.d(TAG, mAction + ": done");
        }

        @Override
        public void onError(CallException e) {
            Log.e(TAG, mAction + ": failed: " + e.getError());
        }
    }
}
