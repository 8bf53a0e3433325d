/*
 * Gson model for a "USER" message that nests name, extension and provider under the USER key. Its
 * fields lack @Expose, so a Gson built to require @Expose would leave them out, unlike the other
 * payloads.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.models;

import com.google.gson.annotations.SerializedName;

public class UserPayload {

    public User getUser() {
        return user;
    }

    public UserPayload(String userName, String ext, String provider) {
        this.user = new User(userName, ext, provider);
    }

    @SerializedName("CMD")
    private String cmd = "USER";

    @SerializedName("USER")
    private User user;

    /**
     * User is a non-static inner class, so every instance is tied to the UserPayload that created
     * it in the constructor.
     */
    public class User {

        @SerializedName("name")
        private String name;
        @SerializedName("extension")
        private String extension;
        @SerializedName("provider")
        private String provider;

        public User(String name, String extension, String provider) {
            this.name = name;
            this.extension = extension;
            this.provider = provider;
        }

        /**
         * Setters exist only for name and extension; provider cannot change after construction.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }
    }
}
