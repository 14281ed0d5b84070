/*
 * A Retrofit interface with one GET whose URL is given per call, with the response body parsed
 * into an ApiResponse.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.network;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Url;

import retrofit2.Call;

public interface VahanApi {
@GET
    Call<ApiResponse> fetchDetails(@Url String query);
}
