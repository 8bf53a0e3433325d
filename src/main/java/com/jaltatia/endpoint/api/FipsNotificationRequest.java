/*
 * Notification request with no fields of its own, tagged with the UPGRADE category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class FipsNotificationRequest extends BaseRequest {
    public FipsNotificationRequest() {
        mCategory = MessageCategory.UPGRADE;
    }
}
