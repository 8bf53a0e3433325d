package com.jaltatia.clientservices.media;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;

/**
 * Defines methods for retrieving information about the audio devices which are
 * connected to this device. Most methods are specific to a selected audio
 * device.
 */
public class AndroidAudioManager {
	protected static final Logger mLog = Logger.getInstance(AndroidDeviceManager.class);
	/**
	 * May be null. Then no AudioManager is ever obtained and all methods fall back to their
	 * defaults.
	 */
	protected Context mContext = null;
	protected AudioManager mAudioManager = null;

	/**
	 * Constructs an association of this class with the passed context.
	 * 
	 * @param context The application's context.
	 */
	public AndroidAudioManager(Context context) {
		mLog.logD("AndroidAudioManager", "");
		mContext = context;
	}

	/**
	 * Lazily initializes the Audio Manager.
	 *
	 * @return True if the Audio Manager is available.
	 */
	protected boolean audioManagerExists() {
		// Returns the cached manager, or false when there is no context. A null context turns
		// every wrapper below into a no-op that returns its default.
		if ((mAudioManager != null) || (mContext == null)) {
			return (mAudioManager != null);
		}
		
		if (mAudioManager == null) {
			// The lookup is retried on each call while getSystemService keeps returning null, and
			// the warning is logged each time.
			mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
			if (mAudioManager == null) {
				mLog.logW("audioManagerExists", "AudioManager failed to initialize");
			}
		}
		return (mAudioManager != null);
	}

	/**
	 * Checks whether a bluetooth headset is connected and the audio is capable
	 * of using it even when no call is active.
	 * 
	 * @return True if Bluetooth audio is capable of working.
	 */
	public boolean isBluetoothScoAvailableOffCall() {
		if (audioManagerExists()) {
			return mAudioManager.isBluetoothScoAvailableOffCall();
		} else {
			return false;
		}
	}

	/**
	 * Sets the audio mode.
	 * 
	 * @param iMode The audio mode.
	 * *       The other possible values are:<br />
	 * *       <ul>
	 * *       <li><code>MODE_CURRENT</code></li>
	 * *       <li><code>MODE_INVALID</code></li>
	 * *       <li><code>MODE_IN_COMMUNICATION</code></li>
	 * *       <li><code>MODE_RINGTONE</code></li>
	 * *       </ul>
	 */
	public void setMode(int iMode) {
		if (audioManagerExists()) {
			mAudioManager.setMode(iMode);
		}
	}

	/**
	 * Gets the supported audio mode.
	 * 
	 * @return The supported audio mode.
	 *         The other possible values are:<br />
	 *         <ul>
	 *         <li><code>MODE_CURRENT</code></li>
	 *         <li><code>MODE_INVALID</code></li>
	 *         <li><code>MODE_IN_COMMUNICATION</code></li>
	 *         <li><code>MODE_NORMAL</code></li>
	 *         <li><code>MODE_RINGTONE</code></li>
	 *         </ul>
	 */
	public int getMode() {
		if (audioManagerExists()) {
			return mAudioManager.getMode();
		} else {
			// 0 is AudioManager.MODE_NORMAL, so callers cannot tell "no manager" apart from normal
			// mode.
			return 0;
		}
	}

	/**
	 * Checks whether a wired headset is connected to the device.
	 * 
	 * @return True if a wired headset is connected to the device.
	 */
	public boolean isWiredHeadsetOn() {
		if (audioManagerExists()) {
			return mAudioManager.isWiredHeadsetOn();
		} else {
			return false;
		}
	}

	/**
	 * Sets/resets the speakerphone use.
	 * 
	 * @param on True sets the speakerphone on; false sets it off.
	 */
	public void setSpeakerphoneOn(boolean on) {
		if (audioManagerExists()) {
			mAudioManager.setSpeakerphoneOn(on);
		}
	}

	/**
	 * Checks if the speakerphone is on.
	 * 
	 * @return True if the speakerphone is on.
	 */
	public boolean isSpeakerphoneOn() {
		if (audioManagerExists()) {
			return mAudioManager.isSpeakerphoneOn();
		} else {
			return false;
		}
	}

