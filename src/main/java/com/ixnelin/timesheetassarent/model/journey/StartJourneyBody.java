package com.ixnelin.timesheetassarent.model.journey;

/**
 * Request body for startJourney; coordinates are strings, as in FinishJourneyBody.
 */
public class StartJourneyBody {

    String latitude;
    String longitude;
    String journey_id;

    public StartJourneyBody(String latitude, String longitude, String journey_id) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.journey_id = journey_id;
    }
}
