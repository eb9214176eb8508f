/*
 * Pairs one Info with a numeric code and a msg string.
 */
package com.video.meng.guo.net.entitys

data class ToutiaoDetailEntity(
    val code: Int,
    val info: Info,
    val msg: String
)
