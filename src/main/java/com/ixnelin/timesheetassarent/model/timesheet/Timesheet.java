package com.ixnelin.timesheetassarent.model.timesheet;

import com.google.gson.annotations.SerializedName;

/**
 * The addNewJourney reply: the id of the journey just created, a String like StartJourney's.
 */
public class Timesheet {

    @SerializedName("journey_id")
    private String journeyId;

    public String getJourneyId() {
        return journeyId;
    }
}
