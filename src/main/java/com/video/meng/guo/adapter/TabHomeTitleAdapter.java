/*
 * Displays a row of category titles and highlights the one at the current position with a larger
 * font, a select color and a visible underline. setCurrentPosition moves the highlight and caches
 * the chosen entry's id and title, which getTypeId and getTypeTitle return later. A tap passes the
 * entry and its position to the listener; moving the highlight is left to the caller.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.util.TypedValue;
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

public class TabHomeTitleAdapter extends RecyclerView.Adapter<TabHomeTitleAdapter.TitleViewHolder> {
    private Context mContext;
    /**
     * Index of the highlighted title. It starts at 0, but typeId and typeTitle stay at 0 and empty
     * until setCurrentPosition is called.
     */
    private int currentPosition = 0;
    private ArrayList<CommonBean> titleList;
    private int typeId = 0;
    private String typeTitle = "";
    private OnItemClickListener<CommonBean> onItemClickListener;

    public TabHomeTitleAdapter(Context mContext){
        this.mContext = mContext;
    }
    public TabHomeTitleAdapter(Context mContext, ArrayList<CommonBean> list){
        this.mContext = mContext;
        this.titleList = list;
    }

    @Override
    public int getItemCount() {
        return titleList == null ? 0 : titleList.size();
    }

    public void setAllDataList(ArrayList<CommonBean> resoureList){
        // Replaces the list by reference and keeps currentPosition. The same index is therefore
        // highlighted in the new list, while typeId and typeTitle still describe the old entry
        // until setCurrentPosition runs.
        this.titleList = resoureList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_home_title, null);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, final int position) {
        final CommonBean bean = titleList.get(position);
        holder.tvSmallTitle.setText(bean.getTitle());
        // Both branches set size, color and line visibility, so a recycled holder never keeps the
        // look of its previous row.
        if(currentPosition == position){
            holder.vline.setVisibility(View.VISIBLE);
            // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not
            // scaled a second time.
            int fontSize = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_tab_home_title_size_large);
            holder.tvSmallTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            holder.tvSmallTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_home_page_top_title_select));
        }else{
            // INVISIBLE keeps the line's space, so selected and unselected titles stay the same
            // height.
            holder.vline.setVisibility(View.INVISIBLE);
            int fontSize = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_tab_home_title_size_small);
            holder.tvSmallTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            holder.tvSmallTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_home_page_top_title_normal));
        }

        holder.itemView.setOnClickListener(v -> {
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(bean, position);
            }
        });
    }

    public void setCurrentPosition(int position){
        this.currentPosition = position;
        // With a list present, the position must be in range or get throws
        // IndexOutOfBoundsException. With no list, only the highlight index changes.
        if(titleList != null){
            this.typeId = titleList.get(position).getId();
            this.typeTitle = titleList.get(position).getTitle();
        }

        // Redraws every row so that both the old and the new highlight update.
        notifyDataSetChanged();
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_small_title)
        TextView tvSmallTitle;
        @BindView(R.id.vline)
        View vline;

        private TitleViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<CommonBean> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

}
