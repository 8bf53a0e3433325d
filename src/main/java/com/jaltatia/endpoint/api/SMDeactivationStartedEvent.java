package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/** Event</br>
SM deactivation process has started */
public class SMDeactivationStartedEvent extends BaseMessage {
    /**
     * Carries no fields; only its type and the REGISTRATION category mark this event.
     */
    public SMDeactivationStartedEvent() {
        mCategory = MessageCategory.REGISTRATION;
    }

}
