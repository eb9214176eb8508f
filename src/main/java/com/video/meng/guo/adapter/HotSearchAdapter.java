/*
 * Renders a ranked list of hot search entries. Each row shows its 1-based rank and the entry name,
 * and the top three ranks get their own badge backgrounds. Tapping a row passes the entry and its
 * position to the listener set through setOnItemClickListener. TitleViewHolder fields are filled
 * by the generated ButterKnife binding.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.HotSearchBean;

import java.util.ArrayList;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.TitleViewHolder> {
    private ArrayList<HotSearchBean.HotBean> titleList;
    private OnItemClickListener<HotSearchBean.HotBean> onItemClickListener;
    private Context mContext;

    public HotSearchAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list object itself, so a later setAllDataList call clears and refills that
     * same list.
     */
    public HotSearchAdapter(Context context, ArrayList<HotSearchBean.HotBean> list) {
        this.mContext = context;
        this.titleList = list;
    }

    @Override
    public int getItemCount() {
        return titleList == null ? 0 : titleList.size();
    }

    public void setAllDataList(ArrayList<HotSearchBean.HotBean> list) {
        // If a list already exists, its contents are replaced in place; otherwise the argument is
        // kept by reference.
        if (this.titleList != null) {
            this.titleList.clear();
            this.titleList.addAll(list);
        } else {
            this.titleList = list;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_search, null);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        HotSearchBean.HotBean hotBean = titleList.get(position);
        // Positions start at zero, so the row at position 0 shows rank 1.
        int number = position + 1;
        holder.tvTitleNumber.setText(String.valueOf(number));
        holder.tvHotSearchTitle.setText(hotBean.getName());

        // Ranks 1, 2 and 3 each get their own shape. Every other rank gets the transparent one,
        // which must be set explicitly because a recycled holder may still carry a top-three
        // background.
        switch (number) {
            case 1:
                holder.tvTitleNumber.setBackgroundResource(R.drawable.shape_bg_corners_and_solid4);
                break;
            case 2:
                holder.tvTitleNumber.setBackgroundResource(R.drawable.shape_bg_corners_and_solid5);
                break;
            case 3:
                holder.tvTitleNumber.setBackgroundResource(R.drawable.shape_bg_corners_and_solid6);
                break;
            default:
                holder.tvTitleNumber.setBackgroundResource(R.drawable.shape_bg_corners_transparent);
                break;
        }

        // Replaced on every bind and captures this row's bean and position, so a recycled view
        // reports the row it now shows.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(hotBean, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<HotSearchBean.HotBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_number)
        TextView tvTitleNumber;
        @BindView(R.id.tv_hot_search_title)
        TextView tvHotSearchTitle;

        private TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated TitleViewHolder binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
