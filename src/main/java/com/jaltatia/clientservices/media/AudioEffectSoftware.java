package com.jaltatia.clientservices.media;

import android.os.Build;

import java.util.Arrays;

/**
 * AudioEffectSoftware is a JNI wrapper for the software audio effects
 * (automatic gain control, echo cancellation, noise suppression).
 */
class AudioEffectSoftware {
	private static final Logger mLog = Logger.getInstance(AudioEffectSoftware.class);
	/**
	 * Tri-state caches: null means the blacklist check has not run yet. After the first call each
	 * one holds the result for the life of the process.
	 */
	private static Boolean isBlackListedForNS = null;
	private static Boolean isBlackListedForAGC = null;
	private static Boolean isBlackListedForEC = null;
	/**
	 * Each entry is matched by exact equality against both Build.MODEL and Build.PRODUCT.
	 */
	private static final String BLACKLISTED_EC_MODELS[] = { "TC55", "MC40N0" };
	private static final String BLACKLISTED_AGC_MODELS[] = { "TC55", "MC40N0" };
	private static final String BLACKLISTED_NS_MODELS[] = { "TC55", "MC40N0" };
	private static final String sZebraMC4Name = "MC40N0";
	private static final String sZebraTC55Name = "TC55";

	/**
	 * Reset to 0 by shutdown(). The constructor passes its argument straight to nativeInit instead
	 * of storing it here.
	 */
	private long mNativeStorage = 0;
	/**
	 * Holds the values last applied successfully. The setters compare against it to decide whether
	 * the native call is needed at all.
	 */
	private VoIPConfigurationAudio mActualConfig = null;

	/**
	 * Creates and initializes the AudioEffect engine
	 * @param nativeStorage is a opaque structure passed to the native layer.
	 * It does nothing in the java code.  It's simply passed to the audio builder to be used by the native side
	 * @param actualConfig is a object that contains both holds pointers to the java side and backpointers
	 * to the native side
	 */
	AudioEffectSoftware(long nativeStorage, VoIPConfigurationAudio actualConfig) {
		mLog.logD("AudioEffectSoftware", "");
		mActualConfig = actualConfig;
		// Must run before any native getter or setter of this instance.
		nativeInit(nativeStorage);

	}

	/**
	 * Closes this audio effect engine and therefore all existing effects of it.
	 */
	public void shutdown() {
		mLog.logD("shutdown", "");
		this.nativeClose();
		mNativeStorage = 0;
	}

	/**
	 * Enables or disables the AGC (Automatic Gain Control). It controls the
	 * volume of the microphone input stream.
	 *
	 * @param mode The AGC mode.
	 * @return True if setting the Automatic Gain Control mode succeeded and
	 *         the device is not blacklisted.
	 */
	public boolean setAutomaticGainControlMode(
			final AutomaticGainControlMode mode) {

		AutomaticGainControlMode modeToSet = mode;
		int status;
		boolean isBlacklisted = false;
		// On a blacklisted device the requested mode is replaced by OFF. Example: a request for a
		// non-OFF mode applies OFF and returns false even though the native call succeeds.
		isBlacklisted = isBlackListedForAutomaticGainControl();
		if (isBlacklisted) {
			modeToSet = AutomaticGainControlMode.OFF;
		}

		AutomaticGainControlMode actualMode = mActualConfig.getTransmitAutomaticGainControlMode();
		// The comparison is against the cached value, not the native engine, and uses enum
		// identity. A match skips the native call and counts as success.
		if (actualMode == modeToSet){
			// don't set if mode is same as the current one
			mLog.logI("setAutomaticGainControlMode", "{0} mode is already configured", modeToSet);
			status = 0;
		}
		else {
			mLog.logD("setAutomaticGainControlMode", "calling nativeSetAutomaticGainControlMode({0})", modeToSet.name());
			status = nativeSetAutomaticGainControlMode(modeToSet.intValue());
			if (status == 0) {
				mLog.logI("setAutomaticGainControlMode", ": {0}", modeToSet);
				// The cache is updated only on status 0. After a failure it keeps the old value,
				// so the next call with the same mode reaches the native layer again.
				mActualConfig.setTransmitAutomaticGainControlMode(modeToSet);
			}
			else {
				mLog.logE("setAutomaticGainControlMode", ": nativeSetAutomaticGainControlMode({0}) = {1}",
						modeToSet.name(), status);
			}
		}
		if (status != 0) {
			return false;
		}
		// Success with a forced OFF still reports false, so the caller learns that the requested
		// mode was not honored.
		return !isBlacklisted;
	}

