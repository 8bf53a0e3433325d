/*
 * Reacts to pickup-alert callbacks from the call view adaptor; the constructor registers this
 * object as that adaptor's view interface, so received and removed alerts arrive here. A received
 * alert that carries any caller or callee info may raise a heads-up notification, wake the screen
 * and bring the main activity forward, then shows or updates a single tagged pickup fragment. A
 * removed alert cancels the notification, tells the tagged fragment to drop the call and releases
 * the wake lock taken on receipt. The wake lock and the fragment tag are the state shared between
 * these two paths.
 */
package com.jaltatia.android.vantage.basic.views.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.activities.ActivityUtils;
import com.jaltatia.android.vantage.basic.adaptors.UICallViewAdaptor;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.fragments.PickupIncomingCallFragment;
import com.jaltatia.android.vantage.basic.notifications.CallNotificationFactory;
import com.jaltatia.android.vantage.basic.views.interfaces.IPickupCallViewInterface;
import com.jaltatia.clientservices.call.feature.CallPickupAlertParameters;

import java.util.Objects;

/**
 * Class handles UI event when a call pickup invite is sent
 */
public class PickupCallStateEventHandler implements IPickupCallViewInterface, PickupIncomingCallFragment.PickupIncomingCallInteraction {

    private final static String TAG = PickupCallStateEventHandler.class.getSimpleName();
    private static final String INCOMING_PICKUP_CALL_TAG = "IncomingPickupCallTag";
    private final Context mContext;
    private FragmentManager mFm = null;
    private UICallViewAdaptor mCallViewAdaptor = null;
    private PowerManager.WakeLock mScreenLock;
    /**
     * Bound to the looper of the constructing thread; it is used to run setParameters in a later
     * message on that looper rather than inside the current call.
     */
    private final Handler mHandler = new Handler(Looper.myLooper());

    public PickupCallStateEventHandler(FragmentManager fm, UICallViewAdaptor callViewAdaptor, Context context) {
        mFm = fm;
        mCallViewAdaptor = callViewAdaptor;
        // Registration happens here, so alert callbacks can reach this object as soon as it is
        // constructed.
        mCallViewAdaptor.setViewInterface(this);
        mContext = context;
    }

    @Override
    public void onIncomingPickupCallReceived(CallPickupAlertParameters alertParameters) {
        // The heads-up notification is raised only while a spaces call is active and the main
        // activity is hidden; the fragment below is still shown for every alert that has some
        // caller or callee info.
        if (SDKManager.getInstance().getDeskPhoneServiceAdaptor().isInSpacesCall() && !ElanApplication.isMainActivityVisible()) {
            CallNotificationFactory.getInstance(mContext).showPickUpHeadsUpNotificationIfNeeded(alertParameters);
        }
        // An alert is dropped only when all four fields (calling number, calling name, called
        // number and called name) are null or empty; one non-empty field is enough to present it.
        if (((alertParameters.getCallingNum() == null || alertParameters.getCallingNum().isEmpty()) &&
                (alertParameters.getCallingName() == null || alertParameters.getCallingName().isEmpty()))
                && ((alertParameters.getCalledNum() == null || alertParameters.getCalledNum().isEmpty()) &&
                (alertParameters.getCalledName() == null || alertParameters.getCalledName().isEmpty()))) {
            Log.d(TAG, "No From/To info for pickup allerting. Alerting will not be presented.");
        } else {
            // Waking and foregrounding happen only when the main activity is hidden and no spaces
            // call is active, which is exactly the case where the heads-up notification above was
            // not raised.
            if (!ElanApplication.isMainActivityVisible() && !SDKManager.getInstance().getDeskPhoneServiceAdaptor().isInSpacesCall()) {
                ActivityUtils.bringMainActivityToFront(mContext);
                PowerManager powerManager = (PowerManager) Objects.requireNonNull(ElanApplication.getContext()).getSystemService(Context.POWER_SERVICE);
                Log.d(TAG, "!PowerManager.isInteractive() => " + !powerManager.isInteractive());
                // A lock left from an earlier alert is released before its reference is replaced,
                // so it is not left held.
                if (mScreenLock != null && mScreenLock.isHeld())
                    mScreenLock.release();
                mScreenLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                                PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "com.jaltatia.android.vantage.basic:" + TAG);
                if (mScreenLock != null) {
                    if (mScreenLock.isHeld())
                        mScreenLock.release();
                    // The timeout bounds the wake: the lock lapses after 600,000 ms even if no
                    // removal callback releases it.
                    mScreenLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                }
            }
            showIncomingPickupCallUI(alertParameters);
        }
    }

    @Override
    public void onIncomingPickupCallRemoved(CallPickupAlertParameters alertParameters) {
        CallNotificationFactory.getInstance(mContext).cancelPickupNotification();
        // Looked up by tag because the fragment is created lazily in showIncomingPickupCallUI;
        // null means no pickup UI is currently present.
        PickupIncomingCallFragment fragment = (PickupIncomingCallFragment) mFm.findFragmentByTag(INCOMING_PICKUP_CALL_TAG);
        if (fragment != null ) {
            fragment.removeIncomingCall();
        }
        if (mScreenLock != null && mScreenLock.isHeld()) {
            mScreenLock.release();
        }
    }

    @Override
    public void onPickupCallRejected() {
        Log.d(TAG, "Pickup call was rejected.");
    }

    private void showIncomingPickupCallUI(CallPickupAlertParameters alertParameters) {
        Log.d(TAG, "showIncomingPickupCallUI");
        PickupIncomingCallFragment fragment = (PickupIncomingCallFragment) mFm.findFragmentByTag(INCOMING_PICKUP_CALL_TAG);

        //fragment might have been dismissed but not removed from the fragment manager
        if ((fragment != null) && (fragment.isDismissed())) {
            FragmentTransaction transaction = mFm.beginTransaction();
            transaction.remove(fragment);
            // commitNow removes the fragment synchronously, so the lookup that follows sees the
            // removal and a fresh fragment is created below.
            transaction.commitNow();

            fragment = (PickupIncomingCallFragment) mFm.findFragmentByTag(INCOMING_PICKUP_CALL_TAG);
        }

        if (fragment == null) {
            Log.d(TAG, "showIncomingPickupCallUI new PickupIncomingCallFragment");
            PickupIncomingCallFragment newFragment = new PickupIncomingCallFragment();
            // init gives the fragment the context, the adaptor and this handler as its interaction
            // listener.
            newFragment.init(mContext, mCallViewAdaptor, this);

            FragmentTransaction transaction = mFm.beginTransaction();
            transaction.add(newFragment, INCOMING_PICKUP_CALL_TAG);
            // State loss is allowed so that an alert arriving after the activity state has been
            // saved still adds the fragment.
            transaction.commitAllowingStateLoss();
            // Parameters are applied in a posted runnable rather than right after the commit,
            // which lets the asynchronous add run first; setParam stores the new fragment in the
            // runnable's field and returns the runnable for posting.
            mHandler.post(
                    new Runnable(){
                        PickupIncomingCallFragment mFragment;

                        Runnable setParam(PickupIncomingCallFragment fragment){
                            mFragment = fragment;
                            return this;
                        }
                        @Override
                        public void run() {
                            mFragment.setParameters(alertParameters);
                        }
                    }.setParam(newFragment));
        } else {
            Log.d(TAG, "showIncomingCallUI: existing PickupIncomingCallFragment");
            // An existing fragment is reused and only receives the new alert parameters.
            fragment.setParameters(alertParameters);
        }
    }
}
