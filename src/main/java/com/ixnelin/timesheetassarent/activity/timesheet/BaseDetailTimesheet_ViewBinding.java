/*
 * Connects the views of a timesheet detail layout to fields of a target screen object, and later
 * disconnects them. The constructor searches the given source view for each resource id, checks
 * that the view has the expected class, and writes it into the matching target field. unbind sets
 * every one of those fields back to null and then drops the stored target. The target reference is
 * the only state the two methods share, so each binding must be constructed once and unbound once,
 * in that order.
 */
package com.ixnelin.timesheetassarent.activity.timesheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

/**
 * The bound on T lets any subtype of BaseDetailTimesheet be passed as the target; every field
 * written below is reached through that bound.
 */
public class BaseDetailTimesheet_ViewBinding<T extends BaseDetailTimesheet> implements Unbinder {
  /**
   * Holds the target from construction until unbind; it is null after that. It is protected so a
   * subclass that overrides unbind can reach it before calling this class's version.
   */
  protected T target;

  /**
   * Must run on the main thread because it reads the view hierarchy.
   */
  @UiThread
  public BaseDetailTimesheet_ViewBinding(T target, View source) {
    // The target is stored before the lookups because unbind later needs it to clear the same
    // fields.
    this.target = target;

    // findRequiredViewAsType searches source for the id and throws if the view is missing or has a
    // different class; the quoted field name appears in that error. The lookups run top to bottom,
    // so if one fails partway, the fields already assigned stay set on the target.
    target.actionHome = Utils.findRequiredViewAsType(source, R.id.action_home, "field 'actionHome'", ImageButton.class);
    target.actionDelete = Utils.findRequiredViewAsType(source, R.id.action_delete, "field 'actionDelete'", ImageButton.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The start and stop buttons and their enclosing layout are bound together; all three ids must
    // exist in the layout, even if a subclass shows only one of the buttons.
    target.actionStart = Utils.findRequiredViewAsType(source, R.id.action_start, "field 'actionStart'", Button.class);
    target.actionStop = Utils.findRequiredViewAsType(source, R.id.action_stop, "field 'actionStop'", Button.class);
    target.layoutJourneyButton = Utils.findRequiredViewAsType(source, R.id.layout_journey_button, "field 'layoutJourneyButton'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // These views are the progress indicator and the error form, with its message text and retry
    // button. They are looked up like the rest, so a layout that leaves any of them out fails at
    // construction.
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.actionBtnError = Utils.findRequiredViewAsType(source, R.id.action_btn_error, "field 'actionBtnError'", Button.class);
    target.errorForm = Utils.findRequiredViewAsType(source, R.id.error_form, "field 'errorForm'", LinearLayout.class);
    // From here on, each form input is bound as a pair: the EditText first, then the
    // TextInputLayout with its own id. Adding a new input means adding both lookups here and both
    // null assignments in unbind.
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
    // This is the last lookup; only when it succeeds has every field on the target been set.
    target.detailTimesheetForm = Utils.findRequiredViewAsType(source, R.id.detail_timesheet_form, "field 'detailTimesheetForm'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the null check and the clearing below work on a single read of the
    // field.
    T target = this.target;
    // A second unbind() fails fast here because the end of unbind() leaves target null after the first call.
    // Callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These assignments mirror the constructor's list field for field, so afterwards the target
    // holds no view from this layout. Code that reads these fields after unbind gets null. Any
    // field missing from this list keeps its view alive.
    target.actionHome = null;
    target.actionDelete = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.actionStart = null;
    target.actionStop = null;
    target.layoutJourneyButton = null;
    target.progress = null;
    target.txtError = null;
    target.actionBtnError = null;
    target.errorForm = null;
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
    // This is the last view field; it matches the final lookup in the constructor.
    target.detailTimesheetForm = null;

    // Clearing the reference releases the binding's hold on the target. It also arms the
    // already-cleared check, so a second unbind throws instead of running again.
    this.target = null;
  }
}
