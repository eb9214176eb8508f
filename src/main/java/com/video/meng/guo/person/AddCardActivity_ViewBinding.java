/*
 * Connects AddCardActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the back and build views to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind clears the fields and removes the listeners, and it may
 * run only once.
 */
package com.video.meng.guo.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View imvBackView;

  private View btnBuildView;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing from the layout; the view is kept so
    // unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on build does not send
    // two requests in the same moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    // Same pattern as the back view: this one view serves both the btnBuild field and the
    // onViewClicked click binding.
    view = Utils.findRequiredView(source, R.id.btnBuild, "field 'btnBuild' and method 'onViewClicked'");
    target.btnBuild = Utils.castView(view, R.id.btnBuild, "field 'btnBuild'", TextView.class);
    btnBuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNeedScore = Utils.findRequiredViewAsType(source, R.id.tvNeedScore, "field 'tvNeedScore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
    target.etNumber = null;
    target.btnBuild = null;
    target.tvNeedScore = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity once the bindings are cleared.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    btnBuildView.setOnClickListener(null);
    btnBuildView = null;
  }
}
