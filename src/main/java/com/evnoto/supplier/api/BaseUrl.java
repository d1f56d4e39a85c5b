package com.evnoto.supplier.api;

/**
 * Every server endpoint as a full URL. The server is a setting: the system property
 * "supplier.server" (default http://localhost:8080/), so nothing calls a fixed address.
 */
public class BaseUrl {

    private static BaseUrl instance;

    /** Base of the H5 pages, ends in "/". */
    public String h5 = host() + "h5/";
    /** Epoch seconds; push is set up only after this moment. */
    public long time = 1577808000L;
    /** Debug logging of push and of the HTTP calls. */
    public boolean isLog = true;

    public static synchronized BaseUrl getInstance() {
        if (instance == null) {
            instance = new BaseUrl();
        }
        return instance;
    }

    private static String host() {
        String host = System.getProperty("supplier.server", "http://localhost:8080/");
        return host.endsWith("/") ? host : host + "/";
    }

    private static String api(String name) {
        return host() + "api/" + name;
    }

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

    // ---- the 我的 page: company, certification, staff, manual

    public String companyInfo() {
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

    // ---- handover, goods transfer, dispatch

    // ---- suppliers, bill-of-lading acceptance, operations, grab orders
}
