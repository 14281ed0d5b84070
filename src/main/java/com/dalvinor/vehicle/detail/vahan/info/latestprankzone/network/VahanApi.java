package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.network;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.response.ApiResponse;

import m.a0.d_2;
import m.a0.t;

import retrofit2.Call;

/**
 * One call that takes a query string and returns an ApiResponse through a Retrofit Call.
 */
public interface VahanApi {
@d_2
    Call<ApiResponse> fetchDetails(@t String query);
}
