/*
 * Retrofit GET to a URL given at call time, returning the raw, undecoded response body.
 */
package com.talvofen.g4k.hd4k.Jombang_api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface JombangApiPost {
    @GET
    Call<ResponseBody> getAllData(@Url String url);
}
