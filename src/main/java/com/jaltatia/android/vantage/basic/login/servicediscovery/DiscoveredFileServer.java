/*
 * Value object pairing a configuration file server URL with its group, both changeable through
 * setters, that can be passed between Android components as a Parcelable.
 */
package com.jaltatia.android.vantage.basic.login.servicediscovery;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URL;

/**
 * This class holds File Server data required to connect and create configuration file for a
 * new account
 */
public class DiscoveredFileServer implements Parcelable {
    URL fileServerUrl;
    String group;

    public DiscoveredFileServer(URL fileServerUrl, String group) {
        this.fileServerUrl = fileServerUrl;
        this.group = group;
    }

    public URL getFileServerUrl() {
        return fileServerUrl;
    }

    public void setFileServerUrl(URL fileServerUrl) {
        this.fileServerUrl = fileServerUrl;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public String toString() {
        return "DiscoveredFileServer{" +
                "fileServerUrl=" + fileServerUrl +
                ", group='" + group + '\'' +
                '}';
    }

    /**
     * Reads the fields in the order writeToParcel writes them: the group string first, then the
     * URL as a Serializable. Changing one order without the other swaps the fields.
     */
    protected DiscoveredFileServer(Parcel in) {
        group = in.readString();
        fileServerUrl = (URL) in.readSerializable();
    }

    public static final Creator<DiscoveredFileServer> CREATOR = new Creator<DiscoveredFileServer>() {
        @Override
        public DiscoveredFileServer createFromParcel(Parcel in) {
            return new DiscoveredFileServer(in);
        }

        @Override
        public DiscoveredFileServer[] newArray(int size) {
            return new DiscoveredFileServer[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(group);
        parcel.writeSerializable(fileServerUrl);
    }
}
