// Stand-in for the AMap navigation request (com.amap.api.navi): it keeps the end point and the
// vehicle; the app's start is always its own position, and its switches change nothing here.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.AMapCarInfo;

import java.util.List;

public class AmapNaviParams {

    private final Poi end;
    private AMapCarInfo carInfo;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType type) {
        this.end = end;
    }

    public Poi getEnd() {
        return end;
    }

    public AMapCarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public void setMultipleRouteNaviMode(boolean multiple) {
    }

    public void setNeedDestroyDriveManagerInstanceWhenNaviExit(boolean destroy) {
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
    }
}
