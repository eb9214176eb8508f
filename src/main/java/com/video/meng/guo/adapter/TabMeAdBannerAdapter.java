/*
 * Feeds a ViewPager with advert images that seem to loop without end. Once the list holds at least
 * one advert, the page count is Integer.MAX_VALUE, and each page position is folded back onto the
 * list with a modulo. Callers fill the list through setAllDataList or addAllDataList, and each of
 * these redraws the pager. A registered click listener receives the tapped advert and its list
 * index. Pages are inflated when the pager asks for them, and their image is cleared when they are
 * torn down.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.AdvertBean;
import com.video.meng.guo.utils.DimenUtil;

import java.util.ArrayList;

public class TabMeAdBannerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Starts empty and is filled in place, so setAllDataList copies the caller's items instead of
     * keeping the caller's list.
     */
    private ArrayList<AdvertBean.AdBean> adList = new ArrayList<>();
    private OnItemClickListener<AdvertBean.AdBean> onItemClickListener;

    public TabMeAdBannerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces every advert while keeping the same list object, then tells the pager to redraw.
     */
    public void setAllDataList(ArrayList<AdvertBean.AdBean> list) {
        if (adList != null) {
            adList.clear();
            adList.addAll(list);
        } else {
            adList = list;
        }

        notifyDataSetChanged();
    }

    /**
     * Appends to the current adverts, so the modulo in instantiateItem spreads page positions over
     * the longer list.
     */
    public void addAllDataList(ArrayList<AdvertBean.AdBean> list) {
        if (adList != null) {
            adList.addAll(list);
        } else {
            adList = list;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (adList == null) return 0;
        // An empty list yields zero pages, so instantiateItem, whose modulo would divide by zero,
        // is not reached. Any non-empty list yields Integer.MAX_VALUE pages.
        if (adList.size() < 1) {
            return adList.size();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_me_ad, container, false);
        LinearLayout llAd = view.findViewById(R.id.ll_ad);
        ImageView imvAd = view.findViewById(R.id.imv_ad);
        llAd.setVisibility(View.GONE);

        // Folds the page position onto a real advert. For example, position 7 with three adverts
        // gives index 1. This index, not the page position, is what the click listener receives.
        final int id = position % adList.size();
        final AdvertBean.AdBean bean = adList.get(id);

        // A 4 dp corner radius is converted to pixels. Center crop runs before the rounding, so
        // the corners fall on the cropped image.
        RoundedCorners roundedCorners = new RoundedCorners(DimenUtil.dip2px(4.0f));
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .load(bean.getImg())
                .placeholder(R.mipmap.ic_place_holder_video_v)
                .error(R.mipmap.ic_place_holder_video_v)
                .apply(options)
                .into(imvAd);

        imvAd.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean, id);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View v = (View) object;
        ImageView imvAd = v.findViewById(R.id.imv_ad);
        // Drops the image from the page's ImageView before the page leaves the container.
        imvAd.setImageBitmap(null);
        container.removeView(v);
    }

    public void setOnItemClickListener(OnItemClickListener<AdvertBean.AdBean> listener) {
        onItemClickListener = listener;
    }
}
