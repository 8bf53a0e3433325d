/*
 * Joins the contact service contract with an availability check in one type.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.user;

import com.jaltatia.clientservices.contact.ContactService;

public interface VariableAvailabilityContactService extends VariableAvailabilityService, ContactService {
}
