/*
 * Opened by actionStart with a contract id. It fetches that contract's detail and fills the form,
 * and the loaded Contract then supplies both the download link and the quotation dialog. Pass and
 * reject each go through a confirmation dialog and then answer, which refetches the detail so the
 * visible action panel follows the server's new status. Every request is enqueued through HttpUtil
 * with the stored user token and this activity's TAG.
 */
package com.evnoto.supplier.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.FillBillAdapter;
import com.evnoto.supplier.adapter.RuleAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.NormalDialog;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.Contract;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.RecyclerViewHelper;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 合同详情: a contract to be confirmed is passed or rejected (with a reason); one in force can be
 * downloaded; a rejected one shows when and why. 查看报价 shows its rules and fees.
 */
public class ContractDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_contract_num)
    TextView tvContractNum;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_contarct_term_of_validity)
    TextView tvContarctTermOfValidity;
    @BindView(R.id.tv_reconciliation_cycle)
    TextView tvReconciliationCycle;
    @BindView(R.id.tv_settlement_method)
    TextView tvSettlementMethod;
    @BindView(R.id.btn_see_quotation)
    TextView btnSeeQuotation;
    @BindView(R.id.layout_see_quotation)
    RelativeLayout layoutSeeQuotation;
    @BindView(R.id.tv_reject_time)
    TextView tvRejectTime;
    @BindView(R.id.tc_reject_content)
    TextView tcRejectContent;
    @BindView(R.id.layout_t)
    LinearLayout layoutT;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_bh)
    LinearLayout layoutBh;
    @BindView(R.id.layout_tg)
    LinearLayout layoutTg;
    @BindView(R.id.layout_xzht)
    LinearLayout layoutXzht;
    @BindView(R.id.txt_htls)
    TextView txtHtls;
    @BindView(R.id.txt_htmc)
    TextView txtHtmc;
    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.txt_tuf)
    TextView txtTuf;

    /**
     * The contract id from the "id" extra. It is sent with the detail, pass and reject requests.
     */
    private String id;
    /**
     * Null until the first successful detail response, and replaced on each refetch. The download
     * and quotation clicks read it.
     */
    private Contract contract;

    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, ContractDetailsActivity.class);
        // The key "id" must match the one initViews reads.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_contract_details;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("合同详情");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initDatas() {
        getContract();
    }

    private void getContract() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().contractDetail())
                .contractDetail(PreferenceUtils.getInstance().getUserToken(), id)
                .enqueue(new Callback<ApiResponse<Contract>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Contract>> call, Response<ApiResponse<Contract>> response) {
                        // A code of 1 means success. Any other code shows the server's message and
                        // leaves the form as it was.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showToast(response.body().getMsg());
                            return;
                        }
                        contract = response.body().getData();
                        tvContractNum.setText(contract.getContract_num());
                        tvContractName.setText(contract.getContract_name());
                        tvCompanyName.setText(contract.getCompany_name());
                        // Validity is shown as start and end joined by 至, for example "2020-01-01
                        // 至 2020-12-31".
                        tvContarctTermOfValidity.setText(contract.getStart_time() + " 至 " + contract.getEnd_time());
                        tvReconciliationCycle.setText(contract.getCycle());
                        tvSettlementMethod.setText(contract.getSettle());
                        // 1 待确认: pass / reject; 2 进行中: download; 3 驳回: when and why
                        layoutBottom.setVisibility(contract.getStatus().equals("1") ? View.VISIBLE : View.GONE);
                        layoutXzht.setVisibility(contract.getStatus().equals("2") ? View.VISIBLE : View.GONE);
                        // A status other than 1, 2 or 3 hides all three panels.
                        layoutT.setVisibility(contract.getStatus().equals("3") ? View.VISIBLE : View.GONE);
                        // Reject time and remarks are filled for every status, but they are only
                        // seen while layoutT shows, which is for status 3.
                        tvRejectTime.setText(contract.getReject_time());
                        tcRejectContent.setText(contract.getReject_remarks());
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Contract>> call, Throwable t) {
                        // On a network failure only a toast appears, and any earlier form contents
                        // stay.
                        ToastUtil.showToast("网络异常：获取合同详情失败");
                    }
                });
    }

    @OnClick({R.id.layout_see_quotation, R.id.layout_bh, R.id.layout_tg, R.id.layout_xzht})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_see_quotation:
                showQuotation();
                break;
            case R.id.layout_bh:
                // Declared final so the dialog's button listener can read the typed reason.
                final EditText etReason = new EditText(this);
                etReason.setHint("请输入驳回原因");
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle("驳回合同").setView(etReason)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog still closes after this toast, so an empty reason
                                // means the user must open 驳回 again.
                                if (TextUtils.isEmpty(etReason.getText())) {
                                    ToastUtil.showToast("请输入驳回原因");
                                    return;
                                }
                                // The reject request carries the id and the reason text. 已驳回 is
                                // the toast shown once the server accepts it.
                                answer(HttpUtil.createRequest(TAG, BaseUrl.getInstance().contractReject())
                                        .contractReject(PreferenceUtils.getInstance().getUserToken(), id, etReason.getText().toString()), "已驳回");
                            }
                        }).show();
                break;
            case R.id.layout_tg:
                // The pass request is only sent from NormalDialog's sure callback.
                NormalDialog dialog = new NormalDialog(this, R.style.MyDialog, "确认通过该合同？");
                dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        answer(HttpUtil.createRequest(TAG, BaseUrl.getInstance().contractPass())
                                .contractPass(PreferenceUtils.getInstance().getUserToken(), id), "已通过");
                    }
                });
                dialog.show();
                break;
            case R.id.layout_xzht:
                // 下载合同: the system opens (downloads) the contract's file
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contract.getFile())));
                break;
        }
    }

    /**
     * Sends the pass or reject; on success the detail is fetched again with the new state.
     */
    private void answer(Call<ApiResponse> call, final String done) {
        // Pass and reject both return a bare ApiResponse, so only its code and message are read.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body().getCode() == 1) {
                    ToastUtil.showToast(done);
                    getContract();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // A failed request changes nothing shown, so the user can retry from the same
                // panel.
                ToastUtil.showToast("网络异常：操作失败");
            }
        });
    }

    /**
     * 报价: the contract's rules and fees, each section folding under its title.
     */
    private void showQuotation() {
        // A new dialog is built on every tap, so it always shows the contract last loaded.
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_quotation);
        RecyclerView rvRule = dialog.findViewById(R.id.rv_rule);
        RecyclerView rvBill = dialog.findViewById(R.id.rv_bill);
        // Rules go to rv_rule and bills to rv_bill. Each adapter also receives its section's
        // layout from the dialog.
        RecyclerViewHelper.initRecyclerViewV(this, rvRule, new RuleAdapter(contract.getRules(), dialog.findViewById(R.id.layout_rule)));
        RecyclerViewHelper.initRecyclerViewV(this, rvBill, new FillBillAdapter(contract.getBills(), dialog.findViewById(R.id.layout_bill)));
        dialog.show();
        // Widens the shown dialog's window to the full screen width, with its height following the
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
