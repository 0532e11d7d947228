package com.ixnelin.timesheetassarent.model;

/**
 * The registerToken reply; only the server's message is carried.
 */
public class Token {

    private String message;

    public String getMessage() {
        return message;
    }
}
