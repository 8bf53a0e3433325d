package com.jaltatia.android.vantage.basic.views.interfaces;

import com.jaltatia.android.vantage.basic.model.UIAudioDevice;

/**
 * Device interface used by UI to get data/set actions etc.
 * Interface implementation calls will come from Adaptor presentation layer.
 */
public interface IDeviceViewInterface {
	
	void onDeviceChanged(UIAudioDevice newDevice, boolean userDecision);
}
