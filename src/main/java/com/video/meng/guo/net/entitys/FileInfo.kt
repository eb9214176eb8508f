/*
 * Parcelable record of a file's id, url, optional videoId, name and thumb; @Parcelize generates
 * the parcel code.
 */
package com.video.meng.guo.net.entitys

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class FileInfo(
    var id:String,var videoId:String?,var url:String,var fileName:String?,var fileThumb:String?
):Parcelable{
}
