/*
 * Binds the views of HistoryListActivity and routes the home and filter buttons to onHomeSelected
 * and onActionFilter through debouncing click listeners. For each of those two buttons it does one
 * required lookup, casts the result into the target's field and keeps the raw view privately, so
 * unbind can remove its listener later. The title, toolbar and main container are bound as fields
 * only. unbind works once: it nulls the target first, so a second call throws, then clears each
 * field and detaches both listeners.
 */
package com.ixnelin.timesheetassarent.activity.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

public class HistoryListActivity_ViewBinding<T extends HistoryListActivity> implements Unbinder {
  protected T target;

  private View actionHomeView;
  private View actionToolbarMenuFilterHistoryView;

  @UiThread
  public HistoryListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error raised for a missing id
    // points to both uses of that view.
    view = Utils.findRequiredView(source, R.id.action_home, "field 'actionHome' and method 'onHomeSelected'");
    target.actionHome = Utils.castView(view, R.id.action_home, "field 'actionHome'", ImageButton.class);
    actionHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_toolbar_menu_filter_history, "field 'actionToolbarMenuFilterHistory' and method 'onActionFilter'");
    target.actionToolbarMenuFilterHistory = Utils.castView(view, R.id.action_toolbar_menu_filter_history, "field 'actionToolbarMenuFilterHistory'", ImageButton.class);
    actionToolbarMenuFilterHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionFilter();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionHome = null;
    target.actionToolbarMenuFilterHistory = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.mainContainer = null;

    // Listeners are removed through the privately kept views, because the target's fields were
    // already nulled above.
    actionHomeView.setOnClickListener(null);
    actionHomeView = null;
    actionToolbarMenuFilterHistoryView.setOnClickListener(null);
    actionToolbarMenuFilterHistoryView = null;
  }
}
