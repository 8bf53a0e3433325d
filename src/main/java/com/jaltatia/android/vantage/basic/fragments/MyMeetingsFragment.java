/*
 * Shows a dialog of meeting options anchored at the bottom of the screen: start the user's own
 * meeting by audio or video, join a meeting, open the portal, or cancel. Meeting name, number, PIN
 * and portal URL are read from the SDK unified portal adaptor. Every option dismisses the dialog
 * first and then acts, so the follow-up screen or call runs after the dialog is closed.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.calendar.parsing.PhoneNumberUtil;
import com.jaltatia.android.vantage.basic.calendar.utils.JoinMeetingUtils;
import com.jaltatia.android.vantage.basic.calendar.utils.UnifiedPortalUtils;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;

public class MyMeetingsFragment extends DialogFragment {

    /**
     * Tag for the debug and error logs written in handleGotoPortal.
     */
    private static final String TAG = JoinMeetingUtils.class.getSimpleName();

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment MyMeetingsFragment.
     */
    public static MyMeetingsFragment newInstance() {
        MyMeetingsFragment fragment = new MyMeetingsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_meetings, container, false);
        TextView myMeetingTextField = view.findViewById(R.id.my_meeting_id);
        String myMeetingIDText = SDKManager.getInstance().getUnifiedPortalAdaptor().getMyMeetingName();
        // The own-meeting section is made visible, and its buttons wired, only when a meeting name
        // exists and the layout has the id field.
        if (myMeetingIDText != null && myMeetingTextField != null) {
            myMeetingTextField.setText(myMeetingIDText);
            view.findViewById(R.id.start_my_meeting_layout).setVisibility(View.VISIBLE);
            ImageButton callAudioButton = view.findViewById(R.id.call_audio);

            String serverUrl = UnifiedPortalUtils.getUnifiedPortalServerURL();
            // The audio button appears only when the server URL is non-empty and
            // JoinMeetingUtils.shouldMakeSipCall accepts it. The video button's visibility is not
            // changed here.
            if (serverUrl != null && !serverUrl.isEmpty() && JoinMeetingUtils.shouldMakeSipCall(serverUrl)) {
                callAudioButton.setVisibility(View.VISIBLE);
            } else {
                callAudioButton.setVisibility(View.GONE);
            }
            callAudioButton.setOnClickListener(v -> makeCall(false));
            ImageButton callVideoButton = view.findViewById(R.id.call_video);
            callVideoButton.setOnClickListener(v -> makeCall(true));
        }

        //Join Meeting
        LinearLayout joinMeetingLayout = view.findViewById(R.id.join_meeting_layout);
        // Dismisses first, then adds or shows the join fragment in the activity.
        joinMeetingLayout.setOnClickListener(v -> {
            dismiss();
            showJoinMeetingFragment();
        });

        //Goto Portal
        String url = SDKManager.getInstance().getUnifiedPortalAdaptor().getPortalUrl();
        // The portal row is made visible and clickable only for a non-empty portal URL.
        if (!TextUtils.isEmpty(url)) {
            LinearLayout gotoPortalLayout = view.findViewById(R.id.goto_portal_layout);
            gotoPortalLayout.setVisibility(View.VISIBLE);
            gotoPortalLayout.setOnClickListener(v -> {
                dismiss();
                handleGotoPortal();
            });
        }

        //Cancel
        TextView cancelButton = view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(v -> dismiss());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog window is configured here in onResume: it is pinned to the bottom-left, 950
        // wide when Utils.isK155() is true and otherwise full width, with height wrapping its
        // content.
        Window dialog = getDialog().getWindow();
        dialog.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        dialog.setLayout(Utils.isK155() ? 950 : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Meeting name, number and PIN are read again at click time rather than taken from the view.
     * Video joins through JoinMeetingUtils with the portal server URL. Audio dials the normalized
     * meeting number as a non-video call and passes the PIN.
     */
    private void makeCall(boolean isVideoCall) {
        dismiss();
        String myMeetingID = SDKManager.getInstance().getUnifiedPortalAdaptor().getMyMeetingName();
        String myMeetingNumber = SDKManager.getInstance().getUnifiedPortalAdaptor().getMyMeetingNumber();
        String myMeetingPwd = SDKManager.getInstance().getUnifiedPortalAdaptor().getMyMeetingAcceessPIN();
        if (isVideoCall) {
            JoinMeetingUtils.joinMeetingFromUI(UnifiedPortalUtils.getUnifiedPortalServerURL(), myMeetingNumber, myMeetingID, myMeetingPwd);
        } else {
            String normalized = PhoneNumberUtil.normalizeNumber(myMeetingNumber);
            SDKManager.getInstance().getCallAdaptor().createCall(normalized, false, false, myMeetingPwd);
        }
    }

    /**
     * Reuses the JoinMeetingFragment already in R.id.join_meeting if one exists. Otherwise it adds
     * a new one tagged with its class simple name.
     */
    private void showJoinMeetingFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        JoinMeetingFragment joinMeetingFragment = (JoinMeetingFragment) fragmentManager.findFragmentById(R.id.join_meeting);
        if (joinMeetingFragment == null) {
            // Add fragment to activity
            JoinMeetingFragment fragment = JoinMeetingFragment.newInstance();
            fragmentTransaction.add(R.id.join_meeting, fragment, fragment.getClass().getSimpleName());
        } else {
            fragmentTransaction.show(joinMeetingFragment);
            // The fragment's root view is also set visible, because showing the fragment alone
            // does not change that view's own visibility.
            joinMeetingFragment.getView().setVisibility(View.VISIBLE);
        }
        fragmentTransaction.commit();
    }

    /**
     * Re-reads the portal URL when clicked and opens it with an ACTION_VIEW intent. If no app can
     * handle the URL, the error is logged and nothing else happens.
     */
    private void handleGotoPortal() {
        String url = SDKManager.getInstance().getUnifiedPortalAdaptor().getPortalUrl();
        Log.d(TAG, "Launch portal with : " + url);
        if (!TextUtils.isEmpty(url)) {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
