/*
 * Binds ApprovalListActivity's view fields to views found under the given source view. It also
 * routes clicks on the home and approve toolbar buttons to onHomeSelected and onActionApprove. The
 * constructor must run after the layout is set, since every lookup is required. unbind reverses
 * all of it, clearing the fields and listeners so the bound views no longer reach the activity.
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

public class ApprovalListActivity_ViewBinding<T extends ApprovalListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View actionHomeView;

  private View actionToolbarMenuApproveView;

  @UiThread
  public ApprovalListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks the id. The description string names the
    // field and method that needed it, for the error message.
    view = Utils.findRequiredView(source, R.id.action_home, "field 'actionHome' and method 'onHomeSelected'");
    target.actionHome = Utils.castView(view, R.id.action_home, "field 'actionHome'", ImageButton.class);
    actionHomeView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one quick double tap does not open
    // two PIN dialogs.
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
    // findRequiredViewAsType looks up and casts in one step, and fails if the view is missing or
    // of another type.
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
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

    // The listeners hold the target, so they are cleared before both references are dropped.
    actionHomeView.setOnClickListener(null);
    actionHomeView = null;
    actionToolbarMenuApproveView.setOnClickListener(null);
    actionToolbarMenuApproveView = null;

    this.target = null;
  }
}
