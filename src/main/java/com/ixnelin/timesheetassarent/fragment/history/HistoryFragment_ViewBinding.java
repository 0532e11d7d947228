/*
 * Fills a HistoryFragment's view fields from its layout and clears them on unbind. The fields are
 * the history list, the empty-state image, text and button, the swipe-to-refresh container and the
 * loading bar. Each lookup fails at once if its id is missing or the view has another type. unbind
 * nulls every field and drops the fragment, so a second call throws.
 */
package com.ixnelin.timesheetassarent.fragment.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The cast is checked against RecyclerView, so the view with this id must be a RecyclerView or
    // a subclass of it.
    target.lvContentHistory = Utils.findRequiredViewAsType(source, R.id.lv_content_history, "field 'lvContentHistory'", RecyclerView.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.imgContent, "field 'imgContent'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    target.actionBtnNoData = Utils.findRequiredViewAsType(source, R.id.action_btn_no_data, "field 'actionBtnNoData'", Button.class);
    // The refresh container is looked up like the other views and must be a SwipeRefreshLayout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvContentHistory = null;
    target.imgContent = null;
    target.txtNoData = null;
    target.actionBtnNoData = null;
    target.swipeRefreshLayout = null;
    target.pbLoad = null;

    this.target = null;
  }
}
