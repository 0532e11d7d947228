/*
 * Loads the journey whose id is stored in mSPTimeSheet through mApiService and shows it as a
 * read-only form. initializeDetailTimesheet chooses among three screens. With no stored id, it
 * shows the error form linking to the journey list. Otherwise it shows the progress bar during the
 * request, then the filled form, a sign-out on 401, or the error form whose retry calls it again.
 * onCreate only binds, injects and sets the title, so subclasses must call
 * initializeDetailTimesheet themselves. showJourney, showProgress and showErrorForm each set the
 * visibility of the same group of views by hand.
 */
package com.ixnelin.timesheetassarent.activity.timesheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.model.journey.Journey;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

/**
 * Shows the current journey, the one SPTimeSheet holds. Without one, the error form leads to the
 * journey list; a failed load shows it with a retry.
 */
public class BaseDetailTimesheet extends BaseActivity {
    /**
     * Filled by the inject call in onCreate, so it is null until onCreate has run.
     */
    @Inject
    ApiService mApiService;

    @BindView(R.id.action_home) ImageButton actionHome;
    @BindView(R.id.action_delete) ImageButton actionDelete;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) RelativeLayout toolbar;
    @BindView(R.id.action_start) Button actionStart;
    @BindView(R.id.action_stop) Button actionStop;
    @BindView(R.id.layout_journey_button) RelativeLayout layoutJourneyButton;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.txt_error) TextView txtError;
    @BindView(R.id.action_btn_error) Button actionBtnError;
    @BindView(R.id.error_form) LinearLayout errorForm;
    @BindView(R.id.customer_corporate) EditText customerCorporate;
    @BindView(R.id.input_layout_customer_corporate) TextInputLayout inputLayoutCustomerCorporate;
    @BindView(R.id.start_time) EditText startTime;
    @BindView(R.id.input_layout_start_time) TextInputLayout inputLayoutStartTime;
    @BindView(R.id.end_time) EditText endTime;
    @BindView(R.id.input_layout_end_time) TextInputLayout inputLayoutEndTime;
    @BindView(R.id.from) EditText from;
    @BindView(R.id.input_layout_from) TextInputLayout inputLayoutFrom;
    @BindView(R.id.to_destination) EditText toDestination;
    @BindView(R.id.input_layout_to_destination) TextInputLayout inputLayoutToDestination;
    @BindView(R.id.schedule) EditText schedule;
    @BindView(R.id.input_layout_schedule) TextInputLayout inputLayoutSchedule;
    @BindView(R.id.used_for) EditText usedFor;
    @BindView(R.id.input_layout_used_for) TextInputLayout inputLayoutUsedFor;
    @BindView(R.id.km_start) EditText kmStart;
    @BindView(R.id.input_layout_km_start) TextInputLayout inputLayoutKmStart;
    @BindView(R.id.km_finish) EditText kmFinish;
    @BindView(R.id.input_layout_km_finish) TextInputLayout inputLayoutKmFinish;
    @BindView(R.id.start_location) EditText startLocation;
    @BindView(R.id.input_layout_start_location) TextInputLayout inputLayoutStartLocation;
    @BindView(R.id.finish_location) EditText finishLocation;
    @BindView(R.id.input_layout_finish_location) TextInputLayout inputLayoutFinishLocation;
    @BindView(R.id.driver_gs) EditText driverGs;
    @BindView(R.id.input_layout_driver_gs) TextInputLayout inputLayoutDriverGs;
    @BindView(R.id.out_of_town) EditText outOfTown;
    @BindView(R.id.input_layout_out_of_town) TextInputLayout inputLayoutOutOfTown;
    @BindView(R.id.approved_by) EditText approvedBy;
    @BindView(R.id.input_layout_approved_by) TextInputLayout inputLayoutApprovedBy;
    @BindView(R.id.approved_time) EditText approvedTime;
    @BindView(R.id.input_layout_approved_time) TextInputLayout inputLayoutApprovedTime;
    @BindView(R.id.notes) EditText notes;
    @BindView(R.id.input_layout_notes) TextInputLayout inputLayoutNotes;
    @BindView(R.id.detail_timesheet_form) ScrollView detailTimesheetForm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_sheet_detail);
        // Binding must come first, since every show method and the title line below use the bound
        // views.
        ButterKnife.bind(this);
        // Must run before any request; initializeDetailTimesheet reads mApiService without a
        // check.
        MpmRentApp.getmComponent().inject(this);

        // toUpperCase here uses the device's default locale.
        toolbarTitle.setText(getResources().getString(R.string.title_journey).toUpperCase());
    }

    /**
     * Loads the current journey, or shows the way to the journey list when there is none.
     */
    public void initializeDetailTimesheet() {
        // The early return skips showProgress and sends no request; the button opens the journey
        // list instead of retrying.
        if (mSPTimeSheet.getKeyJourneyId() == null) {
            showErrorForm(getString(R.string.error_no_journey_data_found), getString(R.string.title_journey_list),
                    v -> startActivity(new Intent(this, TimeSheetListActivity.class)));
            return;
        }
        showProgress();

        // The stored id is read again at request time, and the token gets the Constants.BEARER
        // prefix before it is passed.
        Call<Journey> journeyCall = mApiService.getDetailJourney(mSPTimeSheet.getKeyJourneyId(), Constants.BEARER + mSPUser.getKeyUserToken());
        // enqueue sends the request in the background; Retrofit on Android delivers these
        // callbacks on the main thread, which is why they may change views directly.
        journeyCall.enqueue(new Callback<Journey>() {
            @Override
            public void onResponse(Call<Journey> call, Response<Journey> response) {
                // Only 200 counts as success; for example, a 204 falls to the default branch and
                // shows the error form with the response's status message.
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        showJourney(response.body());
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        // A 401 means the stored token was rejected, so the user is signed out
                        // rather than offered a retry.
                        onTokenExpired();
                        break;
                    default:
                        // A retry re-enters from the top and re-checks the stored id, so a journey
                        // cleared in the meantime leads to the list prompt.
                        showErrorForm(response.message(), getString(R.string.action_retry), v -> initializeDetailTimesheet());
                        break;
                }
            }

            @Override
            public void onFailure(Call<Journey> call, Throwable t) {
                // Reached when no HTTP response arrived at all, such as a timeout or no
                // connection, so only a generic message is shown.
                showErrorForm(getString(R.string.error_network_failure), getString(R.string.action_retry), v -> initializeDetailTimesheet());
            }
        });
    }

    /**
     * A journey not yet started offers the start button, a started one the stop button.
     */
    private void showJourney(Journey journey) {
        // The error form is not hidden here, because showProgress already hid it before the
        // request started.
        progress.setVisibility(View.GONE);
        detailTimesheetForm.setVisibility(View.VISIBLE);
        layoutJourneyButton.setVisibility(View.VISIBLE);
        actionDelete.setVisibility(View.VISIBLE);
        // The start and stop buttons follow the locally stored start flag, not any field of the
        // fetched journey.
        actionStart.setVisibility(mSPTimeSheet.isStart() ? View.GONE : View.VISIBLE);
        actionStop.setVisibility(mSPTimeSheet.isStart() ? View.VISIBLE : View.GONE);

        // The customer field receives the customer id as sent by the server, not a looked-up name.
        customerCorporate.setText(journey.getCustomerId());
        from.setText(journey.getFrom());
        toDestination.setText(journey.getDestination());
        usedFor.setText(journey.getTypeOfUse());
        startTime.setText(journey.getStartTime());
        endTime.setText(journey.getEndTime());
        startLocation.setText(journey.getStartLocation());
        finishLocation.setText(journey.getFinishLocation());
        outOfTown.setText(journey.getOutOfTown());
        // getKmAwal and getKmAkhir fill the start and finish km fields; kmFinish is also what
        // onFinishJourney in TimeSheetDetailActivity reads and requires.
        kmStart.setText(journey.getKmAwal());
        kmFinish.setText(journey.getKmAkhir());
        driverGs.setText(journey.getDriverGs());
        approvedBy.setText(journey.getApprovedBy());
        approvedTime.setText(journey.getApprovedTime());
        notes.setText(journey.getNote());
    }

    /**
     * Hides the error form and the old journey, so a retry or reload shows only the progress bar
     * while loading.
     */
    private void showProgress() {
        progress.setVisibility(View.VISIBLE);
        errorForm.setVisibility(View.GONE);
        detailTimesheetForm.setVisibility(View.GONE);
        layoutJourneyButton.setVisibility(View.GONE);
        actionDelete.setVisibility(View.GONE);
    }

    /**
     * The listener is replaced on each call, so the button does what the latest error asks.
     */
    protected void showErrorForm(String text, String textButton, View.OnClickListener listener) {
        // Sets the same group of views as showProgress and showJourney, leaving only the error
        // form visible.
        progress.setVisibility(View.GONE);
        detailTimesheetForm.setVisibility(View.GONE);
        layoutJourneyButton.setVisibility(View.GONE);
        actionDelete.setVisibility(View.GONE);
        errorForm.setVisibility(View.VISIBLE);
        txtError.setText(text);
        actionBtnError.setText(textButton);
        actionBtnError.setOnClickListener(listener);
    }

    /**
     * On a rejected token, all four stored sessions are cleared and the app restarts at
     * LoginActivity.
     */
    protected void onTokenExpired() {
        // The toast is not tied to this activity, which finishes a few lines below.
        Toast.makeText(getApplicationContext(), getString(R.string.error_token_expired), Toast.LENGTH_SHORT).show();
        // The draft attendance store is cleared through a new instance on the application context;
        // the other three stores are inherited fields.
        new SPDraftAttendance(getApplicationContext()).clearSession();
        mSPUser.clearSessionLogin();
        mSPTimeSheet.clearSession();
        mSPAttendance.clearSession();
        Intent dialogIntent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the whole task, so Back from the login screen
        // cannot return to a signed-in screen.
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(dialogIntent);
        finish();
    }
}
