/*
 * Binds the current home page layout into a HomePageOneFragment with ButterKnife: every annotated
 * field is filled by a required, type-checked lookup under the root view. Nine of the views, among
 * them the change and more labels and their frames, get debounced click listeners that all call
 * the fragment's single onViewClicked(View). The uncast View of each of these is kept here.
 * unbind() nulls the twenty-one view fields on the fragment, then removes the nine listeners
 * through those stored Views, and rejects a second call.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.meng.guo.R;
import com.video.meng.guo.widget.TabHomeRecyclerView;
import com.youth.banner.Banner;

public class HomePageOneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); the null check in unbind() relies
   * on it.
   */
  private HomePageOneFragment target;

  /**
   * These nine fields mirror the clickable views one to one and exist only for listener removal in
   * unbind(); note that frameHomeChangeView and frameHomeMoreView pair with the fragment fields
   * frameLayoutChange and frameLayoutMore.
   */
  private View flJoinVipView;

  private View tvLookMoreTvPlayView;

  private View tvHomeChangeView;

  private View tvHomeMoreView;

  private View imvAdView;

  private View flLeaveMsgLookFilmView;

  private View moreToutiaoView;

  private View frameHomeChangeView;

  private View frameHomeMoreView;

  /**
   * Runs on the UI thread with the fragment's inflated root as source; one missing id or a view of
   * the wrong class aborts the whole binding.
   */
  @UiThread
  public HomePageOneFragment_ViewBinding(final HomePageOneFragment target, View source) {
    this.target = target;

    // The pull-to-refresh container here is a SmartRefreshLayout, so the layout used with this
    // binding must declare refresh_layout_home with that class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_home, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.newBanner = Utils.findRequiredViewAsType(source, R.id.banner_view_pager_new, "field 'newBanner'", Banner.class);
    View view;
    // The description passed to the lookup names both the field and onViewClicked, so an error
    // points at both uses of the id.
    view = Utils.findRequiredView(source, R.id.fl_join_vip, "field 'flJoinVip' and method 'onViewClicked'");
    target.flJoinVip = Utils.castView(view, R.id.fl_join_vip, "field 'flJoinVip'", FrameLayout.class);
    flJoinVipView = view;
    // The debounced click is passed on unchanged, so onViewClicked receives the exact view tapped
    // and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRecommendVideo = Utils.findRequiredViewAsType(source, R.id.tv_recommend_video, "field 'tvRecommendVideo'", TextView.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'recommendRecyclerView'", TabHomeRecyclerView.class);
    target.flNewTvPlay = Utils.findRequiredViewAsType(source, R.id.fl_new_tv_play, "field 'flNewTvPlay'", FrameLayout.class);
    // Only bound as a container; unlike tvHomeChange and frameLayoutChange it gets no click
    // listener.
    target.llHomeChange = Utils.findRequiredViewAsType(source, R.id.ll_home_change, "field 'llHomeChange'", LinearLayout.class);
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
    // Both the change label and the frame around it (frame_home_change) send clicks to
    // onViewClicked, so the fragment may see either id for what looks like one control; the same
    // holds for tv_home_more and frame_home_more.
    view = Utils.findRequiredView(source, R.id.tv_home_change, "field 'tvHomeChange' and method 'onViewClicked'");
    target.tvHomeChange = Utils.castView(view, R.id.tv_home_change, "field 'tvHomeChange'", TextView.class);
    tvHomeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_more, "field 'tvHomeMore' and method 'onViewClicked'");
    target.tvHomeMore = Utils.castView(view, R.id.tv_home_more, "field 'tvHomeMore'", TextView.class);
    tvHomeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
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
    // The stored View field is named after the id (frameHomeChangeView) while the fragment field
    // is frameLayoutChange; keep both in step if the id or the field changes.
    view = Utils.findRequiredView(source, R.id.frame_home_change, "field 'frameLayoutChange' and method 'onViewClicked'");
    target.frameLayoutChange = Utils.castView(view, R.id.frame_home_change, "field 'frameLayoutChange'", FrameLayout.class);
    frameHomeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_home_more, "field 'frameLayoutMore' and method 'onViewClicked'");
    target.frameLayoutMore = Utils.castView(view, R.id.frame_home_more, "field 'frameLayoutMore'", FrameLayout.class);
    frameHomeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last binding; a failure here leaves all nine listeners attached, and the fragment fields
    // set earlier stay assigned.
    target.vf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageOneFragment target = this.target;
    // Calling unbind() twice throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marking the binding cleared before any other step means a repeat call is rejected even if a
    // later step throws.
    this.target = null;

    // Every one of the twenty-one fields set in the constructor is nulled here, including
    // llHomeChange, which has no listener.
    target.smartRefreshLayout = null;
    target.newBanner = null;
    target.flJoinVip = null;
    target.tvRecommendVideo = null;
    target.recommendRecyclerView = null;
    target.flNewTvPlay = null;
    target.llHomeChange = null;
    target.tvLookMoreTvPlay = null;
    target.tvPlayRecyclerView = null;
    target.llAd = null;
    target.tvAdTitle = null;
    target.tvHomeChange = null;
    target.tvHomeMore = null;
    target.imvAd = null;
    target.movieRecyclerView = null;
    target.flLeaveMsgLookFilm = null;
    target.moreToutiao = null;
    target.llToutiao = null;
    target.frameLayoutChange = null;
    target.frameLayoutMore = null;
    target.vf = null;

    // The fragment's fields are already null, so the listeners are removed through the stored
    // Views; each stored reference is then dropped as well.
    flJoinVipView.setOnClickListener(null);
    flJoinVipView = null;
    tvLookMoreTvPlayView.setOnClickListener(null);
    tvLookMoreTvPlayView = null;
    tvHomeChangeView.setOnClickListener(null);
    tvHomeChangeView = null;
    tvHomeMoreView.setOnClickListener(null);
    tvHomeMoreView = null;
    imvAdView.setOnClickListener(null);
    imvAdView = null;
    flLeaveMsgLookFilmView.setOnClickListener(null);
    flLeaveMsgLookFilmView = null;
    moreToutiaoView.setOnClickListener(null);
    moreToutiaoView = null;
    frameHomeChangeView.setOnClickListener(null);
    frameHomeChangeView = null;
    frameHomeMoreView.setOnClickListener(null);
    frameHomeMoreView = null;
  }
}
