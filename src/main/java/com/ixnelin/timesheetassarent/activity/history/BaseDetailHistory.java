package com.ixnelin.timesheetassarent.activity.history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * Shows the details of one journey as a read-only form. onCreate inflates the layout, binds the
 * views, injects mApiService, sets the toolbar and makes every text field uneditable.
 * initializeDetailHistory then reads the journey id from the intent extras, hides the form behind
 * a progress bar and requests the journey with the user's token. A 200 response fills the form,
 * and a 401 clears the stored sessions and returns to login. Call initializeDetailHistory only
 * after onCreate, because it uses the bound views and the injected service.
 */
public class BaseDetailHistory extends BaseActivity {
    /**
     * Set by the Dagger inject call in onCreate, and null before that call.
     */
    @Inject
    ApiService mApiService;

    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.action_menu_notification) ImageButton actionMenuNotification;
    @BindView(R.id.action_home) ImageButton actionHome;
    @BindView(R.id.toolbar) RelativeLayout toolbar;
    @BindView(R.id.detail_history_form) ScrollView detailHistoryForm;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.customer_corporate) EditText customerCorporate;
    @BindView(R.id.input_layout_customer_corporate) TextInputLayout inputLayoutCustomerCorporate;
    @BindView(R.id.start_time) EditText startTime;
    @BindView(R.id.input_layout_start_time) TextInputLayout inputLayoutStartTime;
    @BindView(R.id.end_time) EditText endTime;
    @BindView(R.id.input_layout_end_time) TextInputLayout inputLayoutEndTime;
    @BindView(R.id.start_location) EditText startLocation;
    @BindView(R.id.input_layout_start_location) TextInputLayout inputLayoutStartLocation;
    @BindView(R.id.finish_location) EditText finishLocation;
    @BindView(R.id.input_layout_finish_location) TextInputLayout inputLayoutFinishLocation;
    @BindView(R.id.out_of_town) EditText outOfTown;
    @BindView(R.id.input_layout_out_of_town) TextInputLayout inputLayoutOutOfTown;
    @BindView(R.id.from) EditText from;
    @BindView(R.id.input_layout_from) TextInputLayout inputLayoutFrom;
    @BindView(R.id.to_destination) EditText toDestination;
    @BindView(R.id.input_layout_to_destination) TextInputLayout inputLayoutToDestination;
    @BindView(R.id.schedule) EditText schedule;
    @BindView(R.id.input_layout_schedule) TextInputLayout inputLayoutSchedule;
    @BindView(R.id.km_start) EditText kmStart;
    @BindView(R.id.input_layout_km_start) TextInputLayout inputLayoutKmStart;
    @BindView(R.id.km_finish) EditText kmFinish;
    @BindView(R.id.input_layout_km_finish) TextInputLayout inputLayoutKmFinish;
    @BindView(R.id.driver_gs) EditText driverGs;
    @BindView(R.id.input_layout_driver_gs) TextInputLayout inputLayoutDriverGs;
    @BindView(R.id.used_for) EditText usedFor;
    @BindView(R.id.input_layout_used_for) TextInputLayout inputLayoutUsedFor;
    @BindView(R.id.notes) EditText notes;
    @BindView(R.id.input_layout_notes) TextInputLayout inputLayoutNotes;
    @BindView(R.id.approved_by) EditText approvedBy;
    @BindView(R.id.input_layout_approved_by) TextInputLayout inputLayoutApprovedBy;
    @BindView(R.id.approved_time) EditText approvedTime;
    @BindView(R.id.input_layout_approved_time) TextInputLayout inputLayoutApprovedTime;

    /**
     * These refer to the same views as detailHistoryForm and progress, looked up again in
     * setupViews, and only showProgress uses them.
     */
    private View mDetailHistoryView;
    private View mProgressView;

    /**
     * Stays null when the intent has no extras or no "journeyId" key, and the request is still
     * sent in that case.
     */
    private String journeyId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        // bind must run before setupViews and setupDisabledView, because both use the bound
        // fields. inject supplies mApiService, which initializeDetailHistory needs.
        ButterKnife.bind(this);
        MpmRentApp.getmComponent().inject(this);

        setupViews();
        setupDisabledView();
    }

    private void setupViews() {
        // toUpperCase uses the device's default locale, so the title's casing can differ by
        // locale.
        toolbarTitle.setText(getResources().getString(R.string.action_history).toUpperCase());
        actionMenuNotification.setVisibility(View.GONE);
        mDetailHistoryView = findViewById(R.id.detail_history_form);
        mProgressView = findViewById(R.id.progress);
    }

    /**
     * A null key listener stops typing in each EditText while it still shows its text, which makes
     * the form display-only.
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

    public void initializeDetailHistory() {
        showProgress(true);

        Bundle bundle = getIntent().getExtras();
        // Without extras, journeyId keeps its previous value, which is null on first use.
        if (bundle != null) {
            journeyId = bundle.getString("journeyId");
            Log.e("Journey ID", "" + journeyId);
        }

        // The token argument is built by prefixing Constants.BEARER to the stored user token from
        // the inherited mSPUser.
        Call<Journey> journeyCall = mApiService.getDetailJourney(journeyId, Constants.BEARER + mSPUser.getKeyUserToken());
        // enqueue runs the request in the background. Retrofit on Android delivers these callbacks
        // on the main thread, so they can touch views directly.
        journeyCall.enqueue(new Callback<Journey>() {
            @Override
            public void onResponse(Call<Journey> call, Response<Journey> response) {
                // The progress bar is hidden before branching, so every response code restores the
                // form.
                showProgress(false);
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        // Summary journeys hide the start and end time, both locations and the
                        // out-of-town field. Other types keep them visible.
                        if (response.body().getType().equals(Constants.TYPE_SUMMARY)) {
                            startTime.setVisibility(View.GONE);
                            endTime.setVisibility(View.GONE);
                            startLocation.setVisibility(View.GONE);
                            finishLocation.setVisibility(View.GONE);
                            outOfTown.setVisibility(View.GONE);
                        }
                        // For a summary journey, the from and to fields show the fixed labels
                        // "Point A" and "Point B" in place of the server's values. For example, a
                        // non-summary body shows getFrom() and getDestination().
                        from.setText(response.body().getType().equals(Constants.TYPE_SUMMARY) ? "Point A" : response.body().getFrom());
                        toDestination.setText(response.body().getType().equals(Constants.TYPE_SUMMARY) ? "Point B" : response.body().getDestination());
                        startTime.setText(response.body().getStartTime());
                        endTime.setText(response.body().getEndTime());
                        startLocation.setText(response.body().getStartLocation());
                        finishLocation.setText(response.body().getFinishLocation());
                        customerCorporate.setText(response.body().getCustomerId());
                        startLocation.setText(response.body().getStartLocation());
                        finishLocation.setText(response.body().getFinishLocation());
                        outOfTown.setText(response.body().getOutOfTown());
                        kmStart.setText(response.body().getKmAwal());
                        kmFinish.setText(response.body().getKmAkhir());
                        driverGs.setText(response.body().getDriverGs());
                        usedFor.setText(response.body().getTypeOfUse());
                        notes.setText(response.body().getNote());
                        approvedBy.setText(response.body().getApprovedBy());
                        approvedTime.setText(response.body().getApprovedTime());
                        // usedFor and schedule are hidden for every journey type, after usedFor
                        // has been filled.
                        usedFor.setVisibility(View.GONE);
                        schedule.setVisibility(View.GONE);
                        break;
                    // A 401 is treated as an expired token: all four stored sessions (draft
                    // attendance, login, timesheet, attendance) are cleared before the app goes to
                    // login.
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        Toast.makeText(getApplicationContext(), getString(R.string.error_token_expired), Toast.LENGTH_SHORT).show();
                        new SPDraftAttendance(getApplicationContext()).clearSession();
                        new SPUser(getApplicationContext()).clearSessionLogin();
                        new SPTimeSheet(getApplicationContext()).clearSession();
                        new SPAttendance(getApplicationContext()).clearSession();

                        // NEW_TASK with CLEAR_TASK starts login in a fresh task and drops the
                        // existing back stack, and finish() also ends this activity.
                        Intent dialogIntent = new Intent(BaseDetailHistory.this, LoginActivity.class);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(dialogIntent);
                        finish();
                        break;
                    // A 500 shows a generic system error instead of the server's message.
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_system), Toast.LENGTH_LONG).show();
                        break;
                    // Any other code shows the HTTP reason phrase from the response.
                    default:
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Journey> call, Throwable t) {
                showProgress(false);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_network_failure), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Swaps between the form and the progress bar. For show=true the form goes GONE and fades to
     * alpha 0, while the progress bar goes VISIBLE and fades to alpha 1. For show=false the
     * reverse happens.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // ViewPropertyAnimator with a listener needs API 13 or higher, so older devices only
        // toggle visibility without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set at once and set again in onAnimationEnd, so the view ends in the
            // intended state when the fade completes.
            mDetailHistoryView.setVisibility(show ? View.GONE : View.VISIBLE);
            mDetailHistoryView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mDetailHistoryView.setVisibility(show ? View.GONE : View.VISIBLE);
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
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mDetailHistoryView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
