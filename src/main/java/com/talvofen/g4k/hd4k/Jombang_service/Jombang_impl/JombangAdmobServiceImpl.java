/*
 * Each listData call builds a new JombangAPIRest from base_url_serv, creates a JombangApiAdmob
 * proxy from its Retrofit instance and returns getAllData(arg).
 */
package com.talvofen.g4k.hd4k.Jombang_service.Jombang_impl;

import com.talvofen.g4k.hd4k.Jombang_api.JombangAPIRest;
import com.talvofen.g4k.hd4k.Jombang_api.JombangApiAdmob;
import com.talvofen.g4k.hd4k.Jombang_entity.JombangAdmob;
import com.talvofen.g4k.hd4k.Jombang_service.JombangAdmobService;

import java.util.List;

import retrofit2.Call;

public class JombangAdmobServiceImpl implements JombangAdmobService {

    @Override
    public Call<List<JombangAdmob>> listData(String base_url_serv, String arg) {
        JombangApiAdmob jombangApiAdmob = new JombangAPIRest(base_url_serv).getRetrofit().create(JombangApiAdmob.class);
        // The call is returned unexecuted, so the caller decides whether to execute or enqueue it.
        return jombangApiAdmob.getAllData(arg);
    }
}
