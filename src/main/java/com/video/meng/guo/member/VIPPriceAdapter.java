/*
 * Shows the VIP price options as a list and marks one of them as chosen. The selection lives only
 * in currentPosition: setCurrentPosition stores it and redraws every row, and setBindData then
 * gives the matching row the solid background and all other rows the outlined one.
 */
package com.video.meng.guo.member;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseRVAdapter;
import com.video.meng.guo.bean.VIPInfoBean;

public class VIPPriceAdapter extends BaseRVAdapter<VIPInfoBean.PriceBean, VIPPriceAdapter.PriceViewHolder> {

    /**
     * -1 matches no adapter position, so until a choice is made every row is drawn outlined.
     */
    private int currentPosition = -1;

    public VIPPriceAdapter(Context context) {
        super(context, true, true);
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        // The whole list is refreshed because the previously chosen row must lose its highlight
        // too; for example, moving the choice from 1 to 3 redraws both rows 1 and 3.
        notifyDataSetChanged();
    }

    @Override
    public void setBindData(@NonNull PriceViewHolder holder, VIPInfoBean.PriceBean bean, int position) {
        holder.tvMonth.setText(bean.getTitle());
        holder.tvPrice.setText(String.valueOf(bean.getPrice()));
        if (currentPosition == position) {
            holder.llItemPrice.setBackgroundResource(R.drawable.shape_bg_corners_and_solid12);
        } else {
            holder.llItemPrice.setBackgroundResource(R.drawable.shape_bg_corners_and_stroke7);
        }
    }

    @Override
    public PriceViewHolder getViewHolder(View itemView) {
        return new PriceViewHolder(itemView);
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_vip_price;
    }

    static class PriceViewHolder extends BaseRVAdapter.BaseViewHolder {

        @BindView(R.id.ll_item_price)
        LinearLayout llItemPrice;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        private PriceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
