package com.ixnelin.timesheetassarent.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;

/**
 * Base of every screen: opens the session, attendance and journey preferences for subclasses.
 */
public class BaseActivity extends AppCompatActivity {

    protected SPUser mSPUser;
    protected SPAttendance mSPAttendance;
    protected SPTimeSheet mSPTimeSheet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSPUser = new SPUser(this);
        mSPAttendance = new SPAttendance(this);
        mSPTimeSheet = new SPTimeSheet(this);
    }
}
