package com.jaltatia.endpoint.login.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemProperties;
import android.util.Log;

import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A configuration manager that stores config params locally to get their values synchronously.
 *
 */
public class ConfigurationManager {
  private static final String LOG_TAG = "ConfigurationManager";

  protected Context mContext;

  private HashMap<ConfigParametersNames, ConfigParamObserver> mParameterObserverMap;
  private Map<ConfigParametersNames, List<ContentObserver>> mExternalContentObservers;
  private HashMap<ConfigParametersNames, Object> mParameterMap;
  private Handler mHandler;

  private boolean mConfigInitialized = false;

  private static final String JALTATIA_CONFIGURATIONS_SYSTEM_PROPERTY_KEY = "dev.jaltatia.config.init";
  private static ConfigurationManager sInstance;

  /**
   * Creates the Handler on the calling thread, which needs a Looper. Observer callbacks and the
   * work posted after initialization run on that thread.
   */
  private ConfigurationManager(Context context) {
    mParameterMap = new HashMap<>();
    mParameterObserverMap = new HashMap();
    mExternalContentObservers = new HashMap<>();


    mHandler = new Handler();
    mContext = context;
    // Only the value 1 marks the provider as ready. An unset property reads as 0 and leaves the
    // manager on defaults.
    int configInit = SystemProperties.getInt(JALTATIA_CONFIGURATIONS_SYSTEM_PROPERTY_KEY, 0);
    if (configInit == 1) {
      mConfigInitialized = true;
    } else {
      Log.w(LOG_TAG, "Configuration is not initialized.");
    }
  }

  /**
   * Returns the value for the config param requested
   *  at any time. if the config is not initialized then returns the default value.
   * @param param configuration key
   * @return value of the param
   */
  public Object getParam(ConfigParametersNames param) {
    if (mContext == null) {
      Log.w(LOG_TAG, "getParam():mContext shouldn't be null. Returning Default value.::param=" + param);
      return ConfigParametersNames.getDefaultValueForParam(param);
    }
    // The default is cached so that registersObserversInMap can later re-read this key from the
    // provider and observe it.
    if (!mConfigInitialized) {
      Object defaultValue = ConfigParametersNames.getDefaultValueForParam(param);
      mParameterMap.put(param, defaultValue);
      Log.w(LOG_TAG, "getParam():mContext Configuration is not Initialized. Returning Default value::param=" + param);
      return defaultValue;
    }if (mParameterMap != null && mParameterMap.containsKey(param) && mParameterMap.get(param) != null) {
      return mParameterMap.get(param);
    } else {
      Log.v(LOG_TAG, "getParam():param not found in cache. Fetching from JaltatiaConfiguration. param=" + param);
      if (!mParameterObserverMap.containsKey(param)) {
        ConfigParamObserver observer = new ConfigParamObserver(mHandler, param);
        mContext.getContentResolver().registerContentObserver(JaltatiaConfigurations.getUriFor(param.toString()), false, observer);
        mParameterObserverMap.put(param, observer);
      }

      return  setParamFromConfig(param);
    }
  }

  /**
   * Returns the string value for the config param requested
   *  at any time. if the config is not initialized then returns the default value.
   *
   * @param param configuration key
   * @return string value of the param
   */
  public String getParamAsString(ConfigParametersNames param) {
    // Throws ClassCastException when the parameter's value type is not String.
    return  (String) getParam(param);
  }

  /**
   * Returns the int value for the config param requested
   * at any time. if the config is not initialized then returns the default value.
   *
   * @param param configuration key
   * @return int value of the param
   */
  public int getParamAsInt(ConfigParametersNames param) {
    // Throws ClassCastException when the parameter's default value is not an Integer.
    return  (int) getParam(param);
  }

  /**
   * A convenience method to clean up all the registered Observers and data maps
   */
  public void cleanUp() {
    if (mContext == null) {
      return;
    }
    // The cache is cleared before the resolver check, so a null resolver leaves the observers
    // registered but the cache empty.
    mParameterMap.clear();
    ContentResolver contentResolver = mContext.getContentResolver();
    if (contentResolver == null) {
      return;
    }
    for (ConfigParamObserver observer : mParameterObserverMap.values()) {
      contentResolver.unregisterContentObserver(observer);
    }
    mParameterObserverMap.clear();

    mExternalContentObservers.clear();
  }

  /**
   * Singleton provides instance
   * @return singleton Instance of the configuration manager
   */
  public static synchronized ConfigurationManager getInstance() {
    // Returns null until init has been called with a non-null context.
    return sInstance;
  }

