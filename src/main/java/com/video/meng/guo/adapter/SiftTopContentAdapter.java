/*
 * Renders one row of filter labels and tracks which index is highlighted. setAllDataList swaps in
 * the caller's list, and setCurrentPosition moves the highlight and rebinds every row. A click
 * only reports the label and its index to the listener, so the caller decides whether to call
 * setCurrentPosition.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;

import java.util.ArrayList;

/**
 * One horizontal row of filter labels (type, area or year); the selected label is highlighted.
 */
public class SiftTopContentAdapter extends RecyclerView.Adapter<SiftTopContentAdapter.ContentViewHolder> {

    private Context mContext;
    /**
     * Starts at 0, so the first label is highlighted before any choice is made. The index is not
     * checked against the list size, so an index past the end highlights no row.
     */
    private int currentPosition = 0;
    /**
     * Null until setAllDataList is called. The caller's list is kept by reference, not copied.
     */
    private ArrayList<String> dataList;
    private OnItemClickListener<String> onItemClickListener;

    public SiftTopContentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // Returning zero for a null list keeps onBindViewHolder from running before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    public void setAllDataList(ArrayList<String> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sift_top_content, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        String value = dataList.get(position);
        holder.tvContent.setText(value);
        holder.tvContent.setTextColor(Color.parseColor(currentPosition == position ? "#FF4A6A" : "#858294"));
        // The captured position stays right because the adapter refreshes only through
        // notifyDataSetChanged, which rebinds every visible row.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(value, position);
            }
        });
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        private ContentViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_sift_content);
        }
    }
}
