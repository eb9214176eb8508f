/*
 * Connects a topic row holder to its eleven views by id and detaches them again. The constructor
 * fills every field from the freshly inflated row before the adapter binds any data. unbind clears
 * both the holder's view fields and the stored target, so a second call fails fast.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;
import com.video.meng.guo.widget.RoundImageView;

public class TabTopicAdAdapter$TopicHolder_ViewBinding implements Unbinder {
  private TabTopicAdAdapter.TopicHolder target;

  @UiThread
  public TabTopicAdAdapter$TopicHolder_ViewBinding(TabTopicAdAdapter.TopicHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Here and for ivCover the field and id names differ: tvQxd reads R.id.tv_qingxidu and ivCover
    // reads R.id.imv_cover. Renaming a layout id therefore needs a matching change in this line
    // and in the holder's annotation.
    target.tvQxd = Utils.findRequiredViewAsType(source, R.id.tv_qingxidu, "field 'tvQxd'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'ivCover'", RoundImageView.class);
    target.ivMainCover = Utils.findRequiredViewAsType(source, R.id.ivMainCover, "field 'ivMainCover'", RoundImageView.class);
    target.vImage = Utils.findRequiredViewAsType(source, R.id.vImage, "field 'vImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTopicAdAdapter.TopicHolder target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_name = null;
    target.tvTitle = null;
    target.btnMore = null;
    target.tv_num = null;
    target.rv = null;
    target.tvQxd = null;
    target.tvNumber = null;
    target.ivCover = null;
    target.ivMainCover = null;
    target.vImage = null;
  }
}
