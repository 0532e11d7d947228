/*
 * Tries to send a saved journey finish to the server each time the alarm wakes it. It needs an
 * active network and a position from LocationService. It then builds a FinishJourneyBody from that
 * position and the SPDraftJourneyFinish draft values, and sends it with the draft user token. Only
 * an HTTP 200 reply ends the cycle: it clears the timesheet and draft stores, cancels the tracking
 * schedule and this service's own alarm, and posts a notification. Any other outcome leaves
 * everything in place for the next alarm.
 */
package com.ixnelin.timesheetassarent.service.draftjourney;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.ixnelin.timesheetassarent.MpmRentApp;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.config.SPDraftJourneyFinish;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.location.LocationService;
import com.ixnelin.timesheetassarent.model.journey.FinishJourney;
import com.ixnelin.timesheetassarent.model.journey.FinishJourneyBody;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.service.SchedulingReceiver;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

public class JourneyFinishNetworkStateService extends IntentService {

    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    /**
     * Holds the last position read, which is overwritten on each intent that gets a location fix.
     */
    double latitude;
    double longitude;

    /**
     * New instances are made for each intent, and the response callback uses them to cancel both
     * alarm schedules.
     */
    protected JourneyFinishNetworkStateReceiver journeyFinishNetworkStateReceiver;
    protected SchedulingReceiver trackingSchedule;

    @Inject
    ApiService mApiService;

    public JourneyFinishNetworkStateService() {
        super("JourneyFinishNetworkStateService");
        // Injection runs in the constructor, so mApiService is set before onHandleIntent is ever
        // called.
        MpmRentApp.getmComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        journeyFinishNetworkStateReceiver = new JourneyFinishNetworkStateReceiver();
        trackingSchedule = new SchedulingReceiver();

        // With no network or no location, nothing is sent and the draft waits for the next alarm
        // tick.
        if (isNetworkAvailable()) {

            LocationService gps = new LocationService(JourneyFinishNetworkStateService.this);

            // check if GPS enabled
            if (gps.canGetLocation()) {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                Log.e("LatLong", latitude + "," + longitude);
                initDrafFinishJourney(latitude, longitude);
            }
        }

        Log.e("onHandleIntent", "running...");
        // This runs on every path, sent or not, so the wake lock taken by the receiver is always
        // handed back.
        SchedulingReceiver.completeWakefulIntent(intent);
    }


    private void initDrafFinishJourney(double latitude, double longitude) {

        Call<FinishJourney> finishJourneyCall = mApiService.finishJourney(new SPDraftJourneyFinish(getApplicationContext()).getKeyUserTokenDraft(), createFinishJourneyBody(latitude, longitude));
        // enqueue returns at once and Retrofit delivers the callback later, possibly after
        // onHandleIntent has already returned.
        finishJourneyCall.enqueue(new Callback<FinishJourney>() {
            @Override
            public void onResponse(Call<FinishJourney> call, Response<FinishJourney> response) {
                // Only 200 counts, so a 201, 401 or 500 reply also leaves the draft and the alarm
                // in place.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    new SPTimeSheet(getApplicationContext()).clearSession();
                    new SPDraftJourneyFinish(getApplicationContext()).clearSession();
                    // Stops location tracking and this retry alarm together, so no further finish
                    // request goes out.
                    trackingSchedule.cancelScheduling(getApplicationContext());
                    journeyFinishNetworkStateReceiver.cancelScheduling(getApplicationContext());
                    updateNotificationJourneyFinish();
                }
            }

            @Override
            public void onFailure(Call<FinishJourney> call, Throwable t) {
                // The draft stays; the next alarm tick sends it again.
                Log.e("onFailure", t.toString());
            }
        });

    }

    private void updateNotificationJourneyFinish() {
        Intent intent = new Intent();

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The cast is needed because the v7 builder's chained setters return the v4
        // NotificationCompat.Builder type.
        builder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Koneksi / Jaringan tersedia")
                .setContentText("Timesheet perjalanan telah selesai..." + "\n")
                .setContentIntent(contentIntent);
        builder.setSound(RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // With a fixed id, a later finish notice replaces an earlier one instead of stacking.
        notificationManager.notify(9998, builder.build());
    }

    private FinishJourneyBody createFinishJourneyBody(double latitude, double longitude) {
        Log.e("LOCATION FINISH", String.valueOf(latitude) + String.valueOf(longitude));
        // Coordinates are sent as strings, so -6.2 becomes "-6.2". Km, notes and journey id are
        // read fresh from the finish draft store.
        return new FinishJourneyBody(String.valueOf(latitude), String.valueOf(longitude),
                new SPDraftJourneyFinish(getApplicationContext()).getKeyJourneyKmFinishDraft(),
                new SPDraftJourneyFinish(getApplicationContext()).getKeyJourneyNotesDraft(),
                new SPDraftJourneyFinish(getApplicationContext()).getKeyJourneyIdDraft());
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null and so false, and a connection still being set up counts as
        // available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

}
