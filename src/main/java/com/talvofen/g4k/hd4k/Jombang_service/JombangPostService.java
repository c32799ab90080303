/*
 * Declares listData, which returns a Retrofit call yielding a raw ResponseBody.
 */
package com.talvofen.g4k.hd4k.Jombang_service;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface JombangPostService {
    Call<ResponseBody> listData(String base_url_serv, String arg);
}
