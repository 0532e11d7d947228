/*
 * Builds the attendance screen in a fixed order: the layout is set, ButterKnife fills the bound
 * view fields, the component injects ApiService, then the location and the check-in state are
 * read, and both of these write to those views. Latitude, longitude, address, the draft store and
 * the two receivers stay in protected fields for subclasses. The image scaling and time parsing
 * helpers forward to static methods of NetworkStateService, so this screen and that service give
 * the same results.
 */
package com.ixnelin.timesheetassarent.activity.attendance;

import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnelin.timesheetassarent.MpmRentApp;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.location.LocationService;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.service.attendance.AttendanceReceiver;
import com.ixnelin.timesheetassarent.service.draftattendance.NetworkStateReceiver;
import com.ixnelin.timesheetassarent.service.draftattendance.NetworkStateService;
import com.ixnelin.timesheetassarent.util.Constants;
import com.ixnelin.timesheetassarent.util.Glides;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Attendance screen: the time, the address of the device's last known location, the photo, and
 * the check-in or check-out button according to the stored attendance state.
 */
public class BaseAttendanceActivity extends BaseActivity {
    /**
     * Null until the component call in onCreate; the generated injector sets it after
     * BaseActivity's own members.
     */
    @Inject
    ApiService mApiService;

    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are null before that call and any
     * earlier use would throw.
     */
    @BindView(R.id.action_home) ImageButton actionHome;
    @BindView(R.id.action_menu_notification) ImageButton actionMenuNotification;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) RelativeLayout toolbar;
    @BindView(R.id.current_time) TextView currentTime;
    @BindView(R.id.photo_image) ImageView photoImage;
    @BindView(R.id.location_address) TextView locationAddress;
    @BindView(R.id.pbLoad) ProgressBar pbLoad;
    @BindView(R.id.progressText) TextView progressText;
    @BindView(R.id.action_check_in) Button actionCheckIn;
    @BindView(R.id.action_check_out) Button actionCheckOut;
    @BindView(R.id.pbProgressAttendance) ProgressBar pbProgressAttendance;
    @BindView(R.id.layoutProgressAttendance) LinearLayout layoutProgressAttendance;

    /**
     * Only constructed in onCreate; this class does not register either receiver itself.
     */
    protected SPDraftAttendance mSPDraftAttendance;
    protected NetworkStateReceiver networkStateReceiver;
    protected AttendanceReceiver attendanceReceiver;

    /**
     * These stay 0, 0 and null when no location could be read, so 0, 0 with a null address marks
     * the no-location case.
     */
    protected double latitude;
    protected double longitude;
    protected String fullAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up each bound id in it and
        // throws when a required view is absent.
        setContentView(R.layout.activity_attendance);
        ButterKnife.bind(this);
        MpmRentApp.getmComponent().inject(this);

        mSPDraftAttendance = new SPDraftAttendance(this);
        networkStateReceiver = new NetworkStateReceiver();
        attendanceReceiver = new AttendanceReceiver();

        toolbarTitle.setText(getResources().getString(R.string.title_attendance).toUpperCase());
        actionMenuNotification.setVisibility(View.GONE);

        // Both steps write to bound views, so they must come after ButterKnife.bind.
        setLocation();
        setAttendanceState();
    }

    /**
     * Reads the last known location and its address. Without a location, latitude and longitude
     * stay 0 and fullAddress null.
     */
    private void setLocation() {
        LocationService locationService = new LocationService(this);
        // The spinner is hidden on both paths. Only progressText differs: it is hidden when an
        // address was found, and otherwise it stays visible with the unavailable message.
        pbLoad.setVisibility(View.GONE);
        if (locationService.canGetLocation()) {
            latitude = locationService.getLatitude();
            longitude = locationService.getLongitude();
            fullAddress = NetworkStateService.getLocationAddress(this, new Geocoder(this, Locale.getDefault()), locationService.getLocation());
            locationAddress.setText(fullAddress);
            progressText.setVisibility(View.GONE);
        } else {
            progressText.setText(R.string.alert_service_not_available);
        }
    }

    /**
     * An attendance the login reply reports as checked in becomes the stored attendance, so the
     * screen offers check-out and check-out sends its id.
     */
    private void setAttendanceState() {
        // Only this status copies the login values. With any other status the stored attendance is
        // left as it was, so an earlier check-in kept in mSPAttendance still shows the check-out
        // button.
        if (mSPUser.getKeyUserAttendanceStatus() == Constants.ATTENDANCE_SUDAH_CHECKIN) {
            // This is the check-in time parsed at login, which is 0 when the server text did not
            // parse.
            mSPAttendance.setKeyUserAttendance(mSPUser.getKeyUserAttendanceCheckIn());
            mSPAttendance.setKeyAttendanceId(mSPUser.getKeyUserAttendanceId());
            mSPAttendance.setKeyUserPhotoAttendance(mSPUser.getKeyUserAttendanceImage());
            mSPAttendance.setKeyIsCheckIn(true);
        }
        if (mSPAttendance.isCheckIn()) {
            showCheckOutButton();
            Glides.load(this, mSPAttendance.getKeyUserPhotoAttendance()).into(photoImage);
        } else {
            showCheckinButton();
        }
        // Runs after the copy above because it reads isCheckIn and the stored check-in time.
        setTime();
    }

    /**
     * Shows the check-in time once checked in, else the current time.
     */
    public void setTime() {
        // A stored check-in of 0 is shown as the epoch start in the device's zone, for example
        // 1970-01-01 07:00:00 on a device at UTC+7.
        long time = mSPAttendance.isCheckIn() ? mSPAttendance.getKeyUserAttendance() : System.currentTimeMillis();
        currentTime.setText(new SimpleDateFormat(Constants.DATE_TIME__DEFAULT_FORMAT).format(new Date(time)));
    }

    /**
     * Each of these three methods leaves exactly one of the check-in button, the check-out button
     * and the progress row visible.
     */
    public void showCheckinButton() {
        layoutProgressAttendance.setVisibility(View.GONE);
        actionCheckOut.setVisibility(View.GONE);
        actionCheckIn.setVisibility(View.VISIBLE);
    }

    public void showCheckOutButton() {
        layoutProgressAttendance.setVisibility(View.GONE);
        actionCheckIn.setVisibility(View.GONE);
        actionCheckOut.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both buttons while a check-in or check-out request runs.
     */
    public void showProgressAttendance() {
        actionCheckIn.setVisibility(View.GONE);
        actionCheckOut.setVisibility(View.GONE);
        layoutProgressAttendance.setVisibility(View.VISIBLE);
    }

    /**
     * The photo scaled to fit 240x320, as NetworkStateService sends a draft's photo.
     */
    protected File scaleImage(String path) {
        return NetworkStateService.scaleImage(path);
    }

    /**
     * The server's "yyyy-MM-dd HH:mm:ss" time in epoch milliseconds, 0 if it does not parse.
     */
    public long formatToMillisecond(String checkInServer) {
        return NetworkStateService.formatToMillisecond(checkInServer);
    }
}
