/*
 * One page of OperaFragment. It reuses the grab list's loading, refresh and empty view, but
 * requests the user's operation bills of a given type. A row tap opens the details screen, and the
 * list reloads only when that screen reports RESULT_OK.
 */
package com.evnoto.supplier.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnoto.supplier.activity.OperaDetailsActivity;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.OperaBill;
import com.evnoto.supplier.tools.PreferenceUtils;

import java.util.List;

import retrofit2.Call;

/**
 * A page of OperaFragment: the user's operation bills of one type, in the grab list's layout; a row
 * opens its details, and the list reloads when they changed it.
 */
public class OperaBillFragment extends GrabbingOrderFragment {

    private String type;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public OperaBillFragment() {
    }

    /**
     * @param type "1" 分拨单, "2" 提货单
     */
    @SuppressLint("ValidFragment")
    public OperaBillFragment(String type) {
        this.type = type;
    }

    /**
     * super.initViews() must run first because it creates the adapter that the row click listener
     * is set on.
     */
    @Override
    protected void initViews() {
        super.initViews();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Started from this fragment rather than its activity, so the result comes back to
                // this fragment's onActivityResult.
                OperaDetailsActivity.actionStartForResult(OperaBillFragment.this, list.get(position).getId());
            }
        });
    }

    @Override
    protected boolean isGrab() {
        // Returning false makes the inherited adapter show the rows as non-grab rows.
        return false;
    }

    /**
     * getData in the parent calls this, so the first load, pull-to-refresh and the post-details
     * reload all send this request with type.
     */
    @Override
    protected Call<ApiResponse<List<OperaBill>>> listRequest() {
        return HttpUtil.createRequest(TAG, BaseUrl.getInstance().operaBillList())
                .operaBillList(PreferenceUtils.getInstance().getUserToken(), type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancelled details screen, leaves the current rows as
        // they are.
        if (resultCode == Activity.RESULT_OK) {
            getData();
        }
    }
}
