/*
 * Adds click handling for TimeSheetDetailActivity on top of the base detail binding. The
 * superclass constructor binds the shared fields first. This constructor then attaches debounced
 * listeners to the home, start, stop and delete views, which call onHomeSelected, onStartJourney,
 * onFinishJourney and onDeleteJourney. It assigns no fields on the target. The four clickable
 * views are kept here so unbind can detach their listeners after the superclass has released its
 * own bindings.
 */
package com.ixnelin.timesheetassarent.activity.timesheet;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

public class TimeSheetDetailActivity_ViewBinding<T extends TimeSheetDetailActivity> extends BaseDetailTimesheet_ViewBinding<T> {

    private View actionHomeView;
    private View actionStartView;
    private View actionStopView;
    private View actionDeleteView;

    @UiThread
    public TimeSheetDetailActivity_ViewBinding(final T target, View source) {
        // The base bindings must be in place before any listener here can fire and reach fields
        // that the superclass sets.
        super(target, source);

        View view;
        // The description names only the method because this id fills no field in this class; it
        // is kept just to attach the click handler.
        view = Utils.findRequiredView(source, R.id.action_home, "method 'onHomeSelected'");
        actionHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_start, "method 'onStartJourney'");
        actionStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartJourney();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_stop, "method 'onFinishJourney'");
        actionStopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinishJourney();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_delete, "method 'onDeleteJourney'");
        actionDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteJourney();
            }
        });
    }

    @Override
    public void unbind() {
        // The base bindings are released first; only then are the four listeners owned by this
        // class removed and their views dropped.
        super.unbind();

        actionHomeView.setOnClickListener(null);
        actionHomeView = null;
        actionStartView.setOnClickListener(null);
        actionStartView = null;
        actionStopView.setOnClickListener(null);
        actionStopView = null;
        actionDeleteView.setOnClickListener(null);
        actionDeleteView = null;
    }
}
