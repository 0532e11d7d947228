/*
 * Handles each alarm tick from SchedulingReceiver. It reads the device location through
 * LocationService, then posts it to the backend's tracking endpoint through the injected
 * ApiService, along with the stored user token and journey id. Only after that does it release the
 * receiver's wake lock. Latitude and longitude are kept in instance fields, so they carry over
 * between intents handled by the same instance. The two notification helpers each build a
 * notification and post it under the given id.
 */
package com.ixnelin.timesheetassarent.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.ixnelin.timesheetassarent.MpmRentApp;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.location.LocationService;
import com.ixnelin.timesheetassarent.model.journey.TrackingJourney;
import com.ixnelin.timesheetassarent.model.journey.TrackingJourneyBody;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;

public class SchedulingService extends IntentService {

    @Inject
    ApiService mApiService;
    NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    String latitudeStr, longitudeStr;

    /**
     * Injects mApiService through MpmRentApp's component right in the constructor. That component
     * must already exist when the system creates this service.
     */
    public SchedulingService() {
        super("SchedulingHistory");
        MpmRentApp.getmComponent().inject(this);
    }

    /**
     * IntentService calls this on a single worker thread, one queued intent at a time.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // At this point SchedulingReceiver is still holding a wake lock
        // for us.  We can do whatever we need to here and then tell it that
        // it can release the wakelock.

        Log.e("GPS Location", "running...");
        LocationService locationService = new LocationService(getApplicationContext());
        // When no location is available, the two fields keep their earlier values; a fresh
        // instance has none and sends nothing.
        if (locationService.canGetLocation()) {
            latitudeStr = String.valueOf(locationService.getLatitude());
            longitudeStr = String.valueOf(locationService.getLongitude());

            Log.e("Location From Service", latitudeStr + "," + longitudeStr);
        }

        /************ Update to backend *************/
        String mToken = new SPUser(getApplicationContext()).getKeyUserToken();
        // The token and journey id are read again on every tick, so a changed login or journey
        // takes effect at the next alarm.
        String mJourneyID = new SPTimeSheet(getApplicationContext()).getKeyJourneyId();

        // Returns once the response is handled, so the wake lock is held until then.
        if (latitudeStr != null) trackingJourney(mToken, mJourneyID, latitudeStr, longitudeStr);

        Log.e("onHandleIntent", "running...");

        // Must run after the upload so that the wake lock taken in SchedulingReceiver.onReceive
        // covers the whole request; skipping it would leave the lock held.
        SchedulingReceiver.completeWakefulIntent(intent);
    }

    /**
     * Sends Constants.BEARER plus the token as the authorization value and a TrackingJourneyBody
     * of journey id and coordinates, then subscribes. Every outcome is only logged; nothing is
     * retried or returned to the caller.
     */
    private void trackingJourney(String mToken, String mJourneyID, String mLatitude, String mLongitude) {
        Log.e("Tracking Journey", "Tracking Journey is running...");
        Observable<TrackingJourney> observable = mApiService
                .trackingJourney(Constants.BEARER + mToken, new TrackingJourneyBody(mJourneyID, mLatitude, mLongitude));
        // The request runs on this service's worker thread, which waits for it.
        observable
                .subscribe(new Subscriber<TrackingJourney>() {
                    @Override
                    public void onCompleted() {
                        Log.e("Tracking Journey", "Sending LatLng completed...");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For HTTP errors the status code is read from the Retrofit response, and
                        // only a 401 logs the server's message.
                        if (e instanceof HttpException) {
                            int mRespondCode = ((HttpException) e).response().code();
                            if (mRespondCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                Log.e("Tracking Journey", ((HttpException) e).response().message());
                            }
                        }

                        // A network failure (IOException) logs the exception text. Each error
                        // path, HTTP or not, still ends with the generic log below.
                        if ((e instanceof IOException)) {
                            Log.e("Tracking Journey", e.toString());

                        }
                        Log.e("Tracking Journey", "Error...");
                    }

                    @Override
                    public void onNext(TrackingJourney trackingJourney) {
                        // Logs the coordinates returned in the server's TrackingJourney response.
                        Log.e("Tracking Journey", "Latitude = " + trackingJourney.getLatitude() + ", Longitude = " + trackingJourney.getLongitude());
                    }
                });
    }

    /**
     * Posts a notification under notifyID showing the coordinates. Posting again with the same id
     * replaces the earlier notification rather than adding another.
     */
    private void updateNotification(int notifyID, String mLatitude, String mLongitude) {
        Intent emptyIntent = new Intent();
        // Both helpers use request code 0 with FLAG_UPDATE_CURRENT, so they share and refresh one
        // PendingIntent for the target-less Intent.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Tracking Journey")
                .setContentText("Location : " + mLatitude + "," + mLongitude)
                .setContentIntent(pendingIntent);

        // Plays the default notification sound each time the notification is posted.
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyID, builder.build());
    }

    /**
     * Same steps as updateNotification, but with fixed text saying the location could not be read.
     */
    private void updateNotificationError(int notifyID) {
        Intent emptyIntent = new Intent();
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Tracking Journey")
                .setContentText("Can't get Location...\n")
                .setContentIntent(pendingIntent);

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));


        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyID, builder.build());
    }
}
