/*
 * Shows the downloads the Aria library still has unfinished and lets the user pause, resume or
 * delete them. onCreate registers this activity with Aria, builds the adapter, loads
 * `allNotCompleteTask` into `totalTaskList` and wires the clicks. The annotated `@Download`
 * callbacks then keep that list current: running events swap in the fresh entity, and stop,
 * resume, complete and cancel events reload the whole list. In edit mode the adapter reports
 * checked task ids through `onVideoChangeListener` into `taskIdHashMap`, which the delete button
 * reads. Registration is undone in onDestroy.
 */
package com.video.meng.guo.downloading

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.video.meng.guo.net.entitys.DownloadExt
import com.video.meng.guo.utils.AppUtils
import com.video.meng.guo.utils.DimenUtil
import com.video.meng.guo.utils.LogUtil
import com.video.meng.library.Util.SpUtil
import kotlinx.android.synthetic.main.activity_downloading.*
import java.text.DecimalFormat

/**
 * @Description: This is DownloadingActivity class
 */
class DownloadingActivity : AppCompatActivity(R.layout.activity_downloading) {
    /**
     * Mirrors the adapter's edit flag and is flipped only by `tv_edit`.
     */
    private var isEdit = false
    /**
     * True after the last `tv_start` press resumed every task. It starts false, so the first press
     * resumes all.
     */
    private var starting = false
    /**
     * Created in initView, so anything that touches it, including initClick, has to run
     * afterwards.
     */
    private lateinit var listadApter: DownloadingAdapter
    /**
     * The same `ArrayList` instance is handed to the adapter by `updataData`. An in-place `set`
     * here therefore changes what the adapter shows once it is notified.
     */
    private lateinit var totalTaskList: ArrayList<DownloadEntity>
    /**
     * Select-all toggle state, passed on to the adapter on each press of `all_choose`.
     */
    private var allChoose = false
    private var mCheckList = java.util.ArrayList<Boolean>()
    /**
     * Ids of the checked rows, each stored as both key and value. Adding an id twice keeps one
     * entry, so the size shown on `tv_del` counts distinct tasks.
     */
    private var taskIdHashMap = HashMap<Long,Long>()

