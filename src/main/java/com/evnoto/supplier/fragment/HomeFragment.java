/*
 * Runs a home screen that combines dashboard counters, a scrolling ticker, a paged grid of
 * pending-item shortcuts, an image banner, an AMap map of locations, order search and QR scanning.
 * initDatas fires two independent requests. One fills the ViewFlipper ticker. The other fills the
 * counters; on its first successful response, guarded by isAdd, it also builds the grid pages, dot
 * indicators and banner, and on each successful response with locations it places markers and fits
 * the camera to them. A typed keyword goes to search, which opens a detail screen directly for a
 * single match or lists several matches in ListAdapter rows; sendLocation runs a Timer that posts
 * a converted last-known position every minute, and a "home" broadcast tagged "camera" opens the
 * scanner.
 */
package com.evnoto.supplier.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.CustomMarkerActivity;
import com.evnoto.supplier.activity.ImageViewActivity;
import com.evnoto.supplier.activity.InviteOwnerActivity;
import com.evnoto.supplier.activity.MyTaskActivity;
import com.evnoto.supplier.activity.NewWebActivity;
import com.evnoto.supplier.activity.NoticeActivity;
import com.evnoto.supplier.activity.OrderDetailActivity;
import com.evnoto.supplier.activity.SplActivity2;
import com.evnoto.supplier.activity.TaskDetailActivity;
import com.evnoto.supplier.adapter.MyHomeGridAdapter;
import com.evnoto.supplier.adapter.MyViewPagerAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.GridItem;
import com.evnoto.supplier.entity.HomeData;
import com.evnoto.supplier.entity.HomeOrderInfo;
import com.evnoto.supplier.entity.Info;
import com.evnoto.supplier.entity.QrCode;
import com.evnoto.supplier.entity.SearchList;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.ToastUtil;
import com.evnoto.supplier.view.GlideRoundImage;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Overrides the BaseFragment hooks initMapView, initViews and initDatas. aMap is assigned in
 * initMapView, and the home-data callback started from initDatas adds markers to it, so the map
 * must exist before that response arrives. Banner clicks arrive through OnBannerListener.
 */
