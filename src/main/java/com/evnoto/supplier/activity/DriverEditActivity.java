/*
 * Shows the drivers in a DriverAdapter. Tapping a row flips that driver's select flag, and the
 * checkbox sets every driver's flag at once. The selected drivers' sw_id values are then sent,
 * comma-joined, to either an enable or a disable request. The selection is stored in the Driver
 * objects themselves, so setStatus reads it straight from adapter.getDrivers(). After a successful
 * request the checkbox is cleared and the list is loaded again.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.DriverAdapter;
import com.evnoto.supplier.api.ApiService;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.Driver;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;
import com.liaoinstan.springview.widget.SpringView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 编辑司机: select drivers (or all) and enable or disable them at once.
 */
public class DriverEditActivity extends BaseActivity {

    @BindView(R.id.rv_driver)
    RecyclerView rvDriver;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_qy)
    Button btnQy;
    @BindView(R.id.btn_jy)
    Button btnJy;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.sv_driver)
    SpringView svDriver;

    private DriverAdapter adapter;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, DriverEditActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_driver_edit;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("编辑司机");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        // The adapter is built with true here, where the management screen passes false. What the
        // flag changes is decided inside DriverAdapter.
        adapter = new DriverAdapter(true);
        adapter.attach(TAG, rvDriver, svDriver);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // A tap flips only this driver's flag and redraws only its row.
                Driver driver = adapter.getDrivers().get(position);
                driver.setSelect(!driver.isSelect());
                adapter.notifyItemChanged(position);
            }
        });
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox's new state is copied to every loaded driver, so one click selects
                // or clears them all. A single full refresh follows.
                for (Driver driver : adapter.getDrivers()) {
                    driver.setSelect(cbSelectAll.isChecked());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initDatas() {
        adapter.load();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_qy, R.id.btn_jy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_qy:
                setStatus(true);
                break;
            case R.id.btn_jy:
                setStatus(false);
                break;
        }
    }

    /**
     * 启用/禁用选中的司机
     */
    private void setStatus(boolean enable) {
        StringBuilder ids = new StringBuilder();
        for (Driver driver : adapter.getDrivers()) {
            if (driver.isSelect()) {
                // A comma goes before every id except the first. For example, selected ids 3 and 7
                // give "3,7".
                ids.append(ids.length() == 0 ? "" : ",").append(driver.getSw_id());
            }
        }
        // When nothing is selected, no request is made.
        if (TextUtils.isEmpty(ids)) {
            ToastUtil.showToast("请选择司机");
            return;
        }
        String token = PreferenceUtils.getInstance().getUserToken();
        // The same flag chooses both the URL and the service method, so the two always match.
        ApiService service = HttpUtil.createRequest(TAG, enable ? BaseUrl.getInstance().driverEnable() : BaseUrl.getInstance().driverDisable());
        Call<ApiResponse> call = enable ? service.driverEnable(token, ids.toString()) : service.driverDisable(token, ids.toString());
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body().getCode() == 1) {
                    ToastUtil.showToast("操作成功");
                    // Clearing the checkbox and reloading throws away the old selection flags.
                    cbSelectAll.setChecked(false);
                    adapter.load();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                ToastUtil.showToast("网络异常：操作失败");
            }
        });
    }
}
