package com.ixnelin.timesheetassarent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

/**
 * Binds the four views of a TimeSheetHolder and releases them on unbind.
 */
public class TimeSheetAdapter$TimeSheetHolder_ViewBinding<T extends TimeSheetAdapter.TimeSheetHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TimeSheetAdapter$TimeSheetHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.fromDestination = Utils.findRequiredViewAsType(source, R.id.fromDestination, "field 'fromDestination'", TextView.class);
    target.startTimeJourney = Utils.findRequiredViewAsType(source, R.id.start_time_journey, "field 'startTimeJourney'", TextView.class);
    target.finishTimeJourney = Utils.findRequiredViewAsType(source, R.id.finish_time_journey, "field 'finishTimeJourney'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fromDestination = null;
    target.startTimeJourney = null;
    target.finishTimeJourney = null;
    target.status = null;

    this.target = null;
  }
}
