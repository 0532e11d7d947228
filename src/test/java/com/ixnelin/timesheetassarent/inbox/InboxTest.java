/*
 * Checks the driver and customer inbox list and detail screens: opening a seeded message, the
 * empty-inbox text, handling of an unreadable reply, and the return to login on an expired token.
 * openFirstRow opens a list, taps its first row and returns the intent that tap started, and the
 * test then builds the detail screen from it and checks its texts through assertMessage. The
 * backend field is kept only so a test can clear the seeded messages before logging in.
 */
package com.ixnelin.timesheetassarent.inbox;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.TestBackend;
import com.ixnelin.timesheetassarent.activity.inbox.InboxActivity;
import com.ixnelin.timesheetassarent.activity.inbox.InboxDetailActivity;
import com.ixnelin.timesheetassarent.activity.inbox.costumer.InboxCostumerActivity;
import com.ixnelin.timesheetassarent.activity.inbox.costumer.InboxCostumerDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Driver and customer inbox: list, open a message, empty inbox, expired token.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    /**
     * Used only to clear messages before a screen loads.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // A fresh backend for each test, so clearing messages does not carry into other tests.
        backend = TestBackend.start();
    }

    @Test
    public void driverListsMessagesAndOpensOne() throws Exception {
        TestBackend.logIn("driver1", "driver123");
        Intent detail = openFirstRow(InboxActivity.class);
        assertEquals(InboxDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Title, date and body as seeded for the driver's first message.
        assertMessage(Robolectric.buildActivity(InboxDetailActivity.class, detail).setup().get(),
                "Jadwal servis", "2024-06-03 09:15:30", "Kendaraan dijadwalkan servis hari Sabtu.");
    }

    @Test
    public void customerListsMessagesAndOpensOne() throws Exception {
        TestBackend.logIn("customer1", "customer123");
        Intent detail = openFirstRow(InboxCostumerActivity.class);
        assertEquals(InboxCostumerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertMessage(Robolectric.buildActivity(InboxCostumerDetailActivity.class, detail).setup().get(),
                "Approval pending", "2024-06-10 18:00:00", "A timesheet is waiting for your approval.");
    }

    @Test
    public void emptyInboxShowsNoDataText() throws Exception {
        // Cleared before either login, so both the driver and the customer inbox come back empty.
        backend.clearMessages();
        TestBackend.logIn("driver1", "driver123");
        Activity driver = Robolectric.buildActivity(InboxActivity.class).setup().get();
        // The hidden progress bar marks the end of loading.
        TestBackend.waitFor(() -> driver.findViewById(R.id.pbLoad).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, driver.findViewById(R.id.txtNoData).getVisibility());
        // The driver and customer screens use different empty texts.
        assertEquals("No message data found", text(driver, R.id.txtNoData));

        TestBackend.logIn("customer1", "customer123");
        Activity customer = Robolectric.buildActivity(InboxCostumerActivity.class).setup().get();
        TestBackend.waitFor(() -> customer.findViewById(R.id.pbLoad).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, customer.findViewById(R.id.txtNoData).getVisibility());
        assertEquals("Message not found", text(customer, R.id.txtNoData));
    }

    @Test
    public void anUnreadableReplyShowsASystemErrorInsteadOfSpinningOn() throws Exception {
        // Every message request, list or detail, gets a 200 whose body cannot be read.
        TestBackend.answer("api/message", 200, TestBackend.UNREADABLE);
        TestBackend.logIn("driver1", "driver123");
        String error = RuntimeEnvironment.getApplication().getString(R.string.error_system);
        for (Class<? extends Activity> screen : Arrays.asList(InboxActivity.class, InboxCostumerActivity.class)) {
            Activity list = Robolectric.buildActivity(screen).setup().get();
            // The retry button shows once the failure is handled.
            TestBackend.waitFor(list.findViewById(R.id.action_btn_no_data)::isShown);
            // The spinner must not keep turning after the failure.
            assertEquals(View.GONE, list.findViewById(R.id.pbLoad).getVisibility());
            assertEquals(error, text(list, R.id.txtNoData));
        }
        // Opened directly with message id 1, since no list can load.
        Activity detail = Robolectric.buildActivity(InboxDetailActivity.class, new Intent().putExtra("id", 1)).setup().get();
        TestBackend.waitFor(detail.findViewById(R.id.txtNoData)::isShown);
        assertEquals(error, text(detail, R.id.txtNoData));
    }

    @Test
    public void expiredTokenReturnsToLogin() {
        TestBackend.assertExpiredTokenReturnsToLogin(new Intent().putExtra("id", 1), InboxActivity.class,
                InboxDetailActivity.class, InboxCostumerActivity.class, InboxCostumerDetailActivity.class);
    }

    /** Opens the list screen, waits for its two seeded rows, taps the first and returns the intent. */
    private Intent openFirstRow(Class<? extends Activity> screen) {
        Activity list = Robolectric.buildActivity(screen).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.lv_content);
        // The seed holds two messages for each user.
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        TestBackend.row(rows, 0).performClick();
        // The intent the tap started, not yet run as an activity.
        return shadowOf(list).getNextStartedActivity();
    }

    /** Waits for the opened message; its date comes through Converter, without milliseconds. */
    private static void assertMessage(Activity detail, String title, String date, String content) {
        // Waits on the title, then reads date and body from the same load.
        TestBackend.waitFor(() -> title.equals(text(detail, R.id.title)));
        assertEquals(date, text(detail, R.id.date));
        assertEquals(content, text(detail, R.id.news));
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
