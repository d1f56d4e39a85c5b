/*
 * Compares one vehicle's capacity with the load chosen for it, then sends the dispatch. initViews
 * reads everything from the intent: the weight and volume strings for this load, the driver with
 * its maxima, and the task list, whose goods lines fill the list. The commit request sends the
 * station id, driver id, vehicle id and goods string unchanged, and on code 1 returns result 1 to
 * the caller that used request code 20006.
 */
package com.evnoto.supplier.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.DispatchDriver;
import com.evnoto.supplier.entity.TallyTaskItem;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One vehicle of a multi-car dispatch: its driver, its maximum, used (this dispatch) and remaining
 * weight and volume, its length and the goods it takes. 提交 dispatches them (result 1).
 */
public class MultiCarDistributionOfGoodsActivity extends BaseActivity {

    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_zdzl)
    TextView tvZdzl;
    @BindView(R.id.tv_yyzl)
    TextView tvYyzl;
    @BindView(R.id.tv_syzl)
    TextView tvSyzl;
    @BindView(R.id.tv_zdtj)
    TextView tvZdtj;
    @BindView(R.id.tv_yytj)
    TextView tvYytj;
    @BindView(R.id.tv_cz)
    TextView tvCz;
    @BindView(R.id.tv_sytj)
    TextView tvSytj;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Read in initViews and reused by the dispatch request for the driver and vehicle ids.
     */
    private DispatchDriver driver;

    /**
     * Starts for a result with request code 20006, so the caller's onActivityResult must check
     * that code. weight and volume must be numeric strings, because initViews parses them.
     */
    public static void actionStartForResult(Activity activity, String staId, DispatchDriver driver,
                                            ArrayList<TallyTaskItem.Data> list, String goods, String weight,
                                            String volume) {
        Intent intent = new Intent(activity, MultiCarDistributionOfGoodsActivity.class);
        intent.putExtra("sta_id", staId);
        intent.putExtra("driver", driver);
        intent.putExtra("list", list);
        intent.putExtra("goods", goods);
        intent.putExtra("weight", weight);
        intent.putExtra("volume", volume);
        activity.startActivityForResult(intent, 20006);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_multi_car_distribution_of_goods;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("车辆配货");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        driver = (DispatchDriver) getIntent().getSerializableExtra("driver");
        // parseDouble throws on a null or non-numeric string, so the caller must supply both
        // extras.
        double weight = Double.parseDouble(getIntent().getStringExtra("weight"));
        double volume = Double.parseDouble(getIntent().getStringExtra("volume"));
        double maxWeight = Double.parseDouble(driver.getMax_weight());
        double maxVolume = Double.parseDouble(driver.getMax_volume());
        tvCarNum.setText(driver.getCar_num());
        tvDriverName.setText(driver.getUsername());
        tvCz.setText(driver.getVehicle_length() + "m");
        // Doubles print with a decimal point, so a maximum of "5000" shows as 5000.0KG.
        tvZdzl.setText(maxWeight + "KG");
        tvYyzl.setText(weight + "KG");
        // Remaining is the maximum minus this load; for example, 5000 and 1200.5 give 3799.5KG.
        // Double arithmetic can print long tails, for example 10 - 9.9 shows
        // 0.09999999999999964KG, and the result goes negative if the load exceeds capacity.
        tvSyzl.setText((maxWeight - weight) + "KG");
        tvZdtj.setText(maxVolume + "m³");
        tvYytj.setText(volume + "m³");
        tvSytj.setText((maxVolume - volume) + "m³");

        // The goods lines this vehicle takes: those DispatchTaskDetailActivity put in the dispatch.
        List<TallyTaskItem.Data.ListBean> goods = new ArrayList<>();
        // The unchecked cast assumes the list extra holds TallyTaskItem.Data items, as
        // actionStartForResult puts them.
        for (TallyTaskItem.Data data : (List<TallyTaskItem.Data>) getIntent().getSerializableExtra("list")) {
            for (TallyTaskItem.Data.ListBean item : data.getGoods_list()) {
                // Lines whose remaining piece count is the string "0" are dropped. The test
                // compares text, so "0.0" or "00" would still be listed.
                if (!item.getResidue_pnum().equals("0")) {
                    goods.add(item);
                }
            }
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is bound straight to rvList and not kept, because the goods list never
        // changes after this.
        new BaseQuickAdapter<TallyTaskItem.Data.ListBean, BaseViewHolder>(R.layout.item_multi_car_goods, goods) {
            @Override
            protected void convert(BaseViewHolder helper, TallyTaskItem.Data.ListBean item) {
                helper.setText(R.id.tv_goods_name, item.getGoods_name());
                helper.setText(R.id.tv_goods_piece, item.getResidue_pnum() + "件");
                helper.setText(R.id.tv_goods_num, item.getResidue_num());
                helper.setText(R.id.tv_goods_weight, item.getResidue_weight() + "KG");
                helper.setText(R.id.tv_goods_volume, item.getResidue_volume() + "m³");
            }
        }.bindToRecyclerView(rvList);
    }

    @Override
    protected void initDatas() {
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // The goods string from the intent is sent as it is. The quantities shown on screen are
        // for display only and do not feed into the request.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().dispatchTask())
                .dispatchTask(PreferenceUtils.getInstance().getUserToken(), getIntent().getStringExtra("sta_id"),
                        driver.getDriver_id(), driver.getVehicle_id(), getIntent().getStringExtra("goods"))
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("派单成功");
                            // Result code 1 tells the caller the dispatch went through. Leaving
                            // with back keeps the default RESULT_CANCELED.
                            setResult(1);
                            finish();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        Log.e("派单", t.toString());
                        ToastUtil.showToast("网络异常：派单失败");
                    }
                });
    }
}
