/*
 * Checks driver1's history screens: the three-tab attendance list, the month filter, the
 * drill-down from attendance to journeys to one journey's detail, handling of network failures,
 * and the return to login on an expired token. Before each test a fresh backend is started and
 * driver1 is logged in; no server field is kept because nothing reads server state afterwards. Tab
 * contents are read through listOf, which finds the RecyclerView inside a ViewPager page, and
 * shownIn turns that list into attendance ids. Pages load asynchronously and may not have views
 * yet, so checks wait until the ids match rather than asserting once.
 */
package com.ixnelin.timesheetassarent.history;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.TestBackend;
import com.ixnelin.timesheetassarent.activity.history.HistoryDetailActivity;
import com.ixnelin.timesheetassarent.activity.history.HistoryDetailListActivity;
import com.ixnelin.timesheetassarent.activity.history.HistoryListActivity;
import com.ixnelin.timesheetassarent.adapter.HistoryAdapter;
import com.ixnelin.timesheetassarent.adapter.HistoryDetailAdapter;
import com.ixnelin.timesheetassarent.adapter.ViewPagerAdapter;
import com.ixnelin.timesheetassarent.model.attendance.Attendance;
import com.ixnelin.timesheetassarent.model.journey.Journey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * History as driver1 sees it: attendance 1 (2024-05, approved; journeys 1 detail, 2 summary) and
 * attendance 2 (2024-06, unapproved; journeys 3, 4).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void logIn() throws Exception {
        // The returned server is not needed, since these tests only read screens.
        TestBackend.start();
        TestBackend.logIn("driver1", "driver123");
    }

    @Test
    public void eachTabShowsTheAttendancesOfItsStatus() {
        HistoryListActivity history = Robolectric.buildActivity(HistoryListActivity.class).setup().get();

        // The all tab lists the newest attendance first: 2, then 1.
        TestBackend.waitFor(() -> shownIn(history, 0).equals(Arrays.asList(2, 1)));
        // Only attendance 1 is approved.
        TestBackend.waitFor(() -> shownIn(history, 1).equals(Collections.singletonList(1)));
        ((TabLayout) history.findViewById(R.id.tabs)).getTabAt(2).select();
        // Tab 2 is selected just above this wait, and it holds the one unapproved attendance.
        TestBackend.waitFor(() -> shownIn(history, 2).equals(Collections.singletonList(2)));
    }

    @Test
    public void filterNarrowsTheTabsToTheChosenMonthAndYear() {
        HistoryListActivity history = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        TestBackend.waitFor(() -> shownIn(history, 0).equals(Arrays.asList(2, 1)));

        history.findViewById(R.id.action_toolbar_menu_filter_history).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 4 means May 2024, the month of attendance 1.
        picker.updateDate(2024, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Only the May attendance is left in the all tab.
        TestBackend.waitFor(() -> shownIn(history, 0).equals(Collections.singletonList(1)));
    }

    @Test
    public void attendanceOpensItsJourneysAndASummaryJourneyItsDetailWithFixedLabels() {
        HistoryListActivity history = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        TestBackend.waitFor(() -> shownIn(history, 0).equals(Arrays.asList(2, 1)));
        // Row 1 of the all tab is attendance 1, given the order 2, 1.
        TestBackend.row(listOf(history, 0), 1).performClick();

        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryDetailListActivity.class.getName(), opened.getComponent().getClassName());
        HistoryDetailListActivity journeys = Robolectric.buildActivity(HistoryDetailListActivity.class, opened).setup().get();
        TestBackend.waitFor(() -> journeyIds(journeys).equals(Arrays.asList("1", "2")));
        RecyclerView list = (RecyclerView) journeys.findViewById(R.id.lv_content);
        // Each journey row is titled by its from and to places.
        assertEquals("Jakarta to Bogor", rowTitle(list, 0));
        assertEquals("Point A to Point B", rowTitle(list, 1));
        // Journey 2 is the summary journey.
        TestBackend.row(list, 1).performClick();

        opened = shadowOf(journeys).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, opened).setup().get();
        EditText from = (EditText) detail.findViewById(R.id.from);
        TestBackend.waitFor(() -> "Point A".equals(from.getText().toString()));
        assertEquals("Point B", ((EditText) detail.findViewById(R.id.to_destination)).getText().toString());
        // A summary journey still shows its starting kilometre reading.
        assertEquals("12085", ((EditText) detail.findViewById(R.id.km_start)).getText().toString());
        // It has no start time, so that field is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.start_time).getVisibility());
    }

    @Test
    public void networkFailuresStopTheRefreshSpinnerAndSpareAHistoryAlreadyLeft() {
        // Both list requests are answered with status 0 and an empty body, so every load fails.
        TestBackend.answer("api/attendance", 0, "");
        TestBackend.answer("api/journey", 0, "");
        // The driver leaves the history before its first two tabs hear back.
        Robolectric.buildActivity(HistoryListActivity.class).setup().pause().stop().destroy();
        // One failure toast for each of the first two tabs, shown though their screen is already
        // destroyed.
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() == 2);

        // Opened directly with an attendance id, without going through the list.
        HistoryDetailListActivity journeys = Robolectric.buildActivity(HistoryDetailListActivity.class,
                new Intent().putExtra("attendanceId", 1)).setup().get();
        View retry = journeys.findViewById(R.id.action_btn_no_data);
        // The retry button shows once the first load has failed.
        TestBackend.waitFor(retry::isShown);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) journeys.findViewById(R.id.swipe_refresh_layout);
        // A pull to refresh: the spinner turns while the list loads again.
        int toasts = ShadowToast.shownToastCount();
        // Sets the spinner as a pull to refresh would before reloading.
        swipe.setRefreshing(true);
        retry.performClick();
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The failed reload must stop the spinner.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void expiredTokenReturnsToLogin() {
        // One intent carries the extras the two detail screens need; the list screen ignores them.
        TestBackend.assertExpiredTokenReturnsToLogin(new Intent().putExtra("attendanceId", 1).putExtra("journeyId", "2"),
                HistoryListActivity.class, HistoryDetailListActivity.class, HistoryDetailActivity.class);
    }

    /** Ids of the attendances the given tab (0 all, 1 approved, 2 unapproved) shows. */
    private static List<Integer> shownIn(HistoryListActivity history, int tab) {
        RecyclerView list = listOf(history, tab);
        // Returns an empty list when the page has no view yet, so a wait keeps polling instead of
        // failing.
        if (list == null) {
            return Collections.emptyList();
        }
        return ((HistoryAdapter) list.getAdapter()).getListData().stream()
                .map(Attendance::getId).collect(Collectors.toList());
    }

    private static RecyclerView listOf(HistoryListActivity history, int tab) {
        ViewPager pager = (ViewPager) history.findViewById(R.id.viewpager);
        Fragment page = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab);
        // The page's view is null until the ViewPager has created it.
        return page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.lv_content_history);
    }

    private static List<String> journeyIds(HistoryDetailListActivity journeys) {
        RecyclerView list = (RecyclerView) journeys.findViewById(R.id.lv_content);
        // Reads the adapter's data rather than rows on screen, so rows that are not laid out still
        // count.
        return ((HistoryDetailAdapter) list.getAdapter()).getListData().stream()
                .map(Journey::getId).collect(Collectors.toList());
    }

    private static String rowTitle(RecyclerView list, int position) {
        // The row title is read from the fromDestination view.
        return ((TextView) TestBackend.row(list, position).findViewById(R.id.fromDestination)).getText().toString();
    }
}
