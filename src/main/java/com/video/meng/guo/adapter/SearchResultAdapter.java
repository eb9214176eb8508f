/*
 * Shows search results in a RecyclerView: each SearchResultBean.Bean becomes one row with a
 * Glide-loaded cover, the name, and director, main actor and category lines with Chinese labels.
 * Rows come from titleList, which setAllDataList refills or adopts and clearData empties, each
 * followed by a full notifyDataSetChanged. Tapping a row's play text hands that row's bean and
 * position to the listener set through setOnItemClickListener.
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
import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.SearchResultBean;
import com.video.meng.guo.widget.ShapedImageView;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchViewHolder> {
    private Context mContext;
    /**
     * Stays null until data arrives when the one-argument constructor is used; getItemCount treats
     * null as zero rows.
     */
    private ArrayList<SearchResultBean.Bean> titleList;
    private OnItemClickListener<SearchResultBean.Bean> onItemClickListener;


    public SearchResultAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public SearchResultAdapter(Context mContext, ArrayList<SearchResultBean.Bean> titles) {
        this.mContext = mContext;
        this.titleList = titles;
    }

    @Override
    public int getItemCount() {
        return titleList == null ? 0 : titleList.size();
    }

    /**
     * With a list already held, its contents are replaced by the elements of serviceLists and the
     * passed list is not kept; with none held, serviceLists itself is adopted, so later clear
     * calls empty the caller's list too.
     */
    public void setAllDataList(ArrayList<SearchResultBean.Bean> serviceLists) {
        if (this.titleList != null) {
            titleList.clear();
            titleList.addAll(serviceLists);
        } else {
            this.titleList = serviceLists;
        }
        notifyDataSetChanged();
    }

    /**
     * Notifies even when no list is held; the count then stays zero.
     */
    public void clearData() {
        if (this.titleList != null) {
            titleList.clear();
        }
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout params in item_search_result are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_result, null);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        // The lambdas below capture this bean and this position, so the listener receives the
        // values from the latest bind of the holder.
        SearchResultBean.Bean bean = titleList.get(position);
        Glide.with(mContext).load(bean.getImg()).fitCenter().dontAnimate().into(holder.imvCover);
        holder.tvVideoName.setText(bean.getVideo_name());
        // A null getter result is formatted by %s as the text null.
        holder.tvVideoDirector.setText(String.format("导演：%s", bean.getDirector()));
        holder.tvVideoMainActor.setText(String.format("主演：%s", bean.getMain_actor()));
        holder.tvVideoCategory.setText(String.format("分类：%s", bean.getCategory()));
        holder.tvVideoPlay.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean, position);
            }
        });
        holder.imvCollectionOrNot.setOnClickListener(view -> {

        });
    }

    public void setOnItemClickListener(OnItemClickListener<SearchResultBean.Bean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_cover)
        ShapedImageView imvCover;
        @BindView(R.id.tv_video_name)
        TextView tvVideoName;
        @BindView(R.id.tv_video_director)
        TextView tvVideoDirector;
        @BindView(R.id.tv_video_main_actor)
        TextView tvVideoMainActor;
        @BindView(R.id.tv_video_category)
        TextView tvVideoCategory;
        @BindView(R.id.tv_video_play)
        TextView tvVideoPlay;
        @BindView(R.id.imv_collection_or_not)
        ImageView imvCollectionOrNot;

        private SearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
