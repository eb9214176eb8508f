/*
 * Generic RecyclerView adapter. Subclasses supply the item layout, build their BaseViewHolder
 * subtype and bind one item. This class owns the data list, the item count, item inflation and an
 * optional whole-item click that reports the item and its position.
 */
package com.video.meng.guo.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.meng.guo.Icontract.OnItemClickListener;

import java.util.ArrayList;

public abstract class BaseRVAdapter<T, K extends BaseRVAdapter.BaseViewHolder> extends RecyclerView.Adapter<K> { //RecyclerView基类适配器,用于获取layout等
    protected Context mContext;//上下文
    private boolean isNeedItemClick = true;//是否需要itemView的点击监听,默认需要
    private boolean isAddViewGroup;//是否add到父布局viewGroup中,默认不添加
    private OnItemClickListener<T> onItemClickListener;
    /**
     * Starts empty. Constructors taking a list keep the caller's list itself, so later clear or
     * addAll here also change it, and a null list gives zero items.
     */
    private ArrayList<T> dataList = new ArrayList<>();//数据

    public BaseRVAdapter(Context context) {
        this.mContext = context;
    }

    public BaseRVAdapter(Context context, ArrayList<T> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public BaseRVAdapter(Context context, ArrayList<T> dataList, boolean isAddViewGroup) {
        this.mContext = context;
        this.dataList = dataList;
        this.isAddViewGroup = isAddViewGroup;
    }

    public BaseRVAdapter(Context context, boolean isAddViewGroup) {
        this.mContext = context;
        this.isAddViewGroup = isAddViewGroup;
    }

    public BaseRVAdapter(Context context, boolean isAddViewGroup, boolean isNeedItemClick) {
        this.mContext = context;
        this.isAddViewGroup = isAddViewGroup;
        this.isNeedItemClick = isNeedItemClick;
    }

    public ArrayList<T> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return null == dataList ? 0 : dataList.size();
    }

    /**
     * 设置全部数据
     */
    public void setAllDataList(ArrayList<T> dataList) {
        // Clears and copies into the existing list, so the object returned by getDataList stays
        // the same; a null argument just empties it. A null current list adopts the argument by
        // reference.
        if (this.dataList != null) {
            this.dataList.clear();
            if (dataList != null)
                this.dataList.addAll(dataList);
        } else {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    /**
     * 添加全部数据
     */
    public void addAllDataList(ArrayList<T> dataList) {
        if (this.dataList != null) {
            this.dataList.addAll(dataList);
        } else {
            this.dataList = dataList;
        }
        // notifyDataSetChanged redraws every row, not only the appended range.
        notifyDataSetChanged();
    }

    /**
     * 是否设置Item点击监听
     */
    public void setNeedItemClick(boolean needItemClick) {
        isNeedItemClick = needItemClick;
    }

    /**
     * 是否add到父布局中
     */
    public void setAddViewGroup(boolean addViewGroup) {
        isAddViewGroup = addViewGroup;
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With isAddViewGroup the item is inflated against the RecyclerView without attaching, so
        // root layout params such as match_parent width take effect; otherwise it has no parent
        // and those params are dropped.
        View itemView = isAddViewGroup ?
                LayoutInflater.from(mContext).inflate(getItemLayoutRes(), parent, false) :
                LayoutInflater.from(mContext).inflate(getItemLayoutRes(), null);
        return getViewHolder(itemView);
    }

    public abstract int getItemLayoutRes();//获取ItemView的layout

    public abstract K getViewHolder(View v);//生成并返回K

    /**
     * 布局绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull K holder, final int position) {
        // position indexes dataList directly, so the list must not change without a matching
        // notify call.
        final T t = dataList.get(position);
        setBindData(holder, t, position);

        if (isNeedItemClick) {
            //itemView点击事件
            holder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(t, position);
                }
            });
        }
    }

    public abstract void setBindData(@NonNull K holder, T t, int position);//绑定数据

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 自定义的Holder，BaseHolder
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        /** 布局填充
         * @param itemView View
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
