/*
 * Feeds banner images to a carousel. Each page is a plain ImageView that fills its parent, and
 * binding a page loads the item's image URL into that view through Glide. Loads are center-cropped
 * with corners rounded by 4 dp, cached on disk in every form and given high priority. The same
 * placeholder image is shown while loading and on failure.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.HomePageOneBean;
import com.video.meng.guo.utils.DimenUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class NewBannerAdapter extends BannerAdapter<HomePageOneBean.BannerBean, NewBannerAdapter.BannerViewHolder> {
    private Context mContext;

    public NewBannerAdapter(Context mContext, List<HomePageOneBean.BannerBean> mDatas) {
        super(mDatas);
        this.mContext = mContext;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public NewBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        Log.e("图片加载", "onCreateHolder");
        // The view is built in code rather than inflated, so the holder wraps the ImageView
        // itself.
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new NewBannerAdapter.BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(NewBannerAdapter.BannerViewHolder holder, HomePageOneBean.BannerBean data, int position, int size) {
        // RoundedCorners takes its radius in pixels, so the 4 dp value is converted before the
        // transform is built.
        RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(4));
        // CenterCrop comes before the rounding in the transform list, so the corners are cut on
        // the already cropped image.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Log.e("图片加载", "轮播 url = " + data.getImg());
        Glide.with(mContext).load(data.getImg())
                .priority(Priority.HIGH).placeholder(R.mipmap.ic_place_holder_video_h)
                .error(R.mipmap.ic_place_holder_video_h)
                .apply(options).into(holder.imageView);
        Log.e("图片加载", "onBindView 轮播 url = " + data.getImg());
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
