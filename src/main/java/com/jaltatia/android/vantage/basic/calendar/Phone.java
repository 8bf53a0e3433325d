package com.jaltatia.android.vantage.basic.calendar;

/**
 * A phone number offered for calling from a calendar event, with its type (1 mobile, 2 home).
 */
public class Phone {

    private String phone;
    private int type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
