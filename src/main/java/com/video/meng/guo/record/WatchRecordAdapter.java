/*
 * Lists watch-history records with a cover, name and progress text, and supports an edit mode for
 * multi-selection. Selection lives in selectedMap, keyed by video id. Row taps in edit mode toggle
 * membership and report the new count to OnCountNumberListener; outside edit mode they open the
 * item through OnItemClickListener. setSelectAll and setEdit change that state and redraw every
 * row. getSelectBeanData returns the chosen records sorted by video id.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WatchRecordAdapter extends RecyclerView.Adapter<WatchRecordAdapter.WatchViewHolder> {

    private Context mContext;
    private ArrayList<WatchRecordVideoBean> watchList = new ArrayList<>();
    private OnItemClickListener<WatchRecordVideoBean> onItemClickListener;
    private OnCountNumberListener onCountNumberListener;
    private int currentPosition = 0;
    private boolean isEdit = false;
    /**
     * Keyed by video id, so two records with the same id count as one selection. Entries stay
     * after their rows are replaced until setSelectAll(false) clears them.
     */
    private Map<Integer, WatchRecordVideoBean> selectedMap = new HashMap<>();

    public WatchRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list itself; setAllDataList and addAllDataList then change that same list in
     * place.
     */
    public WatchRecordAdapter(Context context, ArrayList<WatchRecordVideoBean> watchList) {
        this.mContext = context;
        this.watchList = watchList;
    }

    @Override
    public int getItemCount() {
        return watchList == null ? 0 : watchList.size();
    }

    public void setAllDataList(ArrayList<WatchRecordVideoBean> list) {
        if (watchList != null) {
            watchList.clear();
            watchList.addAll(list);
        } else {
            watchList = list;
        }
        notifyDataSetChanged();
    }

    public void addAllDataList(ArrayList<WatchRecordVideoBean> list) {
        if (watchList != null) {
            watchList.addAll(list);
        } else {
            watchList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<WatchRecordVideoBean> getDataList() {
        return watchList;
    }

    public Map<Integer, WatchRecordVideoBean> getSelectedMap() {
        return selectedMap;
    }

    /**
     * Copies the selected records into a new list ordered by ascending video id. For example, ids
     * 7, 2 and 5 come out as 2, 5, 7. With nothing selected it returns an empty list, never null.
     */
    public ArrayList<WatchRecordVideoBean> getSelectBeanData() {
        ArrayList<WatchRecordVideoBean> arrayList = new ArrayList<>();
        if (!selectedMap.isEmpty()) {
            List<Map.Entry<Integer, WatchRecordVideoBean>> list = new ArrayList<>(selectedMap.entrySet());
            Collections.sort(list, (entry1, entry2) -> (entry1.getValue().getVideoId() - entry2.getValue().getVideoId()));
            for (Map.Entry<Integer, WatchRecordVideoBean> entry : list) {
                arrayList.add(entry.getValue());
            }
        }
        return arrayList;
    }


    /**
     * Redraws all rows so the selection marks appear or disappear together.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Selecting adds every current row. Because keys are video ids, already-selected rows are not
     * duplicated. Deselecting empties the whole map, including ids no longer in the list. The
     * count is reported either way.
     */
    public void setSelectAll(boolean selectAll) {
        if (selectAll) {
            for (WatchRecordVideoBean bean : watchList) {
                selectedMap.put(bean.getVideoId(), bean);
            }
        } else {
            selectedMap.clear();
        }
        if (onCountNumberListener != null) {
            // Both branches report selectedMap.size(); an empty map simply reports 0.
            if (selectedMap == null || selectedMap.size() == 0) {
                onCountNumberListener.onCount(0);
            } else {
                onCountNumberListener.onCount(selectedMap.size());
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_watch_record, null);
        return new WatchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WatchViewHolder watchViewHolder, int i) {
        WatchRecordVideoBean watch = watchList.get(i);
        RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(3));
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners);
        // asBitmap loads the cover as a static bitmap with the same crop and 3dp rounding as the
        // other adapter.
        Glide.with(mContext).asBitmap()
                .load(watch.getVideoCover())
                .placeholder(R.mipmap.ic_place_holder_video_h)
                .error(R.mipmap.ic_place_holder_video_h)
                .apply(options)
                .into(watchViewHolder.imvCover);

        watchViewHolder.tvVideoName.setText(watch.getVideoName());

        // Movies show only the watch percentage; other videos also show the episode reached. %%
        // prints a literal percent sign after the number.
        if (watch.isMovie())
            watchViewHolder.tvVideoEpisode.setText(String.format(Locale.getDefault(), "观看至%d%%", watch.getWatchProgress()));
        else {
            watchViewHolder.tvVideoEpisode.setText(String.format(Locale.getDefault(), "第%s集  观看至%d%%", watch.getWatchToNumber(), watch.getWatchProgress()));
        }

        // The selection mark is shown only in edit mode, and its icon reflects whether this video
        // id is in selectedMap.
        if (isEdit) {
            watchViewHolder.imvIsSelected.setVisibility(View.VISIBLE);
            if (selectedMap.containsKey(watch.getVideoId())) {
                watchViewHolder.imvIsSelected.setImageResource(R.mipmap.icon_collection_selected);
            } else {
                watchViewHolder.imvIsSelected.setImageResource(R.mipmap.icon_collection_unselected);
            }
        } else {
            watchViewHolder.imvIsSelected.setVisibility(View.GONE);
        }
        // In edit mode a tap toggles the selection and swaps the icon on this holder directly,
        // without notifying the adapter, then reports the new count. Otherwise the tap goes to the
        // item listener with the position captured at bind time.
        watchViewHolder.itemView.setOnClickListener(v -> {
            if (isEdit) {
                if (selectedMap.containsKey(watch.getVideoId())) {
                    selectedMap.remove(watch.getVideoId());
                    watchViewHolder.imvIsSelected.setImageResource(R.mipmap.icon_collection_unselected);
                } else {
                    selectedMap.put(watch.getVideoId(), watch);
                    watchViewHolder.imvIsSelected.setImageResource(R.mipmap.icon_collection_selected);
                }
                if (onCountNumberListener != null) {
                    if (selectedMap == null || selectedMap.size() == 0) {
                        onCountNumberListener.onCount(0);
                    } else {
                        onCountNumberListener.onCount(selectedMap.size());
                    }
                }
            } else {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(watch, i);
                }
            }
        });
    }

    /**
     * Stores the value and redraws all rows.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    static class WatchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_is_selected)
        ImageView imvIsSelected;
        @BindView(R.id.imv_cover)
        ImageView imvCover;
        @BindView(R.id.tv_video_name)
        TextView tvVideoName;
        @BindView(R.id.tv_video_episode)
        TextView tvVideoEpisode;

        private WatchViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<WatchRecordVideoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCountNumberListener(OnCountNumberListener onCountNumberListener) {
        this.onCountNumberListener = onCountNumberListener;
    }

    /**
     * Receives the number of selected records after each toggle or select-all change.
     */
    public interface OnCountNumberListener {
        void onCount(int count);
    }
}
