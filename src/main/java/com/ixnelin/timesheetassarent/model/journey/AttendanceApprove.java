package com.ixnelin.timesheetassarent.model.journey;

/**
 * The attendanceApprove reply; only the server's message is carried.
 */
public class AttendanceApprove {

    private String message;

    public String getMessage() {
        return message;
    }
}
