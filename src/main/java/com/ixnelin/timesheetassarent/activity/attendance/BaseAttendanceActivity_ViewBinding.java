/*
 * Attaches the attendance screen's views from an inflated view hierarchy to the fields of a
 * BaseAttendanceActivity subclass, and later detaches them. The constructor looks up each view by
 * resource id and stores it in the matching activity field. unbind nulls the same fields and drops
 * the target, so it must come after construction and may run only once.
 */
package com.ixnelin.timesheetassarent.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

/**
 * The type parameter lets the same binding serve any subclass of BaseAttendanceActivity, and
 * subclass bindings can extend this class.
 */
public class BaseAttendanceActivity_ViewBinding<T extends BaseAttendanceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public BaseAttendanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from source or the view is not of the given class.
    target.actionHome = Utils.findRequiredViewAsType(source, R.id.action_home, "field 'actionHome'", ImageButton.class);
    target.actionMenuNotification = Utils.findRequiredViewAsType(source, R.id.action_menu_notification, "field 'actionMenuNotification'", ImageButton.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'currentTime'", TextView.class);
    target.photoImage = Utils.findRequiredViewAsType(source, R.id.photo_image, "field 'photoImage'", ImageView.class);
    target.locationAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'locationAddress'", TextView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
    target.actionCheckIn = Utils.findRequiredViewAsType(source, R.id.action_check_in, "field 'actionCheckIn'", Button.class);
    target.actionCheckOut = Utils.findRequiredViewAsType(source, R.id.action_check_out, "field 'actionCheckOut'", Button.class);
    target.pbProgressAttendance = Utils.findRequiredViewAsType(source, R.id.pbProgressAttendance, "field 'pbProgressAttendance'", ProgressBar.class);
    target.layoutProgressAttendance = Utils.findRequiredViewAsType(source, R.id.layoutProgressAttendance, "field 'layoutProgressAttendance'", LinearLayout.class);
  }

  /**
   * Overrides in subclass bindings must call this method so these fields are also cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionHome = null;
    target.actionMenuNotification = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.currentTime = null;
    target.photoImage = null;
    target.locationAddress = null;
    target.pbLoad = null;
    target.progressText = null;
    target.actionCheckIn = null;
    target.actionCheckOut = null;
    target.pbProgressAttendance = null;
    target.layoutProgressAttendance = null;

    // Cleared last, so any later unbind call hits the check above.
    this.target = null;
  }
}
