/*
 * Fills a MainHistoryFragment's tab strip and pager fields from its layout and clears them on
 * unbind. A missing id or a wrong view type fails at lookup time. After unbind both fields are
 * null, and a second call throws.
 */
package com.ixnelin.timesheetassarent.fragment.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

public class MainHistoryFragment_ViewBinding<T extends MainHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // The view with this id must be a ViewPager or a subclass, or the lookup throws.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.viewpager = null;

    this.target = null;
  }
}
