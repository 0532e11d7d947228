/*
 * Schedules the periodic working-hours check. setScheduling sets a repeating wake-up alarm that
 * broadcasts to this receiver and enables the receiver. Each broadcast starts AttendanceService
 * under a wake lock. cancelScheduling removes the alarm and disables the receiver. The alarm fires
 * immediately and then every interval.
 */
package com.ixnelin.timesheetassarent.service.attendance;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class AttendanceReceiver extends WakefulBroadcastReceiver {
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;

    /**
     * 30 × 60 × 1000 = 1,800,000 ms (30 minutes), the period passed to setRepeating; demoInterval
     * is 60,000 ms (one minute).
     */
    private long interval = 30 * 60 * 1000;
    private long demoInterval = 1 * 60 * 1000;

    /**
     * The wakeful start keeps the device awake until AttendanceService calls
     * completeWakefulIntent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // This is the Intent to deliver to our service.
        Intent service = new Intent(context, AttendanceService.class);

        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, service);
    }

    public void setScheduling(Context context) {
        Log.e("ATTENDANCE CHECKING", "running....");
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AttendanceReceiver.class);
        // Request code 0 with no flags matches the PendingIntent built in cancelScheduling, so
        // that call can find and remove this alarm. Calling setScheduling again replaces the alarm
        // instead of adding one.
        alarmIntent = PendingIntent.getBroadcast(context, 0, i, 0);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                interval, alarmIntent);

        ComponentName receiver = new ComponentName(context, AttendanceReceiver.class);
        PackageManager pm = context.getPackageManager();
        // Enabling the receiver lets the alarm broadcasts reach it; DONT_KILL_APP avoids killing
        // the app when the state changes.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void cancelScheduling(Context context) {
        // A matching PendingIntent (same component, request code 0) cancels the alarm from any
        // instance.
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getBroadcast(context, 0, new Intent(context, AttendanceReceiver.class), 0));

        ComponentName receiver = new ComponentName(context, AttendanceReceiver.class);
        PackageManager pm = context.getPackageManager();
        // Once disabled, the receiver gets no broadcasts until setScheduling runs again.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
