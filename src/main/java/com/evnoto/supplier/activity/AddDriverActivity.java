/*
 * Lets the user look up a driver by phone number, show the returned details and save that driver,
 * then return to the caller. A search starts from the search button or the Enter key, calls the
 * driverAddSearch endpoint and, on success, fills the info panel and stores the two ids that save
 * later sends. Save runs only while the info panel is shown and swId is non-empty, and a
 * successful save sets result code 1 and finishes. The search callbacks switch between the info
 * and "nothing" panels and keep sId and swId in step with what is shown.
 */
package com.evnoto.supplier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.DriverAddSearch;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AddDriverActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_card)
    TextView tvIDCard;
    @BindView(R.id.tv_drive_card)
    TextView tvDriveCard;
    @BindView(R.id.tv_drive_type)
    TextView tvDriveType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.tv_about_name)
    TextView tvAboutName;
    @BindView(R.id.tv_about_phone)
    TextView tvAboutPhone;
    @BindView(R.id.layout_nothing)
    LinearLayout layoutNothing;

    /**
     * Filled from a successful search and reset to empty when a search failure is treated as "not
     * found"; save sends both, and an empty swId blocks saving.
     */
    private String sId="";
    private String swId="";
    /**
     * Obtained in initViews and used to hide the soft keyboard before a search is sent.
     */
    private InputMethodManager inputManager;
    /**
     * Starts this screen with request code 1021; after a successful save the caller receives
     * result code 1 for that request.
     */
    public static void actionStartForResult(Activity activity) {
        Intent intent = new Intent(activity, AddDriverActivity.class);
        activity.startActivityForResult(intent, 1021);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_driver;
    }

    @Override
    protected void initTitle() {
        // TitleManger is a shared instance, so the context has to be set to this activity before
        // the title and back button are configured.
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("添加司机");
        insetance.setBack();
    }

    /**
     * Nothing is loaded up front; data only arrives once a search has been run.
     */
    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {


        inputManager =(InputMethodManager)etSearch.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);

        // A key press produces ACTION_DOWN then ACTION_UP, and only the UP event for Enter
        // triggers a search, so one press sends one request. Returning false in every case lets
        // the EditText still handle the key itself.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if(i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() ==KeyEvent.ACTION_UP){
                    String phone = etSearch.getText().toString();
                    // Empty input gives a toast and sends no request.
                    if(TextUtils.isEmpty(phone)){
                        ToastUtil.showToast("请输入手机号");
                        return false;
                    }
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    search(phone);
                }
                return false;
            }
        });
    }

    /**
     * The binding routes the clicks of all three views here, so the branch is chosen by view id.
     */
    @OnClick({R.id.tv_search, R.id.tv_invite_driver, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                String phone = etSearch.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                search(phone);
                break;
            case R.id.tv_invite_driver:
                InviteDriverActivity.actionStart(this);
                break;
            case R.id.btn_save:
                // Both conditions are needed: for example, after a "not found" result swId is ""
                // and the panel is hidden, so tapping save only shows a toast.
                if(layoutInfo.getVisibility()==View.VISIBLE&&!TextUtils.isEmpty(swId)){
                    save();
                }else{
                    ToastUtil.showToast("暂无可保存的司机");
                }

                break;
        }
    }


    /**
     * The request is queued asynchronously with the stored user token; Retrofit on Android runs
     * these callbacks on the main thread, which lets them update the views directly.
     */
    private void search(final String phone) {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().driverAddSearch())
                .driverAddSearch(PreferenceUtils.getInstance().getUserToken(), phone)
                .enqueue(new Callback<ApiResponse<DriverAddSearch>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<DriverAddSearch>> call, Response<ApiResponse<DriverAddSearch>> response) {
                        // A missing body is wrapped in an HttpException and passed to onFailure,
                        // so it takes the same path as a transport error.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Code 1 swaps the panels, stores both ids for save, and copies each field
                        // of the returned data into its TextView.
                        if (response.body().getCode() == 1) {
                            layoutNothing.setVisibility(View.GONE);
                            layoutInfo.setVisibility(View.VISIBLE);
                            sId=response.body().getData().getS_id();
                            swId=response.body().getData().getSw_id();
                            tvName.setText(response.body().getData().getUsername());
                            tvIDCard.setText(response.body().getData().getId_card());
                            tvDriveCard.setText(response.body().getData().getLicense_num());
                            tvDriveType.setText(response.body().getData().getType());
                            tvPhone.setText(response.body().getData().getPhone());
                            tvMail.setText(response.body().getData().getEmail());
                            tvAboutName.setText(response.body().getData().getTel_name());
                            tvAboutPhone.setText(response.body().getData().getTel_num());
                        } else {
                            // Any other code only shows the server's message; the panels and any
                            // ids from an earlier search stay as they were.
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<DriverAddSearch>> call, Throwable t) {
                        // Only a failure whose text starts with a RuntimeException wrapping an
                        // IllegalStateException is treated as "no such driver": the ids are
                        // cleared and the nothing panel is shown. Any other failure, including the
                        // HttpException from a null body, only shows a toast and keeps the earlier
                        // state.
                        if(t.toString().startsWith("java.lang.RuntimeException: java.lang.IllegalStateException:")){
                            sId="";
                            swId="";
                            layoutInfo.setVisibility(View.GONE);
                            layoutNothing.setVisibility(View.VISIBLE);
                        }else{
                            ToastUtil.showToast("网络异常：检索失败");
                        }

                    }
                });
    }
    private void save() {
        // Sends the token together with the sId and swId taken from the last successful search.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().driverSave())
                .driverSave(PreferenceUtils.getInstance().getUserToken(), sId,swId)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // On success the result code is set before finish, so the caller's
                        // onActivityResult sees 1; any other code leaves the screen open with the
                        // server's message shown.
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("保存成功");
                            setResult(1);
                            finish();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // Every failure only shows a toast, so the user stays on the screen and
                        // can tap save again.
                        ToastUtil.showToast("网络异常:保存司机失败");

                    }
                });
    }
}
