/*
 * Holds one item's title, content, add time, id and read count.
 */
package com.video.meng.guo.net.entitys

data class Info(
    val add_time: String,
    val content: String,
    val id: Int,
    val readCount: Int,
    val title: String
)
