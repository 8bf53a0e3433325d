/*
 * Converts calendar events from two sources, EWS Appointment objects and Microsoft Graph Event
 * objects, into one flat list of CalendarItem entries. Both parse methods walk their input in
 * order. Before an event whose start lies on a later day than the latest start seen so far, they
 * insert a day header item (type 1). They then add the event item (type 0) with its subject,
 * times, attendees, organizer, status codes and click-to-join info, taken from the location and
 * the plain-text body. Headers come out right only when the input is sorted by start time, as the
 * Graph requests ask.
 */
package com.jaltatia.android.vantage.basic.calendar.parsing;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.calendar.Attachment;
import com.jaltatia.android.vantage.basic.calendar.CalendarItem;
import com.jaltatia.android.vantage.basic.calendar.LastSentContact;
import com.jaltatia.android.vantage.basic.calendar.utils.DateUtils;
import com.microsoft.graph.models.extensions.DateTimeTimeZone;
import com.microsoft.graph.models.extensions.Event;
import com.microsoft.graph.models.extensions.Recipient;
import com.microsoft.graph.models.generated.AttendeeType;
import com.microsoft.graph.models.generated.EventType;
import com.microsoft.graph.models.generated.FreeBusyStatus;
import com.microsoft.graph.models.generated.ResponseType;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import microsoft.exchange.webservices.data.core.PropertySet;
import microsoft.exchange.webservices.data.core.enumeration.property.BodyType;
import microsoft.exchange.webservices.data.core.service.item.Appointment;
import microsoft.exchange.webservices.data.core.service.schema.AppointmentSchema;
import microsoft.exchange.webservices.data.property.complex.AttachmentCollection;
import microsoft.exchange.webservices.data.property.complex.Attendee;
import microsoft.exchange.webservices.data.property.complex.AttendeeCollection;
import microsoft.exchange.webservices.data.property.complex.EmailAddress;
import microsoft.exchange.webservices.data.property.complex.FileAttachment;
import microsoft.exchange.webservices.data.property.complex.MessageBody;

import org.joda.time.DateTime;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Class to parse and transform Exchange and MS Office365 responses to Calendar objects
 */
public class CalendarEventParser {

    private static final String TAG = CalendarEventParser.class.getSimpleName();

