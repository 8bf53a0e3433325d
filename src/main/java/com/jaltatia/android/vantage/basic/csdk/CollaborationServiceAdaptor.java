/*
 * Logs collaboration service events. When a collaboration is created successfully, it registers
 * SDKManager's CollaborationAdaptor as that collaboration's listener, and from then on that
 * adaptor tracks the call's collaboration and content sharing. Every other callback only writes a
 * debug log line.
 */
package com.jaltatia.android.vantage.basic.csdk;

import android.util.Log;

import com.jaltatia.clientservices.collaboration.Collaboration;
import com.jaltatia.clientservices.collaboration.CollaborationFailure;
import com.jaltatia.clientservices.collaboration.CollaborationService;
import com.jaltatia.clientservices.collaboration.CollaborationServiceListener;

public class CollaborationServiceAdaptor implements CollaborationServiceListener {

    private final String LOG_TAG = getClass().getSimpleName();

    /**
     * Builds a "Class.method" label from the stack frame at index 3, keeping only the text after
     * the last dot of the class name. For example, class com.x.Foo with method run gives
     * "Foo.run".
     */
    private static String getCurrentMethodName() {
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        StackTraceElement callerFrame = ste[3];
        String callerFunctionName = callerFrame.getClassName();
        return callerFunctionName.substring(callerFunctionName.lastIndexOf('.') + 1, callerFunctionName.length()) + "." + callerFrame.getMethodName();
    }

    @Override
    public void onCollaborationServiceCollaborationRemoved(CollaborationService collaborationService, Collaboration collaboration) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onCollaborationServiceCollaborationCreationSucceeded(CollaborationService collaborationService, Collaboration collaboration) {
        Log.d(LOG_TAG, "" + getCurrentMethodName() + " for callId=" + collaboration.getCallId() + ", collabID=" + collaboration.getCollaborationId());
        // Without this registration the adaptor would never get onCollaborationStarted, so its
        // mCalls would stay empty and no content would be rendered.
        collaboration.addListener(SDKManager.getInstance().getCollaborationAdaptor());
    }

    @Override
    public void onCollaborationServiceCollaborationCreationFailed(CollaborationService collaborationService, CollaborationFailure collaborationFailure) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onCollaborationServiceCollaborationCreationFailed(CollaborationService collaborationService) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

}
