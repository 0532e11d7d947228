package com.ixnelin.timesheetassarent.model.journey;

import com.google.gson.annotations.SerializedName;

/**
 * The startJourney reply. The id is a String, as SPTimeSheet and SPDraftJourneyFinish store it.
 */
public class StartJourney {

    @SerializedName("journey_id")
    private String journeyId;

    public String getJourneyId() {
        return journeyId;
    }
}
