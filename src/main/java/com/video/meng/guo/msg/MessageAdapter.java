/*
 * Lists messages, showing each title, a send time and a body with its paragraph tags stripped.
 * Bodies of 45 characters or more are cut to 45 and end in a colored, clickable show-all label.
 * Clicking that label reads the message back from the content view's tag and opens
 * MessageDetailActivity with the title and the untouched content. Shorter bodies are shown as
 * plain text.
 */
package com.video.meng.guo.msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseRVAdapter;
import com.video.meng.guo.bean.MessageListBean;
import com.video.meng.guo.utils.DateUtil;

public class MessageAdapter extends BaseRVAdapter<MessageListBean.MsgBean, MessageAdapter.MsgViewHolder> {

    public MessageAdapter(Context context) {
        super(context, true, false);
    }

    @Override
    public void setBindData(@NonNull MsgViewHolder holder, MessageListBean.MsgBean bean, int position) {
        holder.tvMsgTitle.setText(bean.getTitle());
        String content = bean.getContent();
        content=content.replace("<p>", "");
        content=  content.replace("</p>", "");
        // The 1000L makes the multiplication long, so a large addTime does not overflow int before
        // it reaches DateUtil.
        holder.tvMsgTime.setText(DateUtil.getDateToString(bean.getAddTime() * 1000L));
        if (content.length()>=45){
            // Worked length: the 45 kept characters plus seven dots bring the label to index 52,
            // and the four-character label ends at 56, which are the span bounds used below.
            content = content.substring(0, 45) +".......显示全部";
            //注意：两个参数分别表示，开始位置的索引，结束位置的索引+1
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#6951BC")), 52, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字前景色
            // LinkMovementMethod lets the TextView pass touches on to the ClickableSpan; without
            // it the label would not respond.
            holder.tvMsgContent.setMovementMethod(LinkMovementMethod.getInstance());
            //设置部分文字的单击事件
            ssb.setSpan(new TextClick(), 52, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The bean is stored on the view so the shared TextClick can tell which message was
            // tapped.
            holder.tvMsgContent.setTag(bean);
            holder.tvMsgContent.setText(ssb);
        }else {
            holder.tvMsgContent.setText(content);
        }
    }

    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View view) {
            // view is the TextView whose text holds the span, so this reads the bean that
            // setBindData stored on it.
            MessageListBean.MsgBean item = (MessageListBean.MsgBean) view.getTag();
            Intent intent = new Intent(mContext, MessageDetailActivity.class);
            intent.putExtra("title",item.getTitle());
            // The content is sent with its paragraph tags still in place; the detail screen strips
            // them itself.
            intent.putExtra("content",item.getContent());
            mContext.startActivity(intent);
        }
        /**
         * Left empty so the span applies no link color or underline of its own.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
    @Override
    public MsgViewHolder getViewHolder(View itemView) {
        return new MsgViewHolder(itemView);
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_message;
    }

    private OnItemReadListener onItemReadListener;

    public void setOnItemReadListener(OnItemReadListener onItemReadListener) {
        this.onItemReadListener = onItemReadListener;
    }

    public interface OnItemReadListener {
        void onItemRead(MessageListBean.MsgBean item, int position);
    }

    static class MsgViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_msg_title)
        TextView tvMsgTitle;
        @BindView(R.id.tv_msg_content)
        TextView tvMsgContent;
        @BindView(R.id.tv_msg_time)
        TextView tvMsgTime;


        private MsgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
