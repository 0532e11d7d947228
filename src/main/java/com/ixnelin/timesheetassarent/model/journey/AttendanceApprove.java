package com.ixnelin.timesheetassarent.model.journey;

/**
 * The attendanceApprove reply; the screens read nothing from it.
 */
public class AttendanceApprove {
}
