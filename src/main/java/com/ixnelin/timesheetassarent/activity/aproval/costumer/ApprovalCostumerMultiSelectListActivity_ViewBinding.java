/*
 * Connects an activity's fields to views found under a given root view, and wires the home and
 * approve buttons to onHomeSelected and onActionApprove. Every lookup is required and fails if its
 * id is absent, so this must run after the layout has been set. unbind reverses the work: it nulls
 * each bound field, removes both click listeners and drops the target, so a second call throws.
 */
package com.ixnelin.timesheetassarent.activity.aproval.costumer;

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

public class ApprovalCostumerMultiSelectListActivity_ViewBinding<T extends ApprovalCostumerMultiSelectListActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131493157;

  private View view2131493158;

  @UiThread
  public ApprovalCostumerMultiSelectListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view gives a readable
    // error; castView then checks that the view really is an ImageButton.
    view = Utils.findRequiredView(source, R.id.action_home, "field 'actionHome' and method 'onHomeSelected'");
    target.actionHome = Utils.castView(view, R.id.action_home, "field 'actionHome'", ImageButton.class);
    view2131493157 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onHomeSelected only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_toolbar_menu_approve, "field 'actionToolbarMenuApprove' and method 'onActionApprove'");
    target.actionToolbarMenuApprove = Utils.castView(view, R.id.action_toolbar_menu_approve, "field 'actionToolbarMenuApprove'", ImageButton.class);
    view2131493158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionApprove();
      }
    });
    // The remaining views get fields but no listeners; each lookup also checks the view's class.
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

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    view2131493157.setOnClickListener(null);
    view2131493157 = null;
    view2131493158.setOnClickListener(null);
    view2131493158 = null;

    this.target = null;
  }
}
