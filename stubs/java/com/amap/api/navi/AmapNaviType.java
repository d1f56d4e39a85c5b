// Stand-in for the AMap navigation kinds (com.amap.api.navi): the one the app uses.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
