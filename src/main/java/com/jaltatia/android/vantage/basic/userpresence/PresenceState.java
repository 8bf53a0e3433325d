/*
 * Lists the app's presence states, each carrying a label string resource plus a small and a large
 * icon drawable. It converts them to and from two other enums: the SDK presence state and
 * CallHandlingAvailabilityType. The SDK mapping pairs values of the same name; UNAVAILABLE has no
 * SDK case, and any SDK value without a case comes back as UNKNOWN. The
 * CallHandlingAvailabilityType mapping keeps four states and folds the other six into
 * OFFLINE_OR_UNKNOWN. UNSPECIFIED stands for automatic presence.
 */
package com.jaltatia.android.vantage.basic.userpresence;

import com.jaltatia.android.vantage.basic.R;

public enum PresenceState {
    /**
     * Automatic mode uses the auto icon at both sizes.
     */
    UNSPECIFIED(R.string.presence_auto,
            R.drawable.ic_common_presence22_auto,
            R.drawable.ic_common_presence22_auto
    ),
    /**
     * UNKNOWN, OUT_OF_OFFICE and OFFLINE share the offline icons and differ only in their label.
     */
    UNKNOWN(R.string.presence_unknown,
            R.drawable.ic_common_presence18_offline,
            R.drawable.ic_common_presence22_offline
    ),
    AVAILABLE(R.string.presence_available,
            R.drawable.ic_common_presence18_available,
            R.drawable.ic_common_presence22_available
    ),
    ON_A_CALL(R.string.presence_on_a_call,
            R.drawable.ic_common_presence18_onacall,
            R.drawable.ic_common_presence22_onacall
    ),
    BUSY(R.string.presence_busy,
            R.drawable.ic_common_presence18_busy,
            R.drawable.ic_common_presence22_busy
    ),
    AWAY(R.string.presence_away,
            R.drawable.ic_common_presence18_away,
            R.drawable.ic_common_presence22_away
    ),
    DO_NOT_DISTURB(R.string.presence_dn_not_distrub,
            R.drawable.ic_common_presence18_dnd,
            R.drawable.ic_common_presence22_dnd
    ),
    UNAVAILABLE(R.string.presence_unavailable,
            R.drawable.ic_common_presence18_unavailable,
            R.drawable.ic_common_presence22_unavailable
    ),
    OUT_OF_OFFICE(R.string.presence_out_of_office,
            R.drawable.ic_common_presence18_offline,
            R.drawable.ic_common_presence22_offline
    ),
    OFFLINE(R.string.presence_offline,
            R.drawable.ic_common_presence18_offline,
            R.drawable.ic_common_presence22_offline
    );

    /**
     * Drawable resource ids: refreshPresenceIcon uses the small one, and the contact and
     * call-history views use the large one.
     */
    public final int smallImage;
    public final int largeImage;
    /**
     * String resource id for the label, also used as fallback text when a presence has no message.
     */
    public final int text;

    /**
     * Arguments come in the order text, small, large, which differs from the order the fields are
     * declared.
     */
    PresenceState(int text, int smallImage, int largeImage) {
        this.text = text;
        this.smallImage = smallImage;
        this.largeImage = largeImage;
    }

    /**
     * Matches PresenceManager's idea of automatic mode, where the manual state is UNSPECIFIED.
     */
    public boolean isAutomatic() {
        return this == UNSPECIFIED;
    }

    /**
     * UNAVAILABLE has no case and falls to default, which gives the SDK's UNKNOWN.
     */
    public com.jaltatia.clientservices.presence.PresenceState toCSPresenceState() {
        com.jaltatia.clientservices.presence.PresenceState csPresenceState;

        switch (this) {
            case UNSPECIFIED:
                csPresenceState = com.jaltatia.clientservices.presence.PresenceState.UNSPECIFIED;
                break;
            case AVAILABLE:
                csPresenceState = com.jaltatia.clientservices.presence.PresenceState.AVAILABLE;
                break;
            case ON_A_CALL:
                csPresenceState = com.jaltatia.clientservices.presence.PresenceState.ON_A_CALL;
                break;
            case BUSY:
                csPresenceState = com.jaltatia.clientservices.presence.PresenceState.BUSY;
                break;
            case AWAY:
                csPresenceState = com.jaltatia.clientservices.presence.PresenceState.AWAY;
                break;
            case DO_NOT_DISTURB:
                csPresenceState = com.jaltatia.clientservices.presence.PresenceState.DO_NOT_DISTURB;
                break;
            case OUT_OF_OFFICE:
                csPresenceState = com.jaltatia.clientservices.presence.PresenceState.OUT_OF_OFFICE;
                break;
            case OFFLINE:
                csPresenceState = com.jaltatia.clientservices.presence.PresenceState.OFFLINE;
                break;
            case UNKNOWN:
            default:
                csPresenceState = com.jaltatia.clientservices.presence.PresenceState.UNKNOWN;
        }

        return csPresenceState;
    }

