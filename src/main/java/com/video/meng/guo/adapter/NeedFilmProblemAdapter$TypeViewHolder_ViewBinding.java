/*
 * Connects a TypeViewHolder's tvProblem field to the tv_problem TextView inside a row view, and
 * clears that field again on unbind; each binding instance can be unbound only once.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class NeedFilmProblemAdapter$TypeViewHolder_ViewBinding implements Unbinder {
  private NeedFilmProblemAdapter.TypeViewHolder target;

  @UiThread
  public NeedFilmProblemAdapter$TypeViewHolder_ViewBinding(NeedFilmProblemAdapter.TypeViewHolder target,
      View source) {
    this.target = target;

    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedFilmProblemAdapter.TypeViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than clearing nothing
    // without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProblem = null;
  }
}
