/*
 * Shows one toutiao item: its title, add time, read count and HTML body, loaded into a
 * NoScrollWebView. onCreate reads the item id from the "ID" extra and configures the web view,
 * then fetches the detail for that id. The callback fills the text views and wraps the content in
 * an HTML page with its own styles before loading it. The layout is set through the
 * AppCompatActivity constructor, so views are available right after super.onCreate.
 */
package com.video.meng.guo.home.toutiao

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.orhanobut.logger.Logger
import com.video.meng.guo.R
import com.video.meng.guo.app.Constants
import com.video.meng.guo.net.ApiService
import com.video.meng.guo.net.entitys.ToutiaoDetailEntity
import com.video.meng.guo.utils.ToastUtil
import com.video.meng.guo.widget.NoScrollWebView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 头条详情的Activity
 */
class ToutiaoDetailActivity : AppCompatActivity(R.layout.activity_toutiao_detail) {
    /**
     * -1 means no "ID" extra was passed; in that case it is sent to the request unchanged.
     */
    private var articleId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run before initData because it reads articleId from the intent.
        initView()
        initData()
        //返回
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    private fun initView() {
        articleId = intent.getIntExtra("ID", -1)
        // JavaScript, pinch zoom, a wide viewport, single-column layout and overview mode let the
        // article's HTML scale to the screen width.
        findViewById<NoScrollWebView>(R.id.web_view).settings.javaScriptEnabled = true
        findViewById<NoScrollWebView>(R.id.web_view).settings.setSupportZoom(true)
        findViewById<NoScrollWebView>(R.id.web_view).settings.builtInZoomControls = true
        findViewById<NoScrollWebView>(R.id.web_view).settings.useWideViewPort = true
        findViewById<NoScrollWebView>(R.id.web_view).settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        findViewById<NoScrollWebView>(R.id.web_view).settings.loadWithOverviewMode = true

        findViewById<NoScrollWebView>(R.id.web_view).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Both specs are UNSPECIFIED with size 0, so the WebView measures to its full
                    // content size; the logged value is the view's current height.
                    val w = View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    val h = View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    view!!.measure(w, h)
                    Logger.d("webview的高度" + view.height)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning false lets the WebView load tapped links itself instead of handing
                    // them to another app.
                    return false
                }
            }

            // Asks parent views not to intercept this touch sequence, so the web view keeps its
            // own gestures. Returning false leaves the event to the WebView's normal handling.
            setOnTouchListener { v, event ->
                (v as WebView).requestDisallowInterceptTouchEvent(true)
                false
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initData() {
        ApiService.getRetrofit().getToutiaoDetail(articleId)
            .enqueue(object : Callback<ToutiaoDetailEntity> {
                override fun onFailure(call: Call<ToutiaoDetailEntity>, t: Throwable) {
                    ToastUtil.showMsgToast(t.message)
                }

                @SuppressLint("SetTextI18n")
                override fun onResponse(
                    call: Call<ToutiaoDetailEntity>,
                    response: Response<ToutiaoDetailEntity>
                ) {
                    val data = response.body()
                    // No body, or a code other than Constants.API_OK, shows data?.msg and leaves
                    // the views unfilled.
                    if (data == null || data.code != Constants.API_OK) {
                        ToastUtil.showMsgToast(data?.msg)
                        return
                    }

                    findViewById<TextView>(R.id.tv_title).text = data.info.title
                    findViewById<TextView>(R.id.add_time).text = data.info.add_time
                    // Prefixes the read count with a label; for example, 120 becomes "阅读 120".
                    findViewById<TextView>(R.id.read_count).text =
                        "阅读 " + data.info.readCount

                    val html = getHtmlData(data.info.content)
                    // The transparent background lets the activity's own background show behind
                    // the article.
                    findViewById<NoScrollWebView>(R.id.web_view).setBackgroundColor(Color.TRANSPARENT)
                    // The base URL and history URL are both null. The style block sets 14px text,
                    // 20px line height and grey paragraphs, and it is placed before the page built
                    // by getHtmlData.
                    findViewById<NoScrollWebView>(R.id.web_view).loadDataWithBaseURL(
                        null,
                        "<style>* {font-size:14px;line-height:20px;}p {color:#C7C7C7;}</style>" + html,
                        "text/html",
                        "utf-8",
                        null
                    )

                }
            })
    }

    /**
     * Wraps the body in a page whose viewport matches the device width with zoom disabled. Its
     * images shrink to at most the screen width and keep their aspect ratio.
     */
    private fun getHtmlData(bodyHTML: String): String? {
        return (
                "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                        + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                        + "</head><body>" + bodyHTML + "</html>")
    }

}
