/*
 * Fills an InboxHolder's title text, date text and row container from the row view, and clears
 * them on unbind. A lookup fails at once if its id is missing or its view has another type. unbind
 * may run only once, because a second call finds target null and throws.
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

/**
 * Binds the three views of a InboxAdapter row holder and releases them on unbind.
 */
public class InboxAdapter$InboxHolder_ViewBinding<T extends InboxAdapter.InboxHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InboxAdapter$InboxHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // listItem is the row container that InboxAdapter gives the tap listener.
    target.listItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.date = null;
    target.listItem = null;

    this.target = null;
  }
}
