package com.jaltatia.android.vantage.basic;

/**
 * Constants shared by the contact search screens.
 */
public final class Constants {

    /**
     * Key of the local contacts section among the search result sections. The local section is
     * always added first, and the key is also used as its position, so it must be 0. It is an
     * Integer so that the sections map is read by key (get(Object)), not by position (get(int)).
     */
    public static final Integer LOCAL_CONTACTS_SECTION = 0;

    /**
     * Key of the enterprise contacts section. Directory sections are keyed by their directory id,
     * which is never negative, so a negative key cannot clash with them.
     */
    public static final Integer ENTERPRISE_CONTACTS_SECTION = -1;

    private Constants() {
    }
}
