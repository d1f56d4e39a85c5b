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

    // ---- drivers, vehicles, contracts

    // ---- handover, goods transfer, dispatch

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
}
