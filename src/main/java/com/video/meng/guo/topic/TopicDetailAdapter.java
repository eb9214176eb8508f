/*
 * Fills the rows of a topic's video list. The base adapter inflates item_topic_detail, asks
 * getViewHolder for a holder, then calls setBindData with each VodListBean. Each row shows a
 * poster, name, actor and class text. Tapping its play area opens the player screen for that
 * video's id.
 */
package com.video.meng.guo.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseRVAdapter;
import com.video.meng.guo.bean.TopicDetailBean;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;

public class TopicDetailAdapter extends BaseRVAdapter<TopicDetailBean.DataBean.VodListBean, TopicDetailAdapter.MyHolder> {


    public TopicDetailAdapter(Context context) {
        super(context, true, false);
    }

    @Override
    public MyHolder getViewHolder(View view) {
        return new MyHolder(view);
    }

    @Override
    public void setBindData(@NonNull MyHolder holder, final TopicDetailBean.DataBean.VodListBean bean, int position) {
        // The same gray colour is used while the poster loads and when loading fails, so a
        // recycled row shows gray rather than an older poster until the new image arrives.
        Glide.with(mContext).load(bean.getVod_pic()).error(R.color.color_item_bg_gray2).placeholder(R.color.color_item_bg_gray2).into(holder.iv);
        holder.tv_vedio_name.setText(bean.getVod_name());
        holder.tv_vedio_actor.setText(bean.getVod_actor());
        holder.tv_vedio_info.setText(bean.getVod_class());
        // Every bind installs a new listener that captures this bean, so a recycled row always
        // plays the item it currently shows.
        holder.ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayerActivity3.startPlayerAct(mContext, bean.getVod_id());
            }
        });
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_topic_detail;
    }

    static class MyHolder extends BaseRVAdapter.BaseViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_vedio_name)
        TextView tv_vedio_name;
        @BindView(R.id.tv_vedio_actor)
        TextView tv_vedio_actor;
        @BindView(R.id.tv_vedio_info)
        TextView tv_vedio_info;
        @BindView(R.id.ll_play)
        LinearLayout ll_play;

        /**
         * ButterKnife.bind fills the annotated fields from the row view; they stay null until this
         * call.
         */
        private MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
