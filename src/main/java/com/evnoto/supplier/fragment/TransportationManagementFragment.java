/*
 * Shows the transport-management menu, chooses between two layouts by the stored user type, and
 * opens the related screens on click. It also uploads the device position every five minutes.
 * initDatas starts a Timer whose background thread calls uploadLocation, which reads the last
 * known position through getLocation, converts it from GPS to AMap coordinates and posts it with
 * the user token through Retrofit. The uploads stop only when onDestroy cancels that timer.
 */
package com.evnoto.supplier.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.CarManagementActivity;
import com.evnoto.supplier.activity.ContractManagementAvtivity;
import com.evnoto.supplier.activity.DriverManagementActivity;
import com.evnoto.supplier.activity.MyTaskActivity;
import com.evnoto.supplier.activity.PasswordLoginActivity;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 运输管理
 */
public class TransportationManagementFragment extends BaseFragment {

    @BindView(R.id.layout_single)
    LinearLayout layoutSingle;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;

    private String type = "";

    // 登录失效时退回登录页
    private Handler handler = new Handler() {
        // Sets the stored login status to false before opening the login screen and closing the
        // host activity, so the next launch reads the user as logged out.
        @Override
        public void handleMessage(@NonNull Message msg) {
            PreferenceUtils.getInstance().setLoginStatus(false);
            ToastUtil.showToast("登录失效");
            PasswordLoginActivity.actionStart(getActivity(), "");
            getActivity().finish();
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_transportation_management;
    }

    @Override
    protected void initViews() {
        type = PreferenceUtils.getInstance().getType();
        // Only the exact value "1" shows layoutSingle; any other stored value shows layoutMore.
        if (type.equals("1")) {
            layoutSingle.setVisibility(View.VISIBLE);
            layoutMore.setVisibility(View.GONE);
        } else {
            layoutSingle.setVisibility(View.GONE);
            layoutMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initDatas() {
        //每五分钟上传经纬度一次
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                uploadLocation();
            }
        };
        // Delay and period are both 300 * 1000 = 300000 ms, so the first upload comes five minutes
        // after start rather than at once. run executes on the Timer's own thread, not the UI
        // thread.
        timer.schedule(timerTask, 300 * 1000, 300 * 1000);
    }

    @OnClick({R.id.layout_my_task, R.id.layout_driver_management, R.id.layout_car_management,
            R.id.layout_contract_management, R.id.layout_my_task_driver, R.id.layout_car_management_driver,
            R.id.layout_contract_management_driver})
    public void onViewClicked(View view) {
        // Each plain id and its _driver counterpart from the other layout open the same screen;
        // driver management has only one id.
        switch (view.getId()) {
            case R.id.layout_my_task:
            case R.id.layout_my_task_driver:
                MyTaskActivity.actionStart(getActivity(), 0, 1);
                break;
            case R.id.layout_driver_management:
                DriverManagementActivity.actionStart(getActivity());
                break;
            case R.id.layout_car_management:
            case R.id.layout_car_management_driver:
                CarManagementActivity.actionStart(getActivity());
                break;
            case R.id.layout_contract_management:
            case R.id.layout_contract_management_driver:
                ContractManagementAvtivity.actionStart(getActivity());
                break;
        }
    }

    private Timer timer;

    /**
     * 上传经纬度
     */
    public void uploadLocation() {
        // Returns early, sending no request at all, when no last known position exists.
        String[] locations = getLocation(getActivity());
        if (locations == null) return;
        CoordinateConverter converter = new CoordinateConverter(getActivity());
// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标点 LatLng类型
        converter.coord(new LatLng(Double.parseDouble(locations[0]), Double.parseDouble(locations[1])));
// 执行转换操作
        LatLng desLatLng = converter.convert();
        // getLocation returns latitude first, so the LatLng above is built as (latitude,
        // longitude), while upLocation here takes longitude before latitude. Both are sent as
        // decimal strings of the converted point.
        HttpUtil.createRequest("实时上传经纬度", BaseUrl.getInstance().upLocation())
                .upLocation(PreferenceUtils.getInstance().getUserToken(), desLatLng.longitude+"", desLatLng.latitude+""
                ).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Retrofit leaves body null for non-success HTTP responses, so those are passed to
                // onFailure and logged the same way as network errors.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Code 1 counts as success, and any other code logs the server message. Nothing
                // retries a failed upload; the next timer tick sends a fresh position.
                if (response.body().getCode() == 1) {
                    Log.e("实时上传经纬度", "已发送");
                } else {
                    Log.e("实时上传经纬度", response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("实时上传经纬度", t.toString());
            }
        });

    }

    /**
     * @param context 上下文对象
     * @return 依次为 纬度，经度
     */
    public String[] getLocation(Context context) {
        String locationProvider = "";
// 获取地理位置管理器
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is preferred over GPS when both are enabled. getLastKnownLocation
        // returns a cached fix and starts no new lookup, so the value may be old. It needs the
        // location permission; without it the platform throws SecurityException.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        }
        // 获取Location
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location == null) {
            return null;
        }
        // Latitude then longitude as strings, which uploadLocation parses back with
        // Double.parseDouble.
        return new String[]{location.getLatitude() + "", location.getLongitude() + ""};
    }

    @Override
    public void onDestroy() {
        // timer is only set in initDatas, so it can still be null here. Cancelling stops further
        // runs, but a request already enqueued still completes.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
