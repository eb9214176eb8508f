/*
 * Feeds a RecyclerView of video cards from a list of TabVideoBean.DataBean items. The owner sets
 * or appends data, and each call redraws every row. onBindViewHolder fills each card with a badge
 * picked from the item's getQingxidu() string, a Glide-loaded cover whose frame height can be
 * scaled from the screen width, the title, and either an update-count line or the score, as chosen
 * by showFlag. onViewRecycled cancels the cover load, and clicks reach the optional listener with
 * the item and its bound position.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.video.meng.guo.bean.TabVideoBean;
import com.video.meng.guo.utils.DimenUtil;

import java.util.ArrayList;

public class TabItemChildVideoAdapter extends RecyclerView.Adapter<TabItemChildVideoAdapter.TVViewHolder> {
    private ArrayList<TabVideoBean.DataBean> TVList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener<TabVideoBean.DataBean> onItemClickListener;
    /**
     * Picks what the update-count/score slot shows: 2 or 4 use the label-or-section text, 3
     * formats the section by its length, and any other value shows the score.
     */
    private int showFlag;
    /**
     * Combined with the pixel dimension itemWidth, so it is expected in pixels; 0 skips resizing
     * the cover frame and keeps its XML height.
     */
    private int screenWidth;

    public TabItemChildVideoAdapter(Context mContext, int showFlag, int screenWidth) {
        this.mContext = mContext;
        this.showFlag = showFlag;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getItemCount() {
        // A null list, possible after setAllDataList(null), counts as empty.
        return TVList == null ? 0 : TVList.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addAllDataList calls append into
     * that same list. Every set or add redraws all rows through notifyDataSetChanged.
     */
    public void setAllDataList(ArrayList<TabVideoBean.DataBean> TVList) {
        this.TVList = TVList;
        notifyDataSetChanged();
    }

    public void addAllDataList(ArrayList<TabVideoBean.DataBean> TVList) {
        if (this.TVList != null) {
            // Passing a null list here makes addAll throw NullPointerException.
            this.TVList.addAll(TVList);
        } else {
            this.TVList = TVList;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent, without attaching, so the item root's layout params from XML apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_child_video, parent, false);
        return new TVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TVViewHolder holder, int position) {
        final TabVideoBean.DataBean bean = TVList.get(position);

        String qxd = bean.getQingxidu();

        // The label is mapped first to a code and then to a drawable. A null label or any label
        // not listed keeps -1, which matches no drawable below.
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

        // qxdRes stays 0 when nothing matched, and then the badge is hidden; otherwise it shows
        // the raw label over the chosen background. Both branches set visibility because a
        // recycled holder keeps the previous row's state.
        if (qxdRes == 0) {
            holder.tvQxd.setVisibility(View.GONE);
        } else {
            holder.tvQxd.setVisibility(View.VISIBLE);
            holder.tvQxd.setBackgroundResource(qxdRes);
            holder.tvQxd.setText(qxd);
        }

        RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(4));
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image. The
        // memory cache is skipped, so each bind reloads from the disk cache, which holds both the
        // source and the transformed image.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();

        //按屏幕宽度计算封面高度
        if (screenWidth != 0) {
            final int itemWidth = mContext.getResources().getDimensionPixelSize(R.dimen.itemWidth);
            // Three covers share the width left after four itemWidth gaps, and the height keeps a
            // 4 : 5.5 ratio. With screenWidth 1080 and itemWidth 12, the width is (1080 - 48) / 3
            // = 344 and the height is 344 * 5.5 / 4 = 473 after truncation.
            int coverWidth = (int) ((screenWidth - itemWidth * 4) / 3f);
            // The cast requires flCover's parent in the item layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.flCover.getLayoutParams();
            params.height = (int) (coverWidth * 5.5 / 4.0);
            holder.flCover.setLayoutParams(params);
        }

        // The same image serves as placeholder while loading and as error image on failure. into()
        // replaces any earlier request on this recycled ImageView.
        Glide.with(mContext)
                .load(bean.getImg())
                .placeholder(R.mipmap.ic_place_holder_video_h)
                .error(R.mipmap.ic_place_holder_video_h)
                .apply(options)
                .into(holder.imvCover);
        holder.tvTitle.setText(bean.getName());

        switch (showFlag) {
            case 2:
            case 4:
                String qxd1 = bean.getQingxidu();
                if (!TextUtils.isEmpty(qxd1)) {
                    holder.tvUpdateCount.setText(qxd1);
                } else {
                    // With a null or empty label, the section value fills the update-count
                    // template instead.
                    holder.tvUpdateCount.setText(String.format("更新至%s集", bean.getSection()));
                }

                holder.tvUpdateCount.setVisibility(View.VISIBLE);
                holder.tvScore.setVisibility(View.GONE);
                break;
            case 3:
                String update = String.valueOf(bean.getSection());
                // The section text is split by length. 12345678 becomes 1234-56-78 and 1234
                // becomes 12-34, each followed by the suffix, while 123456 becomes 12-3456.
                // Anything shorter than four characters leaves the text empty.
                if (update.length() >= 8) {
                    String y = update.substring(0, 4);
                    String m = update.substring(4, 6);
                    String d = update.substring(6);
                    holder.tvUpdateCount.setText(String.format("%s-%s-%s期", y, m, d));
                } else if (update.length() >= 4) {
                    String m = update.substring(0, 2);
                    String d = update.substring(2);
                    holder.tvUpdateCount.setText(String.format("%s-%s期", m, d));
                } else {
                    holder.tvUpdateCount.setText("");
                }
                holder.tvUpdateCount.setVisibility(View.VISIBLE);
                holder.tvScore.setVisibility(View.GONE);
                break;
            // Any other showFlag value shows the score and hides the update-count line.
            default:
                holder.tvScore.setText(String.valueOf(bean.getScore()));
                holder.tvScore.setVisibility(View.VISIBLE);
                holder.tvUpdateCount.setVisibility(View.GONE);
                break;
        }

        // The listener is read at click time, so one set after binding still gets clicks. The bean
        // and position are the ones captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean, position);
            }
        });

    }

    @Override
    public void onViewRecycled(@NonNull TVViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.imvCover != null) {
            // Clearing cancels a pending load and releases the cover, so a recycled holder neither
            // shows nor later receives the old image.
            Glide.with(mContext).clear(holder.imvCover);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<TabVideoBean.DataBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class, which
     * throws if any id is missing.
     */
    static class TVViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_qingxidu)
        TextView tvQxd;

        private TVViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
