/*
 * Lists the invitations waiting for confirmation and lets the user confirm one. The type extra
 * chooses the title and is sent with the token in the list request. Each row's button passes its
 * invitation id to sure, which reloads the whole list through initDatas when the server returns
 * code 1. type is read in initTitle, so a call to initDatas before initTitle would send null.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.OwnerAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.OwnerItem;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.RecyclerViewHelper;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* 邀请货主 (type "2") / 邀请司机 (type "1"): the invitations waiting for confirmation
* */
public class InviteOwnerActivity extends BaseActivity {

    @BindView(R.id.rv_owner)
    RecyclerView rvOwner;

    private OwnerAdapter adapter;
    /**
     * "1" selects drivers and any other value selects owners. It is set from the intent in
     * initTitle and reused by every list request, including the reload after a confirmation.
     */
    private String type;

    public static void actionStart(Context context, String type) {
        Intent starter = new Intent(context, InviteOwnerActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invite_owner;
    }

    @Override
    protected void initTitle() {
        type = getIntent().getStringExtra("type");
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        // Any value other than "1", including "2", gives the owner title.
        titleManger.setTitle(type.equals("1") ? "邀请司机" : "邀请货主");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        adapter = new OwnerAdapter(this);
        adapter.setOnBtnClickListener(new OwnerAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(View view, int postion, String id) {
                // Only the invitation id reaches sure; the row position is not used.
                sure(id);
            }
        });
        RecyclerViewHelper.initRecyclerViewV(this, rvOwner, true, adapter);
    }

    @Override
    protected void initDatas() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().inviteList()).inviteList(PreferenceUtils.getInstance().getUserToken(), type).enqueue(new Callback<ApiResponse<OwnerItem>>() {
            @Override
            public void onResponse(Call<ApiResponse<OwnerItem>> call, Response<ApiResponse<OwnerItem>> response) {
                // Each load, including the reload after a confirmation, hands the server's full
                // list to setDatas.
                if (response.body().getCode() == 1) adapter.setDatas(response.body().getData().getList());
                else ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<ApiResponse<OwnerItem>> call, Throwable t) {
                ToastUtil.showToast("网络异常:获取邀请列表失败");
            }
        });
    }

    private void sure(String id) {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().inviteSure()).inviteSure(PreferenceUtils.getInstance().getUserToken(), id).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // The server's message is toasted whether or not the confirmation worked. Only
                // code 1 triggers the reload, so the list shows the confirmed invitation's new
                // state.
                ToastUtil.showToast(response.body().getMsg());
                if (response.body().getCode() == 1) initDatas();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                ToastUtil.showToast("网络异常:确认失败");
            }
        });
    }
}
