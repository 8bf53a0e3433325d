/*
 * Event with no fields or serialization of its own; it only sets its category to REGISTRATION.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/** Event</br>
The SM deactivation completed. */
public class SMDeactivationCompleteEvent extends BaseMessage {
    public SMDeactivationCompleteEvent() {
        mCategory = MessageCategory.REGISTRATION;
    }

}
