package com.jaltatia.android.vantage.basic.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.calendar.utils.JoinMeetingUtils;
import com.jaltatia.android.vantage.basic.calendar.utils.UnifiedPortalUtils;
import com.jaltatia.android.vantage.basic.contacts.search.utils.ScreenSearchUtils;

/**
 * The meeting dialer: the user types the meeting's portal address, the meeting id, a name and
 * the passcode, and joins through {@link JoinMeetingUtils#joinMeetingFromUI}. It covers the
 * activity's join_meeting container and is hidden again on join or cancel.
 */
public class JoinMeetingFragment extends Fragment {

    private static final String TAG = JoinMeetingFragment.class.getSimpleName();

    private EditText mPortalUrl;
    private EditText mMeetingId;
    private EditText mUserName;
    private EditText mPassword;

    /**
     * Creates a new meeting dialer.
     */
    public static JoinMeetingFragment newInstance() {
        return new JoinMeetingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_meeting, container, false);
        mPortalUrl = view.findViewById(R.id.join_meeting_portal_url);
        mMeetingId = view.findViewById(R.id.join_meeting_id);
        mUserName = view.findViewById(R.id.join_meeting_user_name);
        mPassword = view.findViewById(R.id.join_meeting_password);

        // The configured portal is offered; the user may type another meeting address.
        String serverUrl = UnifiedPortalUtils.getUnifiedPortalServerURL();
        if (!TextUtils.isEmpty(serverUrl)) {
            mPortalUrl.setText(serverUrl);
        }
        view.findViewById(R.id.join_meeting_join).setOnClickListener(v -> join());
        view.findViewById(R.id.join_meeting_cancel).setOnClickListener(v -> hide());
        // Touches on the background stay here instead of reaching the screen below.
        view.setOnTouchListener((v, event) -> true);
        return view;
    }

    /**
     * Joins the typed meeting. Nothing happens until a meeting id is typed.
     */
    private void join() {
        String meetingId = mMeetingId.getText().toString().trim();
        if (meetingId.isEmpty()) {
            mMeetingId.setError(getString(R.string.join_meeting_id_missing));
            return;
        }
        String portalUrl = mPortalUrl.getText().toString().trim();
        Log.d(TAG, "join meeting " + meetingId + " at " + portalUrl);
        hide();
        JoinMeetingUtils.joinMeetingFromUI(portalUrl, meetingId,
                mUserName.getText().toString().trim(), mPassword.getText().toString());
    }

    /**
     * Hides the dialer and its keyboard; the typed values stay for the next time it is shown.
     */
    private void hide() {
        if (getView() != null) {
            ScreenSearchUtils.hideKeyboard(getContext(), getView());
        }
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }
}