    private var initFinished = false
    /**
     * The order is fixed: register first so callbacks can arrive, initView creates the adapter,
     * initData fills it, and initClick attaches listeners to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Aria invokes the `@Download` methods below on this instance only while it is registered.
        Aria.download(this).register()
        initView()
        initData()
        initClick()
    }

    private fun initView() {
        val romAvailableSize = AppUtils.getRomAvailableSize()
        // Free internal storage, formatted by formatSize, for example "剩余1.5GB空间".
        sjrl.text = "剩余" + formatSize(romAvailableSize) + "空间"
        listadApter = DownloadingAdapter()

    }

    /**
     * Binds every control. It needs `listadApter` from initView, because it installs the selection
     * listener on it.
     */
    private fun initClick() {
        // For each selected id, the matching unfinished task is stopped, cancelled with its file,
        // and has its record removed. The preference saved under its URL is dropped too. The list
        // is then reloaded and pushed to the adapter.
        tv_del.setOnClickListener {
          // Nothing is selected, so the click only logs and does nothing.
          if(taskIdHashMap.isEmpty()){
              Log.e("下载任务","taskIdHashMap 是空")
              return@setOnClickListener
          }
            listadApter.checkedIds.clear()
            for (taskId in taskIdHashMap) {
                var allTask: List<DownloadEntity>?
                allTask = Aria.download(this).allNotCompleteTask
                if (!allTask.isNullOrEmpty()) {
                    for (i in 0 until allTask.size) {
                        if (taskId.value == allTask[i].id) {
                            val str = allTask[i].str
                            Log.e("下载任务","删除的ID:"+ taskId.value)
                            LogUtil.log_e("删除的ID:"+ taskId.value)
                            // `str` holds the task's extra data as JSON parsed into `DownloadExt`.
                            // Its `url` is used here and its `thumb` in the adapter. If parsing
                            // yields null, that task is left untouched.
                            val fromJson = Gson().fromJson<DownloadExt>(str, DownloadExt::class.java)
                            if (fromJson != null) {
                                Log.e("下载任务","删除的ID:"+ taskId.value+",url:"+fromJson.url)
                                Aria.download(this).load(taskId.value).stop()

                                Aria.download(this).load(taskId.value).cancel(true)
                                Aria.download(this).load(taskId.value).removeRecord()
                                LogUtil.log_e("删除的ID:"+ taskId.value+",url:"+fromJson.url)
                                // Removes the stored entry whose key is the download URL.
                                SpUtil.removeBykey(this,fromJson.url)
                            }
                        }
                    }
                }else {
                    Log.e("下载任务","allNotCompleteTask 是空")

                }
                Log.e("下载任务","删除任务 删除的ID:"+ taskId.value)

                // The list is cleared and replaced only when Aria returns unfinished tasks. With
                // none left, the adapter receives the cleared, empty list.
                totalTaskList.clear()
                var tempList: List<DownloadEntity>? = Aria.download(this).allNotCompleteTask
                if (!tempList.isNullOrEmpty()) {
                    totalTaskList = tempList as ArrayList<DownloadEntity>
                }
                listadApter.updataData(totalTaskList!!)
            }
            taskIdHashMap.clear()
            tv_del.text = "删除(" + taskIdHashMap.size + ")"
        }
        iv_back.setOnClickListener { finish() }
        // Each press flips `allChoose`, swaps the label and makes the adapter push every row's id
        // through the listener. That fills or empties `taskIdHashMap` in one step.
        all_choose.setOnClickListener {
            if (allChoose) {
                allChoose = false
                all_choose.text = "全选"
                listadApter.changeAllChoose(allChoose)
            } else {
                allChoose = true
                all_choose.text = "取消全选"
                listadApter.changeAllChoose(allChoose)
            }
        }
        // Adapter-to-activity bridge: checkbox clicks and select-all add or remove ids, and the
        // delete label shows the current count, for example "删除(3)".
        listadApter.setOnVideoChangeListener(object : DownloadingAdapter.onVideoChangeListener {
            @SuppressLint("SetTextI18n")
            override fun addVideoTaskId(taskId: Long) {
                taskIdHashMap[taskId] = taskId
                tv_del.text = "删除(" + taskIdHashMap.size + ")"
            }

            @SuppressLint("SetTextI18n")
            override fun delVideoTaskId(taskId: Long) {
                taskIdHashMap.remove(taskId)
                tv_del.text = "删除(" + taskIdHashMap.size + ")"
            }

        })
        // Edit mode shows `ll_edit` and hides `ll_rl`, and leaving it does the reverse. The
        // adapter is told in both cases so checkboxes appear or disappear.
        tv_edit.setOnClickListener {
            if (isEdit) {
                tv_edit.text = "编辑"
                ll_edit.visibility = View.GONE
                ll_rl.visibility = View.VISIBLE
                isEdit = false
                taskIdHashMap.clear()
                tv_del.text = "删除(" + taskIdHashMap.size + ")"
                listadApter.changeEdit(isEdit)
            } else {
                ll_edit.visibility = View.VISIBLE
                ll_rl.visibility = View.GONE
                tv_edit.text = "取消"
                isEdit = true
                listadApter.changeEdit(isEdit)
            }
        }
        // Alternates between stopping and resuming every Aria task, and updates the label and icon
        // to offer the opposite action next.
        tv_start.setOnClickListener {
            if (starting) {
                starting = false
                Aria.download(this).stopAllTask()
                tv_start.text = "全部开始"
                img_state.setImageResource(R.mipmap.icon_start)
            } else {
                starting = true
                Aria.download(this).resumeAllTask()
                tv_start.text = "全部暂停"
                img_state.setImageResource(R.mipmap.icon_stop)
            }
        }
    }

