/*
 * Handles broadcasts of three kinds: call control requests, requests to join a calendar spaces
 * meeting, and desk phone call-state updates; anything else is logged as invalid. A control
 * request carries a call id and an action name. The name is mapped to an Action value, and the
 * call is looked up through the SDK call adaptor. The action is then applied only if the call
 * exists and, for some actions, is in the right state. A call-state update toggles the desk phone
 * adaptor's spaces-call flag and holds any active call while a meeting is active.
 */
package com.jaltatia.android.vantage.basic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.notifications.CallNotificationFactory;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallState;

import java.net.URL;
import java.util.Arrays;

public class ExternalCallControlReceiver extends BroadcastReceiver {

  public static final String TAG = ExternalCallControlReceiver.class.getSimpleName();

  @Override
  public void onReceive(Context context, Intent intent) {
    Log.d(TAG, "onReceive: " + intent);
    if ("com.jaltatia.android.vantage.basic.action.EXTERNAL_CALL_CONTROL".equals(intent.getAction())) {
      // Both extras must be present, or the intent is dropped without logging.
      if (intent.hasExtra("CallId") && intent.hasExtra("action")) {
        int callId = intent.getIntExtra("CallId", -1);
        String actionString = intent.getStringExtra("action");
        Log.d(TAG, "onReceive: callId=" + callId + " action=" + actionString);
        // valueOf throws on an unknown name, so the name is first matched against every constant.
        // An unknown, null or differently cased string such as "hold" becomes INVALID rather than
        // an exception.
        Action action = Arrays.asList(Action.values()).stream().anyMatch(
            a -> a.toString().equals(actionString)) ? Action.valueOf(actionString) : Action.INVALID;
        // The result may be null; each call-based case checks for that, while END_PICKUP and
        // END_TEAM_CALL never use it.
        Call call = SDKManager.getInstance().getCallAdaptor().getCallByCallId(callId);
        switch (action) {
          case ANSWER:
            // Answering is allowed only while the call is ALERTING. The accept request goes out as
            // an in-process local broadcast rather than a direct adaptor call.
            if (call != null && call.getState() == CallState.ALERTING) {
              Intent answerCall = new Intent("INCOMING_CALL_ACCEPT");
              answerCall.putExtra("CallId", callId);
              answerCall.putExtra("acceptCallback", true);
              LocalBroadcastManager.getInstance(context).sendBroadcast(answerCall);
            } else {
              Log.d(TAG, "onReceive: failed to answer");
            }
            break;

          case END:
            if (call != null) {
              // A call that is still ALERTING is denied rather than ended; in both cases its
              // notification is removed afterwards.
              if (call.getState() == CallState.ALERTING) {
                SDKManager.getInstance().getCallAdaptor().denyCall(callId);
              } else {
                SDKManager.getInstance().getCallAdaptor().endCall(callId);
              }
              CallNotificationFactory.getInstance(context).remove(call.getCallId());

            } else {
              Log.d(TAG, "onReceive: failed to end call");
            }
            break;

          case MUTE:
            if (call != null) {
              // The mute change takes no call id, so the call lookup only gates whether it
              // happens.
              SDKManager.getInstance().getCallAdaptor().changeAudioMuteState(true);
            } else {
              Log.d(TAG, "onReceive: failed to mute call is null");
            }
            break;

          case UNMUTE:
            if (call != null) {
              SDKManager.getInstance().getCallAdaptor().changeAudioMuteState(false);
            } else {
              Log.d(TAG, "onReceive: failed to unmute call is null");
            }
            break;

          case HOLD:
            // Hold is allowed only from ESTABLISHED, and unhold (below) only from HELD; other
            // states are just logged.
            if (call != null && call.getState() == CallState.ESTABLISHED) {
              SDKManager.getInstance().getCallAdaptor().holdCall(callId);
            } else {
              Log.d(TAG, "onReceive: failed to hold call");
            }
            break;

          case UNHOLD:
            if (call != null && call.getState() == CallState.HELD) {
              SDKManager.getInstance().getCallAdaptor().unholdCall(callId);
            } else {
              Log.d(TAG, "onReceive: failed to unhold call");
            }
            break;
          case INVALID:
            Log.e(TAG, "onReceive: got invalid action !!!!");
            break;
          case END_PICKUP:
            Log.i(TAG, "Dismiss pickup call");
            CallNotificationFactory.getInstance(context).cancelPickupNotification();
            break;
          case END_TEAM_CALL:
            Log.i(TAG, "End team call");
            CallNotificationFactory.getInstance(context).cancelTeamCallNotification();
          default:
            break;
        }
      }
    } else if ("com.jaltatia.android.vantage.basic.action.JOIN_CALENDAR_SPACES_MEETING".equals(intent.getAction())) {
      // A missing extra yields null, and then nothing happens.
      final URL spacesUrl = (URL) intent.getSerializableExtra("zangSpaceURL");
      if (spacesUrl != null){
        // The current call is dealt with and system dialogs are closed before the meeting URI is
        // built and launched.
        Utils.handleActiveCallBeforeThirdPartyCall();
        Utils.closeSystemDialogs(context);
        Uri spacesUri = Utils.getSpacesMeetingUri(spacesUrl.toString());
        Log.d(TAG, "spacesUri = " + spacesUri);
        Utils.launchZangSpacesApp(context, spacesUri);
      }
    } else if ("com.jaltatia.android.deskphoneservices.action.CALL_STATE".equals(intent.getAction())) {
      int remoteCallId = intent.getIntExtra("callId", -1);
      // Only an update whose id equals Integer.MAX_VALUE goes on; any other id, including the -1
      // default for a missing extra, returns early.
      if (remoteCallId != Integer.MAX_VALUE) {
        //This receiver handles notification about Jaltatia Spaces Meeting here
        return;
      }
      String callState = intent.getStringExtra("callState");
      if ("ACTIVE".equals(callState)) {
        SDKManager.getInstance().getDeskPhoneServiceAdaptor().setInSpacesCall(true);
        // An id of zero or below is taken as no active call, so nothing is held.
        int currentCallId = SDKManager.getInstance().getCallAdaptor().getActiveCallId();
        if (currentCallId > 0) {
          Log.d(TAG, "put active call on hold as there is an active spaces meeting");
          SDKManager.getInstance().getCallAdaptor().holdCall(currentCallId);
        }
      } else if ("ENDED".equals(callState)) {
        // Only ACTIVE and ENDED change the flag; any other state is ignored.
        SDKManager.getInstance().getDeskPhoneServiceAdaptor().setInSpacesCall(false);
      }
    } else {
      Log.e(TAG, "onReceive: invalid intent" + intent);
    }
  }

  /**
   * Constant names are the exact, case-sensitive strings accepted in the "action" extra. INVALID
   * is what any unmatched string maps to.
   */
  public enum Action {
    ANSWER,
    END,
    END_PICKUP,
    END_TEAM_CALL,
    MUTE,
    UNMUTE,
    HOLD,
    UNHOLD,
    INVALID
  }

}
