/*
 * Shows one message in full, using the title and content extras from its starting Intent, and
 * closes when the back button is pressed. The screen has no presenter, because createPresenter
 * returns null.
 */
package com.video.meng.guo.msg;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.video.enlienli.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.video.meng.guo.R.id.tv_msg_title)
    TextView tv_msg_title;
    @BindView(com.video.meng.guo.R.id.tv_msg_content)
    TextView tv_msg_content;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getView() {
        return com.video.meng.guo.R.layout.activity_message_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText("消息内容");
        String title = getIntent().getStringExtra("title");
        tv_msg_title.setText(title);
        // content must be present in the Intent, since replace is called on it directly; the same
        // paragraph-tag stripping used in the list is applied to the full text.
        String content = getIntent().getStringExtra("content");
        content=content.replace("<p>", "");
        content=  content.replace("</p>", "");
        tv_msg_content.setText(content);
    }

    @Override
    public void initListener() {

    }
    @OnClick({com.video.meng.guo.R.id.imv_back})
    public void onViewClicked() {
        finish();
    }
}
