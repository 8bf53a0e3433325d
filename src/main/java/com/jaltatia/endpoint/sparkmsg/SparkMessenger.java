/*
 * A client-side wrapper that binds to the message service, registers a callback, and sends
 * outgoing messages as serialized XML strings. Incoming XML strings are turned back into message
 * objects and passed to a registered receiver. Binding completes asynchronously: messages sent
 * before onServiceConnected are queued and flushed there, and category lists set early are stored
 * and pushed on connect. Incoming callbacks arrive on a Binder thread and are posted to a Handler,
 * so deserialization and receiver calls run on the Handler's thread. mLock guards mService, mId,
 * the queue and the category fields between these threads.
 */
package com.jaltatia.endpoint.sparkmsg;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import com.jaltatia.endpoint.api.MessageCategory;
import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XMLMessageFactory;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public class SparkMessenger {

    public static final String ACTION_SPARK_SERVICE_START = "com.jaltatia.endpoint.action.SPARK_SERVICE_START";
    /**
     * The what code used for Handler messages that carry an incoming XML string.
     */
    private static final int MESSAGE_RECEIVED = 1;

    private Context mContext;
    private ISparkMessageService mService = null;
    private SparkMessageReceiver mReceiver = null;
    /**
     * Holds messages sent while bound but not yet connected; onServiceConnected drains it and then
     * clears it.
     */
    private ArrayList<BaseMessage> mSendMessageQueue = new ArrayList<BaseMessage>();
    private ArrayList<MessageCategory> mCategories;
    private ArrayList<MessageCategory> mSupportedCategories;
    /**
     * Client id returned by registerCallback; it is -1 until connection and is reset to -1 on
     * disconnect.
     */
    private int mId = -1;
    private Object mLock = new Object();
    /**
     * True only if bindServiceAsUser accepted the bind. sendMessage refuses to queue when this is
     * false, so nothing waits for a connection that will never come.
     */
    private boolean mIsBound = false;
    private String TAG = "SparkMessenger";
    /**
     * When set, whole XML payloads are logged on send and receive instead of only the message
     * name.
     */
    public static boolean DEBUG = false;
    private static final String AUTOLOGIN_TAG = "AutoLogin";

    private ServiceConnection mConnection = new ServiceConnection() {
        // Under mLock, this registers first so mId is set before queued messages are stamped with
        // it, then pushes stored categories, then flushes the queue.
        public void onServiceConnected(ComponentName className, IBinder service) {
            synchronized (mLock) {
                mService = ISparkMessageService.Stub.asInterface(service);
                try {
                    // A RemoteException here skips the category push, but the queue is still
                    // flushed below.
                    mId = mService.registerCallback(mCallback);

                    // Empty lists are not sent on connect, whereas setCategories sends an empty
                    // array when already connected.
                    if ((mCategories != null) && (mCategories.size() > 0)) {
                        // convert ArrayList<MessageCategory> to int[]
                        int[] categories = new int[mCategories.size()];
                        for (int i = 0; i < mCategories.size(); i++) {
                            categories[i] = mCategories.get(i).getValue();
                        }

                        mService.setCategories(mCallback, categories);
                    }

                    if ((mSupportedCategories != null) && (mSupportedCategories.size() > 0)) {
                        int[] categories = new int[mSupportedCategories.size()];
                        for (int i = 0; i < mSupportedCategories.size(); i++) {
                            categories[i] = mSupportedCategories.get(i).getValue();
                        }

                        mService.setSupportedMessageCategories(mCallback, categories);
                    }
                } catch (RemoteException e) {
                    // Silent.
                }

                // Send queued messages.
                for (BaseMessage message : mSendMessageQueue) {
                    // sendMessage takes mLock again; Java monitors are reentrant, so this thread
                    // does not deadlock. Because mService is now non-null, sendMessage sends
                    // rather than adding to the list being iterated.
                    if (!sendMessage(message)) {
                        Log.e(TAG, "Failed to send message from queue.");
                    }
                }
                // Messages whose send failed are dropped, not kept for a retry.
                mSendMessageQueue.clear();
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            synchronized (mLock) {
                // With mService null and mIsBound still true, later sendMessage calls queue again
                // until the service reconnects.
                mService = null;
                mId = -1;
                Log.w(TAG, "Spark message service was disconnected");
            }
        }
    };

    /**
     * Runs on a Binder thread. Null strings are dropped, and everything else is posted to mHandler
     * so that parsing and receiver calls leave the Binder thread.
     */
    private ISparkMessageServiceCallback mCallback = new ISparkMessageServiceCallback.Stub() {
        public void messageReceived(final String msg) {
            if (msg == null) {
                return;
            }

            mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_RECEIVED, msg));
        }
    };

    /**
     * The no-argument Handler constructor ties it to the Looper of the thread that builds this
     * SparkMessenger, so that thread must have a Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MESSAGE_RECEIVED:

                String sMsg = (String) msg.obj;

                // The root element name is qualified into a class name, e.g. root "Foo" gives
                // "com.jaltatia.endpoint.api.Foo".
                String sMsgName = "com.jaltatia.endpoint.api." + XmlTextWriter.GetRootElementName(sMsg);

                if (DEBUG) {
                    Log.v(TAG, "XML data received: " + sMsg);
                } else {
                    Log.v(TAG, "Message received: " + sMsgName);
                }

                // Copies mReceiver to a local so that an unregister from another thread cannot
                // null it between the check and the call.
                SparkMessageReceiver receiver = mReceiver;
                if (receiver != null) {
                    BaseMessage message = XMLMessageFactory.CreateMessage(sMsgName);

                    // If the factory yields no object for the name, the message is logged and
                    // dropped.
                    if (message == null) {
                        Log.e(TAG, "Unable to create Message for class " + sMsgName);
                    } else {
                        long start = System.currentTimeMillis();

                        int priority = Thread.NORM_PRIORITY;

                        // Deserialize config sync responses at maximum thread priority
                        if ((sMsgName != null) && (sMsgName.equals("com.jaltatia.endpoint.api.ConfigSyncGetResponse"))) {
                            // Saves the current priority so it can be restored after
                            // deserialization.
                            priority = Thread.currentThread().getPriority();
                            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                        }

                        message.Deserialize(sMsg);

                        // Log the deserialization time and restore the previous priority
                        if ((sMsgName != null) && (sMsgName.equals("com.jaltatia.endpoint.api.ConfigSyncGetResponse"))) {
                            long end = System.currentTimeMillis();
                            // Integer division truncates, so 2500 ms logs as 2 seconds and
                            // anything under 1000 ms logs as 0.
                            Log.d(TAG, "Deserialize() took " + ((end - start) / 1000) + " seconds for " + sMsgName);
                            Thread.currentThread().setPriority(priority);
                        }

                        receiver.onMessageReceived(message);
                    }
                } else {
                    Log.w(TAG, "mReceiver is null. Message not sent. sMsgName=" + sMsgName);
                }

                break;

            default:
                super.handleMessage(msg);
                break;
            }
        }
    };

    /**
     * With a null context this returns early, leaving mIsBound false, so every later sendMessage
     * returns false.
     */
    public SparkMessenger(Context context) {
        if (context == null) {
            Log.e(TAG, "Context is null");
            return;
        }

        mContext = context;

        Intent service = new Intent("com.jaltatia.endpoint.sparkmsg.SparkMessageService.ACTION_START");
        // Setting the package confines the intent to that package.
        service.setPackage("com.jaltatia.endpoint.sparkmsg");

        try {
            // BIND_AUTO_CREATE starts the service if needed. A true result only means the bind was
            // accepted; the service arrives later in onServiceConnected.
            mIsBound = mContext.bindServiceAsUser(service, mConnection, Context.BIND_AUTO_CREATE, UserHandle.CURRENT_OR_SELF);
        } catch (SecurityException e) {
            Log.e(TAG, "No permissions to bind to Spark message service");
        }

        if (!mIsBound) {
            Log.e(TAG, "Failed to bind to Spark message service");
        } else {
            Log.d(TAG, "Bound to Spark message service");
        }
    }

    /**
     * Send message without expecting response
     * @param msg message to be sent
     * @return true if successful, false otherwise
     */
    public boolean sendMessage(BaseMessage msg) {
        // Returns false for null, unbound or serialization failure. A queued message returns true,
        // since ArrayList.add always does. Otherwise it returns the service's answer.
        if (msg == null) {
            return false;
        }

        if (!mIsBound) {
            Log.e(TAG, "Cannot send message.  Not bound to service.");
            return false;
        }

        synchronized (mLock) {
            if (mService == null) {
                Log.i(TAG, "Message queued. Waiting for service connection.");
                return mSendMessageQueue.add(msg);
            }

            // The client id is stamped only when the caller left it unset.
            if (msg.mExternalClientId == -1) {
                msg.mExternalClientId = mId;
            }

            StringWriter destWriter = new StringWriter();
            XmlTextWriter xmlDest = new XmlTextWriter(destWriter);

            try {
                msg.Serialize(xmlDest);
            } catch (IOException e) {
                return false;
            }

            // The serialized XML is terminated with a '\0' character before it is sent.
            destWriter.append('\0');
            destWriter.flush();
            String msgOut = destWriter.toString();
            // This is called while still holding mLock, so onServiceDisconnected cannot clear
            // mService between the check and the remote call.
            return sendSerializedMessage(msgOut);
        }
    }

    /**
     * Send request
     * Client should registerReceiver first to receive response from this request
     * @param request request to be sent
     * @return true if successful, false otherwise
     */
    public boolean sendRequest(BaseRequest request) {
        if (request == null) {
            return false;
        }

        return sendMessage(request);
    }

    /**
     * Send response
     * @param response response to be sent
     * @param request request which requires the response
     * @return true if successful, false otherwise
     */
    public boolean sendResponse(BaseResponse response, BaseRequest request) {
        if ((response == null) || (request == null)) {
            return false;
        }

        // Copies the routing ids from the request so the response is matched to it.
        response.mClientId = request.mClientId;
        response.mSourceId = request.mSourceId;
        response.mExternalClientId = request.mExternalClientId;
        response.mRequestId = request.mRequestId;
        return sendMessage(response);
    }

    /**
     * Sets categories
     * @param categories categories for which messages will be received
     */
    public void setCategories(ArrayList<MessageCategory> categories) {
        synchronized (mLock) {
            // The list is stored even when not connected, and onServiceConnected sends it later. A
            // null list is stored but nothing is sent.
            mCategories = categories;

            if ((categories != null) && (mService != null)) {
                try {
                    int[] catArray = new int[mCategories.size()];
                    for (int i = 0; i < mCategories.size(); i++) {
                        catArray[i] = mCategories.get(i).getValue();
                    }

                    mService.setCategories(mCallback, catArray);
                } catch (RemoteException e) {
                    // Silent.
                }
            }
        }
    }

    public void setSupportedMessageCategories(ArrayList<MessageCategory> categories) {
        synchronized (mLock) {
            // Same store-then-push logic as setCategories, applied to the supported categories.
            mSupportedCategories = categories;

            if ((categories != null) && (mService != null)) {
                try {
                    int[] catArray = new int[mSupportedCategories.size()];
                    for (int i = 0; i < mSupportedCategories.size(); i++) {
                        catArray[i] = mSupportedCategories.get(i).getValue();
                    }

                    mService.setSupportedMessageCategories(mCallback, catArray);
                } catch (RemoteException e) {
                    // Silent.
                }
            }
        }
    }

    /**
     * Send serialized message
     * @return true if successful, false otherwise
     */
    private boolean sendSerializedMessage(String msg) {
        // Callers hold mLock; a null service yields false rather than an exception.
        if (mService == null) {
            return false;
        }

        if (DEBUG) {
            Log.v(TAG, "Sending Message:  " + msg);
        }
        try {
            return mService.sendMessage(msg);
        } catch (RemoteException e) {
            Log.e(TAG, "Failed to send message.");
            return false;
        }
    }

    /**
     * Set without the lock; the Handler reads it once into a local before use.
     */
    public void registerReceiver(SparkMessageReceiver receiver) {
        mReceiver = receiver;
    }

    public void unregisterReceiver(SparkMessageReceiver receiver) {
        // The argument is ignored, so whatever receiver is set is cleared.
        mReceiver = null;
    }

    /**
     * Release all resources.
     */
    public void release() {
        synchronized (mLock) {
            // The callback is unregistered while the connection is still alive, then the service
            // is unbound. Clearing mIsBound makes a repeated release skip this block and makes
            // later sends fail.
            if (mIsBound) {
                if (mService != null) {
                    try {
                        mService.unregisterCallback(mCallback);
                        Log.d(TAG, "Callback unregistered.");
                    } catch (RemoteException e) {
                        // Silent.
                    }
                }

                if (mContext != null) {
                    mContext.unbindService(mConnection);
                    Log.d(TAG, "Unbound from service.");
                }

                mIsBound = false;
            }

            mReceiver = null;
        }
    }
}