  /**
   * To singleton initiate with context
   * @param context application context
   */
  public static synchronized void init(Context context) {
    if (context == null) {
      return;
    }
    // The first non-null context wins. Later calls keep the existing instance.
    if (sInstance == null) {
      sInstance = new ConfigurationManager(context);
    }
  }

  /**
   * Reads the latest value of the param from Jaltatia Provider and
   * stores it in the local cache
   * @param param requested param
   */
  private Object setParamFromConfig(ConfigParametersNames param) {
    // The provider accessor is chosen by the runtime type of the default value. Integer and
    // Boolean reads fall back to that default, while String reads pass no default.
    Object value;
    Object defaultValue = ConfigParametersNames.getDefaultValueForParam(param);

    if (defaultValue instanceof Integer) {
      value = JaltatiaConfigurations.getParameterAsInt(mContext.getContentResolver(), param.toString(),
          (int) defaultValue);
    } else if (defaultValue instanceof Boolean) {
      Log.w(LOG_TAG, "setParamFromConfig:param=" + param + "::defaultValue=" + defaultValue);
      value = JaltatiaConfigurations.getParameterAsBool(mContext.getContentResolver(), param.toString(),
          (boolean) defaultValue);
    } else if (defaultValue instanceof String) {
      value = JaltatiaConfigurations.getParameter(mContext.getContentResolver(), param.toString());
    } else {
      throw new UnsupportedOperationException("Only Integer, Boolean and String Parameters are supported");
    }

    mParameterMap.put(param, value);

    return value;
  }


