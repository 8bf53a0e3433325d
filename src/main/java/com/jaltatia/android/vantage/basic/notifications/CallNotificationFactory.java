/*
 * Builds, posts and removes heads-up call notifications on one high-importance channel. A single
 * instance, created once with the application context, registers the channel in its constructor,
 * so the channel exists before any notify call. Each show method formats the parties with party(),
 * builds the shared notification with builder(), adds one or two buttons from action() and posts
 * it under an id. Incoming calls get an id per call, while pickup and team-call alerts each reuse
 * one fixed id, so a newer alert of those kinds replaces the older one. Each button sends a
 * broadcast carrying a call id and an action word.
 */
package com.jaltatia.android.vantage.basic.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.clientservices.call.feature.CallPickupAlertParameters;
import com.jaltatia.clientservices.call.feature.TeamButton;
import com.jaltatia.clientservices.call.feature.TeamButtonIncomingCall;

/**
 * Raises and removes the heads-up notifications of calls: an incoming call, a call to pick up
 * and a team-button call. Their actions are broadcasts to ExternalCallControlReceiver.
 */
public class CallNotificationFactory {

    private static final String TAG = CallNotificationFactory.class.getSimpleName();

    /**
     * The broadcast action every notification button sends. action() also sets the package, so the
     * broadcast reaches only components of this app.
     */
    private static final String EXTERNAL_CALL_CONTROL = "com.jaltatia.android.vantage.basic.action.EXTERNAL_CALL_CONTROL";
    private static final String EXTRA_CALL_ID = "CallId";
    private static final String EXTRA_ACTION = "action";
    private static final String CHANNEL_ID = "VantageConnectChannelIdCalls";

    /**
     * An incoming call's notification id is this base plus the call id, so call 5 gives 0x1005.
     * showIncomingCallNotification and remove must form the same sum. The sum stays clear of the
     * fixed pickup and team ids below only for call ids under 0x1000.
     */
    private static final int CALL_NOTIFICATION_BASE_ID = 0x1000;
    private static final int PICKUP_NOTIFICATION_ID = 0x2000;
    private static final int TEAM_CALL_NOTIFICATION_ID = 0x2001;

    /**
     * Set once by getInstance and kept for the life of the process. getInstance is synchronized,
     * so two threads cannot each create an instance.
     */
    private static CallNotificationFactory sInstance;

    private final Context mContext;
    private final NotificationManager mNotificationManager;

    /**
     * Returns the one factory, created on first use with the application context.
     */
    public static synchronized CallNotificationFactory getInstance(Context context) {
        if (sInstance == null) {
            // Holding the application context rather than the caller's means this long-lived
            // instance keeps no activity alive.
            sInstance = new CallNotificationFactory(context.getApplicationContext());
        }
        return sInstance;
    }

    private CallNotificationFactory(Context context) {
        mContext = context;
        mNotificationManager = context.getSystemService(NotificationManager.class);
        // IMPORTANCE_HIGH is what lets this channel's notifications pop up as heads-up alerts.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.call_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
        channel.setShowBadge(false);
        mNotificationManager.createNotificationChannel(channel);
    }

    /**
     * Shows a heads-up notification of a ringing call, with answer and end actions.
     */
    public void showIncomingCallNotification(int callId, String remoteName, String remoteNumber) {
        Log.d(TAG, "showIncomingCallNotification: callId=" + callId);
        Notification notification = builder(R.string.call_notification_incoming_title, party(remoteName, remoteNumber),
                android.R.drawable.sym_call_incoming)
                .addAction(action(callId, "ANSWER", R.string.call_notification_answer))
                .addAction(action(callId, "END", R.string.call_notification_end))
                .build();
        // Posting again with the same call id replaces that call's notification rather than adding
        // a second one.
        mNotificationManager.notify(CALL_NOTIFICATION_BASE_ID + callId, notification);
    }

    /**
     * Removes the notification of the call.
     */
    public void remove(int callId) {
        Log.d(TAG, "remove: callId=" + callId);
        mNotificationManager.cancel(CALL_NOTIFICATION_BASE_ID + callId);
    }

