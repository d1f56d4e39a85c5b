/*
 * Shows the points from an authenticated request both as map markers and as a horizontal list of
 * cards, and keeps the two in step. When the response arrives, each entry with coordinates gets a
 * marker, the first one highlighted, and the camera is fitted to all markers. Reverse-geocoding
 * lookups are then sent one at a time, each from the callback of the one before, and the addresses
 * returned are copied into the entries by index. The shared index pos links marker clicks, which
 * scroll the cards, to scrolling, which highlights the marker of the first visible card once
 * scrolling stops.
 */
package com.evnoto.supplier.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.CallServiceDialog;
import com.evnoto.supplier.entity.OnLineWatcher;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OnLineWatcherActivity extends BaseActivity {

    @BindView(R.id.map)
    MapView mapView;   //地图控件
    private AMap aMap;   //地图控制器
    @BindView(R.id.rv_point)
    RecyclerView rvPoint;  //跟随地图
    private PointAdapter adapter;  //列表的适配器
    /**
     * Markers in the order the entries with coordinates were processed; pos and the card positions
     * index into this list.
     */
    private List<Marker> markers = new ArrayList<>();   //点集合
    private GeocodeSearch search;  //地址信息对象
    /**
     * Addresses are appended in the order lookups return, which is the order of queries, as each
     * lookup is sent when the one before it returns. A failed lookup adds "--".
     */
    private List<String> addresses = new ArrayList<>();  //地址集合
    /**
     * One lookup per marker, in the same order; addresses.size() also works as the index of the
     * next lookup to send.
     */
    private List<RegeocodeQuery> queries = new ArrayList<>();  //查询集合

    /**
     * Starts at 0 because the first marker is created with the highlight icon.
     */
    private int pos = 0;   //点击点的位置
    /**
     * Set when the response loop reaches its final entry, before the first lookup is sent, so
     * every lookup callback copies addresses into the entries.
     */
    private boolean isLast = false;  //最后一个点位已发起查询

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.map);
        // The MapView must get onCreate with the saved state before init calls getMap; the later
        // lifecycle calls are passed on in the overrides at the end.
        mapView.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Reuses the controller if one was already obtained; the marker click listener is set on
        // every call.
        if (aMap == null)
            aMap = mapView.getMap();
        aMap.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * Passes no extras; the screen loads its points itself through getData.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OnLineWatcherActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_on_line_watcher;
    }

    @Override
    protected void initViews() {
        //初始化地理位置搜索
        search = new GeocodeSearch(this);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                //逆地址编码  通过经纬度获取地址
                if (rCode == 1000) {
                    // Only rCode 1000 counts as success; any other code stores "--", so the
                    // address keeps its index.
                    String addressName = result.getRegeocodeAddress().getFormatAddress();
                    addresses.add(addressName);
                } else {
                    addresses.add("--");
                    Log.e("获取地址信息失败", rCode + "");
                }
                // Chains the lookups: after the k-th result addresses.size() is k, so
                // queries.get(k) is next. With 3 queries, results 1 and 2 each send the next one
                // and result 3 sends none.
                if (addresses.size() < queries.size()) {
                    search.getFromLocationAsyn(queries.get(addresses.size()));
                }
                if (isLast) {
                    // Copies up to the shorter list, then redraws; with 5 entries and 2 addresses
                    // so far, only entries 0 and 1 get an address.
                    for (int i = 0; i < list.size() && i < addresses.size(); i++) {
                        list.get(i).setAddress(addresses.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                //地理编码 通过地址信息获取经纬度
            }
        });

        //初始化数据列表
        adapter = new PointAdapter(R.layout.item_point_info, list);
        rvPoint.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter.bindToRecyclerView(rvPoint);
        rvPoint.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // In the horizontal layout child 0 is the leftmost visible card. For
                        // example, idx 2 with pos 0 resets marker 0 to the normal icon, highlights
                        // marker 2 and sets pos to 2.
                        View view = rvPoint.getChildAt(0);
                        int idx = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                        if (idx != pos) {
                            markers.get(pos).setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.icon_point_normal)));
                            markers.get(idx).setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.icon_point_click)));
                            pos = idx;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initDatas() {
        getData();
    }


    /**
     * Shared by the adapter and the lookup callback: the response appends entries here and
     * addresses are written into them in place, so the adapter sees them on its next refresh.
     */
    List<OnLineWatcher.Datas> list = new ArrayList<>();

    private void getData() {
        // Sends the stored user token; the callback builds the markers and starts the lookups.
        HttpUtil.createRequest(BaseUrl.getInstance().onLineWatcher()).onLineWatcher(PreferenceUtils.getInstance().getUserToken()).enqueue(new Callback<OnLineWatcher>() {
            @Override
            public void onResponse(Call<OnLineWatcher> call, Response<OnLineWatcher> response) {
                // A missing body goes to onFailure, so it shows the same network error toast.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                int code = response.body().getCode();
                // Only code 1 is treated as success; any other code shows the message from the
                // body.
                if (code == 1) {
                    list.addAll(response.body().getData());
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (i == list.size() - 1) {
                                isLast = true;
                            }
                            String lat = list.get(i).getLat();
                            String lon = list.get(i).getLng();

                            // Entries with a missing or empty latitude or longitude get neither a
                            // marker nor a lookup.
                            if (lat != null && lon != null && !lat.isEmpty() && !lon.isEmpty()) {
                                Double lat_d = Double.parseDouble(lat);
                                Double lon_d = Double.parseDouble(lon);
                                LatLng latLng = new LatLng(lat_d, lon_d);

                                // The first entry gets the highlight icon, which matches the
                                // starting pos of 0.
                                if (i == 0) {
                                    MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap
                                            (BitmapFactory.decodeResource(getResources(), R.mipmap.icon_point_click)))
                                            .position(latLng).visible(true);
                                    Marker marker = aMap.addMarker(markerOptions);
                                    markers.add(marker);
                                } else {
                                    MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap
                                            (BitmapFactory.decodeResource(getResources(), R.mipmap.icon_point_normal)))
                                            .position(latLng).visible(true);
                                    Marker marker = aMap.addMarker(markerOptions);
                                    markers.add(marker);
                                }
                                LatLonPoint latLonPoint = new LatLonPoint(lat_d, lon_d);
                                // Asks for the address within a 300 metre radius of the point,
                                // with the point given in AMap coordinates.
                                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 300, GeocodeSearch.AMAP);
                                queries.add(query);
                            }
                        }
                        // Only the first lookup is sent here; the rest are chained from
                        // onRegeocodeSearched.
                        if (queries.size() > 0) {
                            search.getFromLocationAsyn(queries.get(0));
                        }
                    }

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (int i = 0; i < markers.size(); i++) {
                        builder.include(markers.get(i).getPosition());
                    }
                    // Fits the view so that every marker is inside it, with 240 pixels of padding.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 240));

                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<OnLineWatcher> call, Throwable t) {
                Log.e("在途监控", t.toString());
                ToastUtil.showToast("网络异常：点位获取失败");
            }
        });
    }

    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // pos is updated before the scroll, so if the clicked card ends up as the first
            // visible child, the idle scroll handler finds idx equal to pos and changes nothing.
            markers.get(pos).setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.icon_point_normal)));
            pos = markers.indexOf(marker);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.icon_point_click)));
            rvPoint.smoothScrollToPosition(pos);
            // Returning false leaves the event unconsumed, so the map's default marker handling
            // still runs.
            return false;
        }
    };

    /**
     * Fills each card with the entry's address, plate, name and phone; the address shows whatever
     * the lookup callback had written by the last refresh.
     */
    class PointAdapter extends BaseQuickAdapter<OnLineWatcher.Datas, BaseViewHolder> {

        private List<OnLineWatcher.Datas> list = new ArrayList<>();
        private Activity context;

        public PointAdapter(int layoutResId, List<OnLineWatcher.Datas> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OnLineWatcher.Datas item) {
            helper.setText(R.id.tv_address, item.getAddress());
            helper.setText(R.id.tv_car_num, item.getCar_num());
            helper.setText(R.id.tv_name, item.getUsername());
            ImageView imageView = helper.getView(R.id.iv_phone);
            final String phone = item.getPhone();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no number only a toast is shown; the call dialog opens only when
                    // CALL_PHONE is already granted, and otherwise the permission is requested
                    // with code 106.
                    if (phone == null || TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast("暂时无法联系");
                        return;
                    } else {
                        if (ContextCompat.checkSelfPermission(OnLineWatcherActivity.this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            //没有权限
                            ActivityCompat.requestPermissions(OnLineWatcherActivity.this, new String[]{Manifest
                                    .permission.CALL_PHONE}, 106);
                        } else {
                            callPhone(phone);
                        }
                    }
                }
            });
        }
    }

    public void callPhone(String phone) {
        // Hands the number to a dialog instead of dialing directly.
        new CallServiceDialog(this, R.style.MyDialog, phone).show();
    }

    @OnClick(R.id.layout_back)
    public void onViewClicked(View view) {
        // Bound to the back layout, the only view routed here; it closes the screen.
        if (view.getId() == R.id.layout_back)
            finish();
    }

    /**
     * The MapView depends on these forwarded lifecycle calls to create, pause, resume and release
     * its rendering.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state into the same bundle that onCreate later passes to mapView.onCreate.
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }
}
