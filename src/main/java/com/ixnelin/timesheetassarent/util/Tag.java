/*
 * Collects string keys for activities. Two keys for schedule date and time are fixed literals.
 * Each activity key is built from that activity class's canonical name when Tag is initialized. As
 * a result, moving or renaming an activity class changes its key, and each key always matches the
 * class it names. Every key is read-only.
 */
package com.ixnelin.timesheetassarent.util;

import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.activity.ResetPasswordActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailListActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalListActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalMultiSelectListActivity;
import com.ixnelin.timesheetassarent.activity.dialog.AttendanceAlertActivity;
import com.ixnelin.timesheetassarent.activity.attendance.DriverAttendanceActivity;
import com.ixnelin.timesheetassarent.activity.dashboard.DriverMainActivity;
import com.ixnelin.timesheetassarent.activity.history.HistoryDetailActivity;
import com.ixnelin.timesheetassarent.activity.history.HistoryDetailListActivity;
import com.ixnelin.timesheetassarent.activity.history.HistoryListActivity;
import com.ixnelin.timesheetassarent.activity.inbox.InboxActivity;
import com.ixnelin.timesheetassarent.activity.inbox.InboxDetailActivity;
import com.ixnelin.timesheetassarent.activity.timesheet.TimeSheetCreateActivity;
import com.ixnelin.timesheetassarent.activity.timesheet.TimeSheetDetailActivity;

/**
 * Used as TAG storage for activity
 */

public class Tag {
    /**
     * These are literals, so unlike the activity keys below they stay the same if any class is
     * renamed or moved.
     */
    public static final String TAG_SCHEDULE_DATE    = "tag_schedule_date";
    public static final String TAG_SCHEDULE_TIME    = "tag_schedule_time";


    /**
     * The constant name carries a DRIVER prefix, but the value is just the fully qualified class
     * name, for example com.ixnelin.timesheetassarent.activity.LoginActivity.
     */
    public static final String TAG_DRIVER_LOGIN_ACTIVITY                        = LoginActivity.class.getCanonicalName();
    public static final String TAG_RESET_PASSWORD_ACTIVITY                      = ResetPasswordActivity.class.getCanonicalName();
    public static final String TAG_DRIVER_MAIN_ACTIVITY                         = DriverMainActivity.class.getCanonicalName();
    /**
     * The value follows the package spelling as it stands, giving
     * com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailActivity.
     */
    public static final String TAG_DRIVER_APPROVAL_DETAIL_ACTIVITY              = ApprovalDetailActivity.class.getCanonicalName();
    public static final String TAG_DRIVER_APPROVAL_DETAIL_LIST_ACTIVITY         = ApprovalDetailListActivity.class.getCanonicalName();
    public static final String TAG_DRIVER_APPROVAL_LIST_ACTIVITY                = ApprovalListActivity.class.getCanonicalName();
    public static final String TAG_DRIVER_APPROVAL_MULTISELECT_ACTIVITY         = ApprovalMultiSelectListActivity.class.getCanonicalName();
    /**
     * The class sits in the dialog package, so the value is
     * com.ixnelin.timesheetassarent.activity.dialog.AttendanceAlertActivity, even though the
     * constant name groups it with attendance.
     */
    public static final String TAG_DRIVER_ATTENDANCE_ALERT_ACTIVITY             = AttendanceAlertActivity.class.getCanonicalName();
    public static final String TAG_DRIVER_ATTENDANCE_ACTIVITY                   = DriverAttendanceActivity.class.getCanonicalName();
    public static final String TAG_DRIVER_HISTORY_LIST_ACTIVITY                 = HistoryListActivity.class.getCanonicalName();
    public static final String TAG_DRIVER_HISTORY_DETAIL_LIST_ACTIVITY          = HistoryDetailListActivity.class.getCanonicalName();
    public static final String TAG_DRIVER_HISTORY_DETAIL_ACTIVITY               = HistoryDetailActivity.class.getCanonicalName();
    public static final String TAG_DRIVER_INBOX_ACTIVITY                        = InboxActivity.class.getCanonicalName();
    public static final String TAG_DRIVER_INBOX_DETAIL_ACTIVITY                 = InboxDetailActivity.class.getCanonicalName();
    public static final String TAG_DRIVER_TIMESHEET_DETAIL_ACTIVITY             = TimeSheetDetailActivity.class.getCanonicalName();
    /**
     * Like every activity key here, this resolves to a package path ending in the class's simple
     * name, here com.ixnelin.timesheetassarent.activity.timesheet.TimeSheetCreateActivity.
     */
    public static final String TAG_DRIVER_TIMESHEET_CREATE_ACTIVITY             = TimeSheetCreateActivity.class.getCanonicalName();
}
