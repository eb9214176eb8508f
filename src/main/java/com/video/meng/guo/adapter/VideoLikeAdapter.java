/*
 * Shows recommended videos from VideoDetailBean.LikeBean items, each row with a cover image, title
 * and score, and forwards row taps to a listener. Callers fill the adapter's own list through
 * setAllDataList or addAllDataList, and each of these redraws every row. onBindViewHolder then
 * reads the item at the row position, loads its cover with Glide and attaches a click handler that
 * reports the item and its position.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.VideoDetailBean;
import com.video.meng.guo.utils.DimenUtil;

import java.util.ArrayList;

public class VideoLikeAdapter extends RecyclerView.Adapter<VideoLikeAdapter.MovieViewHolder> {
    private Context mContext;
    private OnItemClickListener<VideoDetailBean.LikeBean> onItemClickListener;
    private ArrayList<VideoDetailBean.LikeBean> movieList = new ArrayList<>();

    public VideoLikeAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public int getItemCount() {
        return movieList == null ? 0 : movieList.size();
    }

    /**
     * Replaces the shown items by clearing the adapter's list and refilling it with the same
     * element references, so the caller's list object itself is not kept. A null argument makes
     * addAll throw NullPointerException.
     */
    public void setAllDataList(ArrayList<VideoDetailBean.LikeBean> moveList) {
        if (this.movieList != null) {
            this.movieList.clear();
            this.movieList.addAll(moveList);
        } else {
            this.movieList = moveList;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current items, but reports the whole data set as changed rather than just the
     * new range, so every visible row is rebound.
     */
    public void addAllDataList(ArrayList<VideoDetailBean.LikeBean> moveList) {
        if (this.movieList != null) {
            this.movieList.addAll(moveList);
        } else {
            this.movieList = moveList;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_movie_vertical, null);
        MovieViewHolder viewHolder = new MovieViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MovieViewHolder holder, int position) {
        VideoDetailBean.LikeBean bean = movieList.get(position);

        RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(4));
        // The crop runs before the rounding, so the 4 dp corners are cut from the already cropped
        // image. The placeholder shows while loading and again if the load fails.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners);
        Glide.with(mContext)
                .load(bean.getImg())
                .placeholder(R.mipmap.ic_place_holder_video_v)
                .error(R.mipmap.ic_place_holder_video_v)
                .apply(options)
                .into(holder.imvCover);

        holder.tvTitle.setText(bean.getName());
        holder.tvScore.setText(String.valueOf(bean.getScore()));

        // The position is captured when the row is bound. Both data setters call
        // notifyDataSetChanged, which rebinds rows, so the captured value matches the list after
        // their changes. The listener is read at tap time, so a listener set after binding still
        // receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean, position);
            }
        });
    }

    static class MovieViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_cover)
        ImageView imvCover;

        @BindView(com.video.enlienli.R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_score)
        TextView tvScore;


        private MovieViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<VideoDetailBean.LikeBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
