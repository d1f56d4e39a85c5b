/*
 * Declares the server calls as Retrofit methods. Each method returns a Call that sends nothing
 * until it is executed or enqueued. The reply JSON is parsed into the declared type: mostly the
 * ApiResponse wrapper with a typed payload, sometimes a bare class. Form calls send their @Field
 * values as a urlencoded POST body with the token as one field, and Retrofit drops any field whose
 * argument is null. Multipart uploads instead carry the token, and sometimes a type, in the URL
 * query string, with the file as a body part.
 */
package com.evnoto.supplier.api;

import com.evnoto.supplier.entity.AbnormalType;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.Area;
import com.evnoto.supplier.entity.BannerStatus;
import com.evnoto.supplier.entity.BillInfo;
import com.evnoto.supplier.entity.Car;
import com.evnoto.supplier.entity.CarInfo;
import com.evnoto.supplier.entity.CarRequire;
import com.evnoto.supplier.entity.CardItem;
import com.evnoto.supplier.entity.CatchGoTrack;
import com.evnoto.supplier.entity.CompanyInfo;
import com.evnoto.supplier.entity.Contract;
import com.evnoto.supplier.entity.DeviceLocation;
import com.evnoto.supplier.entity.DispatchDriver;
import com.evnoto.supplier.entity.Driver;
import com.evnoto.supplier.entity.DriverAddSearch;
import com.evnoto.supplier.entity.DriverCard;
import com.evnoto.supplier.entity.HandTask;
import com.evnoto.supplier.entity.HomeData;
import com.evnoto.supplier.entity.HomeOrderInfo;
import com.evnoto.supplier.entity.IdCard;
import com.evnoto.supplier.entity.LoginResult;
import com.evnoto.supplier.entity.ManualList;
import com.evnoto.supplier.entity.NewHomeBean;
import com.evnoto.supplier.entity.NewsList;
import com.evnoto.supplier.entity.NoticeBean;
import com.evnoto.supplier.entity.OnLineWatcher;
import com.evnoto.supplier.entity.OperaBill;
import com.evnoto.supplier.entity.OwnerItem;
import com.evnoto.supplier.entity.RecordList;
import com.evnoto.supplier.entity.SearchList;
import com.evnoto.supplier.entity.SingleCarInfo;
import com.evnoto.supplier.entity.StaffList;
import com.evnoto.supplier.entity.Supplier;
import com.evnoto.supplier.entity.TallyLoadedItem;
import com.evnoto.supplier.entity.TallyTaskItem;
import com.evnoto.supplier.entity.TaskGoods;
import com.evnoto.supplier.entity.TaskItemInfo;
import com.evnoto.supplier.entity.TaskOrderDetail;
import com.evnoto.supplier.entity.TransInfo;
import com.evnoto.supplier.entity.TravelCard;
import com.evnoto.supplier.entity.UpLoadResult;
import com.evnoto.supplier.entity.VehicleGetResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The server's calls. HttpUtil binds each service to one endpoint URL, so every method posts to
 * ".": the URL, not the method, picks the endpoint.
 */
public interface ApiService {

    /**
     * One of the three calls with no token field; the reply's data is parsed as a LoginResult.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<LoginResult>> login(@Field("account") String account, @Field("password") String password);

    /**
     * The reply is read as an untyped ApiResponse, so its data is not mapped to any class.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> sendCode(@Field("company_num") String companyNum, @Field("account") String account);

    /**
     * Posts the code and the new password in one form body, keyed by company_num and account as in
     * sendCode.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> resetPassword(@Field("company_num") String companyNum, @Field("account") String account,
                                    @Field("code") String code, @Field("password") String password);

    // ---- tasks, orders, home, tracking

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<NewHomeBean>> home2(@Field("token") String token);

    /**
     * getStatus and the apply calls below all key on t_id; only applyJoin adds a type field.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<BannerStatus>> getStatus(@Field("token") String token, @Field("t_id") String tId);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> applySingle(@Field("token") String token, @Field("t_id") String tId);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> applyAgainSingle(@Field("token") String token, @Field("t_id") String tId);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> applyJoin(@Field("token") String token, @Field("t_id") String tId, @Field("type") String type);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<RecordList>> applyRecord(@Field("token") String token, @Field("t_id") String tId);

    /**
     * Parsed straight into SearchList instead of an ApiResponse wrapper, unlike most calls here.
     */
    @FormUrlEncoded
    @POST(".")
    Call<SearchList> homeSearch(@Field("token") String token, @Field("keyword") String keyword);

