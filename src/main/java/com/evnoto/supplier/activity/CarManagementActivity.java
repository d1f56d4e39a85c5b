/*
 * Lists the user's vehicles with pull-to-refresh and per-row actions. getCars replaces the
 * contents of the shared cars list and redraws; it runs on every resume, after each pull and after
 * a status change succeeds. A row's tv_sett view flips the vehicle between enabled and disabled
 * through setStatus, any other child click opens AddCarActivity for that vehicle, and the add
 * button opens it with an empty id.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.CarManagerAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.VehicleGetResult;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.RecyclerViewHelper;
import com.evnoto.supplier.tools.SimpleHeader;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 车辆管理: the vehicles with their enable/disable toggle and edit; 编辑 shows the bar to add one.
 */
public class CarManagementActivity extends BaseActivity {

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.sv_pur)
    SpringView svPur;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * Held by the adapter, so getCars must refill this list in place for redraws to show.
     */
    private List<VehicleGetResult.ListBean> cars = new ArrayList<>();
    private CarManagerAdapter adapter;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, CarManagementActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_car_management;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("车辆管理");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        adapter = new CarManagerAdapter(R.layout.item_car_manager, cars);
        // Shown whenever the list is empty, e.g. before the first load or when the user has no
        // vehicles.
        adapter.setEmptyView(R.layout.empty_data);
        RecyclerViewHelper.initRecyclerViewV(this, rvCar, true, adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                VehicleGetResult.ListBean car = cars.get(position);
                if (view.getId() == R.id.tv_sett) {
                    // Status "1" is sent as "2" and anything else as "1", so a disabled vehicle is
                    // enabled again.
                    setStatus(car.getVehicle_id(), car.getSys_status().equals("1") ? "2" : "1");
                } else {
                    // Every other clickable child of the row opens the edit form with this
                    // vehicle's id.
                    AddCarActivity.actionStart(CarManagementActivity.this, car.getVehicle_id());
                }
            }
        });
        // Only pull-down refresh is used; onLoadmore does nothing, since getCars always loads the
        // whole list.
        svPur.setHeader(new SimpleHeader(this));
        svPur.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getCars();
            }

            @Override
            public void onLoadmore() {
            }
        });
    }

    /**
     * Left empty because onResume, which follows onCreate, does the first load.
     */
    @Override
    protected void initDatas() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A vehicle added or changed in AddCarActivity shows up on return.
        getCars();
    }

    @OnClick({R.id.tv_edit, R.id.btn_add_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // The bottom bar's visibility is the edit state: visible means editing, and the
                // label shows what the next tap will do.
                boolean editing = layoutBottom.getVisibility() == View.VISIBLE;
                layoutBottom.setVisibility(editing ? View.GONE : View.VISIBLE);
                tvEdit.setText(editing ? "编辑" : "完成");
                break;
            case R.id.btn_add_car:
                // An empty id makes AddCarActivity start a new vehicle.
                AddCarActivity.actionStart(this, "");
                break;
        }
    }

    private void getCars() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().vehicleList())
                .vehicleList(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<VehicleGetResult>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<VehicleGetResult>> call, Response<ApiResponse<VehicleGetResult>> response) {
                        // Called first in both callbacks so the refresh header closes whether the
                        // load works or not.
                        svPur.onFinishFreshAndLoad();
                        if (response.body().getCode() == 1) {
                            cars.clear();
                            cars.addAll(response.body().getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<VehicleGetResult>> call, Throwable t) {
                        svPur.onFinishFreshAndLoad();
                        ToastUtil.showToast("网络异常：获取车辆列表失败");
                    }
                });
    }

    /**
     * 启用("1")/禁用("2")车辆
     */
    private void setStatus(String vehicleId, String status) {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().vehicleStatus())
                .vehicleStatus(PreferenceUtils.getInstance().getUserToken(), vehicleId, status)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // The server's message is shown on success and failure alike; only success
                        // reloads the list.
                        ToastUtil.showToast(response.body().getMsg());
                        if (response.body().getCode() == 1) {
                            getCars();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：操作失败");
                    }
                });
    }
}
