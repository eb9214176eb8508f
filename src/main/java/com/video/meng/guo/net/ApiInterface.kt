/*
 * Declares the Retrofit endpoints for a paged news list, a news detail by id, and a video parse
 * whose query string is built from a map. The paths resolve against the base URL of whichever
 * Retrofit instance creates this interface.
 */
package com.video.meng.guo.net

import com.video.meng.guo.net.entitys.ParseVideoEntity
import com.video.meng.guo.net.entitys.ToutiaoDetailEntity
import com.video.meng.guo.net.entitys.ToutiaoListEntity

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiInterface {
    @POST("provide/news")
    fun getToutiaoList(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
    )
            : Call<ToutiaoListEntity>

    @GET("provide/new_detail")
    fun getToutiaoDetail(
        @Query("id") id: Int,
    ): Call<ToutiaoDetailEntity>

    @GET("/parse/api")
    fun parseVideo(
        @QueryMap params: HashMap<String, Any>,
    ): Call<ParseVideoEntity>

}