    /**
     * Seven fields in all. lng and lat travel as strings, so the caller formats the coordinates,
     * and a null argument leaves its field out.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> homeScan(@Field("token") String token, @Field("sta_id") String staId,
                               @Field("wa_id") String waId, @Field("dp_id") String dpId,
                               @Field("is_type") String isType, @Field("lng") String lng, @Field("lat") String lat);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<HomeData>> getHomeData(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<HomeOrderInfo>> getHomeOrderInfo(@Field("token") String token);

    /**
     * sta_id, user_id and both coordinates are sent as strings next to the token.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> sendLocation(@Field("token") String token, @Field("sta_id") String staId,
                                   @Field("user_id") String userId, @Field("lng") String lng,
                                   @Field("lat") String lat);

    /**
     * Every filter is its own form field, and a null filter is left out of the body, so a query
     * with only page and status sends just those two plus the token. page is a String here, while
     * taskOrderDetail and newsList take an int.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<TaskItemInfo>> taskList(@Field("token") String token, @Field("page") String page,
                                             @Field("status") String status, @Field("dp_num") String dpNum,
                                             @Field("origin") String origin,
                                             @Field("destination") String destination,
                                             @Field("receive_name") String receiveName,
                                             @Field("log_name") String logName,
                                             @Field("goods_piece_min") String goodsPieceMin,
                                             @Field("goods_piece_max") String goodsPieceMax,
                                             @Field("weight_min") String weightMin,
                                             @Field("weight_max") String weightMax,
                                             @Field("volume_min") String volumeMin,
                                             @Field("volume_max") String volumeMax,
                                             @Field("arrive_time_start") String arriveTimeStart,
                                             @Field("arrive_time_end") String arriveTimeEnd,
                                             @Field("jh_status") String jhStatus);

    /**
     * The id is posted with type, sup_id and remarks; any of these passed as null is omitted.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> taskOrderOptions(@Field("token") String token, @Field("id") String id,
                                       @Field("type") String type, @Field("sup_id") String supId,
                                       @Field("remarks") String remarks);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> taskRecall(@Field("token") String token, @Field("id") String id);

    /**
     * Coordinates go as strings next to the id.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> sendGo(@Field("token") String token, @Field("id") String id, @Field("lng") String lng,
                             @Field("lat") String lat);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<CarRequire>> carType(@Field("token") String token);

    /**
     * page is an int, which Retrofit sends as its decimal text: for example, 2 becomes page=2.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<TaskOrderDetail>> taskOrderDetail(@Field("token") String token, @Field("sta_id") String staId,
                                                       @Field("page") int page);

    /**
     * Parsed directly into TaskGoods rather than into an ApiResponse.
     */
    @FormUrlEncoded
    @POST(".")
    Call<TaskGoods> taskGoodsList(@Field("token") String token, @Field("sta_id") String staId);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> okArrive(@Field("token") String token, @Field("sta_id") String staId,
                               @Field("type") String type, @Field("lng") String lng, @Field("lat") String lat);

    /**
     * Unlike okArrive, this call also sends dp_id and an action field in place of type.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> sendArrive(@Field("token") String token, @Field("sta_id") String staId,
                                 @Field("dp_id") String dpId, @Field("action") String action,
                                 @Field("lng") String lng, @Field("lat") String lat);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<TallyLoadedItem>> tallyLoaded(@Field("token") String token, @Field("sta_id") String staId,
                                                   @Field("dp_id") String dpId);

    /**
     * goods and img are single string fields, so any list of goods or pictures has to be encoded
     * into one string by the caller.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> tallyLoadedCommit(@Field("token") String token, @Field("sta_id") String staId,
                                        @Field("dp_id") String dpId, @Field("goods") String goods,
                                        @Field("status") String status, @Field("img") String img);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> receiveGoods(@Field("token") String token, @Field("sta_id") String staId,
                                   @Field("img") String img);

    /**
     * images is one string field; express or number passed as null are left out of the body.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> receiptBack(@Field("token") String token, @Field("id") String id,
                                  @Field("method") String method, @Field("express") String express,
                                  @Field("number") String number, @Field("images") String images,
                                  @Field("content") String content);

    /**
     * The token goes in the URL query string, each params entry becomes one named part, and file
     * is added as the part it already is, with the name it was built with.
     */
    @Multipart
    @POST(".")
    Call<ApiResponse<UpLoadResult>> uploadImage(@Query("token") String token, @PartMap Map<String, RequestBody> params,
                                               @Part MultipartBody.Part file);

