package com.evnoto.supplier.api;

import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.LoginResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls. HttpUtil binds each service to one endpoint URL, so every method posts to
 * ".": the URL, not the method, picks the endpoint.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<LoginResult>> login(@Field("account") String account, @Field("password") String password);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> sendCode(@Field("company_num") String companyNum, @Field("account") String account);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> resetPassword(@Field("company_num") String companyNum, @Field("account") String account,
                                    @Field("code") String code, @Field("password") String password);

    // ---- tasks, orders, home, tracking

    // ---- the 我的 page: company, certification, staff, manual

    // ---- drivers, vehicles, contracts

    // ---- handover, goods transfer, dispatch

    // ---- suppliers, bill-of-lading acceptance, operations, grab orders
}
