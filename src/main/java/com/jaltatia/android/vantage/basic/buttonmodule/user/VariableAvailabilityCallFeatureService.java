/*
 * Combines the call feature service contract with an availability check in one type.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.user;

import com.jaltatia.clientservices.call.feature.CallFeatureService;

public interface VariableAvailabilityCallFeatureService extends VariableAvailabilityService, CallFeatureService {
}
