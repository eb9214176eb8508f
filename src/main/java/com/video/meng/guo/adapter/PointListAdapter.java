/*
 * Fills each points-history row from a PointBean.ListBean: the entry's content as the title, its
 * log time as the date, and its points with a plus sign in front, so 5 points shows as "+ 5". The
 * caller chooses the row layout through resId.
 */
package com.video.meng.guo.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.PointBean;

import java.util.List;

public class PointListAdapter extends BaseQuickAdapter<PointBean.ListBean, BaseViewHolder> {


    public PointListAdapter(int resId, @Nullable List<PointBean.ListBean> list) {
        super(resId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointBean.ListBean item) {
        helper.setText(R.id.tv_item_point_title, item.getContent());
        helper.setText(R.id.tv_item_point_date, item.getPlog_time());
        helper.setText(R.id.tv_item_point_score, "+ " + item.getPoints());
    }


}
