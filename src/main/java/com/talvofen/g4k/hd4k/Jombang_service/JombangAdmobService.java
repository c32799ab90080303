/*
 * Declares listData, which takes base_url_serv and arg and returns a Retrofit call yielding a list
 * of JombangAdmob.
 */
package com.talvofen.g4k.hd4k.Jombang_service;

import com.talvofen.g4k.hd4k.Jombang_entity.JombangAdmob;

import java.util.List;

import retrofit2.Call;

public interface JombangAdmobService {
    Call<List<JombangAdmob>> listData(String base_url_serv, String arg);
}