    /**
     * The layout manager and adapter are always attached; the list starts empty when there is no
     * unfinished task.
     */
    private fun initData() {
        var tempList: List<DownloadEntity>? = Aria.download(this).allNotCompleteTask
        totalTaskList = ArrayList()
        if (!tempList.isNullOrEmpty()) {
            totalTaskList = tempList as ArrayList<DownloadEntity>
        }
        downloading_list.layoutManager = LinearLayoutManager(this)
        downloading_list.adapter = listadApter
        listadApter.updataData(totalTaskList!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        Aria.download(this).unRegister()
    }

    /**
     * Progress callback. The entity whose `key` matches replaces the stored one in place, then the
     * whole list is rebound so percent and speed refresh.
     */
    @Download.onTaskRunning
    fun onTaskRunning(task: DownloadTask?) {
        if (null != task) {
            var entity = task.entity
            Log.e("ZMY", "onTaskRunning______________ entity:" + entity.id +",state:"+entity.state)

            for (i in totalTaskList.withIndex()) {
                if (entity.key == i.value.key) {
                    totalTaskList.set(i.index, entity)
                }
            }
            listadApter.notifyDataSetChanged()
            Logger.d("我的下载页面下载百分比:" + task.getPercent() + "下载速度:" + task.getConvertSpeed() + "文件大小" + task.getFileSize());
        }

    }

    /**
     * A completed task leaves `allNotCompleteTask`, so reloading the list removes its row.
     */
    @Download.onTaskComplete
    fun onTaskFinished(task: DownloadTask?) {
        var entity = task?.entity
        Log.e("ZMY", "onTaskComplete______________ entity:" + entity?.id +",state:"+entity?.state)
        totalTaskList.clear()
        var tempList: List<DownloadEntity>? = Aria.download(this).allNotCompleteTask
        if (!tempList.isNullOrEmpty()) {
            totalTaskList = tempList as ArrayList<DownloadEntity>
        }
        listadApter.updataData(totalTaskList!!)
    }

    /**
     * Same reload as onTaskFinished, so the row is rebound with its paused state.
     */
    @Download.onTaskStop
    fun onTaskStop(task: DownloadTask?) {
        var entity = task?.entity
        Log.e("ZMY", "onTaskStop______________ entity:" + entity?.id +",state:"+entity?.state)
        totalTaskList.clear()
        var tempList: List<DownloadEntity>? = Aria.download(this).allNotCompleteTask
        if (!tempList.isNullOrEmpty()) {
            totalTaskList = tempList as ArrayList<DownloadEntity>
        }
        listadApter.updataData(totalTaskList!!)
    }

    /**
     * Same reload as onTaskFinished, picking up the resumed state.
     */
    @Download.onTaskResume
    fun onTaskResume(task: DownloadTask?) {
        var entity = task?.entity
        Log.e("ZMY", "onTaskResume______________ entity:" + entity?.id +",state:"+entity?.state)
        totalTaskList.clear()
        var tempList: List<DownloadEntity>? = Aria.download(this).allNotCompleteTask
        if (!tempList.isNullOrEmpty()) {
            totalTaskList = tempList as ArrayList<DownloadEntity>
        }
        listadApter.updataData(totalTaskList!!)
    }

    /**
     * A failed task is cancelled with its file removed and its record deleted. This method does
     * not reload the list.
     */
    @Download.onTaskFail
    fun onTaskFail(task: DownloadTask?) {
        var entity = task?.entity
        Log.e("ZMY", "onTaskFail______________ entity:" + entity?.id +",state:"+entity?.state)
        entity?.id?.let {
            Aria.download(this).load(it).cancel(true)
            Aria.download(this).load(it).removeRecord()

        }
    }

    /**
     * Reloads like the other callbacks. `taskList` is read only to log how many tasks exist in
     * total next to the unfinished count.
     */
    @Download.onTaskCancel
    fun onTaskCancel(task: DownloadTask?) {
        var entity = task?.entity
        Log.e("ZMY", "onTaskCancel______________ entity:" + entity?.id +",state:"+entity?.state)
        totalTaskList.clear()
        var tempList: List<DownloadEntity>? = Aria.download(this).allNotCompleteTask
        var totalTask: List<DownloadEntity>? = Aria.download(this).taskList
        var tranTotalList: ArrayList<DownloadEntity>
        if (!tempList.isNullOrEmpty()) {
            tranTotalList = tempList as ArrayList<DownloadEntity>
            LogUtil.log_e("onTaskCancel______________ 当前未完成得任务数量:${tempList.size},全部任务数量：${totalTask?.size}")
            totalTaskList = tranTotalList
        }else {
            LogUtil.log_e("onTaskCancel______________ 当前未完成得任务数量为0")

        }
        listadApter.updataData(totalTaskList!!)
    }

    /**
     * Renders `listData` rows. The `isEdit` flag and `checkedIds` are read on every bind, so each
     * setter calls `notifyDataSetChanged` to apply them.
     */
    class DownloadingAdapter() : RecyclerView.Adapter<DownloadingAdapter.DownloadingViewHolder>() {
        var listData = ArrayList<DownloadEntity>()
        private lateinit var mContext: Context
        var isEdit = false
        /**
         * Overwritten with the id of whichever row was bound last. The click handlers read ids
         * from `listData` instead.
         */
        var taskId = 0L
        var allChoose = false
        val checkedIds = HashSet<Long>()
        lateinit var listener: onVideoChangeListener
        /**
         * Keeps the parent's context so onBindViewHolder can pass it to Glide.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
                DownloadingViewHolder {
            mContext = parent.context
            var view =
                LayoutInflater.from(mContext).inflate(R.layout.item_downloading_video, parent, false)
            return DownloadingViewHolder(view)
        }

        override fun getItemCount(): Int {
            return listData.size
        }

        override fun onBindViewHolder(holder: DownloadingViewHolder, position: Int) {
            var entity = listData[position]
            var str = entity.str
            // Kept in the adapter-level field, not in the holder.
            taskId = entity.id
            Log.e("ZMY", "onBindViewHolder______________ entity:" + entity?.id +",state:"+entity?.state)
            // When the extra JSON parses, its `thumb` image is loaded center-cropped with 4dp
            // rounded corners.
            val fromJson = Gson().fromJson<DownloadExt>(str, DownloadExt::class.java)
            if (null != fromJson) {
                var requestOptions =
                    RequestOptions().transform(CenterCrop(), RoundedCorners(DimenUtil.dip2px(4F)))
                Log.e("ZMY", "onBindViewHolder______________URL:" + fromJson.url)
                Glide.with(mContext).load(fromJson.thumb).apply(requestOptions)
                    .into(holder.videoThumb)
            }
            // Shows only the text before the first "-". For example, "Movie-01.mp4" becomes
            // "Movie".
            holder.videoName.text = entity.fileName.split("-")[0]
            holder.downloadSpeed.text = entity.getConvertSpeed()
            holder.progressBar.progress = entity.percent

            //2：暂停中，3：等待中，4：执行中，其余显示下载失败
            when (entity.state) {
                2 -> {
                    holder.downloadSpeed.visibility = View.GONE
                    holder.tvState.visibility = View.VISIBLE
                    holder.tvState.text = "已暂停"
                }
                3 -> {
                    holder.downloadSpeed.visibility = View.GONE
                    holder.tvState.visibility = View.VISIBLE
                    holder.tvState.text = "等待中"
                }
                4 -> {
                    holder.downloadSpeed.visibility = View.VISIBLE
                    holder.tvState.text = "正在下载"
                }
                else -> {
                    holder.downloadSpeed.visibility = View.GONE
                    holder.tvState.visibility = View.VISIBLE
                    holder.tvState.text = "下载失败"
                }
            }

            // In edit mode every checkbox shows whether its task id is in `checkedIds` whenever
            // the row is bound.
            if (isEdit) {
                holder.cbChoose.isChecked = checkedIds.contains(entity.id)
                holder.cbChoose.visibility = View.VISIBLE
            } else {
                holder.cbChoose.visibility = View.GONE
            }

            // The listener captures the bound `position` and looks up the id there when clicked.
            // Checking reports an add and unchecking reports a removal.
            holder.cbChoose.setOnClickListener {
                var taskId = this@DownloadingAdapter.listData!![position].id
                if (holder.cbChoose.isChecked) {
                    checkedIds.add(taskId)
                    listener!!.addVideoTaskId(taskId)
                } else {
                    checkedIds.remove(taskId)
                    listener!!.delVideoTaskId(taskId)
                }
            }

            // Tapping a row toggles it. A running task (state 4) is stopped, a paused (2) or
            // waiting (3) task is resumed, and any other state is ignored.
            holder.llDownloading.setOnClickListener {
                var taskId = this@DownloadingAdapter.listData!![position].id

                val taskState = Aria.download(this).load(taskId).taskState
                Log.e("ZMY", "position:"+position+"，taskId:" + taskId +",state:"+taskState)
                if (taskState == 4) {
                    Aria.download(this).load(taskId).stop()

                }
                else if (taskState == 2) {
                    Aria.download(this).load(taskId).resume(true)

                } else if (taskState == 3) {
                    Aria.download(this).load(taskId).resume(true)
                }

            }
        }


        /**
         * Keeps the caller's list reference rather than a copy, then redraws every row.
         */
        fun updataData(allTask: ArrayList<DownloadEntity>) {
            this.listData = allTask
            notifyDataSetChanged()
        }

        /**
         * Rebinds all rows so checkboxes are shown or hidden.
         */
        fun changeEdit(edit: Boolean) {
            this.isEdit = edit
            if (!edit) checkedIds.clear()
            notifyDataSetChanged()
        }

        fun setOnVideoChangeListener(listener: onVideoChangeListener) {
            this.listener = listener
        }

        /**
         * Rows are redrawn with the new check state, then every id in `listData` is reported to
         * the listener as added or removed.
         */
        fun changeAllChoose(checked: Boolean) {
            this.allChoose = checked
            notifyDataSetChanged()
            for (item in listData!!) {
                if (checked) {
                    checkedIds.add(item.id)
                    listener!!.addVideoTaskId(item.id)
                } else {
                    checkedIds.remove(item.id)
                    listener!!.delVideoTaskId(item.id)
                }
            }
        }

        /**
         * Looks up each row view once when the holder is created, so binding does no
         * `findViewById` calls.
         */
        class DownloadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val videoName: TextView
            val downloadSpeed: TextView
            val videoThumb: ImageView
            val progressBar: ProgressBar
            val currentState: TextView
            val tvState: TextView
            val cbChoose: CheckBox
            val llDownloading: LinearLayout

            init {
                videoName = itemView.findViewById(R.id.video_name)
                downloadSpeed = itemView.findViewById(R.id.download_speed)
                videoThumb = itemView.findViewById(R.id.video_thumb)
                progressBar = itemView.findViewById(R.id.progress_bar)
                currentState = itemView.findViewById(R.id.current_state)
                tvState = itemView.findViewById(R.id.tv_state)
                cbChoose = itemView.findViewById(R.id.cb_choose)
                llDownloading = itemView.findViewById(R.id.ll_item_downloading)
            }
        }

        /**
         * Implemented by the activity to collect the ids of checked rows.
         */
        interface onVideoChangeListener {
            fun addVideoTaskId(taskId: Long)
            fun delVideoTaskId(taskId: Long)
        }

    }

