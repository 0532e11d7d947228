package com.ixnelin.timesheetassarent.model.journey;

/**
 * The trackingJourney reply: the point the server stored.
 */
public class TrackingJourney {

    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
