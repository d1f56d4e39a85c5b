// Stand-in for the AMap marker description (com.amap.api.maps.model): icon and position.
package com.amap.api.maps.model;

public final class MarkerOptions {

    private BitmapDescriptor icon;
    private LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** Markers are not drawn here, shown or not. */
    public MarkerOptions visible(boolean visible) {
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return position;
    }
}
