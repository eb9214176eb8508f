/*
 * newInstance passes title and url extras, and initView shows the title and loads the url in a
 * WebView with JavaScript and DOM storage on. Links whose url starts with http stay in the page.
 * Any other scheme goes to an ACTION_VIEW intent, with a toast when no app takes it.
 */
package com.video.meng.guo.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.utils.ToastUtil;

/**
 * Online payment page; links to a pay app (non-http schemes) are handed to that app.
 */
public class PayViewActivity extends BaseActivity {
    private WebView webView;

    public static void newInstance(Context context, String title, String url) {
        Intent intent = new Intent(context, PayViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // A context that is not an Activity has no task to start into, so NEW_TASK is added.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getView() {
        return R.layout.activity_pay_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Covers both http and https; returning false lets the WebView load the page
                // itself.
                if (url.startsWith("http")) return false;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showMsgToast("未安装支付应用");
                }
                // The link counts as handled either way, so the WebView never tries to load a
                // non-http scheme itself.
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initListener() {
        findViewById(R.id.imv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
