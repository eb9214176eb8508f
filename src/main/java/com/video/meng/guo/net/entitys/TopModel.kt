/*
 * Holds an id, an image string and a title for one top entry.
 */
package com.video.meng.guo.net.entitys

data class TopModel(
    val id: Int,
    val img: String,
    val title: String
)