	/**
	 * Returns the actual Automatic Gain Control mode.
	 *
	 * @return The actual AGC mode.
	 */
	public AutomaticGainControlMode getAutomaticGainControlMode() {
		AutomaticGainControlMode agcMode = null;
		// Single-element array used as an out-parameter that the native call fills.
		int mode[] = new int[1];

		mLog.logD("getAutomaticGainControlMode", "calling nativeGetAutomaticGainControlMode");
		int status = nativeGetAutomaticGainControlMode(mode);
		if (status == 0) {
			agcMode = AutomaticGainControlMode.fromInt(mode[0]);
			mLog.logI("getAutomaticGainControlMode", "= {0}", agcMode);
		}
		else {
			mLog.logE("getAutomaticGainControlMode", "nativeGetAutomaticGainControlMode = {0}", status);
		}
		// Null when the native call returns a nonzero status.
		return agcMode;
	}

	/**
	 * Enables or disables the AGC (Automatic Gain Control). It controls the
	 * AGC configuration on your local input stream if the AGC is enabled.
	 *
	 * @param config The configuration.
	 * @return True if setting the Automatic Gain Control configuration
	 *         succeeded.
	 */
	public boolean setAutomaticGainControlConfiguration(
			final AutomaticGainControlConfiguration config) {

		boolean enableLimiter = config.isLimiterEnabled();
		int targetLevel = config.getTargetLeveldBOv();
		int digitalCompressionGain = config.getDigitalCompressionGaindB();
		int status;

		AutomaticGainControlConfiguration actualConfig = mActualConfig.getAutomaticGainControlConfiguration();
		// Reference comparison: a different object with equal values still goes to the native
		// layer.
		if (actualConfig == config){
			// don't set if configuration is same as the current one
			mLog.logI("setAutomaticGainControlConfiguration",
					"limiterEnable: {0} targetLevel: {1} compressionGain: {2} is already configured", enableLimiter, targetLevel, digitalCompressionGain);
			status = 0;
		}
		else {
			mLog.logD("setAutomaticGainControlConfiguration", "calling nativeSetAutomaticGainControlConfiguration");
			status = nativeSetAutomaticGainControlConfiguration(enableLimiter, targetLevel, digitalCompressionGain);
			if (status == 0) {
				mLog.logI("setAutomaticGainControlConfiguration",
						"limiterEnable: {0} targetLevel: {1} compressionGain: {2})", enableLimiter, targetLevel, digitalCompressionGain);
				mActualConfig.setAutomaticGainControlConfiguration(config);
			}
			else {
				mLog.logE("setAutomaticGainControlConfiguration",
						"limiterEnable: {0} targetLevel: {1} compressionGain: {2}, nativeSetAutomaticGainControlConfiguration = {3}",
						enableLimiter, targetLevel, digitalCompressionGain, status);
			}
		}
		if (status != 0) {
			return false;
		}
		// There is no blacklist check for the AGC configuration, so a native status of 0 always
		// yields true.
		return true;
	}

	/**
	 * Returns the actual Automatic Gain Control configuration.
	 *
	 * @return The actual configuration, see
	 *         {@link AutomaticGainControlConfiguration}.
	 */
	public AutomaticGainControlConfiguration getAutomaticGainControlConfiguration() {
		AutomaticGainControlConfiguration configuration = null;
		boolean enableLimiter[] = new boolean[1];
		int targetLevel[] = new int[1];
		int digitalCompressionGain[]= new int[1];

		mLog.logD("getAutomaticGainControlConfiguration", "calling nativeGetAutomaticGainControlConfiguration");
		int status = nativeGetAutomaticGainControlConfiguration(enableLimiter, targetLevel, digitalCompressionGain);
		if (status == 0) {
			// The arrays are read only on success; otherwise null is returned.
			configuration = new AutomaticGainControlConfiguration(enableLimiter[0], targetLevel[0], digitalCompressionGain[0]);
			mLog.logI("getAutomaticGainControlConfiguration", "= limiterEnable: {0}, targetLevel: {1}, compressionGain: {2}", enableLimiter[0], targetLevel[0], digitalCompressionGain[0]);
		}
		else {
			mLog.logE("getAutomaticGainControlConfiguration", "nativeGetAutomaticGainControlConfiguration = {0}", status);
		}
		return configuration;
	}

