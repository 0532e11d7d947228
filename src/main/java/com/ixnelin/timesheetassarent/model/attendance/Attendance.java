package com.ixnelin.timesheetassarent.model.attendance;

import com.google.gson.annotations.SerializedName;

/**
 * One attendance of a getListAttendance reply. Times are "yyyy-MM-dd HH:mm:ss"; check_out is null
 * while the driver is still checked in.
 */
public class Attendance {

    private int id;

    @SerializedName("check_in")
    private String checkIn;

    @SerializedName("check_out")
    private String checkOut;

    public int getId() {
        return id;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }
}
