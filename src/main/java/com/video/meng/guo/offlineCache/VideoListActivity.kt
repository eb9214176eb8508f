/*
 * Shows a list of finished downloads passed in by intent, with a thumbnail and display name in
 * each row, and opens a player when a row is tapped. The thumbnail comes from the Aria task's
 * extended field, parsed as JSON into DownloadExt. The display name and numeric id are cut from
 * the file name. Aria registration lasts from onCreate to onDestroy.
 */
package com.video.meng.guo.offlineCache

import android.os.Bundle
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.video.meng.guo.R
import com.video.meng.guo.net.entitys.DownloadExt
import com.video.meng.guo.utils.DimenUtil
import com.video.meng.guo.videoplayer.VideoPlayerActivity3
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class VideoListActivity : AppCompatActivity(R.layout.activity_video_list) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unRegister in onDestroy, so keep both or neither.
        Aria.download(this).register()
        initView()
        initClick()
    }

    private fun initClick() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            this.finish()
        }
    }

    private fun initView() {
        // Rows are built in this list's order.
        val downloadCompleteList : List<DownloadEntity>? = intent.getParcelableArrayListExtra("VIDEO_LIST")
        // Task ids as strings that must line up with VIDEO_LIST by index, because convert reads
        // taskIdList[position] for each row.
        val taskIdList =intent.getStringArrayListExtra("TASKID_LIST")

        findViewById<RecyclerView>(R.id.video_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.video_list).adapter = object :
            CommonAdapter<DownloadEntity>(this, R.layout.item_video_downloaded, downloadCompleteList) {
            override fun convert(holder: ViewHolder?, t: DownloadEntity?, position: Int) {
                val videoThumbView = holder?.getView<ImageView>(R.id.video_thumb)
                // Each id string must parse as a Long, and both lists must share the same order
                // and length.
                val taskId = taskIdList[position].toLong()
                // The task is looked up by id only to read its extended field.
                val target = Aria.download(this).load(taskId)
                val extendExt = target.extendField
                // Gson returns null for a null or empty string, so a task with no extended field
                // yields no DownloadExt.
                val ext =Gson().fromJson(extendExt,DownloadExt::class.java)
                // Without ext, no image is loaded into this row.
                if (ext != null) {
                    val round = RoundedCorners(DimenUtil.dip2px(3f))
                    // Center-crop runs first and 3 dp corners (converted to pixels) are rounded
                    // after, so the rounding applies to the cropped image.
                    val options = RequestOptions().transform(CenterCrop(),round)
                    videoThumbView?.let { Glide.with(mContext).load(ext.thumb).apply(options).into(it) }
                }
                // The display name is the text before the first hyphen, so "Movie-42.mp4" gives
                // "Movie".
                holder?.getView<TextView>(R.id.video_name)?.text = t?.fileName?.split("-")?.get(0)
                // A new listener is set on every bind, replacing the one from the row this view
                // showed before.
                holder?.convertView?.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // file name has the form "<name>-<id>.<ext>"
                        val id = t?.fileName?.substringAfterLast("-", "")?.substringBefore(".")?.toIntOrNull()
                        // For "Movie-42.mp4", id is 42: the piece after the last hyphen "42.mp4", cut at
                        // its first dot.
                        val videoPlayerIntent = Intent(this@VideoListActivity, VideoPlayerActivity3::class.java)
                        videoPlayerIntent.putExtra("FILE_PATH", t?.filePath)
                        videoPlayerIntent.putExtra("FILE_NAME", t?.fileName?.split("-")?.get(0))
                        // id is a nullable Int, so it goes in as a Serializable extra, not an int
                        // extra.
                        videoPlayerIntent.putExtra("id", id)
                        startActivity(videoPlayerIntent)
                    }

                })
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the registration made in onCreate.
        Aria.download(this).unRegister()
    }
}
