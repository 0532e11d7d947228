/*
 * Fills a HistoryHolder's check-in text, check-out text and row container from the row view, and
 * clears them on unbind. A lookup fails at once if its id is missing or its view has another type.
 * unbind may run only once, because a second call finds target null and throws.
 */
package com.ixnelin.timesheetassarent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

public class HistoryAdapter$HistoryHolder_ViewBinding<T extends HistoryAdapter.HistoryHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryAdapter$HistoryHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.checkInHistory = Utils.findRequiredViewAsType(source, R.id.check_in_history, "field 'checkInHistory'", TextView.class);
    target.checkOutHistory = Utils.findRequiredViewAsType(source, R.id.check_out_history, "field 'checkOutHistory'", TextView.class);
    // listItem is the row container that HistoryAdapter gives the tap listener.
    target.listItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkInHistory = null;
    target.checkOutHistory = null;
    target.listItem = null;

    this.target = null;
  }
}
