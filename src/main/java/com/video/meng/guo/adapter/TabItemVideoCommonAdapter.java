/*
 * Drives the outer list of a video tab, where each row is one section with an optional ad banner,
 * a title with an icon, action links and a nested grid of videos. Sections arrive as TabVideoBean
 * objects through setAllDataList or addAllDataList, and setPartDataList swaps one section's videos
 * in place. onBindViewHolder chooses the ad slot, icon, links and grid type from typePosition and
 * the section id, then builds a fresh inner adapter for the grid. Every click goes to the single
 * OnVideoClickListener set through setOnVideoClickListener.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.HomeChangeInfoBean;
import com.video.meng.guo.bean.TabVideoBean;
import com.video.meng.guo.utils.DimenUtil;
import com.video.meng.guo.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TabItemVideoCommonAdapter extends RecyclerView.Adapter<TabItemVideoCommonAdapter.VideoViewHolder> {

    /**
     * Used to inflate rows, to create inner adapters and as the Glide request context.
     */
    private Context mContext;

    /**
     * Section list backing every position; it starts empty, so counts and setters begin from a
     * real list.
     */
    private ArrayList<TabVideoBean> TVList = new ArrayList<>();

    private OnVideoClickListener onVideoClickListener;

    /**
     * Created once in the constructor and handed to each nested grid.
     */
    private RecyclerView.RecycledViewPool pool;

    /**
     * typePosition selects the layout variant. With 0, the row shows the first ad slot, title
     * icons and action links, and section id 1 gets the two-column grid. Any other value uses the
     * second ad slot and the three-column grid. screenWidth is only passed on to
     * TabItemChildVideoAdapter.
     */
    private int typePosition, screenWidth;

    public TabItemVideoCommonAdapter(Context context, int position, int width) {
        mContext = context;
        typePosition = position;
        screenWidth = width;
        // One pool is shared by every nested grid, so item views scrolled out of one section can
        // be reused by another section's grid of the same adapter (the two adapters' row types differ).
        pool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public int getItemCount() {
        // The null check covers the else branches of the setters, which would take over the
        // caller's list as is.
        return TVList == null ? 0 : TVList.size();
    }


    /**
     * Replaces all sections by copying the given items into the existing list, so later changes to
     * the caller's list do not reach the adapter; every row is then redrawn.
     */
    public void setAllDataList(ArrayList<TabVideoBean> datas) {
        if (TVList != null) {
            TVList.clear();
            TVList.addAll(datas);
        } else {
            TVList = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends sections after the current ones (3 existing plus 2 new gives 5 rows) and redraws the
     * whole list, not only the new range.
     */
    public void addAllDataList(ArrayList<TabVideoBean> datas) {
        if (TVList != null) {
            TVList.addAll(datas);
        } else {
            TVList = datas;
        }
        notifyDataSetChanged();
    }


    /**
     * Replaces the videos of the section whose id equals the typeid of the first entry, so the
     * list must hold at least one entry and all entries are taken as one section. Each entry is
     * copied field by field into a new TabVideoBean.DataBean, the section's data is swapped for
     * the copies, and one row is rebound.
     */
    public void setPartDataList(List<HomeChangeInfoBean.DataBean> list) {
        int changePosition = 0;
        if (TVList != null) {
            for (int i = 0; i < TVList.size(); i++) {
                if (TVList.get(i).getId() == list.get(0).getTypeid()) {
                    ArrayList<TabVideoBean.DataBean> datas = new ArrayList<>();
                    for (int m = 0; m < list.size(); m++) {
                        TabVideoBean.DataBean data = new TabVideoBean.DataBean();
                        data.setId(list.get(m).getId());
                        data.setImg(list.get(m).getImg());
                        data.setMsg(list.get(m).getMsg());
                        data.setName(list.get(m).getName());
                        data.setScore(list.get(m).getScore());
                        data.setSection(list.get(m).getSection());
                        datas.add(data);
                    }
                    // If several sections share the id, each one gets the copies and the last
                    // match is the row refreshed; with no match the refresh below targets row 0.
                    changePosition = i;
                    TVList.get(i).setData(datas);
                }
            }
        }
        // A count of 1 with a null payload sends that one row through a full onBindViewHolder,
        // which rebuilds its inner grid from the new data.
        notifyItemRangeChanged(changePosition, 1,null);
    }


    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row takes its layout params from the parent but is not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_video_common, parent, false);
        return new VideoViewHolder(view);
    }


    /**
     * Rewrites every per-section part of a recycled row: visibility, ad, title icon, grid and
     * listeners. Each branch sets both members of a pair (ad slot 1 and 2, grid 1 and 2), so
     * nothing from an earlier binding stays visible.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // Rows with null or empty data are hidden, so a recycled view does not show an earlier
        // section's content.
        TabVideoBean item = TVList.get(position);
        boolean hasData = item.getData() != null && item.getData().size() != 0;
        holder.itemView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null) {
            // A gone row still takes its measured height in a RecyclerView, so it is also given none.
            lp.height = hasData ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            holder.itemView.setLayoutParams(lp);
        }
        // The rest runs only for sections with at least one video; an empty section keeps whatever
        // it last showed, but it is hidden and has zero height.
        if (item.getData() != null) {
            if (item.getData().size() != 0) {
                // Final so the ad click lambdas below can capture it.
                final TabVideoBean.AdBean adBean = item.getAd();
                if (adBean != null) {
                    // Corner radius is 4 dp converted to pixels for the screen density.
                    RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(4));
                    // Ad images skip Glide's memory cache but keep both the source and the
                    // transformed copy on disk. The same placeholder shows while loading and on
                    // failure, and images appear without a fade.
                    RequestOptions options = new RequestOptions()
                            .error(R.mipmap.ic_place_holder_video_h)
                            .placeholder(R.mipmap.ic_place_holder_video_h)
                            .skipMemoryCache(true)
                            .transform(new CenterCrop(), roundedCorners)
                            //设置缓存
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate();
                    // Variant 0 uses the first ad slot and hides the second; the else branch is
                    // its mirror.
                    if (typePosition == 0) {
                        holder.llAd1.setVisibility(View.VISIBLE);
                        holder.imvAd1.setVisibility(View.VISIBLE);
                        holder.llAd2.setVisibility(View.GONE);
                        holder.imvAd2.setVisibility(View.GONE);
                        holder.tvAdTitle1.setText(adBean.getTitle());
                        Glide.with(mContext).load(adBean.getImg())
                                .fitCenter()
                                .apply(options)
                                .into(holder.imvAd1);
                    } else {
                        holder.llAd1.setVisibility(View.GONE);
                        holder.imvAd1.setVisibility(View.GONE);
                        holder.llAd2.setVisibility(View.VISIBLE);
                        holder.imvAd2.setVisibility(View.VISIBLE);
                        holder.tvAdTitle2.setText(adBean.getTitle());
                        Glide.with(mContext).load(adBean.getImg())
                                .fitCenter()
                                .apply(options)
                                .into(holder.imvAd2);
                    }
                } else {
                    // With no ad, both slots and their images are hidden, so the ad click
                    // listeners below cannot fire.
                    holder.llAd1.setVisibility(View.GONE);
                    holder.llAd2.setVisibility(View.GONE);
                    holder.imvAd1.setVisibility(View.GONE);
                    holder.imvAd2.setVisibility(View.GONE);
                }

                holder.tvSmallTitle.setText(item.getName());

                // Only variant 0 shows the change and more links and picks a title icon by section
                // id. Ids other than 1, 3 and 4, and every other variant, pass resource 0, so each
                // bind calls setDrawableLeft for the title.
                if (typePosition == 0) {
                    holder.llHomeChange.setVisibility(View.VISIBLE);
                    holder.tvLookMore.setVisibility(View.VISIBLE);
                    switch (item.getId()) {
                        case 1://电影
                            ImageUtil.setDrawableLeft(mContext, holder.tvSmallTitle, R.mipmap.icon_page_one_movie);
                            break;
                        case 3://动漫
                            ImageUtil.setDrawableLeft(mContext, holder.tvSmallTitle, R.mipmap.icon_page_one_cartoon);
                            break;
                        case 4://综艺

                            ImageUtil.setDrawableLeft(mContext, holder.tvSmallTitle, R.mipmap.icon_page_one_variety);
                            break;
                        default:
                            ImageUtil.setDrawableLeft(mContext, holder.tvSmallTitle, 0);
                            break;
                    }
                } else {
                    holder.llHomeChange.setVisibility(View.GONE);
                    holder.tvLookMore.setVisibility(View.GONE);
                    ImageUtil.setDrawableLeft(mContext, holder.tvSmallTitle, 0);

                }
                // Only section id 1 in variant 0 gets the two-column grid in video1RecyclerView;
                // every other case uses the three-column grid in video2RecyclerView.
                if (typePosition == 0 && item.getId() == 1) {
                    holder.video1RecyclerView.setVisibility(View.VISIBLE);
                    holder.video2RecyclerView.setVisibility(View.GONE);

                    // A new layout manager and inner adapter are created on every bind. Nested
                    // scrolling is off, so the grid moves with the outer list, and fixed size
                    // tells the grid that adapter changes do not resize it.
                    GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                    holder.video1RecyclerView.setLayoutManager(manager);
                    holder.video1RecyclerView.setHasFixedSize(true);
                    holder.video1RecyclerView.setRecycledViewPool(pool);
                    // Keeps up to 200 off-screen item views in this grid's own cache before they
                    // fall back to the shared pool.
                    holder.video1RecyclerView.setItemViewCacheSize(200);
                    holder.video1RecyclerView.setNestedScrollingEnabled(false);

                    TabItemVideoAdapter tabItemVideoAdapter = new TabItemVideoAdapter(mContext);
                    holder.video1RecyclerView.setAdapter(tabItemVideoAdapter);

                    tabItemVideoAdapter.setAllDataList(item.getData());
                    // position1 is the inner grid's position and is used as an index into
                    // item.getData(), the same list passed to the inner adapter above.
                    tabItemVideoAdapter.setOnItemClickListener((view, position1) -> {
                        if (onVideoClickListener != null)
                            onVideoClickListener.onVideoClick(item.getId(), item.getData().get(position1));
                    });
                } else {
                    holder.video1RecyclerView.setVisibility(View.GONE);
                    holder.video2RecyclerView.setVisibility(View.VISIBLE);

                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    holder.video2RecyclerView.setHasFixedSize(true);
                    holder.video2RecyclerView.setRecycledViewPool(pool);
                    holder.video2RecyclerView.setItemViewCacheSize(200);
                    holder.video2RecyclerView.setNestedScrollingEnabled(false);
                    holder.video2RecyclerView.setLayoutManager(manager);

                    TabItemChildVideoAdapter tabItemChildVideoAdapter = new TabItemChildVideoAdapter(mContext, typePosition, screenWidth);
                    holder.video2RecyclerView.setAdapter(tabItemChildVideoAdapter);

                    tabItemChildVideoAdapter.setAllDataList(item.getData());
                    tabItemChildVideoAdapter.setOnItemClickListener((view, position1) -> {
                        if (onVideoClickListener != null)
                            onVideoClickListener.onVideoClick(item.getId(), item.getData().get(position1));
                    });
                }

                // Listeners are reassigned on each bind, so they capture this row's section and ad
                // rather than those of an earlier binding.
                holder.imvAd1.setOnClickListener((view) -> {
                    if (onVideoClickListener != null)
                        if (adBean != null) {
                            onVideoClickListener.onAdClick(adBean.getTitle(), adBean.getUrl());
                        }
                });

                holder.imvAd2.setOnClickListener((view) -> {
                    if (onVideoClickListener != null)
                        if (adBean != null) {
                            onVideoClickListener.onAdClick(adBean.getTitle(), adBean.getUrl());
                        }
                });

                // tvLookMore and frameLayoutMore both report onLookMore with the section id and
                // name; frameLayoutChange reports onChangeClick.
                holder.tvLookMore.setOnClickListener((view) -> {
                    if (onVideoClickListener != null)
                        onVideoClickListener.onLookMore(item.getId(), item.getName());

                });

                holder.frameLayoutChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onVideoClickListener != null)
                            onVideoClickListener.onChangeClick(item.getId(), item.getName());
                    }
                });

                holder.frameLayoutMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onVideoClickListener != null)
                            onVideoClickListener.onLookMore(item.getId(), item.getName());
                    }
                });
            }
        }
    }

    /**
     * One listener serves all rows and their inner grids. It is read at click time, so setting it
     * after binding still takes effect, and null makes clicks do nothing.
     */
    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    /**
     * Holds the views of one section row; the fields are package-private so the binding class can
     * assign them.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item_video)
        LinearLayout llItemVideo;

        @BindView(R.id.ll_ad1)
        LinearLayout llAd1;
        @BindView(R.id.tv_ad_title1)
        TextView tvAdTitle1;
        @BindView(R.id.imv_ad1)
        ImageView imvAd1;

        @BindView(R.id.tv_small_title)
        TextView tvSmallTitle;
        @BindView(R.id.tv_look_more)
        TextView tvLookMore;

        @BindView(R.id.video1_recycler_view)
        RecyclerView video1RecyclerView;
        @BindView(R.id.video2_recycler_view)
        RecyclerView video2RecyclerView;

        @BindView(R.id.ll_ad2)
        LinearLayout llAd2;
        @BindView(R.id.tv_ad_title2)
        TextView tvAdTitle2;

        @BindView(R.id.lin_item_more)
        LinearLayout llHomeChange;

        @BindView(R.id.tv_item_home_change)
        TextView tvHomeChange;

        @BindView(R.id.tv_item_home_more)
        TextView tvHomeMore;

        @BindView(R.id.imv_ad2)
        ImageView imvAd2;
        @BindView(R.id.ll_item_home_more)
        FrameLayout frameLayoutMore;

        @BindView(R.id.ll_item_home_change)
        FrameLayout frameLayoutChange;

        private VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for clicks inside a section row: id is the section id, and msg carries the section
     * name.
     */
    public interface OnVideoClickListener {
        void onVideoClick(int id, TabVideoBean.DataBean dataBean);

        void onAdClick(String title, String url);

        void onLookMore(int id, String msg);

        void onChangeClick(int id, String msg);
    }

}
