/*
 * Shows a bottom dialog with a five-column grid of numbered episode cells, highlights the current
 * one and reports a tap to an outside listener. The titles live in the dialog's list mData, which
 * setUiBeforShow hands by reference to the inner adapter, so later updates through setDataList
 * reach the grid. The adapter's own click callback is wired to the dialog's
 * OnItemSelectedClickListener. That listener closes the dialog first, then reports the tapped
 * title and its zero-based position. setCurrentPosition only repaints the highlight.
 */
package com.video.meng.guo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.widget.BaseTvSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class BottomSelectedTVEpisodeDialog extends BaseTvSelectDialog<BottomSelectedTVEpisodeDialog> {

    //底部弹出对话框
    private TVEpisodesAdapter bottomDialogAdapter;
    private OnItemSelectedClickListener onItemSelectedClickListener;
    private RecyclerView mRecyclerView;
    /**
     * Shared with the adapter once setUiBeforShow runs, so changing it in place changes what the
     * grid shows.
     */
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Zero-based index of the episode drawn in the highlight color; it starts on the first
     * episode.
     */
    private int currentPosition = 0;

    public BottomSelectedTVEpisodeDialog(Context context) {
        super(context);
    }

    /**
     * Copies the given titles rather than keeping the caller's list, so later edits to that list
     * do not reach the dialog.
     */
    public BottomSelectedTVEpisodeDialog(Context context, List<String> mData) {
        super(context);
        this.mData.clear();
        this.mData.addAll(mData);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_bottom_selected_tv_episode, null);
        mRecyclerView = inflate.findViewById(R.id.recycler_view);
        inflate.findViewById(R.id.imv_close_dialog).setOnClickListener(v -> dismiss());
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Five episode cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        bottomDialogAdapter = new TVEpisodesAdapter(mContext, mData);
        mRecyclerView.setAdapter(bottomDialogAdapter);
        // When no selection listener is set, a tap does nothing and the dialog stays open. With
        // one set, the dialog dismisses before it forwards the title and position.
        bottomDialogAdapter.setOnItemClickListener((s, integer) -> {
            if (onItemSelectedClickListener != null) {
                dismiss();
                onItemSelectedClickListener.onItemSelected(s, integer);
            }
        });
    }

    /**
     * mData is the same list the adapter holds, so clearing and refilling it already changes the
     * adapter's data. setAllDataList then only refreshes the grid.
     */
    public void setDataList(ArrayList<String> dataList) {
        if (mData != null) {
            mData.clear();
            mData.addAll(dataList);
        } else {
            mData = dataList;
        }
        if (bottomDialogAdapter != null) {
            bottomDialogAdapter.setAllDataList(mData);
        }
    }

    /**
     * Repaints every cell so the old highlight clears and the new one appears. Before the adapter
     * exists, the value is only stored and takes effect on the first bind.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        if (bottomDialogAdapter != null) {
            bottomDialogAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemSelectedClickListener(OnItemSelectedClickListener onItemSelectedClickListener) {
        this.onItemSelectedClickListener = onItemSelectedClickListener;
    }

    public interface OnItemSelectedClickListener {
        void onItemSelected(String title, int position);
    }

    class TVEpisodesAdapter extends RecyclerView.Adapter<TvViewHolder> {

        private Context mContext;
        private ArrayList<String> titleList;
        private OnItemClickListener<String> onItemClickListener;


        public TVEpisodesAdapter(Context mContext) {
            this.mContext = mContext;
        }

        public TVEpisodesAdapter(Context mContext, ArrayList<String> titleList) {
            this.mContext = mContext;
            this.titleList = titleList;
        }

        @Override
        public int getItemCount() {
            // Reports zero items until a list is supplied, which is the case after the
            // one-argument constructor.
            return titleList == null ? 0 : titleList.size();
        }


        public void setAllDataList(ArrayList<String> list) {
            if (titleList != null) {
                // the dialog may hand over the very list this adapter already holds
                if (titleList != list) {
                    titleList.clear();
                    titleList.addAll(list);
                }
            } else {
                titleList = list;
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public TvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_bottom_tv_episode, null);
            return new TvViewHolder(contentView);
        }


        @Override
        public void onBindViewHolder(@NonNull TvViewHolder holder, int position) {
            // The cell shows the one-based number, not the title: position 0 reads 1. The title is
            // only passed on to the click listener.
            String title = titleList.get(position);
            holder.tvEpisode.setText(String.valueOf(position + 1));
            // Reads the dialog's currentPosition, which an inner, non-static adapter can reach.
            if (currentPosition == position) {
                holder.tvEpisode.setTextColor(mContext.getResources().getColor(R.color.color_text_blue));
            } else {
                holder.tvEpisode.setTextColor(mContext.getResources().getColor(R.color.color_black));
            }
            // A new listener is set on each bind, so it captures the title and position of the row
            // this recycled holder now shows.
            holder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(title, position);
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    static class TvViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_episode)
        TextView tvEpisode;

        private TvViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills tvEpisode through the matching generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
