/*
 * Shows the offline-cache screen for downloads managed by Aria: the free storage, a summary card
 * for unfinished tasks, and a list of completed tasks grouped by the file-name prefix before "*".
 * onResume rebuilds everything through initView. Aria callbacks, registered in onCreate and
 * unregistered in onDestroy, refresh the card on progress and rebuild the screen on completion or
 * cancel. Edit mode, toggled by iv_edit, shows checkboxes whose selection lives in
 * OfflineBean.isState inside mCheckList, which both the adapter and the delete button read.
 * Deleting either removes every Aria task or cancels and removes each task of the selected groups.
 */
package com.video.meng.guo.offlineCache

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.task.DownloadTask
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.video.meng.guo.R
import com.video.meng.guo.downloading.DownloadingActivity
import com.video.meng.guo.net.entitys.DownloadExt
import com.video.meng.guo.utils.AppUtils
import com.video.meng.guo.utils.DimenUtil
import com.video.meng.guo.utils.LogUtil
import com.video.meng.guo.utils.ToastUtil
import com.video.meng.library.Util.SpUtil
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.text.DecimalFormat

class OfflineCacheActivity : AppCompatActivity(R.layout.activity_offline_cache) {
    /**
     * Lazily resolves to this activity; the delete listener uses it as the context for SpUtil,
     * because `this` there is the anonymous listener.
     */
    val instance: OfflineCacheActivity by lazy { this }
    /**
     * Snapshots of Aria's completed and unfinished tasks, refreshed by initView and onTaskCancel;
     * the downloading card's click reads totalTaskList to choose between a toast and navigation.
     */
    private var allCompleteTask: List<DownloadEntity>? = null
    private var totalTaskList: List<DownloadEntity>? = null
    /**
     * Read by convert to show or hide checkboxes, and by the row and card click handlers, which do
     * nothing while it is true.
     */
    var isEditState: Boolean = false
    /**
     * Set by the all_choose button and cleared by unchecking a group or deleting; while true, the
     * delete button removes every Aria task
     * instead of only the checked groups, and convert checks every visible box.
     */
    var allChoose: Boolean = false
    lateinit var listAdapter: CommonAdapter<OfflineBean>
    /**
     * The same list instance is handed to CommonAdapter, so clearing and refilling it and then
     * calling notifyDataSetChanged changes the rows without a new adapter.
     */
    var mCheckList = arrayListOf<OfflineBean>()
    /**
     * Byte constants held as Int; dividing a Long by them in formatSize promotes to Long, and 1024³
     * still fits in an Int.
     */
    private val GB = 1024 * 1024 * 1024//定义GB的计算常量
    private val MB = 1024 * 1024//定义MB的计算常量
    private val KB = 1024//定义KB的计算常量

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity so Aria delivers the @Download-annotated callbacks below; it
        // must stay paired with unRegister in onDestroy.
        Aria.download(this).register()
        initClick()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on every resume makes returning from DownloadingActivity or VideoListActivity
        // show the tasks as they are now.
        initView()

    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        val avilabeSize = AppUtils.getRomAvailableSize()
        // Example: 5,368,709,120 available bytes pass the GB branch of formatSize and show as
        // "5.0GB".
        findViewById<TextView>(R.id.sjrl).text = "剩余" + formatSize(avilabeSize) + "空间"

