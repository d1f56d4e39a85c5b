/*
 * Adds or edits a staff member by name and phone. initTitle reads sw_id, which initDatas and the
 * save click both use: an empty id skips loading and saves through staffAdd, while any other id
 * fills the form from the staff list and saves through staffEdit. A successful save closes the
 * screen.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.StaffList;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 添加员工 (sw_id "") / 编辑员工 (the staff member's sw_id)
 * */
public class AddStaffActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * Set in initTitle, which runs before initDatas and before any click can reach the save
     * handler.
     */
    private String swId;

    public static void actionStart(Context context, String swId) {
        Intent starter = new Intent(context, AddStaffActivity.class);
        starter.putExtra("sw_id", swId);
        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_staff;
    }

    @Override
    protected void initTitle() {
        swId = getIntent().getStringExtra("sw_id");
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle(swId.isEmpty() ? "添加员工" : "编辑员工");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        if (swId.isEmpty()) {
            return;
        }
        // The whole staff list is fetched and searched for the matching sw_id; with no match both
        // fields stay empty.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().staffList())
                .staffList(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<StaffList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<StaffList>> call, Response<ApiResponse<StaffList>> response) {
                        if (response.body().getCode() == 1) {
                            for (StaffList.ListBean bean : response.body().getData().getList()) {
                                if (bean.getSw_id().equals(swId)) {
                                    etName.setText(bean.getName());
                                    etPhone.setText(bean.getPhone());
                                }
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<StaffList>> call, Throwable t) {
                        ToastUtil.showToast("网络异常:获取员工信息失败");
                    }
                });
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Name is checked before phone, so an empty name is reported even when the phone is also
        // wrong.
        if (name.isEmpty()) {
            ToastUtil.showToast("请输入员工姓名");
            return;
        }
        // Accepts exactly eleven digits starting with 1, after surrounding spaces were trimmed.
        if (!phone.matches("^1\\d{10}$")) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        String token = PreferenceUtils.getInstance().getUserToken();
        // One callback serves both requests; only the request differs, and the edit request also
        // carries sw_id.
        Call<ApiResponse> call = swId.isEmpty()
                ? HttpUtil.createRequest(TAG, BaseUrl.getInstance().staffAdd()).staffAdd(token, name, phone)
                : HttpUtil.createRequest(TAG, BaseUrl.getInstance().staffEdit()).staffEdit(token, swId, name, phone);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body().getCode() == 1) {
                    ToastUtil.showToast("保存成功");
                    finish();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                ToastUtil.showToast("网络异常:保存失败");
            }
        });
    }
}
