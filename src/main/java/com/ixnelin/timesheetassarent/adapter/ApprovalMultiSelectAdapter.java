/*
 * Lists attendances waiting for approval and keeps a multi-row selection beside them. Rows arrive
 * through pushData, which also empties the selection. Each holder passes its taps and long
 * presses, with the current adapter position, to the ClickListener, which may call
 * toggleSelection. The selection is a SparseBooleanArray keyed by row position, read while binding
 * to tick each check box and by getListSelected to turn positions back into attendance ids.
 */
package com.ixnelin.timesheetassarent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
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
 * Attendance rows waiting for approval. Taps and long presses go to the ClickListener; the
 * selection is kept by row position and shown by each row's check box.
 */
public class ApprovalMultiSelectAdapter extends BaseListRecyclerAdapter<ApprovalMultiSelectAdapter.ApprovalHolder, Attendance> {

    /**
     * Set after construction by ApprovalAdapter, whose listener needs the adapter itself.
     */
    protected ApprovalHolder.ClickListener clickListener;
    /**
     * Holds only true entries: deselecting deletes the key and never stores false, so size()
     * equals the number of ticked rows.
     */
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public ApprovalMultiSelectAdapter(Context mContext, ApprovalHolder.ClickListener clickListener) {
        super(mContext);
        this.clickListener = clickListener;
    }

    @Override
    public ApprovalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder keeps the listener it is given here, so clickListener must be set before the
        // RecyclerView first creates holders.
        return new ApprovalHolder(getViewFromId(R.layout.list_item_approval, parent), clickListener);
    }

    @Override
    public void onBindViewHolder(ApprovalHolder holder, Attendance attendance, int position) {
        holder.checkIn.setText(attendance.getCheckIn());
        holder.checkOut.setText(attendance.getCheckOut());
        // get returns false for a position never put, so unselected rows show unticked. The state
        // is set on every bind because a reused holder may still show another row's tick.
        holder.checkApproval.setChecked(selectedItems.get(position));
    }

    /**
     * A new list starts with nothing selected, since selection is kept by position.
     */
    @Override
    public void pushData(List<Attendance> data) {
        selectedItems.clear();
        super.pushData(data);
    }

    public void toggleSelection(int position) {
        if (selectedItems.get(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        // Rebinds only this row, which redraws its check box with the new state.
        notifyItemChanged(position);
    }

    public void selectAll() {
        // Puts every position from 0 to getItemCount() - 1. For example, with 3 rows the keys
        // become 0, 1 and 2 and getSelectedItemCount returns 3.
        for (int i = 0; i < getItemCount(); i++) {
            selectedItems.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * The ids of the selected attendances, in list order.
     */
    public List<String> getListSelected() {
        List<String> listSelected = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            // keyAt walks the keys in ascending order, which is what gives list order. For
            // example, selecting row 2 and then row 0 still yields row 0's id first. Each key must
            // still be a valid index into the current list.
            listSelected.add(String.valueOf(getListData().get(selectedItems.keyAt(i)).getId()));
        }
        return listSelected;
    }

    public static class ApprovalHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.check_in)
        TextView checkIn;
        @BindView(R.id.check_out)
        TextView checkOut;
        @BindView(R.id.check_approval)
        CheckBox checkApproval;

        private final ClickListener listener;

        public ApprovalHolder(View itemView, ClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than kept from bind, so it follows rows that
            // moved since they were bound.
            listener.onItemClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // The listener's result tells Android whether the long press was consumed.
            return listener.onItemLongClicked(getAdapterPosition());
        }

        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }
    }
}
