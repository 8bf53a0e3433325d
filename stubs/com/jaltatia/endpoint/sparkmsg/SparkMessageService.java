package com.jaltatia.endpoint.sparkmsg;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.jaltatia.endpoint.api.MultiProcessResetSettingsRequest;
import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XMLMessageFactory;
import com.jaltatia.endpoint.api.common.XmlTextWriter;
import com.jaltatia.endpoint.providers.configuration.ConfigurationProvider;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for the phone platform's message service, which another app provides on the device
 * (the app binds to it in SparkMessenger): it takes the XML messages, answers each request with
 * the response message of the same name, and carries out a settings reset on the configuration
 * provider (stand-in ConfigurationProvider).
 */

/**
 * Message service stand-in. onBind returns the ISparkMessageService binder. Clients register a
 * callback and get an id; a request's response goes to the callback whose id the request carries
 * as its external client id, or to every callback when none matches.
 */
public class SparkMessageService extends Service {
    private static final String TAG = SparkMessageService.class.getSimpleName();
    private static final String API_PACKAGE = "com.jaltatia.endpoint.api.";

    private final Map<Integer, ISparkMessageServiceCallback> mCallbacks = new HashMap<>();
    private int mNextId = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** Reads a message the way SparkMessenger does: the root element names the class. */
    private static BaseMessage readMessage(String xml) {
        String name = XmlTextWriter.GetRootElementName(xml);
        BaseMessage message = XMLMessageFactory.CreateMessage(API_PACKAGE + name);
        if (message != null) {
            message.Deserialize(xml);
        }
        return message;
    }

    /** Does what the request asks and returns its response, or null if it has no response class. */
    private BaseResponse handleRequest(BaseRequest request) {
        String name = request.getClass().getSimpleName();
        BaseMessage response = XMLMessageFactory.CreateMessage(
                API_PACKAGE + name.substring(0, name.length() - "Request".length()) + "Response");
        if (!(response instanceof BaseResponse)) {
            Log.w(TAG, "No response message for " + name);
            return null;
        }
        if (request instanceof MultiProcessResetSettingsRequest) {
            Bundle extras = new Bundle();
            extras.putStringArray(ConfigurationProvider.EXTRA_PARAMETERS,
                    ((MultiProcessResetSettingsRequest) request).m_sParameter);
            getContentResolver().call(JaltatiaConfigurations.CONTENT_URI,
                    ConfigurationProvider.METHOD_RESET_VALUES, null, extras);
        }
        BaseResponse reply = (BaseResponse) response;
        reply.mClientId = request.mClientId;
        reply.mExternalClientId = request.mExternalClientId;
        reply.mRequestId = request.mRequestId;
        return reply;
    }

    /** Sends the message to the callback with this id, or to all callbacks if none has it. */
    private void deliver(BaseMessage message, int clientId) throws IOException {
        StringWriter writer = new StringWriter();
        message.Serialize(new XmlTextWriter(writer));
        String xml = writer.toString();
        Map<Integer, ISparkMessageServiceCallback> targets;
        synchronized (mCallbacks) {
            targets = new HashMap<>(mCallbacks);
        }
        if (targets.containsKey(clientId)) {
            targets.keySet().retainAll(Collections.singleton(clientId));
        }
        for (ISparkMessageServiceCallback callback : targets.values()) {
            try {
                callback.messageReceived(xml);
            } catch (RemoteException e) {
                Log.w(TAG, "Callback is gone", e);
            }
        }
    }

    private final ISparkMessageService.Stub mBinder = new ISparkMessageService.Stub() {
        @Override
        public int registerCallback(ISparkMessageServiceCallback cb) {
            synchronized (mCallbacks) {
                int id = mNextId++;
                mCallbacks.put(id, cb);
                return id;
            }
        }

        @Override
        public void unregisterCallback(ISparkMessageServiceCallback cb) {
            synchronized (mCallbacks) {
                mCallbacks.values().removeIf(c -> c.asBinder() == cb.asBinder());
            }
        }

        @Override
        public boolean sendMessage(String message) {
            // SparkMessenger ends each message with '\0'.
            String xml = message.endsWith("\0") ? message.substring(0, message.length() - 1) : message;
            BaseMessage received = readMessage(xml);
            if (received == null) {
                Log.w(TAG, "Unknown message " + XmlTextWriter.GetRootElementName(xml));
                return false;
            }
            Log.d(TAG, "Received " + received.getClass().getSimpleName());
            if (received instanceof BaseRequest) {
                BaseResponse response = handleRequest((BaseRequest) received);
                if (response != null) {
                    try {
                        deliver(response, response.mExternalClientId);
                    } catch (IOException e) {
                        Log.e(TAG, "Cannot write the response", e);
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public void setCategories(ISparkMessageServiceCallback cb, int[] categories) {
            // Every client gets the responses to its own requests; the stand-in starts no events.
        }

        @Override
        public void setSupportedMessageCategories(ISparkMessageServiceCallback cb, int[] categories) {
        }
    };
}
