package com.ixnelin.timesheetassarent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

/**
 * Binds the three views of an ApprovalHolder and releases them on unbind.
 */
public class ApprovalAdapter$ApprovalHolder_ViewBinding<T extends ApprovalAdapter.ApprovalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ApprovalAdapter$ApprovalHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.checkIn = Utils.findRequiredViewAsType(source, R.id.check_in, "field 'checkIn'", TextView.class);
    target.checkOut = Utils.findRequiredViewAsType(source, R.id.check_out, "field 'checkOut'", TextView.class);
    target.checkApproval = Utils.findRequiredViewAsType(source, R.id.check_approval, "field 'checkApproval'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkIn = null;
    target.checkOut = null;
    target.checkApproval = null;

    this.target = null;
  }
}