    /**
     * Int constants. Dividing the `Long` byte count by them promotes to `Long`, so large sizes are
     * handled correctly.
     */
    private val GB = 1024 * 1024 * 1024//定义GB的计算常量
    private val MB = 1024 * 1024//定义MB的计算常量
    private val KB = 1024//定义KB的计算常量

    /**
     * Picks the largest unit the size fills at least once and formats it with one decimal. For
     * example, 1536 bytes gives 1536 / 1024 = 1.5, so "1.5KB". 3221225472 bytes gives "3.0GB".
     * Under 1024 bytes, the raw count is shown, such as "512B".
     */
    fun formatSize(bytes: Long): String {
        var sb = StringBuilder()
        var format = DecimalFormat("###.0")
        if (bytes / GB >= 1) {
            var size = bytes.toDouble() / GB
            var text = format.format(size)
            sb.append(text + "GB")
        } else if (bytes / MB >= 1) {
            var size = bytes.toDouble() / MB
            var text = format.format(size)
            sb.append(text + "MB")
        } else if (bytes / KB >= 1) {
            var size = bytes.toDouble() / KB
            var text = format.format(size)
            sb.append(text + "KB")
        } else
            sb.append("$bytes" + "B")
        return sb.toString()
    }


    /**
     * Returns this same activity instance.
     */
    fun getInstance(): DownloadingActivity {
        return this
    }

}