    /**
     * Parsed directly into AbnormalType; tag is the only value sent besides the token.
     */
    @FormUrlEncoded
    @POST(".")
    Call<AbnormalType> getAbnormalType(@Field("token") String token, @Field("tag") String tag);

    /**
     * The token goes in the URL as in uploadImage, but the body has only the file part and no
     * extra params.
     */
    @Multipart
    @POST(".")
    Call<ApiResponse<UpLoadResult>> uploadAbnormalPic(@Query("token") String token, @Part MultipartBody.Part file);

    /**
     * img and types are each one string, so several pictures or types must be joined by the caller
     * before the call.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> commitAbnormal(@Field("token") String token, @Field("sta_id") String staId,
                                     @Field("dp_id") String dpId, @Field("img") String img,
                                     @Field("types") String types, @Field("remarks") String remarks,
                                     @Field("lng") String lng, @Field("lat") String lat);

    /**
     * billOrderDetail and transOrderDetail post the same token and id; they differ in the payload
     * class, BillInfo or TransInfo.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<BillInfo>> billOrderDetail(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<TransInfo>> transOrderDetail(@Field("token") String token, @Field("id") String id);

    /**
     * The CatchGoTrack reply nests the ListBean.Status items that TrackAdapter lists.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<CatchGoTrack>> trackList(@Field("token") String token, @Field("sta_id") String staId);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> askLocation(@Field("token") String token, @Field("sta_id") String staId);

    /**
     * start_time, end_time and page all go as strings in whatever format the caller passes.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<DeviceLocation>> getDeviceLocation(@Field("token") String token,
                                                        @Field("equipment_id") String equipmentId,
                                                        @Field("start_time") String startTime,
                                                        @Field("end_time") String endTime,
                                                        @Field("page") String page);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> upLocation(@Field("token") String token, @Field("lng") String lng, @Field("lat") String lat);

    /**
     * Parsed directly into OnLineWatcher; only the token is sent.
     */
    @FormUrlEncoded
    @POST(".")
    Call<OnLineWatcher> onLineWatcher(@Field("token") String token);

    /**
     * Returns a bare HandTask. createHandTask below posts the same sta_id and wa_id pair but reads
     * an untyped ApiResponse.
     */
    @FormUrlEncoded
    @POST(".")
    Call<HandTask> scanHand(@Field("token") String token, @Field("sta_id") String staId, @Field("wa_id") String waId);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> createHandTask(@Field("token") String token, @Field("sta_id") String staId,
                                     @Field("wa_id") String waId);

    @FormUrlEncoded
    @POST(".")
    Call<TallyTaskItem> getDispatchGoodsData(@Field("token") String token, @Field("sta_id") String staId);

    /**
     * Searches by phone only; driverSave then takes separate s_id and sw_id values.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<DriverAddSearch>> driverAddSearch(@Field("token") String token, @Field("phone") String phone);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> driverSave(@Field("token") String token, @Field("s_id") String sId,
                                 @Field("sw_id") String swId);

    /**
     * page is an int and is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<NewsList>> newsList(@Field("token") String token, @Field("page") int page);

    /**
     * The detail reply uses NoticeBean, the same class NewHomeNewsAdapter binds for its rows.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<NoticeBean>> newsDetail(@Field("token") String token, @Field("id") String id);

    // ---- the 我的 page: company, certification, staff, manual

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<CompanyInfo>> getCompanyInfo(@Field("token") String token);

    /**
     * Thirteen form fields. licenseimg is a plain string field, not a file part, and any argument
     * passed as null is dropped from the body rather than sent empty.
     */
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

    /**
     * Parsed straight into Area, not into an ApiResponse.
     */
    @FormUrlEncoded
    @POST(".")
    Call<Area> getArea(@Field("token") String token);

    /**
     * Both token and type travel in the URL query string; the body holds only the file part.
     */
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

    /**
     * Only the token goes in the query and only one file part goes in the body, as in
     * uploadAbnormalPic.
     */
    @Multipart
    @POST(".")
    Call<ApiResponse<UpLoadResult>> uploadIdCard(@Query("token") String token,
                                                 @Part MultipartBody.Part file);

    /**
     * path is a string; getIdInfo and getDriverInfo send one path, while getTravelInfo sends two,
     * front and back.
     */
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

