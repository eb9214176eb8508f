/*
 * Lets the user pick one episode from a play list passed in the Intent and queues it as an Aria
 * download, as an MP4 file or an M3U8 task. An episode whose URL ends in ".html" is first sent to
 * a parse service, whose base URL comes from stored base info. Any other URL is downloaded as it
 * is. After a task is created, the source URL is flagged in SpUtil so its item shows the
 * downloaded icon, and the badge counting unfinished tasks is refreshed. Aria is registered in
 * onCreate and unregistered in onDestroy so the annotated callbacks, which only log, receive
 * events.
 */
package com.video.meng.guo.videoDownload

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.download.m3u8.M3U8VodOption
import com.arialyy.aria.core.processor.IVodTsUrlConverter
import com.arialyy.aria.core.task.DownloadTask
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.video.meng.guo.bean.BaseInfoBean
import com.video.meng.guo.net.ApiService
import com.video.meng.guo.net.entitys.DownloadExt
import com.video.meng.guo.net.entitys.ParseVideoEntity
import com.video.meng.guo.offlineCache.OfflineCacheActivity
import com.video.meng.guo.utils.AppUtils
import com.video.meng.guo.utils.CommonUtil
import com.video.meng.guo.utils.LogUtil
import com.video.meng.guo.utils.ToastUtil
import com.video.meng.library.Util.SpUtil

import kotlinx.android.synthetic.main.activity_video_download.*

import me.leefeng.promptlibrary.PromptDialog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.video.meng.guo.R
import java.io.File

class DownloadVideoActivity : AppCompatActivity(R.layout.activity_video_download) {
    /**
     * Episodes separated by "#", each written as label$url, e.g. "E1$a.html#E2$b.mp4" yields two
     * items whose labels are E1 and E2.
     */
    private var playList: String? = null
    private var isMovie = false
    private var videoUrls = StringBuilder()
    private var name: String? = null//视频名字
    private var img: String? = null//封面图
    private var videoId: String? = null//视频ID
    /**
     * Base URL for the parse Retrofit client; getShareUrl fills it and it stays null if the stored
     * base info lacks a valid app_parse.
     */
    private var AppParseUrl: String? = null
    private var allTask = ArrayList<DownloadEntity>()

    /**
     * Always the activity itself; the adapters use it as the Context for SpUtil, because inside
     * their anonymous objects plain this is the adapter.
     */
    val instance: DownloadVideoActivity by lazy {
        this
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Registration lets Aria deliver events to the @Download methods below; it must be matched
        // by unRegister in onDestroy.
        Aria.download(this).register()
    }

    override fun onResume() {
        super.onResume()
        // Running setup in onResume rebuilds the list and badge each time the screen returns, e.g.
        // from OfflineCacheActivity, so download flags and counts are current.
        initView()
        initClick()
    }

