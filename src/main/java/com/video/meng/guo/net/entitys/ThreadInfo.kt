/*
 * Parcelable record of an id and url with start, end and finished values, all kept as strings.
 */
package com.video.meng.guo.net.entitys

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ThreadInfo(
    var id: Int,var url:String,var start:String,var end:String,var finished:String
):Parcelable{

}
