package com.evnoto.supplier.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.tools.TitleManger;
import com.liaoinstan.springview.widget.SpringView;

/**
 * 车辆管理, as far as the certification screen's entry needs it: the frame its binding binds. The
 * vehicle list and its actions belong to the transport-management tab.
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

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, CarManagementActivity.class));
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
    }

    @Override
    protected void initDatas() {
    }

    public void onViewClicked(View view) {
    }
}
