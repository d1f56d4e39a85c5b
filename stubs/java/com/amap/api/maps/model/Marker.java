// Stand-in for an AMap marker (com.amap.api.maps.model): a position with an icon.
package com.amap.api.maps.model;

public final class Marker {

    private final LatLng position;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
