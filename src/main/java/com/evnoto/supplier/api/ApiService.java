package com.evnoto.supplier.api;

import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.LoginResult;
import com.evnoto.supplier.entity.OperaBill;
import com.evnoto.supplier.entity.Supplier;

import java.util.List;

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

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<List<Supplier>>> mySupplierList(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<List<Supplier>>> supplierList(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> choseSupplier(@Field("token") String token, @Field("ids") String ids);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<List<OperaBill>>> grabOrderList(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> grabOrder(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<List<OperaBill>>> operaBillList(@Field("token") String token, @Field("type") String type);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<OperaBill>> operaBillDetail(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> acceptOperaBill(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> rejectOperaBill(@Field("token") String token, @Field("id") String id, @Field("content") String content);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> processOperaBill(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> assignOperaBill(@Field("token") String token, @Field("id") String id, @Field("supplier_id") String supplierId);
}
