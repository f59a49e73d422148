/*
 * Inflates one course row layout for every position and leaves filling the row to a subclass's
 * onBindView. The row count is the size of the list last given to updateData, so that list must be
 * set before the adapter is shown.
 */
package com.dalvitor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of course rows (R.layout.item_course). The caller hands in the data with updateData and
 * fills each row in onBindView.
 */
public abstract class YmqListAdapter extends RecyclerView.Adapter<BaseRecyclerHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before any updateData call.
     */
    private List<?> mData = new ArrayList<>();

    public YmqListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and notifies no observers. A null list would make
     * getItemCount throw.
     */
    public void updateData(List<?> data) {
        mData = data;
    }

    public abstract void onBindView(BaseRecyclerHolder holder, int position);

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.item_course, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