	/**
	 * Starts Bluetooth SCO audio connection in case of a Bluetooth headset is
	 * connected. Note that the connection is established asynchronously and the
	 * application is notified of a successful or failed connection via
	 * broadcast intent ACTION_SCO_AUDIO_STATE_CHANGED.
	 * The SCO audio link can not be used while the Telecom API controls audio switching.
	 */
	public void startBluetoothSco() {
		// In this class isTelecomModeEnabled() is always false, so only audioManagerExists() gates
		// the call. A subclass that overrides it turns SCO start and stop into no-ops.
		if (audioManagerExists() && !isTelecomModeEnabled()) {
			mAudioManager.startBluetoothSco();
		}
	}

	/**
	 * Stops Bluetooth SCO audio connection with Bluetooth headset.
	 * The SCO audio link can not be used while the Telecom API controls audio switching.
	 */
	public void stopBluetoothSco() {
		if (audioManagerExists() && !isTelecomModeEnabled()) {
			mAudioManager.stopBluetoothSco();
		}
	}

	/**
	 * Enables or disables the existing Bluetooth SCO audio connection with a
	 * Bluetooth headset.
	 * 
	 * @param on True enables the connection; false disables it.
	 */
	public void setBluetoothScoOn(boolean on) {
		// Unlike start and stop, this is not gated by isTelecomModeEnabled().
		if (audioManagerExists()) {
			mAudioManager.setBluetoothScoOn(on);
		}
	}

	/**
	 * Checks whether communication via Bluetooth SCO is on or off.
	 * 
	 * @return True if communication via Bluetooth SCO is on.
	 */
	public boolean isBluetoothScoOn() {
		if (audioManagerExists()) {
			return mAudioManager.isBluetoothScoOn();
		} else {
			return false;
		}
	}

	/**
	 * Retrieves the current audio parameters.
	 * 
	 * @param keys The key of the parameter for retrieval.
	 * @return The corresponding parameter value as specified in the key.
	 */
	public String getParameters(String keys) {
		if (audioManagerExists()) {
			return mAudioManager.getParameters(keys);
		} else {
			// An empty string stands for "no manager", not for an empty parameter value.
			return "";
		}
	}

	/**
	 * Sets the audio parameters.
	 * 
	 * @param keysAndValues The key-value pair.
	 */
	public void setParameters(String keysAndValues) {
		if (audioManagerExists()) {
			mAudioManager.setParameters(keysAndValues);
		}
	}

	/**
	 * Not supported on this platform; only logs an error.
	 *
	 * @param callback
	 *            An {@link AudioDeviceCallback}.
	 * @param handler
	 *            A {@link Handler}.
	 */
	public void registerAudioDeviceCallback(
			AudioDeviceCallback callback, Handler handler) {
		mLog.logE("registerAudioDeviceCallback", "doesn't work in this platform");
	}

	/**
	 * Not supported on this platform; only logs an error.
	 *
	 * @param callback
	 *            An {@link AudioDeviceCallback}.
	 */
	public void unregisterAudioDeviceCallback(
			AudioDeviceCallback callback) {
		mLog.logE("unregisterAudioDeviceCallback", "doesn't work in this platform");
	}

	/**
	 * Not supported on this platform; logs an error.
	 *
	 * @param flags
	 *            Specifies what input and output device information is
	 *            to be queried.
	 * @return Always null.
	 */
	public AudioDeviceInfo[] getDevices(int flags) {
		mLog.logE("getDevices", "doesn't work in this platform");
		// Callers must handle a null array; no device list is ever returned.
		return null;
	}

	/**
	 * Has the telecom API control routing capabilities enabled?
	 *
	 * @return True if the telecom API should handle audio routing capabilities.
	 */
	protected boolean isTelecomModeEnabled() {
		// Overriding this to return true disables startBluetoothSco and stopBluetoothSco.
		return false;
	}
}
