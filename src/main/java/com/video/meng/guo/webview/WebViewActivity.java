/*
 * newInstance packs the flag, title, page url and cover url into extras, and initView reads them
 * back. It sets the title, optionally shows the cover, and loads the page with JavaScript and DOM
 * storage on. The back key first walks the page's own history through onKeyBackClick.
 */
package com.video.meng.guo.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;

/**
 * In-app web page with a title bar; with showAD the cover image is shown above the page.
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    public static void newInstance(Context context, boolean showAD, String title, String pageUrl, String cover) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("showAD", showAD);
        intent.putExtra("title", title);
        intent.putExtra("pageUrl", pageUrl);
        intent.putExtra("cover", cover);
        // Outside an Activity, NEW_TASK is needed to start one.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getView() {
        return R.layout.activity_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
        String cover = intent.getStringExtra("cover");
        // Both conditions must hold; otherwise the cover view keeps the visibility set in the
        // layout.
        if (intent.getBooleanExtra("showAD", false) && !TextUtils.isEmpty(cover)) {
            ImageView ivCover = findViewById(R.id.iv_cover);
            ivCover.setVisibility(View.VISIBLE);
            // Glide.with(this) ties the image request to this activity's lifecycle.
            Glide.with(this).load(cover).into(ivCover);
        }
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("pageUrl"));
    }

    @Override
    public void initListener() {
        findViewById(R.id.imv_back).setOnClickListener(v -> finish());
    }

    @Override
    public boolean onKeyBackClick() {
        // Returns true after stepping back in the page history, and false when there is none,
        // leaving the key to the caller.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
