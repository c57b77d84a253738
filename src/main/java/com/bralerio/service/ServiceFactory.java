/*
 * Builds a Retrofit client for a service interface, using a new OkHttpClient per call and Gson to
 * parse JSON answers.
 */
package com.bralerio.service;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {
    public static <T> T createRetrofitService(final Class<T> clazz, final String endPoint) {
        final OkHttpClient client = new OkHttpClient();
        Retrofit.Builder builder = new Retrofit.Builder();

        // Example: with bralerio.api.url unset, the passed endPoint becomes the base URL.
        builder.baseUrl(System.getProperty("bralerio.api.url", endPoint));//设置请求地址（系统属性bralerio.api.url优先）
        builder.client(client);//设置HTTP客户端
        builder.addConverterFactory(GsonConverterFactory.create());//设置数据转换器--GSON

        Retrofit retrofit = builder.build();
        final T service = retrofit.create(clazz);
        return service;
    }
}
