/*
 * Resets a password in two steps on one screen. The tv_get_phone_code link asks for a code for the
 * company number and account, and btn_commit sends those two with the code and the new password.
 * Both clicks go through onViewClicked, which checks the company number and account first for
 * either button, so neither request is sent without them. The two steps are not tied together in
 * code: commit can be pressed without asking for a code first, and the server's answer decides the
 * outcome.
 */
package com.evnoto.supplier.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记密码: a code is sent for the company number and account, then the code and the new password
 * reset it.
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_company_num)
    EditText etCompanyNum;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.tv_get_phone_code)
    TextView tvGetPhoneCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initTitle() {
        TitleManger.getInsetance().setContext(this);
        TitleManger.getInsetance().setTitle("忘记密码");
        TitleManger.getInsetance().setBack();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }

    @OnClick({R.id.tv_get_phone_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Input is trimmed, so a field that holds only spaces counts as empty.
        String companyNum = etCompanyNum.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(companyNum)) {
            ToastUtil.showToast("请输入企业编号");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast("请输入账号");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_phone_code:
                // When the response code is 1, only a toast confirms it. The screen stays open so
                // the code can be entered.
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().sendCode())
                        .sendCode(companyNum, account)
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body().getCode() == 1) {
                                    ToastUtil.showToast("验证码已发送");
                                } else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                ToastUtil.showToast("网络异常：验证码发送失败");
                            }
                        });
                break;
            case R.id.btn_commit:
                // The code and password are read only for commit, because the code request needs
                // neither of them.
                String code = etPhoneCode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                // Only emptiness is checked here; no length or format rule is applied.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入新密码");
                    return;
                }
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().resetPassword())
                        .resetPassword(companyNum, account, code, password)
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body().getCode() == 1) {
                                    ToastUtil.showToast("密码已重置");
                                    // The screen closes only on success. Any other code shows the
                                    // server's msg and keeps the input for another try.
                                    finish();
                                } else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                ToastUtil.showToast("网络异常：密码重置失败");
                            }
                        });
                break;
        }
    }
}
