/*
 * Shows card types in a RecyclerView, each cell giving a name and a point count. The adapter binds
 * from its own list, which setCardList replaces wholesale. On each bind it reads the bean's
 * isSelect flag to color both texts and set the cell's selected state. A click only reports the
 * bean to the OnItemClick listener. Moving the highlight is left to the caller, who has to change
 * the isSelect flags and then notify this adapter.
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

import com.video.meng.guo.R;
import com.video.meng.guo.bean.CardTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Activation-card types as selectable cells showing name and points; the selected one is tinted.
 */
public class CardTypeAdapter extends RecyclerView.Adapter<CardTypeAdapter.CardHolder> {
    private Context mContext;
    /**
     * This list instance is never replaced, so getCardList always returns the same object the
     * adapter binds from.
     */
    private List<CardTypeBean.CardType> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private OnItemClick itemClick;

    public CardTypeAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the live list, not a copy, so any edits show only after a notify call on this
     * adapter.
     */
    public List<CardTypeBean.CardType> getCardList() {
        return list;
    }

    /**
     * Clears first and then copies, so each call replaces the cells. A null argument throws from
     * addAll after the list has already been cleared.
     */
    public void setCardList(List<CardTypeBean.CardType> data) {
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(mLayoutInflater.inflate(R.layout.item_card_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        CardTypeBean.CardType model = list.get(position);
        holder.tvName.setText(model.getName());
        holder.tvPoint.setText(model.getPoint() + "积分");
        int color = Color.parseColor(model.isSelect() ? "#FF4A6A" : "#333333");
        holder.tvName.setTextColor(color);
        holder.tvPoint.setTextColor(color);
        // The item view's selected state follows the same flag, so state-dependent drawables on
        // the cell agree with the text color.
        holder.itemView.setSelected(model.isSelect());
        // Hands back the bound bean without touching its isSelect flag.
        holder.itemView.setOnClickListener(v -> {
            if (itemClick != null) itemClick.onItemClick(model);
        });
    }

    /**
     * Returns this so that the listener can be set in the same expression as the construction.
     */
    public CardTypeAdapter setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
        return this;
    }

    public interface OnItemClick {
        void onItemClick(CardTypeBean.CardType item);
    }

    class CardHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvPoint;

        public CardHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_card_name);
            tvPoint = itemView.findViewById(R.id.tv_card_point);
        }
    }
}
