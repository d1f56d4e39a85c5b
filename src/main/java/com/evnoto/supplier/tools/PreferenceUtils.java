/*
 * Process-wide session store in a private SharedPreferences file named "supplier". init must run
 * once before any getter or setter, because every accessor goes through the static sp. Getters
 * return "" or false when nothing was stored. Setters use apply, which updates memory at once and
 * writes to disk in the background.
 */
package com.evnoto.supplier.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session, kept in SharedPreferences: token, user type ("1" single-vehicle
 * carrier, "2" fleet supplier), user id and whether the user is logged in.
 */
public class PreferenceUtils {

    private static PreferenceUtils instance;
    /**
     * Static and separate from the instance, so getInstance works before init but the first read
     * or write would throw until init has run.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context is kept, not the caller's, so an activity passed in is not held.
        sp = context.getApplicationContext().getSharedPreferences("supplier", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance() {
        if (instance == null) {
            instance = new PreferenceUtils();
        }
        return instance;
    }

    public String getUserToken() {
        return sp.getString("token", "");
    }

    public void setUserToken(String token) {
        sp.edit().putString("token", token).apply();
    }

    public String getType() {
        return sp.getString("type", "");
    }

    public void setType(String type) {
        sp.edit().putString("type", type).apply();
    }

    public String getUserId() {
        return sp.getString("user_id", "");
    }

    public void setUserId(String userId) {
        sp.edit().putString("user_id", userId).apply();
    }

    public boolean getLoginStatus() {
        return sp.getBoolean("login", false);
    }

    public void setLoginStatus(boolean login) {
        sp.edit().putBoolean("login", login).apply();
    }
}
