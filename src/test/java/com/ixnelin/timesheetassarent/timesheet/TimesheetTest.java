/*
 * Exercises the journey lifecycle—create, start, position tracking, finish, delete, sending
 * offline drafts and listing—through the timesheet screens and the journey services. setUp starts
 * a fresh BackendServer, logs driver1 in and fixes the location at -6.2,106.8. The helpers
 * checkIn, createJourney and startJourney call ApiService directly and write the same SP*
 * preference stores the screens write, so each test can begin at a later step. Results are read
 * back from server.getJourneys(), server.getTrackingPoints() and the stores. Alarm receivers are
 * checked with TestBackend.scheduled and run with TestBackend.fireAlarm.
 */
package com.ixnelin.timesheetassarent.timesheet;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.TestBackend;
import com.ixnelin.timesheetassarent.activity.timesheet.TimeSheetCreateActivity;
import com.ixnelin.timesheetassarent.activity.timesheet.TimeSheetDetailActivity;
import com.ixnelin.timesheetassarent.activity.timesheet.TimeSheetListActivity;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPDraftJourneyFinish;
import com.ixnelin.timesheetassarent.config.SPDraftJourneyStart;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.model.journey.StartJourneyBody;
import com.ixnelin.timesheetassarent.model.timesheet.TimesheetBody;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.service.SchedulingReceiver;
import com.ixnelin.timesheetassarent.service.SchedulingService;
import com.ixnelin.timesheetassarent.service.draftjourney.JourneyFinishNetworkStateReceiver;
import com.ixnelin.timesheetassarent.service.draftjourney.JourneyFinishNetworkStateService;
import com.ixnelin.timesheetassarent.service.draftjourney.JourneyStartNetworkStateReceiver;
import com.ixnelin.timesheetassarent.service.draftjourney.JourneyStartNetworkStateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static com.ixnelin.timesheetassarent.TestBackend.click;
import static com.ixnelin.timesheetassarent.TestBackend.scheduled;
import static com.ixnelin.timesheetassarent.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The journey jobs, driven through the timesheet screens and the journey services against the
 * backend stand-in. driver1 logs in and checks in through the app's ApiService first.
 */
@RunWith(RobolectricTestRunner.class)
public class TimesheetTest {

    /**
     * Fresh for each test; its journeys and tracking points are what the assertions read.
     */
    private BackendServer server;
    private Application app;
    /**
     * Shares the app's token through bearer(), so logIn must run before any helper call.
     */
    private ApiService api;

    @Before
    public void setUp() throws IOException {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        api = TestBackend.api();
        // The session comes first: every helper's bearer() reads the token this stores.
        TestBackend.logIn("driver1", "driver123");
        // This position is what a started journey records as "-6.2,106.8".
        TestBackend.setLocation(-6.2, 106.8);
    }

    @Test
    public void createSendsTheFormWithTheChosenCustomerAndTheAttendance() throws IOException {
        // The create form reads the stored attendance id, so check-in has to come first.
        int attendanceId = checkIn();
        TimeSheetCreateActivity activity = Robolectric.buildActivity(TimeSheetCreateActivity.class).setup().get();
        Spinner customers = (Spinner) activity.findViewById(R.id.customer_corporate_spn);
        // The customer list is loaded asynchronously, and selecting before the adapter exists
        // would do nothing.
        waitFor(() -> customers.getAdapter() != null);

        // The second entry, which the server lists as CUST002 according to the assertion below.
        customers.setSelection(1);
        ((EditText) activity.findViewById(R.id.from)).setText("Jakarta");
        ((EditText) activity.findViewById(R.id.to_destination)).setText("Bandung");
        ((EditText) activity.findViewById(R.id.km_awal)).setText("14000");
        // radio_yes and the second out-of-town entry are what the "1" values for nginap and
        // out_of_town are checked against.
        activity.findViewById(R.id.radio_yes).performClick();
        ((Spinner) activity.findViewById(R.id.out_of_town_spn)).setSelection(1);
        activity.findViewById(R.id.action_submit).performClick();
        // The screen finishes once the server accepts the journey.
        waitFor(activity::isFinishing);

        List<BackendServer.Journey> journeys = server.getJourneys();
        // The server already holds journeys (the list test finds two under attendance 2), so the
        // new one is taken from the end.
        BackendServer.Journey created = journeys.get(journeys.size() - 1);
        assertEquals("CUST002", created.customer_id);
        assertEquals(attendanceId, created.attendance_id);
        assertEquals("Jakarta", created.from);
        assertEquals("14000", created.km_awal);
        assertEquals("1", created.out_of_town);
        assertEquals("1", created.nginap);
        // Creating a journey also makes it the current one for the detail screen.
        assertEquals(created.id, new SPTimeSheet(app).getKeyJourneyId());
    }

