/*
 * Connects a ResetPasswordActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches click listeners that call onHomeSelected
 * and onActionResetPassword. unbind reverses this by nulling the fields and detaching both
 * listeners, and it may run only once per binding.
 */
package com.ixnelin.timesheetassarent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  private View actionHomeView;
  private View actionResetPasswordView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout mismatch fails at bind time instead of later.
    target.actionMenuNotification = Utils.findRequiredViewAsType(source, R.id.action_menu_notification, "field 'actionMenuNotification'", ImageButton.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.resetPasswordProgress = Utils.findRequiredViewAsType(source, R.id.reset_password_progress, "field 'resetPasswordProgress'", ProgressBar.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.inputLayoutOldPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_old_password, "field 'inputLayoutOldPassword'", TextInputLayout.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.inputLayoutNewPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_new_password, "field 'inputLayoutNewPassword'", TextInputLayout.class);
    target.resetPasswordForm = Utils.findRequiredViewAsType(source, R.id.reset_password_form, "field 'resetPasswordForm'", ScrollView.class);

    View view;
    // The clicked views are kept in fields so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.action_home, "method 'onHomeSelected'");
    actionHomeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from firing
    // the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_reset_password, "method 'onActionResetPassword'");
    actionResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionResetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionMenuNotification = null;
    target.toolbarTitle = null;
    target.resetPasswordProgress = null;
    target.oldPassword = null;
    target.inputLayoutOldPassword = null;
    target.newPassword = null;
    target.inputLayoutNewPassword = null;
    target.resetPasswordForm = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    actionHomeView.setOnClickListener(null);
    actionHomeView = null;
    actionResetPasswordView.setOnClickListener(null);
    actionResetPasswordView = null;

    this.target = null;
  }
}
