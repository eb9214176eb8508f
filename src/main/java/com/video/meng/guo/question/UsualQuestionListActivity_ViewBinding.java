/*
 * Binds UsualQuestionListActivity's back button, title, list and pull-to-refresh fields to views
 * found by id, and routes back-button clicks to onViewClicked. unbind clears those fields and
 * removes the click listener.
 */
package com.video.meng.guo.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;
import com.video.meng.library.ptr.PtrFrameLayout;

/** UsualQuestionListActivity_ViewBinding */
public class UsualQuestionListActivity_ViewBinding implements Unbinder {
  private UsualQuestionListActivity target;

  private View imvBackView;

  @UiThread
  public UsualQuestionListActivity_ViewBinding(UsualQuestionListActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsualQuestionListActivity_ViewBinding(final UsualQuestionListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    // The back button is kept in imvBackView so unbind can remove its listener later.
    imvBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a quick double
    // tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.questionRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_recycler_view, "field 'questionRecyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsualQuestionListActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
    target.questionRecyclerView = null;
    target.ptrLayout = null;

    // Removing the listener drops the hold it keeps on the activity through the captured target.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
  }
}
