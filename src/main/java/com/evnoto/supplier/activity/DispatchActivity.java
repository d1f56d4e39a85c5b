/*
 * Collects a driver and a goods choice from two sub-screens, then passes both on to a third
 * screen. The state lives in fields. driver stays null until request 20004 returns, and list,
 * goods, weight and volume are replaced together when request 20003 returns. onActivityResult
 * sorts results by request code and ignores every result code other than 1.
 */
package com.evnoto.supplier.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.DispatchDriver;
import com.evnoto.supplier.entity.TallyTaskItem;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;

/**
 * 派单：a multi-car task's goods go to one driver and his vehicle. The driver comes from
 * DriverSelectActivity, the quantities from DispatchTaskDetailActivity; 下一步 shows the vehicle's
 * load in MultiCarDistributionOfGoodsActivity, which submits. Result 1 once dispatched (request
 * 20001, on which the lists reload).
 */
public class DispatchActivity extends BaseActivity {

    @BindView(R.id.tv_all_pnum)
    TextView tvAllPnum;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_goods)
    TextView tvGoods;

    /**
     * The task id, taken from the "id" extra in initDatas. It is passed to both the goods screen
     * and the distribution screen.
     */
    private String id = "";
    private DispatchDriver driver;
    /**
     * The goods list last returned by the goods screen. It is sent back to that screen each time
     * it opens, and on to the distribution screen.
     */
    private ArrayList<TallyTaskItem.Data> list = new ArrayList<>();
    private String goods = "";
    private String weight = "";
    private String volume = "";

    /**
     * swId is only forwarded to the driver list. The other three strings are shown as they are
     * given.
     */
    public static void actionStartForResult(Activity activity, String id, String swId, String allPnum,
                                            String allNum, String city) {
        Intent intent = new Intent(activity, DispatchActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("sw_id", swId);
        intent.putExtra("all_pnum", allPnum);
        intent.putExtra("all_num", allNum);
        intent.putExtra("city", city);
        activity.startActivityForResult(intent, 20001);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dispatch;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("派单");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        tvAllPnum.setText(getIntent().getStringExtra("all_pnum"));
        tvAllNum.setText(getIntent().getStringExtra("all_num"));
        tvCity.setText(getIntent().getStringExtra("city"));
    }

    @Override
    protected void initDatas() {
        id = getIntent().getStringExtra("id");
    }

    @OnClick({R.id.layout_driver, R.id.layout_goods, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_driver:
                DriverSelectActivity.actionStartForResult(this, getIntent().getStringExtra("sw_id"));
                break;
            case R.id.layout_goods:
                DispatchTaskDetailActivity.actionStartForResult(this, id, list);
                break;
            case R.id.btn_commit:
                // Moving on needs a driver and a non-empty goods value. Weight and volume are not
                // checked.
                if (driver == null) {
                    ToastUtil.showToast("请选择司机");
                    return;
                }
                if (goods.equals("")) {
                    ToastUtil.showToast("请选择调度货物");
                    return;
                }
                MultiCarDistributionOfGoodsActivity.actionStartForResult(this, id, driver, list, goods, weight, volume);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sub-screen that returns any result other than 1 leaves the current choice unchanged.
        if (resultCode != 1) {
            return;
        }
        if (requestCode == 20004) {
            driver = (DispatchDriver) data.getSerializableExtra("driver");
            tvDriver.setText(driver.getUsername() + "  " + driver.getCar_num());
        } else if (requestCode == 20003) {
            // The four kept goods extras are replaced together. piece and num are only shown, not
            // stored.
            list = (ArrayList<TallyTaskItem.Data>) data.getSerializableExtra("list");
            goods = data.getStringExtra("goods");
            weight = data.getStringExtra("weight");
            volume = data.getStringExtra("volume");
            tvGoods.setText("件数" + data.getStringExtra("piece") + "  数量" + data.getStringExtra("num")
                    + "  重量" + weight + "KG  体积" + volume + "m³");
        } else if (requestCode == 20006) {
            // When request 20006 succeeds, this screen also closes with result 1, which reports
            // success to whoever started it under 20001.
            setResult(1);
            finish();
        }
    }
}
