/*
 * Singleton that ties together the button module controller, network service discovery
 * broadcasting and a set of listeners. init must run first: it stores the context, opens private
 * preferences, initialises the controller and registers receivers for port requests and login
 * state changes. Callbacks from the controller and the NSD server arrive through the implemented
 * listener interfaces and are fanned out to every registered ButtonModuleListener. Discovery
 * broadcasting is time-limited: starting it posts a runnable that stops it after 60 seconds, and
 * the start time stamp drives the countdown. The discovery name comes from preferences, with a
 * default built from device build properties and the MAC address.
 */
package com.jaltatia.android.vantage.basic.buttonmodule;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.jaltatia.android.vantage.basic.buttonmodule.communication.ButtonServer;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.CommUtil;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ConnectedDevice;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.NSDServer;
import com.jaltatia.android.vantage.basic.buttonmodule.controller.ButtonModuleController;
import com.jaltatia.android.vantage.basic.buttonmodule.controller.ButtonModuleControllerInterface;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.ButtonModuleError;
import com.jaltatia.clientservices.user.User;

import java.net.InetAddress;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ButtonModule implements ButtonModuleInterface, ButtonModuleController.ButtonModuleControllerListener, NSDServer.NSDServiceListener {

  public static final String PORT_RESPONSE_INTENT_EXTRA_VALUE = "com.jaltatia.vantageremote.portresponse.value";

  public static final String REMOTE_BUTTON_MODULE_APP_PCKG_ID = "com.jaltatia.vantageremote";
  public static final String PORT_RESPONSE_INTENT_ACTION = "com.jaltatia.vantageremote.portresponse";
  public static final String PORT_REQUEST_INTENT_ACTION = "com.jaltatia.vantageremote.portrequest";
  private static final String VANTAGE_MODEL_K165 = "K165";
  public static final String BUTTON_MODULE_SHARED_PREFS_NAME = "button_module_preferences";
  private static final String NETWORK_DISCOVERY_NAME_KEY = "button_module_nds_name_key";
  private static final String TAG = ButtonModule.class.getSimpleName();
  private static ButtonModule instance;
  /**
   * Built once when the class loads, from Build.MODEL, getModelName() and CommUtil.getMacAddress()
   * joined by spaces. This is why getModelName is static.
   */
  private static final String DEFAULT_NETWORK_DISCOVERY_NAME = Build.MODEL + " " + getModelName() + " " +
          CommUtil.getMacAddress();
  /**
   * Null until setLocalAddress is called; getLocalAddress returns it unchanged.
   */
  public InetAddress localAddress;

  private ButtonModule() {
  }

  /**
   * Creates the instance lazily under the class lock, so concurrent first calls share one object.
   * Callers get the interface type only.
   */
  public static synchronized ButtonModuleInterface getInstance() {
    if (instance == null) {
      instance = new ButtonModule();
    }
    return instance;
  }

  /**
   * 60 000 ms, or 60 s. It is used both as the auto-stop delay and as the base of the
   * remaining-seconds countdown.
   */
  private static final int NETWORK_DISCOVERY_INTERVAL_MILLISECONDS = 60000;

  private Context context;
  private SharedPreferences preferences;
  private NSDServer nsdServer = new NSDServer();
  private boolean isEnabled = false;
  /**
   * -1 means no broadcast timer is running; otherwise it holds the wall-clock millis of the last
   * startNetworkDiscovery.
   */
  private long nsdStartedTimeStamp = -1;
  /**
   * A no-argument Handler binds to the looper of the thread that constructs it, which is the
   * thread that first calls getInstance. That thread needs a Looper, and the auto-stop runnable
   * runs on it.
   */
  private final Handler handler = new Handler();
  /**
   * Kept in a single field so that removeCallbacks cancels exactly the runnable that
   * startNetworkDiscovery posted.
   */
  private final Runnable stopNsdServiceRunnable = this::stopNetworkDiscovery;
  /**
   * Copy-on-write set: listeners may add or remove themselves during a notification loop without a
   * ConcurrentModificationException, and adding the same listener twice keeps one entry.
   */
  private final Set<ButtonModuleListener> buttonModuleListeners = new CopyOnWriteArraySet<>();
  /**
   * Obtained with this object as its listener while the singleton is being constructed, before
   * init supplies a context.
   */
  private ButtonModuleControllerInterface buttonModuleController =
          ButtonModuleController.getInstance(this);

  /**
   * Must run before startNetworkDiscovery, getNetworkDiscoveryName or setNetworkDiscoveryName,
   * because those depend on context or preferences being set here.
   */
  @Override
  public void init(Context context) {
    this.context = context;
    this.preferences = context.getSharedPreferences(BUTTON_MODULE_SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    this.buttonModuleController.init(context, preferences);
    this.registerBroadcastReceivers();
  }

  /**
   * Each call creates and registers new receiver instances; none are unregistered in this class.
   */
  private void registerBroadcastReceivers() {
    this.registerPortRequestReceiver(context);
    this.registerLoginStateReceiver(context);
  }

  private void registerLoginStateReceiver(Context context) {
    LoginStateReceiver loginStateReceiver = new LoginStateReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(LoginStateReceiver.JALTATIA_LOGIN_STATE_CHANGED);
    context.registerReceiver(loginStateReceiver, intentFilter);
  }

  private void registerPortRequestReceiver(Context context) {
    PortRequestReceiver portRequestReceiver = new PortRequestReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(PORT_REQUEST_INTENT_ACTION);
    context.registerReceiver(portRequestReceiver, intentFilter);
  }

  private User user;

  /**
   * The controller is updated before listeners are told. Listeners receive the previous user (null
   * on the first call) and the new one, and the field is replaced only afterwards.
   */
  @Override
  public void setUser(User user) {
    Log.d(TAG, "setUser: " + user);

    buttonModuleController.changeUser(user);
    notifyOnButtonModuleUserChanged(this.user, user);
    this.user = user;
  }

  @Override
  public void setUserData(String username, String usernameExtension, String token) {
    Log.d(TAG, "setUsernameExtension: " + username + " - " + usernameExtension);
    buttonModuleController.setUserData(username, usernameExtension, token);
  }

  @Override
  public void setMaximalActiveCallsLimit(int maximalActiveCallsLimit) {
    buttonModuleController.setMaximalActiveCallsLimit(maximalActiveCallsLimit);
  }

  /**
   * A call with the current value returns early, so start or stop and the notifications run only
   * on a real change. Disabling also stops discovery broadcasting.
   */
  @Override
  public void setEnabled(boolean enabled) {
    Log.d(TAG, "setEnabled: " + enabled);
    if (enabled == isEnabled) {
      Log.d(TAG, "isEnabled already " + enabled);
      return;
    }

    this.isEnabled = enabled;
    if (enabled) {
      buttonModuleController.start();
      notifyOnButtonModuleEnabled();
    } else {
      buttonModuleController.stop();
      stopNetworkDiscovery();
      notifyOnButtonModuleDisabled();
    }
  }

  @Override
  public boolean isEnabled() {
    return isEnabled;
  }

  /**
   * Restarts cleanly: any running broadcast and its pending auto-stop are cancelled first, so at
   * most one timer is pending. The listener is re-added because stopNetworkDiscovery removed it.
   */
  @Override
  public void startNetworkDiscovery() {
    if (context == null) {
      throw new IllegalStateException("There is no Application Context. Maybe you forgot to initialise ButtonModule.");
    }
    stopNetworkDiscovery(); // if it is active before.
    nsdServer.addListener(this);
    nsdServer.startBroadcastingService(context, getNetworkDiscoveryName());
    nsdStartedTimeStamp = System.currentTimeMillis();
    handler.postDelayed(stopNsdServiceRunnable, NETWORK_DISCOVERY_INTERVAL_MILLISECONDS);
  }

  /**
   * Called manually and also by the posted runnable when the interval ends. It resets the time
   * stamp to -1 and cancels any pending auto-stop, so a manual stop leaves no timer behind.
   */
  @Override
  public void stopNetworkDiscovery() {
    nsdServer.stopBroadcastingService();
    nsdStartedTimeStamp = -1;
    handler.removeCallbacks(stopNsdServiceRunnable);
    nsdServer.removeListener(this);
  }

  @Override
  public boolean isNetworkDiscoveryEnabled() {
    return nsdServer.isBroadcastingService();
  }

  @Override
  public String getNetworkDiscoveryName() {
    // Preferences is null before init. An empty stored name also falls back to the default.
    String deviceName = preferences.getString(NETWORK_DISCOVERY_NAME_KEY, DEFAULT_NETWORK_DISCOVERY_NAME);
    return (deviceName == null || deviceName.isEmpty()) ? DEFAULT_NETWORK_DISCOVERY_NAME : deviceName;
  }

  @Override
  public String getDefaultNetworkDiscoveryName() {
    return DEFAULT_NETWORK_DISCOVERY_NAME;
  }

  /**
   * The comparison ignores case, so renaming "Desk" to "DESK" stores nothing and notifies no one.
   * On a real change the name is saved, listeners get the old and new names, and a running
   * broadcast is restarted under the new name, which also restarts the 60 s timer.
   */
  @Override
  public void setNetworkDiscoveryName(String deviceName) {
    if (preferences == null) {
      throw new IllegalStateException("There is no Application Context. Maybe you forgot to initialise ButtonModule.");
    }
    String oldDeviceName = getNetworkDiscoveryName();
    if (!oldDeviceName.equalsIgnoreCase(deviceName)) {
      preferences.edit().putString(NETWORK_DISCOVERY_NAME_KEY, deviceName).apply();
      notifyNetworkDiscoveryNameChanged(oldDeviceName, deviceName);
      if (isNetworkDiscoveryEnabled()) {
        startNetworkDiscovery();
      }
    }
  }

  /**
   * Returns -1 when no timer is running. Otherwise it returns whole seconds left, truncated: after
   * 15 500 ms, (60000 - 15500) / 1000 = 44.
   */
  @Override
  public long getSecondsTillDisablingNetworkDiscovery() {
    if (nsdStartedTimeStamp == -1) {
      return nsdStartedTimeStamp;
    }

    long timePassed = System.currentTimeMillis() - nsdStartedTimeStamp;
    long timeLeft = NETWORK_DISCOVERY_INTERVAL_MILLISECONDS - timePassed;
    return timeLeft / 1000;
  }

  @Override
  public void addListener(final ButtonModuleListener buttonModuleListener) {
    buttonModuleListeners.add(buttonModuleListener);
  }

  @Override
  public void removeListener(ButtonModuleListener buttonModuleListener) {
    buttonModuleListeners.remove(buttonModuleListener);
  }

  @Override
  public List<ConnectedDevice> getConnectedDevices() {
    return buttonModuleController.getConnectedDevices();
  }

  @Override
  public InetAddress getLocalAddress() {
    return localAddress;
  }

  @Override
  public void setLocalAddress(InetAddress localAddress) {
    this.localAddress = localAddress;
    Log.d(TAG, "Local address : " + this.localAddress);
  }

  @Override
  public boolean isInternalButtonModuleConnected() {
    for (ConnectedDevice connectedDevice : getConnectedDevices()) {
      if (connectedDevice.getState() == ConnectedDevice.ConnectedDeviceState.CONNECTED && connectedDevice.isInternalButtonModule()) {
        Log.d(TAG, "internalButtonModuleConnected : deviceID = "
                + connectedDevice.getmIp() + " deviceMAC = " + connectedDevice.getmMac());
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean isInternalButtonModulePaired() {
    for (ConnectedDevice connectedDevice : getConnectedDevices()) {
      Log.d(TAG, "connected devices : deviceID = "
              + connectedDevice.getmIp() + " deviceMAC = " + connectedDevice.getmMac()
              + " deviceState = " + connectedDevice.getState());
      if (connectedDevice.getState() == ConnectedDevice.ConnectedDeviceState.PAIRED && connectedDevice.isInternalButtonModule()) {
        Log.d(TAG, "internalButtonModuleConnected : deviceID = "
                + connectedDevice.getmIp() + " deviceMAC = " + connectedDevice.getmMac());
        return true;
      }
    }
    return false;
  }

  @Override
  public void forgetAllConnectedDevices() {
    buttonModuleController.forgetAllConnectedDevices();
  }

  @Override
  public void forgetConnectedDevice(ConnectedDevice connectedDevice) {
    buttonModuleController.forgetConnectedDevice(connectedDevice);
  }

  @Override
  public boolean isDeviceLocked() {
    return this.buttonModuleController.isDeviceLocked();
  }

  /**
   * This and the following callbacks only relay to the listeners. The connection handler is passed
   * through untouched for a listener to act on.
   */
  @Override
  public void onConnectionRequest(final String displayName,
                                  final String routerIP,
                                  final ButtonServer.ConnectionHandler connectionHandler) {
    notifyOnNewConnectionRequest(displayName, routerIP, connectionHandler);
  }

  @Override
  public void onConnectionRequestTimeout(String displayedName) {
    notifyOnConnectionRequestTimeout(displayedName);
  }

  @Override
  public void onNewButtonModuleConnected(ConnectedDevice connectedDevice) {
    notifyOnNewButtonModuleConnected(connectedDevice);
  }

  @Override
  public void onButtonModuleDisconnected(ConnectedDevice connectedDevice) {
    notifyOnButtonModuleDisconnected(connectedDevice);
  }

  @Override
  public void onFeatureInvocationError(ButtonModuleError buttonModuleError) {
    notifyOnFeatureInvocationError(buttonModuleError);
  }

  @Override
  public void onFeatureClickHandlingMessage(final String message, final boolean isMessageOkButtonRequired) {
    notifyOnFeatureClickHandlingMessage(message, isMessageOkButtonRequired);
  }

  @Override
  public void moveToForeground() {
    notifyMoveToForeground();
  }

  @Override
  public void onNetworkDiscoveryChanged(String deviceName, boolean isOn) {
    Log.d(TAG, "onNetworkDiscoveryChanged: " + deviceName + (isOn ? " Discoverable" : " Not Discoverable"));
    notifyNetworkDiscoveryChanged(deviceName, isOn);
  }

  /**
   * Static because it feeds the static default-name initialiser.
   */
  private static String getModelName() {
    // An Jaltatia device whose product equals its board, ignoring case, reports as K165. Otherwise
    // the result is Build.PRODUCT as is.
    if (Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("Jaltatia") &&
            Build.PRODUCT != null && Build.PRODUCT.toUpperCase().equalsIgnoreCase(Build.BOARD)) {
      return VANTAGE_MODEL_K165;
    }
    return Build.PRODUCT;
  }


  /**
   * Each notify method iterates a snapshot of the copy-on-write set and calls listeners on the
   * caller's thread in the order they were added.
   */
  private void notifyOnButtonModuleEnabled() {
    for (ButtonModuleListener buttonModuleListener : buttonModuleListeners) {
      buttonModuleListener.onButtonModuleEnabled();
    }
  }

  private void notifyOnButtonModuleDisabled() {
    for (ButtonModuleListener buttonModuleListener : buttonModuleListeners) {
      buttonModuleListener.onButtonModuleDisabled();
    }
  }

  private void notifyOnButtonModuleUserChanged(User oldUser, User newUser) {
    for (ButtonModuleListener buttonModuleListener : buttonModuleListeners) {
      buttonModuleListener.onButtonModuleUserChanged(oldUser, newUser);
    }
  }

  private void notifyOnNewConnectionRequest(final String displayName,
                                            final String routerIP,
                                            final ButtonServer.ConnectionHandler connectionHandler) {
    for (ButtonModuleListener buttonModuleListener : buttonModuleListeners) {
      buttonModuleListener.onNewConnectionRequest(displayName, routerIP, connectionHandler);
    }
  }

  private void notifyOnConnectionRequestTimeout(String displayedName) {
    for (ButtonModuleListener buttonModuleListener : buttonModuleListeners) {
      buttonModuleListener.onConnectionRequestTimeout(displayedName);
    }
  }

  private void notifyOnNewButtonModuleConnected(ConnectedDevice connectedDevice) {
    for (ButtonModuleListener buttonModuleListener : buttonModuleListeners) {
      buttonModuleListener.onNewButtonModuleConnected(connectedDevice);
    }
  }

  private void notifyOnButtonModuleDisconnected(ConnectedDevice connectedDevice) {
    for (ButtonModuleListener buttonModuleListener : buttonModuleListeners) {
      buttonModuleListener.onButtonModuleDisconnected(connectedDevice);
    }
  }

  private void notifyOnFeatureInvocationError(final ButtonModuleError buttonModuleError) {
    for (ButtonModuleListener buttonModuleListener : buttonModuleListeners) {
      buttonModuleListener.onFeatureInvocationError(buttonModuleError);
    }
  }

  private void notifyOnFeatureClickHandlingMessage(final String message, final boolean isMessageOkButtonRequired) {
    for (ButtonModuleListener buttonModuleListener : buttonModuleListeners) {
      buttonModuleListener.onFeatureClickHandlingMessage(message, isMessageOkButtonRequired);
    }
  }

  private void notifyNetworkDiscoveryChanged(String deviceName, boolean isOn) {
    for (ButtonModuleListener buttonModuleListener : buttonModuleListeners) {
      buttonModuleListener.onNetworkDiscoveryChanged(deviceName, isOn);
    }
  }

  /**
   * Called only from setNetworkDiscoveryName, after the new name has been stored.
   */
  private void notifyNetworkDiscoveryNameChanged(String oldName, String newName) {
    for (ButtonModuleListener buttonModuleListener : buttonModuleListeners) {
      buttonModuleListener.onNetworkDiscoveryNameChanged(oldName, newName);
    }
  }

  private void notifyMoveToForeground() {
    for (ButtonModuleListener buttonModuleListener : buttonModuleListeners) {
      buttonModuleListener.moveToForeground();
    }
  }


  /**
   * Receives every event ButtonModule relays. None of its methods has a default, so implementers
   * must provide all of them.
   */
  public interface ButtonModuleListener {
    void onButtonModuleEnabled();

    void onButtonModuleDisabled();

    void onButtonModuleUserChanged(User oldUser, User newUser);

    /**
     * ipAddress receives the routerIP value passed to onConnectionRequest.
     */
    void onNewConnectionRequest(String displayName, String ipAddress, ButtonServer.ConnectionHandler connectionHandler);

    void onConnectionRequestTimeout(String displayedName);

    void onNewButtonModuleConnected(ConnectedDevice connectedDevice);

    void onButtonModuleDisconnected(ConnectedDevice connectedDevice);

    void onFeatureInvocationError(ButtonModuleError buttonModuleError);

    void onFeatureClickHandlingMessage(final String message, final boolean isMessageOkButtonRequired);

    void onNetworkDiscoveryChanged(String deviceName, boolean isOn);

    void onNetworkDiscoveryNameChanged(String oldName, String newName);

    void moveToForeground();
  }
}
