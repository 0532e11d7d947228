/*
 * Driver dashboard: five menu tiles lead to the approval, inbox, attendance, timesheet and history
 * screens, with a sign-out button and a dropdown offering password reset and an about dialog.
 * Views are bound with ButterKnife after the layout is set, and clicks reach the handlers through
 * the @OnClick bindings. The timesheet tile is gated on the attendance store: until the driver has
 * checked in, a dialog offers the attendance screen instead. After confirmation, sign-out drops
 * push subscriptions, clears the login, timesheet, attendance and draft-attendance stores and
 * cancels two scheduled receivers before returning to login.
 */
package com.ixnelin.timesheetassarent.activity.dashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.activity.ResetPasswordActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalMultiSelectListActivity;
import com.ixnelin.timesheetassarent.activity.attendance.DriverAttendanceActivity;
import com.ixnelin.timesheetassarent.activity.history.HistoryListActivity;
import com.ixnelin.timesheetassarent.activity.inbox.InboxActivity;
import com.ixnelin.timesheetassarent.activity.timesheet.TimeSheetDetailActivity;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.service.attendance.AttendanceReceiver;
import com.ixnelin.timesheetassarent.service.draftattendance.NetworkStateReceiver;

public class DriverMainActivity extends BaseActivity {
    static final String TAG = DriverMainActivity.class.getCanonicalName();

