/*
 * Wires MainActivity's views to its fields, sends clicks on the four bottom tab labels to its
 * onViewClicked method, and undoes both on unbind. The constructor looks up each view by id under
 * a source view and casts it into the matching activity field. It also keeps its own reference to
 * every clickable view, so unbind can detach the listeners later. unbind may run only once after
 * binding; a second call throws because target has already been cleared.
 */
package com.video.meng.guo.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MainActivity target;

  /**
   * Held apart from the activity's field because unbind nulls that field before it removes this
   * view's click listener.
   */
  private View tvMainTabHomeView;

  private View tvMainTabPrevView;

  private View tvMainTabTaskView;

  private View tvMainTabMeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so layout changes must keep these ids and types.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_main_tab_home, "field 'tvMainTabHome' and method 'onViewClicked'");
    target.tvMainTabHome = Utils.castView(view, R.id.tv_main_tab_home, "field 'tvMainTabHome'", TextView.class);
    tvMainTabHomeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handed on,
    // so a quick double tap on a tab reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tabs share one handler, and the activity tells them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_tab_prev, "field 'tvMainTabPrev' and method 'onViewClicked'");
    target.tvMainTabPrev = Utils.castView(view, R.id.tv_main_tab_prev, "field 'tvMainTabPrev'", TextView.class);
    tvMainTabPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_tab_task, "field 'tvMainTabTask' and method 'onViewClicked'");
    target.tvMainTabTask = Utils.castView(view, R.id.tv_main_tab_task, "field 'tvMainTabTask'", TextView.class);
    tvMainTabTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_tab_me, "field 'tvMainTabMe' and method 'onViewClicked'");
    target.tvMainTabMe = Utils.castView(view, R.id.tv_main_tab_me, "field 'tvMainTabMe'", TextView.class);
    tvMainTabMeView = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first and listeners detached after, using the references saved in this
    // object because the activity fields are already null by then.
    target.flContent = null;
    target.tvMainTabHome = null;
    target.tvMainTabPrev = null;
    target.tvMainTabTask = null;
    target.tvMainTabMe = null;

    tvMainTabHomeView.setOnClickListener(null);
    tvMainTabHomeView = null;
    tvMainTabPrevView.setOnClickListener(null);
    tvMainTabPrevView = null;
    tvMainTabTaskView.setOnClickListener(null);
    tvMainTabTaskView = null;
    tvMainTabMeView.setOnClickListener(null);
    tvMainTabMeView = null;
  }
}
