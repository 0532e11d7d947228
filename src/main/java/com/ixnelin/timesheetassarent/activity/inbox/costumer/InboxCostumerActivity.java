/*
 * Shows the inbox as a list of messages. onCreate binds the views and injects the API service,
 * then calls initializeInbox, which the pull-to-refresh gesture and the error view's retry button
 * also call. Each load hides any earlier error view, shows the progress bar, and fetches the list
 * on an IO thread, handling the results on the main thread. A non-empty list goes to the adapter
 * and an empty one shows a no-data message. A 401 error wipes the stored sessions and opens login;
 * other errors show a retry view.
 */
package com.ixnelin.timesheetassarent.activity.inbox.costumer;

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
import com.ixnelin.timesheetassarent.adapter.InboxCostumerAdapter;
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

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InboxCostumerActivity extends BaseActivity {

    @BindView(R.id.action_home)
    ImageButton actionHome;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.action_menu_notification)
    ImageButton actionMenuNotification;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.lv_content)
    RecyclerView lvContent;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.imgContent)
    ImageView imgContent;
    @BindView(R.id.action_btn_no_data)
    Button actionBtnNoData;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pbLoad)
    ProgressBar pbLoad;

    /**
     * Created once in onCreate and kept for the activity's life; each non-empty result is handed
     * to it through pushData.
     */
    InboxCostumerAdapter mpmInboxAdapter;

    /**
     * Set by the application component in onCreate, which must happen before the first
     * initializeInbox call reads it.
     */
    @Inject
    ApiService mApiService;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);

        // Injection and view binding must both finish before any bound view or mApiService is used
        // below, so they come first.
        MpmRentApp.getmComponent().inject(this);
        ButterKnife.bind(this);

        toolbarTitle.setText(getResources().getString(R.string.action_inbox).toUpperCase());
        actionMenuNotification.setVisibility(View.GONE);

        mpmInboxAdapter = new InboxCostumerAdapter(this);
        lvContent.setLayoutManager(new LinearLayoutManager(this));
        lvContent.addItemDecoration(new SimpleDividerItemDecoration(this));
        lvContent.setAdapter(mpmInboxAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull gesture restarts the whole load; resetUILoading and the callbacks clear the
        // refresh spinner again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            initializeInbox();
        });

        initializeInbox();
    }

    /**
     * Every load, first or repeated, goes through here, so the screen is reset before each request
     * and never shows a stale error view over new data.
     */
    final void initializeInbox() {
        resetUILoading();
        pbLoad.setVisibility(View.VISIBLE);
        // The header value joins Constants.BEARER with the saved user token; a rejected token
        // shows up as the 401 branch in onError.
        Observable<List<Message>> listObservable =
                mApiService.getListMessage(Constants.BEARER + mSPUser.getKeyUserToken());
        // subscribeOn runs the request on the IO scheduler and observeOn delivers every callback
        // on the main thread, which the view changes inside them need.
        listObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<Message>>() {
                    @Override public void onCompleted() {
                        // Only the loaders stop here: resetUILoading() would hide the no-data
                        // view onNext has just shown for an empty inbox.
                        pbLoad.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override public void onError(Throwable e) {

                        if (e instanceof HttpException) {
                            // A 401 means the saved token is no longer accepted, so the draft
                            // attendance, user, timesheet and attendance stores are all cleared
                            // before moving to login.
                            if (((HttpException) e).response().code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                Toast.makeText(getApplicationContext(),
                                        getString(R.string.error_token_expired),
                                        Toast.LENGTH_SHORT).show();

                                new SPDraftAttendance(getApplicationContext()).clearSession();
                                new SPUser(getApplicationContext()).clearSessionLogin();
                                new SPTimeSheet(getApplicationContext()).clearSession();
                                new SPAttendance(getApplicationContext()).clearSession();
                                Intent dialogIntent = new Intent(InboxCostumerActivity.this,
                                        LoginActivity.class);
                                // CLEAR_TASK only works together with NEW_TASK; together they
                                // empty the back stack, so Back from login cannot return to this
                                // inbox.
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(dialogIntent);
                                finish();
                            } else {

                                // Any other HTTP code shows the response's status message with a
                                // localized retry button and also shows it as a toast.
                                showErrorViewWithButton(((HttpException) e).response().message(),
                                        getResources().getString(R.string.action_retry));

                                Toast.makeText(getApplicationContext(),
                                        ((HttpException) e).response().message(),
                                        Toast.LENGTH_LONG).show();
                            }
                        } else if (e instanceof IOException) {
                            // IOException covers failures to reach the server at all, such as a
                            // lost connection or a socket timeout.
                            showErrorViewWithButton("Network Failure, Please Try Again.", "Retry");
                            Toast.makeText(getApplicationContext(),
                                    "Network Failure, Please Try Again.", Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            // Any other error, such as an unreadable reply, offers a retry too.
                            showErrorViewWithButton(getString(R.string.error_system), "Retry");
                        }
                    }

                    // An empty list is shown as "Message not found" instead of being pushed, so
                    // the adapter only receives non-empty batches from here.
                    @Override public void onNext(List<Message> messages) {
                        if (messages.size() != 0) {
                            mpmInboxAdapter.pushData(messages);
                        } else {
                            showErrorView("Message not found");
                        }
                    }
                });
    }

    @OnClick(R.id.action_home) void onHomeSelected() {
        finish();
    }

    // region Setting View
    protected void resetUILoading() {
        hideErrorView();
        pbLoad.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    // Error with no button
    protected void showErrorView(String textNoData) {
        // The retry button is left as it is; after resetUILoading it stays hidden, so an empty
        // inbox offers only pull-to-refresh.
        pbLoad.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        imgContent.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        // An empty or null text keeps whatever the no-data view showed before.
        if (!TextUtils.isEmpty(textNoData)) {
            txtNoData.setText(textNoData);
        }
    }

    // Error with button
    protected void showErrorViewWithButton(String textNoData, String textButton) {
        pbLoad.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        imgContent.setVisibility(View.VISIBLE);
        actionBtnNoData.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);

        if (!TextUtils.isEmpty(textNoData)) {
            txtNoData.setText(textNoData);
        }

        // The listener is replaced on each call, so repeated errors leave only one retry handler
        // on the button.
        actionBtnNoData.setText(textButton);
        actionBtnNoData.setOnClickListener(v -> {
            initializeInbox();
        });
    }

    /**
     * Loaders are not touched here; callers that also need them stopped use resetUILoading.
     */
    protected void hideErrorView() {
        txtNoData.setVisibility(View.GONE);
        imgContent.setVisibility(View.GONE);
        actionBtnNoData.setVisibility(View.GONE);
    }
    // endregion
}
