package com.ixnelin.timesheetassarent.model.timesheet;

/**
 * The deleteJourney reply; only the server's message is carried.
 */
public class TimesheetDelete {

    private String message;

    public String getMessage() {
        return message;
    }
}
