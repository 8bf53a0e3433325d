package com.jaltatia.android.vantage.basic.adaptors;

import com.jaltatia.android.vantage.basic.csdk.UnifiedPortalAdaptorListener;
import com.jaltatia.android.vantage.basic.views.interfaces.IUnifiedPortalViewInterface;

/**
 * This is a message adaptor between UnifiedPortalAdaptorListener and an IUnifiedPortalViewInterface
 */
public class UIUnifiedPortalViewAdaptor implements UnifiedPortalAdaptorListener {

    /**
     * Optional view target. While it is unset or null, the join-meeting results are dropped.
     */
    IUnifiedPortalViewInterface mViewInterface;

    public void setDeviceViewInterface(IUnifiedPortalViewInterface viewInterface) {
        mViewInterface = viewInterface;
    }

    @Override
    public void handleJoinMeetingSuccess() {
        if (mViewInterface != null) {
            mViewInterface.handleJoinMeetingSuccess();
        }
    }

    /**
     * @param errorReason the string resource id of the error message
     */
    @Override
    public void handleJoinMeetingError(int errorReason) {
        if (mViewInterface != null) {
            mViewInterface.handleJoinMeetingError(errorReason);
        }
    }

    @Override
    public void handleEndJoinMeeting() {
        if (mViewInterface != null) {
            mViewInterface.handleEndJoinMeeting();
        }
    }
}
