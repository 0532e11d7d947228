/*
 * Request payload for ApiService.addNewJourney, filled once through the constructor. Its fields
 * are package-private and have no accessors, so nothing can change them from outside the package
 * after construction. out_of_town and nginap go out as ints rather than booleans.
 */
package com.ixnelin.timesheetassarent.model.timesheet;

public class TimesheetBody {

    String customer_id;
    String from;
    String destination;
    int attendance_id;
    int out_of_town;
    int nginap;
    String type_of_use;
    String km_awal;
    String note;

    public TimesheetBody(String customer_id, String from, String destination, int attendance_id, int out_of_town, int nginap, String type_of_use, String km_awal, String note) {
        this.customer_id = customer_id;
        this.from = from;
        this.destination = destination;
        this.attendance_id = attendance_id;
        this.out_of_town = out_of_town;
        this.nginap = nginap;
        this.type_of_use = type_of_use;
        this.km_awal = km_awal;
        this.note = note;
    }
}
