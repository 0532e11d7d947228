/*
 * Request payload holding the old and new password. ApiService.resetPassword sends it as its body.
 */
package com.ixnelin.timesheetassarent.model;

public class ResetPasswordBody {
    String old_password;
    String new_password;

    public ResetPasswordBody(String old_password, String new_password) {
        this.old_password = old_password;
        this.new_password = new_password;
    }

}
