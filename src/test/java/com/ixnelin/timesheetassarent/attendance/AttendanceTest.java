/*
 * Exercises the driver attendance screen and the background parts it starts: check-in with photo
 * and location, check-out, offline drafts resent by NetworkStateReceiver and NetworkStateService,
 * and the eight-hour alert from AttendanceReceiver and AttendanceService. setUp starts a fresh
 * server, keeps the application for building the SPAttendance, SPDraftAttendance, SPTimeSheet and
 * SPUser stores, and fixes the device location so stored coordinates can be compared with
 * "-6.25,106.85". Tests act through logInAndOpenScreen and click. They then check the server's
 * attendance list, the stores, and whether a receiver's alarm is scheduled. checkInOffline is the
 * shared setup for the draft tests and leaves the network restored when it returns.
 */
package com.ixnelin.timesheetassarent.attendance;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.TestBackend;
import com.ixnelin.timesheetassarent.activity.attendance.DriverAttendanceActivity;
import com.ixnelin.timesheetassarent.activity.dialog.AttendanceAlertActivity;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.service.attendance.AttendanceReceiver;
import com.ixnelin.timesheetassarent.service.attendance.AttendanceService;
import com.ixnelin.timesheetassarent.service.draftattendance.NetworkStateReceiver;
import com.ixnelin.timesheetassarent.service.draftattendance.NetworkStateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

