/*
 * Binds sign-in grid cells through BaseQuickAdapter: each SignBean.DataBean shows its points in
 * one text view and, depending on getSignin_status, a day count, 签到 or 已领 in the other. Every bind
 * first returns both views to white text and their first-seen background, then applies the look
 * for the status. resetBackground keeps the first-seen background in a view tag, so later binds
 * can restore it. The date view is registered as a child click target, so taps on it reach the
 * adapter's item-child click listener.
 */
package com.video.meng.guo.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.SignBean;

import java.util.List;

public class SignGridAdapter extends BaseQuickAdapter<SignBean.DataBean, BaseViewHolder> {

    public SignGridAdapter(int layoutResId, @Nullable List<SignBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SignBean.DataBean item) {
        helper.setText(R.id.tv_sign_item_score, item.getPoint())
                .addOnClickListener(R.id.tv_sign_item_date);
        ((TextView)helper.getView(R.id.tv_sign_item_score)).setTextColor(Color.parseColor("#ffffff"));
        ((TextView)helper.getView(R.id.tv_sign_item_date)).setTextColor(Color.parseColor("#ffffff"));
        resetBackground((TextView)helper.getView(R.id.tv_sign_item_score));
        resetBackground((TextView)helper.getView(R.id.tv_sign_item_date));

        // Each bind first resets both colours to white and both backgrounds to the layout's own,
        // so states with no colour or background of their own do not keep those of a recycled item.
        if (item.getSignin_status() == -1) {
            // Status -1 shows the day count, so getDay 3 shows 3天 with the reset colours and
            // backgrounds.
            helper.setText(R.id.tv_sign_item_date, item.getDay() + "天");
        } else if (item.getSignin_status() == 0) {
            //未获得
            ((TextView)helper.getView(R.id.tv_sign_item_date)).setBackgroundResource(R.drawable.shape_sign_day);
            ((TextView)helper.getView(R.id.tv_sign_item_date)).setTextColor(Color.parseColor("#ffffff"));
            helper.setText(R.id.tv_sign_item_date, "签到");
        } else if (item.getSignin_status() == 1) {
            // 已签到
            ((TextView)helper.getView(R.id.tv_sign_item_date)).setTextColor(Color.parseColor("#505050"));
            ((TextView)helper.getView(R.id.tv_sign_item_score)).setTextColor(Color.parseColor("#505050"));
            // Only the signed state changes the score background; the reset at the top of the next
            // bind restores it if the holder is reused.
            helper.setText(R.id.tv_sign_item_date, "已领");
            ((TextView)helper.getView(R.id.tv_sign_item_score)).setBackgroundResource(R.drawable.shape_sign_score_circle_signed);
        }
    }

    /**
     * Records the view's background the first time it is seen, wrapped in a one-element array so
     * that even a null background counts as recorded, and restores that drawable on every later
     * call. The tv_sign_item_date id is used here only as a tag key, on both views.
     */
    private static void resetBackground(TextView view) {
        Object saved = view.getTag(R.id.tv_sign_item_date);
        if (saved == null) {
            view.setTag(R.id.tv_sign_item_date, new Drawable[]{view.getBackground()});
        } else {
            view.setBackground(((Drawable[]) saved)[0]);
        }
    }
}