    @Test
    public void startStoresTheStartedJourneyAndSchedulesTracking() throws IOException {
        // Both check-in and a current journey are needed before the detail screen offers start.
        String id = createJourney(checkIn());
        TimeSheetDetailActivity activity = Robolectric.buildActivity(TimeSheetDetailActivity.class).setup().get();
        View start = activity.findViewById(R.id.action_start);
        // The start button appears only after the detail screen has loaded the journey.
        waitFor(start::isShown);

        start.performClick();
        waitFor(() -> new SPTimeSheet(app).isStart());

        assertEquals(id, new SPTimeSheet(app).getKeyJourneyId());
        // Status "1" is what the server records for a started journey.
        assertEquals("1", journey(id).status);
        assertEquals("-6.2,106.8", journey(id).start_location);
        // Starting also schedules the tracking alarm.
        assertTrue(scheduled(SchedulingReceiver.class));
    }

    @Test
    public void trackingPostsThePositionOfTheStartedJourney() throws IOException {
        String id = startJourney(createJourney(checkIn()));
        // A new position, so the tracked point can be told apart from the start location.
        TestBackend.setLocation(-6.3, 106.9);

        // Runs the tracking receiver and its service once, as the alarm would.
        TestBackend.fireAlarm(new SchedulingReceiver(), SchedulingService.class);

        // The service waits for the reply before it lets its wake lock go.
        assertEquals(1, server.getTrackingPoints().size());
        // The one point carries the current journey id and the new position as strings.
        BackendServer.TrackingPoint point = server.getTrackingPoints().get(0);
        assertEquals(id, point.journey_id);
        assertEquals("-6.3", point.latitude);
        assertEquals("106.9", point.longitude);
    }

    @Test
    public void finishSendsKmAndNotesThenClearsTheJourneyAndItsTracking() throws IOException {
        String id = startJourney(createJourney(checkIn()));
        TimeSheetDetailActivity activity = Robolectric.buildActivity(TimeSheetDetailActivity.class).setup().get();
        // The stop button is shown only for a started journey.
        View stop = activity.findViewById(R.id.action_stop);
        waitFor(stop::isShown);
        EditText kmFinish = (EditText) activity.findViewById(R.id.km_finish);

        // Without the km reading nothing is sent.
        click(stop);
        // The stop is refused at the form, leaving an error on the km field.
        assertNotNull(kmFinish.getError());
        kmFinish.setText("14085");
        ((EditText) activity.findViewById(R.id.notes)).setText("Lancar");
        stop.performClick();
        // A successful finish clears the current journey id.
        waitFor(() -> new SPTimeSheet(app).getKeyJourneyId() == null);

        // Status "2" marks a finished journey; the km and notes are stored as entered.
        assertEquals("2", journey(id).status);
        assertEquals("14085", journey(id).km_akhir);
        assertEquals("Lancar", journey(id).note);
        // Finishing disables the tracking receiver, so no more positions are posted.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, SchedulingReceiver.class)));
    }

    @Test
    public void deleteRemovesTheJourney() throws IOException {
        String id = createJourney(checkIn());
        TimeSheetDetailActivity activity = Robolectric.buildActivity(TimeSheetDetailActivity.class).setup().get();
        View delete = activity.findViewById(R.id.action_delete);
        // A created journey that has not been started offers delete.
        waitFor(delete::isShown);

        delete.performClick();
        waitFor(() -> new SPTimeSheet(app).getKeyJourneyId() == null);

        // journey() returns null once the server no longer holds the id.
        assertNull(journey(id));
    }

