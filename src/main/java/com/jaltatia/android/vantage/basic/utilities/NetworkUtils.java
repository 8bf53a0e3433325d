package com.jaltatia.android.vantage.basic.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class NetworkUtils {
    private static final int MIN_PORT_LIMIT = 0;
    private static final int MAX_PORT_LIMIT = 65535;

    private NetworkUtils() {
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isConnectedToNetwork(Context context) {
        return isConnectedToNetwork(getConnectivityManager(context));
    }

    public static boolean isConnectedToNetwork(ConnectivityManager connMgr) {
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // With no active network, this reports connected only on the emulator model "sdk".
        if (networkInfo == null) {
            //networkInfo can be null if emulator has no network settings or
            //some other problem occurs
            return Build.MODEL.equals("sdk");
        } else {
            return networkInfo.isConnected();
        }
    }

    public static boolean isValidPortString(String portClaimed) {
        // Non-numeric or null input makes parseInt throw NumberFormatException, which is reported
        // as false.
        try {
            return isPortWithinValidRange(Integer.parseInt(portClaimed));
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Checks if input string conforms to IPv4 format
     */
    public static boolean isIPv4Address(String dest) {
        if (dest == null || dest.isEmpty()) {
            return false;
        }

        int charCount = StringUtils.charCount(dest, '.');
        if (charCount != 3) { // can not be a IP address if does not consist 4 octets and 3 '.' characters
            return false;
        }
        // Every octet has to be a decimal number in the range [0..255]
        String[] octets = dest.split("\\.", -1);
        for(String octet : octets) {
            if (!isDecimalByte(octet)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Extracts from input string URL IPv6 address as substring without brackets
     * @param dest conforms as the URL part of link: [IPv6Address]:port
     * @return IPv6 address
     */
    public static String extractIpV6Address(String dest) {
        // Drops the first and last characters, so "[::1]" becomes "::1".
        return dest.substring(1, dest.length()-1);
    }

    // helper methods
    private static boolean isDecimalByte(String aStr) {
        // an empty string is no decimal byte and max length is 3 decimal digits
        if (aStr.isEmpty() || aStr.length() > 3) { return false; }

        char oneChar;
        int i;
        for (i=0 ; i<aStr.length() ; i++) {
            oneChar = aStr.charAt(i);
            if (oneChar < '0' || '9' < oneChar) {
                return false; // octet has to consist of only '0' to '9' that are 0..255
            }
        }

        // At most three digits, so parsing cannot overflow. Leading zeros are accepted, so "007"
        // is 7.
        i = Integer.parseInt(aStr);
        return (i>=0 && i<=255);
    }

    /**
     * The valid range is 1..65535; port 0 is rejected.
     */
    public static boolean isPortWithinValidRange(int port) {
        return port > MIN_PORT_LIMIT && port <= MAX_PORT_LIMIT;
    }

}
