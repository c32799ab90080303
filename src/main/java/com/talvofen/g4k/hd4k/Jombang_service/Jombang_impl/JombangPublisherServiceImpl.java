/*
 * Each listData call builds a new JombangAPIRest from base_url_serv and creates a
 * JombangApiPublisher proxy from its Retrofit instance.
 */
package com.talvofen.g4k.hd4k.Jombang_service.Jombang_impl;

import com.talvofen.g4k.hd4k.Jombang_api.JombangAPIRest;
import com.talvofen.g4k.hd4k.Jombang_api.JombangApiPublisher;
import com.talvofen.g4k.hd4k.Jombang_entity.JombangPublisher;
import com.talvofen.g4k.hd4k.Jombang_service.JombangPublisherService;

import java.util.List;

import retrofit2.Call;

public class JombangPublisherServiceImpl implements JombangPublisherService {

    @Override
    public Call<List<JombangPublisher>> listData(String base_url_serv, String arg) {
        JombangApiPublisher jombangApiPublisher = new JombangAPIRest(base_url_serv).getRetrofit().create(JombangApiPublisher.class);
        // The call is returned unexecuted, so the caller decides whether to execute or enqueue it.
        return jombangApiPublisher.getAllData(arg);
    }
}