    @BindView(R.id.action_sign_out) ImageButton actionSignOut;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) RelativeLayout toolbar;
    @BindView(R.id.icon_time_sheet) ImageView iconTimeSheet;
    @BindView(R.id.action_menu_approval) RelativeLayout actionMenuApproval;
    @BindView(R.id.action_menu_inbox) RelativeLayout actionMenuInbox;
    @BindView(R.id.action_menu_attendance) RelativeLayout actionMenuAttendance;
    @BindView(R.id.action_menu_timesheet) RelativeLayout actionMenuTimesheet;
    @BindView(R.id.action_menu_history) RelativeLayout actionMenuHistory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView comes before ButterKnife.bind so the annotated views exist when the
        // binder looks them up; reversing the two makes bind throw on the first missing required
        // view.
        setContentView(R.layout.activity_dashboard_driver);
        ButterKnife.bind(this);

        toolbarTitle.setText(getResources().getString(R.string.title_dasboard).toUpperCase());
    }

    @OnClick({R.id.action_menu_approval, R.id.action_menu_timesheet, R.id.action_menu_history, R.id.action_menu_inbox, R.id.action_menu_attendance})
    void onSelectedMenu(View view) {
        // All five tiles arrive here; the view id selects the target screen, and an id not listed
        // in the switch is ignored. Each branch logs under the fixed tag "onMenuSelected" rather
        // than TAG.
        switch (view.getId()) {
            case R.id.action_menu_approval:
                startActivity(new Intent(this, ApprovalMultiSelectListActivity.class));
                Log.d("onMenuSelected", "Menu Approval");
                break;
            case R.id.action_menu_inbox:
                startActivity(new Intent(this, InboxActivity.class));
                Log.d("onMenuSelected", "Menu Message");
                break;
            case R.id.action_menu_attendance:
                startActivity(new Intent(this, DriverAttendanceActivity.class));
                Log.d("onMenuSelected", "Menu Attendance");
                break;
            case R.id.action_menu_timesheet:
                // Not ready to accessing this
                if (!mSPAttendance.isCheckIn()) {
                    // When isCheckIn() is false the timesheet screen is not opened; the dialog's
                    // one button sends the driver to the attendance screen to check in, and
                    // dismissing the dialog leaves the dashboard as it was. When it is true,
                    // TimeSheetDetailActivity opens directly.
                    new MaterialDialog.Builder(this)
                            .title("TIDAK BISA MENGAKSES")
                            .content("Silahkan Check in untuk mengakses MENU TIMESHEET.")
                            .positiveText(R.string.action_checkin)
                            .positiveColorRes(R.color.colorRed)
                            .titleGravity(GravityEnum.CENTER)
                            .contentGravity(GravityEnum.CENTER)
                            .titleColorRes(R.color.colorRed)
                            .contentColorRes(R.color.colorPrimary)
                            .backgroundColorRes(R.color.colorWhite)
                            .dividerColorRes(R.color.colorAccent)
                            .positiveColor(Color.parseColor("#dd4e40"))
                            .onPositive((dialog, action) -> {
                                startActivity(new Intent(this, DriverAttendanceActivity.class));
                            })
                            .theme(Theme.LIGHT)
                            .show();
                } else {
                    startActivity(new Intent(this, TimeSheetDetailActivity.class));
                }
                // Logged on both paths, whether the timesheet opened or the check-in dialog was
                // shown.
                Log.d("onMenuSelected", "Menu Timesheet");
                break;
            case R.id.action_menu_history:
                startActivity(new Intent(this, HistoryListActivity.class));
                Log.d("onMenuSelected", "Menu History");
                break;
        }
    }


    @OnClick(R.id.action_sign_out)
    void onActionSignOut() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getResources().getString(R.string.permission_to_logout));
        dialog.setPositiveButton(getResources().getString(R.string.action_logout), (dialogInterface, i) -> {
            // The user-name topic is read from mSPUser before clearSessionLogin runs; "driver" is
            // the role topic for this dashboard, while "news" is dropped by both dashboards.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(mSPUser.getKeyUserName());
            FirebaseMessaging.getInstance().unsubscribeFromTopic("news");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("driver");
            mSPUser.clearSessionLogin();
            // Besides the login session, the driver has timesheet, attendance and draft-attendance
            // stores plus scheduled network work and the eight-hour alert. Each is cleared or cancelled
            // before returning to login.
            mSPTimeSheet.clearSession();
            mSPAttendance.clearSession();
            // Fresh receiver instances are created only to reach cancelScheduling. They are given
            // the application context rather than this activity, which is finished a few lines
            // later.
            new NetworkStateReceiver().cancelScheduling(getApplicationContext());
            new AttendanceReceiver().cancelScheduling(getApplicationContext());
            new SPDraftAttendance(getApplicationContext()).clearSession();

            // finish() takes the dashboard off the back stack, so Back from the login screen does
            // not return to a signed-out dashboard.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        dialog.setNegativeButton(getResources().getString(R.string.action_cancel), (dialogInterface, i) -> dialogInterface.dismiss());
        dialog.show();
    }

    /**
     * ButterKnife passes in the clicked dropdown button, and the popup is anchored to it so the
     * menu appears beside that button.
     */
    @OnClick(R.id.action_menu_dropdown)
    void onActionChangePassword(View view) {
        //creating a popup menu
        PopupMenu popup = new PopupMenu(DriverMainActivity.this, view);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.dashboard_menu, popup.getMenu());
        //adding click listener
        popup.setOnMenuItemClickListener(item -> {
            // Reset password opens its own screen, and about-app shows a dialog holding the
            // app_version string. Any other item id does nothing, but the listener still returns
            // true, marking the click as consumed.
            switch (item.getItemId()) {
                case R.id.menu_item_reset_password:
                    startActivity(new Intent(this, ResetPasswordActivity.class));
                    break;
                case R.id.menu_item_about_app:
                    new MaterialDialog.Builder(this)
                            .title("Fleet App Version")
                            .content(getString(R.string.app_version))
                            .positiveText("OK")
                            .negativeColorRes(R.color.colorRed)
                            .titleGravity(GravityEnum.CENTER)
                            .contentGravity(GravityEnum.CENTER)
                            .titleColorRes(R.color.colorRed)
                            .contentColorRes(R.color.colorWhite)
                            .backgroundColorRes(R.color.colorPrimary)
                            .dividerColorRes(R.color.colorAccent)
                            .negativeColor(Color.parseColor("#dd4e40"))
                            .onNegative((dialog, action) -> {
                                dialog.dismiss();
                            })
                            .theme(Theme.LIGHT)
                            .show();
                    break;
            }
            return true;
        });
        //displaying the popup
        popup.show();
    }
}