    /**
     * A null argument makes the switch throw NullPointerException, which is why convertSdkPresence
     * checks for null first. UNAVAILABLE converted to the SDK and back returns UNKNOWN.
     */
    public static PresenceState fromCSPresenceState(com.jaltatia.clientservices.presence.PresenceState csPresenceState) {
        PresenceState presenceState;

        switch (csPresenceState) {
            case UNSPECIFIED:
                presenceState = UNSPECIFIED;
                break;
            case AVAILABLE:
                presenceState = AVAILABLE;
                break;
            case ON_A_CALL:
                presenceState = ON_A_CALL;
                break;
            case BUSY:
                presenceState = BUSY;
                break;
            case AWAY:
                presenceState = AWAY;
                break;
            case DO_NOT_DISTURB:
                presenceState = DO_NOT_DISTURB;
                break;
            case OUT_OF_OFFICE:
                presenceState = OUT_OF_OFFICE;
                break;
            case OFFLINE:
                presenceState = OFFLINE;
                break;
            case UNKNOWN:
            default:
                presenceState = UNKNOWN;
        }

        return presenceState;
    }

    /**
     * Only AVAILABLE, BUSY, UNAVAILABLE and OUT_OF_OFFICE keep their meaning; every other state,
     * automatic included, becomes OFFLINE_OR_UNKNOWN.
     */
    public CallHandlingAvailabilityType toCESPresenceState() {
        CallHandlingAvailabilityType presenceState;

        switch (this) {
            case UNSPECIFIED:
                presenceState = CallHandlingAvailabilityType.OFFLINE_OR_UNKNOWN;
                break;
            case AVAILABLE:
                presenceState = CallHandlingAvailabilityType.AVAILABLE;
                break;
            case ON_A_CALL:
                presenceState = CallHandlingAvailabilityType.OFFLINE_OR_UNKNOWN;
                break;
            case BUSY:
                presenceState = CallHandlingAvailabilityType.BUSY;
                break;
            case AWAY:
                presenceState = CallHandlingAvailabilityType.OFFLINE_OR_UNKNOWN;
                break;
            case DO_NOT_DISTURB:
                presenceState = CallHandlingAvailabilityType.OFFLINE_OR_UNKNOWN;
                break;
            case UNAVAILABLE:
                presenceState = CallHandlingAvailabilityType.UNAVAILABLE;
                break;
            case OUT_OF_OFFICE:
                presenceState = CallHandlingAvailabilityType.OUT_OF_OFFICE;
                break;
            case OFFLINE:
                presenceState = CallHandlingAvailabilityType.OFFLINE_OR_UNKNOWN;
                break;
            case UNKNOWN:
            default:
                presenceState = CallHandlingAvailabilityType.OFFLINE_OR_UNKNOWN;
        }

        return presenceState;
    }

    /**
     * OFFLINE_OR_UNKNOWN comes back as OFFLINE, so AWAY sent through toCESPresenceState and back
     * returns OFFLINE. A value without a case gives UNKNOWN, and null throws NullPointerException.
     */
    public static PresenceState fromCESPresenceState(CallHandlingAvailabilityType cesPresenceState) {
        PresenceState presenceState;

        switch (cesPresenceState) {
            case AVAILABLE:
                presenceState = PresenceState.AVAILABLE;
                break;
            case BUSY:
                presenceState = PresenceState.BUSY;
                break;
            case UNAVAILABLE:
                presenceState = PresenceState.UNAVAILABLE;
                break;
            case OUT_OF_OFFICE:
                presenceState = PresenceState.OUT_OF_OFFICE;
                break;
            case OFFLINE_OR_UNKNOWN:
                presenceState = PresenceState.OFFLINE;
                break;
            default:
                presenceState = PresenceState.UNKNOWN;
        }

        return presenceState;
    }
}
