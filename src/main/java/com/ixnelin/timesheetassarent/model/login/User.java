package com.ixnelin.timesheetassarent.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * The initLogin reply: the session token, the user's role and, for a driver, the current
 * attendance. attendance_status follows Constants.ATTENDANCE_*; attendance_check_in is
 * "yyyy-MM-dd HH:mm:ss", or empty when there is no attendance.
 */
public class User {

    private String token;

    @SerializedName("user_id")
    private int userId;

    private String role;

    private String username;

    @SerializedName("attendance_id")
    private int attendanceId;

    @SerializedName("attendance_status")
    private int attendanceStatus;

    @SerializedName("attendance_image")
    private String attendanceImage;

    @SerializedName("attendance_check_in")
    private String attendanceCheckIn;

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public String getRole() {
        return role;
    }

    public String getUsername() {
        return username;
    }

    public int getAttendanceId() {
        return attendanceId;
    }

    public int getAttendanceStatus() {
        return attendanceStatus;
    }

    public String getAttendanceImage() {
        return attendanceImage;
    }

    public String getAttendanceCheckIn() {
        return attendanceCheckIn;
    }
}
