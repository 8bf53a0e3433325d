package com.jaltatia.android.vantage.basic.contacts.search.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;

public class SearchUtils {

  private static final String TAG = SearchUtils.class.getSimpleName();

  private static final String LAST_FIRST_NAME = "last, first";

  /**
   *
   * @return true if names should be displayed first name first, false otherwise
   */
  public static boolean isFirstNameFirst() {
    Context context = ElanApplication.getContext();
    String nameFormat = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParamValue(
            ConfigParametersNames.NAME_DISPLAY_ORDER);
    // This is an exact, case-sensitive match, so "Last, First" counts as first name first.
    boolean defaultValue = nameFormat != null && nameFormat.equals(LAST_FIRST_NAME);
    // A stored value of 0 means first name first. Without a stored value, the default comes from
    // config: "last, first" gives 1 (false); anything else, including null, gives 0 (true). With
    // no context, the config default is used on its own.
    return context != null ?
        context.getSharedPreferences("userPref", Context.MODE_PRIVATE).getInt("nameDisplayPref", defaultValue ? 1 : 0) == 0 ? true : false
        : !defaultValue;
  }

  /**
   *
   * @return true if names should be ordered in first name ascending order, false otherwise
   */
  private static boolean shouldSortByFirstName() {
    Context context = ElanApplication.getContext();
    String nameFormat = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParamValue(
            ConfigParametersNames.NAME_SORT_ORDER);
    boolean defaultValue = nameFormat != null && nameFormat.equals(LAST_FIRST_NAME);
    // This works the same way as isFirstNameFirst, but reads "nameSortPref" and NAME_SORT_ORDER.
    return context != null ?
        context.getSharedPreferences("userPref", Context.MODE_PRIVATE).getInt("nameSortPref", defaultValue ? 1 : 0) == 0 ? true : false
        : !defaultValue;
  }

  /**
   * Method that checks whether directory search is enabled
   * @return true if directory search is enabled, false otherwise
   */
  public static boolean isDirectorySearchEnabled() {
    // Only the LDAP flag is logged; the result also counts BroadSoft.
    Log.d(TAG, "Is directory search enabled: " + SDKManager.getInstance().getDeskPhoneServiceAdaptor().
            getConfigBooleanParam(ConfigParametersNames.DIRENABLED_PLATFORM));
    return isLdapSearchEnabled() || isBroadSoftSearchEnabled();
  }

  private static boolean isLdapSearchEnabled() {
    return SDKManager.getInstance().getDeskPhoneServiceAdaptor().
            getConfigBooleanParam(ConfigParametersNames.DIRENABLED_PLATFORM);
  }

  private static boolean isBroadSoftSearchEnabled() {
    return SDKManager.getInstance().getDeskPhoneServiceAdaptor().isOpenSipEnabled();
  }

  /**
   * directoryName must not be null. The first matching rule decides. "ldap" and "broadsoft" must
   * match the whole name, ignoring case, while "jaltatia" may appear anywhere in it. Example: "Jaltatia
   * Aura" is skipped on IP Office or open SIP.
   */
  public static boolean shouldSkipDirectorySearchSection(Context context, String directoryName) {
    if(directoryName.equalsIgnoreCase("ldap") && !isLdapSearchEnabled()) {
      return true;
    } else if (directoryName.toLowerCase().contains("jaltatia") && isNonAuraEnvironment(context)) {
      return true;
    } else if (directoryName.equalsIgnoreCase("broadsoft") && !isBroadSoftSearchEnabled()) {
      return true;
    }
    return false;
  }

  public static boolean isAADSServiceEnabled(){
    // A null or empty server URL both count as disabled.
    return !TextUtils.isEmpty(SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParamValue(ConfigParametersNames.USER_AUTH_FILE_SERVER_URL));
  }

  private static boolean isNonAuraEnvironment(Context context) {
    return Utils.isIpoEnvironment(context) || (Utils.isOpenSipEnvironment(context));
  }




}
