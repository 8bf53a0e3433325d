/*
 * Shows a menu of in-call actions for one call. newInstance copies the call's video flag, state
 * string, id and the contact name into the fragment arguments, and onCreate reads them back into
 * fields. onCreateView shows each action only when its private enable check passes, then wires the
 * click handlers. Most handlers select the call through BaseActivity.onItemClicked, ask the
 * ActiveCallFragment in R.id.active_call to do the action, dismiss this menu and remove the call
 * list fragment. The call data is a snapshot taken at creation, and the state string is always
 * compared ignoring case.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.UICall;

/**
 * A simple {@link DialogFragment} subclass.
 *
 */
public class MoreFeaturesFragment extends DialogFragment {

    /**
     * Argument keys used by newInstance to write the bundle and by onCreate to read it.
     */
    private static final String IS_VIDEO = "IsVideo";
    private static final String CALL_STATE = "callState";
    private static final String CONTACT_NAME = "contactName";
    private static final String CALL_ID = "callId";

    /**
     * Compared ignoring case against the string form of the call's state.
     */
    public static final String HELD = "HELD";
    public static final String ESTABLISHED = "ESTABLISHED";

    //UI widgets
    private TextView mCallStateView;


    /**
     * Filled from the arguments in onCreate. mCallState must be non-null before onCreateView and
     * the enable checks run, because they call equalsIgnoreCase on it.
     */
    private boolean mIsVideo;
    private String mCallState;
    private String mContactName;
    private int mCallId;


