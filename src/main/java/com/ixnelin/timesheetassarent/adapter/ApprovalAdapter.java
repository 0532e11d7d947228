package com.ixnelin.timesheetassarent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.model.attendance.Attendance;

import java.util.ArrayList;
import java.util.List;

/**
 * Attendance rows waiting for approval; a tap on a row ticks or unticks it.
 */
public class ApprovalAdapter extends BaseListRecyclerAdapter<ApprovalAdapter.ApprovalHolder, Attendance> {

    private final List<String> listSelected = new ArrayList<>();

    public ApprovalAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ApprovalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApprovalHolder(getViewFromId(R.layout.list_item_approval, parent));
    }

    @Override
    public void onBindViewHolder(ApprovalHolder holder, final Attendance attendance, int position) {
        final String id = String.valueOf(attendance.getId());
        holder.checkIn.setText(attendance.getCheckIn());
        holder.checkOut.setText(attendance.getCheckOut());
        holder.checkApproval.setChecked(listSelected.contains(id));
        holder.itemView.setOnClickListener(v -> {
            if (!listSelected.remove(id)) {
                listSelected.add(id);
            }
            notifyItemChanged(position);
        });
    }

    /**
     * The ids of the ticked attendances, in the order they were ticked.
     */
    public List<String> getListSelected() {
        return listSelected;
    }

    public class ApprovalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check_in)
        TextView checkIn;
        @BindView(R.id.check_out)
        TextView checkOut;
        @BindView(R.id.check_approval)
        CheckBox checkApproval;

        public ApprovalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
