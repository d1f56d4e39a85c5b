/*
 * Fetches the drivers for the "sw_id" extra once, in initDatas, adds them to list, and shows each
 * driver's name, phone and car number. list is the same object the adapter was built on, so adding
 * to it and calling notifyDataSetChanged is all it takes to update the rows. A tap puts the tapped
 * DispatchDriver into the result intent and closes the screen. Leaving with back sets no result.
 */
package com.evnoto.supplier.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.DispatchDriver;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fleet's drivers with their vehicles; a tap returns that one ("driver") with result 1.
 */
public class DriverSelectActivity extends BaseActivity {

    @BindView(R.id.rv_driver)
    RecyclerView rvDriver;

    /**
     * This list is shared with the adapter, so it has to be changed in place, not replaced, for
     * the rows to follow it.
     */
    private List<DispatchDriver> list = new ArrayList<>();
    private BaseQuickAdapter<DispatchDriver, BaseViewHolder> adapter;

    public static void actionStartForResult(Activity activity, String swId) {
        Intent intent = new Intent(activity, DriverSelectActivity.class);
        intent.putExtra("sw_id", swId);
        // 20004 is the request code DispatchActivity checks for when the driver comes back.
        activity.startActivityForResult(intent, 20004);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_driver_select;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("选择司机");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        adapter = new BaseQuickAdapter<DispatchDriver, BaseViewHolder>(R.layout.item_driver_select, list) {
            @Override
            protected void convert(BaseViewHolder helper, DispatchDriver item) {
                helper.setText(R.id.tv_name, item.getUsername());
                helper.setText(R.id.tv_phone, item.getPhone());
                helper.setText(R.id.tv_car_num, item.getCar_num());
            }
        };
        rvDriver.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvDriver);
        // The empty_data layout shows whenever the list is empty, including before the request
        // returns.
        adapter.setEmptyView(R.layout.empty_data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The DispatchDriver goes into the intent as a Serializable, and DispatchActivity
                // reads it back with getSerializableExtra.
                intent.putExtra("driver", list.get(position));
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    protected void initDatas() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().dispatchDriverList())
                .dispatchDriverList(PreferenceUtils.getInstance().getUserToken(), getIntent().getStringExtra("sw_id"))
                .enqueue(new Callback<ApiResponse<List<DispatchDriver>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<DispatchDriver>>> call, Response<ApiResponse<List<DispatchDriver>>> response) {
                        if (response.body().getCode() == 1) {
                            // The results are added to the list that was created empty with the
                            // activity.
                            list.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<DispatchDriver>>> call, Throwable t) {
                        // A failure is logged with the screen title as its tag, and a toast is
                        // shown.
                        Log.e("选择司机", t.toString());
                        ToastUtil.showToast("网络异常：司机列表获取失败");
                    }
                });
    }
}
