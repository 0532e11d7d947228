/*
 * Login screen that switches between driver and customer forms, checks the username and password
 * fields, and signs in through the injected ApiService. A successful login stores the returned
 * token, identity, role and attendance fields in mSPUser. registeringDeviceToken then reads those
 * values back to subscribe to push topics and send the device token. It finally opens the
 * dashboard for the stored role and finishes. Each network stage shows its own blocking progress
 * UI and hides it when the response or failure arrives.
 */
package com.ixnelin.timesheetassarent.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixnelin.timesheetassarent.MpmRentApp;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.dashboard.CostumerMainActivity;
import com.ixnelin.timesheetassarent.activity.dashboard.DriverMainActivity;
import com.ixnelin.timesheetassarent.config.SPAuthToken;
import com.ixnelin.timesheetassarent.model.Token;
import com.ixnelin.timesheetassarent.model.TokenBody;
import com.ixnelin.timesheetassarent.model.login.User;
import com.ixnelin.timesheetassarent.model.login.UserLoginBody;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up once in onCreate and null until then, so nothing may touch them before
     * setContentView has run.
     */
    Button btnDriver, btnCustomer, btnLogin;

    EditText inputUsername, inputPassword, inputPin;

    LinearLayout viewFormDriver, viewFormCustomer;

    @Inject
    ApiService mApiService;

    /**
     * Records which toggle was tapped last: true until the customer button is pressed, and true
     * again after the driver button.
     */
    Boolean isSelectedDriver = true;

    /**
     * Created lazily by showProgress and reused for every later show or hide on this screen.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Injection fills mApiService
        // before any click can start a login.
        setContentView(R.layout.activity_new_login);
        MpmRentApp.getmComponent().inject(this);

        btnDriver = (Button) findViewById(R.id.action_driver);
        btnCustomer = (Button) findViewById(R.id.action_customer);
        btnLogin = (Button) findViewById(R.id.action_login);

        viewFormDriver = (LinearLayout) findViewById(R.id.view_login_driver);
        viewFormCustomer = (LinearLayout) findViewById(R.id.view_login_customer);

        inputUsername = (EditText) findViewById(R.id.username);
        inputPassword = (EditText) findViewById(R.id.password);
        inputPin = (EditText) findViewById(R.id.pin);

        // One listener, this activity, serves all three buttons, and onClick tells them apart by
        // view id.
        btnDriver.setOnClickListener(this);
        btnCustomer.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two toggle cases mirror each other: the chosen button gets black text and its active
        // background, the other goes grey and inactive, and only the chosen form is visible.
        // INVISIBLE keeps the hidden form's layout space, so the screen does not shift when
        // switching.
        switch (v.getId()){
            case R.id.action_driver:
                btnCustomer.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.manatee));
                btnCustomer.setBackgroundResource(R.drawable.bg_customer_inactive);
                btnDriver.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                btnDriver.setBackgroundResource(R.drawable.bg_driver_active);

                viewFormDriver.setVisibility(View.VISIBLE);
                viewFormCustomer.setVisibility(View.INVISIBLE);

                isSelectedDriver = true;
                break;

            case R.id.action_customer:
                btnCustomer.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                btnCustomer.setBackgroundResource(R.drawable.bg_customer_active);
                btnDriver.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.manatee));
                btnDriver.setBackgroundResource(R.drawable.bg_driver_inactive);

                viewFormDriver.setVisibility(View.INVISIBLE);
                viewFormCustomer.setVisibility(View.VISIBLE);

                isSelectedDriver = false;
                break;

            case R.id.action_login:
                attemptLogin();
                break;
        }
    }

    /**
     * Attempts to sign in the account specified by the login form.
     * If there are form errors (missing username, invalid password), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {

        // Reset errors.
        inputUsername.setError(null);
        inputPassword.setError(null);
        inputPin.setError(null);

        // Store values at the time of the login attempt.
        String email = inputUsername.getText().toString();
        // Values are read untrimmed, so surrounding spaces reach the server even though both
        // validators trim before checking.
        String password = inputPassword.getText().toString();

        // The && short-circuits: with an empty username the password is not checked, so only one
        // field shows an error and takes focus at a time. Example: username "" and password "ab"
        // show only the username error.
        if (validateUsername() && validatePassword()) {
            // Offline, the request is never sent and no progress dialog appears; the user only
            // sees a toast.
            if (isNetworkAvailable()) {
                showProgress(true);

                initLoginTask(email, password);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.error_no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Whitespace-only input counts as empty because of trim(). On failure the field shows the
     * required-field error and takes focus.
     */
    private boolean validateUsername() {
        String userName = inputUsername.getText().toString().trim();
        if (userName.isEmpty()) {
            inputUsername.setError(getString(R.string.error_field_required));
            requestFocus(inputUsername);
            return false;
        } else {
            inputUsername.setError(null);
        }
        return true;
    }

    private boolean validatePassword() {
        // Rejects trimmed text shorter than 4 characters. Example: "  abc " trims to "abc" (length
        // 3) and fails, while " abcd" trims to "abcd" and passes.
        if (inputPassword.getText().toString().trim().isEmpty() || inputPassword.getText().toString().trim().length() < 4) {
            inputPassword.setError(getString(R.string.error_invalid_password));
            requestFocus(inputPassword);
            return false;
        } else {
            inputPassword.setError(null);
        }
        return true;
    }

    /**
     * The call runs asynchronously, and Retrofit on Android delivers both callbacks on the main
     * thread, so they can show toasts and dialogs directly.
     */
    private void initLoginTask(String mEmail, String mPassword) {
        Call<User> userCall = mApiService.initLogin(new UserLoginBody(mEmail, mPassword));
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Only HTTP 200 counts as success. Every other status, including other 2xx codes,
                // falls to default and shows the response's status message.
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:

                        // All session values are written before registeringDeviceToken runs,
                        // because it reads the role, username and token back from mSPUser.
                        mSPUser.setLogin(true);
                        mSPUser.setKeyUserToken(response.body().getToken());
                        mSPUser.setKeyUserId(response.body().getUserId());
                        mSPUser.setKeyUserRole(response.body().getRole());
                        mSPUser.setKeyUserName(response.body().getUsername());
                        mSPUser.setKeyUserAttendanceId(response.body().getAttendanceId());
                        mSPUser.setKeyUserAttendanceStatus(response.body().getAttendanceStatus());
                        mSPUser.setKeyUserAttendanceImage(response.body().getAttendanceImage());
                        // The check-in time is stored as epoch milliseconds; a string that fails
                        // to parse is stored as 0.
                        mSPUser.setKeyUserAttendanceCheckIn(formatToMillisecond(response.body().getAttendanceCheckIn()));

                        // The login progress dialog is hidden before the non-cancelable
                        // registration dialog opens, so only one is shown at a time.
                        showProgress(false);
                        registeringDeviceToken();
                        break;

                    default:
                        showProgress(false);
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        break;
                }
            }

            // Reached for transport errors such as no connection or a timeout, not for HTTP error
            // codes, which arrive in onResponse.
            @Override
            public void onFailure(Call<User> call, Throwable t) {
                showProgress(false);
                Toast.makeText(getApplicationContext(), getString(R.string.error_network_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void registeringDeviceToken() {
        // The dialog cannot be cancelled by the user; only the token callbacks below dismiss it.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.action_registering_device))
                .content(R.string.progress_please_wait)
                .progress(true, 0)
                .cancelable(false)
                .show();

        // Both branches subscribe to the per-user topic and "news" and differ only in the role
        // topic. Any role other than the driver constant takes the else branch and gets the
        // customer topic.
        if(mSPUser.getKeyUserRole().equals(Constants.ROLE_DRIVER)) {
            FirebaseMessaging.getInstance().subscribeToTopic(mSPUser.getKeyUserName());
            FirebaseMessaging.getInstance().subscribeToTopic("news");
            FirebaseMessaging.getInstance().subscribeToTopic("driver");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic(mSPUser.getKeyUserName());
            FirebaseMessaging.getInstance().subscribeToTopic("news");
            FirebaseMessaging.getInstance().subscribeToTopic("customer");
        }

        // The device token is read from SPAuthToken. The request is authorized with the session
        // token saved just before, prefixed by Constants.BEARER.
        Call<Token> tokenCall = mApiService.registerToken(
                Constants.BEARER + mSPUser.getKeyUserToken(),
                new TokenBody(new SPAuthToken(this).getKeyToken())
        );

        tokenCall.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                // Only a 200 shows the server's message; other codes just close the dialog, and
                // the navigation below runs either way.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                }

                // The stored role picks the dashboard. A role equal to neither constant starts no
                // activity, but finish() still closes this screen.
                if (mSPUser.getKeyUserRole().equals(Constants.ROLE_DRIVER)) {
                    startActivity(new Intent(LoginActivity.this, DriverMainActivity.class));
                }
                if (mSPUser.getKeyUserRole().equals(Constants.ROLE_CUSTOMER)) {
                    startActivity(new Intent(LoginActivity.this, CostumerMainActivity.class));
                }
                // Finishing removes the login screen from the back stack, so Back from the
                // dashboard does not return here.
                finish();

            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                dialog.dismiss();
                // The user stays on this screen; logging in again repeats the registration.
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Shows or hides the progress dialog.
     */
    private void showProgress(final boolean show) {
        // Built on first use with this activity as its context and kept for the activity's
        // lifetime.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (show) {
            progressDialog.show();
        } else {
            // The hide path has no showing check; it dismisses whatever dialog exists at that
            // point.
            progressDialog.dismiss();
        }
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually accepted focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. A network that is still
        // connecting counts as available, so the request may still end in onFailure.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /** Parses a "yyyy-MM-dd HH:mm:ss" date-time into epoch milliseconds, 0 if unparseable. **/
    private long formatToMillisecond(String dateTime) {
        // A new formatter is made per call. Without an explicit zone, SimpleDateFormat parses in
        // the device's default time zone, so the resulting milliseconds depend on it.
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.DATE_TIME__DEFAULT_FORMAT);
        // Stays 0 when parsing fails, so a malformed check-in string is stored as epoch 0.
        long timeInMilliseconds = 0;
        try {
            Date mDate = sdf.parse(dateTime);
            timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            // Only ParseException is caught; its stack trace is printed and 0 is returned.
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }
}
