package com.ixnelin.timesheetassarent.approval;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.model.login.User;
import com.ixnelin.timesheetassarent.model.login.UserLoginBody;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;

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
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @Test
    public void driverListShowsOnlyUnapprovedAttendances() throws IOException {
        logIn("driver1", "driver123");
        ApprovalMultiSelectListActivity activity = open(ApprovalMultiSelectListActivity.class, null);

        assertEquals("2024-06-10 08:02:00", ((TextView) row(activity, 0).findViewById(R.id.check_in)).getText().toString());
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void longPressAndSelectAllApproveTheSelectedAttendancesWithPin() throws IOException {
        // A second unapproved attendance, so two ids must be joined.
        attendance(1).approved = 0;
        logIn("driver1", "driver123");
        ApprovalMultiSelectListActivity activity = open(ApprovalMultiSelectListActivity.class, null);
        ApprovalMultiSelectAdapter adapter = (ApprovalMultiSelectAdapter) list(activity).getAdapter();

        row(activity, 0).performLongClick();
        assertEquals(Arrays.asList("2"), adapter.getListSelected());
        activity.findViewById(R.id.menu_item_select_all).performClick();
        assertEquals(Arrays.asList("2", "1"), adapter.getListSelected());
        activity.findViewById(R.id.menu_item_approve).performClick();
        enterPin("1234");

        TestBackend.waitFor(activity::isFinishing);
        assertEquals(1, attendance(1).approved);
        assertEquals(1, attendance(2).approved);
        assertEquals("PT Sinar Abadi", journey("3").approved_by);
    }

    @Test
    public void wrongPinIsRefusedAndShown() throws IOException {
        logIn("driver1", "driver123");
        ApprovalMultiSelectListActivity activity = open(ApprovalMultiSelectListActivity.class, null);

        row(activity, 0).performLongClick();
        activity.findViewById(R.id.menu_item_approve).performClick();
        enterPin("9999");

        TestBackend.waitFor(() -> "Bad Request".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(0, attendance(2).approved);
    }

    @Test
    public void rowOpensItsJourneysAndAJourneyItsDetail() throws IOException {
        logIn("driver1", "driver123");
        ApprovalMultiSelectListActivity attendances = open(ApprovalMultiSelectListActivity.class, null);

        row(attendances, 0).performClick();
        Intent journeysIntent = shadowOf(attendances).getNextStartedActivity();
        assertEquals(ApprovalDetailListActivity.class.getName(), journeysIntent.getComponent().getClassName());
        ApprovalDetailListActivity journeys = open(ApprovalDetailListActivity.class, journeysIntent);

        row(journeys, 0).performClick();
        Intent detailIntent = shadowOf(journeys).getNextStartedActivity();
        assertEquals("3", detailIntent.getStringExtra("journeyId"));
        ApprovalDetailActivity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, detailIntent).setup().get();
        EditText from = (EditText) detail.findViewById(R.id.from);
        TestBackend.waitFor(() -> from.getText().toString().equals("Jakarta"));
        assertEquals("Bandung", ((EditText) detail.findViewById(R.id.to_destination)).getText().toString());
    }

    @Test
    public void customerApprovesWithoutPin() throws IOException {
        logIn("customer1", "customer123");
        ApprovalCostumerMultiSelectListActivity activity = open(ApprovalCostumerMultiSelectListActivity.class, null);

        // The toolbar button selects all, then the action mode approves at once.
        activity.findViewById(R.id.action_toolbar_menu_approve).performClick();
        activity.findViewById(R.id.menu_item_approve).performClick();

        TestBackend.waitFor(activity::isFinishing);
        assertEquals(1, attendance(2).approved);
        assertEquals("PT Sinar Abadi", journey("4").approved_by);
    }

    @Test
    public void singleSelectListApprovesTheTickedAttendance() throws IOException {
        logIn("driver1", "driver123");
        ApprovalListActivity activity = open(ApprovalListActivity.class, null);

        row(activity, 0).performClick();
        activity.findViewById(R.id.action_toolbar_menu_approve).performClick();
        enterPin("5678");

        TestBackend.waitFor(activity::isFinishing);
        assertEquals(1, attendance(2).approved);
        assertEquals("PT Karya Mandiri", journey("3").approved_by);
    }

    /** Logs in through the backend and keeps the session as the login screen does. */
    private static void logIn(String username, String password) throws IOException {
        ApiService api = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        User user = api.initLogin(new UserLoginBody(username, password)).execute().body();
        SPUser spUser = new SPUser(RuntimeEnvironment.getApplication());
        spUser.setLogin(true);
        spUser.setKeyUserToken(user.getToken());
        spUser.setKeyUserRole(user.getRole());
        spUser.setKeyUserName(user.getUsername());
    }

    /** Starts the screen and waits until its list holds a row. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestBackend.waitFor(() -> list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.lv_content);
    }

    /** Lays the list out so its rows exist, and returns one. */
    private static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void enterPin(String pin) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(pin);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private BackendServer.Attendance attendance(int id) {
        return server.getAttendances().stream().filter(a -> a.id == id).findFirst().get();
    }

    private BackendServer.Journey journey(String id) {
        return server.getJourneys().stream().filter(j -> j.id.equals(id)).findFirst().get();
    }
}
