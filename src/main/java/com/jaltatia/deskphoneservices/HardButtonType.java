package com.jaltatia.deskphoneservices;

import android.view.KeyEvent;

/**
 * The desk phone's hard keys that the app acts on; they reach it as media button events.
 */
public enum HardButtonType {
    /** The handset hook switch. */
    HOOK(KeyEvent.KEYCODE_HEADSETHOOK);

    private final int mKeyCode;

    HardButtonType(int keyCode) {
        mKeyCode = keyCode;
    }

    /** Returns the key code the button sends. */
    public int getKeyCode() {
        return mKeyCode;
    }

    /** Returns the button that sends the given key code, or null for any other key. */
    public static HardButtonType fromKeyCode(int keyCode) {
        for (HardButtonType type : values()) {
            if (type.mKeyCode == keyCode) {
                return type;
            }
        }
        return null;
    }
}
