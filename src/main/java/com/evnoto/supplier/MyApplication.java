package com.evnoto.supplier;

import android.app.Application;

import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.ToastUtil;

/**
 * Gives the context-free helpers (PreferenceUtils, ToastUtil) the application context.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtils.init(this);
        ToastUtil.init(this);
    }
}
