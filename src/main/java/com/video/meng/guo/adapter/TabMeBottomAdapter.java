/*
 * Shows menu entries in a RecyclerView, each row being a drawable icon and a title. Taps on a row
 * go to an optional listener along with the entry and its position. Data arrives only through
 * addAllDataList, which appends and then refreshes the whole list.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.CommonBean;

import java.util.ArrayList;

public class TabMeBottomAdapter extends RecyclerView.Adapter<TabMeBottomAdapter.BottomViewHolder> {
    private Context mContext;
    /**
     * Null until the first addAllDataList, which adopts the caller's list object itself. Later
     * calls append to that same object, so the caller's list grows too.
     */
    private ArrayList<CommonBean> bottomList;
    private OnItemClickListener<CommonBean> onItemClickListener;

    public TabMeBottomAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is not reached before data arrives.
        return bottomList == null ? 0 : bottomList.size();
    }

    public void addAllDataList(ArrayList<CommonBean> list) {
        if (bottomList != null) {
            bottomList.addAll(list);
        } else {
            bottomList = list;
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BottomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_me_bottom, null);
        return new BottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BottomViewHolder holder, int position) {
        final CommonBean bean = bottomList.get(position);
        holder.imvTab.setImageResource(bean.getImgResId());
        holder.tvSmallTitle.setText(bean.getTitle());
        // The listener is read at tap time, so one set after binding still receives taps. The
        // position passed is the one captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean, position);
            }
        });
    }

    static class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_tab)
        ImageView imvTab;
        @BindView(R.id.tv_small_title)
        TextView tvSmallTitle;

        private BottomViewHolder(View itemView) {
            super(itemView);
            // Fills the two annotated fields through the matching ViewBinding class, which looks
            // each view up by its id.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<CommonBean> listener) {
        onItemClickListener = listener;
    }
}