    /**
     * Shows a heads-up notification of a call to pick up, unless the alert names neither party.
     */
    public void showPickUpHeadsUpNotificationIfNeeded(CallPickupAlertParameters parameters) {
        if (parameters == null) {
            return;
        }
        String from = party(parameters.getCallingName(), parameters.getCallingNum());
        String to = party(parameters.getCalledName(), parameters.getCalledNum());
        // The alert is dropped only when both sides are empty. If just one side is empty, it is
        // still shown, with that side of the from/to text blank.
        if (TextUtils.isEmpty(from) && TextUtils.isEmpty(to)) {
            Log.d(TAG, "showPickUpHeadsUpNotificationIfNeeded: no parties, not shown");
            return;
        }
        // The dismiss button carries -1 as its call id because a pickup alert is not tied to one
        // of this app's calls.
        Notification notification = builder(R.string.call_notification_pickup_title,
                mContext.getString(R.string.call_notification_from_to, from, to), android.R.drawable.sym_call_incoming)
                .addAction(action(-1, "END_PICKUP", R.string.call_notification_dismiss))
                .build();
        // The fixed id means a new pickup alert replaces any earlier one, and
        // cancelPickupNotification removes it by the same id.
        mNotificationManager.notify(PICKUP_NOTIFICATION_ID, notification);
    }

    /** Removes the pickup notification. */
    public void cancelPickupNotification() {
        mNotificationManager.cancel(PICKUP_NOTIFICATION_ID);
    }

    /**
     * Shows a heads-up notification of a call ringing on a team button's extension.
     */
    public void showTeamCallNotification(TeamButton teamButton, TeamButtonIncomingCall incomingCall) {
        String from = party(incomingCall.getCallingName(), incomingCall.getCallingNumber());
        String to = party(incomingCall.getCalledName(), incomingCall.getCalledNumber());
        // When the incoming call names no called party, the team button owner's extension fills
        // the "to" side.
        if (TextUtils.isEmpty(to)) {
            to = teamButton.getOwnerExtension();
        }
        Log.d(TAG, "showTeamCallNotification: " + teamButton.getOwnerExtension());
        Notification notification = builder(R.string.call_notification_team_title,
                mContext.getString(R.string.call_notification_from_to, from, to), android.R.drawable.sym_call_incoming)
                .addAction(action(-1, "END_TEAM_CALL", R.string.call_notification_dismiss))
                .build();
        mNotificationManager.notify(TEAM_CALL_NOTIFICATION_ID, notification);
    }

    /** Removes the team-call notification. */
    public void cancelTeamCallNotification() {
        mNotificationManager.cancel(TEAM_CALL_NOTIFICATION_ID);
    }

    /** A call-category notification that opens the app when touched. */
    private Notification.Builder builder(int titleId, String text, int iconId) {
        // setAutoCancel makes the notification disappear once the user touches it.
        Notification.Builder builder = new Notification.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(iconId)
                .setContentTitle(mContext.getString(titleId))
                .setContentText(text)
                .setCategory(Notification.CATEGORY_CALL)
                .setAutoCancel(true);
        // The launch intent is null when the package has no launcher activity. The notification is
        // then still posted, but touching it opens nothing.
        Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (launch != null) {
            // Every notification uses request code 0 for the same launch intent, so they all share
            // one PendingIntent, refreshed by FLAG_UPDATE_CURRENT.
            builder.setContentIntent(PendingIntent.getActivity(mContext, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return builder;
    }

    /** An action that broadcasts the external call-control action for the call. */
    private Notification.Action action(int callId, String action, int labelId) {
        Intent intent = new Intent(EXTERNAL_CALL_CONTROL);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(EXTRA_CALL_ID, callId);
        intent.putExtra(EXTRA_ACTION, action);
        // PendingIntents whose intents differ only in extras count as the same, so the request
        // code keeps each button apart. For example, call 3's ANSWER and END buttons get 93 plus
        // different hashes. Without it, FLAG_UPDATE_CURRENT would overwrite one button's extras
        // with another's. Overflow of the int sum simply wraps.
        int requestCode = (callId * 31 + action.hashCode());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return new Notification.Action.Builder(null, mContext.getString(labelId), pendingIntent).build();
    }

    /** "name (number)", the one that is set, or "". */
    private static String party(String name, String number) {
        // For example, ("Ann", "201") gives "Ann (201)", (null, "201") gives "201", and two empty
        // values give "".
        boolean hasName = !TextUtils.isEmpty(name);
        boolean hasNumber = !TextUtils.isEmpty(number);
        if (hasName && hasNumber) {
            return name + " (" + number + ")";
        }
        return hasName ? name : (hasNumber ? number : "");
    }
}
