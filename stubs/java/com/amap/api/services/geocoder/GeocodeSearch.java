// Stand-in for the AMap geocoding search (com.amap.api.services.geocoder). The real one asks its
// maker's servers, which can't be reached here: a reverse lookup is answered from the place table
// amap/places.txt (latitude, longitude, city, formatted address), whose nearest entry to the
// asked point gives the address. The answer reaches the listener on the main thread, with code
// 1000 (success).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    /** Coordinates in AMap's own system. */
    public static final String AMAP = "autonavi";

    private static List<String[]> places;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String[] place = nearest(query.getPoint());
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(place[2], place[3])), 1000);
            }
        });
    }

    private static String[] nearest(LatLonPoint point) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] place : places()) {
            double lat = Double.parseDouble(place[0]);
            double dLat = lat - point.getLatitude();
            double dLon = (Double.parseDouble(place[1]) - point.getLongitude()) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    private static synchronized List<String[]> places() {
        if (places == null) {
            List<String[]> read = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    GeocodeSearch.class.getClassLoader().getResourceAsStream("amap/places.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        read.add(line.split(","));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            places = read;
        }
        return places;
    }
}
