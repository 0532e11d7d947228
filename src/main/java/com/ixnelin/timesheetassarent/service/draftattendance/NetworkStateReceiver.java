/*
 * Runs a one-minute repeating alarm that counts its own ticks. On each broadcast it reads a
 * counter from SPLooping, passes it to NetworkStateService as the "loop" extra and starts that
 * service under a wake lock. It then stores the counter plus one. setScheduling arms the alarm and
 * enables the receiver. cancelScheduling cancels both the alarm and its PendingIntent, then
 * disables the receiver. The stored value, not the field, carries the count from one broadcast to
 * the next.
 */
package com.ixnelin.timesheetassarent.service.draftattendance;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.ixnelin.timesheetassarent.config.SPLooping;

public class NetworkStateReceiver extends WakefulBroadcastReceiver {
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    int loop;

    /**
     * 1 × 60 × 1000 = 60,000 ms, the alarm period.
     */
    private long demoInterval = 1 * 60 * 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        loop = new SPLooping(context).getKeyLoopingCounter();

        // This is the Intent to deliver to our service.
        Intent service = new Intent(context, NetworkStateService.class);
        // The service receives the count before the increment: a stored counter of 0 sends 0 and
        // then stores 1.
        service.putExtra("loop",loop);

        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, service);

        // Incremented only after the service start, so the service always sees the value read at
        // the top of this method.
        loop++;
        new SPLooping(context).setKeyLoopingCounter(loop);
        Log.e("LOOPING", loop + " kali");
    }

    public void setScheduling(Context context) {
        Log.e("SCHEDULING", "running....");
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, NetworkStateReceiver.class);
        // Request code 0 with no flags; cancelScheduling builds the same Intent so that its
        // PendingIntent matches this one.
        alarmIntent = PendingIntent.getBroadcast(context, 0, i, 0);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                demoInterval, alarmIntent);

        ComponentName receiver = new ComponentName(context, NetworkStateReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void cancelScheduling(Context context) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentAlarm = new Intent(context, NetworkStateReceiver.class);
        // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent and creates a new one.
        // AlarmManager.cancel matches alarms by Intent equality, so the new one still removes the
        // scheduled alarm.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(alarmIntent);
        // Also cancels the PendingIntent itself, so it can no longer be sent.
        alarmIntent.cancel();

        ComponentName receiver = new ComponentName(context, NetworkStateReceiver.class);
        PackageManager pm = context.getPackageManager();
        // Once disabled, the receiver gets no broadcasts until setScheduling enables it again.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
