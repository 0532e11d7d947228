package com.ixnelin.timesheetassarent.model.journey;

/**
 * The finishJourney reply; only the server's message is carried.
 */
public class FinishJourney {

    private String message;

    public String getMessage() {
        return message;
    }
}
