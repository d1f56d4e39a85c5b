/*
 * Shows the suppliers from the my-supplier-list request with pull-to-refresh, using the static
 * helpers of SupplierEditActivity for both the refresh header and the loading. Its 更新 link opens
 * SupplierEditActivity for a result, and when that screen returns RESULT_OK the list is loaded
 * again.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.SupplierAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.Supplier;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.RecyclerViewHelper;
import com.evnoto.supplier.tools.TitleManger;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商管理: the suppliers the user works with, pulled down to refresh; 更新 opens
 * SupplierEditActivity to choose them anew.
 */
public class SupplierManagementActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sv_pur)
    SpringView svPur;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * Filled in place by SupplierEditActivity.getData; the adapter is built over this same list.
     */
    private List<Supplier> list = new ArrayList<>();
    private SupplierAdapter adapter;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SupplierManagementActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_supplier_management;
    }

    @Override
    protected void initTitle() {
        TitleManger.getInsetance().setContext(this);
        TitleManger.getInsetance().setTitle("供应商管理");
        TitleManger.getInsetance().setBack();
    }

    @Override
    protected void initViews() {
        adapter = new SupplierAdapter(R.layout.item_supplier, list, false);
        RecyclerViewHelper.initRecyclerViewV(this, rvList, adapter);
        // A pull-down reruns this activity's initDatas.
        SupplierEditActivity.initSpringView(this, svPur);
    }

    @Override
    protected void initDatas() {
        // Same loading path as SupplierEditActivity, but with the mySupplierList request.
        SupplierEditActivity.getData(HttpUtil.createRequest(TAG, BaseUrl.getInstance().mySupplierList())
                .mySupplierList(PreferenceUtils.getInstance().getUserToken()), svPur, list, adapter);
    }

    @OnClick(R.id.tv_updata)
    public void onViewClicked() {
        // Opened for a result so that onActivityResult can decide whether to reload.
        SupplierEditActivity.actionStartForResult(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a save that succeeded reloads; any other result, such as leaving with cancel or
        // back, keeps the list as it was. The request code is not checked.
        if (resultCode == RESULT_OK) {
            initDatas();
        }
    }
}
