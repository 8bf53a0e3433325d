package com.jaltatia.android.vantage.basic.calendar.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltatia.android.vantage.basic.calendar.CalendarItem;
import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The meeting text parser on invitation texts as mail clients write them: bridge numbers with
 * their access codes, tel: links, portal links with room and PIN, third-party meeting links, and
 * texts with nothing to join; and how the location and body together give the meeting to join.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class MeetingTextParserTest {

    private static ParsedMeetingInfo meeting(String location, String body) {
        return new ParsedMeetingInfo(new MeetingTextParser().getParsedMeetingInfo(location),
                new MeetingTextParser().getParsedMeetingInfo(body));
    }

    @Test
    public void audioBridgesAndTheFirstAccessCode() {
        String body = "Please join the weekly audio call.\nDial-in: +1 613 555 0123 ,445566#\n"
                + "Toll free: 1-800-555-0199\nThank you.";
        RawParsedMeetingComponent parsed = new MeetingTextParser().getParsedMeetingInfo(body);
        assertEquals(List.of("+1 613 555 0123", "1-800-555-0199"), List.copyOf(parsed.getBridgeNumbers()));
        assertEquals("445566#", parsed.getAccessCode());

        ParsedMeetingInfo info = meeting("Conference bridge", body);
        assertTrue(info.isJoinable());
        assertEquals(CalendarItem.ClickToCallType.VIDEO, info.getClickToCallType());
        assertEquals("+16135550123,445566#", info.getMeetingCallInfo().getDialString());
        // A code after a national number without '#' gets one.
        assertEquals("6135550123,998877#", meeting("", "Call 613-555-0123, 998877 from your desk phone")
                .getMeetingCallInfo().getDialString());
        assertEquals("1234,5", MeetingTextParser.trimTrailingCommasAndSpaces("12 34,5,,"));
    }

    @Test
    public void telLinkInTheLocation() {
        ParsedMeetingInfo info = meeting("tel:+1(613)555-0123,4321", "");
        assertEquals("4321", info.getMeetingId());
        assertEquals("+16135550123,4321#", info.getMeetingCallInfo().getDialString());
    }

    @Test
    public void portalLinkGivesRoomAndPin() {
        String body = "Join the meeting: https://conf.example.test/portal/tenants/default/?ID=8001*1234\n"
                + "Or dial +44 20 7946 0000";
        ParsedMeetingInfo info = meeting("Room 4", body);
        assertTrue(info.isJoinable());
        assertEquals("8001", info.getMeetingId());
        assertEquals("1234", info.getMeetingAccessPIN());
        assertEquals("https://conf.example.test/portal/tenants/default/?ID=8001*1234",
                info.getMeetingCallInfo().getPortalURL().toString());
        // Joined through the portal: no dial string, unless the host is one the platform dials.
        assertNull(info.getMeetingCallInfo().getDialString());
        JaltatiaConfigurations.setParameter(RuntimeEnvironment.getApplication().getContentResolver(),
                "ConferenceFqdnSipDialList", "other.example.test,conf.example.test");
        assertEquals("8001", meeting("Room 4", body).getMeetingCallInfo().getDialString());
    }

    @Test
    public void thirdPartyLinkWinsOverItsPhoneBridge() {
        ParsedMeetingInfo info = meeting("Online meeting", "Join on your computer or mobile app\n"
                + "Click here to join the meeting <https://teams.microsoft.com/l/meetup-join/19%3ameeting_abc%40thread.v2/0>\n"
                + "Or call in (audio only) +1 613-555-0142,,776655#   Canada, Ottawa");
        assertEquals(CalendarItem.ClickToCallType.OTHER, info.getClickToCallType());
        assertEquals("https://teams.microsoft.com/l/meetup-join/19%3ameeting_abc%40thread.v2/0",
                info.getThirdPartyURL().toString());
    }

    @Test
    public void textsWithNothingToJoin() {
        assertFalse(meeting("Room 4 (building B)", "Quarterly planning. Bring your notes.").isJoinable());
        // A link without a portal, bridge or third party: its number is no meeting.
        assertFalse(meeting("", "Slides: www.example.org/meet/12345").isJoinable());
    }
}