import static com.ixnelin.timesheetassarent.TestBackend.click;
import static com.ixnelin.timesheetassarent.TestBackend.scheduled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Attendance jobs through the attendance screen and its services, against the backend stand-in:
 * driver1 (checked out, two attendances in the seed) at -6.25,106.85.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * Read for attendances the app created or changed.
     */
    private BackendServer server;
    /**
     * Every store is built from this application, so the tests see the same state the app writes.
     */
    private Application app;

    @Before
    public void setUp() {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // The location every check-in and check-out in these tests records.
        TestBackend.setLocation(-6.25, 106.85);
    }

    @Test
    public void checkInWithPhotoAndLocationIsStoredAndShowsCheckOut() throws IOException {
        DriverAttendanceActivity screen = logInAndOpenScreen();
        // The photo must be taken before check-in; checkInWithoutPhotoAsksForOne shows the refusal
        // otherwise.
        click(screen.findViewById(R.id.photo_image));
        click(screen.findViewById(R.id.action_check_in));

        TestBackend.waitFor(() -> screen.findViewById(R.id.action_check_out).getVisibility() == View.VISIBLE);
        // The seed holds two attendances, so three means exactly one new one was created.
        assertEquals(3, server.getAttendances().size());
        BackendServer.Attendance attendance = last(server.getAttendances());
        assertEquals("-6.25,106.85", attendance.location_check_in);
        // The stored address must equal the one the screen displayed.
        assertEquals(((TextView) screen.findViewById(R.id.location_address)).getText().toString(), attendance.address_check_in);
        assertTrue(attendance.photo_size > 0);
        assertTrue(new SPAttendance(app).isCheckIn());
        // The locally stored id must be the id the server gave the new attendance.
        assertEquals(attendance.id, new SPAttendance(app).getKeyAttendanceId());
        assertEquals(View.GONE, screen.findViewById(R.id.action_check_in).getVisibility());
        // The eight-hour check is scheduled from check-in.
        assertTrue(scheduled(AttendanceReceiver.class));
    }

    @Test
    public void checkInSendsTheOriginalPhotoWhenTheScaledCopyCannotBeWritten() throws IOException {
        // A file where the scaled copy's folder should be makes that copy unwritable.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "TMMFOLDER").createNewFile());
        DriverAttendanceActivity screen = logInAndOpenScreen();
        click(screen.findViewById(R.id.photo_image));
        click(screen.findViewById(R.id.action_check_in));

        TestBackend.waitFor(() -> screen.findViewById(R.id.action_check_out).getVisibility() == View.VISIBLE);
        // The unscaled photo is still uploaded with a non-empty size.
        assertTrue(last(server.getAttendances()).photo_size > 0);
    }

    @Test
    public void checkInWithoutPhotoAsksForOne() throws IOException {
        DriverAttendanceActivity screen = logInAndOpenScreen();
        click(screen.findViewById(R.id.action_check_in));

        // Check-in is refused with this message before any request is sent.
        assertEquals(screen.getString(R.string.error_must_take_a_photo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Still the two seeded attendances, so nothing reached the server.
        assertEquals(2, server.getAttendances().size());
    }

    @Test
    public void checkOutIsRefusedWhileAJourneyRunsElseEndsTheAttendance() throws IOException {
        DriverAttendanceActivity first = logInAndOpenScreen();
        click(first.findViewById(R.id.photo_image));
        click(first.findViewById(R.id.action_check_in));
        // Waits on the stored state, since the store is cleared next and the screen reopened.
        TestBackend.waitFor(() -> new SPAttendance(app).isCheckIn());
        // Signing out drops the stored attendance; the next login reports it again.
        new SPAttendance(app).clearSession();
        // The reopened screen rebuilds its state from the login reply.
        DriverAttendanceActivity screen = logInAndOpenScreen();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.action_check_out).getVisibility());
        // current_time shows the server's check-in time of the open attendance.
        assertEquals(last(server.getAttendances()).check_in, ((TextView) screen.findViewById(R.id.current_time)).getText().toString());

        // A started timesheet blocks check-out with error_must_finish_timesheet.
        new SPTimeSheet(app).setKeyIsStart(true);
        click(screen.findViewById(R.id.action_check_out));
        assertEquals(screen.getString(R.string.error_must_finish_timesheet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // With no timesheet running, check-out asks for confirmation and the positive button sends
        // it.
        new SPTimeSheet(app).setKeyIsStart(false);
        click(screen.findViewById(R.id.action_check_out));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("-6.25,106.85", last(server.getAttendances()).location_check_out);
        assertFalse(new SPAttendance(app).isCheckIn());
        // The user's attendance id returns to 0 once checked out.
        assertEquals(0, new SPUser(app).getKeyUserAttendanceId());
        // The eight-hour alert stops.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, AttendanceReceiver.class)));
        assertFalse(scheduled(AttendanceReceiver.class));
    }

    @Test
    public void checkOutRefusedByTheServerOffersCheckOutAgain() throws IOException {
        DriverAttendanceActivity screen = logInAndOpenScreen();
        click(screen.findViewById(R.id.photo_image));
        click(screen.findViewById(R.id.action_check_in));
        TestBackend.waitFor(() -> screen.findViewById(R.id.action_check_out).getVisibility() == View.VISIBLE);
        // Check-in has already succeeded; from here on, check-out requests get a 500.
        TestBackend.answer("api/checkout", 500, "{}");

        click(screen.findViewById(R.id.action_check_out));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failure reaches the user as a toast with the HTTP reason phrase.
        TestBackend.waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // The button and the stored check-in are both unchanged, so check-out can be tried again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.action_check_out).getVisibility());
        assertTrue(new SPAttendance(app).isCheckIn());
    }

    @Test
    public void offlineCheckInIsSavedAsDraftAndSentWhenTheNetworkIsUp() throws IOException {
        checkInOffline();
        assertTrue(new SPDraftAttendance(app).isSavedToDraft());
        // A NetworkStateReceiver alarm is scheduled to send the draft later.
        assertTrue(scheduled(NetworkStateReceiver.class));
        // Nothing was sent while offline.
        assertEquals(2, server.getAttendances().size());

        // The receiver's alarm fires with the network back up.
        TestBackend.fireAlarm(new NetworkStateReceiver(), NetworkStateService.class);
        TestBackend.waitFor(() -> new SPAttendance(app).isCheckIn());
        assertEquals("-6.25,106.85", last(server.getAttendances()).location_check_in);
        // Sending the draft clears its stored photo.
        assertNull(new SPDraftAttendance(app).getKeyUserPhotoDraft());
    }

    @Test
    public void draftCheckInThatKeepsFailingIsRetriedFiveTimesThenDropped() throws IOException {
        checkInOffline();
        // From here check-in replies cannot be read, so every send fails; requests counts them.
        AtomicInteger requests = TestBackend.answer("api/checkin", 200, TestBackend.UNREADABLE);

        TestBackend.fireAlarm(new NetworkStateReceiver(), NetworkStateService.class);
        // Each failure waits a minute before the next try.
        TestBackend.waitFor(() -> {
            // Advancing the main looper a minute on each poll lets each delayed retry run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            return new SPDraftAttendance(app).getKeyUserPhotoDraft() == null;
        });
        // Six requests: the first send plus five retries.
        assertEquals(6, requests.get());
        // After giving up, the retry alarm is no longer scheduled.
        assertFalse(scheduled(NetworkStateReceiver.class));
    }

    @Test
    public void attendanceServiceAlertsAtEightHoursAndNotBefore() {
        // The service re-parses the time in the default zone, where a DST change would shift it.
        TimeZone zone = TimeZone.getDefault();
        // UTC has no daylight-saving shifts, so the offsets below stay exact.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // The server gives the check-in time in whole seconds.
            long now = System.currentTimeMillis() / 1000 * 1000;
            // One minute short of eight hours, for example checked in at 08:01 when it is 16:00.
            new SPAttendance(app).setKeyUserAttendance(now - (8 * 60 - 1) * 60_000L);
            // handleIntent runs one service tick directly on the test thread, without the
            // receiver.
            Robolectric.buildIntentService(AttendanceService.class, new Intent()).create().handleIntent();
            // Before eight hours no alert screen is started.
            assertNull(shadowOf(app).getNextStartedActivity());

            // Exactly eight hours counts as due.
            new SPAttendance(app).setKeyUserAttendance(now - 8 * 3_600_000L);
            // This time the tick goes through the receiver, so its wake lock can be checked below.
            TestBackend.fireAlarm(new AttendanceReceiver(), AttendanceService.class);
            assertEquals(AttendanceAlertActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // The receiver's wake lock is released once the tick is handled.
            assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        } finally {
            // Restores the default zone so later tests are not affected.
            TimeZone.setDefault(zone);
        }
    }

    /** Takes a photo and checks in with the network down, saving the draft; the network is then up again. */
    private void checkInOffline() throws IOException {
        // The photo is taken while still online, so only the check-in itself runs without a
        // network.
        DriverAttendanceActivity screen = logInAndOpenScreen();
        click(screen.findViewById(R.id.photo_image));
        ConnectivityManager connectivityManager = app.getSystemService(ConnectivityManager.class);
        // Kept so the same network can be restored once the draft is saved.
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        // With no active network, check-in offers to save a draft instead of sending.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        click(screen.findViewById(R.id.action_check_in));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Saving the draft closes the screen.
        assertTrue(screen.isFinishing());
        // Restored so the later resend finds the network up.
        shadowOf(connectivityManager).setActiveNetworkInfo(network);
    }

    /** Logs driver1 in, then opens the attendance screen. */
    private DriverAttendanceActivity logInAndOpenScreen() throws IOException {
        TestBackend.logIn("driver1", "driver123");
        // No intent is needed; the screen reads the logged-in user's state.
        return Robolectric.buildActivity(DriverAttendanceActivity.class).setup().get();
    }

    private static BackendServer.Attendance last(List<BackendServer.Attendance> attendances) {
        // The newest attendance is last; an empty list throws IndexOutOfBoundsException.
        return attendances.get(attendances.size() - 1);
    }
}
