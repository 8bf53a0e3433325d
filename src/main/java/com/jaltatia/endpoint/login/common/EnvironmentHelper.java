/*
 * Classifies the running environment from two integer configuration flags read through
 * ConfigurationManager, which returns their defaults until configuration is initialized.
 */
package com.jaltatia.endpoint.login.common;

import android.util.Log;

public class EnvironmentHelper {
  private static final String LOG_TAG = EnvironmentHelper.class.getSimpleName();

  /**
   * Requires both the server-mode flag and the environment flag to equal 1; any other value,
   * including 0, gives false.
   */
  public static boolean isBroadsoftEnvironment(ConfigurationManager configurationManager) {
    int param3pccServerMode = configurationManager.getParamAsInt(ConfigParametersNames.PARAM_3PCC_SERVER_MODE);
    int enable3pccEnvironmentOperations = configurationManager.getParamAsInt(ConfigParametersNames.ENABLE_3PCC_ENVIRONMENT);
    Log.v(LOG_TAG, "isBroadsoftEnvironment():param3pccServerMode=" + param3pccServerMode + ":enable3pccEnvironmentOperations=" + enable3pccEnvironmentOperations);
    if (param3pccServerMode == 1 && enable3pccEnvironmentOperations == 1) {
      return true;
    }
    return false;
  }

  /**
   * Checks only the environment flag, so every case that passes isBroadsoftEnvironment also passes
   * here.
   */
  public static boolean isOpenSipEnvironment(ConfigurationManager configurationManager) {
    int enable3pccEnvironmentOperations = configurationManager.getParamAsInt(ConfigParametersNames.ENABLE_3PCC_ENVIRONMENT);
    Log.v(LOG_TAG, "isOpenSipEnvironment():enable3pccEnvironmentOperations=" + enable3pccEnvironmentOperations);
    if (enable3pccEnvironmentOperations == 1) {
      return true;
    }
    return false;
  }



}
