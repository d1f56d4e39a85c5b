/*
 * Builds the full URL of each server endpoint from one configurable host and hands them out
 * through a lazily created singleton. host() reads the supplier.server property and ensures a
 * trailing slash, api() appends "api/" and the endpoint name, and every endpoint method returns
 * api() of a name spelled exactly like the method. Endpoint URLs are rebuilt on each call, so they
 * follow the property as it stands at that moment, whereas h5 is computed once, when the singleton
 * is constructed. HttpUtil reads isLog from this same instance on each request.
 */
package com.evnoto.supplier.api;

/**
 * Every server endpoint as a full URL. The server is a setting: the system property
 * "supplier.server" (default http://localhost:8080/), so nothing calls a fixed address.
 */
public class BaseUrl {

    /**
     * Null until the first getInstance call, then kept for the life of the process. Its h5
     * therefore keeps whatever host was configured at that first call, and setting the property
     * later does not rebuild it.
     */
    private static BaseUrl instance;

    /** Base of the H5 pages, ends in "/". */
    public String h5 = host() + "h5/";
    /** Epoch seconds; push is set up only after this moment. */
    public long time = 1577808000L;
    /** Debug logging of push and of the HTTP calls. */
    public boolean isLog = true;

    /**
     * Synchronized so that two threads making the first call together cannot each construct an
     * instance; every caller, including HttpUtil's logging check, then shares the same fields such
     * as isLog.
     */
    public static synchronized BaseUrl getInstance() {
        if (instance == null) {
            instance = new BaseUrl();
        }
        return instance;
    }

    private static String host() {
        // Read on every call rather than cached, so a property set after startup changes all
        // endpoint URLs returned afterwards; when the property is unset the local default is used.
        String host = System.getProperty("supplier.server", "http://localhost:8080/");
        return host.endsWith("/") ? host : host + "/";
    }

    private static String api(String name) {
        return host() + "api/" + name;
    }

    /**
     * The returned string holds no request data and depends only on the host setting, not on any
     * field of this instance; the same holds for every endpoint method below.
     */
    public String login() {
        return api("login");
    }

    public String sendCode() {
        return api("sendCode");
    }

    public String resetPassword() {
        return api("resetPassword");
    }

    // ---- tasks, orders, home, tracking

    public String home2() {
        return api("home2");
    }

    public String getStatus() {
        return api("getStatus");
    }

    public String applySingle() {
        return api("applySingle");
    }

    public String applyAgainSingle() {
        return api("applyAgainSingle");
    }

    public String applyJoin() {
        return api("applyJoin");
    }

    public String applyRecord() {
        return api("applyRecord");
    }

    public String homeSearch() {
        return api("homeSearch");
    }

    public String homeScan() {
        return api("homeScan");
    }

    public String getHomeData() {
        return api("getHomeData");
    }

    public String getHomeOrderInfo() {
        return api("getHomeOrderInfo");
    }

    public String sendLocation() {
        return api("sendLocation");
    }

    public String taskList() {
        return api("taskList");
    }

    /**
     * RejectDialog sends its reject to whatever URL it is handed, and HttpUtil pins every call to
     * that URL, so a reject reaches this endpoint only when the caller passes this method's
     * result.
     */
    public String taskOrderOptions() {
        return api("taskOrderOptions");
    }

    public String taskRecall() {
        return api("taskRecall");
    }

    public String sendGo() {
        return api("sendGo");
    }

    public String carType() {
        return api("carType");
    }

    public String taskOrderDetail() {
        return api("taskOrderDetail");
    }

    public String taskRejectOrderDetail() {
        return api("taskRejectOrderDetail");
    }

    public String taskGoodsList() {
        return api("taskGoodsList");
    }

    public String okArrive() {
        return api("okArrive");
    }

    public String sendArrive() {
        return api("sendArrive");
    }

    public String tallyLoaded() {
        return api("tallyLoaded");
    }

    public String tallyLoadedCommit() {
        return api("tallyLoadedCommit");
    }

    public String loadUploadImg() {
        return api("loadUploadImg");
    }

    public String receiveGoods() {
        return api("receiveGoods");
    }

    public String receiptBack() {
        return api("receiptBack");
    }

    public String uploadImage() {
        return api("uploadImage");
    }

    public String getAbnormalType() {
        return api("getAbnormalType");
    }

    public String uploadAbnormalPic() {
        return api("uploadAbnormalPic");
    }

    public String commitAbnormal() {
        return api("commitAbnormal");
    }

    public String billOrderDetail() {
        return api("billOrderDetail");
    }

