/*
 * Retrofit GET to a full URL given at call time, decoding the response into a list of
 * JombangPublisher records.
 */
package com.talvofen.g4k.hd4k.Jombang_api;

import com.talvofen.g4k.hd4k.Jombang_entity.JombangPublisher;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface JombangApiPublisher {
    @GET
    Call<List<JombangPublisher>> getAllData(@Url String url);
}
