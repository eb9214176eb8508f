/*
 * Shows watch-history entries as rows with a rounded, centre-cropped cover and the video name, and
 * forwards row taps to an optional listener. The adapter keeps its own list: setAllDataList
 * replaces its contents and addAllDataList appends to it. Both redraw the whole list.
 */
package com.video.meng.guo.record;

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
import com.video.meng.guo.db.WatchRecordVideoBean;
import com.video.meng.guo.utils.DimenUtil;

import java.util.ArrayList;

public class TabMeWatchAdapter extends RecyclerView.Adapter<TabMeWatchAdapter.WatchViewHolder> {

    private Context mContext;
    /**
     * The adapter owns this list. Callers' lists are copied into it, not kept, whenever it is
     * non-null.
     */
    private ArrayList<WatchRecordVideoBean> movieList = new ArrayList<>();
    private OnItemClickListener<WatchRecordVideoBean> onItemClickListener;


    public TabMeWatchAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return movieList == null ? 0 : movieList.size();
    }

    /**
     * Clears and refills the existing list instead of taking the caller's list. Later changes to
     * the argument do not affect the rows.
     */
    public void setAllDataList(ArrayList<WatchRecordVideoBean> list) {
        if (movieList != null) {
            movieList.clear();
            movieList.addAll(list);
        } else {
            movieList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page to the end, so positions of existing rows stay the same.
     */
    public void addAllDataList(ArrayList<WatchRecordVideoBean> list) {
        if (movieList != null) {
            movieList.addAll(list);
        } else {
            movieList = list;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_tab_me_watch, null);
        return new WatchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WatchViewHolder watchViewHolder, int i) {
        WatchRecordVideoBean bean = movieList.get(i);
        // The radius is 3dp converted to pixels. CenterCrop runs before RoundedCorners, so the
        // corners are cut on the cropped image. The same placeholder covers both loading and
        // error.
        RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(3));
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners);
        Glide.with(mContext).load(bean.getVideoCover())
                .placeholder(R.mipmap.ic_place_holder_video_h)
                .error(R.mipmap.ic_place_holder_video_h)
                .apply(options)
                .into(watchViewHolder.imvCover);

        watchViewHolder.tvTitle.setText(bean.getVideoName());

        // The listener is read at click time, so one set after binding still receives taps. The
        // position passed is the one captured when the row was bound.
        watchViewHolder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(bean, i);
        });
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor. The binding class assigns them
     * directly, so they cannot be private.
     */
    static class WatchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_cover)
        ImageView imvCover;
        @BindView(com.video.enlienli.R.id.tv_title)
        TextView tvTitle;

        private WatchViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }


    /**
     * Passing null turns row taps into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener<WatchRecordVideoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
