/*
 * Screen for changing the signed-in user's password. Two non-empty fields are checked, then the
 * old and new passwords go to ApiService as an RxJava call authorized with the session token. The
 * request runs on an IO thread and its callbacks run on the main thread. Success clears the stored
 * session and restarts at the login screen as a new task. HTTP 401 also clears the session, draft
 * attendance included, and returns to login; other HTTP and network errors only show a toast.
 */
package com.ixnelin.timesheetassarent.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnelin.timesheetassarent.MpmRentApp;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.model.ResetPassword;
import com.ixnelin.timesheetassarent.model.ResetPasswordBody;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * Filled in onCreate by the app component, before ButterKnife binds the views.
     */
    @Inject
    ApiService mApiService;

    @BindView(R.id.action_menu_notification)
    ImageButton actionMenuNotification;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.reset_password_progress)
    ProgressBar resetPasswordProgress;

    @BindView(R.id.old_password)
    EditText oldPassword;

    @BindView(R.id.input_layout_old_password)
    TextInputLayout inputLayoutOldPassword;

    @BindView(R.id.new_password)
    EditText newPassword;

    @BindView(R.id.input_layout_new_password)
    TextInputLayout inputLayoutNewPassword;

    @BindView(R.id.reset_password_form)
    ScrollView resetPasswordForm;


    /**
     * The home button closes the screen without sending anything.
     */
    @OnClick(R.id.action_home)
    void onHomeSelected() {
        finish();
    }

    @OnClick(R.id.action_reset_password)
    void onActionResetPassword() {
        // Short-circuits: if the old password is empty, the new one is not checked, so only one
        // field is flagged at a time.
        if (validateOldPasswrod() && validateNewPasswrod()) {
            resetPassword();
        }
    }

    private void resetPassword() {
        // Hides the form and shows the spinner before the request; both onNext and onError hide
        // the spinner again.
        showProgress(true);

        // The raw, untrimmed text is sent even though validation trims it.
        Observable<ResetPassword> resetPasswordObservable = mApiService.resetPassword(
                Constants.BEARER + mSPUser.getKeyUserToken(),
                new ResetPasswordBody(oldPassword.getText().toString(), newPassword.getText().toString())
        );

        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) returns
        // every callback to the UI thread so the toasts and view changes are allowed there.
        resetPasswordObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResetPassword>() {
                    // For a successful call this runs after onNext. The NEW_TASK and CLEAR_TASK
                    // flags drop every activity in the task, so Back cannot return to a screen
                    // that used the cleared session.
                    @Override
                    public void onCompleted() {
                        Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgress(false);
                        // HTTP errors are told apart by status code; 401 means the server no
                        // longer accepts the session token.
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                Toast.makeText(getApplicationContext(), getString(R.string.error_token_expired), Toast.LENGTH_SHORT).show();

                                // Clears all four stored sessions through fresh instances; the
                                // success path in onNext clears three and leaves the draft
                                // attendance in place.
                                new SPDraftAttendance(getApplicationContext()).clearSession();
                                new SPUser(getApplicationContext()).clearSessionLogin();
                                new SPTimeSheet(getApplicationContext()).clearSession();
                                new SPAttendance(getApplicationContext()).clearSession();

                                // Login starts as the root of a fresh task, so no earlier screen
                                // stays behind it.
                                Intent dialogIntent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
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
                        }

                        // IOException covers network failures. A throwable that is neither an HTTP
                        // nor an IO error only hides the progress.
                        if (e instanceof IOException) {
                            Toast.makeText(getApplicationContext(), getString(R.string.error_network_failure), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ResetPassword resetPassword) {
                        mSPUser.clearSessionLogin();
                        mSPTimeSheet.clearSession();
                        mSPAttendance.clearSession();

                        Toast.makeText(getApplicationContext(), resetPassword.getMessage(), Toast.LENGTH_SHORT).show();
                        showProgress(false);
                    }
                });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it.
        // Injection comes first, so mApiService is ready before any click.
        setContentView(R.layout.activity_reset_password);
        MpmRentApp.getmComponent().inject(this);
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        // The toolbar shows the uppercased reset-password label, and the notification button is
        // hidden on this screen.
        toolbarTitle.setText(getResources().getString(R.string.action_reset_password).toUpperCase());
        actionMenuNotification.setVisibility(View.GONE);
    }

    /**
     * Visibility is set at once and set again when each fade ends, so the final state holds after
     * the animation finishes.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // config_shortAnimTime is the platform's short animation duration in milliseconds,
            // used for both fades.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            resetPasswordForm.setVisibility(show ? View.GONE : View.VISIBLE);
            resetPasswordForm.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    resetPasswordForm.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            resetPasswordProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            resetPasswordProgress.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    resetPasswordProgress.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            resetPasswordProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            resetPasswordForm.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    private boolean validateOldPasswrod() {
        // Only emptiness after trimming is checked here; unlike the login form, there is no
        // minimum length.
        if (oldPassword.getText().toString().trim().isEmpty()) {
            inputLayoutOldPassword.setError(getString(R.string.error_field_required));
            // Focus goes to the TextInputLayout wrapping the field, and the keyboard is forced
            // open only if it accepts focus.
            requestFocus(inputLayoutOldPassword);
            return false;
        } else {
            inputLayoutOldPassword.setError(null);
        }

        return true;
    }

    private boolean validateNewPasswrod() {
        // Same rule as the old password: whitespace-only input counts as empty and is rejected.
        if (newPassword.getText().toString().trim().isEmpty()) {
            inputLayoutNewPassword.setError(getString(R.string.error_field_required));
            requestFocus(inputLayoutNewPassword);
            return false;
        } else {
            inputLayoutNewPassword.setError(null);
        }

        return true;
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
