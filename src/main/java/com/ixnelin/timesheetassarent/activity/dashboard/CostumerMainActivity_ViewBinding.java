/*
 * Binds the customer dashboard's views to the activity's fields and connects its three clickable
 * views to the activity's handlers. The constructor finds each view by id, casts it to the field's
 * declared type and stores it on the target. The sign-out button and the two menu tiles also get a
 * debouncing click listener, and their views are kept here so the listeners can be removed. unbind
 * reverses all of this and can run once only, since it empties target and then refuses a second
 * call.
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

public class CostumerMainActivity_ViewBinding<T extends CostumerMainActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  protected T target;

  private View actionSignOutView;

  private View approvalMenuView;

  private View inboxMenuView;

  @UiThread
  public CostumerMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click source, the view is fetched once and then cast
    // separately, so a wrong widget type in the layout fails with the field's name in the message.
    view = Utils.findRequiredView(source, R.id.action_sign_out, "field 'actionSignOut' and method 'onActionSignOut'");
    target.actionSignOut = Utils.castView(view, R.id.action_sign_out, "field 'actionSignOut'", ImageButton.class);
    actionSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionSignOut();
      }
    });
    target.actionChangePassword = Utils.findRequiredViewAsType(source, R.id.action_menu_dropdown, "field 'actionChangePassword'", ImageButton.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.iconApproval = Utils.findRequiredViewAsType(source, R.id.icon_approval, "field 'iconApproval'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action_menu_approval, "field 'actionMenuApproval' and method 'onSelectedMenu'");
    target.actionMenuApproval = Utils.castView(view, R.id.action_menu_approval, "field 'actionMenuApproval'", RelativeLayout.class);
    approvalMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onSelectedMenu can switch on its id; the inbox
        // listener does the same, letting one handler serve both tiles.
        target.onSelectedMenu(p0);
      }
    });
    target.iconTimeSheet = Utils.findRequiredViewAsType(source, R.id.icon_time_sheet, "field 'iconTimeSheet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action_menu_inbox, "field 'actionMenuInbox' and method 'onSelectedMenu'");
    target.actionMenuInbox = Utils.castView(view, R.id.action_menu_inbox, "field 'actionMenuInbox'", RelativeLayout.class);
    inboxMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectedMenu(p0);
      }
    });
  }

  /**
   * Overriding subclasses are expected to call this method so the fields and listeners bound here
   * are released too.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionSignOut = null;
    target.actionChangePassword = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.iconApproval = null;
    target.actionMenuApproval = null;
    target.iconTimeSheet = null;
    target.actionMenuInbox = null;

    actionSignOutView.setOnClickListener(null);
    actionSignOutView = null;
    approvalMenuView.setOnClickListener(null);
    approvalMenuView = null;
    inboxMenuView.setOnClickListener(null);
    inboxMenuView = null;

    this.target = null;
  }
}
