/*
 * Lists episodes as numbered cells, drawing the one at currentPosition in blue and the rest in
 * white. The list comes from the constructor or from setAllDataList, and setCurrentPosition moves
 * the highlight and can optionally redraw. Taps pass the episode's string and its position to the
 * listener.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;

import java.util.ArrayList;

public class WindowTVEpisodesAdapter extends RecyclerView.Adapter<WindowTVEpisodesAdapter.TvViewHolder> {
    private Context mContext;
    private ArrayList<String> titleList;
    private OnItemClickListener<String> onItemClickListener;
    /**
     * Starts at 0, so the first episode is highlighted until setCurrentPosition is called.
     */
    private int currentPosition;


    public WindowTVEpisodesAdapter(Context context) {
        this.mContext = context;
    }

    public WindowTVEpisodesAdapter(Context context, ArrayList<String> titleList) {
        this.mContext = context;
        this.titleList = titleList;
    }

    /**
     * With isFresh false only the field changes, and rows already on screen keep their old colors
     * until they are next bound.
     */
    public void setCurrentPosition(int position,boolean isFresh) {
        currentPosition = position;
        if (isFresh){
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return titleList == null ? 0 : titleList.size();
    }

    /**
     * If a list was passed to the constructor, this clears and refills that same caller-owned
     * list, because the adapter holds it by reference. If no list exists yet, the argument itself
     * is adopted.
     */
    public void setAllDataList(ArrayList<String> tabList) {
        if (this.titleList != null) {
            this.titleList.clear();
            this.titleList.addAll(tabList);
        } else {
            this.titleList = tabList;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_window_tv_episode, null);
        TvViewHolder viewHolder = new TvViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TvViewHolder holder, int position) {
        String item = titleList.get(position);
        // Labels show the 1-based index, not the item string, so position 0 reads "1".
        holder.tvEpisode.setText(String.valueOf(position + 1));

        if (currentPosition == position) {
            holder.tvEpisode.setTextColor(mContext.getResources().getColor(R.color.color_text_blue));
        } else {
            holder.tvEpisode.setTextColor(mContext.getResources().getColor(R.color.color_white));
        }

        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, position);
            }
        });
    }

    static class TvViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_episode)
        TextView tvEpisode;
        private TvViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