    @Test
    public void offlineStartAndFinishAreSentByTheirServicesOnceTheNetworkIsUp() throws IOException {
        String id = createJourney(checkIn());
        // The online NetworkInfo is kept so it can be restored after the offline clicks.
        ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
        NetworkInfo online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();

        TimeSheetDetailActivity activity = Robolectric.buildActivity(TimeSheetDetailActivity.class).setup().get();
        View start = activity.findViewById(R.id.action_start);
        waitFor(start::isShown);
        // Goes offline only after the screen has loaded, so just the start request is affected.
        network.setActiveNetworkInfo(null);
        click(start);
        // Nothing reached the server: the journey keeps status "0".
        assertEquals("0", journey(id).status);
        // The start is saved as a draft and its receiver is scheduled to send it later.
        assertTrue(new SPDraftJourneyStart(app).isSavedJourneyStartToDraft());
        assertTrue(scheduled(JourneyStartNetworkStateReceiver.class));
        network.setActiveNetworkInfo(online);
        // Back online, the alarm's service sends the draft start.
        TestBackend.fireAlarm(new JourneyStartNetworkStateReceiver(), JourneyStartNetworkStateService.class);
        waitFor(() -> new SPTimeSheet(app).isStart());
        assertEquals("1", journey(id).status);
        // Once the draft is sent, its receiver is no longer scheduled.
        assertFalse(scheduled(JourneyStartNetworkStateReceiver.class));

        // A new detail screen, so it shows the started journey with its stop button.
        activity = Robolectric.buildActivity(TimeSheetDetailActivity.class).setup().get();
        View stop = activity.findViewById(R.id.action_stop);
        waitFor(stop::isShown);
        ((EditText) activity.findViewById(R.id.km_finish)).setText("14085");
        network.setActiveNetworkInfo(null);
        click(stop);
        // Offline, the finish leaves the server status at "1" and is kept as a draft.
        assertEquals("1", journey(id).status);
        assertTrue(new SPDraftJourneyFinish(app).isSavedJourneyFinishToDraft());
        assertTrue(scheduled(JourneyFinishNetworkStateReceiver.class));
        network.setActiveNetworkInfo(online);
        // The finish service sends the draft and clears the current journey.
        TestBackend.fireAlarm(new JourneyFinishNetworkStateReceiver(), JourneyFinishNetworkStateService.class);
        waitFor(() -> new SPTimeSheet(app).getKeyJourneyId() == null);
        assertEquals("2", journey(id).status);
        assertEquals("14085", journey(id).km_akhir);
        assertFalse(scheduled(JourneyFinishNetworkStateReceiver.class));
        // Finishing through the draft also ends the tracking schedule.
        assertFalse(scheduled(SchedulingReceiver.class));
    }

    @Test
    public void aDraftStartOrFinishTheServerFailsWaitsForTheNextAlarm() throws IOException {
        String id = createJourney(checkIn());
        // Each answer() call returns a counter of requests to that path: start fails with 500, and
        // finish gets a 200 reply the app cannot read.
        AtomicInteger starts = TestBackend.answer("api/journey/start", 500, "{}");
        AtomicInteger finishes = TestBackend.answer("api/journey/finish", 200, TestBackend.UNREADABLE);
        // Drafts are written directly, as an offline start and finish would leave them.
        new SPDraftJourneyStart(app).setKeyJourneyIdDraft(id);
        new SPDraftJourneyStart(app).setKeyUserTokenDraft(bearer());
        new SPDraftJourneyFinish(app).setKeyJourneyIdDraft(id);
        new SPDraftJourneyFinish(app).setKeyUserTokenDraft(bearer());

        TestBackend.fireAlarm(new JourneyStartNetworkStateReceiver(), JourneyStartNetworkStateService.class);
        TestBackend.fireAlarm(new JourneyFinishNetworkStateReceiver(), JourneyFinishNetworkStateService.class);
        // Gives any immediate retry a full second to appear before the counts are read.
        long second = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > second);

