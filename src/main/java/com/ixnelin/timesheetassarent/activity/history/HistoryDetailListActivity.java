/*
 * Shows the journeys of one attendance record in a pull-to-refresh list. onCreate inflates the
 * layout, injects the ApiService through the app's Dagger component and binds the views with
 * Butter Knife. It then calls setupViews, which prepares the toolbar and RecyclerView and starts
 * the first load. initializeJourneyList fetches the list asynchronously for the attendanceId
 * passed in the launching Intent; its callback fills the adapter, shows an empty or retry state,
 * or on HTTP 401 clears the stored sessions and goes back to the login screen. The error helpers
 * and resetUILoading toggle the same progress bar, message, image and button.
 */
package com.ixnelin.timesheetassarent.activity.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ixnelin.timesheetassarent.adapter.HistoryDetailAdapter;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Class ini berfungsi sebagai activity dapat melihat isi dengan data journey di attendance.
 */
public class HistoryDetailListActivity extends BaseActivity {
    @BindView(R.id.action_home)
    ImageButton actionHome;
    @BindView(R.id.action_menu_notification)
    ImageButton actionMenuNotification;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.pbLoad)
    ProgressBar pbLoad;
    @BindView(R.id.lv_content)
    RecyclerView lvContent;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.imgContent)
    ImageView imgContent;
    @BindView(R.id.action_btn_no_data)
    Button actionBtnNoData;

    /**
     * Filled by HistoryDetailListActivity_MembersInjector during the inject call in onCreate, so
     * it is null before that call.
     */
    @Inject
    ApiService mApiService;

    /**
     * Created in setupViews; each successful non-empty load passes its list to pushData.
     */
    HistoryDetailAdapter historyDetailAdapter;

    @SuppressWarnings("unused")
    @OnClick(R.id.action_home)
    void onHomeSelected() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_list);
        // Injection must come before setupViews, because the first request already uses
        // mApiService, and ButterKnife.bind must come before it too, since setupViews touches the
        // bound views.
        MpmRentApp.getmComponent().inject(this);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        toolbarTitle.setText(getResources().getString(R.string.action_history).toUpperCase());
        actionMenuNotification.setVisibility(View.GONE);

        historyDetailAdapter = new HistoryDetailAdapter(this);
        lvContent.setLayoutManager(new LinearLayoutManager(this));
        lvContent.addItemDecoration(new SimpleDividerItemDecoration(this));
        lvContent.setAdapter(historyDetailAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull-down reruns the same request that the first load uses.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initializeJourneyList();
            }
        });

        initializeJourneyList();
    }

    /**
     * Method ini berfungsi untuk method pengisian data pada list.
     */
    final void initializeJourneyList() {
        // Reads the attendanceId extra from the launching Intent; Bundle.getInt gives 0 when that
        // key is absent.
        int attendanceId = getIntent().getExtras().getInt("attendanceId");
        pbLoad.setVisibility(View.VISIBLE);
        // The second argument is the literal 1, and the token is sent as Constants.BEARER followed
        // by the stored user token.
        Call<List<Journey>> call = mApiService.getListJourney(attendanceId, 1,
                Constants.BEARER + mSPUser.getKeyUserToken());
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the view updates below are allowed.
        call.enqueue(new Callback<List<Journey>>() {
            @Override
            public void onResponse(Call<List<Journey>> call, Response<List<Journey>> response) {
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        // A 200 with an empty list counts as no data: the empty-state message is
                        // shown and the adapter is left unchanged instead of being cleared.
                        if (response.body().size() != 0) {
                            resetUILoading();
                            historyDetailAdapter.pushData(response.body());
                        } else {
                            showErrorView(getResources().getString(R.string.error_no_journey_data_found));
                        }

                        break;
                    // A 401 is treated as an expired token: the four stored sessions are cleared
                    // before the login screen is opened.
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        Toast.makeText(getApplicationContext(), getString(R.string.error_token_expired), Toast.LENGTH_SHORT).show();
                        new SPDraftAttendance(getApplicationContext()).clearSession();
                        new SPUser(getApplicationContext()).clearSessionLogin();
                        new SPTimeSheet(getApplicationContext()).clearSession();
                        new SPAttendance(getApplicationContext()).clearSession();
                        // NEW_TASK together with CLEAR_TASK removes every activity in the current
                        // task, so pressing back on the login screen cannot return here.
                        Intent dialogIntent = new Intent(HistoryDetailListActivity.this, LoginActivity.class);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(dialogIntent);
                        finish();
                        break;
                    // Any other status hides the loading state and shows the HTTP reason phrase as
                    // a toast, keeping whatever the list already shows.
                    default:
                        resetUILoading();
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                }

            }

            // Reached on network or processing failures; the retry button set up here reruns
            // initializeJourneyList.
            @Override
            public void onFailure(Call<List<Journey>> call, Throwable t) {
                showErrorViewWithButton(getResources().getString(R.string.error_network_failure), getResources().getString(R.string.action_retry));
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_network_failure), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Called before new data is pushed: it hides all error views, the spinner and the swipe
     * indicator.
     */
    protected void resetUILoading() {
        hideErrorView();
        pbLoad.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Unlike showErrorViewWithButton, this leaves the retry button's visibility as it is. An empty
     * text keeps the TextView's previous message.
     */
    protected void showErrorView(String textNoData) {
        pbLoad.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        imgContent.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(textNoData)) {
            txtNoData.setText(textNoData);
        }
    }

    /**
     * Sets a new click listener on each call, replacing any earlier one, so one tap starts one
     * reload.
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
        actionBtnNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeJourneyList();
            }
        });

    }

    /**
     * Shared counterpart of both error views; it also hides the retry button.
     */
    protected void hideErrorView() {
        txtNoData.setVisibility(View.GONE);
        imgContent.setVisibility(View.GONE);
        actionBtnNoData.setVisibility(View.GONE);
    }
}
