package com.jaltatia.clientservices;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jaltatia.clientservices";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "344_0_60_GME_2_18_070_plus_MTCTI_24_09-SNAPSHOT";
  public static final String BUILD_ID = "CPCORE-CSDK569-ANDROID.183";
  public static final String BUILD_VERSION = "344_0_60_GME_2_18_070_plus_MTCTI_24_09-SNAPSHOT";
  public static final String BUILD_DATE = "2020-09-24";
  public static final boolean RELEASE_BUILD = true;
  public static final boolean DESIGNER_BUILD = false;
}
