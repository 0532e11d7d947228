/*
 * Shows the history tabs in one fragment container and rebuilds them when the filter changes. Both
 * onCreate and the date picker's callback call loadHistory, which swaps in a new
 * MainHistoryFragment. The filter is written to SPHistory before that reload, and the home button
 * finishes the screen.
 */
package com.ixnelin.timesheetassarent.activity.history;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.config.SPHistory;
import com.ixnelin.timesheetassarent.fragment.history.MainHistoryFragment;

import java.util.Calendar;

/**
 * Attendance history of the driver in three tabs, filtered by the month and year kept in
 * SPHistory.
 */
public class HistoryListActivity extends BaseActivity {
    @BindView(R.id.action_home)
    ImageButton actionHome;
    @BindView(R.id.action_toolbar_menu_filter_history)
    ImageButton actionToolbarMenuFilterHistory;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.main_container)
    FrameLayout mainContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        toolbarTitle.setText(getResources().getString(R.string.action_history).toUpperCase());
        loadHistory();
    }

    @OnClick(R.id.action_home)
    void onHomeSelected() {
        finish();
    }

    /**
     * Picks a date and keeps its month (1-12) and year as the filter, then reloads the tabs.
     */
    @OnClick(R.id.action_toolbar_menu_filter_history)
    void onActionFilter() {
        Calendar calendar = Calendar.getInstance();
        // DatePickerDialog reports a zero-based month, so picking March gives 2 and the filter
        // stores "3"; the chosen day is ignored.
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            new SPHistory(this).setFilter(String.valueOf(month + 1), String.valueOf(year));
            loadHistory();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void loadHistory() {
        // replace removes any fragment already in the container, so repeated loads leave one
        // history fragment rather than stacking them.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, MainHistoryFragment.newInstance())
                .commit();
    }
}
