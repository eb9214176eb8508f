/*
 * Holds a parsed video's title, quality and url, plus code, msg and integer flags.
 */
package com.video.meng.guo.net.entitys

data class ParseVideoEntity(
    val title:String,
    val quality:String,
    val code:Int,
    val bid:Int,
    val success:Int,
    val url:String,
    val msg:String,
    val cache:Int

)
