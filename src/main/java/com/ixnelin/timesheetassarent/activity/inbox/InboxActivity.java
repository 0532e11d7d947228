/*
 * Shows the signed-in user's inbox messages in a list that loads from the server when the screen
 * opens, when the user swipes down, and when the retry button under an error is tapped. Each load
 * goes through initializeInbox. It first clears any earlier error state and shows the progress
 * bar, then fetches the list with the saved user token sent as a bearer header. A non-empty result
 * goes to the adapter and an empty one shows a no-data message. Failures show an error view with a
 * retry button, except a 401, which signs the user out and opens the login screen.
 */
package com.ixnelin.timesheetassarent.activity.inbox;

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
import com.ixnelin.timesheetassarent.adapter.InboxAdapter;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.model.message.Message;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;
import com.ixnelin.timesheetassarent.view.SimpleDividerItemDecoration;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InboxActivity extends BaseActivity {

    @BindView(R.id.action_menu_notification)
    ImageButton actionMenuNotification;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by the component's inject call in onCreate, not by ButterKnife, and must be present
     * before initializeInbox runs.
     */
    @Inject
    ApiService mApiService;
    @BindView(R.id.lv_content)
    RecyclerView lvContent;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.imgContent)
    ImageView imgContent;
    @BindView(R.id.action_btn_no_data)
    Button actionBtnNoData;
    @BindView(R.id.pbLoad)
    ProgressBar pbLoad;
    @BindView(R.id.action_home)
    ImageButton actionHome;

    /**
     * Created once in onCreate and attached to the list; each successful non-empty load hands its
     * messages to it.
     */
    InboxAdapter mpmInboxAdapter;
    /**
     * Holds the most recent load so onDestroy can stop its callbacks; each new load overwrites it.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        // Injection has to happen before initializeInbox below, because the load uses mApiService
        // and the token held by mSPUser.
        MpmRentApp.getmComponent().inject(this);
        ButterKnife.bind(this);
        toolbarTitle.setText(getResources().getString(R.string.action_inbox).toUpperCase());
        actionMenuNotification.setVisibility(View.GONE);
        mpmInboxAdapter = new InboxAdapter(this);
        lvContent.setLayoutManager(new LinearLayoutManager(this));
        lvContent.addItemDecoration(new SimpleDividerItemDecoration(this));
        lvContent.setAdapter(mpmInboxAdapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A swipe reruns the same load; resetUILoading then turns the swipe spinner off and pbLoad
        // takes over as the loading indicator.
        swipeRefreshLayout.setOnRefreshListener(() -> initializeInbox());
        initializeInbox();
    }

    final void initializeInbox() {
        // Order matters: resetUILoading hides pbLoad along with the error views, so pbLoad is
        // shown again only after it.
        resetUILoading();
        pbLoad.setVisibility(View.VISIBLE);
        // The header value is Constants.BEARER followed by the saved token; the request runs on an
        // IO thread and its callbacks arrive on the main thread, where the views may be touched.
        Observable<List<Message>> listObservable = mApiService.getListMessage(
                Constants.BEARER + mSPUser.getKeyUserToken());
        subscription = listObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<Message>>() {

                    @Override
                    public void onCompleted() {
                        // Only the loaders stop here: resetUILoading() would hide the no-data
                        // view onNext has just shown for an empty inbox.
                        pbLoad.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Only HTTP error replies carry a status code; a 500 and any unlisted
                        // status both leave a retry button, while a 401 leaves the screen.
                        if (e instanceof retrofit2.adapter.rxjava.HttpException) {
                            if (((retrofit2.adapter.rxjava.HttpException) e)
                                    .response().code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                                showErrorViewWithButton(getResources()
                                                .getString(R.string.error_system),
                                        getResources().getString(R.string.action_retry));
                                Toast.makeText(getApplicationContext(), getResources()
                                        .getString(R.string.error_system), Toast.LENGTH_LONG).show();
                            } else if (((retrofit2.adapter.rxjava.HttpException) e)
                                    .response().code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                // A 401 is treated as an expired token: all four stored sessions
                                // are cleared and the login screen opens in a new task with the
                                // old task cleared, so Back cannot return here; the loaders are
                                // left alone because this activity finishes.
                                Toast.makeText(getApplicationContext(),
                                        getString(R.string.error_token_expired), Toast.LENGTH_SHORT)
                                        .show();
                                new SPDraftAttendance(getApplicationContext()).clearSession();
                                new SPUser(getApplicationContext()).clearSessionLogin();
                                new SPTimeSheet(getApplicationContext()).clearSession();
                                new SPAttendance(getApplicationContext()).clearSession();
                                Intent dialogIntent = new Intent(InboxActivity.this, LoginActivity.class);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(dialogIntent);
                                finish();
                            } else {
                                // For other statuses the HTTP reason phrase is shown both in the
                                // view and as a toast; if it is empty, showErrorViewWithButton
                                // keeps the text txtNoData already shows.
                                showErrorViewWithButton(((retrofit2.adapter.rxjava.HttpException) e)
                                                .response().message(),
                                        getResources().getString(R.string.action_retry));
                                Toast.makeText(getApplicationContext(),
                                        ((retrofit2.adapter.rxjava.HttpException) e)
                                                .response().message(), Toast.LENGTH_LONG).show();
                            }
                        } else if (e instanceof IOException) {
                            showErrorViewWithButton(getResources()
                                            .getString(R.string.error_network_failure),
                                    getResources().getString(R.string.action_retry));
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.error_network_failure),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            // Any other error, such as an unreadable reply, offers a retry too.
                            showErrorViewWithButton(getResources().getString(R.string.error_system),
                                    getResources().getString(R.string.action_retry));
                        }
                    }

                    @Override
                    public void onNext(List<Message> messages) {
                        // An empty list shows the no-data view without a retry button; the user
                        // can still swipe down to reload.
                        if (messages.size() != 0) {
                            mpmInboxAdapter.pushData(messages);
                        } else {
                            showErrorView(getResources()
                                    .getString(R.string.error_no_message_data_found));
                        }
                    }
                });
    }

    @OnClick(R.id.action_home)
    void onHomeSelected() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a request still in flight from calling back into the views of a
        // destroyed activity.
        if (subscription != null) subscription.unsubscribe();
    }

    /**
     * Clears every loading and error indicator; callers then turn on the one they want.
     */
    protected void resetUILoading() {
        hideErrorView();
        pbLoad.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Used for the empty-inbox case; it does not touch the retry button, which resetUILoading has
     * already hidden at the start of the load.
     */
    protected void showErrorView(String textNoData) {
        pbLoad.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        imgContent.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty message keeps the text txtNoData already shows.
        if (!TextUtils.isEmpty(textNoData)) {
            txtNoData.setText(textNoData);
        }
    }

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
        // Tapping retry restarts the whole load, whose first step hides this error view again.
        actionBtnNoData.setOnClickListener(view -> initializeInbox());
    }

    protected void hideErrorView() {
        txtNoData.setVisibility(View.GONE);
        imgContent.setVisibility(View.GONE);
        actionBtnNoData.setVisibility(View.GONE);
    }
}
