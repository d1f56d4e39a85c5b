/*
 * Shows each driver from the driver-list request with name, phone, plate number and enabled state,
 * plus a select check box that is visible only in edit mode. attach must run before load, because
 * load reads the tag and the SpringView that attach stores; attach also makes a pull-down call
 * load again. load replaces the contents of the adapter's own list from the response, and
 * getDrivers hands out that same list.
 */
package com.evnoto.supplier.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.Driver;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.RecyclerViewHelper;
import com.evnoto.supplier.tools.SimpleHeader;
import com.evnoto.supplier.tools.ToastUtil;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 车队司机列表; in edit mode each row has a check box for its select flag.
 */
public class DriverAdapter extends BaseQuickAdapter<Driver, BaseViewHolder> {

    /**
     * The same list passed to the superclass as its data, so clearing and refilling it here
     * changes what is shown.
     */
    private final List<Driver> drivers;
    private final boolean edit;
    private String tag;
    /**
     * Set in attach; load stops its refresh animation whatever the outcome.
     */
    private SpringView sv;

    public DriverAdapter(boolean edit) {
        this(new ArrayList<Driver>(), edit);
    }

    private DriverAdapter(List<Driver> drivers, boolean edit) {
        super(R.layout.item_driver, drivers);
        this.drivers = drivers;
        this.edit = edit;
    }

    public List<Driver> getDrivers() {
        return drivers;
    }

    /**
     * Shows the list in rv; pulling sv down loads it again.
     */
    public void attach(String tag, RecyclerView rv, SpringView sv) {
        this.tag = tag;
        this.sv = sv;
        // The empty_data layout shows while the list has no drivers.
        setEmptyView(R.layout.empty_data);
        RecyclerViewHelper.initRecyclerViewV(rv.getContext(), rv, true, this);
        sv.setHeader(new SimpleHeader(rv.getContext()));
        sv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                load();
            }

            @Override
            public void onLoadmore() {
            }
        });
    }

    /**
     * 获取车队司机
     */
    public void load() {
        HttpUtil.createRequest(tag, BaseUrl.getInstance().driverList())
                .driverList(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<List<Driver>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<Driver>>> call, Response<ApiResponse<List<Driver>>> response) {
                        sv.onFinishFreshAndLoad();
                        if (response.body().getCode() == 1) {
                            // Cleared and refilled in place rather than replaced, since the
                            // superclass holds this list.
                            drivers.clear();
                            drivers.addAll(response.body().getData());
                            notifyDataSetChanged();
                        } else {
                            // On an error code the old rows stay and only the server's message is
                            // shown.
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<Driver>>> call, Throwable t) {
                        sv.onFinishFreshAndLoad();
                        ToastUtil.showToast("网络异常：获取司机列表失败");
                    }
                });
    }

    @Override
    protected void convert(BaseViewHolder helper, Driver item) {
        helper.setText(R.id.tv_name, item.getUsername());
        helper.setText(R.id.tv_phone, item.getPhone());
        helper.setText(R.id.tv_car_num, item.getCar_num());
        // Status "1" shows 启用 in the main colour; any other value shows 禁用 in colorTR.
        if (item.getSys_status().equals("1")) {
            helper.setText(R.id.tv_status, "启用");
            helper.setTextColor(R.id.tv_status, mContext.getColor(R.color.colorMain));
        } else {
            helper.setText(R.id.tv_status, "禁用");
            helper.setTextColor(R.id.tv_status, mContext.getColor(R.color.colorTR));
        }
        // Outside edit mode the box is hidden, not removed, and its checked state still follows
        // the item's select flag.
        helper.getView(R.id.cb_select).setVisibility(edit ? View.VISIBLE : View.GONE);
        helper.setChecked(R.id.cb_select, item.isSelect());
    }
}
