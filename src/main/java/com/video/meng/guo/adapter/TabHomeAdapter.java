/*
 * Backs a ListView-style list of home entries with one shared row layout, filling in a type label,
 * a title and an optional large image. Each entry's getType decides the label and also serves as
 * the view type, so recycled rows are reused only among entries of the same type. setDataList
 * replaces the data and addAllDataList appends to it, and both redraw the whole list.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.TabHomeBean;

import java.util.ArrayList;

public class TabHomeAdapter extends BaseAdapter {

    /**
     * BaseAdapter requires every getItemViewType result to lie between 0 and TYPE_COUNT - 1, so
     * entry types must stay below 15.
     */
    private static final int TYPE_COUNT = 15;

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getCount reports 0. getItem and getItemViewType assume a non-null
     * list and an index within range.
     */
    private ArrayList<TabHomeBean.RsBean> dataList;

    public TabHomeAdapter(Context mContext, ArrayList<TabHomeBean.RsBean> resourceList){
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.dataList = resourceList;
    }

    public void setDataList(ArrayList<TabHomeBean.RsBean> resoureList){
        if(dataList != null){
            dataList.clear();
            dataList.addAll(resoureList);
        }else{
            dataList = resoureList;
        }
        notifyDataSetChanged();
    }

    public void addAllDataList(ArrayList<TabHomeBean.RsBean> resoureList){
        if(dataList != null){
            dataList.addAll(resoureList);
        }else{
            dataList = resoureList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an entry's id changes when entries before it are inserted or
        // removed.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolderWorks holder;
        // A new row is inflated only when there is no view to recycle. The holder is stored as the
        // view's tag so that reuse skips the view lookups.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_tab_home_merge_works, null);
            holder = new ViewHolderWorks(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolderWorks)convertView.getTag();
        }
        TabHomeBean.RsBean rsBean = dataList.get(position);
        // Only types 1, 2, 9, 10 and 11 set a label. For any other type the label text is not set
        // here.
        switch (type){
            case 1:
                holder.tvType.setText("设计作品");
                break;
            case 2:
                holder.tvType.setText("设计案例");
                break;
            case 9:
                holder.tvType.setText("采购需求");
                break;
            case 10:
                holder.tvType.setText("主题元素");
                break;
            case 11:
                holder.tvType.setText("设计报告");
                break;
        }
        holder.tvTitle.setText(rsBean.getTitle());
        // A row without a big image hides the image view with GONE, so the row collapses instead
        // of keeping an empty space.
        if(!TextUtils.isEmpty(rsBean.getBigImg())){
            holder.imvWorks.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(rsBean.getBigImg())
                    .placeholder(R.mipmap.img_load_bg_l)
                    .error(R.mipmap.img_load_bg_l)
                    .fitCenter()
                    .dontAnimate()
                    .into(holder.imvWorks);
        }else{
            holder.imvWorks.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolderWorks{
        @BindView(R.id.imv_works)
        ImageView imvWorks;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(com.video.enlienli.R.id.tv_title)
        TextView tvTitle;

        /**
         * A plain holder, not a RecyclerView one. It reaches getView only through the row view's
         * tag.
         */
        ViewHolderWorks(View view){
            ButterKnife.bind(this, view);
        }
    }

}
