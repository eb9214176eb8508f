/*
 * Displays a list of topics in which each row shows a main topic picture, a cover for the topic's
 * first video, a quality badge, video counts and a horizontal nested list of its videos. Data
 * arrives through setDataList or addAllDataList, and onBindViewHolder reads beanList by position,
 * building a fresh ImageAdapter for each row's inner RecyclerView. Taps on the main cover, the
 * count text and the more button post TopicEvent1 with the topic id to the default EventBus. A tap
 * on a nested item posts TopicEvent2 with the video id, and a tap on the first-video cover opens
 * VideoPlayerActivity3 directly.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hpplay.common.utils.ScreenUtil;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.TopicBean;
import com.video.meng.guo.eventbus.TopicEvent1;
import com.video.meng.guo.eventbus.TopicEvent2;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.guo.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabTopicAdAdapter extends RecyclerView.Adapter<TabTopicAdAdapter.TopicHolder> {

    private Context mContext;
    /**
     * Null until the first setDataList or addAllDataList call. That first call keeps the caller's
     * list object itself, so later calls clear or append into that same object.
     */
    private ArrayList<TopicBean.ListBean> beanList;
    /**
     * Zero means unknown; the first bind then measures the screen and stores the result here for
     * all later binds.
     */
    private int screenWidth;

    public TabTopicAdAdapter(Context mContext, int screenWidth) {
        this.mContext = mContext;
        this.screenWidth = screenWidth;
    }

    public void setDataList(ArrayList<TopicBean.ListBean> beanList) {
        // When a list already exists its contents are replaced in place; otherwise the argument is
        // adopted. Either way every row is rebound.
        if (this.beanList != null) {
            this.beanList.clear();
            this.beanList.addAll(beanList);
        } else {
            this.beanList = beanList;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the list and rebinds all rows, not just the new range. A null argument on an
     * existing list throws NullPointerException from addAll.
     */
    public void addAllDataList(ArrayList<TopicBean.ListBean> beanList) {
        if (this.beanList != null) {
            this.beanList.addAll(beanList);
        } else {
            this.beanList = beanList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent, without attaching, so layout params from the item's root layout
        // apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_topic, parent, false);
        return new TopicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, int position) {

        // Only the first entry of the video list feeds the cover image and the cover click. A null
        // or empty list clears ivCover.
        TopicBean.ListBean bean = beanList.get(position);

        List<TopicBean.ListBean.VodListBean> images = bean.getVod_list();
        TopicBean.ListBean.VodListBean firstVides = null;
        if (images != null && !images.isEmpty()) {
            firstVides = images.get(0);
        }

        // Measured lazily and cached in the field, so a zero passed to the constructor costs one
        // screen query.
        if (screenWidth == 0) {
            screenWidth = ScreenUtil.getScreenWidth(mContext);
        }

        // The image band is a third of the screen width, for example 1080 px gives 360 px; the
        // cast truncates any fraction.
        int cellHeight = (int) (1f * screenWidth / 3f);
        // The cast assumes vImage sits inside a RelativeLayout; any other parent type throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.vImage.getLayoutParams();
        layoutParams.height = cellHeight;
        holder.vImage.setLayoutParams(layoutParams);
        // The topic picture is drawn cropped into the main cover, using the video placeholder both
        // while loading and on error.
        Glide.with(mContext).load(bean.getPic()).centerCrop().placeholder(R.mipmap.ic_place_holder_video_v).error(R.mipmap.ic_place_holder_video_v).into(holder.ivMainCover);
        if (null != firstVides) {
            Glide.with(mContext).load(firstVides.getVod_pic()).centerCrop().placeholder(R.mipmap.ic_place_holder_video_v).error(R.mipmap.ic_place_holder_video_v).into(holder.ivCover);
        } else {
            // Clearing the recycled view ensures a cover loaded for a previously bound topic does
            // not stay visible.
            Glide.with(mContext).clear(holder.ivCover);
        }

        String qingxidu = bean.getQingxidu();
        // qesBg stays 0 for a null label or any label outside the four cases, and 0 hides the
        // badge. The null check is needed because a switch on a null String throws
        // NullPointerException.
        int qesBg = 0;
        if (qingxidu != null) {
            switch (qingxidu) {
                case "高清":
                    qesBg = R.drawable.a_qxd_gaoqing;
                    break;
                case "积分":
                    qesBg = R.drawable.a_qxd_jifen;
                    break;
                case "蓝光":
                    qesBg = R.drawable.a_qxd_languang;
                    break;
                case "超清":
                    qesBg = R.drawable.a_qxd_chaoqing;
                    break;
            }
        }
        if (qesBg == 0) {
            holder.tvQxd.setVisibility(View.GONE);
        } else {
            holder.tvQxd.setVisibility(View.VISIBLE);
            holder.tvQxd.setBackgroundResource(qesBg);
            holder.tvQxd.setText(qingxidu);
        }
        // getVod_num is joined to a fixed suffix by string concatenation, so whatever that getter
        // returns is printed as is.
        holder.tvNumber.setText(bean.getVod_num() + "部影片");

        // Loads the same topic picture a second time, this time into iv, fitted rather than
        // cropped and without the fade-in animation.
        Glide.with(mContext)
                .load(bean.getPic())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Drawable alpha runs from 0 to 255, so 100 makes the image about 39
                        // percent opaque. Returning false lets Glide still place the resource on
                        // the view.
                        resource.setAlpha(100);
                        return false;
                    }
                })
                .placeholder(com.video.meng.guo.R.color.color_item_bg_gray)
                .error(com.video.meng.guo.R.color.color_item_bg_gray)
                .fitCenter()
                .dontAnimate()
                .into(holder.iv);
        holder.tv_name.setText(bean.getName());
        holder.tvTitle.setText(bean.getName());
        // Effectively final copy, needed because firstVides is reassigned above and the anonymous
        // listener below must capture it.
        TopicBean.ListBean.VodListBean finalFirstVides = firstVides;
        holder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != finalFirstVides) {
                    VideoPlayerActivity3.startPlayerAct(mContext, finalFirstVides.getVod_id());
                }
            }
        });
        holder.ivMainCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main cover, the count text and the more button all post the same TopicEvent1
                // carrying this topic's id.
                EventBus.getDefault().post(new TopicEvent1(bean.getId()));
            }
        });
        holder.tv_num.setText("共"+bean.getVod_num()+"部影片");
        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TopicEvent1(bean.getId()));
            }
        });
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TopicEvent1(bean.getId()));
            }
        });

        // A new layout manager and nested adapter are created on every bind, so the inner list is
        // rebuilt from scratch each time a row is bound.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        holder.rv.setLayoutManager(manager);
        List<TopicBean.ListBean.VodListBean> vod_list = bean.getVod_list();
        // vod_list may be null, in which case the inner adapter reports zero items.
        ImageAdapter adapter2 = new ImageAdapter(bean.getId(),vod_list);
        holder.rv.setAdapter(adapter2);
    }

    /**
     * Non-static so it can use the outer adapter's mContext for inflating and image loading.
     */
    class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
        int topicId;
        List<TopicBean.ListBean.VodListBean> vod_list;

        private ImageAdapter(int topicId,List<TopicBean.ListBean.VodListBean> images) {
            vod_list = images;
            this.topicId = topicId;
        }

        @Override
        public int getItemCount() {
            return null == vod_list ? 0 : vod_list.size();
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_topic_image, parent, false);

            // Item width is 60 percent of the screen minus 40 px, and height is 0.53 of that
            // width. For example, 1080 px gives 648 - 40 = 608 wide by 322 high.
            int width = (int) (ScreenUtil.getScreenWidth(mContext) * 1.8d / 3d - 40);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * 0.53));
            view.setLayoutParams(params);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            if (vod_list == null) return;
            String imgUrl = vod_list.get(position).getVod_pic();
            Glide.with(mContext)
                    .load(imgUrl)
                    .placeholder(com.video.meng.guo.R.color.color_item_bg_gray)
                    .error(com.video.meng.guo.R.color.color_item_bg_gray)
                    .fitCenter()
                    .dontAnimate()
                    .into(holder.iv);
            holder.tv_name.setText(this.vod_list.get(position).getVod_name());
            holder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item at the position captured during bind and posts its video id
                    // in a TopicEvent2.
                    EventBus.getDefault().post(new TopicEvent2(ImageAdapter.this.vod_list.get(position).getVod_id()));
                }
            });
        }

        /**
         * ButterKnife.bind in the constructor fills these views, so they are set before any bind
         * call uses them.
         */
        class ImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv)
            ImageView iv;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.rl_more)
            RelativeLayout rl_more;
            @BindView(R.id.item_view)
            LinearLayout item_view;

            public ImageHolder(@NonNull View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Holder for one topic row; ButterKnife.bind sets all eleven fields when the holder is
     * created.
     */
    static class TopicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnMore)
        TextView btnMore;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.rv)
        RecyclerView rv;
        @BindView(R.id.tv_qingxidu)
        TextView tvQxd;
        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.imv_cover)
        RoundImageView ivCover;
        @BindView(R.id.ivMainCover)
        RoundImageView ivMainCover;
        @BindView(R.id.vImage)
        LinearLayout vImage;


        private TopicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
