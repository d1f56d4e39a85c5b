/*
 * Shows the fleet's drivers through a DriverAdapter and opens the edit, invite and add-driver
 * screens from its three buttons. initDatas is empty and loading happens in onResume, so the list
 * is fetched when the screen first appears and again each time it comes back to the front.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.DriverAdapter;
import com.evnoto.supplier.tools.TitleManger;
import com.liaoinstan.springview.widget.SpringView;

/**
 * 司机管理: the fleet's drivers; edit (enable/disable), invite and add a driver.
 */
public class DriverManagementActivity extends BaseActivity {

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_invite_driver)
    TextView tvInvite;
    @BindView(R.id.btn_add_driver)
    Button btnAdd;
    @BindView(R.id.rv_driver)
    RecyclerView rvDriver;
    @BindView(R.id.sv_driver)
    SpringView svDriver;

    private DriverAdapter adapter;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, DriverManagementActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_driver_management;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("司机管理");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        // The adapter is built with false here, where the edit screen passes true. attach connects
        // it to the RecyclerView and the SpringView under this screen's TAG.
        adapter = new DriverAdapter(false);
        adapter.attach(TAG, rvDriver, svDriver);
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screens opened from here change the list, so it is fetched again on return.
        adapter.load();
    }

    @OnClick({R.id.tv_edit, R.id.tv_invite_driver, R.id.btn_add_driver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                DriverEditActivity.actionStart(this);
                break;
            case R.id.tv_invite_driver:
                InviteDriverActivity.actionStart(this);
                break;
            case R.id.btn_add_driver:
                // Add-driver is started for a result, and the list is refreshed by onResume
                // whenever that screen closes.
                AddDriverActivity.actionStartForResult(this);
                break;
        }
    }
}
