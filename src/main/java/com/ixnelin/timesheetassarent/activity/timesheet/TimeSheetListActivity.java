/*
 * Shows the journeys for the current attendance in a RecyclerView with pull to refresh. onCreate
 * binds the views, injects mApiService, sets up the adapter and calls initializeTimeSheet. The
 * same method also runs for the swipe-to-refresh gesture and the retry button. It requests the
 * journey list asynchronously with the stored attendance id and a bearer token, then branches on
 * the HTTP status. Data goes to the adapter, an empty list or an error switches to the error view,
 * and a 401 clears the stored sessions and restarts at login. The remaining helpers switch between
 * the progress bar, the refresh indicator and the error view.
 */
package com.ixnelin.timesheetassarent.activity.timesheet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.ixnelin.timesheetassarent.MpmRentApp;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.adapter.TimeSheetAdapter;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.model.journey.Journey;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;
import com.ixnelin.timesheetassarent.view.SimpleDividerItemDecoration;

import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class TimeSheetListActivity extends BaseActivity {

    @BindView(R.id.action_home)
    ImageButton actionHome;
    @BindView(R.id.action_delete)
    ImageButton actionAdd;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.lv_content_timesheet)
    RecyclerView lvContentTimesheet;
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

    @Inject
    ApiService mApiService;
    private TimeSheetAdapter timeSheetAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_sheet);
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);

        // Injection must happen before initializeTimeSheet below, since that call uses
        // mApiService.
        MpmRentApp.getmComponent().inject(this);

        toolbarTitle.setText(getResources().getString(R.string.action_timesheet).toUpperCase());

        timeSheetAdapter = new TimeSheetAdapter(this);
        lvContentTimesheet.setLayoutManager(new LinearLayoutManager(this));
        lvContentTimesheet.addItemDecoration(new SimpleDividerItemDecoration(this));
        lvContentTimesheet.setAdapter(timeSheetAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pulling to refresh reruns the full load, so it goes through the same status handling as
        // the first load.
        swipeRefreshLayout.setOnRefreshListener(this::initializeTimeSheet);

        initializeTimeSheet();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clears any earlier error view and shows the spinner, then starts one asynchronous request
     * whose outcome decides what the screen shows. A new call is made every time, so the
     * attendance id and token are read again on each refresh or retry.
     */
    private void initializeTimeSheet() {
        hideErrorView();
        pbLoad.setVisibility(View.VISIBLE);

        Call<List<Journey>> journeyListCall = mApiService.getListJourney(mSPAttendance.getKeyAttendanceId()
                , 2
                , Constants.BEARER + mSPUser.getKeyUserToken()
        );
        // enqueue returns at once; Retrofit on Android delivers the callbacks below on the main
        // thread, which is why they can touch views directly.
        journeyListCall.enqueue(new retrofit2.Callback<List<Journey>>() {
            @Override
            public void onResponse(Call<List<Journey>> call, Response<List<Journey>> response) {
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        // A non-empty body is handed to the adapter after the loading state is
                        // cleared. An empty list shows the no-data message and leaves the adapter
                        // as it was.
                        if (response.body().size() != 0) {
                            resetUILoading();
                            timeSheetAdapter.pushData(response.body());
                        } else {
                            showErrorView(getResources().getString(R.string.error_no_timesheet_data_found));
                        }
                        break;
                    // On 401 the user is sent back to login after the draft attendance, user,
                    // timesheet and attendance stores have all been cleared.
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        Toast.makeText(getApplicationContext(), getString(R.string.error_token_expired), Toast.LENGTH_SHORT).show();
                        new SPDraftAttendance(getApplicationContext()).clearSession();
                        new SPUser(getApplicationContext()).clearSessionLogin();
                        new SPTimeSheet(getApplicationContext()).clearSession();
                        new SPAttendance(getApplicationContext()).clearSession();
                        Intent dialogIntent = new Intent(TimeSheetListActivity.this, LoginActivity.class);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Together with NEW_TASK, CLEAR_TASK makes login the root of a fresh task,
                        // so Back cannot return to this list; finish also ends this instance.
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(dialogIntent);
                        finish();
                        break;
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        // A 500 error shows the retry button, unlike the empty-list case, which
                        // shows only the message.
                        showErrorViewWithButton(getString(R.string.error_system), getString(R.string.action_retry));
                        Toast.makeText(getApplicationContext(), getString(R.string.error_system), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        // For any other status the spinners stop and the server's reason phrase is
                        // shown in a toast; the list keeps whatever it displayed before.
                        resetUILoading();
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onFailure(Call<List<Journey>> call, Throwable t) {
                showErrorViewWithButton(getResources().getString(R.string.error_network_failure), getResources().getString(R.string.action_retry));
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_network_failure), Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.action_home)
    void onHomeSelected() {
        finish();
    }

    /**
     * The button bound to the action_delete id opens the create screen on this activity.
     */
    @OnClick(R.id.action_delete)
    void onAddTimesheedSelected() {
        startActivity(new Intent(this, TimeSheetCreateActivity.class));
    }

    /**
     * Used on success: it hides the error view and stops both the progress bar and the swipe
     * indicator.
     */
    protected void resetUILoading() {
        hideErrorView();
        pbLoad.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Unlike showErrorViewWithButton, this leaves the retry button hidden, so the user can only
     * pull to refresh.
     */
    protected void showErrorView(String text) {
        pbLoad.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        imgContent.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);

        // An empty or null text keeps whatever message txtNoData already holds.
        if(!TextUtils.isEmpty(text)) {
            txtNoData.setText(text);
        }
    }

    protected void showErrorViewWithButton(String textNoData, String textButton) {
        pbLoad.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        imgContent.setVisibility(View.VISIBLE);
        actionBtnNoData.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);

        if(!TextUtils.isEmpty(textNoData)) {
            txtNoData.setText(textNoData);
        }

        actionBtnNoData.setText(textButton);
        // Assigning the listener on each call replaces the previous one, so repeated errors never
        // stack retry handlers.
        actionBtnNoData.setOnClickListener(v -> {
            hideErrorView();
            initializeTimeSheet();
        });
    }

    /**
     * The progress bar and refresh indicator are left as they are; callers set those themselves.
     */
    protected void hideErrorView() {
        txtNoData.setVisibility(View.GONE);
        imgContent.setVisibility(View.GONE);
        actionBtnNoData.setVisibility(View.GONE);
    }
}
