/*
 * Looks up the RecyclerView, letter SideBar and index TextView of a CountryCodeActivity by id,
 * stores them in the activity's fields, and clears those fields again on unbind.
 */
package com.video.meng.guo.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;
import com.video.meng.guo.widget.SideBar;

public class CountryCodeActivity_ViewBinding implements Unbinder {
  private CountryCodeActivity target;

  /**
   * With no root given, the search runs from the activity's window decor view, so the layout must
   * already be set on the window when this runs.
   */
  @UiThread
  public CountryCodeActivity_ViewBinding(CountryCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryCodeActivity_ViewBinding(CountryCodeActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLetterSideBarView = Utils.findRequiredViewAsType(source, R.id.letterSideBarView, "field 'mLetterSideBarView'", SideBar.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.index, "field 'mIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of quietly repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLetterSideBarView = null;
    target.mIndex = null;
  }
}
