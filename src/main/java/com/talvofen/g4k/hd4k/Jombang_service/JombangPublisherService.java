/*
 * Declares listData, which takes base_url_serv and arg and returns a Retrofit call yielding a list
 * of JombangPublisher.
 */
package com.talvofen.g4k.hd4k.Jombang_service;

import com.talvofen.g4k.hd4k.Jombang_entity.JombangPublisher;

import java.util.List;

import retrofit2.Call;

public interface JombangPublisherService {
    Call<List<JombangPublisher>> listData(String base_url_serv, String arg);
}
