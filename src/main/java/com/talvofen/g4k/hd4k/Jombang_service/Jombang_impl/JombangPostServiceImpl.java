/*
 * Each listData call builds a new JombangAPIRest from base_url_serv and creates a JombangApiPost
 * proxy from its Retrofit instance.
 */
package com.talvofen.g4k.hd4k.Jombang_service.Jombang_impl;

import com.talvofen.g4k.hd4k.Jombang_api.JombangAPIRest;
import com.talvofen.g4k.hd4k.Jombang_api.JombangApiPost;
import com.talvofen.g4k.hd4k.Jombang_service.JombangPostService;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class JombangPostServiceImpl implements JombangPostService {

    @Override
    public Call<ResponseBody> listData(String base_url_serv, String arg) {
        JombangApiPost jombangApiPost = new JombangAPIRest(base_url_serv).getRetrofit().create(JombangApiPost.class);
        // Returned unexecuted; the response body is left raw and unparsed for the caller.
        return jombangApiPost.getAllData(arg);
    }
}
