package com.solvonix.kvc.api;

import com.solvonix.kvc.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    /**
     * The system property server.url, where set, names another server. Scalars before Gson keeps
     * String results raw.
     */
    public static ApiInterface getApiInterface() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("server.url", BuildConfig.SERVER_URL))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
}
