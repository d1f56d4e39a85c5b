/*
 * Shows the shipments for one staId on an AMap map, with a horizontal list of items and a second
 * list holding the selected item's status history. The track list request fills the items and the
 * abnormal-state count, selects the first item and draws its planned driving route: start, end
 * and, when known, driver markers, with the route line added later by the drive route callback.
 * The device button switches to a second mode that pages through the selected item's device
 * location history, caches the full point list per equipment id and draws it as a blue line. The
 * tag field holds the current mode, so picking another item redraws in that mode, and a "location"
 * broadcast reloads everything back into route mode. The map view's lifecycle is forwarded from
 * the activity's own callbacks.
 */
package com.evnoto.supplier.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.TrackAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.StateDialog;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.CatchGoTrack;
import com.evnoto.supplier.entity.DeviceLocation;
import com.evnoto.supplier.entity.StateInfo;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.RecyclerViewHelper;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Only drive queries are ever sent, so only onDriveRouteSearched does work; the bus, ride and walk
 * callbacks stay empty.
 */
public class OperationTrackActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv_status)
    RecyclerView rvStatus;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.layout_state)
    RelativeLayout rlState;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.layout_location)
    RelativeLayout driverLocation;
    @BindView(R.id.layout_location_box)
    RelativeLayout boxLocation;
    @BindView(R.id.layout_location_device)
    RelativeLayout deviceLocation;
    @BindView(R.id.layout_options)
    LinearLayout layoutOptions;
    /**
     * Taken from mapView once in init; every marker, polyline, clear and camera move goes through
     * it.
     */
    private AMap aMap;
    private RouteSearch routeSearch;
    private TrackOrderAdapter orderAdapter;
    private TrackAdapter statusAdapter;
    /**
     * Markers of the current drawing, used only to fit the camera; clearing this list does not
     * remove them from the map, which callers do with aMap.clear().
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Read from the "sta_id" extra that actionStart puts in, and sent with both the track list and
     * the location request.
     */
    private String staId = "";
    /**
     * Index of the selected item; a tap on the same index does nothing, and each track reload sets
     * it back to 0.
     */
    private int pos = 0;
    private int tag = 1;//标识：1、司机位置2、设备位置
    /**
     * When true, tapping the driver location button skips the request; it becomes true only when
     * the server answers with a code other than 1, and a broadcast, a success or a network failure
     * sets it back to false.
     */
    private boolean isLocation = false;
    /**
     * Equipment id of the selected item; null, "" or "0" are all treated as "no device", and it is
     * also the cache key in dMap.
     */
    private String eId = "";
    /**
     * Selected item's equipment start time, sent as the start of every device location page.
     */
    private String startTime = "";
    /**
     * Empty for the first page; after each page it holds the createtime of that page's last point
     * and is sent with the next page.
     */
    private String endTime = "";
    /**
     * Page number sent with the device request, increased by one per further page while the server
     * reports has_next.
     */
    private int page = 1;
    private boolean hasNext = true;
    /**
     * Result of the lookup in check: true only if eId is a key of dMap.
     */
    private boolean hasKey = false;
    private List<DeviceLocation.InfoList> infoList = new ArrayList<>();
    /**
     * Points gathered for the device fetch in progress; each new fetch gets a new list, and
     * doRequest compares by identity to drop answers meant for an older one.
     */
    private List<DeviceLocation.InfoList> deviceList = new ArrayList<>();
    private List<CatchGoTrack.ListBean.Status> mList = new ArrayList<>();
    /**
     * Cache from equipment id to its full point list, filled only after the last page arrives, so
     * later visits draw without a request.
     */
    private Map<String, List<DeviceLocation.InfoList>> dMap = new HashMap<>();
    /**
     * Abnormal-state entries from the track response; their count goes in tvNum and the list is
     * handed to StateDialog.
     */
    private List<StateInfo> stateList = new ArrayList<>();
    /**
     * Items from the last track response; the same list object is given to orderAdapter, so both
     * share it.
     */
    List<CatchGoTrack.ListBean> list = new ArrayList<>();
    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private LocationReceiver receiver;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_operation_track;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs the saved state passed to its own onCreate before its map is used; the
        // other lifecycle calls are forwarded further down.
        mapView.onCreate(savedInstanceState);
        init();
    }

    /**
     * Gets the map only once, so later calls keep the same AMap instance.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    /**
     * The "sta_id" key must match the one initViews reads.
     */
    public static void actionStart(Context context, String staId) {
        Intent intent = new Intent(context, OperationTrackActivity.class);
        intent.putExtra("sta_id", staId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        receiver = new LocationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("location");
        // Listens for the "location" action that LocationReceiver handles.
        registerReceiver(receiver, filter);
        // Null if the activity was started without the extra; it is then sent as is with the
        // requests.
        staId = getIntent().getStringExtra("sta_id");
        orderAdapter = new TrackOrderAdapter(this);
        rvDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerViewHelper.initRecyclerViewV(this, rvDetail, orderAdapter);

        statusAdapter = new TrackAdapter(this);
        RecyclerViewHelper.initRecyclerViewV(this, rvStatus, statusAdapter);

        orderAdapter.setOnItemClickListener(new TrackOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String dpId) {
                // Re-tapping the selected item keeps the current drawing; only a different item
                // triggers a redraw.
                if (position == pos) {
                    pos = position;
                    return;
                } else {
                    pos = position;
                    // Both drawing modes only add to the map, so the old markers and lines must be
                    // removed first.
                    aMap.clear();
                    mList.clear();
                    mList = new ArrayList<>(list.get(position).getTime_status());
                    // Reverses a copy, so the order held by the item itself stays as the server sent it.
                    Collections.reverse(mList);//反转数据
                    statusAdapter.setDatas(mList);//更新数据
                    eId = list.get(position).getEquipment_id();//设备ID
                    startTime = list.get(position).getEquipment_starttime();
                    // An item without a usable equipment id gets an unclickable device button, so
                    // the device mode cannot be entered from it.
                    if (eId == null || eId.equals("") || eId.equals("0")) {
                        deviceLocation.setClickable(false);
                    } else {
                        //有设备号的，设备定位按钮可用
                        deviceLocation.setClickable(true);
                    }
                    // Redraws in the mode already shown: 1 draws the route for this item, 2 loads
                    // or reuses its device track; the shown code only ever sets tag to 1 or 2.
                    switch (tag) {
                        case 1:
                            doQuery(position);
                            break;
                        case 2:
                            check();
                            break;
                    }
                }

            }
        });
    }

    @Override
    protected void initDatas() {
        // The route search and its listener must exist before getTrackData, whose success path
        // calls doQuery, which uses routeSearch; the state report panel is shown only when the
        // stored user type is "2".
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        //我的已揽物品才有状态上报
        if (PreferenceUtils.getInstance().getType().equals("2")) {
            rlState.setVisibility(View.VISIBLE);
        } else {
            rlState.setVisibility(View.GONE);
        }
        getTrackData();
    }

    /**
     * 获取订单状态和每单的物流轨迹
     * params  staId
     */
    private void getTrackData() {
        // Sends the user token and staId; the answer carries the abnormal states and the item
        // list.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().trackList())
                .trackList(PreferenceUtils.getInstance().getUserToken(), staId)
                .enqueue(new Callback<ApiResponse<CatchGoTrack>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<CatchGoTrack>> call, Response<ApiResponse<CatchGoTrack>> response) {
                        // A missing body is treated as a network failure, so the user sees the
                        // same toast.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Any code other than 1 only shows the server message and leaves the
                        // screen as it was.
                        if (response.body().getCode() == 1) {
                            stateList.clear();
                            stateList.addAll(response.body().getData().getAbnormal());
                            // For example, 3 abnormal entries give "状态上报(3)", and none gives
                            // "状态上报(0)".
                            if (stateList.size() > 0) {
                                tvNum.setText("状态上报(" + stateList.size() + ")");
                            } else {
                                tvNum.setText("状态上报" + "(0)");
                            }
                            // Clears the old list, which the adapter also holds, before the new
                            // one replaces it.
                            list.clear();
                            list = response.body().getData().getList();//获取物品信息
                            orderAdapter.setDatas(list);//更新数据
                            // With an empty list nothing is selected or drawn, and pos and tag
                            // keep their old values.
                            if (list.size() > 0) {
                                pos = 0;
                                tag = 1;
                                // Mirrors the item click path, so the first item's device button
                                // state and start time are ready for device mode.
                                eId = list.get(0).getEquipment_id();
                                startTime = list.get(0).getEquipment_starttime();
                                if (eId == null || eId.equals("") || eId.equals("0")) {
                                    deviceLocation.setClickable(false);
                                } else {
                                    deviceLocation.setBackgroundResource(R.drawable.bg_blue_button);
                                    deviceLocation.setClickable(true);
                                }
                                List<CatchGoTrack.ListBean.Status> time_status = new ArrayList<>(list.get(0).getTime_status());
                                Collections.reverse(time_status);//反转数据
                                statusAdapter.setDatas(time_status);//更新数据
                                // Draws the route, so the route mode is the one shown.
                                doQuery(0);
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CatchGoTrack>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：轨迹信息获取失败");
                    }
                });
    }


    @OnClick({R.id.layout_back, R.id.layout_show, R.id.layout_state, R.id.layout_location, R.id.layout_location_device,
            R.id.layout_location_box})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_location:
                // Leaving device mode: the map is cleared and the route of the selected item is
                // drawn again before the tag changes.
                if (tag != 1) {
                    aMap.clear();
                    doQuery(pos);
                    tag = 1;
                }
                // The request is skipped while isLocation is true, which only a refused request
                // sets.
                if (!isLocation) {
                    //定位请求
                    HttpUtil.createRequest(TAG, BaseUrl.getInstance().askLocation())
                            .askLocation(PreferenceUtils.getInstance().getUserToken(), staId)
                            .enqueue(new Callback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                    if (response.body() == null) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    // On success the hint text stays visible until the "location"
                                    // broadcast hides it.
                                    if (response.body().getCode() == 1) {
                                        ToastUtil.showToast("已发送定位请求");
                                        tvText.setVisibility(View.VISIBLE);
                                        isLocation = false;
                                    } else {
                                        ToastUtil.showToast(response.body().getMsg());
                                        tvText.setVisibility(View.GONE);
                                        // A refused request blocks further requests from this
                                        // button until a broadcast resets the flag.
                                        isLocation = true;
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable t) {
                                    ToastUtil.showToast("网络异常：定位请求发送失败");
                                    tvText.setVisibility(View.GONE);
                                    // A network failure leaves the button usable, so the user can
                                    // retry at once.
                                    isLocation = false;
                                }
                            });
                }
                break;
            case R.id.layout_location_device:
                //查询设备定位数据
                if (tag != 2) {
                    // Entering device mode clears the route drawing; tag becomes 2 right after
                    // check, which only enqueues a request or draws synchronously from the cache,
                    // so doRequest's answer later sees tag 2.
                    aMap.clear();
                    check();
                    tag = 2;
                }
                break;
            case R.id.layout_location_box:
                break;
            case R.id.layout_show:
                // Toggles the status history list between shown and gone.
                if (rvStatus.getVisibility() == View.GONE) {
                    rvStatus.setVisibility(View.VISIBLE);
                } else {
                    rvStatus.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_state:
                // With no abnormal entries the dialog is not opened.
                if (stateList.size() > 0) {
                    new StateDialog(this, R.style.MyDialog, stateList).show();
                }
                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }

    /**
     * Draws the selected device's track from the cache when present, else starts a paged fetch
     * into a new list.
     */
    public void check() {
        if (!dMap.isEmpty()) {
            for (Map.Entry<String, List<DeviceLocation.InfoList>> entry : dMap.entrySet()) {
                // The loop stops at a match, so hasKey ends true only if some key equals eId; for
                // example, with keys {"A"} and eId "B" it ends false and a fetch starts.
                if (eId != null && eId.equals(entry.getKey())) {
                    hasKey = true;//已缓存该设备的定位数据
                    break;
                } else {
                    hasKey = false;//未缓存该设备的定位数据
                }
            }
            if (hasKey) {
                // paintLine reverses its argument in place, so drawing a copy keeps the cached
                // list from being flipped on every visit.
                deviceList = new ArrayList<>();
                //之前查询过数据
                deviceList.addAll(dMap.get(eId));//list就是根据key取出的value值，添加到list为当前全局变量使用
                paintLine(deviceList);//绘制数据
            } else {
                // Not cached yet: paging state is reset and a new list is made, which also marks
                // any fetch still running for another device as stale.
                page = 0;
                hasNext = true;
                endTime = "";
                deviceList = new ArrayList<>();
                doRequest();
            }
        } else {
            // Starts the paging state over as for the first fetch: one that failed or was left
            // midway leaves its page, endTime and points behind.
            page = 1;
            hasNext = true;
            endTime = "";
            deviceList = new ArrayList<>();
            doRequest();
        }
    }

    public void doRequest() {
        // The list this fetch writes into, kept to tell later whether the fetch is still the
        // current one.
        final List<DeviceLocation.InfoList> list = deviceList;
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getDeviceLocation())
                .getDeviceLocation(PreferenceUtils.getInstance().getUserToken(), eId, startTime, endTime, "" + page)
                .enqueue(new Callback<ApiResponse<DeviceLocation>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<DeviceLocation>> call, Response<ApiResponse<DeviceLocation>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // A fetch the user has left since (another item, or the route view) is dropped.
                        if (list != deviceList || tag != 2) {
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Pages are chained: each answer decides whether another request
                            // follows before anything is drawn.
                            hasNext = response.body().getData().isHas_next();//是否还有下一页
                            infoList.clear();
                            infoList = response.body().getData().getList();//设备定位信息列表
                            if (infoList != null && infoList.size() > 0) {
                                //记下上次查询时间，作为下次查询的开始时间
                                endTime = infoList.get(infoList.size() - 1).getCreatetime();
                            }
                            // For example, a first page of 50 points with has_next true stores 50,
                            // sets endTime to the 50th createtime and asks for page 2; a second
                            // page of 20 with has_next false brings the total to 70, which is
                            // cached and drawn.
                            deviceList.addAll(infoList);//设备定位信息追加到列表
                            if (hasNext) {
                                //有下一页
                                page ++;
                                // The next page goes through the same checks, with the same
                                // captured list still equal to deviceList unless the user moved
                                // on.
                                doRequest();
                            } else {

                                // The cached list is the same object that paintLine then reverses,
                                // so the cache holds the points in reversed order.
                                dMap.put(eId, deviceList);//数据保存起来，防止不必要的请求接口
                                paintLine(deviceList);//绘制数据
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<DeviceLocation>> call, Throwable t) {
                        // A failed page leaves the points gathered so far uncached and undrawn;
                        // entering device mode again starts over.
                        Log.e("设备定位信息",t.toString());
                        ToastUtil.showToast("网络异常：设备定位信息获取失败");
                    }
                });
    }

    /**
     * Draws device points as one blue line, with markers only for points whose type is "1" or "2",
     * and fits the camera to those markers.
     */
    public void paintLine(List<DeviceLocation.InfoList> list) {
        // Reverses the caller's list itself, not a copy.
        Collections.reverse(list);//反转数据
        List<LatLng> mList = new ArrayList<>();
        // Only the marker list is reset here; the map itself was cleared by the caller.
        markers.clear();
        //绘制数据
        CoordinateConverter converter = new CoordinateConverter(this);
        // Device points are GPS coordinates and are converted into the map's own coordinate system
        // before drawing.
        converter.from(CoordinateConverter.CoordType.GPS);
        for (int m = 0; m < list.size(); m++) {
            String type = list.get(m).getType();
            // getLat goes first, as the latitude of LatLng.
            Double la = Double.parseDouble(list.get(m).getLat());
            Double ln = Double.parseDouble(list.get(m).getLng());
            converter.coord(new LatLng(la, ln));
            LatLng latLng = converter.convert();
            // Type "2" gets the current-position icon and type "1" the start icon; points of any
            // other type are only part of the line.
            if (type.equals("2")) {
                MarkerOptions options = new MarkerOptions().icon(
                        BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap
                                .icon_position_now)))
                        .position(latLng)
                        .visible(true);
                Marker marker = aMap.addMarker(options);
                markers.add(marker);
            }
            if (type.equals("1")) {
                MarkerOptions options = new MarkerOptions().icon(
                        BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_qi)))
                        .position(latLng)
                        .visible(true);
                Marker marker = aMap.addMarker(options);
                markers.add(marker);
            }
            mList.add(latLng);
        }
        // The camera fits the markers with 240 pixels of padding, not every point of the line.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int j = 0; j < markers.size(); j++) {
            builder.include(markers.get(j).getPosition());
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 240));
        aMap.addPolyline(new PolylineOptions().addAll(mList).width(20).color(Color.BLUE));
    }

    /**
     * Draws the start, end and optional driver markers of one item, then asks for a driving route
     * between start and end; the line is drawn later in onDriveRouteSearched.
     */
    public void doQuery(int position) {
        //起点和终点经、纬度
        Double start_latitude = Double.parseDouble(list.get(position).getS_lat());
        Double start_longitude = Double.parseDouble(list.get(position).getS_lng());
        Double end_latitude = Double.parseDouble(list.get(position).getR_lat());
        Double end_longitude = Double.parseDouble(list.get(position).getR_lng());
        // Reset before adding, so the bounds in onDriveRouteSearched cover only this item's
        // markers.
        markers.clear();
        //起点、终点标注
        MarkerOptions options1 = new MarkerOptions().icon(
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_qi)))
                .position(new LatLng(start_latitude, start_longitude)).visible(true);
        Marker marker1 = aMap.addMarker(options1);
        MarkerOptions options2 = new MarkerOptions().icon(
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhong)))
                .position(new LatLng(end_latitude, end_longitude)).visible(true);
        Marker marker2 = aMap.addMarker(options2);
        markers.add(marker1);
        markers.add(marker2);
        //判断是否有位置坐标
        String driver_latitude = list.get(position).getDriver_lat();
        String driver_longitude = list.get(position).getDriver_lng();
        // The driver marker is added only when both coordinates are non-empty strings.
        if (!driver_latitude.equals("") && !driver_longitude.equals("")) {
            Double driver_la = Double.parseDouble(driver_latitude);
            Double driver_lo = Double.parseDouble(driver_longitude);
            MarkerOptions options3 = new MarkerOptions().icon(
                    BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap
                            .icon_position_now)))
                    .position(new LatLng(driver_la, driver_lo)).visible(true);
            Marker marker3 = aMap.addMarker(options3);
            markers.add(marker3);
        }

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(start_latitude, start_longitude),
                new LatLonPoint(end_latitude, end_longitude));
        // A drive query with mode 0, null for the two optional point and area arguments and an
        // empty road string; its result arrives in onDriveRouteSearched on this activity.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                0
                , null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // Every step polyline of every returned path is flattened into one list, so all paths are
        // drawn as a single green line; a failed search (no result) draws none.
        List<DrivePath> pathList = driveRouteResult == null ? new ArrayList<DrivePath>() : driveRouteResult.getPaths();
        List<LatLng> latLngList = new ArrayList<>();
        for (DrivePath m : pathList) {
            List<DriveStep> list = m.getSteps();
            for (DriveStep n : list) {
                List<LatLonPoint> points = n.getPolyline();
                for (LatLonPoint j : points) {
                    LatLng latLng = new LatLng(j.getLatitude(), j.getLongitude());
                    latLngList.add(latLng);
                }
            }
        }
        // Bounds come from the markers set by doQuery, so a route that curves beyond them can
        // reach past the visible area.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int j = 0; j < markers.size(); j++) {
            builder.include(markers.get(j).getPosition());
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 240));
        aMap.addPolyline(new PolylineOptions().addAll(latLngList).width(20)
                .setUseTexture(true).geodesic(false).color(Color.argb(255, 0, 255, 0)));
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initViews.
        unregisterReceiver(receiver);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * The map view must be resumed and paused together with the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Shows one card per item with its cities, full addresses, piece count, weight and volume, and
     * reports taps with the tapped position and the item's dp id.
     */
    public static class TrackOrderAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<CatchGoTrack.ListBean> datas = new ArrayList<>();
        private TrackOrderAdapter.OnItemClickListener mOnItemClickListener;

        /**
         * Keeps the given list itself, not a copy, so the caller's later changes to it show up
         * here.
         */
        public void setDatas(List<CatchGoTrack.ListBean> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        public TrackOrderAdapter(Context mContext) {
            context = mContext;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.track_order_detail, parent, false);
            return new TrackOrderAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final String id = datas.get(position).getDp_id();
            // The click listener is attached only if one was set before this bind; initViews sets
            // it right after creating the adapter.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's current layout position at tap time, not the position
                        // it was bound at.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, id);
                    }
                });
            }
            String s_province = datas.get(position).getS_province();
            String s_city = datas.get(position).getS_city();
            String s_town = datas.get(position).getS_town();
            String r_province = datas.get(position).getR_province();
            String r_city = datas.get(position).getR_city();
            String r_town = datas.get(position).getR_town();
            viewHolder.tvSendPlace.setText(s_city);
            viewHolder.tvReceivePlace.setText(r_city);
            // The short place shows only the city, while the address joins province, city and town
            // with no separator.
            viewHolder.tvSendAddress.setText(s_province + s_city + s_town);
            viewHolder.tvReceiveAddress.setText(r_province + r_city + r_town);
            viewHolder.tvPiece.setText(datas.get(position).getGoodsJnum());
            String weight = datas.get(position).getAllWeight();
            // Null or "0.00" shows as "--KG"; any other text is shown with "KG" added, for example
            // "12.50" becomes "12.50KG"; volume follows the same rule with "m³".
            if (weight == null || weight.equals("0.00")) {
                viewHolder.tvWeight.setText("--" + "KG");
            } else {
                viewHolder.tvWeight.setText(weight + "KG");
            }
            String volume = datas.get(position).getAllVolume();
            if (volume == null || volume.equals("0.00")) {
                viewHolder.tvVolume.setText("--" + "m³");
            } else {
                viewHolder.tvVolume.setText(volume + "m³");
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public void setOnItemClickListener(TrackOrderAdapter.OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position, String dpId);
        }

        /**
         * Fields are bound from the item view by ButterKnife in the constructor.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_send_place)
            TextView tvSendPlace;
            @BindView(R.id.tv_receive_place)
            TextView tvReceivePlace;
            @BindView(R.id.tv_normal_address)
            TextView tvSendAddress;
            @BindView(R.id.tv_normal_address_receive)
            TextView tvReceiveAddress;
            @BindView(R.id.tv_goods_piece)
            TextView tvPiece;
            @BindView(R.id.tv_goods_weight)
            TextView tvWeight;
            @BindView(R.id.tv_goods_volume)
            TextView tvVolume;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * On a "location" broadcast, hides the hint, allows a new location request, clears the map and
     * reloads all track data; the reload selects the first item and shows its route, whatever tag was.
     */
    public class LocationReceiver extends BroadcastReceiver {
        /**
         * dMap is not cleared, so device tracks loaded earlier are still reused after the reload.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //定位结果返回，重新拉取定位数据
            tvText.setVisibility(View.GONE);
            isLocation = false;
            aMap.clear();
            getTrackData();
        }
    }
}