    /**
     * The framework recreates fragments through a public no-argument constructor, so data travels
     * in the arguments bundle instead.
     */
    public MoreFeaturesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of more features fragment.
     */
    public static MoreFeaturesFragment newInstance(UICall call, String contactName) {
        // Values go into the arguments bundle so they are still there if the fragment is
        // recreated. The state is stored as call.getState().toString(), so a state whose toString
        // is "HELD" matches the HELD constant.
        MoreFeaturesFragment fragment = new MoreFeaturesFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_VIDEO, call.isVideo());
        args.putString(CONTACT_NAME, contactName);
        args.putString(CALL_STATE, call.getState().toString());
        args.putInt(CALL_ID, call.getCallId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: false, null, null and 0.
        if (getArguments() != null) {
            mIsVideo = getArguments().getBoolean(IS_VIDEO);
            mCallState = getArguments().getString(CALL_STATE);
            mContactName = getArguments().getString(CONTACT_NAME);
            mCallId = getArguments().getInt(CALL_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_more_features, container, false);
        TextView mContactNameView = view.findViewById(R.id.contact_name);
        mContactNameView.setText(mContactName.trim());

        // The "more" control from the shared layout is hidden inside this menu.
        view.findViewById(R.id.more).setVisibility(View.GONE);
        
        final TextView featureStartVideo = view.findViewById(R.id.feature_start_video);
        // Start video is shown only for an audio call where video is allowed. For example,
        // mIsVideo false with isVideoEnabled true gives VISIBLE. The next check is the mirror
        // case, so at most one of the two video items is ever visible.
        featureStartVideo.setVisibility(mIsVideo || !isVideoEnabled() ? View.GONE : View.VISIBLE);

        final TextView featureStopVideo = view.findViewById(R.id.feature_stop_video);
        featureStopVideo.setVisibility(mIsVideo && isVideoEnabled() ? View.VISIBLE : View.GONE);

        final TextView featureTransfer = view.findViewById(R.id.feature_transfer);
        featureTransfer.setVisibility(isTransferEnabled() ? View.VISIBLE : View.GONE);

        final TextView featureNewCall = view.findViewById(R.id.feature_new_call);
        // The new call item is shown only when idNewCallEnabled returns true.
        featureNewCall.setVisibility(idNewCallEnabled() ? View.VISIBLE : View.GONE);

        final TextView featureConference = view.findViewById(R.id.feature_conference);
        featureConference.setVisibility(isConferenceEnabled() ? View.VISIBLE : View.GONE);

        final TextView featureMerge = view.findViewById(R.id.feature_merge);
        featureMerge.setVisibility(isMergedEnabled() ? View.VISIBLE : View.GONE);

        final TextView featureDrop = view.findViewById(R.id.feature_drop);
        featureDrop.setVisibility(isDropParticipantEnabled() ? View.VISIBLE : View.GONE);

        mCallStateView = view.findViewById(R.id.call_state);

        TextView endCall = view.findViewById(R.id.end_call);
        // The text and the image button both go through endCall.
        endCall.setOnClickListener(view1 -> endCall());

        ImageButton endCallImage = view.findViewById(R.id.end_call_button);
        endCallImage.setOnClickListener(view1 -> endCall());

        final ToggleButton holdButton = view.findViewById(R.id.control_hold);
        // A ToggleButton flips its checked state before its click listener runs, so isChecked()
        // here is the new hold state that is passed to the activity.
        holdButton.setOnClickListener(view12 -> {
            ((BaseActivity) getActivity()).onHoldButtonPressed(mCallId, holdButton.isChecked());
            MoreFeaturesFragment.this.dismiss();
        });

        // For a held call the label shows the on-hold text in the hold colour, both active
        // indicators are hidden and the hold toggle is removed. For an established call the label
        // is blanked for updateCallState to fill, and the active indicator is shown. Any other
        // state leaves the layout as inflated.
        if(mCallState.equalsIgnoreCase(HELD)){
            mCallStateView.setText(ElanApplication.getContext().getText(R.string.on_hold));
            mCallStateView.setTextColor(ElanApplication.getContext().getResources().getColor(R.color.colorOnHold,null));
            view.findViewById(R.id.active_indication).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.end_active_indication).setVisibility(View.INVISIBLE);
            holdButton.setVisibility(View.GONE);
        }else if(mCallState.equalsIgnoreCase(ESTABLISHED)){
            mCallStateView.setText("");
            mCallStateView.setTextColor(ElanApplication.getContext().getResources().getColor(R.color.colorCallStateText,null));
            view.findViewById(R.id.active_indication).setVisibility(View.VISIBLE);
        }


        // The call is selected in the activity before the ActiveCallFragment is asked to act. If
        // no ActiveCallFragment is present the action is skipped, but the menu is still dismissed
        // and the list still removed. The handlers below follow the same order.
        featureStartVideo.setOnClickListener(view13 -> {
            ((BaseActivity)getActivity()).onItemClicked(mCallId);
            ActiveCallFragment activeCallFragment = (ActiveCallFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.active_call);
            if (null != activeCallFragment) {
                activeCallFragment.performStartVideo();
            }
            MoreFeaturesFragment.this.dismiss();
            ((BaseActivity)getActivity()).removeCallListFragment();
        });

        featureStopVideo.setOnClickListener(view14 -> {
            ((BaseActivity)getActivity()).onItemClicked(mCallId);
            ActiveCallFragment activeCallFragment = (ActiveCallFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.active_call);
            if (null != activeCallFragment) {
                activeCallFragment.performStopVideo();
            }
            MoreFeaturesFragment.this.dismiss();
            ((BaseActivity)getActivity()).removeCallListFragment();
        });

        featureTransfer.setOnClickListener(view15 -> {
            ((BaseActivity)getActivity()).onItemClicked(mCallId);

            ActiveCallFragment activeCallFragment = (ActiveCallFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.active_call);
            if (null != activeCallFragment) {
                activeCallFragment.performTransfer();
            }
            MoreFeaturesFragment.this.dismiss();
            ((BaseActivity)getActivity()).removeCallListFragment();
        });

        featureMerge.setOnClickListener(view16 -> {
            ((BaseActivity)getActivity()).onItemClicked(mCallId);
            ActiveCallFragment activeCallFragment = (ActiveCallFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.active_call);
            if (null != activeCallFragment) {
                activeCallFragment.performMerge();
            }
            MoreFeaturesFragment.this.dismiss();
            ((BaseActivity)getActivity()).removeCallListFragment();
        });

        featureConference.setOnClickListener(view17 -> {
            ((BaseActivity)getActivity()).onItemClicked(mCallId);
            ActiveCallFragment activeCallFragment = (ActiveCallFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.active_call);
            if (null != activeCallFragment) {
                activeCallFragment.performAddSomeone();
            }
            MoreFeaturesFragment.this.dismiss();
            ((BaseActivity)getActivity()).removeCallListFragment();
        });

        // Unlike the other actions, this one does not select the call, and it dismisses the menu
        // and removes the list before performNewCall runs.
        featureNewCall.setOnClickListener(view18 -> {
            ActiveCallFragment activeCallFragment = (ActiveCallFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.active_call);
            MoreFeaturesFragment.this.dismiss();
            ((BaseActivity)getActivity()).removeCallListFragment();
            if (null != activeCallFragment) {
                activeCallFragment.performNewCall();
            }
        });

        featureDrop.setOnClickListener(view19 -> {
            ((BaseActivity)getActivity()).onItemClicked(mCallId);
            ActiveCallFragment activeCallFragment = (ActiveCallFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.active_call);
            if (null != activeCallFragment) {
                activeCallFragment.performDrop();
            }
            MoreFeaturesFragment.this.dismiss();
            ((BaseActivity)getActivity()).removeCallListFragment();
        });

        return view;
    }

