/*
 * Shows a list of Journey records, one list_item_journey row per journey, and opens
 * HistoryDetailActivity for the row that is tapped. The adapter receives the Journey for each row
 * in its three-argument onBindViewHolder, which fills the row's texts and click handler.
 * HistoryHolder binds its row views through ButterKnife when it is created, so later binds only
 * set values.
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
import com.ixnelin.timesheetassarent.activity.history.HistoryDetailActivity;
import com.ixnelin.timesheetassarent.model.journey.Journey;
import com.ixnelin.timesheetassarent.util.Constants;

public class HistoryDetailAdapter extends BaseListRecyclerAdapter<HistoryDetailAdapter.HistoryHolder, Journey> {

    public HistoryDetailAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(getViewFromId(R.layout.list_item_journey, parent));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, final Journey journey, int position) {
        // Summary journeys show a fixed label instead of their endpoints; any other journey, e.g.
        // from "Depot" to "Site", reads "Depot to Site". getType() must be non-null, since equals
        // is called on it.
        holder.fromDestination.setText(journey.getType().equals(Constants.TYPE_SUMMARY) ? "Point A to Point B" : journey.getFrom()+" to "+journey.getDestination());
        holder.startTimeJourney.setText(journey.getStartTime());
        holder.finishTimeJourney.setText(journey.getEndTime());
        // The lambda captures this row's journey, so a recycled row gets a fresh listener on every
        // bind that points at its current journey; the activity gets the id under the "journeyId"
        // extra.
        holder.listItem.setOnClickListener(v -> {
            Intent intentDetail = new Intent(mContext, HistoryDetailActivity.class);
            intentDetail.putExtra("journeyId", journey.getId());
            mContext.startActivity(intentDetail);
        });
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fromDestination)
        TextView fromDestination;
        @BindView(R.id.start_time_journey)
        TextView startTimeJourney;
        @BindView(R.id.finish_time_journey)
        TextView finishTimeJourney;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.list_item)
        LinearLayout listItem;

        public HistoryHolder(View itemView) {
            super(itemView);
            // Binds every annotated field from itemView, so the row layout must contain each
            // listed id.
            ButterKnife.bind(this, itemView);
        }
    }
}
