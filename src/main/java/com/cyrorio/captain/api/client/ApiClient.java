package com.cyrorio.captain.api.client;

import com.cyrorio.captain.utils.Const;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the backend at Const.ServiceType.HOST_URL_NEW, rebuilt when that setting changes.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Const.ServiceType.HOST_URL_NEW)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Const.ServiceType.HOST_URL_NEW)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
