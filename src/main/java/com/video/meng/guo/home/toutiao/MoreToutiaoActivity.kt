/*
 * Shows a toutiao screen with an auto-playing banner of top items above a list of items, both
 * filled from one request. onCreate sets up the views, then starts the request, then attaches
 * click handlers. The request callback stores the top items in bannerList, hands them to the
 * banner and passes the list items to ToutiaoListAdapter. Tapping a banner page opens
 * ToutiaoDetailActivity with that item's id. The banner is paused and restarted along with the
 * activity's pause and resume.
 */
package com.video.meng.guo.home.toutiao

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.video.meng.guo.R
import com.video.meng.guo.app.Constants
import com.video.meng.guo.net.ApiService
import com.video.meng.guo.net.entitys.TopModel
import com.video.meng.guo.net.entitys.ToutiaoListEntity
import com.video.meng.guo.utils.DimenUtil
import com.video.meng.guo.utils.ToastUtil
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 头条list
 */
class MoreToutiaoActivity : AppCompatActivity() {

    /**
     * Created in initView; initData's callback and the click handlers assume it already exists.
     */
    private lateinit var toutiaoListAdapter: ToutiaoListAdapter
    private lateinit var mzBanner: MZBannerView<TopModel>

    //轮播图列表的数据
    private var bannerList: ArrayList<TopModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_toutiao)
        // initView must run first, since initData's callback and initClick use the adapter and
        // mzBanner it assigns.
        initView()
        initData()
        initClick()
    }

    private fun initView() {
        mzBanner = findViewById(R.id.toutiao_banner)
        findViewById<RecyclerView>(R.id.toutiao_list).layoutManager = LinearLayoutManager(this)
        toutiaoListAdapter = ToutiaoListAdapter()
        findViewById<RecyclerView>(R.id.toutiao_list).adapter = toutiaoListAdapter
        findViewById<RecyclerView>(R.id.toutiao_list).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    private fun initClick() {
        //返回
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        //轮播图的点击事件
        mzBanner.setBannerPageClickListener { view, position ->
            if (bannerList == null || bannerList!!.isEmpty()) {
                // bannerList stays null until the request succeeds, so a tap before then, or after
                // the server sent no top items, only shows a toast.
                ToastUtil.showMsgToast("轮播图数据为空")
                return@setBannerPageClickListener
            }
            val intent = Intent(this, ToutiaoDetailActivity::class.java)
            // position indexes bannerList directly, matching the order the pages were given to
            // setPages.
            intent.putExtra("ID", bannerList!![position].id)
            startActivity(intent)
        }
    }

    private fun initData() {
        // Requests the list once with the arguments 20 and 1; Retrofit on Android delivers the
        // callback on the main thread, so views can be touched directly inside it.
        ApiService.getRetrofit().getToutiaoList(20, 1)
            .enqueue(object : Callback<ToutiaoListEntity> {
                override fun onFailure(call: Call<ToutiaoListEntity>, t: Throwable) {
                    ToastUtil.showMsgToast(t.message)
                }

                override fun onResponse(
                    call: Call<ToutiaoListEntity>,
                    response: Response<ToutiaoListEntity>
                ) {
                    val data = response.body()
                    // A missing body, such as on a non-2xx status, or a code other than
                    // Constants.API_OK shows data?.msg, which is null when there was no body, and
                    // leaves the screen unfilled.
                    if (data == null || data.code != Constants.API_OK) {
                        ToastUtil.showMsgToast(data?.msg)
                        return
                    }
                    // bannerList must be set before initBanner, which reads it, and before the
                    // click guard lets taps through.
                    bannerList = data.data.top
                    initBanner()
                    toutiaoListAdapter.setData(data.data.list)

                }
            })
    }

    //初始化banner
    private fun initBanner() {
        // Each page gets a fresh BannerViewHolder from ToutiaoBannerMzHolder. start here begins
        // play once pages exist, because the start in onResume may have run on an empty banner
        // before the request finished.
        mzBanner.setPages(bannerList, ToutiaoBannerMzHolder())
        mzBanner.start()

    }

    override fun onPause() {
        super.onPause()
        // Stops auto-play while the screen is not in front; onResume restarts it.
        mzBanner.pause()
    }

    override fun onResume() {
        super.onResume()
        mzBanner.start()
    }


    class BannerViewHolder : MZViewHolder<TopModel> {
        /**
         * Assigned in createView, which must run before onBind, or this lateinit access throws.
         */
        private lateinit var imgBanner: ImageView

        override fun onBind(context: Context?, position: Int, data: TopModel?) {
            //圆角变换
            val corner = RoundedCorners(DimenUtil.dip2px(4f))
            val options = RequestOptions().transform(CenterCrop(), corner)
            // With a null context nothing is loaded into imgBanner.
            context?.let {
                Glide.with(it)
                    .load(data?.img)
                    .apply(options)
                    .into(imgBanner)
            }
        }

        override fun createView(context: Context?): View {
            // Inflated without a parent, so the root element's layout params from the XML are not
            // applied.
            val view = LayoutInflater.from(context).inflate(R.layout.tab_item_banner, null)
            imgBanner = view.findViewById(R.id.imv_banner)
            return view
        }

    }

    class ToutiaoBannerMzHolder : MZHolderCreator<BannerViewHolder> {
        /**
         * Returns a new holder on every call, so each page keeps its own imgBanner.
         */
        override fun createViewHolder(): BannerViewHolder {
            return BannerViewHolder()
        }

    }
}
