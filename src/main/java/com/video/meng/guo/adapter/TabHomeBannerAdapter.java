/*
 * Feeds a ViewPager with banner pages that loop. The page count is reported as Integer.MAX_VALUE,
 * and each page index is folded back onto the banner list with a modulo. Each page shows a
 * half-screen-high image taken from ImageDownLoader's memory cache, or a placeholder that the
 * loader's callback replaces when the bitmap arrives. Taps go to the listener set with
 * setOnItemClickListener, along with the folded index.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.HomePageOneBean;
import com.video.meng.guo.utils.DimenUtil;
import com.video.meng.guo.utils.ImageDownLoader;

import java.util.ArrayList;

public class TabHomeBannerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * May be the list given to the constructor. setAllBannerList refills it in place once it
     * exists.
     */
    private ArrayList<HomePageOneBean.BannerBean> bannerList;
    private OnItemClickListener<HomePageOneBean.BannerBean> onItemClickListener;

    public TabHomeBannerAdapter(Context mContext, ArrayList<HomePageOneBean.BannerBean> bannerList){
        this.mContext = mContext;
        this.bannerList = bannerList;
    }

    public void setAllBannerList(ArrayList<HomePageOneBean.BannerBean> bannerList){
        if(this.bannerList != null){
            this.bannerList.clear();
            this.bannerList.addAll(bannerList);
        }else{
            this.bannerList = bannerList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(bannerList == null){
            return 0;
        }else{
            // An empty list gives 0 pages, so instantiateItem is never asked to divide by a zero
            // size. One or more banners give Integer.MAX_VALUE pages.
            return bannerList.size()<1 ? bannerList.size() : Integer.MAX_VALUE;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int static_position) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_item_banner, container, false);
        ImageView imvBanner = (ImageView)convertView.findViewById(R.id.imv_banner);
        // With 3 banners, page 7 gives 7 % 3 = 1, the second banner.
        final int position = static_position % bannerList.size();
        final HomePageOneBean.BannerBean bannerBean = bannerList.get(position);
        int width = DimenUtil.getScreenWidth();
        // The image is half as high as the screen is wide; for example, 1080 px wide gives 540 px
        // high.
        int height = width/2;
        imvBanner.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        Bitmap bitmap = ImageDownLoader.getInstance().loadBitmapFromMemCache(bannerBean.getImg());
        if(bitmap != null){
            imvBanner.setImageBitmap(bitmap);
        }else{
            imvBanner.setImageResource(R.mipmap.ic_place_holder_poster);
            // Tagging the view with its URL lets the load callback find this page in the container
            // with findViewWithTag.
            imvBanner.setTag(bannerBean.getImg());
            // The callback looks first for any view in the container tagged with the delivered
            // URL, so the bitmap lands on whichever attached page shows that URL.
            ImageDownLoader.getInstance().setOnImageLoaderListener((loadedBitmap, url) -> {
                ImageView imageView = (ImageView)container.findViewWithTag(url);
                // When the tag lookup fails, the callback falls back to this page's own view, but only
                // while that page is still attached and still tagged with the URL.
                if(imageView == null && convertView.getParent() == container && url.equals(imvBanner.getTag())){
                    imageView = imvBanner;
                }
                if(imageView != null){
                    imageView.setImageBitmap(loadedBitmap);
                }
            });
        }

        imvBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    // Reports the folded banner index, not the ViewPager page number.
                    onItemClickListener.onItemClick(bannerBean, position);
                }
            }
        });
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View convertView = (View)object;
        ImageView imvBanner = (ImageView)convertView.findViewById(R.id.imv_banner);
        // Clears the bitmap before the page leaves the container, so the detached view no longer
        // holds it.
        imvBanner.setImageBitmap(null);
        container.removeView(convertView);
    }

    public void setOnItemClickListener(OnItemClickListener<HomePageOneBean.BannerBean> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity is enough to match
        // a view with its key.
        return view == object;
    }

}
