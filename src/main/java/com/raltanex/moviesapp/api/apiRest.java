/*
 * Declares the one server call: addSupport posts email, name and message as a form-encoded body to
 * support/add/ under the base URL and yields an ApiResponse.
 */
package com.raltanex.moviesapp.api;

import com.raltanex.moviesapp.entity.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The API server's calls.
 */
public interface apiRest {
    @FormUrlEncoded
    @POST("support/add/")
    Call<ApiResponse> addSupport(@Field("email") String email, @Field("name") String name, @Field("message") String message);
}
