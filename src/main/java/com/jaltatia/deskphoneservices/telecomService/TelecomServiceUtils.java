package com.jaltatia.deskphoneservices.telecomService;

import android.content.ComponentName;
import android.content.Context;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.jaltatia.deskphoneservices.Log;

/**
 * Registers and unregisters the app's self-managed Telecom phone account, through which its
 * calls are reported to Android.
 */
public final class TelecomServiceUtils {
    private static final String TAG = TelecomServiceUtils.class.getSimpleName();

    private static final String ACCOUNT_NAME = "DeskPhoneTelecomAccount";

    private TelecomServiceUtils() {
    }

    /** The id and label of the app's phone account. */
    public static String getAccountName() {
        return ACCOUNT_NAME;
    }

    /** The handle of the named phone account, served by {@link TelecomConnectionService}. */
    public static PhoneAccountHandle createPhoneAccountHandle(Context context, String accountName) {
        return new PhoneAccountHandle(new ComponentName(context, TelecomConnectionService.class), accountName);
    }

    /**
     * Registers the named self-managed phone account with Telecom.
     *
     * @throws SecurityException when the app may not manage its own calls
     */
    public static void registerNewPhoneAccount(Context context, String accountName) throws SecurityException {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager == null) {
            Log.e(TAG + ":registerNewPhoneAccount: no TelecomManager");
            return;
        }
        PhoneAccount phoneAccount = PhoneAccount.builder(createPhoneAccountHandle(context, accountName), accountName)
                .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
                .addSupportedUriScheme(PhoneAccount.SCHEME_TEL)
                .addSupportedUriScheme(PhoneAccount.SCHEME_SIP)
                .build();
        telecomManager.registerPhoneAccount(phoneAccount);
        Log.d(TAG + ":registerNewPhoneAccount " + accountName);
    }

    /** Unregisters the named phone account. */
    public static void unregisterPhoneAccount(Context context, String accountName) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager == null) {
            Log.e(TAG + ":unregisterPhoneAccount: no TelecomManager");
            return;
        }
        telecomManager.unregisterPhoneAccount(createPhoneAccountHandle(context, accountName));
        Log.d(TAG + ":unregisterPhoneAccount " + accountName);
    }
}
