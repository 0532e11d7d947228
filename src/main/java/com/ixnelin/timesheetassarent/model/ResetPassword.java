package com.ixnelin.timesheetassarent.model;

/**
 * The resetPassword reply; only the server's message is carried.
 */
public class ResetPassword {

    private String message;

    public String getMessage() {
        return message;
    }
}
