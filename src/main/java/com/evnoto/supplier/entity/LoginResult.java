/*
 * Holds what a login returns: a token, an account type and a user id, all as text.
 */
package com.evnoto.supplier.entity;

/**
 * 登录结果
 */
public class LoginResult {

    /**
     * Stored exactly as received; nothing here checks or expires it.
     */
    private String token;
    /** 1 单车承运商 2 车队供应商 */
    private String type;
    /**
     * A String, so compare ids with equals, not ==.
     */
    private String user_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
