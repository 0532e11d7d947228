package com.ixnelin.timesheetassarent.activity.history;

import butterknife.OnClick;

import com.ixnelin.timesheetassarent.R;

/**
 * Class ini berfungsi sebagai activity dapat melihat riwayat attendance beserta data journy nya.
 */
public class HistoryDetailActivity extends BaseDetailHistory {

    @SuppressWarnings("unused")
    @OnClick(R.id.action_home)
    void onHomeSelected() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the detail reloads each time, not
        // just once.
        initializeDetailHistory();
    }
}
