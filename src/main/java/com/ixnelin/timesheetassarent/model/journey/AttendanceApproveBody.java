/*
 * Request payload for ApiService.attendanceApprove. It pairs an attendance id, held as a String
 * rather than an int, with a pin.
 */
package com.ixnelin.timesheetassarent.model.journey;

public class AttendanceApproveBody {

    String attendance_id;
    String pin;

    public AttendanceApproveBody(String attendance_id, String pin) {
        this.attendance_id = attendance_id;
        this.pin = pin;
    }

    public String getAttendance_id() {
        return attendance_id;
    }

    public void setAttendance_id(String attendance_id) {
        this.attendance_id = attendance_id;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
