/*
 * Runs a driver's check-in and check-out screen. A camera photo is picked through RxImagePicker,
 * copied to a temp file, scaled and previewed. Check-in then uploads the scaled photo with
 * location and address as a multipart request, or saves a draft when there is no network.
 * Check-out sends the stored attendance id, but only when the timesheet is not started. Responses
 * write attendance state into the shared-preference wrappers and schedule or cancel the receivers;
 * latitude, longitude, fullAddress, mApiService and those wrappers are inherited from
 * BaseAttendanceActivity.
 */
package com.ixnelin.timesheetassarent.activity.attendance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.ixnelin.timesheetassarent.util.Constants;
import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.model.attendance.CheckIn;
import com.ixnelin.timesheetassarent.model.attendance.CheckOut;
import com.ixnelin.timesheetassarent.model.attendance.CheckOutBody;

import java.io.File;
import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;

public class DriverAttendanceActivity extends BaseAttendanceActivity {
    private static final String TAG = "PHOTO";
    /**
     * Holds the latest picker subscription; each new pick replaces it, and onDestroy unsubscribes
     * it.
     */
    private Subscription subscription;
    /**
     * Stays null until a photo is picked, and check-in is refused while it is null.
     */
    private String photoPath;
    private File photoFile;
    /**
     * The scaled copy is the one uploaded; photoFile supplies only the preview and the part's file
     * name.
     */
    private File compressedPhotoFile;

    @OnClick(R.id.action_home)
    @SuppressWarnings("unused")
    void onHomeSelected() {
        finish();
    }

    @OnClick(R.id.photo_image)
    @SuppressWarnings("unused")
    void onTakePhotoListener() {
        pickImageFromSource(Sources.CAMERA);
    }

    @OnClick(R.id.action_check_in)
    @SuppressWarnings("unused")
    void onCheckInSelected() {
        // With no photo yet, the user is offered the camera instead of a request being sent.
        if (photoPath == null) {
            showErrorMessage();
        } else {
            // Offline check-ins never hit the API; they go through the draft dialog.
            if (isNetworkAvailable()) {
                initCheckIn();
            } else {
                showDraftAlert();
            }
        }
    }

