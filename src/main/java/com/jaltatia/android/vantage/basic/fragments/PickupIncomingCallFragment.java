/*
 * Shows an incoming pickup-call alert as a dialog that the back key and outside touches cannot
 * close, and starts the ringer service unless platform DND is on. The expected order is init, then
 * showing the dialog, which inflates the view and starts ringing, then setParameters, which fills
 * in the caller and called lines, wires the buttons and lets the activity show over the lock
 * screen. removeIncomingCall stops the ringer, hides the alert, dismisses the dialog and marks it
 * dismissed. It clears the lock-screen flag once the call adaptor reports no calls left.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.RingerService;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.adaptors.UICallViewAdaptor;
import com.jaltatia.clientservices.call.feature.CallPickupAlertParameters;

import java.util.Objects;

/**
 * This fragment responsible for Incoming pickup call dialog, which is Dialog from DialogFragment
 */
public class PickupIncomingCallFragment extends DialogFragment {

    private static final String TAG = PickupIncomingCallFragment.class.getSimpleName();

    private View mView;
    private UICallViewAdaptor mCallViewAdaptor = null;
    private PickupIncomingCallInteraction mCallback;
    private PowerManager.WakeLock mScreenLock;
    /**
     * Set to true only in removeIncomingCall and never reset, so isDismissed stays true for the
     * rest of this instance's life.
     */
    private boolean mIsDismissed = false;

    /**
     * Set by init and cast to Activity whenever the lock-screen window flag is added or cleared.
     */
    Context mContext;

    /**
     * Must run before the dialog's buttons are used: the click listeners call mCallback and
     * mCallViewAdaptor without null checks, and removeIncomingCall casts mContext to Activity.
     */
    public void init(Context context, UICallViewAdaptor callViewAdaptor, PickupIncomingCallInteraction back) {
        mContext = context;
        mCallViewAdaptor = callViewAdaptor;
        mCallback = back;
    }

    public PickupIncomingCallFragment() {
        Log.d(TAG, "Incoming call fragment constructor");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Objects.requireNonNull throws NullPointerException if the fragment has no activity when
        // the dialog is created.
        return new Dialog(Objects.requireNonNull(getActivity()), getTheme()){
            @Override
            public void onBackPressed() {
                // do nothing in order to stop dismissing on back pressed
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        mView = inflater.inflate(R.layout.incoming_pickup_call_layout, container, false);
        // Together with the empty onBackPressed, this leaves only the buttons or
        // removeIncomingCall to close the dialog.
        if(getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
            getDialog().setCanceledOnTouchOutside(false);
        }
        // removeIncomingCall checks for this container and hides it again.
        mView.findViewById(R.id.incoming_pickup_call).setVisibility(View.VISIBLE);
        // The ringer runs as RingerService, and removeIncomingCall stops it with stopService on
        // the same component.
        if(!Utils.isPlatformDndOn()) {
            Log.d(TAG, "platform DND is off, start ring tone");
            startPlayRingtone();
        } else {
            Log.d(TAG, "platform DND is on, do not start ringing");
        }
        // Runs after inflation because setupFullscreen does nothing while mView is null.
        setupFullscreen();

        return mView;
    }

    /**
     * Returns whether this fragment was already dismissed
     * @return true if the fragment was dismissed
     */
    public boolean isDismissed() {
        return mIsDismissed;
    }

    /**
     * This method be used to dismiss this fragment and stop playing ringer sound
     */
    public void removeIncomingCall() {
        Log.d(TAG, "removeIncomingCall");
        stopPlayRingtone();
        // Before onCreateView there is no view yet; the fragment is dismissed all the same.
        View incomingCallView = mView == null ? null : mView.findViewById(R.id.incoming_pickup_call);
        // A view without the pickup container makes the method return after stopping the ringer:
        // the dialog stays up and mIsDismissed stays false.
        if(mView != null && incomingCallView == null) {
            Log.d(TAG, "no view to be dismissed");
            return;
        }
        if (incomingCallView != null) {
            incomingCallView.setVisibility(View.GONE);
        }

        mIsDismissed = true;
        dismissAllowingStateLoss();

        // With a null adaptor, or with calls still counted, the lock-screen flag that
        // setParameters added stays on the activity window.
        if (mCallViewAdaptor != null && mCallViewAdaptor.getNumOfCalls() == 0) {
            ((Activity)mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    private void stopPlayRingtone() {
        // Before attach or after detach there is no context, so no start or stop intent is sent.
        if(getContext() == null)
            return;
        final Intent intent = new Intent(getContext(), RingerService.class);
        getContext().stopService(intent);
    }

    private void startPlayRingtone() {
        if(getContext() == null)
            return;
        final Intent intent = new Intent(getContext(), RingerService.class);
        getContext().startService(intent);
    }


    private void setupFullscreen() {
        // immersive sticky layout with hidden navigation bar
        if(mView!=null)
            mView.setSystemUiVisibility(67113730);
    }

    public void setParameters(CallPickupAlertParameters params) {
        Log.d(TAG, "setParameters");
        // Called before onCreateView, it does nothing at all: no text, no button listeners, no
        // lock-screen flag. A caller must call it again once the view exists.
        if(mView == null) {
            Log.d(TAG, "no view yet");
            return;
        }
        View incomingCallView = mView.findViewById(R.id.incoming_pickup_call);
        TextView from = incomingCallView.findViewById(R.id.incoming_dialog_from);
        TextView to = incomingCallView.findViewById(R.id.incoming_dialog_to);

        // A line is written only when its name is non-empty; otherwise the layout's text stays.
        // The number fills the second format argument.
        if (from != null && params.getCallingName() != null && !params.getCallingName().equals("")) {
            from.setText(getString(R.string.pickup_incoming_from_description, params.getCallingName(), params.getCallingNum()));
        }

        if (to != null && params.getCalledName() != null && !params.getCalledName().equals("")) {
            to.setText(getString(R.string.pickup_incoming_to_description, params.getCalledName(), params.getCalledNum()));
        }

        // Listeners are attached here rather than in onCreateView, so the buttons do nothing until
        // setParameters has run with a view.
        setListeners(incomingCallView);

        if (mContext != null && ((Activity) mContext).getWindow() != null) {
            ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }


    }

    private void setListeners(View incomingCallView) { //NOSONAR

        Log.d(TAG, "setListeners");

        incomingCallView.findViewById(R.id.reject_call)
                .setOnClickListener((View view) -> {
                    Log.i(TAG, "Dismiss pickup call");
                    // Reject informs the callback and accept asks the adaptor to pick up; both
                    // paths then call removeIncomingCall, which stops ringing and dismisses the
                    // dialog.
                    mCallback.onPickupCallRejected();
                    removeIncomingCall();
                });

        incomingCallView.findViewById(R.id.accept_audio).setOnClickListener((View view) -> {
            Log.i(TAG, "pickup the call");
            mCallViewAdaptor.pickupCall();
            removeIncomingCall();
        });
    }

    /**
     * Only rejection goes through this callback, because acceptance goes straight to
     * UICallViewAdaptor.pickupCall.
     */
    public interface PickupIncomingCallInteraction {
        void onPickupCallRejected();
    }

}
