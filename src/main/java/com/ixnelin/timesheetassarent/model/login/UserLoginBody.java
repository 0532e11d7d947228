package com.ixnelin.timesheetassarent.model.login;

/**
 * Request body for initLogin; both values are sent as typed.
 */
public class UserLoginBody {

    String username;
    String password;

    public UserLoginBody(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
