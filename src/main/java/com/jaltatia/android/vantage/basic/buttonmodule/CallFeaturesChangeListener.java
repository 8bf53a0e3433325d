/*
 * Callback contract for call feature changes reported by a CallFeatureService. It covers single
 * feature updates, updates by feature type or as a batch, list changes, ring-back callback list
 * changes and service availability. Each method passes the service that raised the change, so one
 * listener can tell several services apart.
 */
package com.jaltatia.android.vantage.basic.buttonmodule;

import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;

import java.util.List;

public interface CallFeaturesChangeListener {
  void onFeatureChanged(CallFeatureService callFeatureService, FeatureStatusParameters featureStatusParameters);

  /**
   * Overloaded with the list variant below, and implementers must provide both.
   */
  void onFeaturesChanged(CallFeatureService callFeatureService, FeatureType featureType);

  void onFeaturesChanged(CallFeatureService callFeatureService,
                         List<FeatureStatusParameters> listOfFeatureStatusParameters);

  void onFeaturesListChanged(CallFeatureService callFeatureService);

  void onRingBackCallbackListChanged(CallFeatureService callFeatureService, List<String> ringBackCalls);

  void onCallFeatureServiceAvailabilityChanged(CallFeatureService callFeatureService, boolean isAvailable);
}
