package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * Object representing a contacts cache full event
 */
public class ContactCacheFullEvent extends BaseMessage {

    /**
     * Carries no fields of its own; only its category is fixed to CONTACTS.
     */
    public ContactCacheFullEvent() {
        super();

        mCategory = MessageCategory.CONTACTS;
    }
}
