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
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailActivity;
import com.ixnelin.timesheetassarent.model.journey.Journey;

/**
 * The journeys of one attendance; tapping a row opens that journey's approval detail.
 */
public class ApprovalDetailAdapter extends BaseListRecyclerAdapter<ApprovalDetailAdapter.JourneyHolder, Journey> {

    public ApprovalDetailAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public JourneyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JourneyHolder(getViewFromId(R.layout.list_item_journey, parent));
    }

    @Override
    public void onBindViewHolder(JourneyHolder holder, final Journey journey, int position) {
        // A "summary" row shows a fixed label instead of its from/destination pair.
        holder.fromDestination.setText(journey.getType().equals("summary") ? "Point A to Point B" : journey.getFrom()+" to "+journey.getDestination());
        holder.startTimeJourney.setText(journey.getStartTime());
        holder.finishTimeJourney.setText(journey.getEndTime());
        holder.listItem.setOnClickListener(v -> {
            // ApprovalDetailActivity reads the id with getString("journeyId").
            Intent intentDetail = new Intent(mContext, ApprovalDetailActivity.class);
            intentDetail.putExtra("journeyId", journey.getId());
            mContext.startActivity(intentDetail);
        });
    }

    public class JourneyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fromDestination)
        TextView fromDestination;
        @BindView(R.id.start_time_journey)
        TextView startTimeJourney;
        @BindView(R.id.finish_time_journey)
        TextView finishTimeJourney;
        @BindView(R.id.list_item)
        LinearLayout listItem;

        public JourneyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