        totalTaskList = Aria.download(this).allNotCompleteTask
        if (totalTaskList.isNullOrEmpty()) {

            findViewById<TextView>(R.id.download_info).text = "当前无下载任务"
            findViewById<TextView>(R.id.download_num).text = "0"
            findViewById<LinearLayout>(R.id.ll_downloading).visibility = View.GONE

        } else {
            findViewById<LinearLayout>(R.id.ll_downloading).visibility = View.VISIBLE
            findViewById<TextView>(R.id.download_num).text = totalTaskList?.size.toString()
            findViewById<TextView>(R.id.download_info).text =
                "" + totalTaskList?.size + "个视频正在下载"
            // The card thumbnail comes from the first unfinished task, whose str field holds
            // DownloadExt JSON.
            val str = (totalTaskList as MutableList<DownloadEntity>)[0].str
            val downloadExt = Gson().fromJson(str, DownloadExt::class.java)
            // The null check skips Glide when the stored JSON is absent, so the thumbnail keeps
            // its previous image.
            if (downloadExt != null) {
                val radiusTransformation = RoundedCorners(DimenUtil.dip2px(3f)) //值越大角度越大

                val options = RequestOptions()
                    .transform(CenterCrop(), radiusTransformation)
                Glide.with(this).load(downloadExt.thumb).apply(options)
                    .into(findViewById<ImageView>(R.id.thumb))
            }
        }
        allCompleteTask = Aria.download(this).allCompleteTask
        // With no completed tasks it returns early, so mCheckList and the adapter keep whatever an
        // earlier call built.
        if (allCompleteTask.isNullOrEmpty()) return else initCompleteList(allCompleteTask as MutableList<DownloadEntity>)
    }

    /**
     * Groups tasks by the text before the first "*" in fileName; for example "ShowA*01" and
     * "ShowA*02" become one OfflineBean titled "ShowA" holding two entities. Because titles come
     * from a HashSet, the group order does not follow the task order.
     */
    private fun initCompleteList(allCompleteTask: List<DownloadEntity>) {
        // Clearing first stops repeated initView calls from appending duplicate groups.
        mCheckList.clear()
        findViewById<TextView>(R.id.iv_edit).visibility = View.VISIBLE
        val set = hashSetOf<String>()
        for (i in 0 until allCompleteTask.size) {

            set.add((allCompleteTask[i].fileName?.split("*"))?.get(0).toString())
        }

        for (title in set) {

            val offlineBean = OfflineBean()
            offlineBean.isState = false
            offlineBean.title = title

            var arrayList = arrayListOf<DownloadEntity>()
            // For each distinct title, every task is scanned again, so the cost grows with titles
            // times tasks.
            for (i in 0 until allCompleteTask.size) {
                var split: String? = null
                if ((allCompleteTask[i].fileName) != null) {
                    split = allCompleteTask[i].fileName?.split("*")?.get(0)
                }
                if (title == split) {

                    arrayList.add(allCompleteTask[i])
                }
            }

            offlineBean.setmIds(arrayList)
            mCheckList.add(offlineBean)
        }

        Log.e("ZMY", mCheckList.toString())

        findViewById<RecyclerView>(R.id.all_video).layoutManager = LinearLayoutManager(this)
        listAdapter = object : CommonAdapter<OfflineBean>(
            this, R.layout.item_video, mCheckList
        ) {
            // Binds one group row; the checkbox's checked state mirrors the group's isState.
            override fun convert(holder: ViewHolder?, t: OfflineBean?, position: Int) {

                val checkView = holder?.getView<CheckBox>(R.id.cb_check)
                if (isEditState) {

                    checkView?.visibility = View.VISIBLE
                    checkView?.isChecked = t?.isState ?: false


                } else {

                    checkView?.visibility = View.GONE
                }
                holder?.getView<TextView>(R.id.video_name)?.text = t?.title
                val view = holder?.getView<ImageView>(R.id.video_thumb)
                // The row thumbnail uses the extend field of the group's first task, looked up
                // again in Aria by its id.
                val extendField =
                    t?.getmIds()?.get(0)?.id?.let {
                        Aria.download(this).load(
                            it
                        ).extendField
                    }
                val downloadExt = Gson().fromJson(extendField, DownloadExt::class.java)
                if (downloadExt != null) {
                    val radiusTransformation = RoundedCorners(DimenUtil.dip2px(3f)) //值越大角度越大

                    val options = RequestOptions()
                        .transform(CenterCrop(), radiusTransformation)
                    if (view != null) {
                        Glide.with(mContext).load(downloadExt.thumb).apply(options)
                            .into(view)
                    }
                }
                val vnum = arrayListOf<Long>()
                holder?.getView<TextView>(R.id.video_num)?.text = "${t?.getmIds()?.size}" + "个视频"


                // The position captured at bind time indexes mCheckList. Outside edit mode it
                // opens VideoListActivity with the group's entities as "VIDEO_LIST" and their ids
                // as strings under "TASKID_LIST"; it shows a toast when the first task has no file
                // path.
                holder?.getConvertView()?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        val path = mCheckList[position]?.getmIds()?.get(0)?.filePath
                        Logger.d("文件地址" + path)
                        if (path.isNullOrEmpty()) {

                            ToastUtil.showMsgToast("本地视频不存在")
                        } else {

                            if (!isEditState) {

                                val intent =
                                    Intent(this@OfflineCacheActivity, VideoListActivity::class.java)
                                val arrayListOf = arrayListOf<DownloadEntity>()
                                intent.putParcelableArrayListExtra(
                                    "VIDEO_LIST", mCheckList[position]?.getmIds() as ArrayList<DownloadEntity>
                                )
                                var idList = arrayListOf<String>()
                                mCheckList[position].getmIds().forEach {

                                    idList.add(it.id.toString())
                                }
                                intent.putStringArrayListExtra("TASKID_LIST", idList)
                                startActivity(intent)
                            }
                        }
                    }


                })
                // Toggles this group's isState, then recounts every selected group for the delete
                // label; with two of three groups checked it reads "删除(2)".
                checkView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val offlineBean = mCheckList[position]
                        val state = offlineBean.isState
                        offlineBean.isState = !state
                        if (!offlineBean.isState && allChoose) {
                            allChoose = false
                            findViewById<TextView>(R.id.all_choose).text = "全选"
                        }
                        var count = 0
                        mCheckList.forEach {
                            if (it.isState) {
                                count += 1
                            }
                        }
                        findViewById<TextView>(R.id.tv_del).text =
                            "删除($count)"
                    }
                })


            }

        }
        findViewById<RecyclerView>(R.id.all_video).adapter = listAdapter
        if (!this::listAdapter.isInitialized) findViewById<TextView>(R.id.iv_edit).visibility = View.INVISIBLE
    }


    private fun initClick() {
        // Flips every group's isState and allChoose together, then rebinds so the visible
        // checkboxes follow allChoose.
        findViewById<TextView>(R.id.all_choose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (allChoose) {
                    //取消全选
                    mCheckList.forEach {
                        it.isState = false

                    }
                    allChoose = false
                    findViewById<TextView>(R.id.all_choose).text =
                        "全选"
                    listAdapter.notifyDataSetChanged()
                } else {
                    //全选
                    mCheckList.forEach {
                        it.isState = true

                    }
                    allChoose = true
                    findViewById<TextView>(R.id.all_choose).text =
                        "取消全选"
                    listAdapter.notifyDataSetChanged()

                }

            }
        })

        // For each task id of the checked groups, it drops the SpUtil entry keyed by that task's
        // DownloadExt url, cancels the task with true, then removes its record; the list is
        // refreshed afterwards by onTaskCancel when Aria reports the cancel.
        findViewById<TextView>(R.id.tv_del).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (allChoose) {

                    Aria.download(this@OfflineCacheActivity).removeAllTask(true)

                } else {
                    var arrayListOf = arrayListOf<Long>()
                    mCheckList.forEach {

                        if (it.isState) {

                            it.getmIds().forEach { arrayListOf.add(it.id) }
                        }
                    }
                    arrayListOf.forEach {

                        val extendField = Aria.download(this@OfflineCacheActivity).load(it).extendField
                        val downloadExt = Gson().fromJson(extendField, DownloadExt::class.java)
                        if (downloadExt!=null)
                        SpUtil.removeBykey(instance, downloadExt.url)

                        Aria.download(this@OfflineCacheActivity).load(it).cancel(true)

                        Aria.download(this@OfflineCacheActivity).load(it).removeRecord()

                    }

                }
                allChoose = false
                findViewById<TextView>(R.id.all_choose).text = "全选"

            }
        })

        findViewById<TextView>(R.id.iv_edit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The toggle is ignored until initCompleteList has created the adapter, i.e. until
                // at least one completed task has been listed.
                if (this@OfflineCacheActivity::listAdapter.isInitialized) {
                    isEditState = !isEditState
                    // Edit mode swaps ll_rl for ll_edit, and the rebind shows or hides each row's
                    // checkbox.
                    if (isEditState) {
                        findViewById<TextView>(R.id.iv_edit).text =
                            "取消"
                        findViewById<LinearLayout>(R.id.ll_edit).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_rl).visibility = View.GONE


                    } else {
                        findViewById<TextView>(R.id.iv_edit).text =
                            "编辑"
                        findViewById<LinearLayout>(R.id.ll_edit).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_rl).visibility = View.VISIBLE
                    }
                    listAdapter.notifyDataSetChanged()
                }
            }
        })

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                finish()

            }

        })
        findViewById<LinearLayout>(R.id.ll_downloading).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {


                // totalTaskList is the snapshot taken by the last initView or onTaskCancel, not a
                // live query.
                if (totalTaskList.isNullOrEmpty()) {

                    ToastUtil.showMsgToast("当前无正在下载的视频")

                } else {

                    if (!isEditState) {
                        val intent =
                            Intent(this@OfflineCacheActivity, DownloadingActivity::class.java)
                        startActivity(intent)
                    }

                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        Aria.download(this).unRegister()
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the back press, so the activity
        // stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }


    override fun onPause() {
        super.onPause()
        // Releases any Jzvd players when the screen leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    @Download.onTaskFail
    fun onTaskFail(task: DownloadTask?) {

        Log.e("ZMY", "下载任务失败")
        ToastUtil.showMsgToast("下载任务失败")

    }

    @Download.onTaskCancel
    fun onTaskCancel(task: DownloadTask?) {


        LogUtil.log_e("任务取消")

        // When no completed tasks remain, it empties the list and hides the edit button, because
        // initView would return before touching the list; otherwise it rebuilds through initView.
        allCompleteTask = Aria.download(this).allCompleteTask
        if (allCompleteTask.isNullOrEmpty()) {

            mCheckList.clear()
            if (this::listAdapter.isInitialized)
                listAdapter.notifyDataSetChanged()

            findViewById<TextView>(R.id.iv_edit).visibility = View.INVISIBLE
        } else {
            initView()
        }
    }

    @Download.onTaskRunning
    fun onTaskRunning(task: DownloadTask?) {
        if (task != null) {
            var entity = task.entity
            // Updates the summary card in place with speed and percent; the title is the file name
            // up to its first "-", so "Movie-720p" shows as "Movie".
            findViewById<TextView>(R.id.down_speed).text = entity.convertSpeed
            findViewById<ProgressBar>(R.id.progress).progress = entity.percent
            findViewById<TextView>(R.id.download_info).text = entity.fileName.split("-")[0]

            val extendField =
                Aria.download(this@OfflineCacheActivity).load(entity.id).extendField
            val downloadExt = Gson().fromJson(extendField, DownloadExt::class.java)
            if (downloadExt != null) {

                val radiusTransformation = RoundedCorners(DimenUtil.dip2px(4f)) //值越大角度越大
                val options = RequestOptions()
                    .transform(CenterCrop(), radiusTransformation)
                Glide.with(this).load(downloadExt.thumb).apply(options)
                    .into(findViewById<ImageView>(R.id.thumb))
            }


        }
    }

    @Download.onTaskComplete
    fun onTaskFinished(task: DownloadTask?) {
        // A finished task moves from the unfinished count to the completed groups, so both are
        // rebuilt.
        initView()

    }


    //获取以中文显示的数据文件大小
    fun formatSize(bytes: Long): String {
        val returnValue: String?
        val format = DecimalFormat("###.0")
        returnValue = when {
            bytes / GB >= 1 -> {
                //如果当前Byte的值大于等于1GB
                format.format(bytes.toDouble() / GB) + "GB"
            }
            bytes / MB >= 1 -> {
                //如果当前Byte的值大于等于1MB
                format.format(bytes.toDouble() / MB) + "MB"
            }
            bytes / KB >= 1 -> {
                //如果当前Byte的值大于等于1KB
                format.format(bytes.toDouble() / KB) + "KB"
            }
            else -> {
                bytes.toString() + "B"
            }
        }
        // Every branch of the when assigns returnValue, so the non-null assertion always holds.
        return returnValue!!
    }
}
