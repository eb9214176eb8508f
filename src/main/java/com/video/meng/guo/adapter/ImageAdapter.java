/*
 * Feeds a banner carousel with VodSliderBean slides, each showing a title, a subtitle and an image
 * loaded by Glide. The banner library creates holders through onCreateHolder and binds each slide
 * through onBindView, passing in the slide data directly.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.SignBean;
import com.video.meng.guo.utils.DimenUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<SignBean.VodSliderBean, ImageAdapter.BannerViewHolder> {

    private Context mContext;

    public ImageAdapter(Context context, List<SignBean.VodSliderBean> mDatas) {
        super(mDatas);
        this.mContext = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout parameters without attaching
        // the view, since the banner's list adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_banner, parent, false);
        return new BannerViewHolder(view);
    }


    @Override
    public void onBindView(BannerViewHolder holder, SignBean.VodSliderBean data, int position, int size) {
        holder.title.setText(data.getName());
        holder.sub.setText(data.getSub_name());

        RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(4));
        // Transformations run in the listed order, so the image is center-cropped first and then
        // gets its corners rounded. ALL caches both the source data and the transformed result on
        // disk.
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), roundedCorners)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The same placeholder image is shown while loading and when the load fails.
        Glide.with(mContext)
                .load(data.getImg())
                .placeholder(R.mipmap.ic_place_holder_video_v)
                .error(R.mipmap.ic_place_holder_video_v)
                .apply(requestOptions)
                .into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title, sub;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_item_banner);
            title = view.findViewById(R.id.tv_item_banner_title);
            sub = view.findViewById(R.id.tv_item_banner_sub);
        }
    }
}