    public String transOrderDetail() {
        return api("transOrderDetail");
    }

    public String trackList() {
        return api("trackList");
    }

    public String askLocation() {
        return api("askLocation");
    }

    public String getDeviceLocation() {
        return api("getDeviceLocation");
    }

    public String upLocation() {
        return api("upLocation");
    }

    public String onLineWatcher() {
        return api("onLineWatcher");
    }

    public String scanHand() {
        return api("scanHand");
    }

    public String createHandTask() {
        return api("createHandTask");
    }

    public String getDispatchGoodsData() {
        return api("getDispatchGoodsData");
    }

    public String driverAddSearch() {
        return api("driverAddSearch");
    }

    public String driverSave() {
        return api("driverSave");
    }

    public String newsList() {
        return api("newsList");
    }

    public String newsDetail() {
        return api("newsDetail");
    }

    // ---- the 我的 page: company, certification, staff, manual

    public String companyInfo() {
        // Names are used exactly as written, including the lowercase uploadfile, because api()
        // applies no case or spelling change.
        return api("companyInfo");
    }

    public String companyEdit() {
        return api("companyEdit");
    }

    public String getArea() {
        return api("getArea");
    }

    public String uploadfile() {
        return api("uploadfile");
    }

    public String getSingleCarInfo() {
        return api("getSingleCarInfo");
    }

    public String getCerConfig() {
        return api("getCerConfig");
    }

    public String uploadIdCard() {
        return api("uploadIdCard");
    }

    public String uploadTravelCard() {
        return api("uploadTravelCard");
    }

    public String uploadDriverCard() {
        return api("uploadDriverCard");
    }

    public String getIdInfo() {
        return api("getIdInfo");
    }

    public String getTravelInfo() {
        return api("getTravelInfo");
    }

    public String getDriverInfo() {
        return api("getDriverInfo");
    }

    public String changeCarInfo() {
        return api("changeCarInfo");
    }

    public String commitCer() {
        return api("commitCer");
    }

    public String staffList() {
        return api("staffList");
    }

    public String staffAdd() {
        return api("staffAdd");
    }

    public String staffEdit() {
        return api("staffEdit");
    }

    public String staffDelete() {
        return api("staffDelete");
    }

    public String manual() {
        return api("manual");
    }

    // ---- drivers, vehicles, contracts

    public String driverList() {
        return api("driverList");
    }

    public String driverEnable() {
        return api("driverEnable");
    }

    public String driverDisable() {
        return api("driverDisable");
    }

    public String driverInvite() {
        return api("driverInvite");
    }

    public String vehicleList() {
        return api("vehicleList");
    }

    public String vehicleDetail() {
        return api("vehicleDetail");
    }

    public String vehicleSave() {
        return api("vehicleSave");
    }

    public String vehicleStatus() {
        return api("vehicleStatus");
    }

    public String carInfo() {
        return api("carInfo");
    }

    public String contractList() {
        return api("contractList");
    }

    public String contractDetail() {
        return api("contractDetail");
    }

    public String contractPass() {
        return api("contractPass");
    }

    public String contractReject() {
        return api("contractReject");
    }

    // ---- handover, goods transfer, dispatch

    public String goodsTransfer() {
        return api("goodsTransfer");
    }

    public String dispatchDriverList() {
        return api("dispatchDriverList");
    }

    public String dispatchTask() {
        return api("dispatchTask");
    }

    // ---- suppliers, bill-of-lading acceptance, operations, grab orders

    public String mySupplierList() {
        return api("mySupplierList");
    }

    public String supplierList() {
        return api("supplierList");
    }

    public String choseSupplier() {
        return api("choseSupplier");
    }

    public String grabOrderList() {
        return api("grabOrderList");
    }

    public String grabOrder() {
        return api("grabOrder");
    }

    public String operaBillList() {
        return api("operaBillList");
    }

    public String operaBillDetail() {
        return api("operaBillDetail");
    }

    public String acceptOperaBill() {
        return api("acceptOperaBill");
    }

    public String rejectOperaBill() {
        return api("rejectOperaBill");
    }

    public String processOperaBill() {
        return api("processOperaBill");
    }

    public String assignOperaBill() {
        return api("assignOperaBill");
    }

    // ---- the legacy home page: invitations of owners and drivers

    public String inviteList() {
        // An endpoint added to this group needs no other change in the class, since the host and
        // the "api/" prefix both come from api().
        return api("inviteList");
    }

    public String inviteSure() {
        return api("inviteSure");
    }
}
