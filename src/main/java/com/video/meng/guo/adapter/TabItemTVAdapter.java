/*
 * Feeds a RecyclerView of cards from TVBean.DataBean items. The owner replaces or appends data,
 * and each call redraws every row. onBindViewHolder loads the cover with Glide, sets the title,
 * always shows the update-count line and hides the score, then routes clicks to an optional
 * listener.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.TVBean;
import com.video.meng.guo.utils.DimenUtil;
import com.video.meng.guo.widget.RoundImageView;

import java.util.ArrayList;

public class TabItemTVAdapter extends RecyclerView.Adapter<TabItemTVAdapter.TVViewHolder> {
    private ArrayList<TVBean.DataBean> TVList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener<TVBean.DataBean> onItemClickListener;

    public TabItemTVAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return TVList == null ? 0 : TVList.size();
    }

    /**
     * Copies the items into the adapter's own list, so the argument is not retained. A null
     * argument throws NullPointerException from addAll.
     */
    public void setAllDataList(ArrayList<TVBean.DataBean> TVList) {
        if (this.TVList != null) {
            this.TVList.clear();
            this.TVList.addAll(TVList);
        } else {
            this.TVList = TVList;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends in place, then redraws every row.
     */
    public void addAllDataList(ArrayList<TVBean.DataBean> TVList) {
        if (this.TVList != null) {
            this.TVList.addAll(TVList);
        } else {
            this.TVList = TVList;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_tv, parent, false);
        return new TVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TVViewHolder holder, int position) {
        final TVBean.DataBean bean = TVList.get(position);
        RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(4));
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners);
        // The same placeholder shows while loading and on error, and into() replaces any earlier
        // load on this recycled view.
        Glide.with(mContext)
                .load(bean.getImg())
                .placeholder(R.mipmap.ic_place_holder_video_h)
                .error(R.mipmap.ic_place_holder_video_h)
                .into(holder.imvCover);
        holder.tvTitle.setText(bean.getName());

        String qxd = bean.getQingxidu();
        // TextUtils.isEmpty treats null and empty alike, so either case falls back to the section
        // in the update-count template.
        if (!TextUtils.isEmpty(qxd)) {
            holder.tvUpdateCount.setText(qxd);
        } else {
            holder.tvUpdateCount.setText(String.format("更新至%s集", bean.getSection()));
        }
        // Visibility is set on every bind, so the layout's defaults don't matter; this adapter
        // never shows the score slot.
        holder.tvUpdateCount.setVisibility(View.VISIBLE);

        holder.tvScore.setVisibility(View.GONE);
        // The listener is read at click time, while the bean and position are fixed when the row
        // is bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean, position);
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener<TVBean.DataBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching _ViewBinding class, which
     * throws if an id is missing.
     */
    static class TVViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_cover)
        FrameLayout flCover;
        @BindView(R.id.imv_cover)
        RoundImageView imvCover;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_update_count)
        TextView tvUpdateCount;
        @BindView(com.video.enlienli.R.id.tv_title)
        TextView tvTitle;

        private TVViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