        // One request each: a failed draft send is not repeated until the next alarm.
        assertEquals(1, starts.get());
        assertEquals(1, finishes.get());
        // Both drafts are still stored after the failures.
        assertEquals(id, new SPDraftJourneyStart(app).getKeyJourneyIdDraft());
        assertEquals(id, new SPDraftJourneyFinish(app).getKeyJourneyIdDraft());
    }

    @Test
    public void withoutAJourneyTheDetailLeadsToTheListWhoseAddButtonOpensTheForm() throws IOException {
        // Checked in but without a current journey, so the detail screen shows its error state.
        checkIn();
        TimeSheetDetailActivity detail = Robolectric.buildActivity(TimeSheetDetailActivity.class).setup().get();
        // The error button leads to the journey list.
        detail.findViewById(R.id.action_btn_error).performClick();
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(TimeSheetListActivity.class.getName(), list.getComponent().getClassName());

        // The list is built from the exact Intent the detail screen started.
        TimeSheetListActivity activity = Robolectric.buildActivity(TimeSheetListActivity.class, list).setup().get();
        // The new attendance has no journeys, so the empty state is shown.
        waitFor(activity.findViewById(R.id.txtNoData)::isShown);
        // On this list, the button with id action_delete opens the create form.
        activity.findViewById(R.id.action_delete).performClick();
        assertEquals(TimeSheetCreateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerErrorOnTheListOffersRetry() {
        // Attendance 2 is set directly, with no check-in request.
        new SPAttendance(app).setKeyAttendanceId(2);
        // Every journey-list request now fails with 500.
        TestBackend.answer("api/journey", 500, "{}");
        TimeSheetListActivity activity = Robolectric.buildActivity(TimeSheetListActivity.class).setup().get();

        waitFor(activity.findViewById(R.id.action_btn_no_data)::isShown);
        // On failure the loading indicator is GONE and the retry button is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.pbLoad).getVisibility());
    }

    @Test
    public void theListShowsTheJourneysOfTheAttendance() {
        new SPAttendance(app).setKeyAttendanceId(2);
        TimeSheetListActivity activity = Robolectric.buildActivity(TimeSheetListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.lv_content_timesheet);
        // Attendance 2 has two journeys on the server, and the list fills asynchronously.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // TestBackend.row supplies the view for the first row.
        View row = TestBackend.row(list, 0);
        assertEquals("Jakarta to Bandung", ((TextView) row.findViewById(R.id.fromDestination)).getText().toString());
        assertEquals("2024-06-10 08:20:00", ((TextView) row.findViewById(R.id.start_time_journey)).getText().toString());
        // The row joins start and end km, here 13500 and 13652, as "KM 13500 - 13652".
        assertEquals("KM 13500 - 13652", ((TextView) row.findViewById(R.id.status)).getText().toString());
    }

    /** Checks driver1 in, as the attendance screen stores it; returns the attendance id. */
    private int checkIn() throws IOException {
        // A small JPEG-typed body is enough for the check-in upload.
        RequestBody photo = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});
        // execute() is synchronous, so the attendance id is ready on return; a failed reply leaves
        // body() null and fails the test.
        int attendanceId = api.attendanceCheckIn(MultipartBody.Part.createFormData("image", "photo.jpg", photo),
                RequestBody.create(MediaType.parse("text/plain"), "-6.2,106.8"),
                RequestBody.create(MediaType.parse("text/plain"), "Jakarta"),
                bearer()).execute().body().getAttendanceId();
        // Both flags are stored, as the attendance screen stores them.
        new SPAttendance(app).setKeyIsCheckIn(true);
        new SPAttendance(app).setKeyAttendanceId(attendanceId);
        return attendanceId;
    }

    /** Creates a journey and makes it the current one, as the create screen does. */
    private String createJourney(int attendanceId) throws IOException {
        // The journey belongs to CUST001 and to the given attendance.
        String id = api.addNewJourney(bearer(), new TimesheetBody("CUST001", "Jakarta", "Bogor", attendanceId,
                0, 0, "Dinas", "14000", "")).execute().body().getJourneyId();
        // Makes the journey the current one, which the detail screen reads.
        new SPTimeSheet(app).setKeyJourneyId(id);
        return id;
    }

    /** Starts the journey and stores it as started, as the detail screen does. */
    private String startJourney(String id) {
        // toBlocking().first() waits for the start reply before the flag is set.
        api.startJourney(bearer(), new StartJourneyBody("-6.2", "106.8", id)).toBlocking().first();
        // Marks the journey as started, so the detail screen offers stop.
        new SPTimeSheet(app).setKeyIsStart(true);
        return id;
    }

    private String bearer() {
        // The token is the one logIn stored in setUp.
        return "Bearer " + new SPUser(app).getKeyUserToken();
    }

    private BackendServer.Journey journey(String id) {
        // Searches all server journeys by id; null when none matches, as after a delete.
        return server.getJourneys().stream().filter(j -> j.id.equals(id)).findFirst().orElse(null);
    }
}
