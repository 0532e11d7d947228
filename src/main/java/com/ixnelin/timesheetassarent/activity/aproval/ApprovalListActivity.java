/*
 * Shows the attendance records that are waiting for approval in a pull-to-refresh list and lets
 * the user approve the ones they select. In onCreate, injection and view binding run before
 * setupViews, which wires the adapter and refresh listener and then loads the list through
 * initializeAttendanceList using the stored user token. The approve toolbar button joins the
 * adapter's selected ids into one comma-separated string, asks for a numeric PIN, and hands both
 * to approveAttendance. That method sends the request on an IO thread and handles the reply on the
 * main thread. The show and hide helpers toggle the progress bar, refresh spinner and empty-state
 * views.
 */
package com.ixnelin.timesheetassarent.activity.aproval;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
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
import com.ixnelin.timesheetassarent.adapter.ApprovalAdapter;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.model.attendance.Attendance;
import com.ixnelin.timesheetassarent.model.journey.AttendanceApprove;
import com.ixnelin.timesheetassarent.model.journey.AttendanceApproveBody;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;
import com.ixnelin.timesheetassarent.view.SimpleDividerItemDecoration;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApprovalListActivity extends BaseActivity {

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
     * Set by the injection call in onCreate, so it is available before setupViews starts the first
     * load.
     */
    @Inject
    ApiService mApiService;

    /**
     * Holds the loaded attendances and the ids the user has selected. It is created in setupViews,
     * so the click handlers rely on setupViews having run.
     */
    ApprovalAdapter mApprovalAttendanceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_list);
        // Order matters: injection fills mApiService and binding fills the view fields, and
        // setupViews uses both right away.
        MpmRentApp.getmComponent().inject(this);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        toolbarTitle.setText(getResources().getString(R.string.action_approval).toUpperCase());

        mApprovalAttendanceAdapter = new ApprovalAdapter(this);
        lvContent.setLayoutManager(new LinearLayoutManager(this));
        lvContent.addItemDecoration(new SimpleDividerItemDecoration(this));
        lvContent.setAdapter(mApprovalAttendanceAdapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull reruns the same load. The spinner is turned off again by resetUILoading or by
        // either error view.
        swipeRefreshLayout.setOnRefreshListener(this::initializeAttendanceList);

        initializeAttendanceList();

    }

    @OnClick(R.id.action_home)
    void onHomeSelected() {
        finish();
    }

    @OnClick(R.id.action_toolbar_menu_approve)
    void onActionApprove() {
        // With nothing selected, only a toast is shown and no dialog or request follows.
        if (mApprovalAttendanceAdapter.getListSelected().size() != 0) {
            Log.e("SELECTED", mApprovalAttendanceAdapter.getListSelected().toString());
            String attendanceId = "";
            List<String> listApprovalEmployeeAttendance = mApprovalAttendanceAdapter.getListSelected();
            for (int i = 0; i < listApprovalEmployeeAttendance.size(); i++) {
                // Each id gets a trailing comma, and the last comma is cut below, so ids "12" and
                // "15" become "12,15". The size check above keeps the string from being empty when
                // it is cut.
                attendanceId += listApprovalEmployeeAttendance.get(i) + ",";
            }
            attendanceId = attendanceId.substring(0, attendanceId.length() - 1);
            Log.e("ATTENDANCEID", attendanceId);
            // The dialog callback lambda needs an effectively final copy of the joined ids.
            String finalAttendanceId = attendanceId;
            new MaterialDialog.Builder(this)
                    .title(R.string.title_input)
                    .content(R.string.title_input_password)
                    .inputType(InputType.TYPE_CLASS_NUMBER)
                    .positiveText(R.string.action_approve)
                    .input(R.string.hint_pin_for_approval, 0, false, (dialog, input) -> approveAttendance(finalAttendanceId, input.toString()))
                    .show();
        } else {
            Toast.makeText(this, "Tidak ada data yang dipilih.", Toast.LENGTH_SHORT).show();
        }
    }


    private void approveAttendance(final String attendanceId, String pinForDriver) {

        // The non-cancelable spinner stays up until onNext or one of the error branches dismisses
        // it.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.progress_approving_journey)
                .content(R.string.progress_please_wait)
                .progress(true, 0)
                .cancelable(false)
                .show();


        // Only the driver role sends the typed PIN. Every other role sends an empty PIN, even
        // though the dialog asked for one.
        String pin = mSPUser.getKeyUserRole().equals(Constants.ROLE_DRIVER) ? pinForDriver:"";
        Observable<AttendanceApprove> observable = mApiService.attendanceApprove(Constants.BEARER + mSPUser.getKeyUserToken(), new AttendanceApproveBody(attendanceId, pin));
        // The request runs on an IO thread, and callbacks are delivered on the main thread so they
        // can show toasts and start activities.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AttendanceApprove>() {
                    @Override
                    public void onCompleted() {
                        // After a successful reply, the activity closes and returns to the
                        // previous screen.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            // On a 401, all four stored sessions are cleared and login opens as a
                            // fresh task, so Back cannot return to this screen.
                            if (((HttpException) e).response().code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                Toast.makeText(getApplicationContext(), getString(R.string.error_token_expired), Toast.LENGTH_SHORT).show();
                                new SPDraftAttendance(getApplicationContext()).clearSession();
                                new SPUser(getApplicationContext()).clearSessionLogin();
                                new SPTimeSheet(getApplicationContext()).clearSession();
                                new SPAttendance(getApplicationContext()).clearSession();

                                Intent dialogIntent = new Intent(ApprovalListActivity.this, LoginActivity.class);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(dialogIntent);
                                finish();
                            } else if (((HttpException) e).response().code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_system), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), ((HttpException) e).response().message(), Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        } else if (e instanceof IOException) {
                            Toast.makeText(getApplicationContext(), getString(R.string.error_network_failure), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            // Any other error, such as an unreadable reply, is a system error.
                            Toast.makeText(getApplicationContext(), getString(R.string.error_system), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(AttendanceApprove attendanceApprove) {
                        // onNext only dismisses the progress dialog; onCompleted then closes the
                        // activity.
                        dialog.dismiss();
                    }
                });
    }



    /**
     * Shared by the first load, pull-to-refresh and the retry button. It asks for unapproved
     * attendances with two empty filter strings. Retrofit's enqueue delivers both callbacks on the
     * Android main thread, so they can touch views directly.
     */
    final void initializeAttendanceList() {

        hideErrorView();
        pbLoad.setVisibility(View.VISIBLE);
        Call<List<Attendance>> listCall = mApiService.getListAttendance(Constants.UNAPPROVE, "","", Constants.BEARER + mSPUser.getKeyUserToken());
        listCall.enqueue(new Callback<List<Attendance>>() {
            @Override
            public void onResponse(Call<List<Attendance>> call, Response<List<Attendance>> response) {
                // Unlike the approval path, a 401 here is not treated specially. Any status other
                // than 200 just clears the loading state and toasts the reason phrase.
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        // A 200 response with an empty list shows the empty-state view instead of
                        // the list, and empties the list and its selection.
                        if (response.body().size() != 0){
                            resetUILoading();
                            mApprovalAttendanceAdapter.pushData(response.body());
                        } else {
                            showErrorView(getResources().getString(R.string.error_no_approval_data_found));
                            mApprovalAttendanceAdapter.pushData(response.body());
                        }
                        break;
                    default:
                        resetUILoading();
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<Attendance>> call, Throwable t) {
                // A transport failure shows the empty-state view with a retry button that reruns
                // this load.
                showErrorViewWithButton(getResources().getString(R.string.error_network_failure),
                        getResources().getString(R.string.action_retry));
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_network_failure), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Ends any loading state: the empty-state views are hidden, and both the progress bar and the
     * refresh spinner stop.
     */
    protected void resetUILoading() {
        hideErrorView();
        pbLoad.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Replaces the loading state with the image and text of the empty-state view.
     */
    protected void showErrorView(String textNoData) {
        pbLoad.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        imgContent.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        // An empty or null text keeps whatever message txtNoData already showed.
        if (!TextUtils.isEmpty(textNoData)) {
            txtNoData.setText(textNoData);
        }
    }

    /**
     * Same as showErrorView, but also shows the action button with the given label.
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
        // The listener is replaced on each call, so repeated failures never stack retry handlers.
        actionBtnNoData.setOnClickListener(v -> initializeAttendanceList());
    }

    /**
     * Does not touch the progress bar. Callers that start a load show it themselves.
     */
    protected void hideErrorView() {
        txtNoData.setVisibility(View.GONE);
        imgContent.setVisibility(View.GONE);
        actionBtnNoData.setVisibility(View.GONE);
    }

    /**
     * Returning to this screen does not reload the list; only pull-to-refresh or retry does.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
