/*
 * Shows one tab of the user's attendance history, filtered by the status passed to newInstance and
 * kept in the arguments. The first load happens in onActivityCreated, and swipe-to-refresh and the
 * retry button trigger later loads, all through initializeHistory. initializeHistory requests the
 * list with the year and month filters from SPHistory and the bearer token from SPUser. A 200
 * reply either fills the adapter or shows the no-data view. A 401 reply clears the stored session
 * and restarts at the login screen. Other codes show a toast, and a network failure shows an error
 * view with a retry button. The helpers at the bottom switch the progress bar, refresh spinner and
 * error views, and they do nothing once the fragment is detached.
 */
package com.ixnelin.timesheetassarent.fragment.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnelin.timesheetassarent.MpmRentApp;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.adapter.HistoryAdapter;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.config.SPHistory;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.fragment.BaseFragment;
import com.ixnelin.timesheetassarent.model.attendance.Attendance;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;
import com.ixnelin.timesheetassarent.view.SimpleDividerItemDecoration;

import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryFragment extends BaseFragment {

    @BindView(R.id.lv_content_history)
    RecyclerView lvContentHistory;
    @BindView(R.id.imgContent)
    ImageView imgContent;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.action_btn_no_data)
    Button actionBtnNoData;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pbLoad)
    ProgressBar pbLoad;

    /**
     * Argument key for the attendance status filter of this tab.
     */
    private static final String STATUS = "status";
    HistoryAdapter historyAdapter;

    /**
     * The status travels in the arguments Bundle so the framework restores it when it recreates
     * the fragment.
     */
    public static HistoryFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        HistoryFragment historyFragment = new HistoryFragment();
        historyFragment.setArguments(bundle);
        return historyFragment;
    }

    @Inject
    ApiService mApiService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate so mApiService is set before onActivityCreated sends the
        // first request.
        MpmRentApp.getmComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = mInflater.inflate(R.layout.fragment_history_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("STATUS", "status : " + getArguments().getInt(STATUS));
        // A new adapter is built each time the view is created; data reaches it only through
        // pushData in the 200 branch.
        historyAdapter = new HistoryAdapter(mContext);
        lvContentHistory.setLayoutManager(new LinearLayoutManager(mContext));
        lvContentHistory.addItemDecoration(new SimpleDividerItemDecoration(mContext));
        lvContentHistory.setAdapter(historyAdapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Swipe reloads with the same status read back from the arguments.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            //Reload the history list
            initializeHistory(getArguments().getInt(STATUS));
        });

    }

    private void initializeHistory(int status) {
        // Clears the no-data and error views left from an earlier attempt before the spinner is
        // shown.
        hideErrorView();
        pbLoad.setVisibility(View.VISIBLE);
        // Year and month are read from SPHistory when each request is built, so a changed filter
        // takes effect on the next refresh.
        Call<List<Attendance>> attendanceListCall = mApiService.getListAttendance(status, new SPHistory(mContext).getKeyFilterYear(), new SPHistory(mContext).getKeyFilterMonth(),
                Constants.BEARER + new SPUser(mContext).getKeyUserToken());
        attendanceListCall.enqueue(new Callback<List<Attendance>>() {
            @Override
            public void onResponse(Call<List<Attendance>> call, Response<List<Attendance>> response) {
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        // On 200 an empty list shows the no-history message instead of the list,
                        // e.g. a month with no records.
                        if (response.body().size() != 0) {
                            resetUILoading();
                            historyAdapter.pushData(response.body());
                        } else {
                            showErrorView(mContext.getString(R.string.error_no_history_data_found));

                        }
                        break;
                    // The token was rejected: draft, login, timesheet and attendance stores are
                    // cleared (SPUser keeps the user name), and LoginActivity opens as a new task
                    // with the old task cleared before the host activity is finished.
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        Toast.makeText(mContext, mContext.getString(R.string.error_token_expired), Toast.LENGTH_SHORT).show();
                        new SPDraftAttendance(mContext).clearSession();
                        new SPUser(mContext).clearSessionLogin();
                        new SPTimeSheet(mContext).clearSession();
                        new SPAttendance(mContext).clearSession();
                        Intent dialogIntent = new Intent(mContext, LoginActivity.class);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(dialogIntent);
                        ((Activity) mContext).finish();
                        break;
                    default:
                        // Any other status hides the loading state and shows the HTTP reason
                        // phrase; the list keeps whatever it held.
                        resetUILoading();
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<Attendance>> call, Throwable t) {
                // mContext, not the fragment, reads the strings: the fragment may be detached by now.
                showErrorViewWithButton(mContext.getString(R.string.error_network_failure),
                        mContext.getString(R.string.action_retry));
                Toast.makeText(mContext, mContext.getString(R.string.error_network_failure), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated has attached the adapter, so the reply always has somewhere to
        // go.
        initializeHistory(getArguments().getInt(STATUS));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Every view change in these helpers is guarded by isAdded because network callbacks can
     * arrive after the fragment is detached.
     */
    protected void resetUILoading() {
        hideErrorView();
        if (isAdded()) {
            pbLoad.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected void showErrorView(String text) {
        if (isAdded()) {
            pbLoad.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
            imgContent.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            // Null or empty text keeps the message already in the view.
            if (!TextUtils.isEmpty(text)) {
                txtNoData.setText(text);
            }
        }
    }

    protected void showErrorViewWithButton(String textNoData, String textButton) {
        if (isAdded()) {
            pbLoad.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
            imgContent.setVisibility(View.VISIBLE);
            actionBtnNoData.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            if (!TextUtils.isEmpty(textNoData)) {
                txtNoData.setText(textNoData);
            }
            // The retry listener is set again on each failure and reloads the same status from the
            // arguments.
            actionBtnNoData.setText(textButton);
            actionBtnNoData.setOnClickListener(v -> {
                //Retry Action
                initializeHistory(getArguments().getInt(STATUS));
            });
        }

    }

    /**
     * Leaves the progress bar and refresh spinner alone; callers set those.
     */
    protected void hideErrorView() {
        if (isAdded()) {
            txtNoData.setVisibility(View.GONE);
            imgContent.setVisibility(View.GONE);
            actionBtnNoData.setVisibility(View.GONE);
        }

    }

}
