/*
 * Retrofit interface for firmware lookup and download. create builds the client, with main-thread
 * callbacks and a base address that can be overridden by a system property.
 */
package com.zenvolia.audio.api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 固件升级服务器接口，地址取系统属性 zenvolia.api.url
 */
public interface RiroApi {
    String BASE_URL = "https://api.zenvolia.example/";

    /**
     * 最新固件，返回 {"version":"1.0.2","url":"..."}，没有固件时 404
     */
    @GET("firmware/latest")
    Call<ResponseBody> getLatestFirmware(@Query("pid") int productId);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    static RiroApi create() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("zenvolia.api.url", BASE_URL))
                //回调在主线程（Retrofit 只在 Dalvik 上默认如此）
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(RiroApi.class);
    }
}
