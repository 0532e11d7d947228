/*
 * Connects a TimeSheetCreateActivity, or a subclass of it, to its inflated layout. The constructor
 * looks up each required view by resource id, casts it to the declared widget type and stores it
 * in the matching field of the target. It also attaches debounced click listeners to the home and
 * submit views, which call onHomeSelected and setActionSubmit. The binding keeps the target and
 * those two clickable views so that unbind can later null every field, detach both listeners and
 * drop the target. Bind on the UI thread before the activity reads any of these fields, and call
 * unbind at most once.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

/**
 * The type parameter lets a subclass of the activity reuse this binding and still receive the
 * callbacks on its own type.
 */
public class TimeSheetCreateActivity_ViewBinding<T extends TimeSheetCreateActivity> implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; a null value is how a second unbind call
     * is detected.
     */
    protected T target;

    /**
     * These two references are kept apart from the target's fields because unbind nulls those
     * fields first and still needs the views to remove their click listeners.
     */
    private View actionHomeView;
    private View actionSubmitView;

    @UiThread
    public TimeSheetCreateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A view that both fills a field and receives a click is looked up once and then cast,
        // rather than found twice. The description string only serves the failure message if the
        // id is absent from source.
        view = Utils.findRequiredView(source, R.id.action_home, "field 'actionHome' and method 'onHomeSelected'");
        // castView checks that the found view really is an ImageButton before it is assigned, so a
        // layout with a different widget under this id fails here instead of later in the
        // activity.
        target.actionHome = Utils.castView(view, R.id.action_home, "field 'actionHome'", ImageButton.class);
        actionHomeView = view;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on home
        // does not call onHomeSelected twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter captured by this listener, not the
                // field; removing the listener in unbind is what stops it from calling the
                // activity afterwards.
                target.onHomeSelected();
            }
        });
        // Views that only fill a field, with no click handler, go through findRequiredViewAsType,
        // which does the lookup and the type check in one call.
        target.actionDelete = Utils.findRequiredViewAsType(source, R.id.action_delete, "field 'actionDelete'", ImageButton.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.action_submit, "field 'actionSubmit' and method 'setActionSubmit'");
        target.actionSubmit = Utils.castView(view, R.id.action_submit, "field 'actionSubmit'", Button.class);
        actionSubmitView = view;
        // A double tap on submit is debounced too, so setActionSubmit is not run twice for one
        // quick repeated press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setActionSubmit();
            }
        });
        target.addTimesheetProgress = Utils.findRequiredViewAsType(source, R.id.add_timesheet_progress, "field 'addTimesheetProgress'", ProgressBar.class);
        target.customerCorporateSpn = Utils.findRequiredViewAsType(source, R.id.customer_corporate_spn, "field 'customerCorporateSpn'", Spinner.class);
        target.progressListCustomerLayout = Utils.findRequiredViewAsType(source, R.id.progress_list_customer_layout, "field 'progressListCustomerLayout'", LinearLayout.class);
        target.radioNo = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radioNo'", RadioButton.class);
        target.radioYes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'radioYes'", RadioButton.class);
        // radioOutOfTown is bound as a RadioGroup, while radioNo and radioYes are bound as
        // separate RadioButton fields.
        target.radioOutOfTown = Utils.findRequiredViewAsType(source, R.id.radio_out_of_town, "field 'radioOutOfTown'", RadioGroup.class);
        target.outOfTownSpn = Utils.findRequiredViewAsType(source, R.id.out_of_town_spn, "field 'outOfTownSpn'", Spinner.class);
        target.nginap = Utils.findRequiredViewAsType(source, R.id.nginap, "field 'nginap'", LinearLayout.class);
        target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", EditText.class);
        target.inputLayoutFrom = Utils.findRequiredViewAsType(source, R.id.input_layout_from, "field 'inputLayoutFrom'", TextInputLayout.class);
        target.toDestination = Utils.findRequiredViewAsType(source, R.id.to_destination, "field 'toDestination'", EditText.class);
        target.inputLayoutToDestination = Utils.findRequiredViewAsType(source, R.id.input_layout_to_destination, "field 'inputLayoutToDestination'", TextInputLayout.class);
        target.typeOfUseSpn = Utils.findRequiredViewAsType(source, R.id.type_of_use_spn, "field 'typeOfUseSpn'", Spinner.class);
        target.typeOfUse = Utils.findRequiredViewAsType(source, R.id.type_of_use, "field 'typeOfUse'", LinearLayout.class);
        target.kmAwal = Utils.findRequiredViewAsType(source, R.id.km_awal, "field 'kmAwal'", EditText.class);
        target.inputLayoutKmAwal = Utils.findRequiredViewAsType(source, R.id.input_layout_km_awal, "field 'inputLayoutKmAwal'", TextInputLayout.class);
        target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", EditText.class);
        target.inputLayoutNotes = Utils.findRequiredViewAsType(source, R.id.input_layout_notes, "field 'inputLayoutNotes'", TextInputLayout.class);
        target.addTimesheetForm = Utils.findRequiredViewAsType(source, R.id.add_timesheet_form, "field 'addTimesheetForm'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails immediately instead of hitting null view references further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field means the activity no longer holds references to the views once the
        // binding is released.
        target.actionHome = null;
        target.actionDelete = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.actionSubmit = null;
        target.addTimesheetProgress = null;
        target.customerCorporateSpn = null;
        target.progressListCustomerLayout = null;
        target.radioNo = null;
        target.radioYes = null;
        target.radioOutOfTown = null;
        target.outOfTownSpn = null;
        target.nginap = null;
        target.from = null;
        target.inputLayoutFrom = null;
        target.toDestination = null;
        target.inputLayoutToDestination = null;
        target.typeOfUseSpn = null;
        target.typeOfUse = null;
        target.kmAwal = null;
        target.inputLayoutKmAwal = null;
        target.notes = null;
        target.inputLayoutNotes = null;
        target.addTimesheetForm = null;

        // Listeners are detached after the fields are cleared, using the views saved in this
        // binding rather than the target's fields, which are already null at this point.
        actionHomeView.setOnClickListener(null);
        actionHomeView = null;
        actionSubmitView.setOnClickListener(null);
        actionSubmitView = null;

        // Dropping the target last is what makes the guard at the top reject any later call.
        this.target = null;
    }
}
