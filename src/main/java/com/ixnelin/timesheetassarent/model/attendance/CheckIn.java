package com.ixnelin.timesheetassarent.model.attendance;

import com.google.gson.annotations.SerializedName;

/**
 * The attendanceCheckIn reply. check_in is "yyyy-MM-dd HH:mm:ss"; image_loc is where the server
 * keeps the uploaded photo.
 */
public class CheckIn {

    @SerializedName("check_in")
    private String checkIn;

    @SerializedName("attendance_id")
    private int attendanceId;

    @SerializedName("image_loc")
    private String imageLoc;

    public String getCheckIn() {
        return checkIn;
    }

    public int getAttendanceId() {
        return attendanceId;
    }

    public String getImageLoc() {
        return imageLoc;
    }
}
