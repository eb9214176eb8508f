/*
 * Shows video entries in a RecyclerView, each row with a Glide-loaded cover, a title, a score and
 * an optional quality badge. Callers fill the backing list with setAllDataList to replace it or
 * addAllDataList to append, and both refresh every row. Rows are inflated from one layout and
 * bound by position. Taps go to the listener given to setOnItemClickListener. When a row is
 * recycled, its image request is cleared so the reused view starts without the old load.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.TabVideoBean;
import com.video.meng.guo.utils.DimenUtil;
import com.video.meng.guo.widget.RoundImageView;

import java.util.ArrayList;

public class TabItemVideoAdapter extends RecyclerView.Adapter<TabItemVideoAdapter.TVViewHolder> {

    /**
     * Starts empty and is never reassigned, because the else branches run only when it is null, so
     * both setters copy entries into this same instance; a null argument makes addAll throw.
     */
    private ArrayList<TabVideoBean.DataBean> TVList = new ArrayList<>();
    private OnItemClickListener<TabVideoBean.DataBean> onItemClickListener;
    private Context mContext;

    public TabItemVideoAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return (TVList == null) ? 0 : TVList.size();
    }

    /**
     * With 20 rows shown, passing 10 entries leaves exactly 10, since the old ones are cleared
     * first.
     */
    public void setAllDataList(ArrayList<TabVideoBean.DataBean> allDataList) {
        if (TVList != null) {
            TVList.clear();
            TVList.addAll(allDataList);
        } else {
            TVList = allDataList;
        }
        notifyDataSetChanged();
    }

    /**
     * Appending a page of 10 to 20 rows gives 30, but the whole-set notify rebinds every visible
     * row, not just the new range.
     */
    public void addAllDataList(ArrayList<TabVideoBean.DataBean> allDataList) {
        if (TVList != null) {
            TVList.addAll(allDataList);
        } else {
            TVList = allDataList;
        }
        notifyDataSetChanged();
    }

    // Its rows share TabItemVideoCommonAdapter's pool with TabItemChildVideoAdapter's (type 0).
    @Override
    public int getItemViewType(int position) {
        // The type is 1 at every position, so onCreateViewHolder never branches on viewType.
        return 1;
    }

    @NonNull
    @Override
    public TVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent without attaching means the root layout params from item_tab_tv are
        // applied to the item view.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_tab_tv, parent, false);
        return new TVViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TVViewHolder holder, final int position) {
        // RecyclerView passes positions from 0 to getItemCount() - 1, so this get stays in range.
        final TabVideoBean.DataBean dataBean = TVList.get(position);
        RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(4.0F));
        //通过RequestOptions扩展功能
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
        // The same placeholder drawable appears both while the image loads and when the load
        // fails.
        Glide.with(mContext).load(dataBean.getImg()).placeholder(R.mipmap.ic_place_holder_video_h).error(R.mipmap.ic_place_holder_video_h).into(holder.imvCover);
        holder.tvTitle.setText(dataBean.getName());
        @DrawableRes
        int qxd = 0;
        String qingxidu = dataBean.getQingxidu();
        if (qingxidu != null) {
            switch (qingxidu) {
                case "超清":
                    qxd = R.drawable.a_qxd_chaoqing;
                    break;
                case "高清":
                    qxd = R.drawable.a_qxd_gaoqing;
                    break;
                case "积分":
                    qxd = R.drawable.a_qxd_jifen;
                    break;
                case "蓝光":
                    qxd = R.drawable.a_qxd_languang;
                    break;
            }
        }
        // Views are reused, so both branches set visibility; otherwise a recycled row could keep
        // the previous entry's badge.
        if (qxd == 0) {
            holder.tvQxd.setVisibility(View.GONE);
        } else {
            holder.tvQxd.setVisibility(View.VISIBLE);
            holder.tvQxd.setBackgroundResource(qxd);
            holder.tvQxd.setText(qingxidu);
        }
        holder.tvScore.setText(String.valueOf(dataBean.getScore()));
        // Both visibilities are set on every bind so a reused view never keeps an earlier state.
        holder.tvScore.setVisibility(View.VISIBLE);
        holder.tvUpdateCount.setVisibility(View.GONE);
        // The listener field is read at click time, so a listener set after binding still works,
        // and clicks are ignored while it is null.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(dataBean, position);
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull TVViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.imvCover != null) {
            // Cancels any pending load for this view and releases its image before the holder is
            // reused.
            Glide.with(mContext).clear(holder.imvCover);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<TabVideoBean.DataBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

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
        @BindView(R.id.tv_qingxidu)
        TextView tvQxd;

        private TVViewHolder(View itemView) {
            super(itemView);
            // Creates the generated binding for this holder, so a missing required view throws
            // when the row is created.
            ButterKnife.bind(this, itemView);
        }

    }
}
