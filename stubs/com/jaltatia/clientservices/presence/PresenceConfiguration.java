// Stands in for the outside client SDK: the administered presence settings.
package com.jaltatia.clientservices.presence;

/** The administered auto-away timeout (ms) and send-all-calls-on-do-not-disturb setting. */
public class PresenceConfiguration {
    private final long mAwayTimeout;
    private final boolean mSendAllCallsOnDoNotDisturb;

    public PresenceConfiguration(long awayTimeout, boolean sendAllCallsOnDoNotDisturb) {
        mAwayTimeout = awayTimeout;
        mSendAllCallsOnDoNotDisturb = sendAllCallsOnDoNotDisturb;
    }

    public long getAwayTimeout() {
        return mAwayTimeout;
    }

    public boolean isSendAllCallsOnDoNotDisturb() {
        return mSendAllCallsOnDoNotDisturb;
    }
}
