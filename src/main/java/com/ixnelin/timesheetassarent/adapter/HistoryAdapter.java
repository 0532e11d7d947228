/*
 * Lists attendances, one check-in and check-out row each, and opens the journey list of a tapped
 * attendance. Rows are inflated from list_item_history and filled from the Attendance at their
 * position. The tap listener is set again on every bind, so a reused row always opens the
 * attendance it currently shows.
 */
package com.ixnelin.timesheetassarent.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.history.HistoryDetailListActivity;
import com.ixnelin.timesheetassarent.model.attendance.Attendance;

/**
 * Each row shows one Attendance, and tapping a row opens the journeys of that attendance.
 */
public class HistoryAdapter extends BaseListRecyclerAdapter<HistoryAdapter.HistoryHolder, Attendance> {

    public HistoryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(getViewFromId(R.layout.list_item_history, parent));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, final Attendance attendance, int position) {
        holder.checkInHistory.setText(attendance.getCheckIn());
        // getCheckOut is null while the attendance is still open. TextView shows a null text as
        // empty, so such a row has a blank check-out.
        holder.checkOutHistory.setText(attendance.getCheckOut());
        holder.listItem.setOnClickListener(v -> {
            // The lambda captures this row's attendance, not the position, so the id sent is the
            // one bound here.
            Intent intentDetail = new Intent(mContext, HistoryDetailListActivity.class);
            // HistoryDetailListActivity reads it with getInt("attendanceId").
            intentDetail.putExtra("attendanceId", attendance.getId());
            mContext.startActivity(intentDetail);
        });
    }

    /**
     * This is an inner class, not a static one, so each holder keeps a reference to its adapter.
     * ButterKnife.bind fills the annotated fields from the row view.
     */
    public class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check_in_history)
        TextView checkInHistory;
        @BindView(R.id.check_out_history)
        TextView checkOutHistory;
        @BindView(R.id.list_item)
        LinearLayout listItem;

        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
