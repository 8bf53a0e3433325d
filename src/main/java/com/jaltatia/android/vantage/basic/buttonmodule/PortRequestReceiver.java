/*
 * Answers any broadcast it receives by launching the activity that handles the port-response
 * action. The button module connection port, read from the desk phone service configuration, goes
 * along as a string extra. If no installed activity handles that action, it only logs.
 */
package com.jaltatia.android.vantage.basic.buttonmodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;

public class PortRequestReceiver extends BroadcastReceiver {
    private static final String TAG = PortRequestReceiver.class.getSimpleName();

    public PortRequestReceiver() {
    }

    /**
     * Receive a port request and answer it by starting the port response activity with the button module connection port
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent2 = new Intent("com.jaltatia.vantageremote.portresponse") ;
        // resolveActivity returns null when no activity matches, so startActivity is never reached
        // and cannot throw ActivityNotFoundException.
        if (intent2.resolveActivity(context.getPackageManager()) != null) {
            String port = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParam(ConfigParametersNames.BUTTON_MODULE_CONNECTION_PORT, true);
            intent2.putExtra("com.jaltatia.vantageremote.portresponse.value" , port);
            // Required because the Context handed to a receiver is not an Activity.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2) ;
        } else {
            Log.d(TAG, "PORT_RESPONSE_INTENT not sent");
        }
    }
}
