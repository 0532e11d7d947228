package com.ixnelin.timesheetassarent.adapter;

import android.content.Context;

import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.model.journey.Journey;

/**
 * Each row shows one journey of the attendance, as in the history, with its km readings.
 */
public class TimeSheetAdapter extends HistoryDetailAdapter {

    public TimeSheetAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, Journey journey, int position) {
        super.onBindViewHolder(holder, journey, position);
        // A journey not yet finished has no final km.
        holder.status.setText(mContext.getString(R.string.format_time_sheet_km, journey.getKmAwal(),
                journey.getKmAkhir() != null ? journey.getKmAkhir() : ""));
    }
}