    /**
     * Parsing exchange server responses
     */
    public List<CalendarItem> parseEWSEvents(ArrayList<Appointment> events) throws Exception {
        // Receives headers and events interleaved in display order.
        List<CalendarItem> eventsLst = new ArrayList<>();
        // Starts at the current time, so events on today's date never get a header; only later
        // days do.
        Date lastEventStartDate = new Date();

        // Each appointment is loaded with its own server round trip, so the cost grows with the
        // number of appointments.
        for (Appointment appointment : events) {
            CalendarItem calendarItem = new CalendarItem();

            //Fill EWS property set by its traits and load appointment
            PropertySet propertySet = new PropertySet(
                    AppointmentSchema.IsAllDayEvent,
                    AppointmentSchema.Body,
                    AppointmentSchema.Start,
                    AppointmentSchema.End,
                    AppointmentSchema.MyResponseType,
                    AppointmentSchema.LegacyFreeBusyStatus,
                    AppointmentSchema.Subject,
                    AppointmentSchema.Location,
                    AppointmentSchema.RequiredAttendees,
                    AppointmentSchema.OptionalAttendees,
                    AppointmentSchema.IsRecurring,
                    AppointmentSchema.Organizer,
                    AppointmentSchema.HasAttachments,
                    AppointmentSchema.Id,
                    AppointmentSchema.IsCancelled);
            // Requests the body as HTML; the same body is later stripped to text for meeting-link
            // parsing.
            propertySet.setRequestedBodyType(BodyType.HTML);
            //Make a request
            appointment.load(propertySet);

            //Updating header of the current day
            Date startDate = appointment.getStart();
            // Example with now at 10:00: an event today at 11:00 is not earlier but is the same
            // day, so no header; one tomorrow at 09:00 gets a header.
            if (!appointment.getStart().before(lastEventStartDate) && !DateUtils.isSameDay(lastEventStartDate, startDate)) {
                addDateTitleItem(eventsLst, startDate);
            }
            calendarItem.setAllDayEvent(appointment.getIsAllDayEvent());
            //Unique id of the appointment
            calendarItem.setId(appointment.getId().getUniqueId());
            //Body is a MessageBody object, that contains text of specified type Html or Text.
            calendarItem.setHtmlBody(appointment.getBody().toString());
            calendarItem.setStartTime(appointment.getStart());
            calendarItem.setEndTime(appointment.getEnd());
            // The values of MeetingResponseType are those of CalendarItem.ResponseType, in order.
            calendarItem.setResponseType(appointment.getMyResponseType().ordinal());
            // Free/busy is stored as the numeric code provided by the legacy free/busy status.
            calendarItem.setFreeBusyStatus(appointment.getLegacyFreeBusyStatus().getBusyStatus());
            calendarItem.setSubject(appointment.getSubject());
            calendarItem.setLocation(appointment.getLocation());
            calendarItem.setCanceled(appointment.getIsCancelled());
            //Getting list of required and optional attendees
            calendarItem.setRequiredAttendees(getAttendeeList(appointment.getRequiredAttendees()));
            // Each attendee collection becomes a new contact list; an empty collection yields an
            // empty list.
            calendarItem.setOptionalAttendees(getAttendeeList(appointment.getOptionalAttendees()));
            calendarItem.setRecurring(appointment.getIsRecurring());
            //Getting organizer info
            calendarItem.setOrganizer(getOrganizer(appointment.getOrganizer()));
            calendarItem.setHasAttachments(appointment.getHasAttachments());
            //Updating last start date for header
            if (appointment.getStart().after(lastEventStartDate)) {
                lastEventStartDate = appointment.getStart();
            }
            //Click to join info parse
            String bodyHtml = MessageBody.getStringFromMessageBody(appointment.getBody());
            // Plain text without tags, so the meeting parser sees only text and no HTML markup.
            String bodyText = getBodyFromHtml(bodyHtml);
            // Location and body are parsed separately and both results are kept in one
            // ParsedMeetingInfo.
            calendarItem.setClickToJoinInfo(getClickToJoinInfo(calendarItem.getLocation(), bodyText));

            //Calendar event item
            calendarItem.setCalendarItemType(0);

            eventsLst.add(calendarItem);
        }

        return eventsLst;
    }

    /**
     * Trying to wrap any html body to a simple text format
     * @param incomingHtml - origin html text
     * @return - plain text without tags
     */
    private String getBodyFromHtml(String incomingHtml) {
        // Null or empty input returns an empty string without calling jsoup.
        if (TextUtils.isEmpty(incomingHtml)) {
            return "";
        }

        Element htmlToElement = null;
        try {
            // parseBodyFragment wraps the fragment in a document body; text() returns its text
            // with whitespace normalized.
            htmlToElement = Jsoup.parseBodyFragment(incomingHtml).body();
        } catch (Exception e) {
            Log.e(TAG, "There was an error getting Body from Html: " + e.toString());
        }
        // A parse failure falls back to an empty string, so callers never receive null.
        return htmlToElement != null ? htmlToElement.text() : "";
    }

    /**
     * Getting info for click to join button for event
     */
    private ParsedMeetingInfo getClickToJoinInfo(String location, String body) {
        MeetingTextParser meetingParser = new MeetingTextParser();
        // The first argument holds what was found in the location, the second what was found in
        // the body.
        ParsedMeetingInfo meetingInfo = new ParsedMeetingInfo(
                meetingParser.getParsedMeetingInfo(location),
                meetingParser.getParsedMeetingInfo(body));
        Log.d(TAG, meetingInfo.toString());
        return meetingInfo;
    }

    private List<Attachment> getAttachments(AttachmentCollection attachments) {
        List<Attachment> attachmentList = new ArrayList<>();

        // Only file attachments are kept; other attachment kinds are skipped.
        for (Object o : attachments) {
            microsoft.exchange.webservices.data.property.complex.Attachment att =
                    (microsoft.exchange.webservices.data.property.complex.Attachment) o;
            if (att instanceof FileAttachment) {
                attachmentList.add(new Attachment((FileAttachment) att));
            }
        }

        return attachmentList;
    }