	/**
	 * Enables or disables the Echo Cancellation mode. It controls the mode of
	 * the Echo Cancellation.
	 *
	 * @param mode The EC mode.
	 * @return True if setting the Echo Cancellation mode succeeded and the
	 *         device is not blacklisted.
	 */
	public boolean setEchoCancellationMode(EchoCancellationMode mode) {

		EchoCancellationMode modeToSet = mode;
		int status;
		boolean isBlacklisted = false;
		isBlacklisted = isBlackListedForEchoCancellation();
		if (isBlacklisted) {
			modeToSet = EchoCancellationMode.OFF;
		}

		EchoCancellationMode actualMode = mActualConfig.getEchoCancellationMode();
		if (actualMode == modeToSet){
			// don't set if mode is same as the current one
			mLog.logI("setEchoCancellationMode", "{0} mode is already configured", modeToSet.name());
			status = 0;
		}
		else {
			mLog.logD("setEchoCancellationMode", "calling nativeSetEchoCancellationMode({0})", modeToSet.name());
			status = nativeSetEchoCancellationMode(modeToSet.intValue());
			if (status == 0) {
				mLog.logI("setEchoCancellationMode", ": {0}", modeToSet);
				mActualConfig.setEchoCancellationMode(modeToSet);
			}
			else {
				mLog.logE("setEchoCancellationMode", ": nativeSetEchoCancellationMode({0}) = {1}",
						modeToSet.name(), status);
			}
		}
		if (status != 0) {
			return false;
		}
		return !isBlacklisted;
	}

	/**
	 * Returns the actual Echo Cancellation mode.
	 *
	 * @return The actual EC mode, or null if it could not be retrieved.
	 */
	public EchoCancellationMode getEchoCancellationMode() {
		int mode[] = new int[1];
		EchoCancellationMode ecMode = null;

		mLog.logD("getEchoCancellationMode", "calling nativeGetEchoCancellationMode");
		int status = nativeGetEchoCancellationMode(mode);
		if (status == 0) {
			ecMode = EchoCancellationMode.fromInt(mode[0]);
			mLog.logI("getEchoCancellationMode", "= {0}", ecMode);
		}
		else {
			mLog.logE("getEchoCancellationMode", "nativeGetEchoCancellationMode = {0}", status);
		}
		return ecMode;
	}

