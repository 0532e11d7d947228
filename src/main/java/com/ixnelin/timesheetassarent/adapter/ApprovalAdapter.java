package com.ixnelin.timesheetassarent.adapter;

import android.content.Context;

/**
 * Attendance rows waiting for approval; a tap or a long press on a row ticks or unticks it.
 */
public class ApprovalAdapter extends ApprovalMultiSelectAdapter {

    public ApprovalAdapter(Context mContext) {
        super(mContext, null);
        clickListener = new ApprovalHolder.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                toggleSelection(position);
            }

            @Override
            public boolean onItemLongClicked(int position) {
                toggleSelection(position);
                return true;
            }
        };
    }
}
