/*
 * Shows one operation bill fetched by id and sends the actions its state allows. initViews reads
 * the id extra. initDatas fetches the bill, and show fills the route, the three lists, the totals
 * and the reject text, then picks the visible bottom bar from the status. Every click arrives at
 * onViewClicked. Reject, accept, process and assign all end in option, which on success sets
 * RESULT_OK and calls initDatas again so the screen follows the bill's new status. The bill field
 * stays null until the first fetch succeeds.
 */
package com.evnoto.supplier.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.OperaPointAdapter;
import com.evnoto.supplier.adapter.SupplierAdapter;
import com.evnoto.supplier.api.ApiService;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.OperaBill;
import com.evnoto.supplier.entity.Supplier;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.RecyclerViewHelper;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An operation bill: route, pickup (接货) and delivery (交货) points, totals, the reject or the
 * assignment, and what its state allows: 驳回/接受 a new bill, 分配 (to a chosen supplier)/受理 an
 * accepted one. Result RESULT_OK once it changed the bill.
 */
public class OperaDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_reject_time)
    TextView tvRejectTime;
    @BindView(R.id.tc_reject_content)
    TextView tcRejectContent;
    @BindView(R.id.layout_t)
    LinearLayout layoutT;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_zzzl)
    TextView tvZzzl;
    @BindView(R.id.tv_zzjs)
    TextView tvZzjs;
    @BindView(R.id.zztj)
    TextView zztj;
    @BindView(R.id.tv_zzsl)
    TextView tvZzsl;
    @BindView(R.id.layout_see_list)
    LinearLayout layoutSeeList;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.layout_see_map)
    LinearLayout layoutSeeMap;
    @BindView(R.id.layout_fp)
    LinearLayout layoutFp;
    @BindView(R.id.layout_reject)
    LinearLayout layoutReject;
    @BindView(R.id.layout_accept)
    LinearLayout layoutAccept;
    @BindView(R.id.layout_sl)
    LinearLayout layoutSl;
    @BindView(R.id.layout_bottom_one)
    RelativeLayout layoutBottomOne;
    @BindView(R.id.tv_addr_start)
    TextView tvAddrStart;
    @BindView(R.id.tv_addr_end)
    TextView tvAddrEnd;
    @BindView(R.id.rv_jiehuo)
    RecyclerView rvJiehuo;
    @BindView(R.id.rv_jiaohuo)
    RecyclerView rvJiaohuo;
    @BindView(R.id.rv_bo)
    RecyclerView rvBo;
    @BindView(R.id.layout_t_one)
    LinearLayout layoutTOne;

    /**
     * Bill id from the launching intent; every request on this screen sends it together with the
     * user token.
     */
    private String id;
    /**
     * Last bill shown; it stays null until the detail request succeeds, so the map button does
     * nothing before then.
     */
    private OperaBill bill;

    public static void actionStartForResult(Fragment fragment, String id) {
        Intent intent = new Intent(fragment.getActivity(), OperaDetailsActivity.class);
        intent.putExtra("id", id);
        // Request code 1; the calling fragment gets RESULT_OK back whenever at least one action
        // succeeded, because option sets it.
        fragment.startActivityForResult(intent, 1);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_opera_details;
    }

    @Override
    protected void initTitle() {
        TitleManger.getInsetance().setContext(this);
        TitleManger.getInsetance().setTitle("运营详情");
        TitleManger.getInsetance().setBack();
    }

    @Override
    protected void initViews() {
        // Read once; every later request and the goods screen reuse this id.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initDatas() {
        // Also called again by option after each successful action, so the screen is refetched
        // instead of keeping the old bill.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().operaBillDetail())
                .operaBillDetail(PreferenceUtils.getInstance().getUserToken(), id)
                .enqueue(new Callback<ApiResponse<OperaBill>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<OperaBill>> call, Response<ApiResponse<OperaBill>> response) {
                        // Code 1 means success in this API; any other code shows the server's
                        // message and leaves the current view as it was.
                        if (response.body().getCode() == 1) {
                            show(response.body().getData());
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<OperaBill>> call, Throwable t) {
                        ToastUtil.showToast("网络异常");
                    }
                });
    }

    private void show(OperaBill bill) {
        this.bill = bill;
        tvAddrStart.setText(bill.getAddr_start());
        tvAddrEnd.setText(bill.getAddr_end());
        // Each call builds new adapters for all three lists from the fresh bill rather than
        // updating the old ones.
        RecyclerViewHelper.initRecyclerViewV(this, rvJiehuo, new OperaPointAdapter(R.layout.item_opera_point, bill.getJiehuo()));
        RecyclerViewHelper.initRecyclerViewV(this, rvJiaohuo, new OperaPointAdapter(R.layout.item_opera_point, bill.getJiaohuo()));
        RecyclerViewHelper.initRecyclerViewV(this, rvBo, new SupplierAdapter(R.layout.item_supplier, bill.getBo(), false));
        // Units are appended to the totals: a weight of 12.5 shows as "12.5kg", pieces get "件" and
        // volume "m³", while the quantity is shown without a unit.
        tvZzzl.setText(bill.getAll_weight() + "kg");
        tvZzjs.setText(bill.getAll_jnum() + "件");
        zztj.setText(bill.getAll_volume() + "m³");
        tvZzsl.setText(bill.getAll_num());
        tvRejectTime.setText(bill.getReject_time());
        tcRejectContent.setText(bill.getReject_content());
        // Each equals check is separate, but only one can match a single status string: "1" shows
        // layoutBottom, "2" layoutBottomOne, "3" layoutT, "5" layoutTOne. Any other value, such as
        // "4", hides all four; for example, status "2" leaves only layoutBottomOne visible.
        String status = bill.getStatus();
        layoutBottom.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);
        layoutBottomOne.setVisibility(status.equals("2") ? View.VISIBLE : View.GONE);
        layoutT.setVisibility(status.equals("3") ? View.VISIBLE : View.GONE);
        layoutTOne.setVisibility(status.equals("5") ? View.VISIBLE : View.GONE);
    }

    /**
     * All six click targets share this handler and are told apart by view id.
     */
    @OnClick({R.id.layout_see_list, R.id.layout_see_map, R.id.layout_fp, R.id.layout_reject, R.id.layout_accept, R.id.layout_sl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_see_list:
                // Opens the goods table for the same id; it fetches the bill on its own, so it
                // works even before this screen has loaded.
                OperaGoodsQutationActivity.actionStart(this, id);
                break;
            case R.id.layout_see_map:
                // Clicks made before the bill has loaded are ignored.
                if (bill != null) {
                    // Start and end are given only as names with no coordinates, for a driving
                    // route; the middle null means no waypoints.
                    AmapNaviParams params = new AmapNaviParams(new Poi(bill.getAddr_start(), null, ""), null,
                            new Poi(bill.getAddr_end(), null, ""), AmapNaviType.DRIVER);
                    AmapNaviPage.getInstance().showRouteActivity(this, params, null);
                }
                break;
            case R.id.layout_fp:
                choseSupplier();
                break;
            case R.id.layout_reject:
                // Declared final so the positive button's listener can read the typed reason.
                final EditText etContent = new EditText(this);
                etContent.setHint("请输入驳回原因");
                new AlertDialog.Builder(this)
                        .setTitle("驳回")
                        .setView(etContent)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String content = etContent.getText().toString().trim();
                                // A blank or whitespace-only reason is refused with a toast, but
                                // the dialog still closes on the button press, so the user must
                                // tap reject again.
                                if (TextUtils.isEmpty(content)) {
                                    ToastUtil.showToast("请输入驳回原因");
                                    return;
                                }
                                option(service(BaseUrl.getInstance().rejectOperaBill())
                                        .rejectOperaBill(PreferenceUtils.getInstance().getUserToken(), id, content), "已驳回");
                            }
                        })
                        .show();
                break;
            case R.id.layout_accept:
                // Accept needs no input and is sent at once, with no confirmation dialog.
                option(service(BaseUrl.getInstance().acceptOperaBill())
                        .acceptOperaBill(PreferenceUtils.getInstance().getUserToken(), id), "已接受");
                break;
            case R.id.layout_sl:
                option(service(BaseUrl.getInstance().processOperaBill())
                        .processOperaBill(PreferenceUtils.getInstance().getUserToken(), id), "已受理");
                break;
        }
    }

    /**
     * Builds the API client for one endpoint URL, tagged with this activity's TAG.
     */
    private ApiService service(String url) {
        return HttpUtil.createRequest(TAG, url);
    }

    /** 分配: picks one of the suppliers the user chose and assigns the bill to it. */
    private void choseSupplier() {
        // The user's supplier list is loaded first, and the pick dialog is built only from that
        // reply, so an assignment takes two requests.
        service(BaseUrl.getInstance().mySupplierList())
                .mySupplierList(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<List<Supplier>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<Supplier>>> call, Response<ApiResponse<List<Supplier>>> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showToast(response.body().getMsg());
                            return;
                        }
                        final List<Supplier> suppliers = response.body().getData();
                        // An empty list stops here with a hint to choose suppliers in supplier
                        // management; no dialog is shown.
                        if (suppliers.isEmpty()) {
                            ToastUtil.showToast("请先在供应商管理中选择供应商");
                            return;
                        }
                        // Names keep the server's order, so the tapped index maps straight back to
                        // the list; for example, tapping the second name assigns
                        // suppliers.get(1).getId().
                        String[] names = new String[suppliers.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = suppliers.get(i).getName();
                        }
                        new AlertDialog.Builder(OperaDetailsActivity.this)
                                .setTitle("分配给供应商")
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        option(service(BaseUrl.getInstance().assignOperaBill())
                                                .assignOperaBill(PreferenceUtils.getInstance().getUserToken(), id, suppliers.get(which).getId()), "已分配");
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<Supplier>>> call, Throwable t) {
                        ToastUtil.showToast("网络异常");
                    }
                });
    }

    /** Sends an action on the bill; on success shows done, marks the result and reloads the bill. */
    private void option(Call<ApiResponse> request, final String done) {
        request.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body().getCode() == 1) {
                    ToastUtil.showToast(done);
                    // The result is set on every success, so the caller learns the bill changed
                    // even if the reload that follows fails.
                    setResult(RESULT_OK);
                    // Refetches so the visible bar follows whatever status the server now reports.
                    initDatas();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                ToastUtil.showToast("网络异常");
            }
        });
    }
}
