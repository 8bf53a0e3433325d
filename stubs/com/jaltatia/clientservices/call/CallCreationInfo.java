// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** What a call is created with: the line appearance it goes out on. */
public class CallCreationInfo {
    final int mLineAppearanceId;
    final String mLineAppearanceOwnerAddress;

    public CallCreationInfo(int lineAppearanceId, String lineAppearanceOwnerAddress) {
        mLineAppearanceId = lineAppearanceId;
        mLineAppearanceOwnerAddress = lineAppearanceOwnerAddress;
    }
}
