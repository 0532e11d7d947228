/*
 * Feeds a list of Debitors into a spinner-style widget and shows each debitor's name both in the
 * closed view and in the drop-down. Count and item come straight from the list, and the item id
 * equals the position. The list reference is stored as passed in, so later changes to that list
 * appear on the next adapter query.
 */
package com.ixnelin.timesheetassarent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnelin.timesheetassarent.model.timesheet.Debitors;

import java.util.List;

public class SpinnerDebitorAdapter extends BaseAdapter{
    private final Context context;
    private List<Debitors> debitors;

    public SpinnerDebitorAdapter(Context context, List<Debitors> debitors) {
        this.context = context;
        this.debitors = debitors;
    }


    @Override
    public int getCount() {
        return debitors.size();
    }

    @Override
    public Object getItem(int position) {
        return debitors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * An overload keyed by position that returns the debitor code, not the name shown on screen.
     */
    public String toString(int position){
        return debitors.get(position).getDebitorCode();
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Each call builds a new TextView rather than reusing convertView; drop-down rows use size
        // 18 text in a dark colour.
        TextView txt = new TextView(context);
        txt.setPadding(16, 16, 16, 16);
        txt.setTextSize(18);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setText(debitors.get(position).getDebitorName());
        txt.setTextColor(Color.parseColor("#252727"));
        return txt;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner shows smaller white text (size 12), in contrast to the dark size 18
        // drop-down rows.
        TextView txt = new TextView(context);
        txt.setTextSize(12);
        txt.setPadding(16, 16, 16, 16);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setText(debitors.get(position).getDebitorName());
        txt.setTextColor(Color.parseColor("#FFFFFF"));
        return txt;
    }
}
