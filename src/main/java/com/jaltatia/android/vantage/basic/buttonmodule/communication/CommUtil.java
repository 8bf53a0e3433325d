package com.jaltatia.android.vantage.basic.buttonmodule.communication;

import android.util.Log;

import com.jaltatia.android.vantage.basic.buttonmodule.ButtonModule;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;

/**
 * Utility class for the communication part of the server
 */
public class CommUtil {

    /**
     * Hashing algorithm to be used for key calculation
     */
    public static final String HASH_ALGORITHM = "SHA-256";

    /**
     * 2^32
     */
    public static final String TWO_POW_32 = "4294967296";

    /**
     * 2^32 * 2^100
     */
    public static final String TWO_POW_132 = "5444517870735015415413993718908291383296";

    private static final String TAG = CommUtil.class.getSimpleName();


    /**
     * Bitwise Or of two byte arrays
     */
    static byte[] bitwiseOr(byte[] a, byte[] b) {
        if (a.length < b.length) return bitwiseOr(b, a);

        byte[] r = a.clone();
        for (int i = 0; i < b.length; ++i) r[i] |= b[i];

        return r;
    }


    /**
     * Returns the hardware address of the first non virtual interface that is up and has one
     */
    public static String getMacAddress() {
        StringBuilder mac = new StringBuilder();

        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                if ( !nif.isVirtual() ) {
                    if ( nif.isUp() ) {
                        byte[] macBytes = nif.getHardwareAddress() ;
                        if ( macBytes != null ) {

                            for (int j = 0; j < macBytes.length; j++) {
                                mac.append(String.format("%02X%s", macBytes[j], (j < macBytes.length - 1) ? ":" : ""));
                            }

                            break;
                        }
                    }
                }
            }
        } catch ( SocketException socketException ) {
            Log.d(TAG, "getMacAddress", socketException ) ;
        }

        return mac.toString() ;
    }


    /**
     * Checks if the address is your machine ip address
     */
    static boolean isThisMyIpAddress(InetAddress addr) {
        // Check if the address is a valid special local or loop back
        if (addr.isAnyLocalAddress() || addr.isLoopbackAddress())
            return true;

        // Check if the address is defined on any interface
        try {
            return NetworkInterface.getByInetAddress(addr) != null;
        } catch (SocketException e) {
            return false;
        }
    }


    /**
     * Find local machine IP address
     */
    static void findMyIp(){
        try (final DatagramSocket datagramSocket = new DatagramSocket()) {
            datagramSocket.connect(InetAddress.getByName("8.8.8.8"), 10002);
            ButtonModule.getInstance().setLocalAddress(datagramSocket.getLocalAddress()) ;
        } catch (SocketException|UnknownHostException e) {
            Log.e(TAG, "Failed to load my ip address");
        }
    }


}
