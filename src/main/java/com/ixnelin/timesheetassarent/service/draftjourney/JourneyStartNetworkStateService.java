/*
 * Tries to register a saved journey start with the server each time its alarm fires. When a
 * network and a location are available, it sends the draft journey id, the current coordinates and
 * the draft user token. On a reply it marks the timesheet as started and stores the returned
 * journey id for the timesheet and for a later finish. It then clears the start draft, starts the
 * tracking schedule and cancels its own retry alarm, and completion posts a notification. On error
 * nothing changes, so the next alarm retries.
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
import com.ixnelin.timesheetassarent.config.SPDraftJourneyStart;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.location.LocationService;
import com.ixnelin.timesheetassarent.model.journey.StartJourney;
import com.ixnelin.timesheetassarent.model.journey.StartJourneyBody;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.service.SchedulingReceiver;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class JourneyStartNetworkStateService extends IntentService {


    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    /**
     * Coordinates from the latest fix; they persist between intents but are rewritten before each
     * send.
     */
    double latitude;
    double longitude;

    /**
     * Created anew for each intent and used inside onNext to stop this retry alarm and start
     * tracking.
     */
    protected JourneyStartNetworkStateReceiver journeyStartNetworkStateReceiver;
    protected SchedulingReceiver trackingSchedule;

    @Inject
    ApiService mApiService;

    public JourneyStartNetworkStateService() {
        super("JourneyStartNetworkStateService");
        // Injecting in the constructor leaves mApiService ready before the first onHandleIntent.
        MpmRentApp.getmComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        journeyStartNetworkStateReceiver = new JourneyStartNetworkStateReceiver();
        trackingSchedule = new SchedulingReceiver();

        // A missing network or location skips the request, but the wake lock is still released
        // below.
        if (isNetworkAvailable()) {

            LocationService gps = new LocationService(JourneyStartNetworkStateService.this);

            // check if GPS enabled
            if (gps.canGetLocation()) {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                Log.e("LatLong", latitude + "," + longitude);
                initDrafStartJourney(latitude, longitude);
            }
        }

        Log.e("onHandleIntent", "running...");
        // This releases the wake lock from startWakefulService once the request below has been
        // answered. The static method comes from WakefulBroadcastReceiver.
        SchedulingReceiver.completeWakefulIntent(intent);
    }


    private void initDrafStartJourney(double latitude, double longitude) {

        // The token and journey id are read from the start draft at the moment the call is built.
        Observable<StartJourney> startJourneyObservable = mApiService.startJourney(new SPDraftJourneyStart(getApplicationContext()).getKeyUserTokenDraft(), createStartJourneyBody(latitude, longitude));

        // The request runs on this service's worker thread, which waits for it.
        startJourneyObservable
                .subscribe(new Subscriber<StartJourney>() {
                    @Override
                    public void onCompleted() {
                        Log.e("Observable onCompleted", "Start Journey Running...");
                        // RxJava calls this after onNext and never after onError, so the notice
                        // appears only once the journey state has been saved.
                        updateNotificationJourneyStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The draft stays; the next alarm tick sends it again.
                        Log.e("Observable onError", e.toString());
                    }

                    @Override
                    public void onNext(StartJourney startJourney) {
                        // Each line opens its own store wrapper. The started flag and the journey
                        // id are stored before the start draft is cleared.
                        new SPTimeSheet(getApplicationContext()).setKeyIsStart(true);
                        new SPTimeSheet(getApplicationContext()).setKeyJourneyId(startJourney.getJourneyId());
                        new SPDraftJourneyStart(getApplicationContext()).clearSession();
                        // Copies the server's journey id into the finish draft, which
                        // JourneyFinishNetworkStateService later reads for its request.
                        new SPDraftJourneyFinish(getApplicationContext()).setKeyJourneyIdDraft(startJourney.getJourneyId());
                        // Starts the tracking schedule and stops this start retry alarm, swapping
                        // one repeating job for the other.
                        trackingSchedule.setScheduling(getApplicationContext());
                        journeyStartNetworkStateReceiver.cancelScheduling(getApplicationContext());
                        Log.e("Observable onNext", "Start Journey Running...");
                    }
                });

    }

    private void updateNotificationJourneyStart() {
        Intent intent = new Intent();

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The cast is required because the v7 builder's chained setters return the v4 builder
        // type.
        builder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Koneksi / Jaringan tersedia")
                .setContentText("Timesheet perjalanan telah dimulai..." + "\n")
                .setContentIntent(contentIntent);
        builder.setSound(RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 9997 differs from the finish notice's 9998, so both can show at once, while repeated
        // start notices replace each other.
        notificationManager.notify(9997, builder.build());
    }

    private StartJourneyBody createStartJourneyBody(double latitude, double longitude) {
        Log.e("LOCATION START", String.valueOf(latitude) + String.valueOf(longitude));
        Log.e("JOURNEY ID", "" + new SPDraftJourneyStart(getApplicationContext()).getKeyJourneyIdDraft());
        // Latitude and longitude become strings, for example 106.8 becomes "106.8", followed by
        // the draft journey id.
        return new StartJourneyBody(String.valueOf(latitude), String.valueOf(longitude),
                new SPDraftJourneyStart(getApplicationContext()).getKeyJourneyIdDraft());
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns false when there is no active network, and a network still connecting counts as
        // available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
