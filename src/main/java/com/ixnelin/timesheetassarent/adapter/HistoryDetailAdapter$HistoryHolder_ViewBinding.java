/*
 * Connects the TextView and LinearLayout fields of a HistoryDetailAdapter.HistoryHolder to the
 * child views of one list row, and later detaches them. The constructor looks up each view by
 * resource id inside the given source view and assigns it to the holder. unbind nulls those same
 * fields and drops the target, so each binding can be undone only once.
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

public class HistoryDetailAdapter$HistoryHolder_ViewBinding<T extends HistoryDetailAdapter.HistoryHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryDetailAdapter$HistoryHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is absent from source or
    // the view has another type; the quoted field name labels that error.
    target.fromDestination = Utils.findRequiredViewAsType(source, R.id.fromDestination, "field 'fromDestination'", TextView.class);
    target.startTimeJourney = Utils.findRequiredViewAsType(source, R.id.start_time_journey, "field 'startTimeJourney'", TextView.class);
    target.finishTimeJourney = Utils.findRequiredViewAsType(source, R.id.finish_time_journey, "field 'finishTimeJourney'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.listItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fromDestination = null;
    target.startTimeJourney = null;
    target.finishTimeJourney = null;
    target.status = null;
    target.listItem = null;

    this.target = null;
  }
}