    /**
     * Sixteen form fields in one request; null arguments are omitted, so a partial submission
     * sends only the fields given.
     */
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

    /**
     * staffAdd and staffEdit send the same name and phone fields; staffEdit also sends sw_id.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> staffAdd(@Field("token") String token, @Field("name") String name,
                               @Field("phone") String phone);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> staffEdit(@Field("token") String token, @Field("sw_id") String sw_id,
                                @Field("name") String name, @Field("phone") String phone);

    /**
     * sw_ids is one string for every staff member to delete; joining several ids into it is up to
     * the caller.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> staffDelete(@Field("token") String token, @Field("sw_ids") String sw_ids);

    /**
     * Parsed directly into ManualList.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ManualList> manual(@Field("token") String token);

    // ---- drivers, vehicles, contracts

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<List<Driver>>> driverList(@Field("token") String token);

    /**
     * Same single sw_ids string field as driverDisable; several ids share that one value.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> driverEnable(@Field("token") String token, @Field("sw_ids") String swIds);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> driverDisable(@Field("token") String token, @Field("sw_ids") String swIds);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> driverInvite(@Field("token") String token, @Field("phone") String phone);

    /**
     * The list comes back inside a VehicleGetResult, while vehicleDetail returns a single Car for
     * one vehicle_id.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<VehicleGetResult>> vehicleList(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<Car>> vehicleDetail(@Field("token") String token, @Field("vehicle_id") String vehicleId);

    /**
     * car is one string field, so the whole vehicle has to be encoded into a string by the caller.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> vehicleSave(@Field("token") String token, @Field("car") String car);

    /**
     * sys_status is sent as a string.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> vehicleStatus(@Field("token") String token, @Field("vehicle_id") String vehicleId,
                                    @Field("sys_status") String sysStatus);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<CarInfo>> carInfo(@Field("token") String token);

    /**
     * The data is a List<Contract>; a null status is left out of the body.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<List<Contract>>> contractList(@Field("token") String token, @Field("status") String status);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<Contract>> contractDetail(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> contractPass(@Field("token") String token, @Field("id") String id);

    /**
     * Posts remarks together with the id; contractPass posts only the id.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> contractReject(@Field("token") String token, @Field("id") String id, @Field("remarks") String remarks);

    // ---- handover, goods transfer, dispatch

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> goodsTransfer(@Field("token") String token, @Field("sta_id") String staId,
                                    @Field("dp_ids") String dpIds, @Field("img") String img);

    /**
     * The reply is a List<DispatchDriver> for the one sw_id sent.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<List<DispatchDriver>>> dispatchDriverList(@Field("token") String token, @Field("sw_id") String swId);

    /**
     * goods is one string covering all dispatched goods; driver_id and vehicle_id go as separate
     * fields.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> dispatchTask(@Field("token") String token, @Field("sta_id") String staId,
                                   @Field("driver_id") String driverId, @Field("vehicle_id") String vehicleId,
                                   @Field("goods") String goods);

    // ---- suppliers, bill-of-lading acceptance, operations, grab orders

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<List<Supplier>>> mySupplierList(@Field("token") String token);

    /**
     * Shares the List<Supplier> payload that SupplierAdapter binds; choseSupplier posts the chosen
     * ids as one string.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<List<Supplier>>> supplierList(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> choseSupplier(@Field("token") String token, @Field("ids") String ids);

    /**
     * Its OperaBill items are the type OperaBillAdapter binds; grabOrder posts a single id.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<List<OperaBill>>> grabOrderList(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> grabOrder(@Field("token") String token, @Field("id") String id);

    /**
     * type is the only filter. The reply is a List<OperaBill>, while operaBillDetail returns a
     * single OperaBill.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<List<OperaBill>>> operaBillList(@Field("token") String token, @Field("type") String type);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<OperaBill>> operaBillDetail(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> acceptOperaBill(@Field("token") String token, @Field("id") String id);

    /**
     * Adds a content field to the id. Accept and process post only the id, and assign adds
     * supplier_id.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> rejectOperaBill(@Field("token") String token, @Field("id") String id, @Field("content") String content);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> processOperaBill(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> assignOperaBill(@Field("token") String token, @Field("id") String id, @Field("supplier_id") String supplierId);

    // ---- the legacy home page: invitations of owners and drivers

    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse<OwnerItem>> inviteList(@Field("token") String token, @Field("type") String type);

    /**
     * Posts only the id of one entry.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ApiResponse> inviteSure(@Field("token") String token, @Field("id") String id);
}
