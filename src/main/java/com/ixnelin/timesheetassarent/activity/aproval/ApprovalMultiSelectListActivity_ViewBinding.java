/*
 * Connects ApprovalMultiSelectListActivity to its inflated layout: the constructor looks up each
 * required view by id, stores it in the activity's fields and wires the two toolbar buttons to
 * onHomeSelected and onActionApprove. unbind reverses all of this, nulling the fields and
 * detaching the listeners. A binding can be released once; a second unbind throws.
 */
package com.ixnelin.timesheetassarent.activity.aproval;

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

public class ApprovalMultiSelectListActivity_ViewBinding<T extends ApprovalMultiSelectListActivity> implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View actionHomeView;
  private View actionToolbarMenuApproveView;

  @UiThread
  public ApprovalMultiSelectListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.action_home, "field 'actionHome' and method 'onHomeSelected'");
    target.actionHome = Utils.castView(view, R.id.action_home, "field 'actionHome'", ImageButton.class);
    actionHomeView = view;
    // DebouncingOnClickListener drops a click that comes too soon after one already handled, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_toolbar_menu_approve, "field 'actionToolbarMenuApprove' and method 'onActionApprove'");
    target.actionToolbarMenuApprove = Utils.castView(view, R.id.action_toolbar_menu_approve, "field 'actionToolbarMenuApprove'", ImageButton.class);
    actionToolbarMenuApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionApprove();
      }
    });
    // The remaining views have no handlers; each is found and cast to its field's type, and a view
    // of another type makes the cast fail with an error naming the field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", RecyclerView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionHome = null;
    target.actionToolbarMenuApprove = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.headerTitle = null;
    target.lvContent = null;
    target.swipeRefreshLayout = null;
    target.pbLoad = null;
    target.imgContent = null;
    target.txtNoData = null;
    target.actionBtnNoData = null;

    // Removing the listeners matters because each anonymous handler holds target, so the views
    // would otherwise keep the activity reachable.
    actionHomeView.setOnClickListener(null);
    actionHomeView = null;
    actionToolbarMenuApproveView.setOnClickListener(null);
    actionToolbarMenuApproveView = null;

    this.target = null;
  }
}
