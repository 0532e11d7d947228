/*
 * Extends the detail binding by finding the home button again and routing its clicks, through a
 * debouncing listener, to the activity's onHomeSelected. The parent constructor binds the form
 * fields first; unbind clears those fields, then detaches the listener from the kept view.
 */
package com.ixnelin.timesheetassarent.activity.history;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

public class HistoryDetailActivity_ViewBinding<T extends HistoryDetailActivity> extends BaseDetailHistory_ViewBinding<T> {
  private View actionHomeView;

  @UiThread
  public HistoryDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.action_home, "method 'onHomeSelected'");
    actionHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeSelected();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    actionHomeView.setOnClickListener(null);
    actionHomeView = null;
  }
}
