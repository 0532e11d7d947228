/*
 * Collects a new journey's fields and posts them through mApiService. onCreate binds the views,
 * injects dependencies and starts the customer fetch. That fetch fills the customer spinner
 * through SpinnerDebitorAdapter and enables submit when the list is non-empty. The submit handler
 * reads the same adapter to get the chosen customer's code. A successful submit stores the
 * returned journey id in mSPTimeSheet and closes the screen; any failure keeps the form open with
 * a toast.
 */
package com.ixnelin.timesheetassarent.activity.timesheet;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnelin.timesheetassarent.MpmRentApp;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.adapter.SpinnerDebitorAdapter;
import com.ixnelin.timesheetassarent.model.timesheet.Timesheet;
import com.ixnelin.timesheetassarent.model.timesheet.TimesheetBody;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.net.HttpURLConnection;

/**
 * Form for a new journey of the current attendance. The created journey becomes the current one,
 * which TimeSheetDetailActivity shows and starts.
 */
public class TimeSheetCreateActivity extends BaseActivity {

    @BindView(R.id.action_home) ImageButton actionHome;
    @BindView(R.id.action_delete) ImageButton actionDelete;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) RelativeLayout toolbar;
    @BindView(R.id.action_submit) Button actionSubmit;
    @BindView(R.id.add_timesheet_progress) ProgressBar addTimesheetProgress;
    @BindView(R.id.customer_corporate_spn) Spinner customerCorporateSpn;
    @BindView(R.id.progress_list_customer_layout) LinearLayout progressListCustomerLayout;
    @BindView(R.id.radio_no) RadioButton radioNo;
    @BindView(R.id.radio_yes) RadioButton radioYes;
    @BindView(R.id.radio_out_of_town) RadioGroup radioOutOfTown;
    @BindView(R.id.out_of_town_spn) Spinner outOfTownSpn;
    @BindView(R.id.nginap) LinearLayout nginap;
    @BindView(R.id.from) EditText from;
    @BindView(R.id.input_layout_from) TextInputLayout inputLayoutFrom;
    @BindView(R.id.to_destination) EditText toDestination;
    @BindView(R.id.input_layout_to_destination) TextInputLayout inputLayoutToDestination;
    @BindView(R.id.type_of_use_spn) Spinner typeOfUseSpn;
    @BindView(R.id.type_of_use) LinearLayout typeOfUse;
    @BindView(R.id.km_awal) EditText kmAwal;
    @BindView(R.id.input_layout_km_awal) TextInputLayout inputLayoutKmAwal;
    @BindView(R.id.notes) EditText notes;
    @BindView(R.id.input_layout_notes) TextInputLayout inputLayoutNotes;
    @BindView(R.id.add_timesheet_form) ScrollView addTimesheetForm;

    /**
     * Set by the inject call in onCreate before initializeDebitors uses it.
     */
    @Inject
    ApiService mApiService;
    /**
     * Null until the customer list arrives; setActionSubmit asks it for the code at the spinner's
     * selected position.
     */
    private SpinnerDebitorAdapter debitorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_sheet_create);
        ButterKnife.bind(this);
        // Injection has to precede initializeDebitors, which calls mApiService at once.
        MpmRentApp.getmComponent().inject(this);

        toolbarTitle.setText(getResources().getString(R.string.title_journey).toUpperCase());
        // The overnight stay applies only to an out-of-town journey.
        radioOutOfTown.setOnCheckedChangeListener((group, checkedId) ->
                nginap.setVisibility(checkedId == R.id.radio_yes ? View.VISIBLE : View.GONE));

        // Fetched once per activity creation; this screen has no retry for a failed fetch.
        initializeDebitors();
    }

    private void initializeDebitors() {
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, while
        // observeOn delivers both results and errors on the main thread, so both lambdas may touch
        // views.
        mApiService.getListDebitors(Constants.BEARER + mSPUser.getKeyUserToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(debitors -> {
                    progressListCustomerLayout.setVisibility(View.GONE);
                    debitorAdapter = new SpinnerDebitorAdapter(this, debitors);
                    customerCorporateSpn.setAdapter(debitorAdapter);
                    // Submit needs a customer to send, so it waits for the list.
                    actionSubmit.setEnabled(!debitors.isEmpty());
                }, e -> {
                    // On error the spinner gets no adapter and the submit state is left unchanged.
                    progressListCustomerLayout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getString(R.string.error_network_failure), Toast.LENGTH_LONG).show();
                });
    }

    @OnClick(R.id.action_home)
    void onHomeSelected() {
        finish();
    }

    /**
     * Sends the form with the chosen customer's code and the current attendance id.
     */
    @OnClick(R.id.action_submit)
    void setActionSubmit() {
        // The progress bar is hidden again in both callbacks, so each outcome ends the loading
        // state.
        addTimesheetProgress.setVisibility(View.VISIBLE);
        // Out-of-town is sent as 1 or 0, and the overnight spinner position only when yes is
        // checked, else 0; for example, yes with the third item chosen sends 1 and 2.
        TimesheetBody timesheetBody = new TimesheetBody(
                debitorAdapter.toString(customerCorporateSpn.getSelectedItemPosition()),
                from.getText().toString(),
                toDestination.getText().toString(),
                mSPAttendance.getKeyAttendanceId(),
                radioYes.isChecked() ? 1 : 0,
                radioYes.isChecked() ? outOfTownSpn.getSelectedItemPosition() : 0,
                typeOfUseSpn.getSelectedItem().toString(),
                kmAwal.getText().toString(),
                notes.getText().toString());

        // Unlike the Rx customer fetch, this request is an enqueued Call, so a non-200 status
        // arrives in onResponse, not as an error.
        Call<Timesheet> timesheetCall = mApiService.addNewJourney(Constants.BEARER + mSPUser.getKeyUserToken(), timesheetBody);
        timesheetCall.enqueue(new Callback<Timesheet>() {
            @Override
            public void onResponse(Call<Timesheet> call, Response<Timesheet> response) {
                addTimesheetProgress.setVisibility(View.GONE);
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The new id becomes the current journey, which BaseDetailTimesheet loads the
                    // next time a detail screen calls initializeDetailTimesheet.
                    mSPTimeSheet.setKeyJourneyId(response.body().getJourneyId());
                    finish();
                } else {
                    // Any non-200 status, 401 included, only shows its status message; this screen
                    // does not sign the user out.
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Timesheet> call, Throwable t) {
                addTimesheetProgress.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getString(R.string.error_network_failure), Toast.LENGTH_LONG).show();
            }
        });
    }
}
