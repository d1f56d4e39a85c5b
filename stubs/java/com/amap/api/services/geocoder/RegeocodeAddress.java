// Stand-in for the AMap reverse geocoded address (com.amap.api.services.geocoder): the city and
// the whole address as one line.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String city;
    private final String formatAddress;

    RegeocodeAddress(String city, String formatAddress) {
        this.city = city;
        this.formatAddress = formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
