/*
 * Holds API_OK, the code each toutiao response must carry before its data is used.
 */
package com.video.meng.guo.app

/**
 * 常量类
 */
object Constants {
    var API_OK = 1

}
