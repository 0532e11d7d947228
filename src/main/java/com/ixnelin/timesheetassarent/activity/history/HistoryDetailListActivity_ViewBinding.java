/*
 * Connects a HistoryDetailListActivity to its views. The constructor looks up every required view
 * in source, casts each into the matching field of the target, and hooks the home button to
 * onHomeSelected; unbind later nulls those fields and detaches the listener. Binding must happen
 * on the UI thread. Each instance can be unbound once, because unbind clears target and a second
 * call throws.
 */
package com.ixnelin.timesheetassarent.activity.history;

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

public class HistoryDetailListActivity_ViewBinding<T extends HistoryDetailListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.actionHome so unbind can still remove the listener after that field has
   * been nulled.
   */
  private View actionHomeView;

  @UiThread
  public HistoryDetailListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is absent from source, so
    // a layout without action_home fails here.
    view = Utils.findRequiredView(source, R.id.action_home, "field 'actionHome' and method 'onHomeSelected'");
    target.actionHome = Utils.castView(view, R.id.action_home, "field 'actionHome'", ImageButton.class);
    actionHomeView = view;
    // The debouncing listener drops a further click that arrives before the main thread has
    // handled the first one, so a double tap calls onHomeSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeSelected();
      }
    });
    target.actionMenuNotification = Utils.findRequiredViewAsType(source, R.id.action_menu_notification, "field 'actionMenuNotification'", ImageButton.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.imgContent, "field 'imgContent'", ImageView.class);
    target.actionBtnNoData = Utils.findRequiredViewAsType(source, R.id.action_btn_no_data, "field 'actionBtnNoData'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above throws on any later call.
    this.target = null;

    target.actionHome = null;
    target.actionMenuNotification = null;
    target.headerTitle = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.pbLoad = null;
    target.lvContent = null;
    target.swipeRefreshLayout = null;
    target.txtNoData = null;
    target.imgContent = null;
    target.actionBtnNoData = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // target activity.
    actionHomeView.setOnClickListener(null);
    actionHomeView = null;
  }
}