    private fun initClick() {
        //跳转到下载列表
        findViewById<LinearLayout>(R.id.view_download).setOnClickListener {
            startActivity(Intent(this, OfflineCacheActivity::class.java))
        }
        iv_cancel.setOnClickListener {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        //获取到任务列表
        val b = Aria.download(this).allNotCompleteTask
        // If Aria returns null, the badge keeps its previous visibility; otherwise it shows the
        // count of unfinished tasks or hides at zero.
        b?.let {
            if (b.size > 0) {
                download_num.visibility = View.VISIBLE
                download_num.text = b.size.toString()
            } else {
                download_num.visibility = View.GONE
            }
        }
        //剩余空间大小
        val romAvailableSize = AppUtils.getRomAvailableSize()
        // Example: 5368709120 free bytes gives "剩余5.0GB空间".
        tv_syrl.text = "剩余" + formatSize(romAvailableSize) + "空间"
        // Loads AppParseUrl before any item can be tapped, since the ".html" branch of
        // parsePlayAddressSingle needs it.
        getShareUrl()
        isMovie = intent.getBooleanExtra("IS_MOVIE", false)//是否电影
        playList = intent.getStringExtra("PLAY_LIST")//播放列表
        name = intent.getStringExtra("name")
        img = intent.getStringExtra("img")//当前封面
        Logger.d("下载页面接收到的封面信息" + img)
        videoId = intent.getStringExtra("videoId")
        // With a missing or empty list only a toast appears and no adapter is set.
        if (playList.isNullOrEmpty()) {
            ToastUtil.showMsgToast("视频信息获取失败")
            return
        }
        initVideoList()
    }

    /*获取列表*/
    fun initVideoList() {
        // Movies use a vertical list with item_movie_download; series use a five-column grid with
        // item_dsj_download, otherwise the binding is the same.
        if (isMovie) {
            tv_desc.text = "选择下载的电影"
            val epside = playList!!.split("#")
            dy_list.layoutManager = LinearLayoutManager(this)
            dy_list.adapter = object : CommonAdapter<String>(this, R.layout.item_movie_download
                    , epside) {
                override fun convert(holder: ViewHolder?, t: String?, position: Int) {
                    // Index 0 is the label and index 1 the source URL; index 1 is read without a
                    // bounds check, so every entry is expected to contain "$".
                    val content = t?.split("$")
                    holder?.getView<TextView>(R.id.tv_content)?.text = content?.get(0)
                    holder?.getView<TextView>(R.id.video_type)?.text = content?.get(0)
                    var icon_layout = holder?.getView<ImageView>(R.id.icon_download)
                    // The flag is keyed by the source URL, the same key parsePlayAddressSingle
                    // sets after a task is created, and is read when the row is bound and on tap.
                    var isDownLoaded = SpUtil.getBoolean(instance, content?.get(1), false)
                    if (isDownLoaded) {
                        icon_layout?.visibility = View.VISIBLE
                    }
                    holder?.convertView?.setOnClickListener {
                        isDownLoaded = SpUtil.getBoolean(instance, content?.get(1), false)
                        if (isDownLoaded) {
                            icon_layout?.visibility = View.VISIBLE
                            ToastUtil.showMsgToast("该剧集已经下载")
                            return@setOnClickListener
                        }
                        content?.let {
                            // The label becomes part of the saved file name through buildSavePath.
                            content[1]?.let { parsePlayAddressSingle(it, content[0]) }
                        }
                    }
                }
            }
        } else {
            tv_desc.text = "选择下载的剧集"
            val epside = playList!!.split("#")
            tv_series_list.layoutManager = GridLayoutManager(this, 5)
            tv_series_list.adapter = object : CommonAdapter<String>(this, R.layout.item_dsj_download
                    , epside) {
                override fun convert(holder: ViewHolder?, t: String?, position: Int) {
                    val content = t?.split("$")
                    holder?.getView<TextView>(R.id.tv_content)?.text = content?.get(0)
                    var icon_layout = holder?.getView<ImageView>(R.id.icon_download)
                    // Same SpUtil lookup as the movie list, keyed by the episode's source URL.
                    var isDownLoaded = SpUtil.getBoolean(instance, content?.get(1), false)
                    if (isDownLoaded) {
                        icon_layout?.visibility = View.VISIBLE
                    }
                    holder?.convertView?.setOnClickListener {
                        isDownLoaded = SpUtil.getBoolean(instance, content?.get(1), false)
                        if (isDownLoaded) {
                            icon_layout?.visibility = View.VISIBLE
                            ToastUtil.showMsgToast("该剧集已经下载")
                            return@setOnClickListener
                        }
                        content?.let {
                            content[1]?.let { parsePlayAddressSingle(it, content[0]) }
                        }
                    }
                }
            }
        }
    }

    //------------------------------------解析视频----------------------------------------
    /**
     * 解析视频（适用单个）
     * 告诉服务器sourceUrl  直接获取视频链接，再根据视频链接选择拦截方式，直接下载就好
     */
    internal fun parsePlayAddressSingle(sourceUrl: String, fileJi: String) {
        val params = HashMap<String, Any>()
        Log.e("ZMY", "parsePlayAddressSingle_____________需要解析的URL:$sourceUrl")
        // Routing is by suffix only: ".html" pages are resolved by the server, and any other URL
        // is treated as a direct media address.
        if (sourceUrl.endsWith(".html")) {
            //----------------------1.需要解析 app_parse ----------------------------
            params["url"] = sourceUrl
            // The parse request carries the page URL plus wap=1.
            params["wap"] = 1
            var dialog = PromptDialog(this)
            dialog.showLoading("正在解析下载地址")
            // enqueue is asynchronous and Retrofit on Android runs the callbacks on the main
            // thread, which is why they can touch views and dismiss the dialog directly.
            val api = ApiService.getRetrofitCustom(AppParseUrl).parseVideo(params)
            api.enqueue(object : Callback<ParseVideoEntity> {
                override fun onFailure(call: Call<ParseVideoEntity>, t: Throwable) {
                    dialog.dismiss()
                    ToastUtil.showMsgToast("视频解析失败" + t.message)
                }
                override fun onResponse(call: Call<ParseVideoEntity>, response: Response<ParseVideoEntity>) {
                    dialog.dismiss()
                    val body = response.body()
                    // A null body or any code other than 200 falls to the failure toast in the
                    // else branch.
                    if (body?.code == 200) {
                        Log.e("ZMY", "onResponse_____________ 解析出来得url:${body?.url}")
                        // The format is picked by whether the parsed URL contains ".mp4" anywhere,
                        // query string included; every other URL is handled as M3U8.
                        var videoSaveSdcard = ""
                        // An empty parsed URL returns silently, with no toast.
                        if (TextUtils.isEmpty(body.url))
                            return
                        //第2步：下载
                        if (body.url.contains(".mp4")) {
                            //先保存视频下载的信息
                            videoSaveSdcard = buildSavePath(fileJi, ".mp4") ?: run {
                                ToastUtil.showMsgToast("创建下载任务失败,请稍后重试")
                                return
                            }
                            // The extension JSON stores the cover and the original source URL, not
                            // the resolved one, so a task can be traced back to its episode.
                            val extInfo = DownloadExt()
                            extInfo.thumb = img
                            extInfo.url = sourceUrl
                            val extInfoS = Gson().toJson(extInfo)
                            //下载MP4
                            val taskID = Aria.download(this@DownloadVideoActivity).load(body.url) //读取下载地址
                                    .setFilePath(videoSaveSdcard) //设置文件保存的完整路径
                                    .create() //创建并启动下载
                            // A task id of -1 means Aria did not create the task, so the episode
                            // is not flagged.
                            if (taskID == -1L) {
                                ToastUtil.showMsgToast("创建下载任务失败,请稍后重试")
                            } else {
                                // create() both creates and starts the task; the returned id is then
                                // loaded again to attach and save the extension field on the entity.
                                Aria.download(this).load(taskID).setExtendField(extInfoS).save()
                                ToastUtil.showMsgToast("已添加到下载列表")
                                LogUtil.log_e("存入的ID:$taskID,url:${extInfo.url}")
                                // Flagging the source URL and binding the list again makes the
                                // item show as downloaded.
                                SpUtil.setBoolean(instance, sourceUrl, true)
                                (if (isMovie) dy_list else tv_series_list).adapter?.notifyDataSetChanged()
                                // Same badge refresh as in initView, so the count includes the new
                                // task.
                                val b = Aria.download(this).allNotCompleteTask
                                b?.let {
                                    if (b.size > 0) {
                                        download_num.visibility = View.VISIBLE
                                        download_num.text = b.size.toString()
                                    } else {
                                        download_num.visibility = View.GONE
                                    }
                                }
                            }
                        } else {
                            videoSaveSdcard = buildSavePath(fileJi, ".m3u8") ?: run {
                                ToastUtil.showMsgToast("创建下载任务失败,请稍后重试")
                                return
                            }
                            //先保存视频下载的信息
                            val option = M3U8VodOption()
                            val url = body.url
                            // URLs containing "qq.com" get no ts converter; all others get
                            // VodTsUrlConverter, which keeps every segment. Unlike the direct
                            // branch, this option never calls merge(true).
                            if (!url.contains("qq.com")) {
                                option.setVodTsUrlConvert(VodTsUrlConverter)
                            }
                            val extInfo = DownloadExt()
                            extInfo.thumb = img
                            extInfo.url = sourceUrl
                            val extInfoS = Gson().toJson(extInfo)
                            //下载M3U8
                            val taskID = Aria.download(this@DownloadVideoActivity).load(url) //读取下载地址
                                    .setFilePath(videoSaveSdcard, true) //设置文件保存的完整路径
                                    .m3u8VodOption(option) //设置M3U8点播option
                                    .create() //创建并启动下载
                            if (taskID == -1L) {
                                ToastUtil.showMsgToast("创建下载任务失败,请稍后重试")
                            } else {
                                // Same step as the MP4 path: the extension JSON is attached to the
                                // created task by its id.
                                Aria.download(this).load(taskID).setExtendField(extInfoS).save()
                                ToastUtil.showMsgToast("已添加到下载列表")
                                LogUtil.log_e("存入的ID:$taskID,url:${extInfo.url}")
                                SpUtil.setBoolean(instance, sourceUrl, true)
                                (if (isMovie) dy_list else tv_series_list).adapter?.notifyDataSetChanged()
                                //获取到任务列表
                                val b = Aria.download(this).allNotCompleteTask
                                b?.let {
                                    if (b.size > 0) {
                                        download_num.visibility = View.VISIBLE
                                        download_num.text = b.size.toString()
                                    } else {
                                        download_num.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtil.showMsgToast("视频解析失败,无法下载")
                    }
                }
            })
        } else {
            //----------------------2.不用解析，直接下载 ----------------------------
            Log.e("ZMY", "parsePlayAddressSingle_____________ 不用解析，直接下载的url:$sourceUrl")

            // This branch mirrors the parsed flow but uses sourceUrl itself as the download
            // address.
            var videoSaveSdcard = ""
            // An empty URL returns without a toast.
            if (TextUtils.isEmpty(sourceUrl))
                return
            //优先判断下载类型
            if (sourceUrl.contains(".mp4")) {
                //先保存视频下载的信息
                videoSaveSdcard = buildSavePath(fileJi, ".mp4") ?: run {
                    ToastUtil.showMsgToast("创建下载任务失败,请稍后重试")
                    return
                }
                val extInfo = DownloadExt()
                extInfo.thumb = img
                extInfo.url = sourceUrl
                val extInfoS = Gson().toJson(extInfo)
                //下载MP4
                val taskID = Aria.download(this).load(sourceUrl) //读取下载地址
                        .setFilePath(videoSaveSdcard) //设置文件保存的完整路径
                        .create() //创建并启动下载
                if (taskID == -1L) {
                    ToastUtil.showMsgToast("创建下载任务失败,请稍后重试")
                } else {
                    Aria.download(this).load(taskID).setExtendField(extInfoS).save()
                    ToastUtil.showMsgToast("已添加到下载列表")
                    LogUtil.log_e("存入的ID:$taskID,url:${extInfo.url}")
                    SpUtil.setBoolean(instance, sourceUrl, true)
                    (if (isMovie) dy_list else tv_series_list).adapter?.notifyDataSetChanged()
                    val b = Aria.download(this).allNotCompleteTask
                    b?.let {
                        if (b.size > 0) {
                            download_num.visibility = View.VISIBLE
                            download_num.text = b.size.toString()
                        } else {
                            download_num.visibility = View.GONE
                        }
                    }
                }
            } else {
                videoSaveSdcard = buildSavePath(fileJi, ".m3u8") ?: run {
                    ToastUtil.showMsgToast("创建下载任务失败,请稍后重试")
                    return
                }
                //先保存视频下载的信息
                val option = M3U8VodOption()
                // merge(true) asks Aria to join the downloaded ts segments into one file.
                option.merge(true)
                val extInfo = DownloadExt()
                extInfo.thumb = img
                extInfo.url = sourceUrl
                val extInfoS = Gson().toJson(extInfo)
                //下载M3U8
                val taskID = Aria.download(this).load(sourceUrl) //读取下载地址
                        .setFilePath(videoSaveSdcard, true) //设置文件保存的完整路径
                        .m3u8VodOption(option) //设置M3U8点播option
                        .create() //创建并启动下载
                if (taskID == -1L) {
                    ToastUtil.showMsgToast("创建下载任务失败,请稍后重试")
                } else {
                    Aria.download(this).load(taskID).setExtendField(extInfoS).save()
                    ToastUtil.showMsgToast("已添加到下载列表")
                    LogUtil.log_e("存入的ID:$taskID,url:${extInfo.url}")
                    // Flag set only after a valid task id, matching the other three branches.
                    SpUtil.setBoolean(instance, sourceUrl, true)
                    (if (isMovie) dy_list else tv_series_list).adapter?.notifyDataSetChanged()
                    //获取到任务列表
                    val b = Aria.download(this).allNotCompleteTask
                    b?.let {
                        if (b.size > 0) {
                            download_num.visibility = View.VISIBLE
                            download_num.text = b.size.toString()
                        } else {
                            download_num.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * 默认全部下载
     */
    object VodTsUrlConverter : IVodTsUrlConverter {
        /**
         * Returns the segment list unchanged, so every ts segment of the playlist is downloaded.
         */
        override fun convert(m3u8Url: String?, tsUrls: MutableList<String>?): MutableList<String>? {
            return tsUrls
        }
    }

    /**
     * 打印ts地址后全部下载
     */
    object TentcentUrlConverter : IVodTsUrlConverter {
        /**
         * Logs each segment URL, then returns the list unchanged, so nothing is filtered out.
         */
        override fun convert(m3u8Url: String?, tsUrls: MutableList<String>?): MutableList<String>? {
            tsUrls?.forEach {
                Log.e("ZMY", "腾讯视频解析的url:$it")
            }
            return tsUrls
        }
    }

    /**
     * Builds baseDir + name + "*" + fileJi + "-" + videoId + suffix, e.g. name "A", label "E1", id
     * "7", ".mp4" gives ".../mg_video/A*E1-7.mp4"; a null name or id is written as "null". It
     * returns null when the path leaves baseDir, and callers treat that as a failed task.
     */
    private fun buildSavePath(fileJi: String, suffix: String): String? {
        // External storage is used when mounted, otherwise the app's internal files directory.
        val baseDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Environment.getExternalStorageDirectory().path + "/mg_video/"
        } else {
            filesDir.path + "/mg_video/"
        }
        File(baseDir).mkdirs()
        val path = baseDir + name + "*" + fileJi + "-" + videoId + suffix
        // The trailing separator stops a sibling such as "mg_video2" from passing the prefix test;
        // a label holding "../" that resolves outside baseDir yields null.
        val base = File(baseDir).canonicalPath + File.separator
        return if (File(path).canonicalPath.startsWith(base)) path else null
    }

    /**
     * The stored base info JSON is parsed into BaseInfoBean; AppParseUrl is set only when code is
     * 1 and data is present, otherwise it keeps its previous value.
     */
    private fun getShareUrl() {
        val shareInfo = CommonUtil.getBaseInfoData(this)
        val gs = Gson()
        val info = gs.fromJson(shareInfo, BaseInfoBean::class.java)
        if (info != null && info.code == 1) {
            if (info.data != null) {
                AppParseUrl = info.data.app_parse
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with register in onCreate, so Aria stops sending callbacks to a destroyed
        // activity.
        Aria.download(this).unRegister()
    }

    @Download.onNoSupportBreakPoint
    fun onNoSupportBreakPoint(task: DownloadTask?) {
        Logger.d("该下载链接不支持断点")
    }

    @Download.onTaskStart
    fun onTaskStart(task: DownloadTask?) {
        // With a null task the log reads "null，开始下载", because toString() is called on the nullable
        // file name.
        Logger.d(task?.downloadEntity?.fileName.toString() + "，开始下载")
    }

    @Download.onTaskStop
    fun onTaskStop(task: DownloadTask?) {
        Logger.d(task?.downloadEntity?.fileName.toString() + "，停止下载")
    }

    @Download.onTaskCancel
    fun onTaskCancel(task: DownloadTask?) {
        Logger.d(task?.downloadEntity?.fileName.toString() + "，取消下载")
    }

    @Download.onTaskFail
    fun onTaskFail(task: DownloadTask?) {
        Logger.d(task?.downloadEntity?.fileName.toString() + "，下载失败")
    }

    @Download.onTaskComplete
    fun onComplete(task: DownloadTask?) {
        Logger.d(task?.downloadEntity?.fileName.toString() + "，下载完成onComplete")
    }

    @Download.onTaskRunning
    fun onTaskRunning(task: DownloadTask?) {
        // Progress is logged only when a task is given; the callback is skipped for null.
        if (task != null) {
            Logger.d("下载百分比:" + task.percent + "下载速度:" + task.convertSpeed + "文件大小" + task.fileSize)
        }

    }

    /**
     * 根据字节大小转换
     */
    fun formatSize(bytes: Long): String {
        // The "###.0" pattern always prints one decimal, e.g. 1536 gives "1.5KB", while 512 has no
        // whole KB and prints "512B".
        val format = java.text.DecimalFormat("###.0")
        return when {
            // Integer division decides the unit, so a value is promoted only once it reaches a
            // full unit: 1048575 bytes still reads as KB.
            bytes / GB >= 1 -> format.format(bytes.toDouble() / GB) + "GB"
            bytes / MB >= 1 -> format.format(bytes.toDouble() / MB) + "MB"
            bytes / KB >= 1 -> format.format(bytes.toDouble() / KB) + "KB"
            else -> bytes.toString() + "B"
        }
    }

    /**
     * Int constants; 1024 cubed is 1073741824 and still fits in an Int, and dividing a Long by
     * them yields a Long.
     */
    private val GB = 1024 * 1024 * 1024//定义GB的计算常量
    private val MB = 1024 * 1024//定义MB的计算常量
    private val KB = 1024//定义KB的计算常量

}
