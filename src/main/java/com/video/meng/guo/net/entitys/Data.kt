/*
 * Bundles a list of ToutiaoModel items with a separate list of TopModel items.
 */
package com.video.meng.guo.net.entitys

data class Data(
    val list: ArrayList<ToutiaoModel>,
    val top: ArrayList<TopModel>
)
