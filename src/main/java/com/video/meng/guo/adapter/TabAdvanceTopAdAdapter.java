/*
 * Shows a list of ad entries as rows with a title, a subtitle, an image loaded by Glide and a
 * background that cycles through three gradients. Callers fill it through setDataList or
 * addAllDataList, and each call redraws the whole list. A listener set with setOnItemClickListener
 * receives the tapped entry and its position.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.AdvanceBean;
import com.video.meng.guo.widget.ShapedImageView;

import java.util.ArrayList;

public class TabAdvanceTopAdAdapter extends RecyclerView.Adapter<TabAdvanceTopAdAdapter.TopAdViewHolder> {

    private Context mContext;
    /**
     * Stays null until data is first set. It may then be the caller's own list, since the null
     * branches store the argument directly instead of copying it.
     */
    private ArrayList<AdvanceBean.ADBean> beanList;
    private OnItemClickListener<AdvanceBean.ADBean> onItemClickListener;

    public TabAdvanceTopAdAdapter(Context mContext){
        this.mContext = mContext;
    }

    public void setDataList(ArrayList<AdvanceBean.ADBean> resoureList){
        // If the same list object is passed back, it is kept as it is, because clearing it first
        // would empty the source before addAll copies from it.
        if(beanList != null && beanList != resoureList){
            beanList.clear();
            beanList.addAll(resoureList);
        }else{
            beanList = resoureList;
        }
        notifyDataSetChanged();
    }

    public void addAllDataList(ArrayList<AdvanceBean.ADBean> resoureList){
        if(beanList != null){
            beanList.addAll(resoureList);
        }else{
            // The first call adopts the caller's list, so later appends go into that same object.
            beanList = resoureList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    @NonNull
    @Override
    public TopAdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with no parent means the root's layout_ attributes are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_advance_top_ad, null);
        return new TopAdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopAdViewHolder holder, final int position) {
        final AdvanceBean.ADBean rsBean = beanList.get(position);
        holder.tvAdTitle.setText(rsBean.getTitle());
        holder.tvAdSubTitle.setText(rsBean.getSubTitle());
        Glide.with(mContext).load(rsBean.getImg())
                .placeholder(R.color.color_item_bg_gray)
                .error(R.color.color_item_bg_gray)
                .fitCenter()
                .dontAnimate()
                .into(holder.imvAd);
        // The row index picks the background, so rows repeat yellow, pink, purple. For example,
        // position 4 gives 4 % 3 = 1, so the fifth row is pink.
        switch (position%3) {
            case 0:
                holder.rlAdBg.setBackgroundResource(R.drawable.shape_bg_gradient_yellow);
                break;
            case 1:
                holder.rlAdBg.setBackgroundResource(R.drawable.shape_bg_gradient_pink);
                break;
            case 2:
                holder.rlAdBg.setBackgroundResource(R.drawable.shape_bg_gradient_purple);
                break;
        }

        // The listener captures the entry and the position given at this bind, and reports those
        // to the click listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(rsBean, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<AdvanceBean.ADBean> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    static class TopAdViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rl_ad_bg)
        RelativeLayout rlAdBg;
        @BindView(R.id.imv_ad)
        ShapedImageView imvAd;
        @BindView(R.id.tv_ad_title)
        TextView tvAdTitle;
        @BindView(R.id.tv_ad_sub_title)
        TextView tvAdSubTitle;


        private TopAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
