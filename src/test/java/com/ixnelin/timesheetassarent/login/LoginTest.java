/*
 * Drives login, the two dashboards, sign out, password change and device-token registration
 * through Robolectric-built activities, checking the results against a BackendServer that setUp
 * starts before each test. The login helper fills LoginActivity's form and hands back the Intent
 * it started, and started and classOf turn such Intents into classes for assertEquals. Session
 * state is read back through SPUser and SPAuthToken on the application context, and device
 * registrations through server.getDeviceTokens(). Tests that begin on a logged-in screen call
 * TestBackend.logIn before building that screen, so the session exists when the activity is
 * created.
 */
package com.ixnelin.timesheetassarent.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.TestBackend;
import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.activity.NewLogins;
import com.ixnelin.timesheetassarent.activity.ResetPasswordActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalMultiSelectListActivity;
import com.ixnelin.timesheetassarent.activity.aproval.costumer.ApprovalCostumerMultiSelectListActivity;
import com.ixnelin.timesheetassarent.activity.attendance.DriverAttendanceActivity;
import com.ixnelin.timesheetassarent.activity.dashboard.CostumerMainActivity;
import com.ixnelin.timesheetassarent.activity.dashboard.DriverMainActivity;
import com.ixnelin.timesheetassarent.activity.history.HistoryListActivity;
import com.ixnelin.timesheetassarent.activity.inbox.InboxActivity;
import com.ixnelin.timesheetassarent.activity.inbox.costumer.InboxCostumerActivity;
import com.ixnelin.timesheetassarent.config.SPAuthToken;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.firebase.MyFirebaseIDService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.ixnelin.timesheetassarent.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, login, dashboards, sign out, password change and device token, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Replaced in every setUp; its recorded device tokens are what the token tests count and
     * compare.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    /** Fills the login form, taps login and returns the screen the login opened (null if none). */
    private static Intent login(boolean customer, String username, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the form is filled.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches to the customer form before the fields are filled, so the role choice is in
        // place when login is tapped.
        if (customer) {
            activity.findViewById(R.id.action_customer).performClick();
        }
        ((EditText) activity.findViewById(R.id.username)).setText(username);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        // Snapshot of the toast count, so a refusal can end the wait even though the screen stays
        // open: with 3 toasts already shown, the wait ends once a 4th appears.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.action_login).performClick();
        // Ends on either outcome: a successful login finishes the activity and a refused one shows
        // a toast.
        TestBackend.waitFor(() -> activity.isFinishing() || ShadowToast.shownToastCount() > toasts);
        // Consumes the started Intent; null when the login opened nothing, which the refused-login
        // tests assert.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Each call consumes one Intent, so consecutive calls in the menu test see the screens in the
     * order they were opened.
     */
    private static Class<?> started(Activity activity) {
        return classOf(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * A null Intent fails here with a NullPointerException from getComponent(), so only pass
     * Intents that a screen is expected to have started.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so callers need no throws clause and the test simply
            // fails.
            throw new AssertionError(e);
        }
    }

    /**
     * The token event fires before login, so registration can only happen during the login itself.
     */
    @Test
    public void driverLoginRegistersDeviceTokenStoresSessionAndOpensDriverDashboard() {
        // The push service's token-refresh event before anyone logged in: the token is kept for login.
        Robolectric.buildService(MyFirebaseIDService.class).create().get().onTokenRefresh();

        // The driver form is the default, so no tab click is needed.
        assertEquals(DriverMainActivity.class, classOf(login(false, "driver1", "driver123")));

        SPUser user = new SPUser(RuntimeEnvironment.getApplication());
        assertTrue(user.isLoggedIn());
        assertEquals("DRIVER", user.getKeyUserRole());
        assertEquals(1, user.getKeyUserId());
        assertNotNull(user.getKeyUserToken());
        // Exactly one registration: the token kept from the refresh event is sent once, on login.
        assertEquals(1, server.getDeviceTokens().size());
        // The registered value is the platform token the refresh event saw.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.getDeviceTokens().get(0).token);
    }

    @Test
    public void customerLoginOpensCustomerDashboard() {
        // The customer tab leads to CostumerMainActivity, and the stored role is "DEBITOR", not a
        // customer label.
        assertEquals(CostumerMainActivity.class, classOf(login(true, "customer1", "customer123")));
        assertEquals("DEBITOR", new SPUser(RuntimeEnvironment.getApplication()).getKeyUserRole());
    }

    /**
     * Both checks run before any request: no progress dialog opens and the screen stays.
     */
    @Test
    public void emptyUsernameAndShortPasswordAreRefusedBeforeAnyRequest() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText username = (EditText) activity.findViewById(R.id.username);
        EditText password = (EditText) activity.findViewById(R.id.password);

        // Only the password is filled, so the username check is the one that fails.
        password.setText("driver123");
        click(activity.findViewById(R.id.action_login));
        assertNotNull(username.getError());

        username.setText("driver1");
        // Surrounding spaces are part of the input, and the value is still refused.
        password.setText(" abc ");
        click(activity.findViewById(R.id.action_login));
        // The username now passes, so the password field alone carries the error.
        assertNull(username.getError());
        assertNotNull(password.getError());

        // The progress dialog opens only when a request is sent.
        assertNull(ShadowDialog.getLatestDialog());
        // A refused form must not finish the screen, which would count as a successful login in
        // the helper.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedLoginShowsServerReasonAndStays() {
        // The helper returns null because the refusal shows a toast instead of finishing.
        assertNull(login(false, "driver1", "wrong-password"));
        // The toast text is the reason the server gave.
        assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast());
        assertFalse(new SPUser(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    @Test
    public void failedDeviceRegistrationClosesItsDialogAndStaysOnLogin() {
        // Overrides the server's reply for device registration, so login gets past authentication
        // but registration fails.
        TestBackend.answer("api/user/register/device", 0, "");

        assertNull(login(false, "driver1", "driver123"));
        // A dialog was shown during the attempt, and the failure path must close it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dashboardMenusOpenTheirScreensAndAboutShowsVersion() {
        // Built directly, without a session, because only navigation is checked here.
        DriverMainActivity driver = Robolectric.buildActivity(DriverMainActivity.class).setup().get();
        click(driver.findViewById(R.id.action_menu_attendance));
        assertEquals(DriverAttendanceActivity.class, started(driver));
        click(driver.findViewById(R.id.action_menu_approval));
        assertEquals(ApprovalMultiSelectListActivity.class, started(driver));
        click(driver.findViewById(R.id.action_menu_history));
        assertEquals(HistoryListActivity.class, started(driver));
        click(driver.findViewById(R.id.action_menu_inbox));
        assertEquals(InboxActivity.class, started(driver));
        // Not checked in: the timesheet entry explains why instead of opening.
        click(driver.findViewById(R.id.action_menu_timesheet));
        // No check-in is stored, so the timesheet entry starts nothing and shows a dialog instead.
        assertNull(shadowOf(driver).getNextStartedActivity());
        assertEquals("Silahkan Check in untuk mengakses MENU TIMESHEET.",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        click(driver.findViewById(R.id.action_menu_dropdown));
        // The popup's listener is called directly with the chosen item, because tapping an item is
        // not simulated.
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        menu.getOnMenuItemClickListener().onMenuItemClick(
                ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_item_reset_password));
        assertEquals(ResetPasswordActivity.class, started(driver));
        menu.getOnMenuItemClickListener().onMenuItemClick(
                ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_item_about_app));
        TextView content = ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView();
        // The about dialog shows the app_version string resource.
        assertEquals(driver.getString(R.string.app_version), content.getText().toString());

        CostumerMainActivity customer = Robolectric.buildActivity(CostumerMainActivity.class).setup().get();
        click(customer.findViewById(R.id.action_menu_approval));
        assertEquals(ApprovalCostumerMultiSelectListActivity.class, started(customer));
        click(customer.findViewById(R.id.action_menu_inbox));
        assertEquals(InboxCostumerActivity.class, started(customer));
    }

    @Test
    public void signOutClearsSessionAndReturnsToLogin() throws Exception {
        // A real session is stored first so sign out has a token to clear.
        TestBackend.logIn("driver1", "driver123");
        DriverMainActivity activity = Robolectric.buildActivity(DriverMainActivity.class).setup().get();

        click(activity.findViewById(R.id.action_sign_out));
        // Confirms the sign-out dialog with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work the confirmation posted to the main thread before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class, started(activity));
        assertTrue(activity.isFinishing());
        SPUser user = new SPUser(activity);
        assertFalse(user.isLoggedIn());
        // Both the logged-in flag and the token are cleared.
        assertNull(user.getKeyUserToken());
    }

    @Test
    public void passwordChangeSendsOldAndNewPasswordAndReturnsToLogin() throws Exception {
        TestBackend.logIn("driver1", "driver123");
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.old_password)).setText("driver123");
        ((EditText) activity.findViewById(R.id.new_password)).setText("secret99");
        click(activity.findViewById(R.id.action_reset_password));

        // The screen finishes only after the server's reply arrives.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class, started(activity));
        // A password change also ends the session.
        assertFalse(new SPUser(activity).isLoggedIn());
        // The server took the old password as proof and now holds the new one.
        assertEquals(DriverMainActivity.class, classOf(login(false, "driver1", "secret99")));
    }

    @Test
    public void deviceTokenRefreshWhileLoggedInRegistersAtOnce() throws Exception {
        // Uses driver2 so the registered user_id of 2 shows the token went to the logged-in user,
        // not to driver1 with id 1.
        TestBackend.logIn("driver2", "driver456");

        Robolectric.buildService(MyFirebaseIDService.class).create().get().onTokenRefresh();

        // Registration happens in the background, so the test waits until the server records a
        // token.
        TestBackend.waitFor(() -> !server.getDeviceTokens().isEmpty());
        assertEquals(2, server.getDeviceTokens().get(0).user_id);
    }

    @Test
    public void deviceTokenThatFailsToRegisterIsKeptForTheNextLogin() throws Exception {
        TestBackend.logIn("driver2", "driver456");
        // The registration reply becomes a server error.
        TestBackend.answer("api/user/register/device", 500, "{}");

        Robolectric.buildService(MyFirebaseIDService.class).create().get().onTokenRefresh();

        // Waits until the failed token has been written to SPAuthToken.
        TestBackend.waitFor(() -> new SPAuthToken(RuntimeEnvironment.getApplication()).getKeyToken() != null);
        // The kept value is the current platform token, ready for the next login to send.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), new SPAuthToken(RuntimeEnvironment.getApplication()).getKeyToken());
    }

    @Test
    public void kotlinLoginScreenSwitchesTabsAndLogsInOnlyWithTheServersConsent() {
        // NewLogins has its own driver and customer forms but shares the username and password
        // fields.
        NewLogins activity = Robolectric.buildActivity(NewLogins.class).setup().get();
        View driverForm = activity.findViewById(R.id.view_login_driver);
        View customerForm = activity.findViewById(R.id.view_login_customer);
        EditText username = (EditText) activity.findViewById(R.id.username);
        EditText password = (EditText) activity.findViewById(R.id.password);

        // An empty form is refused before any request.
        click(activity.findViewById(R.id.action_login));
        assertNotNull(username.getError());
        username.setText("driver1");
        password.setText("wrong-password");
        click(activity.findViewById(R.id.action_login));
        // The server's refusal reaches the user as a toast with its reason.
        TestBackend.waitFor(() -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt opened no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The customer tab shows the customer form and hides the driver form as INVISIBLE.
        click(activity.findViewById(R.id.action_customer));
        assertEquals(View.VISIBLE, customerForm.getVisibility());
        assertEquals(View.INVISIBLE, driverForm.getVisibility());
        username.setText("customer1");
        password.setText("customer123");
        click(activity.findViewById(R.id.action_login));
        // peek leaves the Intent in place, so started() can consume and check it.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CostumerMainActivity.class, started(activity));
        assertEquals("DEBITOR", new SPUser(activity).getKeyUserRole());

        // Switching back to the driver tab makes the driver form visible again.
        click(activity.findViewById(R.id.action_driver));
        assertEquals(View.VISIBLE, driverForm.getVisibility());
        username.setText("driver1");
        password.setText("driver123");
        click(activity.findViewById(R.id.action_login));
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(DriverMainActivity.class, started(activity));
    }
}
