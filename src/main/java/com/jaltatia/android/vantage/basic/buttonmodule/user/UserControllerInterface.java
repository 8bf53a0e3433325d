/*
 * Declares how callers set and read the current user and reach the four services that report their
 * own availability.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.user;

import com.jaltatia.clientservices.user.User;

public interface UserControllerInterface {

    void changeUser(User user);

    VariableAvailabilityCallFeatureService getCallFeatureService();

    VariableAvailabilityCallService getCallService();

    VariableAvailabilityContactService getContactService();

    VariableAvailabilityPresenceService getPresenceService();

    User getUser();
}
