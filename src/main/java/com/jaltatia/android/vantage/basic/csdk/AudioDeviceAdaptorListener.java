/*
 * Callback interface that receives the current UIAudioDevice and a fromUser flag.
 */
package com.jaltatia.android.vantage.basic.csdk;

import com.jaltatia.android.vantage.basic.model.UIAudioDevice;

public interface AudioDeviceAdaptorListener {
  void onDeviceChanged(UIAudioDevice currentDevice, boolean fromUser);
}
