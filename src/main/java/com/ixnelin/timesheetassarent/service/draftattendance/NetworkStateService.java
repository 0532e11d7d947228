/*
 * Sends one stored draft check-in per handled intent, on the service's worker thread: if a network
 * is connected and a location fix exists, it geocodes the position, downscales the draft photo and
 * posts a multipart check-in with the draft token. Any server answer ends the draft. On success
 * the check-in time, attendance id and photo are moved into the attendance preferences, attendance
 * scheduling starts and a notification is posted. Other statuses clear the draft, and 401 also
 * wipes every stored session and opens the login screen. Network failures retry after DELAY, up to
 * five times, reusing the position and address kept in fields. The static helpers for geocoding,
 * time parsing and photo scaling are public.
 */
package com.ixnelin.timesheetassarent.service.draftattendance;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixnelin.timesheetassarent.MpmRentApp;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.config.SPLooping;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.location.LocationService;
import com.ixnelin.timesheetassarent.model.attendance.CheckIn;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.service.SchedulingReceiver;
import com.ixnelin.timesheetassarent.service.attendance.AttendanceReceiver;
import com.ixnelin.timesheetassarent.util.Constants;
import com.ixnelin.timesheetassarent.util.ScalingUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * latitude, longitude, fullAddress and looping are set in onHandleIntent and read again by the
 * retry in onFailure, so each retry resends the same position and address.
 */
public class NetworkStateService extends IntentService {
    /**
     * Set by the component during the constructor through NetworkStateService_MembersInjector, so
     * it is ready before any intent is handled.
     */
    @Inject
    ApiService mApiService;

    private static final String TAG = "LOCATION CHECKIN";
    private static final int DELAY = 60000;//1 menit
    private double latitude;
    private double longitude;
    private String fullAddress;

    private Geocoder geocoder;
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    protected NetworkStateReceiver networkStateReceiver;
    protected AttendanceReceiver attendanceReceiver;
    private File photoFile;
    int looping;
    private SPAttendance mSPAttendance;

    public NetworkStateService() {
        super("NetworkStateService");
        // Injection happens here, so MpmRentApp.getmComponent() must already return a built
        // component when the system creates this service.
        MpmRentApp.getmComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // New receiver objects are made for each intent; the callbacks use them only to start or
        // cancel scheduling.
        networkStateReceiver = new NetworkStateReceiver();
        attendanceReceiver = new AttendanceReceiver();
        geocoder = new Geocoder(this, Locale.getDefault());
        // The intent must carry extras. getInt returns 0 when "loop" is absent. Each onFailure
        // retry adds one, and retries stop once this value reaches 6.
        looping = intent.getExtras().getInt("loop");
        // Without a network or a location fix nothing is sent and the draft preferences are left
        // untouched.
        if (isNetworkAvailable()) {
            LocationService locationService = new LocationService(this);
            if (locationService.canGetLocation()) {
                this.latitude = locationService.getLatitude();
                this.longitude = locationService.getLongitude();
                fullAddress = getLocationAddress(this, geocoder, locationService.getLocation());
                Log.e("LatLong", latitude + "," + longitude);
                Log.e("Address", "" + fullAddress);
                // The call is enqueued, so this returns before the server answers, and the wakeful
                // intent below is completed whatever the outcome.
                initDrafCheckIn(latitude, longitude);
            }
        }
        Log.e("onHandleIntent", "running...");
        // Paired with the wakeful start made through SchedulingReceiver; it runs on every path,
        // including when nothing was sent.
        SchedulingReceiver.completeWakefulIntent(intent);
    }