    private void showDraftAlert() {
        new MaterialDialog.Builder(this)
                .title("Tidak ada jaringan")
                .content("Aplikasi akan menyimpan ke draft dan akan melakukan checkin ketika terdapat jaringan atau koneksi internet.")
                .positiveText("Simpan")
                .positiveColorRes(R.color.colorRed)
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.colorRed)
                .contentColorRes(R.color.colorPrimary)
                .backgroundColorRes(R.color.colorWhite)
                .dividerColorRes(R.color.colorAccent)
                .positiveColor(Color.parseColor("#dd4e40"))
                .onPositive((dialog, which) -> {
                    // The draft keeps the photo path and the full bearer header value, then the
                    // flag marks it pending before the network receiver is scheduled.
                    mSPDraftAttendance.setKeyUserPhotoDraft(photoPath);
                    mSPDraftAttendance.setKeyUserTokenDraft(Constants.BEARER + mSPUser.getKeyUserToken());
                    mSPDraftAttendance.setIsSavedToDraft(true);
                    networkStateReceiver.setScheduling(getApplicationContext());
                    finish();
                })
                .theme(Theme.LIGHT)
                .show();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.action_check_out)
    void onCheckOutSelected() {
        // While the timesheet is started, check-out is blocked with a message to finish it first.
        if(new SPTimeSheet(this).isStart()) {
            showErrorCheckout();
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage(getResources().getString(R.string.permission_to_checkout));
            // Check-out runs only after the user confirms in this dialog.
            dialog.setPositiveButton(getResources().getString(R.string.action_checkout), (dialogInterface, which) -> initCheckOut());
            dialog.setNegativeButton(getResources().getString(R.string.action_cancel), (dialogInterface, which) -> dialogInterface.dismiss());
            dialog.show();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker's subscription outlives this activity when the camera app causes it to be
        // recreated, so the result is re-attached here. That route delivers a Uri, copied to a
        // File as in pickImageFromSource.
        if (RxImagePicker.with(this).getActiveSubscription() != null) {
            subscription = RxImagePicker.with(this).getActiveSubscription()
                    .flatMap(uri -> RxImageConverters.uriToFile(this, uri, createTempFile()))
                    .subscribe(file -> onImagePicked(file));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late picker result from calling onImagePicked on a destroyed
        // activity.
        if (subscription != null) subscription.unsubscribe();
    }

    private void pickImageFromSource(Sources source) {
        // Each pick gets a fresh temp file from createTempFile; flatMap turns the returned Uri
        // into that File, and any error ends as a long toast.
        subscription = RxImagePicker.with(this)
                .requestImage(source)
                .flatMap(uri -> RxImageConverters.uriToFile(DriverAttendanceActivity.this, uri, createTempFile()))
                .subscribe(file -> onImagePicked(file), throwable ->
                    Toast.makeText(getApplicationContext(), String.format("Error: %s", throwable), Toast.LENGTH_LONG).show());
    }

    /**
     * Takes the picked File as an Object; only its toString(), the path, is used.
     */
    final void onImagePicked(Object result) {

        photoPath = result.toString();
        photoFile = new File(photoPath);
        // scaleImage is inherited; its result is what initCheckIn uploads, while photoFile is what
        // Glide shows.
        compressedPhotoFile = scaleImage(photoPath);
        Log.d("PHOTO PATH", photoPath);

        Glide.with(this)
                .load(photoFile)
                .crossFade()
                .into(photoImage);

    }

    public void initCheckIn() {
        showProgressAttendance();
        // The body comes from the scaled file, but the part's file name comes from the original
        // photo file.
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                compressedPhotoFile);
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("image", photoFile.getName(), requestFile);
        // Sent as plain text, for example latitude -6.2 and longitude 106.8 become "-6.2,106.8".
        String locationCheckInStr = createLocationStr(latitude, longitude);
        RequestBody locationCheckinBody = RequestBody.create(MediaType.parse("multipart/form-data"), locationCheckInStr);
        // String concatenation turns a null address into the text "null" instead of failing.
        RequestBody addressCheckinBody = RequestBody.create(MediaType.parse("multipart/form-data"), "" + fullAddress);
        Call<CheckIn> checkInCall = mApiService.attendanceCheckIn(photoPart, locationCheckinBody, addressCheckinBody, Constants.BEARER + mSPUser.getKeyUserToken());

        checkInCall.enqueue(new Callback<CheckIn>() {
            @Override
            public void onResponse(Call<CheckIn> call, Response<CheckIn> response) {
                Log.e("Response", response.message());
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        // On 200 the check-in time (as milliseconds), the check-in flag, the
                        // attendance id and the image location are saved; check-out later reads
                        // that id.
                        mSPAttendance.setKeyUserAttendance(formatToMillisecond(response.body().getCheckIn()));
                        mSPAttendance.setKeyIsCheckIn(true);
                        mSPAttendance.setKeyAttendanceId(response.body().getAttendanceId());
                        mSPAttendance.setKeyUserPhotoAttendance(response.body().getImageLoc());
                        showCheckOutButton();
                        setTime();

                        // Scheduled here and cancelled in initCheckOut after a successful
                        // check-out.
                        attendanceReceiver.setScheduling(getApplicationContext());

                        // Checked in, so any pending draft check-in is dropped
                        networkStateReceiver.cancelScheduling(getApplicationContext());
                        new SPDraftAttendance(getApplicationContext()).clearSession();
                        break;
                    // A 401 wipes all four session stores and opens login with flags that clear
                    // the task, so back cannot return to this screen.
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        Toast.makeText(getApplicationContext(), getString(R.string.error_token_expired), Toast.LENGTH_SHORT).show();
                        new SPDraftAttendance(getApplicationContext()).clearSession();
                        new SPUser(getApplicationContext()).clearSessionLogin();
                        new SPTimeSheet(getApplicationContext()).clearSession();
                        new SPAttendance(getApplicationContext()).clearSession();
                        Intent dialogIntent = new Intent(DriverAttendanceActivity.this, LoginActivity.class);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(dialogIntent);
                        finish();
                        break;
                    // On errors the check-in button is restored so the same photo can be resent.
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        Toast.makeText(getApplicationContext(), getString(R.string.error_system), Toast.LENGTH_SHORT).show();
                        showCheckinButton();
                        break;
                    default:
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        showCheckinButton();
                        break;
                }

            }

            @Override
            public void onFailure(Call<CheckIn> call, Throwable t) {
                // A transport failure restores the button and then offers the same draft path as
                // being offline.
                Toast.makeText(getApplicationContext(), R.string.error_network_failure, Toast.LENGTH_LONG).show();
                showCheckinButton();

                showDraftAlert();
            }
        });

    }

    public void initCheckOut() {
        showProgressAttendance();
        Call<CheckOut> checkOutCall = mApiService.attendanceCheckOut(createCheckOutBody(), Constants.BEARER + mSPUser.getKeyUserToken());
        checkOutCall.enqueue(new Callback<CheckOut>() {
            @Override
            public void onResponse(Call<CheckOut> call, Response<CheckOut> response) {
                // Any 2xx clears the attendance and user attendance sessions, cancels the receiver
                // scheduled at check-in, and closes the screen.
                if (response.isSuccessful()) {
                    mSPAttendance.clearSession();
                    mSPUser.clearSessionAttendance();
                    attendanceReceiver.cancelScheduling(getApplicationContext());
                    showCheckinButton();
                    finish();
                } else {
                    // A non-2xx response keeps the user on the check-out button to retry.
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                    showCheckOutButton();
                }
            }

            @Override
            public void onFailure(Call<CheckOut> call, Throwable t) {
                Toast.makeText(getApplicationContext(), String.format("Network Failure, please try again."), Toast.LENGTH_LONG).show();
                showCheckOutButton();
            }
        });
    }

    private String createLocationStr(double latitude, double longitude) {
        Log.e("LATLNG", latitude + "," + longitude);
        return latitude + "," + longitude;
    }

    private CheckOutBody createCheckOutBody() {
        // Uses the attendance id saved from the check-in response, plus the current location and
        // address.
        return new CheckOutBody(mSPAttendance.getKeyAttendanceId(), createLocationStr(latitude, longitude), fullAddress);
    }

    private File createTempFile() {
        // Names files by millisecond timestamp, such as 123_image.jpeg, in the app's own external
        // pictures directory, so two picks in the same millisecond would share a name.
        return new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + "_image.jpeg");
    }

    private void showErrorMessage() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getResources().getString(R.string.error_must_take_a_photo));
        dialog.setPositiveButton(getResources().getString(R.string.action_take_photo), (dialogInterface, which) -> {
            // Retrying here goes straight to the camera, the same as tapping the photo.
            pickImageFromSource(Sources.CAMERA);
        });
        dialog.setNegativeButton(getResources().getString(R.string.action_cancel), (dialogInterface, which) -> dialogInterface.dismiss());
        dialog.show();
    }

    private void showErrorCheckout() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Only a dismiss button; the user must finish the timesheet elsewhere before checking out.
        dialog.setMessage(getResources().getString(R.string.error_must_finish_timesheet));
        dialog.setNegativeButton(getResources().getString(R.string.action_ok), (dialogInterface, which) -> dialogInterface.dismiss());
        dialog.show();
    }

}
