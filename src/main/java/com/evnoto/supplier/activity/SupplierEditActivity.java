/*
 * Lets the user choose suppliers. It loads every supplier into a shared list shown by a
 * SupplierAdapter, flips each supplier's is_chose between "1" and "0" on a row tap or sets all of
 * them from the select-all box, and on 选择 sends the ids of the chosen ones. It also holds two
 * static helpers, initSpringView and getData, which SupplierManagementActivity reuses for its own
 * pull-to-refresh and loading. A successful save ends the screen with RESULT_OK, while cancel
 * finishes without setting a result.
 */
package com.evnoto.supplier.activity;

import android.app.Activity;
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
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.SupplierAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.Supplier;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.RecyclerViewHelper;
import com.evnoto.supplier.tools.SimpleHeader;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chooses the suppliers to work with: all suppliers, the chosen ones checked; a tap on a row or 全选
 * changes the choice, 选择 saves it (result RESULT_OK), 取消 leaves it as it was.
 */
public class SupplierEditActivity extends BaseActivity {

    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.sv_pur)
    SpringView svPur;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_chose)
    Button btnChose;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;

    /**
     * Shared with the adapter and refilled in place by getData; the tap, select-all and save
     * handlers all work on these same objects.
     */
    private List<Supplier> list = new ArrayList<>();
    private SupplierAdapter adapter;

    public static void actionStartForResult(Activity activity) {
        // Uses request code 1; the caller gets RESULT_OK only after a successful save.
        activity.startActivityForResult(new Intent(activity, SupplierEditActivity.class), 1);
    }

    /** A pull-down refresh that runs the activity's initDatas again. */
    static void initSpringView(final BaseActivity activity, SpringView springView) {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new SimpleHeader(activity));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reruns the activity's own load, and load-more does nothing.
                activity.initDatas();
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    /** Loads the suppliers of the request into list and its adapter. */
    static void getData(Call<ApiResponse<List<Supplier>>> request, final SpringView springView, final List<Supplier> list,
                        final SupplierAdapter adapter) {
        request.enqueue(new Callback<ApiResponse<List<Supplier>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Supplier>>> call, Response<ApiResponse<List<Supplier>>> response) {
                // The refresh animation is stopped on success, on an error code and on a network
                // failure alike.
                springView.onFinishFreshAndLoad();
                if (response.body().getCode() == 1) {
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // holds this very list object and a new list would not reach it.
                    list.clear();
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Supplier>>> call, Throwable t) {
                springView.onFinishFreshAndLoad();
                ToastUtil.showToast("网络异常");
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_supplier_edit;
    }

    @Override
    protected void initTitle() {
        TitleManger.getInsetance().setContext(this);
        TitleManger.getInsetance().setTitle("选择供应商");
        TitleManger.getInsetance().setBack();
    }

    @Override
    protected void initViews() {
        adapter = new SupplierAdapter(R.layout.item_supplier, list, true);
        RecyclerViewHelper.initRecyclerViewV(this, rvCar, adapter);
        initSpringView(this, svPur);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Supplier supplier = list.get(position);
                // Toggles the flag: "1" becomes "0", and any other value, including null, becomes
                // "1".
                supplier.setIs_chose("1".equals(supplier.getIs_chose()) ? "0" : "1");
                adapter.notifyItemChanged(position);
            }
        });
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Supplier supplier : list) {
                    // Every row, chosen or not, takes the box's state: ticked gives "1" and
                    // unticked gives "0".
                    supplier.setIs_chose(cbSelectAll.isChecked() ? "1" : "0");
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Loads all suppliers, unlike SupplierManagementActivity, which loads only the user's own
        // through the same getData.
        getData(HttpUtil.createRequest(TAG, BaseUrl.getInstance().supplierList())
                .supplierList(PreferenceUtils.getInstance().getUserToken()), svPur, list, adapter);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_chose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Finishing without setResult leaves the default RESULT_CANCELED, so the caller
                // does not reload.
                finish();
                break;
            case R.id.btn_chose:
                // Collects the ids whose is_chose is "1", in list order.
                List<String> ids = new ArrayList<>();
                for (Supplier supplier : list) {
                    if ("1".equals(supplier.getIs_chose())) {
                        ids.add(supplier.getId());
                    }
                }
                // The ids are sent as one comma-joined string. Example: ids "4" and "9" give
                // "4,9".
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().choseSupplier())
                        .choseSupplier(PreferenceUtils.getInstance().getUserToken(), TextUtils.join(",", ids))
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body().getCode() == 1) {
                                    ToastUtil.showToast("保存成功");
                                    // RESULT_OK is set before finish so the calling screen sees it
                                    // and reloads.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // On an error code the screen stays open with the choices as
                                    // they are.
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                ToastUtil.showToast("网络异常：保存失败");
                            }
                        });
                break;
        }
    }
}
