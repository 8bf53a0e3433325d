/*
 * Plain holder for one participant in a call roster, whose fields are filled through the
 * constructor and read directly.
 */
package com.jaltatia.android.vantage.basic.model;

/**
 * <p/>
 * The model class for Roster(participant list) item.
 */
public class RosterItem {

    /**
     * Only the name is final; the other fields stay public and mutable.
     */
    public final String mName;
    public String mExtension;
    public boolean mIsModerator;
    public boolean mIsMuted;
    public boolean mIsVideoMuted;
    public boolean misLocalUser;

    public RosterItem(String name, String extension, boolean isModerator, boolean isMuted, boolean isVideoMuted, boolean isLocalUser) {
        mName = name;
        mIsModerator = isModerator;
        mIsMuted = isMuted;
        mIsVideoMuted = isVideoMuted;
        mExtension = extension;
        misLocalUser = isLocalUser;
    }
}
