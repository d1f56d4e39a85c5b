/*
 * Signs in with account and password. initViews prefills the account from the intent. The login
 * button checks both fields and calls login. A successful reply stores the token, type, user id
 * and login flag in preferences, then opens MainActivity and closes this screen. Failures keep the
 * user here with a toast, and the forgot link opens ForgetPasswordActivity.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.LoginResult;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账号密码登录. A successful login keeps the token, the user type and the login status, then opens
 * MainActivity.
 */
public class PasswordLoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * @param account fills in the account field when not empty
     */
    public static void actionStart(Context context, String account) {
        Intent intent = new Intent(context, PasswordLoginActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_password_login;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        String account = getIntent().getStringExtra("account");
        // A null or empty extra leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(account)) {
            etAccount.setText(account);
        }
    }

    @Override
    protected void initDatas() {

    }

    @OnClick({R.id.btn_login, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both values are trimmed, so " abc " is sent as "abc" and a password made only of
                // spaces counts as empty.
                String account = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // The account is checked first; with both fields empty, only the account prompt
                // appears.
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.showToast("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入密码");
                    return;
                }
                login(account, password);
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    private void login(String account, String password) {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().login())
                .login(account, password)
                .enqueue(new Callback<ApiResponse<LoginResult>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<LoginResult>> call, Response<ApiResponse<LoginResult>> response) {
                        if (response.body().getCode() == 1) {
                            LoginResult result = response.body().getData();
                            // Stored before leaving this screen; later requests in the shown code
                            // read the token back from PreferenceUtils.
                            PreferenceUtils.getInstance().setUserToken(result.getToken());
                            PreferenceUtils.getInstance().setType(result.getType());
                            PreferenceUtils.getInstance().setUserId(result.getUser_id());
                            PreferenceUtils.getInstance().setLoginStatus(true);
                            // 0 is passed on to MainActivity, and finish removes login from the
                            // back stack, so pressing back does not return here.
                            MainActivity.actionStart(PasswordLoginActivity.this, 0);
                            finish();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<LoginResult>> call, Throwable t) {
                        // Network failures get their own message, separate from the server's
                        // rejection text shown for non-1 codes.
                        ToastUtil.showToast("网络异常：登录失败");
                    }
                });
    }
}
