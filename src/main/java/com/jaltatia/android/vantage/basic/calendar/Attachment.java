package com.jaltatia.android.vantage.basic.calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import microsoft.exchange.webservices.data.property.complex.FileAttachment;

/**
 * A file attached to a calendar event: its id, name, content type, size and whether it is shown
 * inline in the body. The content itself is not kept.
 */
public class Attachment implements Parcelable {

    private static final String TAG = Attachment.class.getSimpleName();

    private String id;
    private String name;
    private String contentType;
    private int size;
    private boolean isInline;

    /**
     * Copies the description of an EWS file attachment. The size and the inline flag, which
     * older servers do not give, stay 0 and false there.
     */
    public Attachment(FileAttachment attachment) {
        id = attachment.getId();
        name = attachment.getName();
        contentType = attachment.getContentType();
        try {
            size = attachment.getSize();
            isInline = attachment.getIsInline();
        } catch (Exception e) {
            Log.d(TAG, "Attachment size or inline flag not available: " + e.getMessage());
        }
    }

    protected Attachment(Parcel in) {
        id = in.readString();
        name = in.readString();
        contentType = in.readString();
        size = in.readInt();
        isInline = in.readByte() != 0;
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(contentType);
        dest.writeInt(size);
        dest.writeByte((byte) (isInline ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }

    public int getSize() {
        return size;
    }

}
