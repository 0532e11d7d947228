/*
 * Shows a single inbox message. onCreate reads the int extra "id" from the launching intent and
 * passes it to initializeDetailInbox, which requests that message with the saved token and fills
 * in the title, date and body. showProgress switches between the spinner and the scrolling form,
 * fading them where view animations exist. Errors show text in the no-data view, except a 401,
 * which clears the stored sessions and restarts at login. The request's subscription is kept so
 * onDestroy can stop delivery once the screen is gone.
 */
package com.ixnelin.timesheetassarent.activity.inbox.costumer;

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

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InboxCostumerDetailActivity extends BaseActivity {

    @BindView(R.id.action_home)
    ImageButton actionHome;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.action_menu_notification)
    ImageButton actionMenuNotification;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.news)
    TextView news;
    @BindView(R.id.detail_inbox_form)
    ScrollView detailInboxForm;
    @BindView(R.id.txtNoData)
    TextView txtNoData;

    @Inject
    ApiService mApiService;

    /**
     * Refers to the same form as detailInboxForm, looked up again by id; showProgress animates
     * this reference.
     */
    private View mDetailInboxView;
    private View mProgressView;
    /**
     * Holds the running detail request; it is assigned on each initializeDetailInbox call and
     * unsubscribed in onDestroy.
     */
    private Subscription subscription;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_detal);

        MpmRentApp.getmComponent().inject(this);
        ButterKnife.bind(this);

        toolbarTitle.setText(getResources().getString(R.string.action_inbox).toUpperCase());
        actionMenuNotification.setVisibility(View.GONE);

        // Set up the detail form.
        mDetailInboxView = findViewById(R.id.detail_inbox_form);
        mProgressView = findViewById(R.id.progress);
        // The launching intent must carry extras, or getExtras() returns null; a missing "id" key
        // makes getInt return 0, and 0 is then requested.
        initializeDetailInbox(getIntent().getExtras().getInt("id"));
    }

    private void initializeDetailInbox(int messageId) {
        // The form is hidden before the request starts, so its empty fields are not shown while
        // loading.
        showProgress(true);
        Observable<Message> messageObservable =
                mApiService.getDetailMessage(messageId, Constants.BEARER + mSPUser.getKeyUserToken());
        // The request runs on the IO scheduler and every callback comes back on the main thread,
        // where the views may be changed.
        subscription = messageObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Message>() {
                    @Override public void onCompleted() {
                        showProgress(false);
                    }

                    @Override public void onError(Throwable e) {
                        // The spinner is hidden first on every error path, including the 401
                        // redirect below.
                        showProgress(false);

                        if (e instanceof HttpException) {
                            // 401 means the token is rejected: the draft attendance, user,
                            // timesheet and attendance stores are cleared before login opens.
                            if (((HttpException) e).response().code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                Toast.makeText(getApplicationContext(),
                                        getString(R.string.error_token_expired),
                                        Toast.LENGTH_SHORT).show();

                                new SPDraftAttendance(getApplicationContext()).clearSession();
                                new SPUser(getApplicationContext()).clearSessionLogin();
                                new SPTimeSheet(getApplicationContext()).clearSession();
                                new SPAttendance(getApplicationContext()).clearSession();
                                Intent dialogIntent = new Intent(
                                        InboxCostumerDetailActivity.this, LoginActivity.class);
                                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from
                                // login cannot reach this screen.
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(dialogIntent);
                                finish();
                            } else {

                                // Other HTTP codes put the response's status message into the
                                // no-data view and also show it as a toast.
                                txtNoData.setVisibility(View.VISIBLE);
                                txtNoData.setText(((HttpException) e).response().message());

                                Toast.makeText(getApplicationContext(),
                                        ((HttpException) e).response().message(), Toast.LENGTH_LONG)
                                        .show();
                            }
                        }

                        // Network failures use the localized network-failure text for both the
                        // no-data view and the toast.
                        if (e instanceof IOException) {
                            txtNoData.setVisibility(View.VISIBLE);
                            txtNoData.setText(
                                    getResources().getString(R.string.error_network_failure));
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.error_network_failure),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    // The single emitted message fills the three text views; onCompleted then
                    // hides the spinner.
                    @Override public void onNext(Message message) {
                        title.setText(message.getMessageTitle());
                        // The update timestamp is formatted through Converter before display.
                        date.setText(new Converter().convertedDate(message.getUpdatedAt()));
                        news.setText(message.getMessageContent());
                    }
                });
    }

    @OnClick(R.id.action_home) void onHomeSelected() {
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops later callbacks from touching views of an activity that is already
        // destroyed; the null check covers a destroy before any request was made.
        if (subscription != null) subscription.unsubscribe();
    }

    /**
     * Shows the progress UI and hides the detail form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // The platform's short animation duration in milliseconds, used for both fades.
            int shortAnimTime =
                    getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set at once and set again when the fade ends, so the form finishes in
            // the state that show asks for.
            mDetailInboxView.setVisibility(show ? View.GONE : View.VISIBLE);
            mDetailInboxView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mDetailInboxView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            // The spinner always moves the opposite way to the form, fading in while the form
            // fades out.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            // Without animation the swap is immediate, with the same visibility rules as above.
            mDetailInboxView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
