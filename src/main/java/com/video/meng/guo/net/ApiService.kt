/*
 * Builds Retrofit instances that implement ApiInterface. getRetrofit uses the fixed
 * OkHttpRequestManager.BASE_URL, and getRetrofitCustom uses a host passed in by the caller. Both
 * builds use the same client setup: a logging interceptor set to log nothing, retry on connection
 * failure, a 15-second connect timeout, Gson conversion and an RxJava2 call adapter.
 */
package com.video.meng.guo.net

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import com.orhanobut.logger.Logger
import com.video.meng.guo.http.OkHttpRequestManager

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiService {
    private var mRetrofit: Retrofit? = null


    /**
     * Uses mRetrofit when it holds an instance; otherwise it builds a new Retrofit with
     * createRetrofit for this call.
     */
    fun getRetrofit(): ApiInterface {
        return mRetrofit?.create(ApiInterface::class.java) ?: createRetrofit().create(
            ApiInterface::class.java
        )
    }
    fun getRetrofitCustom(appParseUrl: String?): ApiInterface {
        return mRetrofit?.create(ApiInterface::class.java) ?: createRetrofitCustom(appParseUrl).create(
            ApiInterface::class.java
        )
    }
    private fun createRetrofit(): Retrofit {
        val logging = HttpLoggingInterceptor { message -> Logger.d(message, *arrayOf<Any>()) }
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(logging).retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS) // 连接超时15秒
        return Retrofit.Builder()
            .baseUrl(OkHttpRequestManager.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient.build())
            .build()

    }
    private fun createRetrofitCustom(appParseUrl: String?): Retrofit {
        val logging = HttpLoggingInterceptor { message -> Logger.d(message, *arrayOf<Any>()) }
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(logging).retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS) // 连接超时15秒
        return Retrofit.Builder()
            .baseUrl(appParseUrl+"/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient.build())
            .build()

    }
}
