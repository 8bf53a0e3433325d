/*
 * Abstract hook through which SparkMessenger hands each deserialized incoming message to client
 * code.
 */
package com.jaltatia.endpoint.sparkmsg;

import com.jaltatia.endpoint.api.common.BaseMessage;

public abstract class SparkMessageReceiver {

    public abstract void onMessageReceived(BaseMessage message);
}
