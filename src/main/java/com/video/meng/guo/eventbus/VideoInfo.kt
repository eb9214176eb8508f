/*
 * Carries a list of Aria download entities; videoList must be assigned before any read.
 */
package com.video.meng.guo.eventbus

import com.arialyy.aria.core.download.DownloadEntity

class VideoInfo {
    lateinit var videoList: ArrayList<DownloadEntity>
}
