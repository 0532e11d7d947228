/*
 * Connects the activity's view fields to the views in its layout and routes the home and approve
 * buttons to onHomeSelected and onActionApprove. The constructor looks up every view by id and
 * casts it. It keeps the two clickable views so that unbind can detach their listeners. unbind
 * then clears the activity's fields and the target, and a second call throws.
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

public class ApprovalDetailListActivity_ViewBinding<T extends ApprovalDetailListActivity > implements Unbinder {
  protected T target;

  private View actionHomeView;
  private View actionToolbarMenuApproveView;

  @UiThread
  public ApprovalDetailListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // renamed or removed view breaks binding during onCreate rather than later.
    View view = Utils.findRequiredView(source, R.id.action_home, "field 'actionHome' and method 'onHomeSelected'");
    target.actionHome = Utils.castView(view, R.id.action_home, "field 'actionHome'", ImageButton.class);
    actionHomeView = view;
    // The debouncing listener drops further clicks on debounced views until the main thread has
    // run a posted re-enable, so a quick double tap does not finish the activity or open the
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_toolbar_menu_approve, "field 'actionToolbarMenuApprove' and method 'onActionApprove'");
    target.actionToolbarMenuApprove = Utils.castView(view, R.id.action_toolbar_menu_approve, "field 'actionToolbarMenuApprove'", ImageButton.class);
    actionToolbarMenuApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionApprove();
      }
    });
    // The remaining views have no listeners and are only looked up and cast to their declared
    // types.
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
    // Clearing the fields releases the views once the layout is no longer used. A second unbind
    // throws because target is null after the first call.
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

    // Removing the listeners from the two kept views stops them from calling into the activity.
    actionHomeView.setOnClickListener(null);
    actionHomeView = null;
    actionToolbarMenuApproveView.setOnClickListener(null);
    actionToolbarMenuApproveView = null;

    this.target = null;
  }
}
