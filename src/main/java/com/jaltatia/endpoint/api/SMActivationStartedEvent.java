package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/** Event</br>
SM activation process has started */
public class SMActivationStartedEvent extends BaseMessage {
    /**
     * Carries no fields; only its type and the REGISTRATION category mark this event.
     */
    public SMActivationStartedEvent() {
        mCategory = MessageCategory.REGISTRATION;
    }

}
