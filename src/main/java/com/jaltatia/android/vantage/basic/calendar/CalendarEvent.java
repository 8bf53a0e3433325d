/*
 * Holds one calendar meeting's data (ids, subject, location, phone, timing, attendees,
 * attachments, response and busy state) and carries it between Android components as a Parcelable.
 * CREATOR calls the Parcel constructor, which must read fields in exactly the order and types that
 * writeToParcel writes them. Several getters replace null fields with defaults (an empty string,
 * an empty list or a new LastSentContact), so callers of those need no null checks. Equality and
 * hashing depend on base64Id alone. The three source-retained int annotations at the end list the
 * values meant for appointment type, free/busy status and response type.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaltatia.android.vantage.basic.calendar.parsing.ParsedMeetingInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarEvent implements Parcelable {

    private String base64Id;
    private String id;
    private String entryId;

    private String subject;
    private String location;
    private String phone;

    /**
     * Meant to hold one of the AppointmentType values; the annotation is source-retained, so
     * nothing checks the value at runtime.
     */
    @AppointmentType
    private int appointmentType;
    private boolean recurring;
    private boolean allDayEvent;

    @FreeBusyStatus
    private int freeBusyStatus;

    @ResponseType
    private int responseType;

    private LastSentContact organizer;
    private List<LastSentContact> requiredAttendees;
    private List<LastSentContact> optionalAttendees;
    private Date startTime;
    private Date endTime;
    private boolean hasAttachments;
    private String htmlBody;
    private boolean canceled;
    private String kmId;
    private List<Attachment> attachments;
    private List<String> conflictMeetingsIdList;
    private ParsedMeetingInfo clickToJoinInfo;

    public CalendarEvent() {
    }

    /**
     * Mirrors writeToParcel step by step; adding or moving a field in one method without the other
     * shifts every later read onto the wrong bytes. Booleans travel as bytes, and any nonzero byte
     * reads back as true.
     */
    protected CalendarEvent(Parcel in) {
        base64Id = in.readString();
        id = in.readString();
        entryId = in.readString();
        subject = in.readString();
        location = in.readString();
        phone = in.readString();
        recurring = in.readByte() != 0;
        allDayEvent = in.readByte() != 0;
        responseType = in.readInt();
        freeBusyStatus = in.readInt();
        appointmentType = in.readInt();
        organizer = in.readParcelable(LastSentContact.class.getClassLoader());
        // If writeTypedList was given a null list, createTypedArrayList returns null here, so a
        // null attendee list stays null after the round trip.
        requiredAttendees = in.createTypedArrayList(LastSentContact.CREATOR);
        optionalAttendees = in.createTypedArrayList(LastSentContact.CREATOR);
        canceled = in.readByte() != 0;
        kmId = in.readString();
        attachments = in.createTypedArrayList(Attachment.CREATOR);
        hasAttachments = in.readByte() != 0;
        htmlBody = in.readString();
        conflictMeetingsIdList = in.createStringArrayList();
        // writeToParcel sends a null time as 0, so a null start or end comes back as a Date at
        // epoch zero rather than as null.
        startTime = new Date(in.readLong());
        endTime = new Date(in.readLong());
    }

    public static final Creator<CalendarEvent> CREATOR = new Creator<CalendarEvent>() {
        @Override
        public CalendarEvent createFromParcel(Parcel in) {
            return new CalendarEvent(in);
        }

        @Override
        public CalendarEvent[] newArray(int size) {
            return new CalendarEvent[size];
        }
    };

    public String getBase64Id() {
        return base64Id;
    }

    public void setBase64Id(String base64Id) {
        this.base64Id = base64Id;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getSubject() {
        // A null subject is returned as "" so that display code can use it directly.
        return subject == null ? "" : subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getLocation() {
        // Surrounding whitespace is trimmed on read; for example "  Room 4 " is returned as "Room
        // 4", while the stored value keeps its spaces.
        return location == null ? "" : location.trim();
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public void setHasAttachments(boolean hasAttachments) {
        this.hasAttachments = hasAttachments;
    }

    public boolean hasAttachments() {
        return hasAttachments;
    }

    @ResponseType
    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(@ResponseType int responseType) {
        this.responseType = responseType;
    }

    @FreeBusyStatus
    public int getFreeBusyStatus() {
        return freeBusyStatus;
    }

    public void setFreeBusyStatus(@FreeBusyStatus int freeBusyStatus) {
        this.freeBusyStatus = freeBusyStatus;
    }

    public boolean hasPhone() {
        // A phone made only of spaces, such as " ", still counts as present, because only null and
        // the empty string are rejected.
        return phone != null && !phone.isEmpty();
    }

    public LastSentContact getOrganizer() {
        // When organizer is null, each call builds a fresh LastSentContact that is not stored, so
        // changes made to the returned object are lost.
        return organizer == null ? new LastSentContact() : organizer;
    }

    public void setOrganizer(LastSentContact organizer) {
        this.organizer = organizer;
    }

    public List<LastSentContact> getRequiredAttendees() {
        // The empty fallback list is immutable, and adding to it throws
        // UnsupportedOperationException; a stored list is returned itself, so changes to it alter
        // this event.
        return requiredAttendees == null ? Collections.emptyList() : requiredAttendees;
    }

    public void setRequiredAttendees(List<LastSentContact> requiredAttendees) {
        this.requiredAttendees = requiredAttendees;
    }

    public List<LastSentContact> getOptionalAttendees() {
        return optionalAttendees == null ? Collections.emptyList() : optionalAttendees;
    }

    public void setOptionalAttendees(List<LastSentContact> optionalAttendees) {
        this.optionalAttendees = optionalAttendees;
    }

    public int getAttendeesCount() {
        List<LastSentContact> accumulativeList = new ArrayList<>();
        accumulativeList.addAll(getRequiredAttendees());
        accumulativeList.addAll(getOptionalAttendees());
        return accumulativeList.size() - 1;
    }

    public boolean isAllDayEvent() {
        return allDayEvent;
    }

    public void setAllDayEvent(boolean allDayEvent) {
        this.allDayEvent = allDayEvent;
    }

    @AppointmentType
    public int getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(@AppointmentType int appointmentType) {
        this.appointmentType = appointmentType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKmId() {
        return kmId;
    }

    public void setKmId(String kmId) {
        this.kmId = kmId;
    }

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public List<Attachment> getAttachments() {
        // Unlike the attendee getters, this one stores the empty list in the field, so after one
        // call writeToParcel writes an empty list instead of null.
        if (attachments == null) {
            attachments = Collections.emptyList();
        }
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public String getHtmlBody() {
        return htmlBody;
    }

    public void setHtmlBody(String htmlBody) {
        this.htmlBody = htmlBody;
    }

    public List<String> getConflictMeetingsIdList() {
        // As with attachments, the immutable empty list is stored in the field, and later calls
        // return that same instance.
        if (conflictMeetingsIdList == null) {
            conflictMeetingsIdList = Collections.emptyList();
        }
        return conflictMeetingsIdList;
    }


    public void setConflictMeetingsIdList(List<String> conflictMeetingsIdList) {
        this.conflictMeetingsIdList = conflictMeetingsIdList;
    }

    @Override
    public int hashCode() {
        // Hashes only base64Id, which keeps it consistent with equals; every event without a
        // base64Id hashes to 0.
        return base64Id != null ? base64Id.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CalendarEvent)) {
            return false;
        }
        CalendarEvent that = (CalendarEvent) object;
        // Two events are equal when their base64Id values match, whatever their other fields hold;
        // two events that both lack a base64Id count as equal.
        return base64Id != null ? base64Id.equals(that.base64Id) : that.base64Id == null;
    }

    @Override
    public String toString() {
        // Only the three identifiers are printed; subject, times and attendees are left out.
        return "CalendarEvent{" +
                "base64Id='" + base64Id + '\'' +
                ", id='" + id + '\'' +
                ", entryId='" + entryId + '\'' +
                '}';
    }
    public void setClickToJoinInfo(ParsedMeetingInfo clickToJoinInfo) {
        this.clickToJoinInfo = clickToJoinInfo;
    }

    public ParsedMeetingInfo getClickToJoinInfo() {
        return clickToJoinInfo;
    }

    public enum ClickToCallType {
        AUDIO,
        VIDEO,
        SPACE,
        OTHER
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(base64Id);
        dest.writeString(id);
        dest.writeString(entryId);
        dest.writeString(subject);
        dest.writeString(location);
        dest.writeString(phone);
        dest.writeByte((byte) (recurring ? 1 : 0));
        dest.writeByte((byte) (allDayEvent ? 1 : 0));
        dest.writeInt(responseType);
        dest.writeInt(freeBusyStatus);
        dest.writeInt(appointmentType);
        // writeParcelable records the object's class so that readParcelable can rebuild it with
        // LastSentContact's class loader; a null organizer is written as null and reads back as
        // null.
        dest.writeParcelable(organizer, flags);
        dest.writeTypedList(requiredAttendees);
        dest.writeTypedList(optionalAttendees);
        dest.writeByte((byte) (canceled ? 1 : 0));
        dest.writeString(kmId);
        dest.writeTypedList(attachments);
        // The hasAttachments flag is stored apart from the attachments list, so the two can
        // disagree; for example, the flag can be true while the list is empty.
        dest.writeByte((byte)(hasAttachments == false ? 0 : 1));
        dest.writeString(htmlBody);
        dest.writeStringList(conflictMeetingsIdList);
        // Times are written as epoch milliseconds, and the constructor reads them back with
        // readLong in the same order, start first.
        dest.writeLong(startTime == null ? 0 : startTime.getTime());
        dest.writeLong(endTime == null ? 0 : endTime.getTime());
    }

    /**
     * Free/busy values run from FREE = 0 to NO_DATA = 5; the field starts at 0, so an event that
     * is never set reads as FREE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FreeBusyStatus {
        int FREE = 0;
        int TENTATIVE = 1;
        int BUSY = 2;
        int OUT_OF_OFFICE = 3;
        int WORKING_ELSEWHERE = 4;
        int NO_DATA = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResponseType {
        int UNKNOWN = 0;
        int ORGANIZER = 1;
        int TENTATIVE = 2;
        int ACCEPTED = 3;
        int DECLINED = 4;
        int NO_RESPONSE_RECEIVED = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AppointmentType {
        int SINGLE = 0;
        int OCCURRENCE = 1;
        int EXCEPTION = 2;
        int RECURRING_MASTER = 3;
    }

}
