// Stand-in for the AMap reverse geocoding request (com.amap.api.services.geocoder): the point to
// name, the search radius in metres and the coordinate system.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint point;

    /** The stand-in names the nearest place of its table whatever the radius. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