public class HomeFragment extends BaseFragment implements OnBannerListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mv_home)
    MapView mvHome;
    @BindView(R.id.tv_spl_num)
    TextView tvSpl;
    @BindView(R.id.tv_all_trans_num)
    TextView tvTransTask;
    @BindView(R.id.tv_way_num)
    TextView tvMile;
    @BindView(R.id.tv_bill_num)
    TextView tvBillNum;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    /**
     * Gets one inflated text row per ticker entry from the order-info response.
     */
    @BindView(R.id.view_flipper)
    ViewFlipper vFlipper;
    /**
     * Holds one GridView page per mPageSize pending items; groupOne below holds the matching dot
     * indicators.
     */
    @BindView(R.id.viewpager)
    ViewPager vpOne;
    @BindView(R.id.points)
    LinearLayout groupOne;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.layout_driver)
    LinearLayout layoutDriver;
    @BindView(R.id.layout_car)
    LinearLayout layoutCar;
    @BindView(R.id.layout_car2)
    LinearLayout layoutCar2;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_pend)
    TextView tvPend;
    /**
     * Search results list; hidden by default, shown by search when more than one match comes back,
     * and hidden again on a row click or when the search box is emptied.
     */
    @BindView(R.id.search_list)
    ListView lvSearch;
    /**
     * One dot per grid page, indexed like the ViewPager page positions, so its length must equal
     * totalOne.
     */
    private ImageView[] pointOne;

    /**
     * Null until initMapView runs; markers and camera moves go through it.
     */
    private AMap aMap;
    /**
     * Number of grid pages, equal to the number of pending items divided by mPageSize and rounded
     * up; also the length of pointOne.
     */
    private int totalOne;
    /**
     * keyword holds the last text submitted to search; type is read from preferences in initViews.
     */
    private String keyword = "", info = "", type = "";
    /**
     * Markers added from the latest home-data response; their positions form the camera bounds.
     */
    private List<Marker> markers = new ArrayList<>();
    private InputMethodManager inputManager;
    /**
     * Registered in initViews for the "home" action and unregistered in onDestroy.
     */
    private HomeReceiver receiver;

    private List<HomeData.Img> imageList = new ArrayList<>();
    /**
     * Set on the first successful home-data response so the grid, dots and banner are built once;
     * later responses only refresh counters and markers.
     */
    private boolean isAdd = false;
    /**
     * Latest home-data payload; null until a successful response, which is why the map-details
     * click checks it.
     */
    private HomeData homeData;
    /**
     * Items per grid page. The page-count arithmetic in the home data callback divides by it.
     */
    private int mPageSize = 4;
    private List<GridItem> listOne = new ArrayList<>();
    private List<View> vpListOne = new ArrayList<>();

    /**
     * Request code passed to startActivityForResult for the scanner and matched in
     * onActivityResult.
     */
    private static final int SCAN = 0x60;//扫码
    /**
     * Request code for the camera permission prompt raised when the scan icon is tapped without
     * permission.
     */
    private static final int CAMERA_REQUEST_CODE = 0x69;//权限
    private Marker marker;
    /**
     * Passed by reference to listAdapter through setData, so both refer to the same list object.
     */
    private List<SearchList.ListBean> searchList = new ArrayList<>();
    private ListAdapter listAdapter;
    private CameraUpdate mCameraUpdate;

    /**
     * MapView requires onCreate with the saved state before getMap returns a usable map, so aMap
     * is set only after that call.
     */
    @Override
    public void initMapView(Bundle savedInstanceState){
        super.initMapView(savedInstanceState);
        mvHome.onCreate(savedInstanceState);
        aMap = mvHome.getMap();
    }

    /**
     * Forwards destruction to MapView, unregisters the receiver registered in initViews and
     * cancels the location timer so no further uploads run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mvHome.onDestroy();
        getActivity().unregisterReceiver(receiver);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * MapView does not follow the fragment lifecycle by itself; this method, onPause and
     * onSaveInstanceState forward each event to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mvHome.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mvHome.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvHome.onSaveInstanceState(outState);
    }

    /**
     * Sets up search input, the result list, the broadcast receiver and the banner. Views are
     * bound by this point, so the bound fields can be used here.
     */
    @Override
    protected void initViews() {
        useMap = true;
        type = PreferenceUtils.getInstance().getType();
        listAdapter = new ListAdapter(getActivity());
        lvSearch.setAdapter(listAdapter);
        // Routes a tapped result by its sta_num_info prefix. With prefix "R", status "2" and
        // is_stick "0", the is_receie check decides: "1" opens TaskDetailActivity with "收货",
        // anything else with the status. Status "3" opens it with "驳回". Prefix "Y" opens
        // OrderDetailActivity with "2", "T" with "1", and any other prefix opens nothing. search
        // repeats this routing for a single match, so both places must change together.
        listAdapter.setOnItemClickedListener(new ListAdapter.OnItemClickedListener() {
            @Override
            public void itemClicked(SearchList.ListBean listBean) {
                // The list is hidden before navigating so it is not left open when the user
                // returns.
                lvSearch.setVisibility(View.GONE);
                String staNumInfo = listBean.getSta_num_info();
                String id = listBean.getId();
                String status = listBean.getStatus();
                String isStick = listBean.getIs_stick();
                String isReceie = listBean.getIs_receie();
                if (staNumInfo.startsWith("R")){
                    if (status != null && status.equals("2")){
                        if (isStick == null || isStick.equals("1")) TaskDetailActivity.actionStart(getActivity(),id,status);
                        else if (isReceie != null && isReceie.equals("1")) TaskDetailActivity.actionStart(getActivity(),id,"收货");
                        else TaskDetailActivity.actionStart(getActivity(),id,status);
                    }
                    else if (status != null && status.equals("3"))TaskDetailActivity.actionStart(getActivity(),id,"驳回");
                    else TaskDetailActivity.actionStart(getActivity(),id,status);
                }
                else if (staNumInfo.startsWith("Y"))OrderDetailActivity.actionStart(getActivity(),"2",id);
                else if (staNumInfo.startsWith("T"))OrderDetailActivity.actionStart(getActivity(),"1",id);
            }
        });
        // The receiver only listens for the "home" action; HomeReceiver then checks the "tag"
        // extra.
        receiver = new HomeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("home");
        getActivity().registerReceiver(receiver, filter);
        // Kept for showing and hiding the soft keyboard from the key listener and the click
        // handler.
        inputManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 回车键触发搜索
                if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // 获取EditText的文字
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        keyword = etSearch.getText().toString();
                        if (!TextUtils.isEmpty(keyword)) {
                            // The keyboard is dismissed through the currently focused view's
                            // window token, which is the search box while the user is typing.
                            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            // Removing focusability takes focus off the box; tapping et_search in
                            // onViewClicked restores it.
                            etSearch.setFocusable(false);
                            search(keyword);
                        } else ToastUtil.showToast("请输入单号");
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search text hides any open result list; non-empty text changes do
                // nothing.
                if (s.toString().equals("")){
                    if (lvSearch.getVisibility() == View.VISIBLE) lvSearch.setVisibility(View.GONE);
                }

            }
        });
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each banner image is center-cropped and then given rounded corners of radius 3
                // through GlideRoundImage.
                Glide.with(context).load(path).transform(new CenterCrop(getActivity()), new GlideRoundImage(getActivity(), 3)).into(imageView);
            }
        });
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        // Slides advance every 3000 ms.
        mBanner.setDelayTime(3000);
        mBanner.setOnBannerListener(this);
    }

    @Override
    protected void initDatas() {
        // Fetches the "supplier has taken on business" ticker entries for the current user token.
        HttpUtil.createRequest("HomeFragment",BaseUrl.getInstance().getHomeOrderInfo()).getHomeOrderInfo(PreferenceUtils.getInstance().getUserToken()).enqueue(new Callback<ApiResponse<HomeOrderInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<HomeOrderInfo>> call, Response<ApiResponse<HomeOrderInfo>> response) {
                // A response with no body is treated as a network failure by calling onFailure
                // with an HttpException built from it.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1){
                    // infoList is replaced with the new entries, and one flipper row is then
                    // appended for each of them.
                    infoList.clear();
                    infoList.addAll(response.body().getData().getData());
                    if (infoList.size() > 0){
                        for (int i = 0; i < infoList.size() ; i++) {
                            View view = getLayoutInflater().inflate(R.layout.item_flipper,null);
                            TextView tvInfo = view.findViewById(R.id.text);
                            // Each row reads "<supplier_name> 已承接 <pl_name> 的业务".
                            tvInfo.setText(infoList.get(i).getSupplier_name()+" 已承接 "+infoList.get(i).getPl_name()+" 的业务");
                            vFlipper.addView(view);
                        }
                        // Flipping starts only when at least one row was added, one row every 3000
                        // ms.
                        vFlipper.setFlipInterval(3000);
                        vFlipper.startFlipping();
                    }
                }
                else ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<ApiResponse<HomeOrderInfo>> call, Throwable t) {
                Log.e("接单信息",t.toString());
                ToastUtil.showToast("网络异常：获取接单信息失败");
            }
        });
        // Fetches the dashboard data: counters, pending grid items, banner images and locations.
        HttpUtil.createRequest("HomeFragment",BaseUrl.getInstance().getHomeData()).getHomeData(PreferenceUtils.getInstance().getUserToken()).enqueue(new Callback<ApiResponse<HomeData>>() {
            @Override
            public void onResponse(Call<ApiResponse<HomeData>> call, Response<ApiResponse<HomeData>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1){
                    homeData = response.body().getData();
                    //数据信息
                    tvPend.setText("(" + homeData.getPending_num() + ")");
                    tvSpl.setText(homeData.getEnter());
                    tvTransTask.setText(homeData.getS_task_num());
                    tvMile.setText(homeData.getWaybill());
                    tvBillNum.setText(homeData.getIntransit_num());
                    //轮播图片
                    if (!isAdd){
                        isAdd = true;
                        listOne.clear();
                        pendList.clear();
                        pendList.addAll(homeData.getPending());
                        // Copies each pending entry's type, name and value into a GridItem; the
                        // type later selects the screen a grid click opens.
                        for (int i = 0; i < pendList.size(); i++) {
                            GridItem gridItem = new GridItem();
                            gridItem.setType(pendList.get(i).getType());
                            gridItem.setName(pendList.get(i).getName());
                            gridItem.setVal(pendList.get(i).getVal());
                            listOne.add(gridItem);
                        }
                        // Page count is the item count divided by mPageSize, rounded up. For
                        // example, 9 items give 9 / 4 = 2 full pages plus 1 left over, so 3 pages.
                        // Each page's adapter receives the same mPageSize.
                        totalOne = pendList.size() / mPageSize;
                        if (pendList.size() % mPageSize > 0) totalOne++;
                        // Cleared so the page list holds only the pages built from this response.
                        vpListOne.clear();
                        for (int g = 0; g < totalOne; g++) {
                            GridView gridView = (GridView) View.inflate(getActivity(), R.layout.item_home_grid_one, null);
                            // Each page's adapter receives the full listOne together with its page
                            // index g and mPageSize.
                            gridView.setAdapter(new MyHomeGridAdapter(getActivity(), listOne, g, mPageSize));
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Grid types mirror fixed shortcuts in onViewClicked: "1"
                                    // opens task list (1,1) like layout_task_confirm, "2" and "4"
                                    // open (2,1) like layout_receive_goods, "3" opens (7,1) like
                                    // layout_receipt, "5" invites with "2" like layout_invite and
                                    // "6" with "1" like layout_driver. Any other type does
                                    // nothing.
                                    Object obj = gridView.getItemAtPosition(position);
                                    if (obj != null && obj instanceof GridItem) {
                                        switch (((GridItem) obj).getType()){
                                            case "1":
                                                MyTaskActivity.actionStart(getActivity(),1,1);
                                                break;
                                            case "2":
                                                MyTaskActivity.actionStart(getActivity(),2,1);
                                                break;
                                            case "3":
                                                MyTaskActivity.actionStart(getActivity(),7,1);
                                                break;
                                            case "4":
                                                MyTaskActivity.actionStart(getActivity(),2,1);
                                                break;
                                            case "5":
                                                InviteOwnerActivity.actionStart(getActivity(),"2");
                                                break;
                                            case "6":
                                                InviteOwnerActivity.actionStart(getActivity(),"1");
                                                break;
                                        }
                                    }
                                }
                            });
                            vpListOne.add(gridView);
                        }
                        MyViewPagerAdapter viewPagerAdapter1 = new MyViewPagerAdapter(vpListOne);
                        vpOne.setAdapter(viewPagerAdapter1);
                        // One dot per page, with the first one shown as selected because the pager
                        // starts on page 0.
                        pointOne = new ImageView[totalOne];
                        for (int i = 0; i < totalOne; i++) {
                            pointOne[i] = new ImageView(getActivity());
                            if (i == 0) pointOne[i].setImageResource(R.mipmap.icon_select);
                            else pointOne[i].setImageResource(R.mipmap.icon_unselect);
                            pointOne[i].setPadding(8, 0, 8, 0);
                            groupOne.addView(pointOne[i]);
                        }
                        // On each page change, the dot at the selected position is marked and all
                        // others are cleared.
                        vpOne.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                for (int i = 0; i < totalOne; i++) {
                                    if (i == position) pointOne[i].setImageResource(R.mipmap.icon_select);
                                    else pointOne[i].setImageResource(R.mipmap.icon_unselect);
                                }
                            }
                        });
                        // Banner URLs are taken from img_list in order and handed to the banner
                        // before start.
                        imageList.clear();
                        imageList.addAll(homeData.getImg_list());
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < imageList.size(); i++) {
                            list.add(imageList.get(i).getImg());
                        }
                        mBanner.setImages(list);
                        mBanner.start();
                    }

                    //显示标记
                    markers.clear();
                    // Reuses the list field to hold the response's location entries.
                    list = response.body().getData().getLocation();
                    if (list.size() > 0){
                        for (int i = 0; i < list.size(); i++) {
                            String lat = list.get(i).getLat();
                            String lng = list.get(i).getLng();
                            // Entries with an empty latitude or longitude are skipped and get no
                            // marker.
                            if (lat.equals("") || lng.equals("")) continue;
                            double dlat = Double.parseDouble(lat);
                            double dlng = Double.parseDouble(lng);
                            MarkerOptions markerOption = new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                            .decodeResource(getResources(), R.mipmap.icon_position)))
                                    .position(new LatLng(dlat, dlng))
                                    .visible(true);
                            Marker marker = aMap.addMarker(markerOption);
                            markers.add(marker);
                        }
                        //生成一个LatLngBounds.Builder
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for (int m = 0 ; m < markers.size() ; m++) builder.include(markers.get(m).getPosition());
                        //根据Builder创建一个CameraUpdate,第二个参数为四周留空宽度
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 120));
                    }
                }
                else ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<ApiResponse<HomeData>> call, Throwable t) {
                Log.e("首页数据",t.toString());
                ToastUtil.showToast("网络异常：数据获取失败");
            }
        });
        // Starts the periodic location upload once the two requests are queued.
        sendLocation();
    }

    /**
     * Started by sendLocation and cancelled by the next call or in onDestroy.
     */
    private Timer timer;

    /**
     * Schedules the location upload. The task reads the last known position, converts it and posts
     * it with the user token.
     */
    public void sendLocation() {
        // First run after 10 seconds, then every 60 seconds, on the timer's own background thread.
        // Each call to this method replaces the timer of the call before.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Null when permission is missing, no provider is enabled or no cached fix exists;
                // in that case this run sends nothing.
                String[] location = getLocation();
                if (location != null){
                    // Converts the raw device coordinates from GPS type into AMap's coordinate
                    // system before they are sent; location[0] is latitude and location[1]
                    // longitude.
                    CoordinateConverter converter  = new CoordinateConverter(getActivity());
                    // CoordType.GPS 待转换坐标类型
                    converter.from(CoordinateConverter.CoordType.GPS);
                    // sourceLatLng待转换坐标点 LatLng类型
                    converter.coord(new LatLng(Double.parseDouble(location[0]),Double.parseDouble(location[1])));
                    // 执行转换操作
                    LatLng desLatLng = converter.convert();
                    //发送定位信息
                    HttpUtil.createRequest("LocationPush",BaseUrl.getInstance().sendLocation()).sendLocation(PreferenceUtils.getInstance().getUserToken(),"",userId,desLatLng.longitude+"",desLatLng.latitude+"").enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            // A missing body is routed to onFailure; results and failures are only
                            // logged, and the next timer run tries again.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if (response.body().getCode() == 1) Log.e(TAG, "已发送");
                            else Log.e(TAG, response.body().getMsg());
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            Log.e(TAG,t.toString());
                        }
                    });
                }
            }
        }, 10000, 60 * 1000);
    }

    /**
     * Returns {latitude, longitude} as strings from the last cached fix, not a fresh one. The
     * network provider is preferred when enabled, then GPS. For a fix at 31.2, 121.5 it returns
     * {"31.2", "121.5"}.
     */
    public String[] getLocation(){
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        String provider = "";
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            provider = LocationManager.GPS_PROVIDER;
        }
        // Null is returned with a toast only when both fine and coarse location are denied;
        // holding either one is enough to continue.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast("无法获取当前位置，请检查定位是否打开");
            return null;
        }
        // 无可用定位源或尚无缓存位置时返回 null
        Location location = provider.isEmpty() ? null : locationManager.getLastKnownLocation(provider);
        if (location == null) return null;
        return new String[]{location.getLatitude()+"",location.getLongitude()+""};
    }
    @Override
    public void OnBannerClick(int position) {
    }

    /**
     * Dispatches every tappable view on the home screen to its screen or action.
     */
    @OnClick({R.id.layout_car2, R.id.layout_receipt, R.id.layout_driver, R.id.layout_car, R.id.layout_cash, R.id.layout_spl, R.id.layout_my_task, R.id.layout_task, R.id.layout_task_confirm, R.id.layout_invite, R.id.layout_tips, R.id.layout_system_board, R.id.layout_original, R.id.layout_mile, R.id.et_search, R.id.iv_scan, R.id.iv_msg,R.id.iv_search,R.id.layout_receive_goods,R.id.layout_to_map_details})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.layout_to_map_details:
                // The whole homeData is serialized to JSON for the map screen, and only when it
                // has at least one location; otherwise a "no markers" toast is shown.
                if (homeData != null && homeData.getLocation() != null && homeData.getLocation().size() > 0)
                CustomMarkerActivity.actionStart(getActivity(),new Gson().toJson(homeData));
                else ToastUtil.showToast("暂无标记信息");
                break;
            //消息，二维码
            case R.id.iv_msg:
                NoticeActivity.actionStart(getActivity());
                break;
            case R.id.iv_scan:
                //扫码
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                else startActivityForResult(new Intent(getActivity(), CaptureActivity.class),SCAN);
                break;

            case R.id.et_search:
                // Restores the focusability that a submitted search removed, then focuses the box
                // and shows the keyboard.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch,0);
                break;
            //订单
            case R.id.layout_car2:
            case R.id.layout_receive_goods:
                MyTaskActivity.actionStart(getActivity(),2,1);
                break;
            case R.id.layout_driver:
                InviteOwnerActivity.actionStart(getActivity(),"1");
                break;
            case R.id.layout_receipt:
                MyTaskActivity.actionStart(getActivity(),7,1);
                break;
            case R.id.layout_spl:
                SplActivity2.actionStart(getActivity());
                break;
            case R.id.layout_my_task:
                MyTaskActivity.actionStart(getActivity(),0,1);
                break;
            case R.id.layout_task:
                // Web pages get the user token appended as a query parameter on the h5 base
                // address.
                NewWebActivity.actionStart(getActivity(),"我的运输任务", BaseUrl.getInstance().h5 +"look/task.html?token=" + PreferenceUtils.getInstance().getUserToken());
                break;
            case R.id.layout_task_confirm:
                MyTaskActivity.actionStart(getActivity(),1,1);
                break;
            case R.id.layout_invite:
                InviteOwnerActivity.actionStart(getActivity(),"2");
                break;
            case R.id.layout_mile://里程
                NewWebActivity.actionStart(getActivity(), "我的行驶里程", BaseUrl.getInstance().h5 + "look/mileage.html?token=" + PreferenceUtils.getInstance().getUserToken());
                break;
            case R.id.layout_tips:
                NoticeActivity.actionStart(getActivity());
                break;
            case R.id.layout_system_board:
                ImageViewActivity.actionStart(getActivity());
                break;
            case R.id.layout_original:
                NewWebActivity.actionStart(getActivity(), "我的任务来源", BaseUrl.getInstance().h5 +"look/taskform.html?token=" + PreferenceUtils.getInstance().getUserToken());
                break;
            // Same flow as the Enter key, except the keyboard is hidden through the search box's
            // own window token.
            case R.id.iv_search:
                keyword = etSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)){
                    inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    search(keyword);
                } else ToastUtil.showToast("请输入单号");
                break;
        }
    }

    /**
     * Sends the keyword with the user token. A code-1 reply with one match navigates straight to
     * its detail screen, with several it shows the result list, and with none it shows a "no
     * matching order" toast.
     */
    private void search(String keyword) {
        HttpUtil.createRequest(BaseUrl.getInstance().homeSearch()).homeSearch(PreferenceUtils.getInstance().getUserToken(), keyword).enqueue(new Callback<SearchList>() {
            @Override
            public void onResponse(Call<SearchList> call, Response<SearchList> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1){
                    // searchList is the list listAdapter holds, so clearing and refilling it also
                    // changes the adapter's data before notifyDataSetChanged.
                    searchList.clear();
                    searchList.addAll(response.body().getData());
                    if (searchList.size() > 0){
                        if (searchList.size() == 1){
                            String staNumInfo = searchList.get(0).getSta_num_info();
                            String id = searchList.get(0).getId();
                            String status = searchList.get(0).getStatus();
                            String isStick = searchList.get(0).getIs_stick();
                            String isReceie = searchList.get(0).getIs_receie();
                            // Same prefix and status routing as the list item listener in
                            // initViews.
                            if (staNumInfo.startsWith("R")){
                                if (status != null && status.equals("2")){
                                    if (isStick == null || isStick.equals("1")) TaskDetailActivity.actionStart(getActivity(),id,status);
                                    else if (isReceie != null && isReceie.equals("1")) TaskDetailActivity.actionStart(getActivity(),id,"收货");
                                    else TaskDetailActivity.actionStart(getActivity(),id,status);
                                }
                                else if (status != null && status.equals("3"))TaskDetailActivity.actionStart(getActivity(),id,"驳回");
                                else TaskDetailActivity.actionStart(getActivity(),id,status);
                            }
                            else if (staNumInfo.startsWith("Y"))OrderDetailActivity.actionStart(getActivity(),"2",id);
                            else if (staNumInfo.startsWith("T"))OrderDetailActivity.actionStart(getActivity(),"1",id);
                        } else {
                            lvSearch.setVisibility(View.VISIBLE);
                            listAdapter.setData(searchList);
                            listAdapter.notifyDataSetChanged();
                        }
                        listAdapter.setData(searchList);
                        listAdapter.notifyDataSetChanged();
                    } else ToastUtil.showToast("暂无匹配订单");
                } else ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<SearchList> call, Throwable t) {
                Log.e("首页搜索",t.toString());
                ToastUtil.showToast("网络异常:搜索失败");
            }
        });
    }

    /**
     * Handles the scanner result. A missing intent or missing extras is ignored, as is any request
     * code other than SCAN.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) return;
        Bundle bundle = data.getExtras();
        if (bundle == null) return;
        if (requestCode == SCAN) {
            // The scanned text is expected to be a JSON QrCode. A parse error or any other
            // exception in this block produces the "unrecognized QR code" toast.
            String result = bundle.getString("result");
            Log.e("二维码数据",result);
            try {
                QrCode qrCode = new Gson().fromJson(result, QrCode.class);
                String staId = qrCode.getSta_id();
                String waId = qrCode.getWa_id();
                String dpId = qrCode.getDp_id();
                String isType = qrCode.getIs_type();
                // A location is required after a scan; without one the user sees "获取定位信息失败" and
                // handling stops.
                String[] location = getLocation();
                if (location == null) {
                    ToastUtil.showToast("获取定位信息失败");
                    return;
                }
                String lat = location[0];
                String lng = location[1];
            } catch (Exception e) {
                Log.e("首页扫码",e.toString());
                ToastUtil.showToast("无法识别的二维码");
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        // This layout supplies every view bound by @BindView above.
        return R.layout.fragment_home;
    }

    /**
     * pendList holds the pending entries copied into the grid, list the location entries from the
     * latest response, and infoList the ticker entries.
     */
    List<HomeData.Pend> pendList = new ArrayList<>();
    List<HomeData.Location> list = new ArrayList<>();
    List<Info> infoList = new ArrayList<>();


    /**
     * Opens the scanner for SCAN when the broadcast's "tag" extra is "camera"; any other tag is
     * ignored.
     */
    public class HomeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String tag = intent.getStringExtra("tag");
            if (tag.equals("camera")){
                Intent intent1 = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent1,SCAN);
            }
        }
    }

    /**
     * Adapter for the search result rows; each row shows sta_num_info, and tapping it passes that
     * bean to the listener set in initViews.
     */
    private static class ListAdapter extends BaseAdapter {
        private Context mContext;
        private List<SearchList.ListBean> list = new ArrayList<>();
        private OnItemClickedListener onItemClickedListener;

        public ListAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Stores the given list itself, so later changes to it show up after notifyDataSetChanged.
         */
        public void setData(List<SearchList.ListBean> data) {
            this.list = data;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        /**
         * Reuses recycled rows through a ViewHolder kept in the view tag. The click listener is
         * reattached on every bind so it refers to the row's current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view = convertView;
            if (view == null){
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_company,parent,false);
                viewHolder.tvName = view.findViewById(R.id.tv_name);
                viewHolder.layoutItem = view.findViewById(R.id.layout_item);
                view.setTag(viewHolder);
            } else {
                viewHolder =  (ViewHolder) view.getTag();
            }
            viewHolder.tvName.setText(list.get(position).getSta_num_info());
            viewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relies on setOnItemClickedListener having been called, as initViews does
                    // before any data is set.
                    onItemClickedListener.itemClicked(list.get(position));
                }
            });
            return view;
        }

        public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener){
            this.onItemClickedListener = onItemClickedListener;

        }

        /**
         * Caches the row's views so a recycled row skips the findViewById lookups.
         */
        class ViewHolder{
            TextView tvName;
            RelativeLayout layoutItem;
        }

        public interface OnItemClickedListener{
            void itemClicked(SearchList.ListBean listBean);
        }
    }
}
