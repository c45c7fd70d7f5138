package com.cyrorio.captain.api.client;

import android.os.Handler;
import android.os.Looper;

import com.cyrorio.captain.utils.Const;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the backend at Const.ServiceType.HOST_URL_NEW, rebuilt when that setting changes.
 * Callbacks run on the main thread, as Retrofit does on a device, wherever the app is hosted.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Const.ServiceType.HOST_URL_NEW)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Const.ServiceType.HOST_URL_NEW)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