    /**
     * Ends the call by id through the SDK call adaptor, then closes the menu and the call list.
     */
    private void endCall() {
        SDKManager.getInstance().getCallAdaptor().endCall(mCallId);
        MoreFeaturesFragment.this.dismiss();
        ((BaseActivity)getActivity()).removeCallListFragment();
    }

    /**
     * Transfer needs transfer enabled on the desk phone service, a call that is not a conference,
     * and a state other than REMOTE_ALERTING.
     */
    private boolean isTransferEnabled() {
        boolean isRemoteAlerting = mCallState.equalsIgnoreCase("REMOTE_ALERTING");
        return SDKManager.getInstance().getDeskPhoneServiceAdaptor().isTransferEnabled() &&
                !SDKManager.getInstance().getCallAdaptor().isConference(mCallId) &&
                !isRemoteAlerting;
    }

    /**
     * All four conditions must hold: the camera is supported, the call is not a CM conference, it
     * is not held, and it is not an IP Office conference.
     */
    private boolean isVideoEnabled(){
        //video is not offered for CM conference calls, held calls and IP Office conference calls
        boolean isHeld = mCallState.equalsIgnoreCase(HELD);
        return Utils.isCameraSupported() &&
                !SDKManager.getInstance().getCallAdaptor().isCMConferenceCall(mCallId) &&
                !isHeld &&
                !SDKManager.getInstance().getCallAdaptor().isIPOConference(mCallId);
    }

    /**
     * New call is hidden while the far end is alerting or when Utils.isHotlineEnabled() is true.
     */
    private boolean idNewCallEnabled(){
        return !mCallState.equalsIgnoreCase("REMOTE_ALERTING") && !Utils.isHotlineEnabled();
    }

    /**
     * Requires conference enabled, a state other than REMOTE_ALERTING, and the ENABLE_IPOFFICE
     * config parameter false.
     */
    private boolean isConferenceEnabled(){
        boolean isRemoteAlerting = mCallState.equalsIgnoreCase("REMOTE_ALERTING");
        return SDKManager.getInstance().getDeskPhoneServiceAdaptor().isConferenceEnabled() &&
                !isRemoteAlerting &&
                //conference is disabled when IP Office is enabled
                !SDKManager.getInstance().getDeskPhoneServiceAdaptor().getConfigBooleanParam(ConfigParametersNames.ENABLE_IPOFFICE);
    }

    /**
     * Requires conference enabled, a call that is not held, and a call count other than one. For
     * example, 2 calls show merge and 1 call hides it. A count of 0 also passes the last check.
     */
    private boolean isMergedEnabled(){
        boolean isHeld = mCallState.equalsIgnoreCase(HELD);
        return SDKManager.getInstance().getDeskPhoneServiceAdaptor().isConferenceEnabled() &&
                !isHeld &&
                SDKManager.getInstance().getCallAdaptor().getNumOfCalls() != 1;
    }

    /**
     * Copies the text of the given view into the state label only while the stored state is
     * ESTABLISHED. mCallStateView is assigned in onCreateView, so this must not be called before
     * that.
     */
    public void updateCallState(TextView tv){
        if (mCallState.equalsIgnoreCase(ESTABLISHED)) {
            mCallStateView.setText(tv.getText());
        }
    }

    /**
     * Visibility of the drop item depends entirely on the call adaptor's answer for this call id.
     */
    private boolean isDropParticipantEnabled(){
        return SDKManager.getInstance().getCallAdaptor().isDropLastParticipantEnabled(mCallId);
    }

}
