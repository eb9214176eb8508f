/*
 * Shows a row of category titles, marks the one at currentPosition by text color, and reports taps
 * through an optional listener. setAllDataList replaces the whole list. setCurrentPosition moves
 * the highlight and caches that entry's id and title for getTypeId and getTypeTitle, then rebinds
 * every row.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.video.meng.guo.bean.CommonBean;

import java.util.ArrayList;

public class TitleItemAdapter extends RecyclerView.Adapter<TitleItemAdapter.TitleViewHolder> {

    private Context mContext;
    /**
     * Defaults to 0, so the first title is drawn highlighted before any call to
     * setCurrentPosition.
     */
    private int currentPosition = 0;
    private ArrayList<CommonBean> titleList;

    /**
     * Stays 0, and typeTitle stays the empty string, until setCurrentPosition runs with a non-null
     * list.
     */
    private int typeId = 0;
    private String typeTitle = "";
    private OnItemClickListener<CommonBean> onItemClickListener;

    public TitleItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public TitleItemAdapter(Context mContext, ArrayList<CommonBean> titleList) {
        this.mContext = mContext;
        this.titleList = titleList;
    }

    @Override
    public int getItemCount() {
        return titleList == null ? 0 : titleList.size();
    }

    public void setAllDataList(ArrayList<CommonBean> list) {
        this.titleList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // With a null root, the root element's layout_ attributes are dropped, so the RecyclerView
        // supplies default layout params for the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_tab, null);

        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        CommonBean bean = titleList.get(position);
        holder.tvSmallTitle.setText(bean.getTitle());

        // The selected row gets white text and the others gray; for example, after
        // setCurrentPosition(2) only position 2 is white.
        if (currentPosition == position) {
            int fontSize = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_tab_home_title_size_large);
            holder.tvSmallTitle.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            int fontSize = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_tab_home_title_size_small);
            holder.tvSmallTitle.setTextColor(Color.parseColor("#858294"));
        }

        // The bean and position are captured at bind time, and taps do nothing until a listener is
        // set.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean, position);
            }
        });
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        // position must be a valid index whenever the list is set, or get throws
        // IndexOutOfBoundsException. With a null list, only the highlight moves.
        if (titleList != null) {
            typeId = titleList.get(position).getId();
            typeTitle = titleList.get(position).getTitle();
        }
        notifyDataSetChanged();
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setOnItemClickListener(OnItemClickListener<CommonBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_small_title)
        TextView tvSmallTitle;

        private TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