	/**
	 * Enables or disables the Mobile Echo Cancellation mode. It controls the
	 * mode of the Mobile Echo Cancellation.
	 *
	 * @param mode The mobile EC mode.
	 * @return True if setting the Mobile Echo Cancellation mode succeeded.
	 */
	public boolean setEchoCancellationMobileMode(EchoCancellationMobileMode mode) {
		int status;
		mLog.logD("setEchoCancellationMobileMode", "calling nativeSetEchoCancellationMobileMode({0})", mode.name());
		EchoCancellationMobileMode actualMode = mActualConfig.getEchoCancellationMobileMode();
		// The mobile EC mode has no blacklist override. The requested mode is applied as given.
		if (actualMode == mode){
			// don't set if mode is same as the current one
			mLog.logI("setEchoCancellationMobileMode", "{0} mode is already configured", mode.name());
			status = 0;
		}
		else {
			status = nativeSetEchoCancellationMobileMode(mode.intValue());
			if (status == 0) {
				mLog.logI("setEchoCancellationMobileMode", ": {0}", mode);
				mActualConfig.setEchoCancellationMobileMode(mode);
			}
			else {
				mLog.logE("setEchoCancellationMobileMode", ": nativeSetEchoCancellationMobileMode({0}) = {1}",
						mode.name(), status);
			}
		}
		if (status != 0) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the actual Mobile Echo Cancellation mode.
	 *
	 * @return The actual mobile EC mode.
	 */
	public EchoCancellationMobileMode getEchoCancellationMobileMode() {
		EchoCancellationMobileMode ecMobileMode = null;
		int mode[] = new int[1];
		mLog.logD("getEchoCancellationMobileMode", "calling nativeGetEchoCancellationMobileMode");
		int status = nativeGetEchoCancellationMobileMode(mode);
		if (status == 0) {
			ecMobileMode = EchoCancellationMobileMode.fromInt(mode[0]);
			mLog.logI("getEchoCancellationMobileMode", "= {0}", ecMobileMode);
		}
		else {
			mLog.logE("getEchoCancellationMobileMode", "nativeGetEchoCancellationMobileMode = {0}", status);
		}
		return ecMobileMode;
	}

	/**
	 * Enables or disables the NS (Noise Suppression) mode. It controls the
	 * mode of the NS.
	 *
	 * @param mode The NS mode.
	 * @return True if setting the Noise Suppression mode succeeded and the
	 *         device is not blacklisted.
	 */
	public boolean setNoiseSuppressionMode(NoiseSuppressionMode mode) {
		NoiseSuppressionMode modeToSet = mode;
		int status;
		boolean isBlacklisted = false;
		isBlacklisted = isBlackListedForNoiseSuppression();
		if (isBlacklisted) {
			modeToSet = NoiseSuppressionMode.OFF;
		}

		NoiseSuppressionMode actualMode = mActualConfig.getTransmitNoiseSuppressionMode();
		if (actualMode == modeToSet){
			// don't set if mode is same as the current one
			mLog.logI("setNoiseSuppressionMode", "{0} mode is already configured", modeToSet.name());
			status = 0;
		}
		else {
			mLog.logD("setNoiseSuppressionMode", "calling nativeSetNoiseSuppressionMode({0})", modeToSet.name());
			status = nativeSetNoiseSuppressionMode(modeToSet.intValue());
			if (status == 0) {
				mLog.logI("setNoiseSuppressionMode", ": {0}", modeToSet);
				mActualConfig.setTransmitNoiseSuppressionMode(modeToSet);
			}
			else {
				mLog.logE("setNoiseSuppressionMode", ": nativeSetNoiseSuppressionMode({0}) = {1}",
						modeToSet.name(), status);
			}
		}
		if (status != 0) {
			return false;
		}
		// Returns false for a blacklisted device even when OFF was applied or was already set.
		return !isBlacklisted;
	}

	/**
	 * Returns the actual Noise Suppression mode.
	 *
	 * @return The actual NS mode.
	 */
	public NoiseSuppressionMode getNoiseSuppressionMode() {
		NoiseSuppressionMode nsMode = null;
		int mode[] = new int[1];

		mLog.logD("getNoiseSuppressionMode", "calling nativeGetNoiseSuppressionMode");
		int status = nativeGetNoiseSuppressionMode(mode);
		if (status == 0) {
			nsMode = NoiseSuppressionMode.fromInt(mode[0]);
			mLog.logI("getNoiseSuppressionMode", "= {0}", nsMode);
		}
		else {
			mLog.logE("getNoiseSuppressionMode", "nativeGetNoiseSuppressionMode = {0}", status);
		}
		return nsMode;
	}

	/**
	 * Checks if this device is blacklisted for software Echo Cancellation.
	 * The result is computed once and cached.
	 *
	 * @return True if software Echo Cancellation must not be used.
	 */
	public static boolean isBlackListedForEchoCancellation() {
		// Order of checks: the model list, then the product list, then the MediaServicesInstance
		// platform check. A device on neither list is blacklisted only when IsVantagePlatform()
		// returns true.
		if (isBlackListedForEC == null) {
			boolean blacklisted = false;

			if (Arrays.asList(BLACKLISTED_EC_MODELS).contains(Build.MODEL)) {
				mLog.logI("isBlackListedForEchoCancellation", "{0} is blacklisted for Software Echo Cancellation!", Build.MODEL);
				blacklisted = true;
			} else if (Arrays.asList(BLACKLISTED_EC_MODELS).contains(Build.PRODUCT)) {
				mLog.logI("isBlackListedForEchoCancellation", "{0} is blacklisted for Software Echo Cancellation!", Build.PRODUCT);
				blacklisted = true;
			} else if (!MediaServicesInstance.IsVantagePlatform()) {
				mLog.logI("isBlackListedForEchoCancellation", "{0} {1} can use Software Echo Cancellation.", Build.MODEL, Build.PRODUCT);
				blacklisted = false;
			} else {
				mLog.logI("isBlackListedForEchoCancellation", "{0} {1} is blacklisted for Software Echo Cancellation!", Build.MODEL, Build.PRODUCT);
				blacklisted = true;
			}

			// Cached once, so later calls skip the Build lookups and the platform check and log
			// nothing.
			isBlackListedForEC = new Boolean(blacklisted);
		}
		return (boolean) isBlackListedForEC;
	}

	/**
	 * Checks if this device is blacklisted for software Automatic Gain
	 * Control. The result is computed once and cached.
	 *
	 * @return True if software Automatic Gain Control must not be used.
	 */
	public static boolean isBlackListedForAutomaticGainControl() {
		// Same order of checks and caching as isBlackListedForEchoCancellation, using the AGC
		// list.
		if (isBlackListedForAGC == null) {
			boolean blacklisted = false;
			if (Arrays.asList(BLACKLISTED_AGC_MODELS).contains(Build.MODEL)) {
				mLog.logI("isBlackListedForAutomaticGainControl", "{0} is blacklisted for Software Automatic Gain Control!", Build.MODEL);
				blacklisted = true;
			} else if (Arrays.asList(BLACKLISTED_AGC_MODELS).contains(Build.PRODUCT)) {
				mLog.logI("isBlackListedForAutomaticGainControl", "{0} is blacklisted for Software Automatic Gain Control!", Build.PRODUCT);
				blacklisted = true;
			} else if (!MediaServicesInstance.IsVantagePlatform()) {
				mLog.logI("isBlackListedForAutomaticGainControl", "{0} {1} can use Software Automatic Gain Control.", Build.MODEL, Build.PRODUCT);
				blacklisted = false;
			} else {
				mLog.logI("isBlackListedForAutomaticGainControl", "{0} {1} is blacklisted for Software Automatic Gain Control!", Build.MODEL, Build.PRODUCT);
				blacklisted = true;
			}

			isBlackListedForAGC = new Boolean(blacklisted);
		}
		return (boolean) isBlackListedForAGC;
	}

	/**
	 * Checks if this device is blacklisted for software Noise Suppression.
	 * The result is computed once and cached.
	 *
	 * @return True if software Noise Suppression must not be used.
	 */
	public static boolean isBlackListedForNoiseSuppression() {
		// Same order of checks and caching as isBlackListedForEchoCancellation, using the NS list.
		if (isBlackListedForNS == null) {
			boolean blacklisted = false;

			if (Arrays.asList(BLACKLISTED_NS_MODELS).contains(Build.MODEL)) {
				mLog.logI("isBlackListedForNoiseSuppression", "{0} is blacklisted for Software Noise Suppression!", Build.MODEL);
				blacklisted = true;
			} else if (Arrays.asList(BLACKLISTED_NS_MODELS).contains(Build.PRODUCT)) {
				mLog.logI("isBlackListedForNoiseSuppression", "{0} is blacklisted for Software Noise Suppression!", Build.PRODUCT);
				blacklisted = true;
			} else if (!MediaServicesInstance.IsVantagePlatform()) {
				mLog.logI("isBlackListedForNoiseSuppression", "{0} {1} can use Software Noise Suppression.", Build.MODEL, Build.PRODUCT);
				blacklisted = false;
			} else {
				mLog.logI("isBlackListedForNoiseSuppression", "{0} {1} is blacklisted for Software Noise Suppression!", Build.MODEL, Build.PRODUCT);
				blacklisted = true;
			}

			isBlackListedForNS = new Boolean(blacklisted);
		}
		return (boolean) isBlackListedForNS;
	}

	/**
	 * Gets the Zebra MC4 device name.
	 * 
	 * @return The Zebra MC4 device name.
	 */
	public static String getZebraMC4Name() {
		// These names are also entries in each blacklist array. Changing one without the other
		// makes them disagree.
		return sZebraMC4Name;
	}

	/**
	 * Gets the Zebra TC55 device name.
	 * 
	 * @return The Zebra TC55 device name.
	 */
	public static String getZebraTC55Name() {
		return sZebraTC55Name;
	}

	private native void nativeInit(long nativeStorage);

	private native void nativeClose();

	private native int nativeSetAcousticProfileMode(int mode);
	private native int nativeGetAcousticProfileMode(int mode[]);

	/**
	 * All native setters and getters return 0 on success; any other value is treated as failure.
	 */
	private native int nativeSetAutomaticGainControlMode(int mode);
	private native int nativeGetAutomaticGainControlMode(int mode[]);

	private native int nativeSetAutomaticGainControlConfiguration(boolean enableLimiter, int targetLevel, int digitalCompressionGain);
	private native int nativeGetAutomaticGainControlConfiguration(boolean enableLimiter[], int targetLevel[], int digitalCompressionGain[]);

	private native int nativeSetEchoCancellationMode(int mode);
	private native int nativeGetEchoCancellationMode(int mode[]);

	private native int nativeSetEchoCancellationMobileMode(int mode);
	private native int nativeGetEchoCancellationMobileMode(int mode[]);

	private native int nativeSetNoiseSuppressionMode(int mode);
	private native int nativeGetNoiseSuppressionMode(int mode[]);

}
