/*
 * Maps a CallData's category, and whether it came from a paired device, to an icon resource and a
 * spoken description. It also strips a phone number string down to plain digits or its user part.
 */
package com.jaltatia.android.vantage.basic.utilities;

import android.content.res.Resources;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.model.CallData;

public class CallStateUtils {

    /**
     * Paired calls use the sync icon set and the rest use the recents set. In each set, any
     * category other than INCOMING or OUTGOING gets the missed icon.
     */
    public static int getCallStateIconResources(CallData callData) {

        if (callData.isFromPaired) {
            if (callData.mCategory == CallData.CallCategory.INCOMING) {
                return R.drawable.ic_sync_incoming_grey;
            } else if (callData.mCategory == CallData.CallCategory.OUTGOING) {
                return R.drawable.ic_sync_outgoing_grey;
            } else {
                return R.drawable.ic_sync_missed;
            }
        } else {
            if (callData.mCategory == CallData.CallCategory.INCOMING) {
                return R.drawable.ic_recents_incoming_dark_24;
            } else if (callData.mCategory == CallData.CallCategory.OUTGOING) {
                return R.drawable.ic_recents_outgoing_dark_24;
            } else {
                return R.drawable.ic_recents_missed_24;
            }
        }
    }

    public static boolean isMissedCall(CallData callData) {
        // A null callData counts as not missed.
        return callData != null && callData.mCategory == CallData.CallCategory.MISSED;
    }

    /**
     * Examples: "1234@host" gives "1234", and "+15551234" gives "15551234". If there is an '@',
     * everything before it is kept as is, so "+1@host" keeps its '+'. Null gives an empty string.
     */
    public static String getPlainPhoneNumber(String phoneNumber) {

        if (phoneNumber != null) {
            if (phoneNumber.contains("@")) {
                return phoneNumber.substring(0, phoneNumber.indexOf("@"));
            } else {
                return phoneNumber.replaceAll("[+]", "");
            }
        } else return "";
    }

    /**
     * Paired calls get a space and the mobile label appended to the direction description. Others
     * get the direction description alone. As with the icons, unmatched categories are described
     * as missed.
     */
    public static String getCallStateStringDesc(CallData callData, Resources resources) {

        StringBuilder stringBuilder = new StringBuilder();

        String mobile = resources.getString(R.string.contact_details_mobile);

        if (callData.isFromPaired) {
            if (callData.mCategory == CallData.CallCategory.INCOMING) {
                return stringBuilder.append(resources.getString(R.string.incoming_content_description)).append(" ").append(mobile).toString();
            } else if (callData.mCategory == CallData.CallCategory.OUTGOING) {
                return stringBuilder.append(resources.getString(R.string.outgoing_content_description)).append(" ").append(mobile).toString();
            } else {
                return stringBuilder.append(resources.getString(R.string.missed_content_description)).append(" ").append(mobile).toString();
            }
        } else {
            if (callData.mCategory == CallData.CallCategory.INCOMING) {
                return resources.getString(R.string.incoming_content_description);
            } else if (callData.mCategory == CallData.CallCategory.OUTGOING) {
                return resources.getString(R.string.outgoing_content_description);
            } else {
                return resources.getString(R.string.missed_content_description);
            }
        }
    }

}
