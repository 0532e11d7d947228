/*
 * Shows one inbox message in full: its title, its update date and its content. The message id
 * comes from the launching intent and is sent with the saved user token to fetch the message.
 * showProgress swaps the content form for a spinner while the request runs and swaps it back when
 * the request completes or fails. Failures show text in txtNoData, and most of them also show a
 * toast, while a 401 clears the stored sessions and opens the login screen.
 */
package com.ixnelin.timesheetassarent.activity.inbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnelin.timesheetassarent.MpmRentApp;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.helper.Converter;
import com.ixnelin.timesheetassarent.model.message.Message;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InboxDetailActivity extends BaseActivity {

    @BindView(R.id.action_menu_notification)
    ImageButton actionMenuNotification;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.detail_inbox_form)
    ScrollView detailInboxForm;
    /**
     * These refer to the same views as detailInboxForm and progress, looked up again by id in
     * onCreate; showProgress works on these two.
     */
    private View mDetailInboxView;
    private View mProgressView;
    @Inject
    ApiService mApiService;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.news)
    TextView news;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.action_home)
    ImageButton actionHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_detal);
        // Injection has to happen before initializeDetailInbox, which uses mApiService and the
        // token held by mSPUser.
        MpmRentApp.getmComponent().inject(this);
        ButterKnife.bind(this);
        toolbarTitle.setText(getResources().getString(R.string.action_inbox).toUpperCase());
        actionMenuNotification.setVisibility(View.GONE);
        mDetailInboxView = findViewById(R.id.detail_inbox_form);
        mProgressView = findViewById(R.id.progress);
        // The launching intent must carry extras, since getExtras() is dereferenced here;
        // Bundle.getInt returns 0 when the "id" key is absent.
        initializeDetailInbox(getIntent().getExtras().getInt("id"));
    }

    /**
     * The fetch runs on an IO thread and reports back on the main thread, so the text views can be
     * set directly in the callbacks.
     */
    private void initializeDetailInbox(int messageId) {
        showProgress(true);
        Observable<Message> messageObservable = mApiService.getDetailMessage(messageId,
                Constants.BEARER + mSPUser.getKeyUserToken());
        messageObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Message>() {

                    @Override
                    public void onCompleted() {
                        // onCompleted arrives after onNext has filled the fields, so the form
                        // fades back in already showing the message.
                        showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each branch except the 401 calls showProgress(false), which brings the
                        // empty form back next to the error text in txtNoData.
                        if (e instanceof retrofit2.adapter.rxjava.HttpException) {
                            if (((retrofit2.adapter.rxjava.HttpException) e)
                                    .response().code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                                showProgress(false);
                                txtNoData.setVisibility(View.VISIBLE);
                                txtNoData.setText(getResources()
                                        .getString(R.string.error_system));
                                Toast.makeText(getApplicationContext(), getResources()
                                        .getString(R.string.error_system), Toast.LENGTH_LONG).show();
                            } else if (((retrofit2.adapter.rxjava.HttpException) e)
                                    .response().code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                // A 401 clears the four stored sessions and starts login as a
                                // fresh task, dropping this screen and the ones behind it;
                                // showProgress is skipped because the activity finishes.
                                Toast.makeText(getApplicationContext(),
                                        getString(R.string.error_token_expired), Toast.LENGTH_SHORT)
                                        .show();
                                new SPDraftAttendance(getApplicationContext()).clearSession();
                                new SPUser(getApplicationContext()).clearSessionLogin();
                                new SPTimeSheet(getApplicationContext()).clearSession();
                                new SPAttendance(getApplicationContext()).clearSession();
                                Intent dialogIntent = new Intent(InboxDetailActivity.this, LoginActivity.class);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(dialogIntent);
                                finish();
                            } else {
                                showProgress(false);
                                txtNoData.setVisibility(View.VISIBLE);
                                // For unlisted statuses the HTTP reason phrase is shown both in
                                // txtNoData and as a toast.
                                txtNoData.setText(((retrofit2.adapter.rxjava.HttpException) e)
                                        .response().message());
                                Toast.makeText(getApplicationContext(),
                                        ((retrofit2.adapter.rxjava.HttpException) e)
                                                .response().message(), Toast.LENGTH_LONG).show();
                            }
                        } else if (e instanceof IOException) {
                            showProgress(false);
                            txtNoData.setVisibility(View.VISIBLE);
                            txtNoData.setText(getResources()
                                    .getString(R.string.error_network_failure));
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.error_network_failure),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            // Any other error, such as an unreadable reply, is a system error.
                            showProgress(false);
                            txtNoData.setVisibility(View.VISIBLE);
                            txtNoData.setText(getResources().getString(R.string.error_system));
                        }
                    }

                    @Override
                    public void onNext(Message message) {
                        title.setText(message.getMessageTitle());
                        // updatedAt goes through Converter to get the display text; the title and
                        // content are shown as received.
                        date.setText(new Converter().convertedDate(message.getUpdatedAt()));
                        news.setText(message.getMessageContent());
                    }
                });
    }

    @OnClick(R.id.action_home)
    void onHomeSelected() {
        finish();
    }

    /**
     * TargetApi suppresses lint warnings for the animator calls, which run only behind the SDK
     * check below.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
            // On API 13 and up both views fade over the system short animation time. Visibility is
            // set at once and again when each animation ends, so for show true the form is GONE
            // while fading to alpha 0 and the spinner is VISIBLE while fading to alpha 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
                mDetailInboxView.setVisibility(show ? View.GONE : View.VISIBLE);
                mDetailInboxView.animate().setDuration(shortAnimTime).alpha(
                        show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mDetailInboxView.setVisibility(show ? View.GONE : View.VISIBLE);
                    }
                });
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                mProgressView.animate().setDuration(shortAnimTime).alpha(
                        show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
            } else {
                // Older versions only toggle visibility, with no fade.
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                mDetailInboxView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        }
}
