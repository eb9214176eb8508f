/*
 * Renders JhmBean rows on BaseQuickAdapter, which inflates the layout id given to the constructor
 * and holds the data. convert fills each row with the card fields plus a selection icon that is
 * shown only while the edit flag, switched by setEdit, is on. Selection state lives on each bean's
 * isSelected. Taps on the copy button and on the icon both reach one callback along with the
 * tapped view, and getSelectedList gathers the selected beans.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.JhmListBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JhmAdapter_ extends BaseQuickAdapter<JhmListBean.JhmBean, BaseViewHolder> {
    private Context mContext;
    private List<JhmListBean.JhmBean> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    /**
     * False by default, so rows start with the selection icon hidden.
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public JhmAdapter_ setEdit(boolean edit) {
        isEdit = edit;
        // Redraws every row because the icon's visibility depends on this flag, not on row data.
        notifyDataSetChanged();
        return this;
    }

    public JhmAdapter_(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, JhmListBean.JhmBean item) {
        ((TextView) holder.getView(R.id.tv_card_pwd)).setText(item.getCard_pwd());
        ((TextView) holder.getView(R.id.tv_points)).setText(item.getPoints());
        ((TextView) holder.getView(R.id.tv_add_time)).setText(item.getAdd_time());
        // Only an is_use of 1 is shown as used, in grey; any other value is shown as unused, in
        // white.
        if (item.getIs_use() == 1) {
            ((TextView) holder.getView(R.id.tv_is_use)).setText("已使用");
            ((TextView) holder.getView(R.id.tv_is_use)).setTextColor(Color.parseColor("#8C8C8C"));
        } else {
            ((TextView) holder.getView(R.id.tv_is_use)).setText("未使用");
            ((TextView) holder.getView(R.id.tv_is_use)).setTextColor(Color.parseColor("#FFFFFF"));
        }
        ((TextView) holder.getView(R.id.tv_money)).setText("￥" + item.getMoney());
        ((TextView) holder.getView(R.id.tv_copy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the tapped view so the callback can tell the copy button from the
                // selection icon, for example by id.
                if (click != null) click.onChildClick(view, item);
            }
        });

        ImageView ivSelect = holder.getView(R.id.ivSelect);
        // The icon reflects item.isSelected only in edit mode; outside it, the icon is GONE and
        // takes no space.
        if (isEdit) {
            ivSelect.setVisibility(View.VISIBLE);
            if (item.isSelected()) {
                ivSelect.setImageResource(R.mipmap.icon_collection_selected);
            } else {
                ivSelect.setImageResource(R.mipmap.icon_collection_unselected);
            }
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        // Attached even while the icon is hidden; a GONE view gets no taps, so this fires only in
        // edit mode.
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) click.onChildClick(v, item);
            }
        });
    }


    OnItemClick click;

    public JhmAdapter_ setItemClick(OnItemClick click) {
        this.click = click;
        return this;
    }

    public interface OnItemClick {
        void onChildClick(View view, JhmListBean.JhmBean item);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        private TextView tv_card_pwd, tv_copy, tv_points, tv_add_time, tv_is_use, tv_money;

        public ImageHolder(@NonNull View view) {
            super(view);
            tv_card_pwd = view.findViewById(R.id.tv_card_pwd);
            tv_copy = view.findViewById(R.id.tv_copy);
            tv_points = view.findViewById(R.id.tv_points);
            tv_add_time = view.findViewById(R.id.tv_add_time);
            tv_is_use = view.findViewById(R.id.tv_is_use);
            tv_money = view.findViewById(R.id.tv_money);
        }
    }

    /**
     * Scans the base adapter's getData and returns a new list in display order; it is empty when
     * there is no data or nothing is selected.
     */
    public List<JhmListBean.JhmBean> getSelectedList() {
        List<JhmListBean.JhmBean> arrayList = new ArrayList<>();
        List<JhmListBean.JhmBean> data = this.getData();
        if (null != data && !data.isEmpty()) {
            for (JhmListBean.JhmBean item : data) {
                if (item.isSelected()) {
                    arrayList.add(item);
                }
            }
        }
        return arrayList;
    }
}
