/*
 * Feeds a RecyclerView of vertical movie posters from HomePageOneBean.HotVideoBean items. The
 * owner replaces or appends data, and each call redraws every row. onBindViewHolder sizes the
 * cover width from the screen width, shows a badge chosen from the item's getQingxidu() string,
 * loads the cover with Glide, and fills in the title and score. Clicks go to an optional listener
 * with the item and its bound position.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.util.Log;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.HomePageOneBean;
import com.video.meng.guo.utils.DimenUtil;

import java.util.ArrayList;

public class TabItemMovieVerticalAdapter extends RecyclerView.Adapter<TabItemMovieVerticalAdapter.MovieViewHolder> {
    private ArrayList<HomePageOneBean.HotVideoBean> movieList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener<HomePageOneBean.HotVideoBean> onItemClickListener;
    /**
     * Expected in pixels to match itemWidth; 0 keeps the cover at its XML width.
     */
    private int screenWidth;

    public TabItemMovieVerticalAdapter(Context mContext, int screenWidth) {
        this.screenWidth = screenWidth;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return movieList == null ? 0 : movieList.size();
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the argument, so the caller
     * may reuse its list afterwards. A null argument makes addAll throw NullPointerException.
     */
    public void setAllDataList(ArrayList<HomePageOneBean.HotVideoBean> movieList) {
        if (this.movieList != null) {
            this.movieList.clear();
            this.movieList.addAll(movieList);
        } else {
            this.movieList = movieList;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends in place and then redraws every row; a null argument throws NullPointerException
     * from addAll.
     */
    public void addAllDataList(ArrayList<HomePageOneBean.HotVideoBean> movieList) {
        if (this.movieList != null) {
            this.movieList.addAll(movieList);
        } else {
            this.movieList = movieList;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_movie_vertical, null);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MovieViewHolder holder, int position) {
        final HomePageOneBean.HotVideoBean bean = movieList.get(position);
        RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(4));
        // The corner radius comes from DimenUtil.dip2px(4). The image is cropped first and then
        // rounded, with the memory cache skipped and the disk cache keeping every form of the
        // image.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
        //按屏幕宽度计算封面宽度
        if (screenWidth != 0) {
            final int itemWidth = mContext.getResources().getDimensionPixelSize(R.dimen.itemWidth);
            // Three posters share the width left after four itemWidth gaps. With screenWidth 720
            // and itemWidth 10, the width is (720 - 40) / 3 = 226 pixels after truncation. Only
            // the width changes, and the cast requires imvCover's parent to be a FrameLayout.
            int coverWidth = (int) ((screenWidth - itemWidth * 4) / 3f);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imvCover.getLayoutParams();
            params.width = coverWidth;
            holder.imvCover.setLayoutParams(params);
        }

        String qxd = bean.getQingxidu();

        // A null label or one not listed keeps -1. That leads to qxdRes 0 below, which hides the
        // badge.
        int imgRes = -1;
        if (qxd != null) {
            switch (qxd) {
                case "高清":
                    imgRes = 1;
                    break;
                case "蓝光":
                    imgRes = 2;
                    break;
                case "积分":
                    imgRes = 3;
                    break;
                case "超清":
                    imgRes = 0;
                    break;
                default:
                    imgRes = -1;
                    break;
            }
        }

        int qxdRes = 0;

        if (imgRes == 0) {
            qxdRes = R.drawable.a_qxd_chaoqing;
        } else if (imgRes == 1) {
            qxdRes = R.drawable.a_qxd_gaoqing;
        } else if (imgRes == 2) {
            qxdRes = R.drawable.a_qxd_languang;
        } else if (imgRes == 3) {
            qxdRes = R.drawable.a_qxd_jifen;
        }

        // Visibility is set in both branches because a recycled holder keeps the last row's badge
        // state.
        if (qxdRes == 0) {
            holder.tvQxd.setVisibility(View.GONE);
        } else {
            holder.tvQxd.setVisibility(View.VISIBLE);
            holder.tvQxd.setBackgroundResource(qxdRes);
            holder.tvQxd.setText(qxd);
        }
        Log.e("图片加载", "url = " + bean.getImg());
        // The vertical placeholder shows while loading and on failure. into() replaces any earlier
        // request on this recycled view.
        Glide.with(mContext)
                .load(bean.getImg())
                .placeholder(R.mipmap.ic_place_holder_video_v)
                .error(R.mipmap.ic_place_holder_video_v)
                .apply(options)
                .into(holder.imvCover);
        holder.tvTitle.setText(bean.getName());
        // String.valueOf turns the score into text, so setText always receives a string and never
        // an int that it would read as a resource id.
        holder.tvScore.setText(String.valueOf(bean.getScore()));
        // The listener is looked up when the card is clicked; the bean and position come from bind
        // time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<HomePageOneBean.HotVideoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Its fields are filled by the matching _ViewBinding class when ButterKnife.bind runs in the
     * constructor.
     */
    static class MovieViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_cover)
        ImageView imvCover;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(com.video.enlienli.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_qingxidu)
        TextView tvQxd;

        private MovieViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
