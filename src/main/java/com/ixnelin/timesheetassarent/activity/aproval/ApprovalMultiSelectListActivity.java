/*
 * Lists attendance records still awaiting approval and lets the user select several of them and
 * approve them in one request. The list is loaded with a Retrofit call into
 * ApprovalMultiSelectAdapter, and swipe-to-refresh or the retry button repeat that load. Selection
 * state lives in the adapter, while actionMode is non-null only while the contextual action bar is
 * open, and the toolbar is hidden during that time. Approving asks for a PIN, joins the selected
 * ids with commas and sends them through an RxJava call; the activity closes once that call
 * completes.
 */
package com.ixnelin.timesheetassarent.activity.aproval;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
import com.ixnelin.timesheetassarent.adapter.ApprovalMultiSelectAdapter;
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

/**
 * Acts as the adapter's click listener, so row taps and long presses arrive in onItemClicked and
 * onItemLongClicked.
 */
public class ApprovalMultiSelectListActivity extends BaseActivity implements ApprovalMultiSelectAdapter.ApprovalHolder.ClickListener {

    /**
     * Filled by the app component in onCreate; every network call in this class goes through it.
     */
    @Inject
    ApiService mApiService;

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

    ApprovalMultiSelectAdapter mApprovalAttendanceAdapter;
    /**
     * One callback instance is reused for every action mode this activity starts.
     */
    private ActionModeCallback actionModeCallback = new ActionModeCallback();
    /**
     * Non-null only while the contextual action mode is open; click handling branches on it, and
     * onDestroyActionMode sets it back to null.
     */
    private ActionMode actionMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_list);
        // Injection and view binding must both run before setupViews, because the first list load
        // uses mApiService and the bound views.
        MpmRentApp.getmComponent().inject(this);
        ButterKnife.bind(this);
        setupViews();
    }


    private void setupViews() {
        toolbarTitle.setText(getResources().getString(R.string.action_approval).toUpperCase());
        actionToolbarMenuApprove.setImageResource(R.drawable.ic_action_select_all);
        // Only the driver role gets this header text; other roles keep the text from the layout.
        if (mSPUser.getKeyUserRole().equals(Constants.ROLE_DRIVER)) {
            headerTitle.setText("Data Approval");
        }

        // The activity is passed twice: once as context and once as the listener for row clicks.
        mApprovalAttendanceAdapter = new ApprovalMultiSelectAdapter(ApprovalMultiSelectListActivity.this, this);
        lvContent.setLayoutManager(new LinearLayoutManager(this));
        lvContent.addItemDecoration(new SimpleDividerItemDecoration(this));
        lvContent.setAdapter(mApprovalAttendanceAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull reloads the whole list from the server; resetUILoading or one of the error views
        // stops the spinner when the reply arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            initializeAttendanceList();
        });
        // The first load starts right away, without waiting for a pull.
        initializeAttendanceList();
    }

    @OnClick(R.id.action_home)
    void onHomeSelected() {
        finish();
    }
    @OnClick(R.id.action_toolbar_menu_approve)
    void onActionApprove() {

        // With an empty list the button does nothing, so no action mode opens over zero rows.
        if (mApprovalAttendanceAdapter.getListData().size() != 0){

            // An open mode is reused, so a second press only selects all rows again; the toolbar
            // is hidden here because selectAll does not go through toggleSelection.
            if (actionMode == null) {
                actionMode = startSupportActionMode(actionModeCallback);
                toolbar.setVisibility(View.GONE);
            }
            mApprovalAttendanceAdapter.selectAll();
        }

    }

    /**
     * Shows a non-cancelable progress dialog while the request runs; onNext dismisses it and
     * onCompleted then closes the activity.
     */
    private void approveAttendance(String attendanceId, String pinForDriver) {
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.progress_approving_journey)
                .content(R.string.progress_please_wait)
                .progress(true, 0)
                .cancelable(false)
                .show();
        String pin;
        // Only drivers send the PIN they typed; any other role sends an empty PIN.
        if (mSPUser.getKeyUserRole().equals(Constants.ROLE_DRIVER)){
            pin = pinForDriver;
        } else {
            pin = "";
        }
        Observable<AttendanceApprove> observable = mApiService.attendanceApprove(Constants.BEARER + mSPUser.getKeyUserToken(), new AttendanceApproveBody(attendanceId, pin));
        // The request runs on an IO thread and results come back on the main thread, so the
        // Toasts, dialog and finish calls below run on the UI thread as they must.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AttendanceApprove>() {
                    @Override
                    public void onCompleted() {
                        // Reached only after a successful stream; an error goes to onError
                        // instead, so the activity stays open.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each branch dismisses the progress dialog; without that the
                        // non-cancelable dialog would keep blocking the screen.
                        if (e instanceof HttpException) {
                            // A 401 means the stored token is no longer accepted: every local
                            // session store is cleared, then the login screen opens.
                            if (((HttpException) e).response().code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                Toast.makeText(getApplicationContext(), getString(R.string.error_token_expired), Toast.LENGTH_SHORT).show();
                                // Delete Session add attendance
                                new SPDraftAttendance(getApplicationContext()).clearSession();

                                // Delete session login
                                new SPUser(getApplicationContext()).clearSessionLogin();

                                // Delete session timesheet
                                new SPTimeSheet(getApplicationContext()).clearSession();

                                // Delete session attendance
                                new SPAttendance(getApplicationContext()).clearSession();

                                // NEW_TASK together with CLEAR_TASK removes the existing
                                // activities of the task, so Back cannot return here after login.
                                Intent dialogIntent = new Intent(ApprovalMultiSelectListActivity.this, LoginActivity.class);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(dialogIntent);
                                finish();
                            } else if (((HttpException) e).response().code() == HttpURLConnection.HTTP_INTERNAL_ERROR){
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_system), Toast.LENGTH_LONG).show();
                            } else {
                                // Any other HTTP code shows the server's reason phrase as it
                                // stands.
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
                        // Only dismisses; closing the screen is left to onCompleted, which
                        // follows.
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Fetches unapproved attendance for the current token; Retrofit on Android delivers the
     * callback on the main thread, so views are updated directly inside it.
     */
    final void initializeAttendanceList() {
        // Clears any earlier error or retry view before the progress bar shows.
        hideErrorView();
        pbLoad.setVisibility(View.VISIBLE);
        Call<List<Attendance>> listCall = mApiService.getListAttendance(Constants.UNAPPROVE, "", "", Constants.BEARER + mSPUser.getKeyUserToken());
        listCall.enqueue(new Callback<List<Attendance>>() {
            @Override
            public void onResponse(Call<List<Attendance>> call, Response<List<Attendance>> response) {
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        // A 200 with an empty list shows the no-data view instead of the list, and
                        // empties the list and its selection.
                        if (response.body().size() != 0) {
                            resetUILoading();
                            mApprovalAttendanceAdapter.pushData(response.body());
                        } else {
                            showErrorView(getResources().getString(R.string.error_no_approval_data_found));
                            mApprovalAttendanceAdapter.pushData(response.body());
                        }
                        break;
                    // Any non-200 code leaves the rows already in the adapter untouched and only
                    // reports the HTTP reason phrase.
                    default:
                        resetUILoading();
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onFailure(Call<List<Attendance>> call, Throwable t) {
                // A transport failure also gets a retry button that calls this method again.
                showErrorViewWithButton(getResources().getString(R.string.error_network_failure), getResources().getString(R.string.action_retry));
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_network_failure), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Used once rows arrive: hides the error views, the progress bar and the pull spinner.
     */
    protected void resetUILoading() {
        hideErrorView();
        pbLoad.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * An empty or null text keeps whatever message txtNoData already holds; unlike
     * showErrorViewWithButton, the retry button is left as it was.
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
     * The click listener is replaced on each call, so repeated failures never stack several retry
     * handlers on the button.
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
        actionBtnNoData.setOnClickListener(view -> initializeAttendanceList());
    }

    /**
     * Leaves the progress bar alone; each caller sets it.
     */
    protected void hideErrorView() {
        txtNoData.setVisibility(View.GONE);
        imgContent.setVisibility(View.GONE);
        actionBtnNoData.setVisibility(View.GONE);
    }

    /**
     * Inside action mode a tap flips that row's selection; outside it the tap opens the detail
     * screen.
     */
    @Override
    public void onItemClicked(int position) {
        if (actionMode != null) {
            toggleSelection(position);
        } else {

            // The id is sent as an int extra under the key "attendanceId".
            int attendanceId = mApprovalAttendanceAdapter.getListData().get(position).getId();
            Intent intentDetail = new Intent(ApprovalMultiSelectListActivity.this, ApprovalDetailListActivity.class);
            intentDetail.putExtra("attendanceId", attendanceId);
            startActivity(intentDetail);
        }

    }

    /**
     * Opens the action mode if none is open, then selects the pressed row through toggleSelection.
     */
    @Override
    public boolean onItemLongClicked(int position) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
        }

        toggleSelection(position);

        return true;
    }

    /**
     * Keeps the action mode in step with the adapter. Example: with two rows selected, toggling
     * one sets the title to "1"; toggling the last one brings the count to 0 and finishes the
     * mode, whose onDestroyActionMode clears the selection and shows the toolbar again.
     */
    private void toggleSelection(int position) {
        mApprovalAttendanceAdapter.toggleSelection(position);
        int count = mApprovalAttendanceAdapter.getSelectedItemCount();

        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
            // Hides the toolbar here too, because the long-press path opens the mode without
            // hiding it.
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Drives the contextual bar: its menu offers select all and approve, and ending it resets the
     * selection state.
     */
    private class ActionModeCallback implements ActionMode.Callback {
        private final String TAG = ActionModeCallback.class.getSimpleName();

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.approval_list_item_context, menu);
            return true;
        }

        /**
         * Returns false because nothing in the menu is changed when the mode is invalidated.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Unknown items report false so they are left to other handlers.
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.menu_item_select_all:
                    Log.d(TAG, "menu_remove");
                    mApprovalAttendanceAdapter.selectAll();
                    break;
                case R.id.menu_item_approve:
                    // Approval goes through the PIN dialog rather than being sent at once.
                    showDialogInputPin();
                    break;
                default:
                    handled = false;
                    break;
            }

            return handled;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs both when the user closes the bar and when toggleSelection finishes it at zero
            // selections.
            mApprovalAttendanceAdapter.clearSelection();
            actionMode = null;
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for a numeric PIN shown masked, with empty input not accepted; confirming sends every
     * selected id in one request.
     */
    private void showDialogInputPin() {
        new MaterialDialog.Builder(this)
                .title(R.string.title_input)
                .content(R.string.title_input_password)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .positiveText(R.string.action_approve)
                .input(R.string.hint_pin_for_approval, 0, false, (dialog, input) -> {
                    Log.e("SELECTED", mApprovalAttendanceAdapter.getListSelected().toString());
                    // Builds a comma list from the selected ids: for example "4" and "9" give
                    // "4,9," and cutting the last character leaves "4,9".
                    String attendanceId = "";
                    List<String> list = mApprovalAttendanceAdapter.getListSelected();
                    for (int i = 0; i < list.size(); i++) {
                        attendanceId = attendanceId + list.get(i) + ",";
                    }
                    attendanceId = attendanceId.substring(0, attendanceId.length() - 1);
                    Log.e("ATTENDANCEID", attendanceId);
                    approveAttendance(attendanceId, input.toString());
                }).show();

    }
}