    /**
     * Sends three parts, the photo under the form name "image", the "lat,long" text and the
     * address text, plus the draft token. A retry from onFailure calls this again, rescaling the
     * photo and rereading the draft each time.
     */
    final void initDrafCheckIn(double latitude, double longitude) {
        // photoFile is either the temporary downscaled copy or the stored file itself, because
        // scaleImage falls back to the original path on any error.
        photoFile = scaleImage(new SPDraftAttendance(getApplicationContext()).getKeyUserPhotoDraft());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("image", photoFile.getName(), requestFile);

        // Example: latitude -6.2 and longitude 106.8 give "-6.2,106.8".
        String locationCheckInStr = createLocationStr(latitude, longitude);
        RequestBody locationCheckinBody = RequestBody.create(MediaType.parse("multipart/form-data"), locationCheckInStr);
        RequestBody addressCheckinBody = RequestBody.create(MediaType.parse("multipart/form-data"), fullAddress);

        Call<CheckIn> checkInCall = mApiService.attendanceCheckIn(photoPart, locationCheckinBody, addressCheckinBody, new SPDraftAttendance(getApplicationContext()).getKeyUserTokenDraft());
        checkInCall.enqueue(new Callback<CheckIn>() {
            @Override
            public void onResponse(Call<CheckIn> call, Response<CheckIn> response) {
                Log.e("Response", response.message());
                // Every branch cancels the draft scheduling and clears the draft, so any HTTP
                // answer ends this draft; only transport failures reach onFailure and can retry.
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        // The server's check-in time string is stored as epoch milliseconds; a
                        // value that cannot be parsed is stored as 0.
                        new SPAttendance(getApplicationContext()).setKeyUserAttendance(formatToMillisecond(response.body().getCheckIn()));
                        new SPAttendance(getApplicationContext()).setKeyIsCheckIn(true);
                        new SPAttendance(getApplicationContext()).setKeyAttendanceId(response.body().getAttendanceId());
                        new SPAttendance(getApplicationContext()).setKeyUserPhotoAttendance(response.body().getImageLoc());
                        // Attendance scheduling is started before the draft scheduling is
                        // cancelled and the draft cleared.
                        attendanceReceiver.setScheduling(getApplicationContext());
                        networkStateReceiver.cancelScheduling(getApplicationContext());
                        new SPDraftAttendance(getApplicationContext()).clearSession();
                        updateNotificationCheckIn();
                        break;
                    // The token is no longer accepted: user, timesheet, attendance and draft data
                    // are all cleared before the login screen opens.
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        Toast.makeText(getApplicationContext(), getString(R.string.error_token_expired), Toast.LENGTH_SHORT).show();
                        networkStateReceiver.cancelScheduling(getApplicationContext());
                        new SPDraftAttendance(getApplicationContext()).clearSession();
                        new SPUser(getApplicationContext()).clearSessionLogin();
                        new SPTimeSheet(getApplicationContext()).clearSession();
                        new SPAttendance(getApplicationContext()).clearSession();
                        // Starting an activity from a service context needs
                        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK then makes the login screen replace
                        // any existing task stack.
                        Intent dialogIntent = new Intent(getBaseContext(), LoginActivity.class);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getApplication().startActivity(dialogIntent);
                        break;
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        networkStateReceiver.cancelScheduling(getApplicationContext());
                        new SPDraftAttendance(getApplicationContext()).clearSession();
                        break;
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        Toast.makeText(getApplicationContext(), getString(R.string.error_system), Toast.LENGTH_SHORT).show();
                        networkStateReceiver.cancelScheduling(getApplicationContext());
                        new SPDraftAttendance(getApplicationContext()).clearSession();
                        break;
                    default:
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        networkStateReceiver.cancelScheduling(getApplicationContext());
                        new SPDraftAttendance(getApplicationContext()).clearSession();
                        break;
                }
            }

            @Override
            public void onFailure(Call<CheckIn> call, Throwable t) {
                // Retry after a delay while the network is up, otherwise drop the draft
                new Handler().postDelayed(() -> {
                    // looping is incremented before the compare, so with a start value of 0 the
                    // retries run at values 1 to 5, five in all, each DELAY after the last
                    // failure; a lost network stops them at once.
                    if (isNetworkAvailable() && ++looping < 6) {
                        initDrafCheckIn(latitude, longitude);
                    } else {
                        // When retries end the loop-count preferences are cleared too, which the
                        // server-answer branches do not do.
                        networkStateReceiver.cancelScheduling(getApplicationContext());
                        new SPDraftAttendance(getApplicationContext()).clearSession();
                        new SPLooping(getApplicationContext()).clearSession();
                    }
                }, DELAY);
            }
        });
    }

    /**
     * Posts a check-in notification with the default notification sound; the content intent wraps
     * an empty Intent, so it carries no target.
     */
    final void updateNotificationCheckIn() {

        Intent emptyIntent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder =
                (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Koneksi / Jaringan tersedia")
                        .setContentText("Anda telah melakukan checkin...\n")
                        .setContentIntent(pendingIntent);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id is fixed, so a later check-in replaces this notification instead of adding a
        // second one.
        notificationManager.notify(9999, builder.build());
    }

    private String createLocationStr(double latitude, double longitude) {
        Log.e("LATLNG", latitude + "," + longitude);
        return latitude + "," + longitude;
    }

    /**
     * Asks the geocoder for at most one match and joins its address lines. When the lookup fails
     * or finds nothing, a localized message is returned instead, and that text is sent as the
     * address. The attendance screen looks up its address here too.
     */
    public static String getLocationAddress(Context context, Geocoder geocoder, Location location) {
        // Stays empty unless a catch sets it, which lets the not-found branch keep an exception's
        // message over the generic one.
        String errorMessage = "";


        List<Address> addresses = null;

        try {
            // At most one result is requested, so only the best match is joined below.
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    1);
        } catch (IOException ioException) {
            errorMessage = context.getString(R.string.alert_service_not_available);
            ioException.printStackTrace();
            Log.e("IOException", ioException.toString());
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = context.getString(R.string.alert_invalid_lat_long_used);
            illegalArgumentException.printStackTrace();
            Log.e(TAG, errorMessage + ". " +
                    "Latitude = " + location.getLatitude() +
                    ", Longitude = " + location.getLongitude(), illegalArgumentException);
        }
        // Handle case where no address was found.
        String mFullAddress;
        if (addresses == null || addresses.size() == 0) {
            if (errorMessage.isEmpty()) {
                errorMessage = context.getString(R.string.alert_no_address_found);
                Log.e(TAG, errorMessage);
            }
            mFullAddress = errorMessage;
        } else {
            Address mAddress = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // Fetch the address lines using getAddressLine and join them.
            for (int i = 0; i <= mAddress.getMaxAddressLineIndex(); i++) {
                addressFragments.add(mAddress.getAddressLine(i));
            }
            mFullAddress = TextUtils.join(", ", addressFragments);
            Log.e(TAG, context.getString(R.string.alert_address_found) + " : " + mFullAddress);
            Log.e(TAG, "List AddressFragment : " + addressFragments.toString());
        }
        return mFullAddress;
    }

    /**
     * Parses with Constants.DATE_TIME__DEFAULT_FORMAT in the default locale and time zone; on
     * ParseException it returns 0 instead of throwing.
     */
    public static long formatToMillisecond(String checkInServer) {
        long timeInMilliseconds = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.DATE_TIME__DEFAULT_FORMAT);
        Date mDate = null;
        try {
            mDate = sdf.parse(checkInServer);
            timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }

    /**
     * A network that is still connecting counts as available, so a send may start before the link
     * is fully up; no active network returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Decodes the photo to fit within 240x320 with FIT logic; a decoded bitmap that already fits
     * returns the original file unchanged. Otherwise a scaled copy is written as JPEG, quality 75,
     * to the fixed name tmp.png in a folder on external storage, overwritten on each call.
     */
    public static File scaleImage(String path) {
        String strMyImagePath = null;
        try {
            final int TARGET_WIDTH = 240;
            final int TARGET_HEIGHT = 320;
            Bitmap scaledBitmap = null;

            Bitmap unscaledBitmap = ScalingUtilities.decodeFile(path, TARGET_WIDTH, TARGET_HEIGHT, ScalingUtilities.ScalingLogic.FIT);
            // Example: a 480x640 decode exceeds the target and is scaled; a 200x300 decode fits
            // and the original file is returned.
            if (!(unscaledBitmap.getWidth() <= TARGET_WIDTH && unscaledBitmap.getHeight() <= TARGET_HEIGHT)) {
                // Scale image
                scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, TARGET_WIDTH, TARGET_HEIGHT, ScalingUtilities.ScalingLogic.FIT);
            } else {
                unscaledBitmap.recycle();
                return new File(path);
            }
            // Store to tmp file
            String extr = Environment.getExternalStorageDirectory().toString();
            File mFolder = new File(extr + "/TMMFOLDER");
            if (!mFolder.exists()) {
                mFolder.mkdir();
            }

            String s = "tmp.png";
            File f = new File(mFolder.getAbsolutePath(), s);

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                fos.flush();
                fos.close();
                strMyImagePath = f.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) fos.close();
            }
            scaledBitmap.recycle();
        } catch (Throwable e) {
        }
        // This stays null when scaling failed or the scaled copy could not be written.
        if (strMyImagePath == null) {
            // Any error, including a Throwable caught above, ends here and sends the unscaled
            // original.
            return new File(path);
        }
        return new File(strMyImagePath);
    }

}