  /**
   * Alert the configuration manager that Jaltatia configuration has been initialized.
   * Can be called by Observers from Jaltatia provider
   */
  public void onJaltatiaConfigurationsInitialized() {
    // Runs once. A repeated notification does not re-register observers or re-notify anyone.
    if (mConfigInitialized) {
      Log.w(LOG_TAG, "mConfigInitialized already true. Ignoring.");
      return;
    }
    mConfigInitialized = true;

    // Posted so the re-read and the registrations run on mHandler's thread, the same thread that
    // ConfigParamObserver callbacks use.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        registersObserversInMap();
      }
    });
  }

  /**
   * Sets up observers for parameters that are requested before initialization of
   * the Jaltatia Configuration Provider
   */
  private void registersObserversInMap() {
    // Iterates a copy because setParamFromConfig writes into mParameterMap during the loop.
    HashMap<ConfigParametersNames, Object> parameterMapCopy = new HashMap<>(mParameterMap);
    Iterator iterator = parameterMapCopy.entrySet().iterator();

    // Update values of existing data and register a new observer for each requested
    // configuration key
    while (iterator.hasNext()) {
      HashMap.Entry pair = (HashMap.Entry)iterator.next();
      ConfigParametersNames param = (ConfigParametersNames) pair.getKey();

      // To read latest value from the provider (different from the cached value)
      setParamFromConfig(param);

      if (!mParameterObserverMap.containsKey(param)) {
        ConfigParamObserver observer = new ConfigParamObserver(mHandler, param);
        Uri configUri = JaltatiaConfigurations.getUriFor(param.toString());
        mContext.getContentResolver().registerContentObserver(configUri, false, observer);
        mParameterObserverMap.put(param, observer);
      }
    }

    //  Update External observers for already initialised params.
    HashMap<ConfigParametersNames, List<ContentObserver>> externalContentObsMapCopy = new HashMap<>(mExternalContentObservers);
    Iterator externalContentObserversMapIt = externalContentObsMapCopy.entrySet().iterator();
    while (externalContentObserversMapIt.hasNext()) {
      HashMap.Entry pair = (HashMap.Entry)externalContentObserversMapIt.next();
      ConfigParametersNames param = (ConfigParametersNames) pair.getKey();
      // selfChange is false, so external observers re-read values that until now were defaults.
      notifyExternalContentObserversFor(param,false);
    }
  }

  /**
   * Register external Content Observer for any key
   * @param param configuration key
   * @param observer external ContentObserver
   */
   public void registerContentObserver(ConfigParametersNames param, ContentObserver observer) {
     // if no registered observers found yet for the param
     if (!mParameterObserverMap.containsKey(param)) {
       // initiate a registered observers for parameter from Jaltatia provider by calling getParam
       // TODO: this can be handled in a better way. BUT, leave it for now
       Log.v(LOG_TAG, "registerContentObserver(): Calling getPram() before registering to init remote observer for " + param.name());
       // getParam registers the provider observer whose onChange drives the external
       // notifications. Without it, external observers would never be called.
       getParam(param);
     }
     List<ContentObserver> observers = mExternalContentObservers.get(param);
     if (observers == null) {
       observers = new ArrayList<>();
     }
     // To ensure that the instance wasn't added before
     if (!observers.contains(observer)) {
       observers.add(observer);
     }
     // Put back so that a newly created list is stored. A duplicate observer instance is added
     // only once.
     mExternalContentObservers.put(param, observers);
  }

  /**
   * Removes a registered external Content Observer from the
   * configuration manager
   *
   * @param param configuration key
   * @param observer External ContentObserver
   */
  public void unregisterContentObserver(ConfigParametersNames param,
      ContentObserver observer) {
    // For a parameter with no list, the remove works on a throwaway empty list and has no effect.
    List<ContentObserver> observers = mExternalContentObservers.get(param);
    if (observers == null) {
      observers = new ArrayList<>();
    }
    observers.remove(observer);
  }

  /**
   * Calls each external onChange directly on the current thread, not through the observers' own
   * handlers.
   */
  private void notifyExternalContentObserversFor(ConfigParametersNames configChangedParam, boolean selfChange) {
    // go through the observers for param in external observers and notify
    List<ContentObserver> externalObservers =  mExternalContentObservers.get(configChangedParam);
    Log.i(LOG_TAG, configChangedParam + " changed. Notifying " +
        (externalObservers == null ? "null" : externalObservers.size()) + " observers");

    if (externalObservers != null) {
      for (ContentObserver externalObserver : externalObservers) {
        externalObserver.onChange(selfChange,
            JaltatiaConfigurations.getUriFor(configChangedParam.name()));
        Log.i(LOG_TAG, configChangedParam + " changed. Notifying " + externalObserver);
      }
    }
  }

  /**
   * Content Observer for the Handler in ConfigurationManager. When aconfiguration key is changed
   * it sends onChange to this observer thru the handler to update the configuration value.
   */
  private class ConfigParamObserver extends ContentObserver {
    private ConfigParametersNames mParam;

    public ConfigParamObserver(Handler handler, ConfigParametersNames mParam) {
      super(handler);
      this.mParam = mParam;
    }

    @Override
    public void onChange(boolean selfChange){

      // The cache is refreshed before notifying, so external observers that call getParam see the
      // new value.
      setParamFromConfig(mParam);
      // Values of encrypted parameters are masked in the log.
      if (JaltatiaConfigurations.isParameterEncrypted(mParam.toString())) {
        Log.i(LOG_TAG, "mParam=" + mParam + "::getParam(mParam)=*******");
      } else {
        Log.i(LOG_TAG, "mParam=" + mParam + "::getParam(mParam)=" + getParam(mParam));
      }
      notifyExternalContentObserversFor(mParam, selfChange);
    }
  }

  /** Prints the internal state for dumpsys service
   * @param pw writer to print to
   */
  public void dump(PrintWriter pw) {
    pw.print("\n ConfigurationManager DUMP\n");

    if (mParameterMap != null) {
      pw.print("mParameterMap :: \n");
      Set<ConfigParametersNames> paramsSet = mParameterMap.keySet();
      for (ConfigParametersNames param : paramsSet) {
        pw.print (param.name() + " = " + mParameterMap.get(param) + "\n");
      }
    } else {
      pw.print("\n mParameterMap is NULL\n");
    }

    if (mParameterObserverMap != null) {
      pw.print("\n\n mParameterObserverMap :: \n");
      Set<ConfigParametersNames> paramsSet = mParameterObserverMap.keySet();
      for (ConfigParametersNames param : paramsSet) {
        pw.print (param.name() + " = " + String.valueOf(mParameterObserverMap.get(param)) + "\n");
      }
    } else {
      pw.print("\n mParameterObserverMap is NULL\n");
    }

    if (mExternalContentObservers != null) {
      pw.print("\n\n mExternalContentObservers :: \n");
      Set<ConfigParametersNames> paramsSet = mExternalContentObservers.keySet();
      for (ConfigParametersNames param : paramsSet) {
        pw.print (param.name() + " = " + String.valueOf(mExternalContentObservers.get(param)) + "\n");
      }
    } else {
      pw.print("\n mExternalContentObservers is NULL\n");
    }
  }
}
