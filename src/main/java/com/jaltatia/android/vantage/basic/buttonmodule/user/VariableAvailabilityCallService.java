/*
 * Joins the call service contract with an availability check in one type.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.user;

import com.jaltatia.clientservices.call.CallService;

public interface VariableAvailabilityCallService extends VariableAvailabilityService, CallService {
}
