package com.ixnelin.timesheetassarent.adapter;

import android.content.Context;

import com.ixnelin.timesheetassarent.activity.inbox.costumer.InboxCostumerDetailActivity;

/**
 * Each row shows one customer Message; tapping a row opens InboxCostumerDetailActivity with the
 * int extra "id".
 */
public class InboxCostumerAdapter extends InboxAdapter {

    public InboxCostumerAdapter(Context mContext) {
        super(mContext);
        detailScreen = InboxCostumerDetailActivity.class;
    }
}
