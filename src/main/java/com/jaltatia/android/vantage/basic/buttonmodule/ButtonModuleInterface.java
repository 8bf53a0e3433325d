/*
 * Declares the operations of the button module singleton: setup with a context, user data and call
 * limit, enabling, time-limited network discovery with a persisted name, listeners,
 * connected-device queries and forgetting, and the lock state. ButtonModule.getInstance returns
 * this type, so callers work only through these methods.
 */
package com.jaltatia.android.vantage.basic.buttonmodule;

import android.content.Context;

import com.jaltatia.android.vantage.basic.buttonmodule.communication.ConnectedDevice;
import com.jaltatia.clientservices.user.User;

import java.net.InetAddress;
import java.util.List;

public interface ButtonModuleInterface {
  void init(Context context);

  void setUser(User user);

  void setUserData(String username, String usernameExtension, String token);

  void setMaximalActiveCallsLimit(int maximalActiveCallsLimit);

  void setEnabled(boolean enabled);

  boolean isEnabled();

  void startNetworkDiscovery();

  void stopNetworkDiscovery();

  boolean isNetworkDiscoveryEnabled();

  String getNetworkDiscoveryName();

  String getDefaultNetworkDiscoveryName();

  void setNetworkDiscoveryName(String deviceName);

  /**
   * In ButtonModule this returns -1 when discovery is not running, and otherwise the whole seconds
   * remaining.
   */
  long getSecondsTillDisablingNetworkDiscovery();

  void addListener(ButtonModule.ButtonModuleListener buttonModelListener);

  void removeListener(ButtonModule.ButtonModuleListener buttonModelListener);

  List<ConnectedDevice> getConnectedDevices();

  InetAddress getLocalAddress();

  void setLocalAddress(InetAddress localAddress);

  boolean isInternalButtonModuleConnected();

  boolean isInternalButtonModulePaired();

  void forgetAllConnectedDevices();

  void forgetConnectedDevice(ConnectedDevice device);

  boolean isDeviceLocked();
}
