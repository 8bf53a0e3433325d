/*
 * Builds a dialog that asks whether to accept an incoming button module connection from the given
 * MAC address, and returns it unshown for the caller to display. Each button passes a decision to
 * the pending handler. Each button also removes the MAC's entry from connectionDialogs, so the
 * caller's map of open dialogs empties as the user answers.
 */
package com.jaltatia.android.vantage.basic.views;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ButtonServer;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.HandshakeUtil;

import java.util.Map;

public class DialogUtil {


    public static AlertDialog createConnectionDialog(Context context, String mac, String model, ButtonServer.ConnectionHandler handler, SharedPreferences sharedPreferences, boolean rememberDevice, Map<String, AlertDialog> connectionDialogs) {

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is not cancelable, so back or an outside tap cannot close it before the
        // handler gets a decision and the map entry is removed.
        dialog.setCancelable(false);
        dialog.setTitle(context.getString(R.string.connection_dialog_title, model));
        dialog.setMessage(context.getString(R.string.connection_dialog_message, mac));
        dialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                context.getString(R.string.button_module_settings_forget_paired_device_confirmation_button),
                (localDialog, localIndex) -> {
                    HandshakeUtil.acceptConnection(handler, false);
                    // With rememberDevice set, the MAC is saved as allowed, so this choice lasts,
                    // while the neutral button accepts only this once.
                    if (rememberDevice) {
                        HandshakeUtil.saveAllowedButtonModuleConnection(sharedPreferences, mac);
                    }
                    connectionDialogs.remove(mac);
                    localDialog.dismiss();
                });
        dialog.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                context.getString(R.string.button_module_settings_forget_paired_device_cancel_button),
                (localDialog, localIndex) -> {
                    handler.deny();
                    connectionDialogs.remove(mac);
                    localDialog.dismiss();
                });
        // The accept-once button exists only when remembering is offered; otherwise the positive
        // button already accepts without saving anything.
        if (rememberDevice) {
            dialog.setButton(
                    AlertDialog.BUTTON_NEUTRAL,
                    context.getString(R.string.connection_dialog_button_just_once),
                    (localDialog, localIndex) -> {
                        HandshakeUtil.acceptConnection(handler, false);
                        localDialog.dismiss();
                        connectionDialogs.remove(mac);
                    });
        }

        return dialog;
    }

}
