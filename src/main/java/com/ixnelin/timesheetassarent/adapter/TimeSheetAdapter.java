package com.ixnelin.timesheetassarent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.model.journey.Journey;

/**
 * Each row shows one journey of the attendance: its route, times and km readings.
 */
public class TimeSheetAdapter extends BaseListRecyclerAdapter<TimeSheetAdapter.TimeSheetHolder, Journey> {

    public TimeSheetAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public TimeSheetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeSheetHolder(getViewFromId(R.layout.list_item_journey, parent));
    }

    @Override
    public void onBindViewHolder(TimeSheetHolder holder, Journey journey, int position) {
        holder.fromDestination.setText(journey.getFrom() + " to " + journey.getDestination());
        holder.startTimeJourney.setText(journey.getStartTime());
        holder.finishTimeJourney.setText(journey.getEndTime());
        // A journey not yet finished has no final km.
        holder.status.setText(mContext.getString(R.string.format_time_sheet_km, journey.getKmAwal(),
                journey.getKmAkhir() != null ? journey.getKmAkhir() : ""));
    }

    public class TimeSheetHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fromDestination)
        TextView fromDestination;
        @BindView(R.id.start_time_journey)
        TextView startTimeJourney;
        @BindView(R.id.finish_time_journey)
        TextView finishTimeJourney;
        @BindView(R.id.status)
        TextView status;

        public TimeSheetHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
