/*
 * Shows a MaterialDialog as soon as the activity is created, asking for an input value with a
 * submit button. It attaches no input field and no button callback, so nothing the user enters is
 * read.
 */
package com.ixnelin.timesheetassarent.activity.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixnelin.timesheetassarent.R;

public class AttendanceAlertActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new MaterialDialog.Builder(this).
                title(R.string.title_input).
                content(R.string.title_input_km_stop).
                positiveText(R.string.action_submit).
                show();
    }
}
