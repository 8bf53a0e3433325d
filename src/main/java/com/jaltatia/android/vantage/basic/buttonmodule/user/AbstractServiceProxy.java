/*
 * Base for proxies that wrap a per-user service: updateUser hands the user to the subclass's
 * onUserChanged, which sets or clears the shared service field, and the helpers then either fail
 * fast or return a denied capability when no service is held.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.user;

import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.common.CapabilityDenialReason;
import com.jaltatia.clientservices.user.User;

abstract class AbstractServiceProxy <T> {

    protected T service = null;

    public void updateUser(User user) {
        onUserChanged(user);
    }

    protected abstract void onUserChanged(User user);

    protected void ensureServiceExists() {
        if (service == null) {
            // Only the text "Proxy" is stripped from the class name, so for CallServiceProxy the
            // message reads "No CallService instance available because User does not exist."
            String serviceName = this.getClass().getSimpleName().replace("Proxy", "");
            throw new IllegalStateException("No " + serviceName + " instance available because User does not exist.");
        }
    }

    protected boolean isServiceInstantiated() {
        return service != null;
    }

    protected static Capability getCapabilityForNoUserCase() {
        return new Capability(CapabilityDenialReason.INVALID_STATE);
    }

}
