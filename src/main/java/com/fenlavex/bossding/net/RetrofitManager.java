/*
 * Builds one OkHttpClient shared by two Retrofit instances, one for the app server and one for the
 * WeChat address. A lazily created singleton hands out ApiServer proxies bound to either base URL.
 */
package com.fenlavex.bossding.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description :    网络请求类
 */

public class RetrofitManager {

    /**
     * Read from a JVM system property, falling back to the built-in address when unset; Retrofit
     * requires the URL to end with a slash.
     */
    private final String BASE_URL = System.getProperty("bossding.base_url", "https://manage.backend.example/api/"); //服务器地址
    private static volatile RetrofitManager manager = null;
    private final String WX_URL = "https://api.weixin.qq.com/sns/"; //微信地址
    private Retrofit mRetrofit;
    private Retrofit wxRetrofit;
    private OkHttpClient client;


    public RetrofitManager() {


        // Connect, read and write each time out after 3 seconds; at level NONE the logging
        // interceptor prints nothing.
        client = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .connectTimeout(3000, TimeUnit.MILLISECONDS)
                .readTimeout(3000, TimeUnit.MILLISECONDS)
                .writeTimeout(3000, TimeUnit.MILLISECONDS)
                .build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        wxRetrofit = new Retrofit.Builder()
                .baseUrl(WX_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();


    }


    public static RetrofitManager getInstance() {
        //单例模式
        if (manager == null) {
            synchronized (RetrofitManager.class) {

                // Checked again inside the lock so that two threads that both saw null build only
                // one instance; volatile makes the finished object visible outside the lock.
                if (manager == null) {
                    manager = new RetrofitManager();
                }
            }
        }
        return manager;
    }


    //获取服务实例
    public ApiServer getServer() {
        return mRetrofit.create(ApiServer.class);
    }

    //获取微信服务实例
    public ApiServer getWXServer() {
        return wxRetrofit.create(ApiServer.class);
    }

}
