/*
 * Lists messages, each row with its title and a formatted update date, and opens a detail screen
 * for the tapped message. The screen is read from detailScreen only when a row is tapped, so a
 * subclass that sets it in its constructor changes where every row leads. Rows are inflated from
 * list_item_inbox and filled from the Message at their position.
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
import com.ixnelin.timesheetassarent.activity.inbox.InboxDetailActivity;
import com.ixnelin.timesheetassarent.helper.Converter;
import com.ixnelin.timesheetassarent.model.message.Message;

/**
 * Each row shows one driver Message; tapping a row opens InboxDetailActivity with the int
 * extra "id".
 */
public class InboxAdapter extends BaseListRecyclerAdapter<InboxAdapter.InboxHolder, Message> {

    /**
     * The screen a tapped row opens; InboxCostumerAdapter opens the customer's.
     */
    protected Class<?> detailScreen = InboxDetailActivity.class;

    public InboxAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public InboxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InboxHolder(getViewFromId(R.layout.list_item_inbox, parent));
    }

    @Override
    public void onBindViewHolder(InboxHolder holder, final Message message, int position) {
        holder.title.setText(message.getMessageTitle());
        // The text shown is whatever Converter.convertedDate returns for getUpdatedAt. A new
        // Converter is made for each bound row.
        holder.date.setText(new Converter().convertedDate(message.getUpdatedAt()));
        // The listener is set again on every bind because holders are reused; the lambda captures
        // this row's message.
        holder.listItem.setOnClickListener(v -> {
            Intent intentDetail = new Intent(mContext, detailScreen);
            intentDetail.putExtra("id", message.getId());
            mContext.startActivity(intentDetail);
        });
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter. ButterKnife.bind
     * fills the annotated fields from the row view.
     */
    public class InboxHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.list_item)
        LinearLayout listItem;

        public InboxHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
