/*
 * Marks whether a parsed component came from an invite's location or its body.
 */
package com.jaltatia.android.vantage.basic.calendar.parsing;

public enum ParsedMeetingComponentType {
    LOCATION, BODY
}
