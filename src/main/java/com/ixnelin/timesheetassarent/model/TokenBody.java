package com.ixnelin.timesheetassarent.model;

/**
 * Request body for registerToken; token is the device's push token, not the login token.
 */
public class TokenBody {

    String token;

    public TokenBody(String token) {
        this.token = token;
    }
}
