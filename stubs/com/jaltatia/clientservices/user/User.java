// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.user;

import com.jaltatia.clientservices.call.LocalCallService;
import com.jaltatia.clientservices.call.feature.LocalCallFeatureService;
import com.jaltatia.clientservices.calllog.CallLogService;
import com.jaltatia.clientservices.collaboration.CollaborationService;
import com.jaltatia.clientservices.contact.LocalContactService;
import com.jaltatia.clientservices.presence.LocalPresenceService;

/**
 * The signed-in user; it hands out its services, each created on first use. A new user gets the
 * buttons its administrator gave it ({@link AdministeredButtons}).
 */
public class User {
    /**
     * Keeps the user's id and creates each of six services on first request, under the object's
     * lock, so each getter returns one instance.
     */
    private final String mUserId;
    private CallLogService mCallLogService;
    private LocalCallService mCallService;
    private LocalCallFeatureService mCallFeatureService;
    private LocalContactService mContactService;
    private LocalPresenceService mPresenceService;
    private CollaborationService mCollaborationService;

    /** Creates the user with this id (its address). {@code Client.createUser} calls this. */
    public User(String userId) {
        mUserId = userId;
        // When the buttons file exists, this calls getCallFeatureService and getCallService before
        // construction ends, creating both here.
        AdministeredButtons.give(this);
    }

    public String getUserId() {
        return mUserId;
    }

    public synchronized CallLogService getCallLogService() {
        if (mCallLogService == null) {
            mCallLogService = new CallLogService();
        }
        return mCallLogService;
    }

    public synchronized LocalCallService getCallService() {
        if (mCallService == null) {
            mCallService = new LocalCallService(mUserId, getCallLogService());
        }
        return mCallService;
    }

    public synchronized LocalCallFeatureService getCallFeatureService() {
        if (mCallFeatureService == null) {
            mCallFeatureService = new LocalCallFeatureService(this);
        }
        return mCallFeatureService;
    }

    public synchronized LocalContactService getContactService() {
        if (mContactService == null) {
            mContactService = new LocalContactService(this);
        }
        return mContactService;
    }

    public synchronized LocalPresenceService getPresenceService() {
        if (mPresenceService == null) {
            mPresenceService = new LocalPresenceService(this);
        }
        return mPresenceService;
    }

    public synchronized CollaborationService getCollaborationService() {
        if (mCollaborationService == null) {
            mCollaborationService = new CollaborationService();
        }
        return mCollaborationService;
    }
}
