package com.jaltatia.android.vantage.basic.model;

/**
 * A contacts-provider directory (for example an LDAP or BroadSoft directory account) that can be
 * searched for contacts.
 */
public class DirectoryData {

    /** The provider's directory id; used as the section key of its search results. */
    public int directoryID;

    /** The directory's account name; shown as the section title. */
    public String accountName;

    /** The package that serves the directory. */
    public String packageName;

    public DirectoryData(int directoryID, String accountName, String packageName) {
        this.directoryID = directoryID;
        this.accountName = accountName;
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "DirectoryData{" + directoryID + ", " + accountName + ", " + packageName + "}";
    }
}
