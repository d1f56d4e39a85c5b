/*
 * Sends an invitation to a driver by phone number, using the stored user token. A success code of
 * 1 toasts 邀请已发送 and closes the screen. Any other code toasts the server's message. A network
 * failure toasts an error and leaves the screen open, so the user can tap again.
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
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邀请司机: invites a driver who is not registered yet by his phone number.
 */
public class InviteDriverActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, InviteDriverActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invite_driver;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("邀请司机");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }

    @OnClick(R.id.btn_invite)
    public void onViewClicked(View view) {
        // The number is sent exactly as typed. Only an empty field is rejected here; there is no
        // format or length check, so any other validation is left to the server's reply.
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().driverInvite())
                .driverInvite(PreferenceUtils.getInstance().getUserToken(), phone)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // Code 1 is the success value checked in every ApiResponse handler in
                        // these activities; on any other code getMsg supplies the toast text.
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("邀请已发送");
                            finish();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：邀请失败");
                    }
                });
    }
}
