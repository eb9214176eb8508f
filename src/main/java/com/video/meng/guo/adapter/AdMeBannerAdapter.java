/*
 * Feeds a banner carousel of ad images. The BannerAdapter base class receives the AdBean list,
 * onCreateHolder builds a bare full-size ImageView for each page, and onBindView loads the bean's
 * img into that view with Glide.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.AdvertBean;
import com.video.meng.guo.utils.DimenUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Ad banner pages of the "me" tab: one rounded, center-cropped image per AdBean.
 */
public class AdMeBannerAdapter extends BannerAdapter<AdvertBean.AdBean, AdMeBannerAdapter.BannerViewHolder> {
    /**
     * Used only as the Glide request scope in onBindView, not for inflating views.
     */
    private Context mContext;

    /**
     * The list is passed straight to BannerAdapter, and this class keeps no reference of its own.
     */
    public AdMeBannerAdapter(Context mContext, List<AdvertBean.AdBean> mDatas) {
        super(mDatas);
        this.mContext = mContext;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //ViewPager2 requires match_parent pages
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page without letterboxing, matching the crop that the Glide
        // transform already applies.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, AdvertBean.AdBean data, int position, int size) {
        // CenterCrop is listed before RoundedCorners so that the corners are rounded on the
        // already cropped bitmap. DimenUtil converts the 4 dp radius to pixels before Glide
        // applies it.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtil.dip2px(4)));
        // The same ad placeholder shows while the image loads and when the load fails.
        Glide.with(mContext).load(data.getImg())
                .placeholder(R.mipmap.ic_place_holder_ad)
                .error(R.mipmap.ic_place_holder_ad)
                .apply(options).into(holder.imageView);
    }

    /**
     * Keeps the ImageView directly, because the page's root view is the image itself.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
