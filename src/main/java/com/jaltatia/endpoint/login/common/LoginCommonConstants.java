/*
 * Shared string constants for login: an anonymous user name, package names, a client id, a
 * callback URI and a file path.
 */
package com.jaltatia.endpoint.login.common;

public class LoginCommonConstants {
  public static final String ANONYMOUS_USERNAME = "anonymous";

  public static final String VANTAGE_BASIC_PACKAGE_NAME = "com.jaltatia.android.vantage.basic";
  public static final String EXPERT_CLIENT_PACKAGE_NAME = "com.jaltatia.ept.ExpertClient";

  public static final String CLIENT_ID = "Equinox";
  public static final String CALLBACK_SCHEME = "com.jaltatia.equinox";
  public static final String CALLBACK_AUTHORITY = "callback";
  public static final String CALLBACK_URI = CALLBACK_SCHEME + "://" + CALLBACK_AUTHORITY;

  public static final String AADS_IMAGE_FILE_PATH = "/data/vendor/cp/settings/aadsUserImage";

  public static final String HTTP_USER_AGENT = "Jaltatia/Vantage";
}
