/*
 * Attaches a message row's title, content and time views to MsgViewHolder and clears them on
 * unbind.
 */
package com.video.meng.guo.msg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class MessageAdapter$MsgViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MsgViewHolder target;

  @UiThread
  public MessageAdapter$MsgViewHolder_ViewBinding(MessageAdapter.MsgViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when an id is missing from the row layout or the view has the wrong type.
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MsgViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgTitle = null;
    target.tvMsgContent = null;
    target.tvMsgTime = null;
  }
}
