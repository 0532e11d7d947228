/*
 * Customer dashboard: it inflates the customer layout, binds its views with ButterKnife, and
 * routes the approval and inbox tiles to their list screens. The sign-out button asks for
 * confirmation, then drops this device's push subscriptions, clears the stored login session and
 * returns to the login screen. The base activity's user store (mSPUser) is shared state that
 * sign-out both reads and clears.
 */
package com.ixnelin.timesheetassarent.activity.dashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.activity.aproval.costumer.ApprovalCostumerMultiSelectListActivity;
import com.ixnelin.timesheetassarent.activity.inbox.costumer.InboxCostumerActivity;

public class CostumerMainActivity extends BaseActivity {
    static final String TAG = DriverMainActivity.class.getCanonicalName();

    @BindView(R.id.action_sign_out) ImageButton actionSignOut;
    @BindView(R.id.action_menu_dropdown) ImageButton actionChangePassword;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) RelativeLayout toolbar;
    @BindView(R.id.icon_approval) ImageView iconApproval;
    @BindView(R.id.action_menu_approval) RelativeLayout actionMenuApproval;
    @BindView(R.id.icon_time_sheet) ImageView iconTimeSheet;
    @BindView(R.id.action_menu_inbox) RelativeLayout actionMenuInbox;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the activity's content; calling bind first would fail on the first required
        // view it cannot find.
        setContentView(R.layout.activity_dashboard_costumer);
        ButterKnife.bind(this);


        toolbarTitle.setText(getResources().getString(R.string.title_dasboard).toUpperCase());
        // The dropdown button has no click handler in this class, so it is hidden rather than left
        // showing with nothing behind it.
        actionChangePassword.setVisibility(View.GONE);
    }

    @OnClick({R.id.action_menu_approval,R.id.action_menu_inbox})
    void onSelectedMenu(View view) {
        // Both tiles share this handler; the clicked view's id picks the destination, and any
        // other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.action_menu_approval:
                startActivity(new Intent(this, ApprovalCostumerMultiSelectListActivity.class));
                Log.e(TAG,"Menu Approval");
                break;
            case R.id.action_menu_inbox:
                startActivity(new Intent(this, InboxCostumerActivity.class));
                Log.e(TAG,"Menu Message");
                break;
        }
    }


    @OnClick(R.id.action_sign_out)
    void onActionSignOut() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getResources().getString(R.string.permission_to_logout_en));
        // The user-name topic is unsubscribed before clearSessionLogin runs, while the stored name
        // can still be read; "customer" takes the place of the "driver" topic dropped by the
        // driver dashboard. finish() removes this dashboard so Back from login does not return to
        // it.
        dialog.setPositiveButton("Logout", (dialogInterface, i) -> {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(mSPUser.getKeyUserName());
            FirebaseMessaging.getInstance().unsubscribeFromTopic("news");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("customer");
            mSPUser.clearSessionLogin();

            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        dialog.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss());
        dialog.show();
    }
}
