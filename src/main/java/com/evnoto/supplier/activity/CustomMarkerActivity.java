/*
 * Places one AMap marker for each location of a HomeData, received as a JSON string in the "data"
 * extra, and then moves the camera so that every marker fits. onCreate parses the JSON with Gson,
 * adds the markers and grows a LatLngBounds as it goes. The MapView only works when it gets the
 * activity's lifecycle, so onCreate, onResume, onPause, onSaveInstanceState and onDestroy each
 * pass their call on to it after calling the superclass.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.HomeData;
import com.evnoto.supplier.tools.TitleManger;

/*
* 地图详情: the home data's locations as markers on the map
* */
public class CustomMarkerActivity extends BaseActivity {

    @BindView(R.id.mv_map)
    MapView mvMap;

    /**
     * homeData must be the JSON of a HomeData, because onCreate parses it with Gson as that type.
     */
    public static void actionStart(Context context, String homeData) {
        Intent starter = new Intent(context, CustomMarkerActivity.class);
        starter.putExtra("data", homeData);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView has to receive onCreate with the saved state before getMap is called. mvMap
        // is used straight after super.onCreate, so it must already be bound at that point.
        mvMap.onCreate(savedInstanceState);
        AMap aMap = mvMap.getMap();
        HomeData homeData = new Gson().fromJson(getIntent().getStringExtra("data"), HomeData.class);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (HomeData.Location location : homeData.getLocation()) {
            // A location with an empty latitude or longitude is skipped. It gets no marker and
            // does not widen the bounds.
            if (location.getLat().equals("") || location.getLng().equals("")) continue;
            LatLng latLng = new LatLng(Double.parseDouble(location.getLat()), Double.parseDouble(location.getLng()));
            aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_position)))
                    .position(latLng)
                    .visible(true));
            // Each marked point widens the bounds. For example, points at (30,120) and (31,121)
            // give a box with those two points as its corners.
            builder.include(latLng);
        }
        // builder.build() needs at least one included point, so the camera moves only when there
        // are markers on the map. The 120 is the padding around the bounds.
        if (!aMap.getMapScreenMarkers().isEmpty()) aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 120));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_custom_marker;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("地图详情");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvMap.onDestroy();
    }
}
