package com.ixnelin.timesheetassarent.adapter;

import android.content.Context;
import android.content.Intent;

import com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailActivity;
import com.ixnelin.timesheetassarent.model.journey.Journey;

/**
 * The journeys of one attendance, in the history's rows; tapping a row opens that journey's
 * approval detail.
 */
public class ApprovalDetailAdapter extends HistoryDetailAdapter {

    public ApprovalDetailAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, final Journey journey, int position) {
        super.onBindViewHolder(holder, journey, position);
        holder.listItem.setOnClickListener(v -> {
            // ApprovalDetailActivity reads the id with getString("journeyId").
            Intent intentDetail = new Intent(mContext, ApprovalDetailActivity.class);
            intentDetail.putExtra("journeyId", journey.getId());
            mContext.startActivity(intentDetail);
        });
    }
}