    private LastSentContact getOrganizer(EmailAddress organizer) {
        LastSentContact lastSentContact = new LastSentContact();
        // A null organizer still yields an empty contact rather than null.
        if (organizer != null) {
            lastSentContact.setEmailAddress(organizer.getAddress());
            lastSentContact.setFirstName(organizer.getName());

        }
        return lastSentContact;
    }

    private List<LastSentContact> getAttendeeList(AttendeeCollection attendeeCollection) {
        List<LastSentContact> contacts = new ArrayList<>();
        for (Object o : attendeeCollection) {
            // Each element of the collection is cast to Attendee.
            contacts.add(new LastSentContact((Attendee) o));
        }
        return contacts;
    }

    /**
     * Parsing MS Office365 responses
     */
    @SuppressLint("NewApi") //Suppress warning about java time objects
    public List<CalendarItem> parseOffice365Events(List<Event> events) {

        List<CalendarItem> convertedEventList = new ArrayList<>();
        // Same header rule as the EWS path: it starts at now, so today's events get no header.
        Date latestStartEventDate = new Date();

        for (Event event : events) {
            //Updating header of the current day
            Date startDate = DateTime.parse(getLocalDateTimeString(event.start)).toDate();
            if (!startDate.before(latestStartEventDate) && !DateUtils.isSameDay(latestStartEventDate, startDate)) {
                addDateTitleItem(convertedEventList, startDate);
            }

            CalendarItem calendarItem = new CalendarItem();
            calendarItem.setSubject(event.subject);
            // Reads the displayName of the location, so a missing location object throws instead
            // of yielding an empty value.
            calendarItem.setLocation(event.location.displayName);
            calendarItem.setCanceled(event.isCancelled);
            calendarItem.setAllDayEvent(event.isAllDay);
            //Getting organizer info
            calendarItem.setOrganizer(getOrganizer(event.organizer));
            //Getting response type of the appointment
            calendarItem.setResponseType(parseResponseType(event.responseStatus.response));
            // Graph show-as values are mapped to the integer codes documented on
            // parseShowAsStatus.
            calendarItem.setFreeBusyStatus(parseShowAsStatus(event.showAs));
            // Start and end are stored in the device zone, built by the same conversion used for
            // the header check.
            calendarItem.setStartTime(DateTime.parse(getLocalDateTimeString(event.start)).toDate());
            calendarItem.setEndTime(DateTime.parse(getLocalDateTimeString(event.end)).toDate());
            calendarItem.setId(event.id);
            //body content of event is a text with html tags
            calendarItem.setHtmlBody(event.body.content);
            //Getting list of required and optional attendees
            calendarItem.setRequiredAttendees(getRequiredAttendeeList(event.attendees));
            calendarItem.setOptionalAttendees(getOptionalAttendeeList(event.attendees));
            calendarItem.setHasAttachments(event.hasAttachments);
            //Click to join info parse
            String bodyText = Html.fromHtml(event.body.content, Html.FROM_HTML_MODE_LEGACY).toString();
            // The Graph body is reduced to text with Html.fromHtml rather than jsoup, then passed
            // on with the location.
            calendarItem.setClickToJoinInfo(getClickToJoinInfo(event.location.displayName, bodyText));
            // Only OCCURRENCE counts as recurring; a series master or an exception to a series is
            // stored as not recurring.
            calendarItem.setRecurring(event.type.equals(EventType.OCCURRENCE));
            //Calendar event item
            calendarItem.setCalendarItemType(0);

            convertedEventList.add(calendarItem);

            //Updating last start date for header
            if (startDate.after(latestStartEventDate)) {
                latestStartEventDate = startDate;
            }
        }

        return convertedEventList;
    }

    /**
     * The header carries the full start date and time of the first event that triggered it, not
     * midnight.
     */
    private void addDateTitleItem(List<CalendarItem> convertedEventList, Date startDate) {
        CalendarItem headerItem = new CalendarItem();
        //Day header item
        headerItem.setCalendarItemType(1);
        headerItem.setDayDate(startDate);
        convertedEventList.add(headerItem);
    }

