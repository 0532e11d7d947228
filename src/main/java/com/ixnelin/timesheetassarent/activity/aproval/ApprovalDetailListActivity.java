/*
 * Shows the journeys of one attendance record in a swipe-to-refresh list and lets the user approve
 * that attendance. onCreate injects ApiService, binds the views and calls setupViews, which builds
 * the list and starts the first load. initializeJourneyList fetches the journeys with Retrofit,
 * fills the adapter and records the count in journeySize. The approve button reads journeySize:
 * when journeys are present it asks for a number and passes it to approveAttendance, an RxJava
 * call whose completion replaces the task with the customer dashboard. The error-view helpers
 * toggle the progress bar, no-data text, image and retry button, and a 401 clears the stored
 * sessions and returns to login.
 */
package com.ixnelin.timesheetassarent.activity.aproval;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixnelin.timesheetassarent.MpmRentApp;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.activity.dashboard.CostumerMainActivity;
import com.ixnelin.timesheetassarent.adapter.ApprovalDetailAdapter;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.model.journey.AttendanceApprove;
import com.ixnelin.timesheetassarent.model.journey.AttendanceApproveBody;
import com.ixnelin.timesheetassarent.model.journey.Journey;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;
import com.ixnelin.timesheetassarent.view.SimpleDividerItemDecoration;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApprovalDetailListActivity extends BaseActivity {
    @BindView(R.id.action_home)
    ImageButton actionHome;
    @BindView(R.id.action_toolbar_menu_approve)
    ImageButton actionToolbarMenuApprove;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.lv_content)
    RecyclerView lvContent;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pbLoad)
    ProgressBar pbLoad;
    @BindView(R.id.imgContent)
    ImageView imgContent;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.action_btn_no_data)
    Button actionBtnNoData;

    /**
     * Set by the app component in onCreate, and it must be injected before setupViews runs because
     * the first load uses it immediately.
     */
    @Inject ApiService mApiService;

    ApprovalDetailAdapter mApprovalDetailAttendanceAdapter;
    /**
     * Read only by onActionApprove, to choose between the input dialog and the no-data dialog.
     */
    private int journeySize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_list);
        // Injection and view binding must both finish before setupViews, which reads mSPUser, the
        // bound views and mApiService.
        MpmRentApp.getmComponent().inject(this);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        toolbarTitle.setText(getResources().getString(R.string.title_journey).toUpperCase());
        headerTitle.setText(getResources().getString(R.string.title_journey_list));
        // With the button gone, drivers cannot open the approve flow from this screen's toolbar.
        if (mSPUser.getKeyUserRole().equals(Constants.ROLE_DRIVER)) {
            actionToolbarMenuApprove.setVisibility(View.GONE);
        }
        mApprovalDetailAttendanceAdapter = new ApprovalDetailAdapter(this);

        // The list is laid out vertically with dividers, and the adapter is attached once; later
        // loads hand it their data through pushData.
        lvContent.setLayoutManager(new LinearLayoutManager(this));
        lvContent.addItemDecoration(new SimpleDividerItemDecoration(this));
        lvContent.setAdapter(mApprovalDetailAttendanceAdapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull-down reruns the same load, and the spinner is stopped by resetUILoading or by
        // either error view.
        swipeRefreshLayout.setOnRefreshListener(() -> initializeJourneyList());

        initializeJourneyList();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.action_home)
    void onHomeSelected() {
        finish();
    }

    @OnClick(R.id.action_toolbar_menu_approve)
    void onActionApprove() {
        // journeySize is set by a 200 response, 0 for an empty list. A failed load leaves the last
        // value in place, and it starts at 0.
        if (this.journeySize != 0) {
            // The submit button stays disabled while the field is empty. The typed text and the
            // intent's attendance id go to approveAttendance, which decides whether the text is
            // sent.
            new MaterialDialog.Builder(this)
                    .title(R.string.title_input)
                    .content(R.string.title_input_password)
                    .inputType(InputType.TYPE_CLASS_NUMBER)
                    .positiveText(R.string.action_submit)
                    .input(R.string.hint_km_finish, 0, false, (dialog, input) -> approveAttendance(String.valueOf(getAttendanceId()), input.toString()))
                    .show();
        } else {
            showDialog();
        }
    }

    /**
     * A plain informational dialog with no follow-up action, shown when the last successful load
     * returned no journeys or none has completed.
     */
    private void showDialog() {
        new MaterialDialog.Builder(this)
                .title("No Data")
                .content("No journey available to approve!")
                .positiveText("OK")
                .show();
    }

    /**
     * Runs on create, on pull-to-refresh and from the retry button. It hides any error view, shows
     * the progress bar and enqueues the request, so the callbacks run later on the main thread.
     * The attendance id and bearer token are read again on every call.
     */
    final void initializeJourneyList() {
        hideErrorView();
        pbLoad.setVisibility(View.VISIBLE);
        Call<List<Journey>> listCall = mApiService.getListJourney(getAttendanceId(), 0, Constants.BEARER + mSPUser.getKeyUserToken());
        listCall.enqueue(new retrofit2.Callback<List<Journey>>() {
            @Override
            public void onResponse(Call<List<Journey>> call, final Response<List<Journey>> response) {
                // Each status sets its own screen state. For example, a 200 with three journeys
                // clears the loading state, pushes the three rows and sets journeySize to 3.
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        // An empty 200 list shows the no-data message and empties the adapter and
                        // journeySize.
                        if (response.body().size() != 0) {
                            resetUILoading();
                            mApprovalDetailAttendanceAdapter.pushData(response.body());
                            journeySize = response.body().size();
                        } else {
                            showErrorView(getResources().getString(R.string.error_no_journey_data_found));
                            mApprovalDetailAttendanceAdapter.pushData(response.body());
                            journeySize = 0;
                        }
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        // Token expired: clear all stored sessions and go back to login
                        Toast.makeText(ApprovalDetailListActivity.this.getApplicationContext(), ApprovalDetailListActivity.this.getString(R.string.error_token_expired), Toast.LENGTH_SHORT).show();
                        new SPDraftAttendance(ApprovalDetailListActivity.this.getApplicationContext()).clearSession();
                        new SPUser(ApprovalDetailListActivity.this.getApplicationContext()).clearSessionLogin();
                        new SPTimeSheet(ApprovalDetailListActivity.this.getApplicationContext()).clearSession();
                        new SPAttendance(ApprovalDetailListActivity.this.getApplicationContext()).clearSession();
                        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so
                        // pressing back on the login screen cannot return here; finish also ends
                        // this activity.
                        Intent dialogIntent = new Intent(ApprovalDetailListActivity.this, LoginActivity.class);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(dialogIntent);
                        finish();
                        break;
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        // A 500 shows the system error with a retry button that calls
                        // initializeJourneyList again, and journeySize keeps its previous value.
                        showErrorViewWithButton(getString(R.string.error_system), getString(R.string.action_retry));
                        Toast.makeText(ApprovalDetailListActivity.this.getApplicationContext(), ApprovalDetailListActivity.this.getResources().getString(R.string.error_system), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        // Any other status hides the progress and error views and only reports the
                        // server's reason phrase, leaving the adapter and journeySize unchanged.
                        resetUILoading();
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onFailure(Call<List<Journey>> call, Throwable t) {
                // Network and conversion failures arrive here and get the same retry view as a
                // 500.
                showErrorViewWithButton(getResources().getString(R.string.error_network_failure), getResources().getString(R.string.action_retry));
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_network_failure), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then posts the approval through RxJava.
     * The dialog is dismissed in onNext or onError.
     */
    private void approveAttendance(String attendanceId, String pinForDriver) {
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.progress_approving_journey)
                .content(R.string.progress_please_wait)
                .progress(true, 0)
                .cancelable(false)
                .show();

        // Only drivers send the entered PIN with the approval
        String pin = mSPUser.getKeyUserRole().equals(Constants.ROLE_DRIVER) ? pinForDriver : "";

        // The token is prefixed with Constants.BEARER, as in the list request, and the attendance
        // id travels as a string.
        Observable<AttendanceApprove> observable = mApiService.attendanceApprove(Constants.BEARER + mSPUser.getKeyUserToken(),
                new AttendanceApproveBody(
                        attendanceId,
                        pin));
        // The order of these two calls does not matter: subscribeOn moves the request onto the IO
        // scheduler wherever it appears. observeOn delivers onNext, onError and onCompleted on the
        // main thread, so those callbacks can touch dialogs and toasts.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AttendanceApprove>() {
                    @Override
                    public void onCompleted() {
                        // On success onNext has already dismissed the dialog, and clearing the
                        // task leaves the dashboard as the only activity.
                        Intent intent = new Intent(ApprovalDetailListActivity.this, CostumerMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            // Every HTTP error shows the server's reason phrase.
                            Toast.makeText(getApplicationContext(), ((HttpException) e).response().message(), Toast.LENGTH_SHORT).show();
                        } else if (e instanceof IOException) {
                            Toast.makeText(getApplicationContext(), "Network Failure, Please Try Again.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.error_system), Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(AttendanceApprove attendanceApprove) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Used after a non-empty load and after unexpected status codes. It hides the error widgets,
     * the progress bar and the pull-to-refresh spinner.
     */
    protected void resetUILoading() {
        hideErrorView();
        pbLoad.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shows the message and its image without a retry button. An empty text keeps whatever message
     * the view last showed.
     */
    protected void showErrorView (String textNoData) {
        pbLoad.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        imgContent.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(textNoData)) {
            txtNoData.setText(textNoData);
        }
    }

    /**
     * Works like showErrorView but also shows a button whose click reloads the list. Setting the
     * listener replaces the previous one, so repeated errors do not stack handlers.
     */
    protected void showErrorViewWithButton(String textNoData, String textButton) {
        pbLoad.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        imgContent.setVisibility(View.VISIBLE);
        actionBtnNoData.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(textNoData)) {
            txtNoData.setText(textNoData);
        }
        actionBtnNoData.setText(textButton);
        actionBtnNoData.setOnClickListener(v -> initializeJourneyList());
    }

    /**
     * Hides the three error widgets only; the progress bar and spinner are left to the caller.
     */
    protected void hideErrorView() {
        txtNoData.setVisibility(View.GONE);
        imgContent.setVisibility(View.GONE);
        actionBtnNoData.setVisibility(View.GONE);
    }

    /**
     * The launching intent must carry extras, and a missing attendanceId key reads as 0. Both the
     * list request and the approval use this value.
     */
    private int getAttendanceId() {
        return getIntent().getExtras().getInt("attendanceId");
    }
}
