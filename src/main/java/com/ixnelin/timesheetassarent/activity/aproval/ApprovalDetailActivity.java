/*
 * Displays one journey record as a read-only form, fetched from the server by an id taken from the
 * launching intent. onCreate binds the views, injects the API service, sets up the toolbar and the
 * form/progress pair, starts the asynchronous request and then removes key input from every field.
 * The request callback copies the returned journey into the fields. On an expired token it instead
 * wipes the stored sessions and restarts at the login screen. showProgress hides the form behind a
 * progress bar while the request runs, and swaps back when a response or failure arrives.
 */
package com.ixnelin.timesheetassarent.activity.aproval;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnelin.timesheetassarent.MpmRentApp;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.model.journey.Journey;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

public class ApprovalDetailActivity extends BaseActivity {
    @BindView(R.id.action_home)
    ImageButton actionHome;
    @BindView(R.id.action_delete)
    ImageButton actionDelete;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.progress)
    ProgressBar progress;
    @Inject
    ApiService mApiService;
    @BindView(R.id.customer_corporate)
    EditText customerCorporate;
    @BindView(R.id.input_layout_customer_corporate)
    TextInputLayout inputLayoutCustomerCorporate;
    @BindView(R.id.start_time)
    EditText startTime;
    @BindView(R.id.input_layout_start_time)
    TextInputLayout inputLayoutStartTime;
    @BindView(R.id.end_time)
    EditText endTime;
    @BindView(R.id.input_layout_end_time)
    TextInputLayout inputLayoutEndTime;
    @BindView(R.id.from)
    EditText from;
    @BindView(R.id.input_layout_from)
    TextInputLayout inputLayoutFrom;
    @BindView(R.id.to_destination)
    EditText toDestination;
    @BindView(R.id.input_layout_to_destination)
    TextInputLayout inputLayoutToDestination;
    @BindView(R.id.schedule)
    EditText schedule;
    @BindView(R.id.input_layout_schedule)
    TextInputLayout inputLayoutSchedule;
    @BindView(R.id.used_for)
    EditText usedFor;
    @BindView(R.id.input_layout_used_for)
    TextInputLayout inputLayoutUsedFor;
    @BindView(R.id.km_start)
    EditText kmStart;
    @BindView(R.id.input_layout_km_start)
    TextInputLayout inputLayoutKmStart;
    @BindView(R.id.km_finish)
    EditText kmFinish;
    @BindView(R.id.input_layout_km_finish)
    TextInputLayout inputLayoutKmFinish;
    @BindView(R.id.start_location)
    EditText startLocation;
    @BindView(R.id.input_layout_start_location)
    TextInputLayout inputLayoutStartLocation;
    @BindView(R.id.finish_location)
    EditText finishLocation;
    @BindView(R.id.input_layout_finish_location)
    TextInputLayout inputLayoutFinishLocation;
    @BindView(R.id.driver_gs)
    EditText driverGs;
    @BindView(R.id.input_layout_driver_gs)
    TextInputLayout inputLayoutDriverGs;
    @BindView(R.id.out_of_town)
    EditText outOfTown;
    @BindView(R.id.input_layout_out_of_town)
    TextInputLayout inputLayoutOutOfTown;
    @BindView(R.id.approved_by)
    EditText approvedBy;
    @BindView(R.id.input_layout_approved_by)
    TextInputLayout inputLayoutApprovedBy;
    @BindView(R.id.approved_time)
    EditText approvedTime;
    @BindView(R.id.input_layout_approved_time)
    TextInputLayout inputLayoutApprovedTime;
    @BindView(R.id.notes)
    EditText notes;
    @BindView(R.id.input_layout_notes)
    TextInputLayout inputLayoutNotes;
    @BindView(R.id.detail_approval_form)
    ScrollView detailApprovalForm;

    /**
     * Id passed to getDetailJourney; it stays null when the launching intent carries no extras.
     */
    private String journeyId;
    /**
     * These hold the same view objects as progress and detailApprovalForm, looked up again by id
     * in setupViews; showProgress toggles only these two references.
     */
    private View mProgressView;
    private View mDetailApprovalView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_detail);
        // Must come before setupViews, which writes to the bound toolbarTitle and actionDelete.
        ButterKnife.bind(this);
        // Must come before initializeDetailTimesheet, which calls mApiService.
        MpmRentApp.getmComponent().inject(this);
        // setupViews assigns mProgressView and mDetailApprovalView, which showProgress(true) reads
        // at the start of initializeDetailTimesheet, so this order is required.
        setupViews();
        initializeDetailTimesheet();
        // The request is only enqueued at this point, and Retrofit delivers its callback on the
        // main thread after onCreate returns. Locking the fields here therefore cannot race with
        // filling them, and setText still works without a key listener.
        setupDisabledView();
    }

    private void setupViews() {
        // Upper-cased with the device's default locale.
        toolbarTitle.setText(getResources().getString(R.string.title_journey).toUpperCase());
        // This screen offers no delete action.
        actionDelete.setVisibility(View.GONE);
        mDetailApprovalView = findViewById(R.id.detail_approval_form);
        mProgressView = findViewById(R.id.progress);
    }

    /**
     * The toolbar home button just closes this screen.
     */
    @OnClick(R.id.action_home)
    void onHomeSelected(){
        finish();
    }

    /**
     * A null key listener keeps each EditText's text on screen but stops keyboard input, which
     * makes the whole form read-only.
     */
    private void setupDisabledView() {
        customerCorporate.setKeyListener(null);
        startTime.setKeyListener(null);
        endTime.setKeyListener(null);
        startLocation.setKeyListener(null);
        finishLocation.setKeyListener(null);
        outOfTown.setKeyListener(null);
        from.setKeyListener(null);
        toDestination.setKeyListener(null);
        schedule.setKeyListener(null);
        kmStart.setKeyListener(null);
        kmFinish.setKeyListener(null);
        driverGs.setKeyListener(null);
        usedFor.setKeyListener(null);
        approvedBy.setKeyListener(null);
        approvedTime.setKeyListener(null);
        notes.setKeyListener(null);
    }

    /**
     * Enqueues the journey request and routes the outcome by HTTP status. The progress bar shown
     * first is hidden again after every branch of onResponse and in onFailure.
     */
    private void initializeDetailTimesheet() {
        showProgress(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            journeyId = extras.getString("journeyId");
            Log.e("Journey ID",""+journeyId);
        }
        // The Authorization value is Constants.BEARER followed by the stored user token.
        Call<Journey> journeyCall = mApiService.getDetailJourney(journeyId,Constants.BEARER +mSPUser.getKeyUserToken());
        journeyCall.enqueue(new Callback<Journey>() {
            @Override
            public void onResponse(Call<Journey> call, Response<Journey> response) {
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        // For a summary-type journey the start time, end time, schedule and
                        // used-for fields are hidden. The text of the hidden fields is still set
                        // below.
                        if (response.body().getType().equals(Constants.TYPE_SUMMARY)){
                            startTime.setVisibility(View.GONE);
                            endTime.setVisibility(View.GONE);
                            schedule.setVisibility(View.GONE);
                            usedFor.setVisibility(View.GONE);
                        }
                        customerCorporate.setText(response.body().getCustomerId());
                        startLocation.setText(response.body().getStartLocation());
                        finishLocation.setText(response.body().getFinishLocation());
                        startTime.setText(response.body().getStartTime());
                        endTime.setText(response.body().getEndTime());
                        from.setText(response.body().getFrom());
                        toDestination.setText(response.body().getDestination());
                        outOfTown.setText(response.body().getOutOfTown());
                        kmStart.setText(response.body().getKmAwal());
                        kmFinish.setText(response.body().getKmAkhir());
                        driverGs.setText(response.body().getDriverGs());
                        usedFor.setText(response.body().getTypeOfUse());
                        notes.setText(response.body().getNote());
                        approvedBy.setText(response.body().getApprovedBy());
                        approvedTime.setText(response.body().getApprovedTime());
                        break;
                    // A 401 clears the stored draft attendance, user login, timesheet and
                    // attendance data before the user is sent to the login screen.
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        // UNAUTHORIZED (Token Expired)
                        Toast.makeText(getApplicationContext(),getString(R.string.error_token_expired), Toast.LENGTH_SHORT).show();
                        new SPDraftAttendance(getApplicationContext()).clearSession();
                        new SPUser(getApplicationContext()).clearSessionLogin();
                        new SPTimeSheet(getApplicationContext()).clearSession();
                        new SPAttendance(getApplicationContext()).clearSession();
                        // NEW_TASK together with CLEAR_TASK starts LoginActivity in a fresh task
                        // and removes the existing activities, so Back cannot return here; finish
                        // also ends this instance.
                        Intent dialogIntent = new Intent(ApprovalDetailActivity.this, LoginActivity.class);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(dialogIntent);
                        finish();
                        break;
                    // A 500 shows a generic system error instead of the server's text.
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.error_system),Toast.LENGTH_LONG).show();
                        break;
                    default:
                        // Any other status shows the HTTP reason phrase from the response.
                        Toast.makeText(getApplicationContext(),response.message(),Toast.LENGTH_LONG).show();
                        break;
                }
                // Runs for every status, including the 401 path after finish.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<Journey> call, Throwable t) {
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.error_network_failure),Toast.LENGTH_LONG).show();
                showProgress(false);
            }
        });
    }

    /**
     * On API 13 and later both views fade over the platform's short animation duration; older
     * versions just swap visibility. For example, show=true sets the form GONE fading to alpha 0
     * and the progress bar VISIBLE fading to alpha 1. show=false does the reverse, so exactly one
     * of the two ends up visible.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            mDetailApprovalView.setVisibility(show ? View.GONE : View.VISIBLE);
            mDetailApprovalView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Applies the final visibility again once the fade has finished.
                    mDetailApprovalView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // With no animation support, visibility changes at once, in the same opposite pairing
            // as above.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mDetailApprovalView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
