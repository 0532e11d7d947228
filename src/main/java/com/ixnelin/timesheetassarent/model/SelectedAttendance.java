/*
 * Mutable holder that pairs a string tag with an attendance id. The no-arg constructor leaves tag
 * null and attendaceId at 0 until the setters fill them.
 */
package com.ixnelin.timesheetassarent.model;

public class SelectedAttendance {

    String tag;
    int attendaceId;

    public SelectedAttendance() {
    }

    public SelectedAttendance(String tag, int attendaceId) {
        this.tag = tag;
        this.attendaceId = attendaceId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getAttendaceId() {
        return attendaceId;
    }

    public void setAttendaceId(int attendaceId) {
        this.attendaceId = attendaceId;
    }
}
