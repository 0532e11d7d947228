/*
 * Connects the driver attendance screen's home, photo, check-in and check-out controls to handlers
 * on the target activity, after the parent binding has bound the same target and source. Each
 * control is looked up as a required view and given a debouncing click listener that calls one
 * no-argument target method. The view is kept in a field only so that unbind can detach its
 * listener later.
 */
package com.ixnelin.timesheetassarent.activity.attendance;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

public class DriverAttendanceActivity_ViewBinding<T extends DriverAttendanceActivity> extends BaseAttendanceActivity_ViewBinding<T> {

    @UiThread
    public DriverAttendanceActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredView throws if the id is absent from the source hierarchy and names the
        // handler in its message, so a layout missing any of these four ids fails at bind time
        // rather than on click.
        View view;
        view = Utils.findRequiredView(source, R.id.action_home, "method 'onHomeSelected'");
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHomeSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_image, "method 'onTakePhotoListener'");
        photoImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTakePhotoListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_check_in, "method 'onCheckInSelected'");
        checkInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCheckInSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_check_out, "method 'onCheckOutSelected'");
        checkOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCheckOutSelected();
            }
        });
    }

    private View photoImageView;
    private View checkInView;
    private View checkOutView;
    private View homeView;
    /**
     * The parent's unbind runs first; each listener is then detached before its field is nulled,
     * so the views no longer hold a callback into the target activity.
     */
    @Override
    public void unbind() {
        super.unbind();
        homeView.setOnClickListener(null);
        homeView = null;
        photoImageView.setOnClickListener(null);
        photoImageView = null;
        checkInView.setOnClickListener(null);
        checkInView = null;
        checkOutView.setOnClickListener(null);
        checkOutView = null;
    }
}
