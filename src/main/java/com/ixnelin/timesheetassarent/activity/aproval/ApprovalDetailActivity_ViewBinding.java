/*
 * Connects an ApprovalDetailActivity's view fields to the views in a given hierarchy and wires the
 * home button to onHomeSelected. The constructor looks up every field by resource id, and
 * construction fails if a view is missing or has the wrong type. unbind reverses this by clearing
 * every field and the click listener. A binding can be released only once, because a second unbind
 * call throws.
 */
package com.ixnelin.timesheetassarent.activity.aproval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

/**
 * Generic over T so the same binding also accepts subclasses of the activity. The target is held
 * until unbind.
 */
public class ApprovalDetailActivity_ViewBinding<T extends ApprovalDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from the home button.
   */
  private View view2131493157;

  /**
   * Must run on the UI thread. Each lookup searches source and throws when its id is absent,
   * naming the field in the error message.
   */
  @UiThread
  public ApprovalDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view reports every
    // member that depended on it.
    view = Utils.findRequiredView(source, R.id.action_home, "field 'actionHome' and method 'onHomeSelected'");
    // castView checks that the found view is an ImageButton and reports the field name if it is
    // not.
    target.actionHome = Utils.castView(view, R.id.action_home, "field 'actionHome'", ImageButton.class);
    view2131493157 = view;
    // The debouncing listener ignores clicks that arrive before its previous click has been reset
    // on the main thread. This keeps a rapid double tap from calling onHomeSelected, and so
    // finish, twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeSelected();
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for fields that have no click
    // handler.
    target.actionDelete = Utils.findRequiredViewAsType(source, R.id.action_delete, "field 'actionDelete'", ImageButton.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // Each EditText is bound separately from its TextInputLayout wrapper, and construction fails
    // unless both exist in the layout.
    target.customerCorporate = Utils.findRequiredViewAsType(source, R.id.customer_corporate, "field 'customerCorporate'", EditText.class);
    target.inputLayoutCustomerCorporate = Utils.findRequiredViewAsType(source, R.id.input_layout_customer_corporate, "field 'inputLayoutCustomerCorporate'", TextInputLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", EditText.class);
    target.inputLayoutStartTime = Utils.findRequiredViewAsType(source, R.id.input_layout_start_time, "field 'inputLayoutStartTime'", TextInputLayout.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", EditText.class);
    target.inputLayoutEndTime = Utils.findRequiredViewAsType(source, R.id.input_layout_end_time, "field 'inputLayoutEndTime'", TextInputLayout.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", EditText.class);
    target.inputLayoutFrom = Utils.findRequiredViewAsType(source, R.id.input_layout_from, "field 'inputLayoutFrom'", TextInputLayout.class);
    target.toDestination = Utils.findRequiredViewAsType(source, R.id.to_destination, "field 'toDestination'", EditText.class);
    target.inputLayoutToDestination = Utils.findRequiredViewAsType(source, R.id.input_layout_to_destination, "field 'inputLayoutToDestination'", TextInputLayout.class);
    target.schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'schedule'", EditText.class);
    target.inputLayoutSchedule = Utils.findRequiredViewAsType(source, R.id.input_layout_schedule, "field 'inputLayoutSchedule'", TextInputLayout.class);
    target.usedFor = Utils.findRequiredViewAsType(source, R.id.used_for, "field 'usedFor'", EditText.class);
    target.inputLayoutUsedFor = Utils.findRequiredViewAsType(source, R.id.input_layout_used_for, "field 'inputLayoutUsedFor'", TextInputLayout.class);
    target.kmStart = Utils.findRequiredViewAsType(source, R.id.km_start, "field 'kmStart'", EditText.class);
    target.inputLayoutKmStart = Utils.findRequiredViewAsType(source, R.id.input_layout_km_start, "field 'inputLayoutKmStart'", TextInputLayout.class);
    target.kmFinish = Utils.findRequiredViewAsType(source, R.id.km_finish, "field 'kmFinish'", EditText.class);
    target.inputLayoutKmFinish = Utils.findRequiredViewAsType(source, R.id.input_layout_km_finish, "field 'inputLayoutKmFinish'", TextInputLayout.class);
    target.startLocation = Utils.findRequiredViewAsType(source, R.id.start_location, "field 'startLocation'", EditText.class);
    target.inputLayoutStartLocation = Utils.findRequiredViewAsType(source, R.id.input_layout_start_location, "field 'inputLayoutStartLocation'", TextInputLayout.class);
    target.finishLocation = Utils.findRequiredViewAsType(source, R.id.finish_location, "field 'finishLocation'", EditText.class);
    target.inputLayoutFinishLocation = Utils.findRequiredViewAsType(source, R.id.input_layout_finish_location, "field 'inputLayoutFinishLocation'", TextInputLayout.class);
    target.driverGs = Utils.findRequiredViewAsType(source, R.id.driver_gs, "field 'driverGs'", EditText.class);
    target.inputLayoutDriverGs = Utils.findRequiredViewAsType(source, R.id.input_layout_driver_gs, "field 'inputLayoutDriverGs'", TextInputLayout.class);
    target.outOfTown = Utils.findRequiredViewAsType(source, R.id.out_of_town, "field 'outOfTown'", EditText.class);
    target.inputLayoutOutOfTown = Utils.findRequiredViewAsType(source, R.id.input_layout_out_of_town, "field 'inputLayoutOutOfTown'", TextInputLayout.class);
    target.approvedBy = Utils.findRequiredViewAsType(source, R.id.approved_by, "field 'approvedBy'", EditText.class);
    target.inputLayoutApprovedBy = Utils.findRequiredViewAsType(source, R.id.input_layout_approved_by, "field 'inputLayoutApprovedBy'", TextInputLayout.class);
    target.approvedTime = Utils.findRequiredViewAsType(source, R.id.approved_time, "field 'approvedTime'", EditText.class);
    target.inputLayoutApprovedTime = Utils.findRequiredViewAsType(source, R.id.input_layout_approved_time, "field 'inputLayoutApprovedTime'", TextInputLayout.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", EditText.class);
    target.inputLayoutNotes = Utils.findRequiredViewAsType(source, R.id.input_layout_notes, "field 'inputLayoutNotes'", TextInputLayout.class);
    // This scroll view is the same view the activity looks up again as mDetailApprovalView for
    // showProgress.
    target.detailApprovalForm = Utils.findRequiredViewAsType(source, R.id.detail_approval_form, "field 'detailApprovalForm'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag, so a second unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set by the constructor is nulled, including the TextInputLayout wrappers and the
    // toolbar views.
    target.actionHome = null;
    target.actionDelete = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.progress = null;
    target.customerCorporate = null;
    target.inputLayoutCustomerCorporate = null;
    target.startTime = null;
    target.inputLayoutStartTime = null;
    target.endTime = null;
    target.inputLayoutEndTime = null;
    target.from = null;
    target.inputLayoutFrom = null;
    target.toDestination = null;
    target.inputLayoutToDestination = null;
    target.schedule = null;
    target.inputLayoutSchedule = null;
    target.usedFor = null;
    target.inputLayoutUsedFor = null;
    target.kmStart = null;
    target.inputLayoutKmStart = null;
    target.kmFinish = null;
    target.inputLayoutKmFinish = null;
    target.startLocation = null;
    target.inputLayoutStartLocation = null;
    target.finishLocation = null;
    target.inputLayoutFinishLocation = null;
    target.driverGs = null;
    target.inputLayoutDriverGs = null;
    target.outOfTown = null;
    target.inputLayoutOutOfTown = null;
    target.approvedBy = null;
    target.inputLayoutApprovedBy = null;
    target.approvedTime = null;
    target.inputLayoutApprovedTime = null;
    target.notes = null;
    target.inputLayoutNotes = null;
    target.detailApprovalForm = null;

    // The listener is removed from the home button before the reference is dropped, so the view no
    // longer calls back into the activity.
    view2131493157.setOnClickListener(null);
    view2131493157 = null;

    // Cleared last, after all other references are released, which marks the binding as spent for
    // the check above.
    this.target = null;
  }
}