    /**
     * Does conversion datetime tzone to localdatetime
     */
    @SuppressLint("NewApi") //java time classes requires api 26
    private String getLocalDateTimeString(DateTimeTimeZone jodaDateTimeTz) {
        //Date and time without zone
        LocalDateTime utcLocalDateTime = LocalDateTime.parse(jodaDateTimeTz.dateTime);
        //Timezone of sender
        ZoneId zoneIdOfSender = ZoneId.of(jodaDateTimeTz.timeZone);
        //Local timezone
        ZoneId defaultZoneId = TimeZone.getDefault().toZoneId();

        // Example: dateTime 09:00 with timeZone UTC on a device in UTC+02:00 returns an ISO string
        // at 11:00+02:00. timeZone must be a zone ID that ZoneId.of accepts, otherwise it throws.
        return utcLocalDateTime.atZone(zoneIdOfSender)
                .withZoneSameInstant(defaultZoneId).toOffsetDateTime().toString();
    }

    /**
     * Keeps only OPTIONAL attendees; together with the REQUIRED filter below, resource attendees
     * land in neither list.
     */
    private List<LastSentContact> getOptionalAttendeeList(List<com.microsoft.graph.models.extensions.Attendee> attendees) {
        List<LastSentContact> contacts = new ArrayList<>();
        for (com.microsoft.graph.models.extensions.Attendee attendee : attendees) {
            if (attendee.type == AttendeeType.OPTIONAL) {
                contacts.add(new LastSentContact(attendee));
            }
        }
        return contacts;
    }

    //Getting list of required attendees
    private List<LastSentContact> getRequiredAttendeeList(List<com.microsoft.graph.models.extensions.Attendee> attendees) {
        List<LastSentContact> contacts = new ArrayList<>();
        for (com.microsoft.graph.models.extensions.Attendee attendee : attendees) {
            if (attendee.type == AttendeeType.REQUIRED) {
                contacts.add(new LastSentContact(attendee));
            }
        }
        return contacts;
    }

    /**
     * Translation of MSGraph repsonse statuses to Exchange statuses
     */
    private int parseResponseType(ResponseType responseType) {
        int response;
        // Switching on a null enum throws NullPointerException, so responseStatus.response must be
        // set.
        switch (responseType) {
            case ACCEPTED:
                // Example: ACCEPTED becomes 3, while any value not listed here falls to the
                // default of 6.
                response = 3;
                break;
            case ORGANIZER:
                response = 1;
                break;
            case NONE:
                response = 0;
                break;
            case DECLINED:
                response = 4;
                break;
            case NOT_RESPONDED:
                response = 5;
                break;
            case TENTATIVELY_ACCEPTED:
                response = 2;
                break;
            default:
                response = 6;
                break;
        }

        return response;
    }

    /**
     * Translation of MSGraph show-as statuses to numeric statuses:
     * 0 - free, 1 - tentative, 2 - busy, 3 - oof, 4 - workingElsewhere, -1 - anything else
     */
    private int parseShowAsStatus(FreeBusyStatus freeBusyStatus) {
        int freeBusyStatusInt;
        // A null showAs throws NullPointerException here, because a switch cannot take a null
        // enum.
        switch (freeBusyStatus) {
            case FREE:
                freeBusyStatusInt = 0;
                break;
            case TENTATIVE:
                freeBusyStatusInt = 1;
                break;
            case BUSY:
                freeBusyStatusInt = 2;
                break;
            case OOF:
                freeBusyStatusInt = 3;
                break;
            case WORKING_ELSEWHERE:
                freeBusyStatusInt = 4;
                break;
            default: //UNKNOWN
                freeBusyStatusInt = -1;
                break;
        }

        return freeBusyStatusInt;
    }

    /**
     * Unlike the EWS overload, this one needs a non-null organizer and emailAddress, otherwise it
     * throws.
     */
    private LastSentContact getOrganizer(Recipient organizer) {
        LastSentContact contact = new LastSentContact();
        contact.setEmailAddress(organizer.emailAddress.address);
        contact.setFirstName(organizer.emailAddress.name);
        return contact;
    }

}
