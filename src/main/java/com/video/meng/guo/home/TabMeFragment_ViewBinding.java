/*
 * The constructor looks up each view by id in source, writes it into the matching TabMeFragment
 * field and, for clickable views, attaches a debouncing listener that forwards to onViewClicked.
 * Clickable views are also kept in this class's own fields, so unbind can detach their listeners
 * after the fragment fields are gone. unbind may run only once; afterwards the fragment fields and
 * the kept views are null.
 */
package com.video.meng.guo.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;
import com.youth.banner.Banner;

/**
 * Binds the "me" tab's views into the fragment fields and routes the clickable views to
 * onViewClicked. Every lookup is required, so a missing id or wrong view type throws.
 */
public class TabMeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null target marks the binding as already
   * released.
   */
  private TabMeFragment target;
  /**
   * Each viewX field holds a clickable view so unbind can remove its listener; five of them
   * (btnSetting, btnYaoQma, btnMeFensi, btnWithdraw, fl_share) have no fragment field and are held
   * only here.
   */
  private View viewVNotLogin;
  private View viewIvAvatar;
  private View viewBtnSetting;
  private View viewBtnUpgradeYys;
  private View viewIvHead;
  private View viewTvLookMore;
  private View viewBtnYaoQma;
  private View viewBtnMeFensi;
  private View viewBtnWithdraw;
  private View viewFlShare;
  private View viewLayoutMsg;
  private View viewLlCollection;
  private View viewLlIntegral;

  @UiThread
  public TabMeFragment_ViewBinding(final TabMeFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and method and becomes the exception message if the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView; any other type throws instead of being
    // assigned.
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares onViewClicked, which gets the tapped view and must tell them
        // apart by its id.
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one call with no click listener, so this view needs no viewX field.
    target.ivBackGroud = Utils.findRequiredViewAsType(source, R.id.ivBackGroud, "field 'ivBackGroud'", ImageView.class);
    target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.tvNikeName, "field 'tvNikeName'", TextView.class);
    // A plain View field skips the cast, so any view class at vHasLogin is accepted.
    target.vHasLogin = Utils.findRequiredView(source, R.id.vHasLogin, "field 'vHasLogin'");
    view = Utils.findRequiredView(source, R.id.vNotLogin, "field 'vNotLogin' and method 'onViewClicked'");
    // Stored in both the fragment and viewVNotLogin; unbind uses the copy to remove the listener
    // after the fragment field is nulled.
    target.vNotLogin = view;
    viewVNotLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id iv_head feeds a field named vNotLoginHead; the description carries the field name,
    // not the id.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'vNotLoginHead' and method 'onViewClicked'");
    target.vNotLoginHead = view;
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vVipLevel = Utils.findRequiredViewAsType(source, R.id.vVipLevel, "field 'vVipLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutMsg, "field 'layoutMsg' and method 'onViewClicked'");
    // The field is typed RelativeLayout, so a different class at layoutMsg in the layout makes
    // this cast throw.
    target.layoutMsg = Utils.castView(view, R.id.layoutMsg, "field 'layoutMsg'", RelativeLayout.class);
    viewLayoutMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipTip = Utils.findRequiredViewAsType(source, R.id.vipTip, "field 'vipTip'", TextView.class);
    target.vipText = Utils.findRequiredViewAsType(source, R.id.vipText, "field 'vipText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUpgradeYys, "field 'btnUpgradeYys' and method 'onViewClicked'");
    target.btnUpgradeYys = view;
    viewBtnUpgradeYys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id ll_collection and the field llCollection are named differently, so both sides must be
    // matched by hand here.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    viewLlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCollectionCount = Utils.findRequiredViewAsType(source, R.id.tv_collection_count, "field 'tvCollectionCount'", TextView.class);
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    viewLlIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are only assigned, since unbind has no listener to remove from
    // them.
    target.otherRecy = Utils.findRequiredViewAsType(source, R.id.otherRecy, "field 'otherRecy'", RecyclerView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    target.watchRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.watch_record_recycler_view, "field 'watchRecordRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onViewClicked'");
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    viewTvLookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vWatchRecord = Utils.findRequiredView(source, R.id.vWatchRecord, "field 'vWatchRecord'");
    target.tvDayUpdate = Utils.findRequiredViewAsType(source, R.id.tvDayUpdate, "field 'tvDayUpdate'", TextView.class);
    target.normalRecy = Utils.findRequiredViewAsType(source, R.id.normalRecy, "field 'normalRecy'", RecyclerView.class);
    target.flViewPager = Utils.findRequiredViewAsType(source, R.id.fl_view_pager, "field 'flViewPager'", FrameLayout.class);
    // Banner comes from an outside library; the cast throws if the layout puts another class at
    // this id.
    target.meBanner = Utils.findRequiredViewAsType(source, R.id.banner_view_pager_me, "field 'meBanner'", Banner.class);
    target.myInfo = Utils.findRequiredViewAsType(source, R.id.my_info, "field 'myInfo'", RelativeLayout.class);
    // Bound only for its click: there is no fragment field, so the view stays reachable only
    // through viewBtnSetting.
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onViewClicked'");
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYaoQma, "method 'onViewClicked'");
    viewBtnYaoQma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMeFensi, "method 'onViewClicked'");
    viewBtnMeFensi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "method 'onViewClicked'");
    viewBtnWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_share, "method 'onViewClicked'");
    viewFlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing its fields after this.target is
    // nulled.
    TabMeFragment target = this.target;
    // A second unbind call fails here instead of running again on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so any later unbind sees the released state.
    this.target = null;

    // Nulling the fragment fields lets the fragment outlive its view without holding the old
    // views.
    target.ivAvatar = null;
    target.ivBackGroud = null;
    target.tvNikeName = null;
    target.vHasLogin = null;
    target.vNotLogin = null;
    target.vNotLoginHead = null;
    target.vVipLevel = null;
    target.layoutMsg = null;
    target.vipTip = null;
    target.vipText = null;
    target.btnUpgradeYys = null;
    target.llCollection = null;
    target.tvCollectionCount = null;
    target.tvIntegralNum = null;
    target.llIntegral = null;
    target.otherRecy = null;
    target.tvMsgCount = null;
    target.watchRecordRecyclerView = null;
    target.tvLookMore = null;
    target.vWatchRecord = null;
    target.tvDayUpdate = null;
    target.normalRecy = null;
    target.flViewPager = null;
    target.meBanner = null;
    target.myInfo = null;

    // Each listener is removed before its reference is dropped, so the old views stop calling into
    // the fragment; each view is handled on its own, so their order does not matter.
    viewVNotLogin.setOnClickListener(null);
    viewVNotLogin = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewBtnUpgradeYys.setOnClickListener(null);
    viewBtnUpgradeYys = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvLookMore.setOnClickListener(null);
    viewTvLookMore = null;
    viewBtnYaoQma.setOnClickListener(null);
    viewBtnYaoQma = null;
    viewBtnMeFensi.setOnClickListener(null);
    viewBtnMeFensi = null;
    viewBtnWithdraw.setOnClickListener(null);
    viewBtnWithdraw = null;
    viewFlShare.setOnClickListener(null);
    viewFlShare = null;
    viewLayoutMsg.setOnClickListener(null);
    viewLayoutMsg = null;
    viewLlCollection.setOnClickListener(null);
    viewLlCollection = null;
    viewLlIntegral.setOnClickListener(null);
    viewLlIntegral = null;
  }
}
