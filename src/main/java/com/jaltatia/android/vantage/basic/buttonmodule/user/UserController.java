/*
 * Holds the single process-wide set of four service proxies along with the current User.
 * changeUser records the user and then passes it to each proxy's updateUser in a fixed order: call
 * feature, call, contact, presence. The getters always return the same proxy objects, so callers
 * can keep references across user changes.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.user;

import android.util.Log;

import com.jaltatia.clientservices.user.User;

public class UserController implements UserControllerInterface {
    private final static String TAG = UserController.class.getSimpleName();

    private final CallFeatureServiceProxy callFeatureServiceProxy;
    private final CallServiceProxy callServiceProxy;
    private final ContactServiceProxy contactServiceProxy;
    private final PresenceServiceProxy presenceServiceProxy;
    /**
     * Holds the same four proxies so changeUser can update them in one loop. A new proxy must be
     * added here as well as to a field, or it will not follow user changes.
     */
    private final AbstractServiceProxy[] servicesArray;

    private static UserController instance = null;
    private User user;

    private UserController() {
        Log.d(TAG, "Initiating all Server Proxies ");
        callFeatureServiceProxy = new CallFeatureServiceProxy();
        callServiceProxy = new CallServiceProxy();
        contactServiceProxy = new ContactServiceProxy();
        presenceServiceProxy = new PresenceServiceProxy();
        servicesArray = new AbstractServiceProxy[]{callFeatureServiceProxy, callServiceProxy, contactServiceProxy, presenceServiceProxy};
    }

    /**
     * Synchronized so concurrent first calls create only one controller, which is never replaced
     * afterwards.
     */
    public static synchronized UserControllerInterface getInstance() {
        if (instance == null) {
            instance = new UserController();
        }
        return instance;
    }

    @Override
    public void changeUser(User user) {
        // A null user is logged as null rather than causing an exception.
        Log.d(TAG, "Setting new User: User ID = " + (user != null ? user.getUserId() : null));

        this.user = user;
        for (AbstractServiceProxy serviceProxy : servicesArray){
            serviceProxy.updateUser(user);
        }
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public VariableAvailabilityCallFeatureService getCallFeatureService() {
        return callFeatureServiceProxy;
    }

    @Override
    public VariableAvailabilityCallService getCallService() {
        return callServiceProxy;
    }

    @Override
    public VariableAvailabilityContactService getContactService() {
        return contactServiceProxy;
    }

    @Override
    public VariableAvailabilityPresenceService getPresenceService() {
        return presenceServiceProxy;
    }
}
