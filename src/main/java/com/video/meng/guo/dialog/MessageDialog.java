/*
 * Shows an announcement dialog built on the flyco BaseDialog, with a title, a content text and two
 * actions; back and outside touches do not close it. The acknowledge action notifies the listener
 * and closes the dialog, while the more action notifies the listener and opens
 * MessageDetailActivity with the displayed title and content, leaving the dialog open. Showing,
 * closing and opening the detail screen each happen only when the context is an Activity that is
 * not finishing. setOnChildClickListener must be called before either action is tapped, because
 * the listener is called without a null check.
 */
package com.video.meng.guo.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.video.meng.guo.R;
import com.video.meng.guo.msg.MessageDetailActivity;

public class MessageDialog extends BaseDialog<MessageDialog> implements View.OnClickListener {

    private Context mContext;
    private TextView tvMessage;
    private TextView tvMessageTitle;
    private TextView tvMessageKnow;
    private TextView tvMessageMore;
    private int id;
    private String title;
    private String content;
    private OnChildClickListener onChildClickListener;

    //弹出系统公告
    public MessageDialog(Context context, int id, String title, String content) {
        super(context);
        this.mContext = context;
        this.id = id;
        this.title = title;
        this.content = content;
    }



    @Override
    public View onCreateView() {
        //1、使用自定义布局
        View inflate = View.inflate(mContext, R.layout.dialog_message, null);
        tvMessage = inflate.findViewById(R.id.tv_message_content);
        tvMessageTitle = inflate.findViewById(R.id.tv_message_title);
        tvMessageKnow = inflate.findViewById(R.id.tv_message_know);
        tvMessageMore = inflate.findViewById(R.id.tv_message_more);


        // An empty title or content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvMessageTitle.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            tvMessage.setText(content);
        }




        //2、设置点击监听
        tvMessageKnow.setOnClickListener(this);
        tvMessageMore.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        // A context that is not an Activity, or an Activity that is finishing, means the dialog is
        // never shown.
        if (mContext != null && mContext instanceof Activity) {
            if (!((Activity) mContext).isFinishing()) {
                this.show();
            }
        }
    }

    @Override
    public void onClick(View neutralBtn) {
        switch (neutralBtn.getId()) {
            case R.id.tv_message_know:
                // The listener runs even when the dialog then stays open because the Activity is
                // finishing.
                this.onChildClickListener.ikown();
                if (mContext != null && mContext instanceof Activity) {
                    if (!((Activity) mContext).isFinishing()) {
                        dismiss();
                    }
                }
                break;
            case R.id.tv_message_more:

                if (mContext != null && mContext instanceof Activity) {
                    if (!((Activity) mContext).isFinishing()) {

                        this.onChildClickListener.doSomething();
                        Intent intent = new Intent(mContext, MessageDetailActivity.class);
                        // The extras are read back from the views, so an empty title or content
                        // passes the layout's default text.
                        intent.putExtra("title", tvMessageTitle.getText().toString());
                        intent.putExtra("content", tvMessage.getText().toString());
                        mContext.startActivity(intent);
                    }
                }
                break;
        }
    }

    public interface OnChildClickListener{
         void doSomething();
         void ikown();
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener){
        this.onChildClickListener = onChildClickListener;
    }
}
