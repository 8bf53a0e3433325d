/*
 * Joins the presence service contract with the availability check in one type.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.user;

import com.jaltatia.clientservices.presence.PresenceService;

public interface VariableAvailabilityPresenceService extends VariableAvailabilityService, PresenceService {
}
