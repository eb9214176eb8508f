/*
 * Feeds a banner carousel from a list of PosterInfo, one page per item, each showing a poster
 * image and a QR code image. Both images are loaded by Glide with a centre crop, corners rounded
 * by 4 dp, all disk caching, and the same placeholder shown while loading and on error. The list
 * goes to BannerAdapter through the constructor; the context is kept for inflating pages and
 * starting Glide requests.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.PosterInfo;
import com.video.meng.guo.utils.DimenUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ShareImgAdapter extends BannerAdapter<PosterInfo, ShareImgAdapter.BannerViewHolder> {

    private Context mContext;

    public ShareImgAdapter(Context context, List<PosterInfo> datas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
        this.mContext = context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attach false, so the page layout's params apply while
        // the banner adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, PosterInfo data, int position, int size) {
        // Options are rebuilt on every bind, with 4 dp converted to pixels by DimenUtil.
        RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(4f));
        // One options object serves both requests, so poster and QR code get identical crop,
        // corners and caching.
        RequestOptions formatoptions = new RequestOptions().transform(new CenterCrop(), roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(data.getPosterUrl())
                .placeholder(R.mipmap.ic_place_holder_video_v)
                .error(R.mipmap.ic_place_holder_video_v).apply(formatoptions).into(holder.imageView);

        Glide.with(mContext).load(data.getQrcode_url())
                .placeholder(R.mipmap.ic_place_holder_video_v)
                .error(R.mipmap.ic_place_holder_video_v).apply(formatoptions).into(holder.ivQrCode);

    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are found once when the holder is created and reused by every later bind of
         * that holder.
         */
        ImageView imageView, ivQrCode;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_item_banner);
            ivQrCode = (ImageView) view.findViewById(R.id.ivQrCode);
        }
    }
}
