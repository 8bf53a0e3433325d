package com.jaltatia.android.vantage.basic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.UICall;

/**
 * The call status bar, shown by the host while the call screen is minimised: the active call's
 * party and state. Tapping it brings the call screen (R.id.active_call) back.
 */
public class CallStatusFragment extends Fragment {

    private static final String TAG = "CallStatusFragment";
    private static final long REFRESH_INTERVAL_MS = 1000;

    /** True while a call status bar is started and not hidden. */
    private static boolean sCallStatusVisible = false;

    private TextView mName;
    private TextView mState;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
            mHandler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    public static CallStatusFragment newInstance() {
        return new CallStatusFragment();
    }

    /** True while the call status bar is on screen. */
    public static boolean isCallStatusVisible() {
        return sCallStatusVisible;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_status, container, false);
        mName = view.findViewById(R.id.call_status_name);
        mState = view.findViewById(R.id.call_status_state);
        view.setOnClickListener(v -> showCallScreen());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        sCallStatusVisible = !isHidden();
        mHandler.post(mRefreshRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        sCallStatusVisible = false;
        mHandler.removeCallbacks(mRefreshRunnable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        sCallStatusVisible = !hidden && isStarted();
    }

    private boolean isStarted() {
        return getView() != null && isAdded() && isResumed();
    }

    /**
     * Shows the active call's party and the state text of the call screen (or of the call).
     */
    public void refresh() {
        if (mName == null) {
            return;
        }
        int callId = SDKManager.getInstance().getCallAdaptor().getActiveCallId();
        UICall call = callId > 0 ? SDKManager.getInstance().getCallAdaptor().getUICallByCallId(callId) : null;
        if (call == null) {
            mName.setText("");
            mState.setText(R.string.calls_call_ended);
            return;
        }
        String name = call.getRemoteDisplayName();
        mName.setText(TextUtils.isEmpty(name) ? call.getRemoteNumber() : name);
        mState.setText(call.mCallStateView != null ? call.mCallStateView.getText() : call.getState().toString());
    }

    /** Brings the call screen back and closes this bar. */
    private void showCallScreen() {
        if (getActivity() == null) {
            return;
        }
        Log.d(TAG, "showCallScreen");
        View container = getActivity().findViewById(R.id.active_call);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
