/*
 * Lists episodes as rows, labelling each one either with its 1-based number or with its own
 * string, depending on the isTv flag. The row at currentPosition is drawn blue and all other rows
 * white. setCurrentPosition moves that mark and redraws every row. A tap passes the row's string
 * and position to the registered listener, if one is set.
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

public class PlayTVEpisodesAdapter extends RecyclerView.Adapter<PlayTVEpisodesAdapter.TvViewHolder> {


    private ArrayList<String> titleList;
    private Context mContext;
    private int currentPosition = 0;
    private OnItemClickListener<String> onItemClickListener;
    /**
     * Defaults to numbered labels. setTv does not redraw, so a change shows only on rows bound
     * afterwards or after the next full refresh.
     */
    private boolean isTv = true;

    public PlayTVEpisodesAdapter(Context context) {
        mContext = context;
    }


    public PlayTVEpisodesAdapter(Context context, ArrayList<String> titlteList) {
        mContext = context;
        this.titleList = titlteList;
    }

    @Override
    public int getItemCount() {
        return titleList == null ? 0 : titleList.size();
    }

    //传递数据
    public void setAllDataList(ArrayList<String> titleData) {
        // Incoming items are copied one by one into the held list, which is created on the first
        // call if none exists. When a different list is passed, later changes to that list do not
        // reach the adapter.
        if (titleList != null) {
            titleList.clear();
            for (int i = 0; i < titleData.size(); i++) {
                titleList.add(titleData.get(i));
            }
        } else {
            titleList = new ArrayList<>();
            for (int i = 0; i < titleData.size(); i++) {
                titleList.add(titleData.get(i));
            }
        }

        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public TvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_play_tv_episodes, null);
        return new TvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TvViewHolder holder, int position) {
        // The stored string at this position is what the click listener receives, whichever label
        // is shown.
        final String url = titleList.get(position);
        if (isTv) {
            // With numbered labels the first row reads 1 and the tenth reads 10, regardless of the
            // stored string.
            holder.tvEpisode.setText((position + 1) + "");
        } else {
            holder.tvEpisode.setText(titleList.get(position));
        }

        if (currentPosition == position) {
            holder.tvEpisode.setTextColor(mContext.getResources().getColor(R.color.color_text_blue));
        } else {
            holder.tvEpisode.setTextColor(mContext.getResources().getColor(R.color.color_white));
        }

        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(url, position);
            }
        });
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    public void setTv(boolean isTv) {
        this.isTv = isTv;
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class TvViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_episode)
        TextView tvEpisode;

        private TvViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
