/*
 * Attaches a row holder's four views by id when the binding is built, and detaches them on unbind.
 * Each lookup requires the view to exist with the expected type. unbind may run only once. It
 * drops the target first, so a second call throws, and then it nulls every view field.
 */
package com.video.meng.guo.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class MyCollectionAdapter$CollectionViewHolder_ViewBinding implements Unbinder {
  private MyCollectionAdapter.CollectionViewHolder target;

  @UiThread
  public MyCollectionAdapter$CollectionViewHolder_ViewBinding(
      MyCollectionAdapter.CollectionViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.imvIsSelected = Utils.findRequiredViewAsType(source, R.id.imv_is_selected, "field 'imvIsSelected'", ImageView.class);
    target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local before clearing the field lets the rest of unbind still
    // reach the holder.
    MyCollectionAdapter.CollectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvIsSelected = null;
    target.imvCover = null;
    target.tvVideoName = null;
    target.tvVideoType = null;
  }
}
