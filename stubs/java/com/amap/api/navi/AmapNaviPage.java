// Stand-in for the AMap navigation page (com.amap.api.navi, a navigation app): nothing starts
// here; it records the last route it was asked to show, readable through getShownParams().
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private AmapNaviParams shownParams;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /** The callback (null in every caller) would hear of the navigation's progress. */
    public void showRouteActivity(Context context, AmapNaviParams params, Object callback) {
        shownParams = params;
    }

    public AmapNaviParams getShownParams() {
        return shownParams;
    }
}
