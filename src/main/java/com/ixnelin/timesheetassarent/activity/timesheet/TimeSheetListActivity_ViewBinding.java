/*
 * Connects a TimeSheetListActivity to its layout. The constructor stores each required view, cast
 * to the declared type, in the target's fields, and attaches debounced click listeners that call
 * onHomeSelected and onAddTimesheedSelected. The binding keeps the target and the two clickable
 * views so that unbind can null every field, detach both listeners and drop the target. Bind on
 * the UI thread after the layout is set, and call unbind at most once.
 */
package com.ixnelin.timesheetassarent.activity.timesheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

public class TimeSheetListActivity_ViewBinding<T extends TimeSheetListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept outside the target so unbind can still remove the listeners after it has nulled the
     * target's fields.
     */
    private View actionHomeView;
    private View actionDeleteView;

    @UiThread
    public TimeSheetListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The home view both fills actionHome and receives the click, so it is looked up once and
        // then cast to ImageButton.
        view = Utils.findRequiredView(source, R.id.action_home, "field 'actionHome' and method 'onHomeSelected'");
        target.actionHome = Utils.castView(view, R.id.action_home, "field 'actionHome'", ImageButton.class);
        actionHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeSelected();
            }
        });
        // The view with the action_delete id fills the field actionAdd, and its click calls
        // onAddTimesheedSelected, which opens the create screen.
        view = Utils.findRequiredView(source, R.id.action_delete, "field 'actionAdd' and method 'onAddTimesheedSelected'");
        target.actionAdd = Utils.castView(view, R.id.action_delete, "field 'actionAdd'", ImageButton.class);
        actionDeleteView = view;
        // Debouncing keeps a quick double tap from starting two create activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddTimesheedSelected();
            }
        });
        // The remaining views only fill fields; each lookup fails at bind time if the id is
        // missing or the widget type differs.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.lvContentTimesheet = Utils.findRequiredViewAsType(source, R.id.lv_content_timesheet, "field 'lvContentTimesheet'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
        target.imgContent = Utils.findRequiredViewAsType(source, R.id.imgContent, "field 'imgContent'", ImageView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
        target.actionBtnNoData = Utils.findRequiredViewAsType(source, R.id.action_btn_no_data, "field 'actionBtnNoData'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field releases the activity's references to its views.
        target.actionHome = null;
        target.actionAdd = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.lvContentTimesheet = null;
        target.swipeRefreshLayout = null;
        target.pbLoad = null;
        target.imgContent = null;
        target.txtNoData = null;
        target.actionBtnNoData = null;

        // Listeners are removed through the saved view references, since the target fields were
        // cleared above.
        actionHomeView.setOnClickListener(null);
        actionHomeView = null;
        actionDeleteView.setOnClickListener(null);
        actionDeleteView = null;

        // Clearing the target last arms the guard at the top against any later unbind call.
        this.target = null;
    }
}
