/*
 * Shows the user's saved videos in a RecyclerView, each row with a rounded cover, a name and a
 * type, and offers an edit mode for picking several rows. The host replaces or extends the rows,
 * and every such change redraws the whole list. The selection is a map keyed by vod_id. Row taps
 * or select-all fill it, and it is read back in ascending vod_id order. Every change to it reports
 * the new count through OnCountNumberListener. Outside edit mode, a tap is passed to
 * OnItemClickListener with the bean and its position.
 */
package com.video.meng.guo.collection;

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
import com.video.meng.guo.bean.CollectionListBean;
import com.video.meng.guo.utils.DimenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.CollectionViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so the one-argument constructor gives a usable list. The two-argument
     * constructor keeps the caller's list object itself, so later edits here change that list too.
     */
    private ArrayList<CollectionListBean.CollectionBean> collectionList = new ArrayList<>();
    private int currentPosition = 0;
    private boolean isEdit = false;
    /**
     * Selected rows keyed by vod_id. Rows that share a vod_id share one entry, so the selected
     * count can be lower than the number of rows picked.
     */
    private Map<Integer, CollectionListBean.CollectionBean> selectedMap = new HashMap<>();
    private OnItemClickListener<CollectionListBean.CollectionBean> onItemClickListener;
    private OnCountNumberListener onCountNumberListener;

    public MyCollectionAdapter(Context context) {
        this.mContext = context;
    }

    public MyCollectionAdapter(Context context, ArrayList<CollectionListBean.CollectionBean> collectionList) {
        this.mContext = context;
        this.collectionList = collectionList;
    }

    @Override
    public int getItemCount() {
        // A null list, which is only possible when a null was handed in, counts as zero rows.
        return collectionList == null ? 0 : collectionList.size();
    }

    /**
     * Replaces the rows in place: the existing list object is cleared and refilled, so a reference
     * taken earlier from getDataList sees the new rows. Only when no list exists is the argument
     * adopted as the list.
     */
    public void setAllDataList(ArrayList<CollectionListBean.CollectionBean> collectionBeans) {
        if (this.collectionList != null) {
            this.collectionList.clear();
            this.collectionList.addAll(collectionBeans);
        } else {
            this.collectionList = collectionBeans;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the current rows. With no list yet, the argument becomes the
     * list.
     */
    public void addAllDataList(ArrayList<CollectionListBean.CollectionBean> collectionBeans) {
        if (this.collectionList != null) {
            this.collectionList.addAll(collectionBeans);
        } else {
            this.collectionList = collectionBeans;
        }
        notifyDataSetChanged();
    }

    public ArrayList<CollectionListBean.CollectionBean> getDataList() {
        return collectionList;
    }

    public Map<Integer, CollectionListBean.CollectionBean> getSelectedMap() {
        return selectedMap;
    }

    /**
     * Builds a new list of the selected beans, sorted by ascending vod_id. For example, a
     * selection holding ids 7 and 3 returns the bean for 3, then the bean for 7. An empty
     * selection returns an empty list, never null.
     */
    public ArrayList<CollectionListBean.CollectionBean> getSelectBeanData() {
        ArrayList<CollectionListBean.CollectionBean> selectedList = new ArrayList<>();
        //如果当前被选中集合为空，则直接返回
        if (selectedMap.isEmpty()) return selectedList;
        //List集合
        List<Map.Entry<Integer, CollectionListBean.CollectionBean>> mapList = new ArrayList<>(selectedMap.entrySet());
        //使用自定义比较器排序
        Collections.sort(mapList, (map1, map2) -> map1.getValue().getVod_id() - map2.getValue().getVod_id());
        for (Map.Entry<Integer, CollectionListBean.CollectionBean> entry : mapList) {
            selectedList.add(entry.getValue());
        }
        return selectedList;
    }

    /**
     * 设置是否是编缉状态
     *
     * @param edit true 编缉状态下，显示item的选中状态图标
     */
    public void setEdit(boolean edit) {
        // Only changes whether the selection icons show; the map is left as it is, so items picked
        // before leaving edit mode are still selected when edit mode returns.
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * 设置是否是全选状态
     *
     * @param selectAll true 全部选中
     */
    public void setSelectAll(boolean selectAll) {
        // Selecting all adds every current row to the existing map, and clearing empties it.
        // Either way the listener then receives the map's size; for example, 20 rows with distinct
        // ids give 20.
        if (selectAll) {
            //全部选中
            for (CollectionListBean.CollectionBean bean : collectionList) {
                selectedMap.put(bean.getVod_id(), bean);
            }
        } else {
            selectedMap.clear();
        }
        if (onCountNumberListener != null) {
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
    public CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_collection, parent, false);
        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionViewHolder holder, int position) {
        CollectionListBean.CollectionBean bean = collectionList.get(position);
        // The corner radius is 3dp converted to pixels. CenterCrop runs before RoundedCorners, so
        // the corners are cut from the already cropped image.
        RoundedCorners transform = new RoundedCorners(DimenUtil.dip2px(3));
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), transform);
        // The same placeholder image shows while the cover loads and when loading fails.
        Glide.with(mContext)
                .asBitmap()
                .load(bean.getVod_pic())
                .placeholder(R.mipmap.ic_place_holder_video_h)
                .error(R.mipmap.ic_place_holder_video_h)
                .apply(options)
                .into(holder.imvCover);
        holder.tvVideoName.setText(bean.getVod_name());
        holder.tvVideoType.setText(bean.getVod_type());
        //判断是否显示item选中状态
        if (isEdit) {
            holder.imvIsSelected.setVisibility(View.VISIBLE);
            //判断是否选中
            if (selectedMap.containsKey(bean.getVod_id())) {
                holder.imvIsSelected.setImageResource(R.mipmap.icon_collection_selected);
            } else {
                holder.imvIsSelected.setImageResource(R.mipmap.icon_collection_unselected);
            }
        } else {
            holder.imvIsSelected.setVisibility(View.GONE);
        }
        // The listener reads isEdit when the tap happens, not when the row was bound, so a mode
        // switch applies at once.
        holder.itemView.setOnClickListener(v -> {
            if (isEdit) {
                // Toggles this row's vod_id in the map and updates only this holder's icon,
                // instead of redrawing the list.
                if (selectedMap.containsKey(bean.getVod_id())) {
                    //已选中则取消选中
                    selectedMap.remove(bean.getVod_id());
                    holder.imvIsSelected.setImageResource(R.mipmap.icon_collection_unselected);
                } else {
                    selectedMap.put(bean.getVod_id(), bean);
                    holder.imvIsSelected.setImageResource(R.mipmap.icon_collection_selected);
                }
                // Reports the new selection size after every toggle; for example, picking a third
                // row sends 3.
                if (onCountNumberListener != null) {
                    if (selectedMap == null || selectedMap.size() == 0) {
                        onCountNumberListener.onCount(0);
                    } else {
                        onCountNumberListener.onCount(selectedMap.size());
                    }
                }
            } else {
                // position is the one captured when this row was last bound.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean, position);
                }
            }
        });
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<CollectionListBean.CollectionBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCountNumberListener(OnCountNumberListener onCountNumberListener) {
        this.onCountNumberListener = onCountNumberListener;
    }

    /**
     * Holds the four views of a row, looked up once when the holder is created.
     */
    static class CollectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_is_selected)
        ImageView imvIsSelected;
        @BindView(R.id.imv_cover)
        ImageView imvCover;
        @BindView(R.id.tv_video_name)
        TextView tvVideoName;
        @BindView(R.id.tv_video_type)
        TextView tvVideoType;

        private CollectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the number of selected entries each time the selection changes.
     */
    public interface OnCountNumberListener {
        void onCount(int selectedNumber);
    }
}
