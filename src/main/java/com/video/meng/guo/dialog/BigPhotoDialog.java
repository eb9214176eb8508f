/*
 * Shows a full-screen, swipeable pager of images. The caller supplies comma-separated image URLs
 * under the argument imgStr and a starting index under position. initView inflates one page view
 * per URL, and the adapter loads a URL into its page with Glide only when the pager instantiates
 * that page. mViewList and split stay index-aligned, so page i always shows split[i].
 */
package com.video.meng.guo.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.video.meng.guo.R;

import java.util.ArrayList;
import java.util.List;

public class BigPhotoDialog extends AbsDialogFragment {
    private List<View> mViewList;
    private String[] split;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_big_photo;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.Dialog_Fullscreen;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // The window fills the whole screen, is centred, and uses bottomToTopAnim for its
        // animation.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

       // Called after super.onActivityCreated, once the fragment's view exists, so the pager can
       // be looked up.
       initView();
    }

    private void initView() {
        String imgStr = getArguments().getString("imgStr");
        int position = getArguments().getInt("position");
        mViewList = new ArrayList<>();
        // "a.jpg,b.jpg" gives two pages, and position 1 opens on the second; an empty imgStr still
        // splits into one empty entry, so one page.
        split = imgStr.split(",");
        for (int i = 0; i < split.length; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_big_photo, null);
            mViewList.add(view);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(2); // 这个方法主要是设置要预加载几页数据
        viewPager.setAdapter(new PhotoAdapter());
        viewPager.setCurrentItem(position);
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Reuses the view inflated in initView for this index instead of inflating a new one,
            // then loads split[position] into it.
            ImageView iv = mViewList.get(position).findViewById(R.id.iv);
            Glide.with(mContext).load(split[position]).into(iv);
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view stays in mViewList after removal, so the same page can be added back when
            // the user swipes to it again.
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough here.
            return view == o;
        }
    }

}
