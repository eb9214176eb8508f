/*
 * Holds one page of list results with status code, message and paging counters.
 */
package com.video.meng.guo.net.entitys

data class ToutiaoListEntity(
    val code: Int,
    val data: Data,
    val limit: String,
    val msg: String,
    val page: String,
    val pagecount: Int,
    val total: Int
){
    data class Data(
        val list: ArrayList<ToutiaoModel>,
        val top: ArrayList<TopModel>,
        val time: Int
    )
}
