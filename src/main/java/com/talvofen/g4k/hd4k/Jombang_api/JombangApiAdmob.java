/*
 * Retrofit GET to a full URL given at call time, decoding the response into a list of JombangAdmob
 * records.
 */
package com.talvofen.g4k.hd4k.Jombang_api;

import com.talvofen.g4k.hd4k.Jombang_entity.JombangAdmob;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface JombangApiAdmob {
    @GET
    Call<List<JombangAdmob>> getAllData(@Url String url);
}
