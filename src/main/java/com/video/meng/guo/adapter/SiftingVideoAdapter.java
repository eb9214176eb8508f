/*
 * Shows video cards: each TabVideoBean.DataBean gets a rounded, centre-cropped cover, its name and
 * one badge chosen by the showFlag given at construction. Flags 2 and 4 show the getQingxidu text
 * or an episode count, 3 shows the section as a dated issue, and any other flag shows the score.
 * Data arrives through setAllDataList to replace the rows or addAllDataList to append, and a tap
 * on a card passes its bean and position to the registered listener.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.video.meng.guo.bean.TabVideoBean;
import com.video.meng.guo.utils.DimenUtil;

import java.util.ArrayList;

public class SiftingVideoAdapter extends RecyclerView.Adapter<SiftingVideoAdapter.VideoViewHolder> {
    /**
     * Starts empty and nothing here sets it to null, so the adopt branches below never run and
     * incoming lists are always copied in.
     */
    private ArrayList<TabVideoBean.DataBean> TVList = new ArrayList<>();
    private Context mContext;
    /**
     * Picks the badge in onBindViewHolder: 2 or 4, 3, or anything else.
     */
    private int showFlag;
    private OnItemClickListener<TabVideoBean.DataBean> onItemClickListener;


    public SiftingVideoAdapter(Context mContext, int flag) {
        this.mContext = mContext;
        this.showFlag = flag;
    }

    @Override
    public int getItemCount() {
        return TVList == null ? 0 : TVList.size();
    }

    public void setAllDataList(ArrayList<TabVideoBean.DataBean> serviceLists) {
        if (this.TVList != null) {
            TVList.clear();
            TVList.addAll(serviceLists);
        } else {
            this.TVList = serviceLists;
        }
        notifyDataSetChanged();
    }
    /**
     * Appends after the current rows but still notifies the whole set, so every visible row
     * rebinds.
     */
    public void addAllDataList(ArrayList<TabVideoBean.DataBean> serviceLists) {
        if (this.TVList != null) {
            TVList.addAll(serviceLists);
        } else {
            this.TVList = serviceLists;
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike SearchResultAdapter.clearData, notifies only when a list is held.
     */
    public void clearData() {
        if (this.TVList != null) {
            TVList.clear();
            notifyDataSetChanged();
        }
    }
    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sifting_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        TabVideoBean.DataBean bean = TVList.get(position);
        RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(4f));
        RequestOptions formatoptions = new RequestOptions().transform(new CenterCrop(), roundedCorners);
        // asBitmap decodes the cover as a still bitmap, so an animated source shows a single
        // frame.
        Glide.with(mContext).asBitmap().load(bean.getImg()).placeholder(R.mipmap.ic_place_holder_video_h)
                .error(R.mipmap.ic_place_holder_video_h).apply(formatoptions).into(holder.imvCover);
        holder.tvTitle.setText(bean.getName());
        String qingxidu = bean.getQingxidu();
        // Every branch sets the visibility of both badges, so a recycled holder never keeps the
        // other case's badge.
        switch (showFlag) {
            case 2:
            case 4:
                // A non-empty getQingxidu text wins; empty or null falls back to the section, so
                // 12 shows 更新至12集.
                if (!TextUtils.isEmpty(qingxidu)) {
                    holder.tvUpdateCount.setText(qingxidu);
                } else {
                    holder.tvUpdateCount.setText(String.format("更新至%s集", bean.getSection()));
                }
                holder.tvUpdateCount.setVisibility(View.VISIBLE);
                holder.tvScore.setVisibility(View.GONE);
                break;
            case 3:
                // section holds a date such as yyyyMMdd or MMdd
                String datetext = String.valueOf(bean.getSection());
                // Eight or more characters split four, two and the rest, so 12345678 shows
                // 1234-56-78期; five to seven characters take the next branch, so 123456 shows
                // 12-3456期.
                if (datetext.length() >= 8) {
                    holder.tvUpdateCount.setText(String.format("%s-%s-%s期", datetext.substring(0, 4), datetext.substring(4, 6), datetext.substring(6)));
                } else if (datetext.length() >= 4) {
                    // Exactly four characters split two and two, so 1234 shows 12-34期.
                    holder.tvUpdateCount.setText(String.format("%s-%s期", datetext.substring(0, 2), datetext.substring(2)));
                } else {
                    holder.tvUpdateCount.setText(datetext);
                }
                // With fewer than four digits the section is shown as it is.
                holder.tvUpdateCount.setVisibility(View.VISIBLE);
                holder.tvScore.setVisibility(View.GONE);
                break;
            case 1:
            default:
                // Flag 1 and every unlisted flag land here.
                holder.tvScore.setText(String.valueOf(bean.getScore()));
                holder.tvScore.setVisibility(View.VISIBLE);
                holder.tvUpdateCount.setVisibility(View.GONE);
                break;
        }

        // The listener field is read at tap time, so one set after binding still receives clicks,
        // with the bean and position from this bind.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<TabVideoBean.DataBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_cover)
        FrameLayout flCover;
        @BindView(R.id.imv_cover)
        ImageView imvCover;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_update_count)
        TextView tvUpdateCount;
        @BindView(com.video.enlienli.R.id.tv_title)
        TextView tvTitle;

        private VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
