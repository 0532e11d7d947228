/*
 * Base RecyclerView adapter over a single list. Subclasses create holders and bind one item at a
 * time, while this class turns a position into its item and reports the count. pushData copies the
 * given list and asks the view to redraw every row.
 */
package com.ixnelin.timesheetassarent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one list of items; a load replaces the whole list.
 */
public abstract class BaseListRecyclerAdapter<H extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<H> {

    protected Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until the first pushData.
     */
    private List<T> listData = new ArrayList<>();

    public BaseListRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    protected View getViewFromId(int layoutId, ViewGroup parent) {
        // With the parent given and attachToRoot false, the row takes its layout params from the
        // RecyclerView but is not added to it here.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    public abstract void onBindViewHolder(H holder, T item, int position);

    @Override
    public void onBindViewHolder(H holder, int position) {
        onBindViewHolder(holder, listData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void pushData(List<T> data) {
        listData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<T> getListData() {
        return listData;
    }
}
