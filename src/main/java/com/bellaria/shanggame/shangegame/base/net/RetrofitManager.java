/*
 * Builds one Retrofit instance lazily and creates API service proxies from it, all sharing the
 * same base URL, Gson converter and RxJava2 call adapter.
 */
package com.bellaria.shanggame.shangegame.base.net;

import com.bellaria.shanggame.shangegame.AppConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over AppConstants.serverUrl (gson, rxjava2).
 */
public class RetrofitManager {

    private static volatile Retrofit retrofit;

    private static Retrofit getRetrofit() {
        // Double-checked locking: the volatile field and the second null check stop two threads
        // from building two instances. Retrofit rejects a base URL without the trailing slash.
        if (retrofit == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(AppConstants.serverUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    public static <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }
}
