package com.ixnelin.timesheetassarent.activity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

    /**
     * A network that is still connecting also counts. A null active network means offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
