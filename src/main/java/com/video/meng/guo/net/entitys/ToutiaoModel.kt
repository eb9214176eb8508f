/*
 * One list item with id, title, add time, read count and image strings.
 */
package com.video.meng.guo.net.entitys

data class ToutiaoModel(
    val add_time: String,
    val id: Int,
    val imgs: ArrayList<String>,
    val readCount: Int,
    val title: String
){

}
