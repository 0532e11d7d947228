/*
 * Binds the views of a DriverMainActivity layout into the activity's fields and wires its
 * clickable views to the activity's handler methods, then undoes all of it on request. The
 * constructor looks up each required view by id inside the source view and casts it into the
 * matching target field. Each view that gets a click handler is also kept in a private field, so
 * unbind can detach its listener later. Call the constructor once per target, and call unbind at
 * most once after it, because a second unbind throws.
 */
package com.ixnelin.timesheetassarent.activity.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

/**
 * The type parameter lets this binding serve DriverMainActivity or any subclass of it, so the
 * target's fields and handler methods are reached without casts.
 */
public class DriverMainActivity_ViewBinding<T extends DriverMainActivity> implements Unbinder {
    /**
     * Holds the activity until unbind runs, and is set to null then; unbind treats a null here as
     * "already unbound".
     */
    protected T target;

    /**
     * These seven fields keep only the views that get click listeners, so unbind can remove them.
     * toolbarTitle, toolbar and iconTimeSheet have no listener and are not kept here.
     */
    private View view2131493161;
    private View view2131493060;
    private View view2131493056;
    private View view2131493061;
    private View view2131493062;
    private View view2131493058;
    private View view2131493162;

    @UiThread
    public DriverMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source, and the description string
        // names both the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.action_sign_out, "field 'actionSignOut' and method 'onActionSignOut'");
        target.actionSignOut = Utils.castView(view, R.id.action_sign_out, "field 'actionSignOut'", ImageButton.class);
        view2131493161 = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap on
        // sign out reaches onActionSignOut only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionSignOut();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        // The five menu entries all call onSelectedMenu with the clicked view, so that one method
        // tells them apart, presumably by the view's id.
        view = Utils.findRequiredView(source, R.id.action_menu_attendance, "field 'actionMenuAttendance' and method 'onSelectedMenu'");
        target.actionMenuAttendance = Utils.castView(view, R.id.action_menu_attendance, "field 'actionMenuAttendance'", RelativeLayout.class);
        view2131493060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectedMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_menu_approval, "field 'actionMenuApproval' and method 'onSelectedMenu'");
        target.actionMenuApproval = Utils.castView(view, R.id.action_menu_approval, "field 'actionMenuApproval'", RelativeLayout.class);
        view2131493056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectedMenu(p0);
            }
        });
        target.iconTimeSheet = Utils.findRequiredViewAsType(source, R.id.icon_time_sheet, "field 'iconTimeSheet'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.action_menu_timesheet, "field 'actionMenuTimesheet' and method 'onSelectedMenu'");
        target.actionMenuTimesheet = Utils.castView(view, R.id.action_menu_timesheet, "field 'actionMenuTimesheet'", RelativeLayout.class);
        view2131493061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectedMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_menu_history, "field 'actionMenuHistory' and method 'onSelectedMenu'");
        target.actionMenuHistory = Utils.castView(view, R.id.action_menu_history, "field 'actionMenuHistory'", RelativeLayout.class);
        view2131493062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectedMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_menu_inbox, "field 'actionMenuInbox' and method 'onSelectedMenu'");
        target.actionMenuInbox = Utils.castView(view, R.id.action_menu_inbox, "field 'actionMenuInbox'", RelativeLayout.class);
        view2131493058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectedMenu(p0);
            }
        });
        // The dropdown has no field on the target and is bound only for its click, so unbind
        // clears its listener but sets no target field to null.
        view = Utils.findRequiredView(source, R.id.action_menu_dropdown, "method 'onActionChangePassword'");
        view2131493162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionChangePassword(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of calling
        // setOnClickListener on null view fields.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.actionSignOut = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.actionMenuAttendance = null;
        target.actionMenuApproval = null;
        target.iconTimeSheet = null;
        target.actionMenuTimesheet = null;
        target.actionMenuHistory = null;
        target.actionMenuInbox = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding
        // the activity after unbind.
        view2131493161.setOnClickListener(null);
        view2131493161 = null;
        view2131493060.setOnClickListener(null);
        view2131493060 = null;
        view2131493056.setOnClickListener(null);
        view2131493056 = null;
        view2131493061.setOnClickListener(null);
        view2131493061 = null;
        view2131493062.setOnClickListener(null);
        view2131493062 = null;
        view2131493058.setOnClickListener(null);
        view2131493058 = null;
        view2131493162.setOnClickListener(null);
        view2131493162 = null;

        this.target = null;
    }
}
