/*
 * Handles each attendance alarm tick. It computes the whole hours since the stored attendance
 * time. At 8 or more it posts a warning notification and opens AttendanceAlertActivity, then
 * releases the receiver's wake lock. The check runs again on every tick, so once the threshold is
 * passed the warning comes back with each alarm.
 */
package com.ixnelin.timesheetassarent.service.attendance;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v7.app.NotificationCompat;
import android.text.format.DateUtils;
import android.util.Log;

import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.dialog.AttendanceAlertActivity;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.util.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AttendanceService extends IntentService {

    NotificationCompat.Builder builder;
    private NotificationManager notificationManager;

    public AttendanceService() {
        super("AttendanceAlert");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // getWorkingHours is evaluated twice, once for this log and once for the check, and each
        // call reads the stored time and the clock anew.
        Log.e("Attendance Alert", "" + getWorkingHours());

        if (getWorkingHours() >= 8) {
            updateNotificationTooMuchWorking();
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context,
            // which has no task of its own.
            startActivity(new Intent(this, AttendanceAlertActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Releases the wake lock AttendanceReceiver took for this tick.
        AttendanceReceiver.completeWakefulIntent(intent);
    }

    /**
     * Integer division truncates. Example: a start at 09:00 and now at 17:20 give 30,000,000 ms /
     * 3,600,000 = 8.33, which becomes 8. A stored time in the future gives zero or a negative
     * count, which never reaches 8.
     */
    public int getWorkingHours() {
        long keyCurrentAttendance = new SPAttendance(this).getKeyUserAttendance();

        return (int) ((getCurrentMilliseconds() - keyCurrentAttendance) / DateUtils.HOUR_IN_MILLIS);
    }

    /**
     * Formats the current time with Constants.DATE_TIME__DEFAULT_FORMAT and parses it back, so the
     * value keeps only the fields that pattern contains. Both steps use the default time zone.
     */
    public long getCurrentMilliseconds() {
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.DATE_TIME__DEFAULT_FORMAT);
        String currentDateandTime = sdf.format(new Date());
        long timeInMilliseconds = 0;
        try {
            Date mDate = sdf.parse(currentDateandTime);
            timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeInMilliseconds;
    }

    /**
     * Posts under the fixed id 100, so repeated warnings replace one notification instead of
     * stacking.
     */
    private void updateNotificationTooMuchWorking() {
        Intent emptyIntent = new Intent();
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("PERINGATAN")
                .setContentText("Anda sudah bekerja selama 8 Jam.")
                .setContentIntent(pendingIntent);

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(100, builder.build());
    }
}
