/*
 * Holds constants shared across the app: a server base URL, integer codes for attendance and
 * approval states, string keys for request types, tabs, journey status and roles, an authorization
 * header prefix, and two date-time patterns.
 */
package com.ixnelin.timesheetassarent.util;

/**
 * Used as project constants storage
 */

public class Constants {
    /**
     * Read once when the class is initialized, from the timesheet.baseUrl system property, falling
     * back to the built-in default when the property is absent; setting the property after that
     * has no effect.
     */
    public static final String BASE_URL = System.getProperty("timesheet.baseUrl", "http://203.0.113.10/timesheet/public/");

    public static final int ATTENDANCE_BELUM_CHECKIN    = 0;
    public static final int ATTENDANCE_SUDAH_CHECKIN    = 1;
    public static final int ATTENDANCE_SUDAH_CHECKOUT   = 2;

    public static final int    UNAPPROVE        = 0;
    public static final int    APPROVED         = 1;
    public static final int    ALL              = 3; // for approve/unapproved timesheet

    public static final String TYPE_SUMMARY     = "summary";
    public static final String TYPE_DETAIL      = "detail";
    public static final String TYPE_URGENT      = "urgent";

    public static final String TAB_ALL          = "semua";
    public static final String TAB_APPROVED     = "approved";
    public static final String TAB_UNAPPROVE    = "unapproved";

    public static final String JOURNEY_STATUS_FINISHED      = "2";
    public static final String JOURNEY_STATUS_ONGOING       = "1";

    /**
     * The trailing space lets a token be appended directly after the prefix.
     */
    public static final String BEARER           = "Bearer ";

    public static final String NULL             = "";

    public static final String ROLE_CUSTOMER    = "DEBITOR";
    public static final String ROLE_DRIVER      = "DRIVER";


    public static final String DATE_TIME__DEFAULT_FORMAT        = "yyyy-MM-dd HH:mm:ss";
    /**
     * Same layout as the default pattern, plus a three-digit milliseconds field after a dot.
     */
    public static final String DATE_TIME_SQL_SERVER_FORMAT      = "yyyy-MM-dd HH:mm:ss.SSS";



    public static final String LATITUDE    = "latitude";
    public static final String LONGITUDE   = "longitude";
}
