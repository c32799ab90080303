package com.talvofen.g4k.hd4k.Jombang_api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for one base URL; the entities are parsed with Gson. Callbacks of enqueued
 * calls run on the main thread, because the callers update views from them.
 */
public class JombangAPIRest {

    private final Retrofit retrofit;

    public JombangAPIRest(String baseUrl) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
