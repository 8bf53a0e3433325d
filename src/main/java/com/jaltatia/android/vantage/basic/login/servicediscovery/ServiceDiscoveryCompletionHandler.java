package com.jaltatia.android.vantage.basic.login.servicediscovery;

import androidx.annotation.NonNull;

/**
 * Receives the final result of one service discovery request. ServiceDiscovery also uses it
 * internally for the results of its tasks.
 */
public interface ServiceDiscoveryCompletionHandler {
  /**
   * Callback that is notified when automatic configuration process is finished.
   *
   * @param serviceDiscoveryResult the result that auto config returned with
   */
  void onServiceDiscoveryCompleted(@NonNull ServiceDiscoveryResult serviceDiscoveryResult);
}
