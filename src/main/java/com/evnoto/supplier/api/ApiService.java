package com.evnoto.supplier.api;

import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.Area;
import com.evnoto.supplier.entity.CardItem;
import com.evnoto.supplier.entity.CompanyInfo;
import com.evnoto.supplier.entity.DriverCard;
import com.evnoto.supplier.entity.IdCard;
import com.evnoto.supplier.entity.LoginResult;
import com.evnoto.supplier.entity.ManualList;
import com.evnoto.supplier.entity.SingleCarInfo;
import com.evnoto.supplier.entity.StaffList;
import com.evnoto.supplier.entity.TravelCard;
import com.evnoto.supplier.entity.UpLoadResult;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Query;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The server's calls. HttpUtil binds each service to one endpoint URL, so every method posts to
 * ".": the URL, not the method, picks the endpoint.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<LoginResult>> login(@Field("account") String account,
                                         @Field("password") String password);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> sendCode(@Field("company_num") String companyNum, @Field("account") String account);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> resetPassword(@Field("company_num") String companyNum, @Field("account") String account,
                                    @Field("code") String code, @Field("password") String password);

    // ---- tasks, orders, home, tracking

    // ---- the 我的 page: company, certification, staff, manual

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<CompanyInfo>> getCompanyInfo(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> saveCompany(@Field("token") String token, @Field("company_name") String company_name,
                                  @Field("licenseimg") String licenseimg, @Field("tel") String tel,
                                  @Field("address") String address,
                                  @Field("account_bank") String account_bank,
                                  @Field("bank_card") String bank_card, @Field("tax_num") String tax_num,
                                  @Field("scope") String scope, @Field("trans_style") String trans_style,
                                  @Field("trans_type") String trans_type,
                                  @Field("start_radiation") String start_radiation,
                                  @Field("end_radiation") String end_radiation);

    @FormUrlEncoded
    @POST(".")
    Call<Area> getArea(@Field("token") String token);

    @Multipart
    @POST(".")
    Call<ApiResponse<UpLoadResult>> upLoadFile(@Query("token") String token, @Query("type") String type,
                                               @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<SingleCarInfo>> getSingleCarInfo(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<CardItem>> getCerConfig(@Field("token") String token);

    @Multipart
    @POST(".")
    Call<ApiResponse<UpLoadResult>> uploadIdCard(@Query("token") String token,
                                                 @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<IdCard>> getIdInfo(@Field("token") String token, @Field("path") String path);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<TravelCard>> getTravelInfo(@Field("token") String token, @Field("front") String front,
                                                @Field("back") String back);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<DriverCard>> getDriverInfo(@Field("token") String token, @Field("path") String path);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> changeCarInfo(@Field("token") String token, @Field("num") String num,
                                    @Field("plate_color") String plate_color,
                                    @Field("total_weight") String total_weight);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> commitCer(@Field("token") String token, @Field("id_front") String id_front,
                                @Field("id_back") String id_back, @Field("id_no") String id_no,
                                @Field("name") String name, @Field("car_front") String car_front,
                                @Field("car_back") String car_back, @Field("car_num") String car_num,
                                @Field("car_date") String car_date, @Field("plate_color") String plate_color,
                                @Field("total_weight") String total_weight,
                                @Field("owner_type") String owner_type,
                                @Field("driver_img") String driver_img,
                                @Field("driver_date") String driver_date,
                                @Field("driver_end_date") String driver_end_date,
                                @Field("driver_type") String driver_type);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<StaffList>> staffList(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> staffAdd(@Field("token") String token, @Field("name") String name,
                               @Field("phone") String phone);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> staffEdit(@Field("token") String token, @Field("sw_id") String sw_id,
                                @Field("name") String name, @Field("phone") String phone);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> staffDelete(@Field("token") String token, @Field("sw_ids") String sw_ids);

    @FormUrlEncoded
    @POST(".")
    Call<ManualList> manual(@Field("token") String token);

    // ---- drivers, vehicles, contracts

    // ---- handover, goods transfer, dispatch

    // ---- suppliers, bill-of-lading acceptance, operations, grab orders
}
