/*
 * Drives periodic background location reporting. setScheduling sets a repeating wake-up alarm that
 * broadcasts back to this receiver and enables the receiver component. Each broadcast then starts
 * SchedulingService while holding a wake lock. cancelScheduling removes the alarm and disables the
 * receiver again. The alarm fires immediately and then every demoInterval, 180 × 1000 = 180,000 ms
 * (three minutes).
 */
package com.ixnelin.timesheetassarent.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class SchedulingReceiver extends WakefulBroadcastReceiver {
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;

    private long interval = 180 * 1000;
    /**
     * demoInterval is the period passed to setRepeating below.
     */
    private long demoInterval = 180 * 1000;

    double latitude, longitude;

    /**
     * Hands each alarm tick to SchedulingService through startWakefulService, which holds a wake
     * lock until the service calls completeWakefulIntent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // This is the Intent to deliver to our service.
        Intent service = new Intent(context, SchedulingService.class);

        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, service);
    }

    public void setScheduling(Context context) {
        Log.e("SCHEDULING", "running....");
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, SchedulingReceiver.class);
        // Uses request code 0 and no flags, so the system reuses an equal PendingIntent it already
        // holds. Calling setScheduling again therefore replaces the alarm instead of adding a
        // second one.
        alarmIntent = PendingIntent.getBroadcast(context, 0, i, 0);

        // RTC_WAKEUP wakes the device, and the first trigger is the current time, so the service
        // runs at once and then on each period.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                demoInterval, alarmIntent);

        ComponentName receiver = new ComponentName(context, SchedulingReceiver.class);
        PackageManager pm = context.getPackageManager();
        // Enabling the component lets the alarm broadcasts reach this receiver; DONT_KILL_APP
        // keeps the running process alive through the change.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void cancelScheduling(Context context) {
        // A matching PendingIntent (same component, request code 0) cancels the alarm from any
        // instance.
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getBroadcast(context, 0, new Intent(context, SchedulingReceiver.class), 0));

        ComponentName receiver = new ComponentName(context, SchedulingReceiver.class);
        PackageManager pm = context.getPackageManager();
        // While disabled, the receiver gets no broadcasts until setScheduling enables it again.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
