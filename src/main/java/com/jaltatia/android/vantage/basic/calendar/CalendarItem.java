/*
 * Holds the data of one calendar appointment (ids, times, subject, attendees, attachments, status
 * codes) and lets Android pass it between components through a Parcel. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and CREATOR connects the two.
 * Several getters turn null into empty values, so callers of those getters need no null checks.
 * Equality and hashing depend on base64Id alone.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.android.vantage.basic.calendar.parsing.ParsedMeetingInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarItem implements Parcelable {

    /**
     * Source-only retention means lint checks the values at compile time, while at run time the
     * field is a plain int that accepts any number and is parceled as is.
     */
    @IntDef({ResponseType.UNKNOWN, ResponseType.ORGANIZER, ResponseType.TENTATIVE,
            ResponseType.ACCEPTED, ResponseType.DECLINED, ResponseType.NO_RESPONSE_RECEIVED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResponseType {
        int UNKNOWN = 0;
        int ORGANIZER = 1;
        int TENTATIVE = 2;
        int ACCEPTED = 3;
        int DECLINED = 4;
        int NO_RESPONSE_RECEIVED = 5;
    }

    /**
     * These codes are stored unchanged in freeBusyStatus; a freshly constructed item starts at 0,
     * which is FREE.
     */
    @IntDef({CalendarItem.FreeBusyStatus.FREE, CalendarItem.FreeBusyStatus.TENTATIVE,
            CalendarItem.FreeBusyStatus.BUSY, CalendarItem.FreeBusyStatus.OUT_OF_OFFICE,
            CalendarItem.FreeBusyStatus.WORKING_ELSEWHERE, CalendarItem.FreeBusyStatus.NO_DATA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FreeBusyStatus {
        int FREE = 0;
        int TENTATIVE = 1;
        int BUSY = 2;
        int OUT_OF_OFFICE = 3;
        int WORKING_ELSEWHERE = 4;
        int NO_DATA = 5;
    }

    /**
     * The default 0 of a new item is SINGLE, so a caller that never sets the type gets a single
     * appointment.
     */
    @IntDef({AppointmentType.SINGLE, AppointmentType.OCCURRENCE, AppointmentType.EXCEPTION, AppointmentType.RECURRING_MASTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppointmentType {
        /**
         * An AppointmentType where only a single instance of the appointment is present in the store
         */
        int SINGLE = 0;
        /**
         * An AppointmentType where the occurrence is an instance of a recurring appointment.
         */
        int OCCURRENCE = 1;
        /**
         * An AppointmentType where the exception is a changed instance of a recurring appointment.
         */
        int EXCEPTION = 2;
        /**
         * An AppointmentType where the recurring master is the recurring appointment.
         */
        int RECURRING_MASTER = 3;
    }

    public enum ClickToCallType {
        AUDIO, VIDEO, SPACE, ZOOM, MSTEAMS, WEBEX, HANGOUT, ACO, RING_CENTRAL, OTHER
    }

    /**
     * All fields start at their Java defaults: null references, false flags and 0 codes, which
     * read as UNKNOWN response, FREE status and SINGLE appointment.
     */
    public CalendarItem() {
    }

    private String id;
    private String kmId;
    private String entryId;
    private String base64Id;

    private Date startTime;
    private Date endTime;
    private String subject;
    private String location;
    private String phone;
    private boolean recurring;
    /**
     * Kept apart from the attachments list; nothing here derives one from the other, so the flag
     * and the list can disagree unless callers set both.
     */
    private boolean hasAttachments;
    private boolean allDayEvent;
    private int responseType;
    private int freeBusyStatus;
    private int appointmentType;
    private LastSentContact organizer;
    private List<LastSentContact> requiredAttendees;
    private List<LastSentContact> optionalAttendees;
    private boolean canceled;
    private List<Attachment> attachments;
    private String htmlBody;
    private List<String> conflictMeetingsIdList;
    /**
     * Unlike the other codes it has no IntDef, so no set of allowed values is checked.
     */
    private int calendarItemType;
    private Date dayDate;

    /**
     * Each read must match the write at the same position in writeToParcel; adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong data.
     */
    protected CalendarItem(Parcel in) {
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

        // A null organizer written by writeParcelable comes back as null, and getOrganizer covers
        // that case.
        organizer = in.readParcelable(LastSentContact.class.getClassLoader());

        // A list written as null comes back as null rather than empty; the getters below return an
        // empty list for it.
        requiredAttendees = in.createTypedArrayList(LastSentContact.CREATOR);
        optionalAttendees = in.createTypedArrayList(LastSentContact.CREATOR);

        canceled = in.readByte() != 0;
        kmId = in.readString();

        attachments = in.createTypedArrayList(Attachment.CREATOR);
        hasAttachments = in.readByte() != 0;

        htmlBody = in.readString();

        conflictMeetingsIdList = in.createStringArrayList();

        // A null date was written as 0, so it returns as the epoch Date(0), not null; for example,
        // an item with no endTime gets an endTime of 1970-01-01 UTC after the round trip.
        startTime = new Date(in.readLong());
        endTime = new Date(in.readLong());
        calendarItemType = in.readInt();
        dayDate = new Date(in.readLong());
    }

    /**
     * Writes base64Id first and dayDate last; this sequence is the wire layout the Parcel
     * constructor depends on.
     */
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

        dest.writeParcelable(organizer, flags);

        dest.writeTypedList(requiredAttendees);
        dest.writeTypedList(optionalAttendees);

        dest.writeByte((byte) (canceled ? 1 : 0));
        dest.writeString(kmId);

        dest.writeTypedList(attachments);
        dest.writeByte((byte) (hasAttachments ? 1 : 0));
        dest.writeString(htmlBody);
        dest.writeStringList(conflictMeetingsIdList);

        // Date cannot be written directly, so its millisecond value is used, with 0 standing in
        // for null.
        dest.writeLong(startTime != null ? startTime.getTime() : 0);
        dest.writeLong(endTime != null ? endTime.getTime() : 0);
        dest.writeInt(calendarItemType);
        dest.writeLong(dayDate != null ? dayDate.getTime() : 0);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild items, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<CalendarItem> CREATOR = new Creator<CalendarItem>() {
        @Override
        public CalendarItem createFromParcel(Parcel in) {
            return new CalendarItem(in);
        }

        @Override
        public CalendarItem[] newArray(int size) {
            return new CalendarItem[size];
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
        // Returns "" when no subject was set, so callers can concatenate or compare without a null
        // check.
        return subject == null ? "" : subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Trims surrounding spaces as well, for example "  Room 5 " becomes "Room 5".
     */
    public String getLocation() {
        //it's ok to return "" instead of null.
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

    /**
     * An empty string counts as no phone, just like null.
     */
    public boolean hasPhone() {
        return phone != null && !phone.isEmpty();
    }

    @NonNull
    public LastSentContact getOrganizer() {
        // When no organizer is set, a new empty contact is built on every call and not stored, so
        // edits to it are lost.
        return organizer == null ? new LastSentContact() : organizer;
    }

    public void setOrganizer(LastSentContact organizer) {
        this.organizer = organizer;
    }

    @NonNull
    public List<LastSentContact> getRequiredAttendees() {
        // Returns the stored list itself, so changes a caller makes show up in this item; the
        // empty fallback is immutable.
        return requiredAttendees == null ? Collections.emptyList() : requiredAttendees;
    }

    public void setRequiredAttendees(List<LastSentContact> requiredAttendees) {
        this.requiredAttendees = requiredAttendees;
    }

    @NonNull
    public List<LastSentContact> getOptionalAttendees() {
        return optionalAttendees == null ? Collections.emptyList() : optionalAttendees;
    }

    public void setOptionalAttendees(List<LastSentContact> optionalAttendees) {
        this.optionalAttendees = optionalAttendees;
    }

    /**
     * Combines both attendee lists and subtracts one; for example 3 required plus 2 optional gives
     * 4, and with both lists empty the result is -1.
     */
    public int getAttendeesCount() {
        List<LastSentContact> allAttendees = new ArrayList<>();
        allAttendees.addAll(getRequiredAttendees());
        allAttendees.addAll(getOptionalAttendees());
        return allAttendees.size() - 1;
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

    @NonNull
    public List<Attachment> getAttachments() {
        // The immutable empty list is saved into the field, so adding to the returned list throws
        // UnsupportedOperationException; callers must use setAttachments to supply a list they can
        // change.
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

    @NonNull
    public List<String> getConflictMeetingsIdList() {
        // Same rule as attachments: when unset, the field becomes an immutable empty list, and
        // items go in only through the setter.
        if (conflictMeetingsIdList == null) {
            conflictMeetingsIdList = Collections.emptyList();
        }
        return conflictMeetingsIdList;
    }

    public void setConflictMeetingsIdList(List<String> conflictMeetingsIdList) {
        this.conflictMeetingsIdList = conflictMeetingsIdList;
    }

    public int getCalendarItemType() {
        return calendarItemType;
    }

    public void setCalendarItemType(int calendarItemType) {
        this.calendarItemType = calendarItemType;
    }

    public Date getDayDate() {
        return dayDate;
    }

    public void setDayDate(Date dayDate) {
        this.dayDate = dayDate;
    }

    /**
     * Hashes only base64Id, matching equals, so items that share that id land in the same bucket
     * whatever their other fields hold.
     */
    @Override
    public int hashCode() {
        return base64Id != null ? base64Id.hashCode() : 0;
    }

    /**
     * Two items with the same base64Id are equal even if their times or subjects differ, and two
     * items with null base64Id are also equal; sets and maps therefore keep only one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarItem)) return false;

        CalendarItem that = (CalendarItem) o;

        return base64Id != null ? base64Id.equals(that.base64Id) : that.base64Id == null;
    }

    /**
     * Prints only the three ids, so subject, body and attendee data stay out of the output.
     */
    @Override
    public String toString() {
        return "CalendarEvent{" +
                "base64Id='" + base64Id + '\'' +
                ", id='" + id + '\'' +
                ", entryId='" + entryId + '\'' +
                '}';
    }

    /**
     * Not written by writeToParcel, so it is null in any copy rebuilt from a Parcel and exists
     * only on the instance where it was set.
     */
    private ParsedMeetingInfo clickToJoinInfo;

    public void setClickToJoinInfo(ParsedMeetingInfo clickToJoinInfo) {
        this.clickToJoinInfo = clickToJoinInfo;
    }

    @Nullable
    public ParsedMeetingInfo getClickToJoinInfo() {
        return clickToJoinInfo;
    }

}
