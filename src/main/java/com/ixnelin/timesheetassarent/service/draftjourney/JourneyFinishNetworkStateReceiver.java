/*
 * Runs the retry loop for a pending journey finish. setScheduling arms a repeating wake-up alarm
 * that broadcasts back to this receiver and enables it. Each broadcast starts
 * JourneyFinishNetworkStateService while holding a wake lock. cancelScheduling stops the alarm and
 * disables the receiver. The receiver class and request code 0 identify the schedule, so separate
 * instances act on the same alarm.
 */
package com.ixnelin.timesheetassarent.service.draftjourney;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class JourneyFinishNetworkStateReceiver extends WakefulBroadcastReceiver {

    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    /**
     * 60 * 1000 ms gives one minute between alarm broadcasts.
     */
    private long demoInterval = 60 * 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, JourneyFinishNetworkStateService.class);
        // startWakefulService takes a wake lock before starting the service, and the service
        // releases it through completeWakefulIntent.
        startWakefulService(context, service);
    }


    public void setScheduling(Context context) {
        Log.e("SCHEDULING", "running....");
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, JourneyFinishNetworkStateReceiver.class);
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);


        // The first trigger is the current time, so the service runs at once and then about every
        // minute. RTC_WAKEUP wakes a sleeping device for each trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), demoInterval, alarmIntent);

        ComponentName receiver = new ComponentName(context, JourneyFinishNetworkStateReceiver.class);
        PackageManager pm = context.getPackageManager();

        // The component must be enabled for the alarm's explicit broadcasts to reach it, and
        // DONT_KILL_APP keeps the process running through the change.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void cancelScheduling(Context context) {
        // A matching PendingIntent (same component, request code 0) cancels the alarm from any
        // instance.
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getBroadcast(context, 0, new Intent(context, JourneyFinishNetworkStateReceiver.class), 0));
        ComponentName receiver = new ComponentName(context, JourneyFinishNetworkStateReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
