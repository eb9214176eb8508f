/*
 * Holds a thumb and url that start empty but may be set to null.
 */
package com.video.meng.guo.net.entitys

class DownloadExt {
    var thumb: String? = ""
    var url: String? = ""
}
