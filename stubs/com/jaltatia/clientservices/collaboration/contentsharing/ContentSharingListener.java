// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.collaboration.contentsharing;

import com.jaltatia.clientservices.call.conference.Participant;
import com.jaltatia.clientservices.collaboration.drawing.Point;
import com.jaltatia.clientservices.collaboration.drawing.Size;

/** Hears of the content another participant shares. */
public interface ContentSharingListener {
    void onContentSharingStarted(ContentSharing contentSharing, Participant presenter);

    void onContentSharingEnded(ContentSharing contentSharing);

    void onContentSharingPaused(ContentSharing contentSharing);

    void onContentSharingResumed(ContentSharing contentSharing);

    void onCursorReceived(ContentSharing contentSharing, Point cursor);

    void onSharingFrameReceived(ContentSharing contentSharing, Size frameSize);
}
