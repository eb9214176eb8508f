/*
 * Binds TabHomeFragment's eight views under a root view, sends clicks on the search frame, sifting
 * label, record icon and avatar to the fragment's onViewClicked, and reverses both on unbind. The
 * views with click handlers are also kept in this object's own fields, because unbind nulls the
 * fragment's fields before it detaches the listeners. The constructor must run before the fragment
 * touches any bound field, and unbind may run only once.
 */
package com.video.meng.guo.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class TabHomeFragment_ViewBinding implements Unbinder {
  private TabHomeFragment target;

  private View flSearchView;

  private View tvSiftingView;

  private View imvLookRecordView;

  private View ivAvatarView;

  @UiThread
  public TabHomeFragment_ViewBinding(final TabHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted name if the id is missing from the layout or the
    // view there has another type, so the layout must keep all eight ids.
    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recycler_view, "field 'titleRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    flSearchView = view;
    // Debouncing ignores further clicks until this one has been handed on, so a double tap on the
    // search frame opens one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The keyword field and search icon are bound but get no listener; only the surrounding frame
    // handles clicks.
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sifting, "field 'tvSifting' and method 'onViewClicked'");
    target.tvSifting = Utils.castView(view, R.id.tv_sifting, "field 'tvSifting'", TextView.class);
    tvSiftingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imvSearch = Utils.findRequiredViewAsType(source, R.id.imv_search, "field 'imvSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imv_look_record, "field 'imvLookRecord' and method 'onViewClicked'");
    target.imvLookRecord = Utils.castView(view, R.id.imv_look_record, "field 'imvLookRecord'", ImageView.class);
    imvLookRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'homeViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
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
    TabHomeFragment target = this.target;
    // A null target means unbind has already run, and a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRecyclerView = null;
    target.flSearch = null;
    target.etSearchKeyword = null;
    target.tvSifting = null;
    target.imvSearch = null;
    target.imvLookRecord = null;
    target.homeViewPager = null;
    target.ivAvatar = null;

    // Removing the listeners drops the anonymous classes that still refer to the fragment, after
    // which the saved view references are released too.
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    tvSiftingView.setOnClickListener(null);
    tvSiftingView = null;
    imvLookRecordView.setOnClickListener(null);
    imvLookRecordView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
  }
}
