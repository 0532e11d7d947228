/*
 * Drives the driver and customer approval screens under Robolectric and checks both what the
 * screens show and the approval flags the server ends up holding. Each test logs in a seeded user
 * and opens a screen through open, which waits until the list has a row. It then acts on rows and
 * menu items and, where a PIN is asked for, types it into the latest MaterialDialog through
 * enterPin. Results are read back from the server through attendance, which finds a seeded
 * attendance by id, and from toast and dialog state through Robolectric shadows. setUp replaces
 * the shared server field before every test, so one test's approvals never carry into the next.
 */
package com.ixnelin.timesheetassarent.approval;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.TestBackend;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailListActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalListActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalMultiSelectListActivity;
import com.ixnelin.timesheetassarent.activity.aproval.costumer.ApprovalCostumerMultiSelectListActivity;
import com.ixnelin.timesheetassarent.adapter.ApprovalMultiSelectAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Approval screens against the backend stand-in. Seed: driver1 has attendance 1 (approved,
 * journeys 1, 2) and attendance 2 (unapproved, journeys 3 for CUST002 and 4 for CUST001);
 * customer1 (CUST001) has PIN 1234, customer2 (CUST002) PIN 5678.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

    /**
     * Lets tests change seeded attendances before a screen loads and read their approved flags
     * afterwards; attendance(id) reads through it.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // A new server per test keeps changes such as approved = 0 below from leaking into other
        // tests.
        server = TestBackend.start();
    }

    @Test
    public void driverListShowsOnlyUnapprovedAttendances() throws IOException {
        TestBackend.logIn("driver1", "driver123");
        ApprovalMultiSelectListActivity activity = open(ApprovalMultiSelectListActivity.class, null);

        TextView checkIn = TestBackend.row(list(activity), 0).findViewById(R.id.check_in);
        // Row 0 is attendance 2, the only unapproved attendance in the seed, and its check-in time
        // is shown as stored.
        assertEquals("2024-06-10 08:02:00", checkIn.getText().toString());
        // Attendance 1 is approved, so it is filtered out and only one row is left.
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void longPressAndSelectAllApproveTheSelectedAttendancesWithPin() throws IOException {
        // A second unapproved attendance, so two ids must be joined.
        attendance(1).approved = 0;
        // With both attendances unapproved the list holds attendance 2 and then attendance 1, as
        // the selection order below shows.
        TestBackend.logIn("driver1", "driver123");
        ApprovalMultiSelectListActivity activity = open(ApprovalMultiSelectListActivity.class, null);
        ApprovalMultiSelectAdapter adapter = (ApprovalMultiSelectAdapter) list(activity).getAdapter();

        // A long press starts selection mode with the pressed row, so the selection is just
        // attendance 2.
        TestBackend.row(list(activity), 0).performLongClick();
        assertEquals(Arrays.asList("2"), adapter.getListSelected());
        activity.findViewById(R.id.menu_item_select_all).performClick();
        // Select all adds the remaining id after those already chosen, so the list reads 2, then
        // 1, rather than list order from scratch.
        assertEquals(Arrays.asList("2", "1"), adapter.getListSelected());
        activity.findViewById(R.id.menu_item_approve).performClick();
        // 1234 is customer1's PIN in the seed.
        enterPin("1234");

        // The screen finishing shows the approval reply was handled; the server flags are read
        // only after that.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals(1, attendance(1).approved);
        assertEquals(1, attendance(2).approved);
    }

    @Test
    public void wrongPinIsRefusedAndShown() throws IOException {
        TestBackend.logIn("driver1", "driver123");
        ApprovalMultiSelectListActivity activity = open(ApprovalMultiSelectListActivity.class, null);

        TestBackend.row(list(activity), 0).performLongClick();
        activity.findViewById(R.id.menu_item_approve).performClick();
        // 9999 matches neither seeded customer PIN.
        enterPin("9999");

        // The server's refusal reaches the user as a toast with the HTTP reason phrase.
        TestBackend.waitFor(() -> "Bad Request".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is closed, while the screen stays open and attendance 2 stays
        // unapproved, so the user can try again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(0, attendance(2).approved);
    }

    @Test
    public void rowOpensItsJourneysAndAJourneyItsDetail() throws IOException {
        TestBackend.logIn("driver1", "driver123");
        ApprovalMultiSelectListActivity attendances = open(ApprovalMultiSelectListActivity.class, null);

        // A plain click, unlike a long press, opens the row's journeys instead of selecting it.
        TestBackend.row(list(attendances), 0).performClick();
        Intent journeysIntent = shadowOf(attendances).getNextStartedActivity();
        assertEquals(ApprovalDetailListActivity.class.getName(), journeysIntent.getComponent().getClassName());
        // The captured intent is passed on so the journeys screen receives the extras the
        // attendance list put in it.
        ApprovalDetailListActivity journeys = open(ApprovalDetailListActivity.class, journeysIntent);

        TestBackend.row(list(journeys), 0).performClick();
        Intent detailIntent = shadowOf(journeys).getNextStartedActivity();
        // The first journey of attendance 2 is journey 3, passed as a string extra.
        assertEquals("3", detailIntent.getStringExtra("journeyId"));
        // Built directly rather than through open, because the detail screen has no list to wait
        // on.
        ApprovalDetailActivity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, detailIntent).setup().get();
        EditText from = (EditText) detail.findViewById(R.id.from);
        // The fields fill once journey 3 has loaded, so the test waits on from before reading
        // to_destination.
        TestBackend.waitFor(() -> from.getText().toString().equals("Jakarta"));
        assertEquals("Bandung", ((EditText) detail.findViewById(R.id.to_destination)).getText().toString());
    }

    @Test
    public void customerApprovesWithoutPin() throws IOException {
        TestBackend.logIn("customer1", "customer123");
        ApprovalCostumerMultiSelectListActivity activity = open(ApprovalCostumerMultiSelectListActivity.class, null);

        // The toolbar button selects all, then the action mode approves at once.
        activity.findViewById(R.id.action_toolbar_menu_approve).performClick();
        activity.findViewById(R.id.menu_item_approve).performClick();

        // No PIN dialog is involved for a customer; the approval is sent as soon as the action is
        // clicked.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals(1, attendance(2).approved);
    }

    @Test
    public void singleSelectListApprovesTheTickedAttendance() throws IOException {
        TestBackend.logIn("driver1", "driver123");
        ApprovalListActivity activity = open(ApprovalListActivity.class, null);

        // On the single-select list a plain click ticks the row rather than opening it.
        TestBackend.row(list(activity), 0).performClick();
        activity.findViewById(R.id.action_toolbar_menu_approve).performClick();
        // 5678 is customer2's PIN in the seed.
        enterPin("5678");

        TestBackend.waitFor(activity::isFinishing);
        assertEquals(1, attendance(2).approved);
    }

    @Test
    public void anUnreadableApprovalReplyClosesTheProgressAndSaysSo() throws IOException {
        // Each approval request in this test gets a 200 whose body cannot be read, for all three
        // screens below.
        TestBackend.answer("api/attendance/approve", 200, TestBackend.UNREADABLE);
        // The expected text is read from resources so the test does not depend on its wording.
        String error = RuntimeEnvironment.getApplication().getString(R.string.error_system);
        TestBackend.logIn("driver1", "driver123");

        ApprovalListActivity single = open(ApprovalListActivity.class, null);
        assertApprovalEndsWith(error, () -> {
            TestBackend.row(list(single), 0).performClick();
            single.findViewById(R.id.action_toolbar_menu_approve).performClick();
            enterPin("5678");
        });
        ApprovalMultiSelectListActivity multi = open(ApprovalMultiSelectListActivity.class, null);
        assertApprovalEndsWith(error, () -> {
            TestBackend.row(list(multi), 0).performLongClick();
            multi.findViewById(R.id.menu_item_approve).performClick();
            enterPin("5678");
        });
        // Logging in as customer1 switches the user before the customer screen is opened; the
        // driver screens above stay open.
        TestBackend.logIn("customer1", "customer123");
        ApprovalCostumerMultiSelectListActivity customer = open(ApprovalCostumerMultiSelectListActivity.class, null);
        assertApprovalEndsWith(error, () -> {
            customer.findViewById(R.id.action_toolbar_menu_approve).performClick();
            customer.findViewById(R.id.menu_item_approve).performClick();
        });
        // None of the three failed attempts changed attendance 2 on the server.
        assertEquals(0, attendance(2).approved);
    }

    /** Runs the approval steps, waits for the toast they end with, and checks it and that the progress dialog closed. */
    private static void assertApprovalEndsWith(String toast, Runnable approve) {
        // Counting toasts first means an earlier toast with the same text cannot satisfy the wait.
        int toasts = ShadowToast.shownToastCount();
        approve.run();
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The latest dialog here is the progress dialog shown while the request ran.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Starts the screen and waits until its list holds a row. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The later row(list, 0) calls need at least one bound row; a screen whose list stays
        // empty keeps this wait from being met.
        TestBackend.waitFor(() -> list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        // Every approval screen used here keeps its list under lv_content.
        return activity.findViewById(R.id.lv_content);
    }

    private static void enterPin(String pin) {
        // Assumes the latest dialog is the PIN input dialog; any other dialog fails this cast.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(pin);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private BackendServer.Attendance attendance(int id) {
        // Optional.get throws NoSuchElementException when no attendance has the id.
        return server.getAttendances().stream().filter(a -> a.id == id).findFirst().get();
    }
}
