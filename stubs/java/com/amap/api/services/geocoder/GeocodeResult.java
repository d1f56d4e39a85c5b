// Stand-in for the AMap geocoding answer (com.amap.api.services.geocoder): the app never asks for
// one, it only names the type in its listener.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
