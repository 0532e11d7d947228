/*
 * Looks up each view of the history detail screen in a given root view, stores it in the matching
 * field of a BaseDetailHistory target, and clears those fields again on unbind. The constructor
 * has to run on the UI thread once the layout is inflated, because every lookup is required and
 * fails with an exception if its id is missing from the source or the view has another type.
 * unbind works only once: it drops the target reference first, so a second call throws instead of
 * clearing twice. HistoryDetailActivity_ViewBinding extends both the constructor and unbind to add
 * a click listener for the home button.
 */
package com.ixnelin.timesheetassarent.activity.history;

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
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

/**
 * Generic over the target so a subclass binding keeps a typed reference to its own activity while
 * reusing these field assignments.
 */
public class BaseDetailHistory_ViewBinding<T extends BaseDetailHistory> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  protected T target;

  @UiThread
  public BaseDetailHistory_ViewBinding(T target, View source) {
    this.target = target;

    // The home button is bound only as a field here; its click listener is attached by
    // HistoryDetailActivity_ViewBinding, which looks the same id up again. The quoted text names
    // the field in the exception message when the lookup fails.
    target.actionHome = Utils.findRequiredViewAsType(source, R.id.action_home, "field 'actionHome'", ImageButton.class);
    target.actionMenuNotification = Utils.findRequiredViewAsType(source, R.id.action_menu_notification, "field 'actionMenuNotification'", ImageButton.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // Each form value comes as a pair: the EditText holding the text and the TextInputLayout
    // wrapping it. Both are bound here and both are cleared in unbind, so adding a form field
    // means adding a line in each place.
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
    // The driverGs pair follows the same pattern as the other form fields; its id and field name
    // are used as they stand.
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
    // The scroll container of the form is bound last, but every lookup uses only its own id, so
    // the order of these assignments carries no meaning.
    target.detailHistoryForm = Utils.findRequiredViewAsType(source, R.id.detail_history_form, "field 'detailHistoryForm'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so it can be nulled before the view fields are cleared; if it
    // is already null, the check below reports a repeated unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing the fields marks this binding as spent, so any later
    // unbind call fails at the check above.
    this.target = null;

    // Every field that the constructor assigned is set back to null here, so the activity no
    // longer holds views from this layout after unbind.
    target.actionHome = null;
    target.actionMenuNotification = null;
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
    target.detailHistoryForm = null;
  }
}
