package com.ixnelin.timesheetassarent.model.journey;

/**
 * Request body for trackingJourney; note the journey id comes first here, unlike
 * StartJourneyBody and FinishJourneyBody.
 */
public class TrackingJourneyBody {

    String journey_id;
    String latitude;
    String longitude;

    public TrackingJourneyBody(String journey_id, String latitude, String longitude) {
        this.journey_id = journey_id;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
