/*
 * Binds the home page's views into the fields of a HomePageOneFragmentCopy instance and wires its
 * clickable views to that fragment, using the ButterKnife library. The constructor looks each view
 * up by resource id inside the given root view, casts it to the field's type and stores it on the
 * fragment. Five of those views also get a click listener, and their raw View is kept in this
 * object. unbind() later undoes both steps, and it may be called only once per binding.
 */
package com.video.meng.guo.home.pageOne;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;
import com.video.meng.guo.widget.TabBannerViewPager;
import com.video.meng.guo.widget.TabHomeRecyclerView;
import com.video.meng.library.ptr.PtrFrameLayout;
import com.video.meng.library.widget.JudgeNestedScrollView;
import com.youth.banner.Banner;

public class HomePageOneFragmentCopy_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while the binding is live; unbind() sets it to null, so a null here means
   * the bindings were already cleared.
   */
  private HomePageOneFragmentCopy target;

  /**
   * Each of the five View fields below is set only for a view with a click listener, and is kept
   * only so unbind() can detach that listener after the fragment's own fields are nulled.
   */
  private View flJoinVipView;

  private View tvLookMoreTvPlayView;

  private View imvAdView;

  private View flLeaveMsgLookFilmView;

  private View moreToutiaoView;

  /**
   * Call on the UI thread, passing the fragment's inflated root as source; every lookup is
   * required, so a layout lacking any of these ids fails here rather than leaving a null field.
   */
  @UiThread
  public HomePageOneFragmentCopy_ViewBinding(final HomePageOneFragmentCopy target, View source) {
    this.target = target;

    // The quoted text names the field in the error ButterKnife raises when the id is not found
    // under source or the view is not of the requested class.
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", JudgeNestedScrollView.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'bannerViewPager'", TabBannerViewPager.class);
    target.newBanner = Utils.findRequiredViewAsType(source, R.id.banner_view_pager_new, "field 'newBanner'", Banner.class);
    target.flViewPager = Utils.findRequiredViewAsType(source, R.id.fl_view_pager, "field 'flViewPager'", FrameLayout.class);
    // One local is reused for every clickable view: the lookup and the cast are split so the
    // uncast View can be stored and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.fl_join_vip, "field 'flJoinVip' and method 'onViewClicked'");
    target.flJoinVip = Utils.castView(view, R.id.fl_join_vip, "field 'flJoinVip'", FrameLayout.class);
    flJoinVipView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest; all five listeners
    // call the same onViewClicked, so the fragment tells them apart by the clicked view, e.g. a
    // tap on the ad image arrives as a view whose id is R.id.imv_ad.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRecommendVideo = Utils.findRequiredViewAsType(source, R.id.tv_recommend_video, "field 'tvRecommendVideo'", TextView.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'recommendRecyclerView'", TabHomeRecyclerView.class);
    target.flNewTvPlay = Utils.findRequiredViewAsType(source, R.id.fl_new_tv_play, "field 'flNewTvPlay'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more_tv_play, "field 'tvLookMoreTvPlay' and method 'onViewClicked'");
    target.tvLookMoreTvPlay = Utils.castView(view, R.id.tv_look_more_tv_play, "field 'tvLookMoreTvPlay'", TextView.class);
    tvLookMoreTvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPlayRecyclerView = Utils.findRequiredViewAsType(source, R.id.tv_play_recycler_view, "field 'tvPlayRecyclerView'", RecyclerView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_ad, "field 'imvAd' and method 'onViewClicked'");
    target.imvAd = Utils.castView(view, R.id.imv_ad, "field 'imvAd'", ImageView.class);
    imvAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.movieRecyclerView = Utils.findRequiredViewAsType(source, R.id.movie_recycler_view, "field 'movieRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_leave_msg_look_film, "field 'flLeaveMsgLookFilm' and method 'onViewClicked'");
    target.flLeaveMsgLookFilm = Utils.castView(view, R.id.fl_leave_msg_look_film, "field 'flLeaveMsgLookFilm'", FrameLayout.class);
    flLeaveMsgLookFilmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_toutiao, "field 'moreToutiao' and method 'onViewClicked'");
    target.moreToutiao = Utils.castView(view, R.id.more_toutiao, "field 'moreToutiao'", ImageView.class);
    moreToutiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llToutiao = Utils.findRequiredViewAsType(source, R.id.ll_toutiao, "field 'llToutiao'", LinearLayout.class);
    // The last lookup; if it fails, the fields and listeners set above stay in place, but no
    // binding object is returned to unbind them.
    target.vf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageOneFragmentCopy target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a call that stops part way still counts as unbound.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view tree once that tree is
    // discarded.
    target.ptrLayout = null;
    target.nestedScrollView = null;
    target.bannerViewPager = null;
    target.newBanner = null;
    target.flViewPager = null;
    target.flJoinVip = null;
    target.tvRecommendVideo = null;
    target.recommendRecyclerView = null;
    target.flNewTvPlay = null;
    target.tvLookMoreTvPlay = null;
    target.tvPlayRecyclerView = null;
    target.llAd = null;
    target.tvAdTitle = null;
    target.imvAd = null;
    target.movieRecyclerView = null;
    target.flLeaveMsgLookFilm = null;
    target.moreToutiao = null;
    target.llToutiao = null;
    target.vf = null;

    // The listeners capture the fragment, so each one is removed through the stored View; the
    // fragment's own fields are already null by this point.
    flJoinVipView.setOnClickListener(null);
    flJoinVipView = null;
    tvLookMoreTvPlayView.setOnClickListener(null);
    tvLookMoreTvPlayView = null;
    imvAdView.setOnClickListener(null);
    imvAdView = null;
    flLeaveMsgLookFilmView.setOnClickListener(null);
    flLeaveMsgLookFilmView = null;
    moreToutiaoView.setOnClickListener(null);
    moreToutiaoView = null;
  }
}
