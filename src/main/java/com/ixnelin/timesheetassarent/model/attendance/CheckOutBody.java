/*
 * Request payload for ApiService.attendanceCheckOut. It carries the attendance id plus the
 * check-out location and address strings, each with a getter and setter.
 */
package com.ixnelin.timesheetassarent.model.attendance;

public class CheckOutBody {

    int id;
    String location_check_out;
    String address_check_out;

    /**
     * The no-arg constructor leaves id at 0 and both strings null until the setters run.
     */
    public CheckOutBody() {
    }

    public CheckOutBody(int id, String location_check_out, String address_check_out) {
        this.id = id;
        this.location_check_out = location_check_out;
        this.address_check_out = address_check_out;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLocation_check_out() {
        return location_check_out;
    }

    public void setLocation_check_out(String location_check_out) {
        this.location_check_out = location_check_out;
    }

    public String getAddress_check_out() {
        return address_check_out;
    }

    public void setAddress_check_out(String address_check_out) {
        this.address_check_out = address_check_out;
    }
}
