// Stand-in for the AMap route search (com.amap.api.services.route). The real one asks its maker's
// servers, which can't be reached here: a drive route is the straight line from start to end, one
// path of one step, handed to the listener on the main thread with code 1000 (success).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /** The stand-in's line takes no drive mode, passed points or areas and roads to avoid. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo fromAndTo = query.fromAndTo;
        final DrivePath path = new DrivePath(Collections.singletonList(
                new DriveStep(Arrays.asList(fromAndTo.from, fromAndTo.to))));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDriveRouteSearched(new DriveRouteResult(Collections.singletonList(path)), 1000);
            }
        });
    }
}
