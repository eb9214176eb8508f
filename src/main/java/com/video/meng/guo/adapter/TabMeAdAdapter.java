/*
 * Shows a list of ad items, each as a rounded image with an optional title strip. It fills in the
 * BaseRVAdapter hooks for the row layout, the holder factory and per-row binding, with the base
 * class supplying mContext. Binding loads each AdBean's image through Glide and shows or blanks
 * its title.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseRVAdapter;
import com.video.meng.guo.bean.AdvertBean;
import com.video.meng.guo.utils.DimenUtil;
import com.video.meng.guo.utils.StringUtils;

public class TabMeAdAdapter extends BaseRVAdapter<AdvertBean.AdBean, TabMeAdAdapter.TestViewHolder> {

    public TabMeAdAdapter(Context context) {
        super(context);
    }

    /**
     * The image is loaded as a bitmap, center-cropped and then rounded to 4 dp corners, with the
     * ad placeholder shown while loading and on failure.
     */
    @Override
    public void setBindData(@NonNull TestViewHolder holder, AdvertBean.AdBean item, int position) {
        RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(4));
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners);
        Glide.with(mContext)
                .asBitmap()
                .load(item.getImg())
                .placeholder(R.mipmap.ic_place_holder_ad)
                .error(R.mipmap.ic_place_holder_ad)
                .apply(options)
                .into(holder.imvAd);
        // A null or blank title hides the strip with INVISIBLE rather than GONE, so the strip
        // keeps its space and rows keep one layout; the old text is left unchanged.
        if (StringUtils.isNullOrBlank(item.getTitle())) {
            holder.llAd.setVisibility(View.INVISIBLE);
        } else {
            holder.llAd.setVisibility(View.VISIBLE);
            holder.tvAdTitle.setText(item.getTitle());
        }
    }

    @Override
    public TestViewHolder getViewHolder(View v) {
        return new TestViewHolder(v);
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_tab_me_ad;
    }

    /**
     * Its fields are bound by ButterKnife from the row view inflated from item_tab_me_ad.
     */
    static class TestViewHolder extends BaseViewHolder {


        @BindView(R.id.ll_ad)
        LinearLayout llAd;

        @BindView(R.id.tv_ad_title)
        TextView tvAdTitle;

        @BindView(R.id.imv_ad)
        ImageView imvAd;

        private TestViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
