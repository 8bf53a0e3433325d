package com.jaltatia.android.vantage.basic.model;

/**
 * Audio devices the UI can route a call to. The constant names are stored in the
 * "selectedAudioOption" preferences and read by other apps through the transducer content
 * provider, so they must not be renamed.
 */
public enum UIAudioDevice {
    SPEAKER, HANDSET, WIRED_HEADSET, BLUETOOTH_HEADSET, USB_HEADSET
}
