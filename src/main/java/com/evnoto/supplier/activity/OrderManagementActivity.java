/*
 * Hosts two order-list fragments in a swipeable pager and keeps a pair of tab labels in step with
 * the selected page. Search text goes out to the fragments through "om" broadcasts. Incoming
 * "djNum" and "report" broadcasts update the first tab's count and whether the report layout is
 * shown. A scan button checks camera permission, opens a QR capture screen, parses the JSON it
 * returns, and sends the ids with the last known location to a scan endpoint. Depending on the
 * reply it then opens TaskDetailActivity or HandActivity. The `top` field holds the selected page
 * and is shared by the tab handlers, the pager listener and the click guards.
 */
package com.evnoto.supplier.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.NavPagerAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.NormalDialog;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.QrCode;
import com.evnoto.supplier.entity.ScanResult;
import com.evnoto.supplier.fragment.DJFragment;
import com.evnoto.supplier.fragment.WDFragment;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;
import com.evnoto.supplier.view.CustomViewPager;
import com.evnoto.supplier.view.DragView;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The view fields below are filled in by the constructor of OrderManagementActivity_ViewBinding
 * and set back to null by its unbind.
 */
public class OrderManagementActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.tv_wd)
    TextView tvWd;
    @BindView(R.id.tv_watcher)
    TextView tvWatcher;
    @BindView(R.id.layout_report)
    RelativeLayout layoutReport;
    @BindView(R.id.layout_scan)
    LinearLayout layoutScan;
    @BindView(R.id.view_page)
    CustomViewPager viewPager;
    @BindView(R.id.view_drag)
    DragView dragView;

    private String company = "";
    /**
     * Set after a search is broadcast; the next text edit clears it and broadcasts an empty
     * company so the filter is dropped once.
     */
    private boolean isSearch = false;
    private String type = "";
    private InputMethodManager inputManager;
    /**
     * Both receivers are registered in initViews and unregistered in onDestroy, so a registration
     * must not be skipped or unregisterReceiver would throw.
     */
    private DjNumReceiver receiver;
    private ReportReceiver receiver2;
    /**
     * Passed to the WDFragment constructor; read from the "pos" extra.
     */
    private int position = 0;
    /**
     * Selected page, 0 or 1; read from the "top" extra and updated by djCheck and wdCheck.
     */
    private int top = 0;

    /**
     * `pos` reaches WDFragment and `top` picks the opening page, e.g. actionStart(ctx, 0, 1) opens
     * on the second page with its tab highlighted.
     */
    public static void actionStart(Context context,int pos, int top) {
        Intent intent = new Intent(context, OrderManagementActivity.class);
        intent.putExtra("pos",pos);
        intent.putExtra("top",top);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_management;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance= TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("订单管理");
        insetance.setBack();
    }

    @Override
    protected void initDatas() {

    }

    /**
     * Marked for API 23 because djCheck and wdCheck call Context.getColor(int).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews() {
        //注册广播接收者
        receiver = new DjNumReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("djNum");
        registerReceiver(receiver,filter);
        receiver2 = new ReportReceiver();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("report");
        registerReceiver(receiver2,filter2);

        top = getIntent().getIntExtra("top",0);
        position = getIntent().getIntExtra("pos",0);

        // The watcher entry is hidden for stored type "1" and shown for every other value.
        if (PreferenceUtils.getInstance().getType().equals("1")){
            tvWatcher.setVisibility(View.GONE);
        }else{
            tvWatcher.setVisibility(View.VISIBLE);
        }

        //注册ViewPager事件回调
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DJFragment());
        fragments.add(new WDFragment(position));
        NavPagerAdapter adapter = new NavPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments created while the other one is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(onPagerChangerListener);
        viewPager.setCurrentItem(this.top);

        // setCurrentItem does not fire onPageSelected when the pager is already on that page (e.g.
        // top 0 at start), so the tab styling is applied here explicitly; a top other than 0 or 1
        // leaves both tabs unstyled.
        switch (top){
            case 0:
                djCheck();
                break;
            case 1:
                wdCheck();
                break;
            default:
                break;
        }

        //软键盘监听,监听搜索
        inputManager = (InputMethodManager)etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts on key-up only, so one Enter press sends one search; returning false still
                // lets the EditText handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String text = etSearch.getText().toString();
                    if (TextUtils.isEmpty(text)){
                        ToastUtil.showToast("请输入来源公司");
                    }else {
                        inputManager.hideSoftInputFromWindow(OrderManagementActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        // Dropping focusability here means the next tap on the field reaches
                        // onViewClicked, which makes it focusable again.
                        etSearch.setFocusable(false);

                        isSearch = true;
                        // Any receiver registered for "om" gets the company text as its filter.
                        Intent intent = new Intent("om");
                        intent.putExtra("company",text);
                        sendBroadcast(intent);
                    }
                }

                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the first edit after a search sends the empty company; later edits send
                // nothing until another search sets the flag.
                if (isSearch){
                    isSearch = false;
                    Intent intent = new Intent("om");
                    intent.putExtra("company","");
                    sendBroadcast(intent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A single handler for every bound click; needs API 23 for the same getColor reason as
     * initViews.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.et_search, R.id.tv_search, R.id.tv_watcher, R.id.tv_report, R.id.tv_dj, R.id.tv_wd, R.id.layout_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dj:
                // Skips restyling and paging when the tab is already the selected one.
                if (top != 0){
                    djCheck();
                }
                break;
            case R.id.tv_wd:
                if (top != 1) {
                    wdCheck();
                }
                break;
            case R.id.tv_watcher:
                OnLineWatcherActivity.actionStart(OrderManagementActivity.this);
                break;
            case R.id.tv_report:
                AbnormalReportActivity.actionStart(OrderManagementActivity.this,"","","1");
                break;
            // Restores the focusability that a search removed, then raises the keyboard for
            // editing.
            case R.id.et_search:
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
            // Same flow as the Enter key, but takes the window token from the field itself.
            case R.id.tv_search:
                String text = etSearch.getText().toString();
                if (TextUtils.isEmpty(text)){
                    ToastUtil.showToast("请输入来源公司");
                }else {
                    inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);

                    isSearch = true;
                    Intent intent = new Intent("om");
                    intent.putExtra("company",text);
                    sendBroadcast(intent);
                }
                break;
            case R.id.layout_scan:
                // Below API 23 the camera permission is granted at install, so the capture screen
                // opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检测相机权限
                    int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    if ((cameraPermission != PackageManager.PERMISSION_GRANTED)) {
                        // Explains the camera use first; the request with code 104 is made only if
                        // the user confirms, and its answer is handled in
                        // onRequestPermissionsResult.
                        NormalDialog dialog = new NormalDialog(this,R.style.MyDialog,
                                "相机权限说明：便于您使用该功能拍摄、扫描订单、二维码，" +
                                "快速查询、获取订单等信息。请您确认授权，否则无法使用该功能。");
                        dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                ActivityCompat.requestPermissions(OrderManagementActivity.this, new String[]{
                                        Manifest.permission.CAMERA}, 104);
                            }
                        });
                        dialog.show();
                    }else {
                        Intent intent = new Intent(this, CaptureActivity.class);
                        // Request code 96 is what onActivityResult matches to handle the scanned
                        // text.
                        startActivityForResult(intent, 96);
                    }
                }else{
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, 96);
                }
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void djCheck(){
        // Calling setCurrentItem(0) from page 1 fires onPageSelected(0), which calls djCheck
        // again; that second setCurrentItem finds the pager already on page 0, so the chain stops
        // after one repeat.
        top = 0;
        tvDj.setTextColor(getColor(R.color.colorWhite));
        tvDj.setBackgroundResource(R.drawable.btn_bg_theme);
        tvWd.setTextColor(getColor(R.color.colorGray));
        tvWd.setBackgroundResource(R.drawable.bg_gray);
        viewPager.setCurrentItem(0);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void wdCheck(){
        top = 1;
        tvWd.setTextColor(getColor(R.color.colorWhite));
        tvWd.setBackgroundResource(R.drawable.btn_bg_theme);
        tvDj.setTextColor(getColor(R.color.colorGray));
        tvDj.setBackgroundResource(R.drawable.bg_gray);
        viewPager.setCurrentItem(1);
    }

    //Viewpager滚动监听
    ViewPager.OnPageChangeListener onPagerChangerListener = new ViewPager.OnPageChangeListener() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onPageSelected(int position) {
            // Keeps `top` and the tab styling in step when the user swipes instead of tapping a
            // tab.
            switch (position){
                case 0:
                    djCheck();
                    break;
                case 1:
                    wdCheck();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 设置异常上报是否显示
     */
    public void showAndHide(String type) {
        // Shown only when both the stored type and the broadcast value are "1"; any other pair
        // hides it.
        if (PreferenceUtils.getInstance().getType().equals("1") && type.equals("1")) {
            layoutReport.setVisibility(View.VISIBLE);
        }else{
            layoutReport.setVisibility(View.GONE);
        }
    }

    //申请权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera is requested with code 104, so the capture screen opens at most once per
        // answer.
        if (requestCode == 104) {
            for (int i = 0; i < permissions.length; i++) {
                int grantResult = grantResults[i];
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    //允许
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, 96);
                }
            }
        }
        // Stops at the first denied permission. If a rationale may be shown, it asks again for
        // storage and location. Otherwise it sends the user to this app's system settings page.
        if (requestCode == 105){
            for (int i = 0; i < permissions.length; i++) {
                int grantResult = grantResults[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        mDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                                .setTitle("授权管理")
                                .setMessage("该应用需要存储、定位权限才能正常使用")
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (mDialog != null && mDialog.isShowing()){
                                            mDialog.dismiss();
                                        }
                                        ActivityCompat.requestPermissions(OrderManagementActivity.this, new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        mDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                                .setTitle("授权管理")
                                .setMessage("该应用需要存储、定位权限才能正常使用")
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        //到应用设置
                                        if (mDialog != null && mDialog.isShowing()){
                                            mDialog.dismiss();
                                        }
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, 2);
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Kept in a field so the button handler can dismiss the dialog it belongs to.
     */
    private AlertDialog mDialog;

    /**
     * 获取当前位置
     */
    public String[] getLocation() {
        // The network provider is preferred over GPS; only a cached fix is read, so no new
        // location update is started.
        String locationProvider = "";
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        }

        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location == null) {
            return null;
        }
        // Coordinates become decimal strings by concatenation, e.g. latitude 31.2 gives "31.2";
        // index 0 is latitude and index 1 is longitude.
        return new String[]{"" + location.getLatitude(), "" + location.getLongitude()};
    }

    //Activity回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without an intent are ignored for every request code.
        if (data == null) {
            return;
        }
        //处理扫描结果
        if (requestCode == 96) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String result = bundle.getString("result");
            Log.e("二维码数据", result);
            try {
                // A null or malformed result leads to an exception here, which the catch below
                // turns into a toast.
                QrCode qrcode = new Gson().fromJson(result, QrCode.class);
                String staId = qrcode.getSta_id();
                String waId = qrcode.getWa_id();
                String dpId = qrcode.getDp_id();
                String is_type = qrcode.getIs_type();

                // Without a cached fix no request is sent at all.
                String[] location = getLocation();
                if (location == null){
                    ToastUtil.showToast("获取定位信息失败");
                    return;
                }
                String lat = location[0];
                String lon = location[1];
                // The endpoint takes the user token, the four QR fields, then longitude before
                // latitude.
                HttpUtil.createRequest("订单管理",BaseUrl.getInstance().homeScan())
                        .homeScan(PreferenceUtils.getInstance().getUserToken(),
                                staId,waId,dpId,is_type,lon,lat)
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                // A missing body (for example a non-2xx reply) is routed to the
                                // same failure path as a network error.
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                // Code 1 routes by status. Status "2" with is_stick not "1" and
                                // is_receie "1" passes "收货". Status "3" passes "驳回". Every other
                                // combination passes the raw status; e.g. status "2" with is_stick
                                // "1" passes "2".
                                if (response.body().getCode() == 1) {
                                    response.body().getData().toString();
                                    ScanResult model = new Gson().fromJson(response.body().getData().toString(),ScanResult.class);
                                   String staId = model.getSta_id();
                                   String type = model.getStatus();
                                   String isStick = model.getIs_stick();
                                   String isReceie = model.getIs_receie();
                                    if (type != null && type.equals("2")){
                                        if (isStick != null && !isStick.equals("1")){
                                            if (isReceie != null && isReceie.equals("1")){
                                                TaskDetailActivity.actionStart(OrderManagementActivity.this,staId,"收货");
                                            }else {
                                                TaskDetailActivity.actionStart(OrderManagementActivity.this,staId,type);
                                            }
                                        }else {
                                            TaskDetailActivity.actionStart(OrderManagementActivity.this,staId,type);
                                        }
                                    }else if (type != null && type.equals("3")){
                                        TaskDetailActivity.actionStart(OrderManagementActivity.this,staId,"驳回");
                                    }else {
                                        TaskDetailActivity.actionStart(OrderManagementActivity.this,staId,type);
                                    }
                                }else if (response.body().getCode() == 101) {
                                    ScanResult model = new Gson().fromJson(response.body().getData().toString(),ScanResult.class);
                                    String staId = model.getSta_id();
                                    String waId = model.getWa_id();
                                    HandActivity.actionStart(OrderManagementActivity.this,staId,waId,"2");
                                } else {
                                    // Any other code shows the server's message.
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                Log.e("订单管理",t.toString());
                                ToastUtil.showToast("扫码失败");
                            }
                        });
            }catch (Exception e){
                Log.e("订单管理",e.toString());
                ToastUtil.showToast("无法识别的二维码");
                e.printStackTrace();
            }
        }
    }

    //接收待接单个数
    public class DjNumReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int result = intent.getIntExtra("num",0);
            if (result != 0){
                tvDj.setText("待接订单(" + result + ")");
            }else {
                tvDj.setText("待接订单");
            }
        }
    }

    /**
     * Forwards the "sh" extra to showAndHide to toggle the report layout.
     */
    public class ReportReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("sh");
            showAndHide(result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        unregisterReceiver(receiver2);
    }
}
