/*
 * Sends join applications to one platform and lists the past ones. initViews reads the platform's
 * t_id, the application type and its name from the intent and binds the record list; initDatas
 * then loads the records. Both the commit button and a record's re-apply link go through apply,
 * which reloads the records after a successful request so the new application appears.
 */
package com.evnoto.supplier.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.ApplyRecordAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.RecordList;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fleet applies to join a platform (extras t_id, express = its name, type "1" first application,
 * "2" re-application) and sees its applications to it; a rejected one can be sent again.
 */
public class ApplyJoinActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;

    /**
     * Set from the intent in initViews; every request after that carries it.
     */
    private String t_id = "";
    private String type = "";
    /**
     * The adapter holds this same list, so getRecord refills it in place rather than replacing it.
     */
    private List<RecordList.ListBean> recordList = new ArrayList<>();
    private ApplyRecordAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_apply_join;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("申请加入");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        t_id = getIntent().getStringExtra("t_id");
        type = getIntent().getStringExtra("type");
        tvName.setText(getIntent().getStringExtra("express"));
        adapter = new ApplyRecordAdapter(R.layout.item_apply_record, recordList);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvRecord);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a row's re-apply link reacts; it always sends type "2" with this screen's
                // t_id, whichever row was tapped.
                if (view.getId() == R.id.tv_apply) {
                    apply("2");
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        getRecord();
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked(View view) {
        // Uses the type the caller passed, so this button can send either a first application or a
        // re-application.
        apply(type);
    }

    private void apply(String applyType) {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().applyJoin())
                .applyJoin(PreferenceUtils.getInstance().getUserToken(), t_id, applyType)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // On success the user is told to wait for review and the records are
                        // reloaded to show the new entry.
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("申请已提交，请等待审核");
                            getRecord();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // Network failures are also logged with the error text before the toast.
                        Log.e("申请加入", t.toString());
                        ToastUtil.showToast("网络异常：申请失败");
                    }
                });
    }

    private void getRecord() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().applyRecord())
                .applyRecord(PreferenceUtils.getInstance().getUserToken(), t_id)
                .enqueue(new Callback<ApiResponse<RecordList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<RecordList>> call, Response<ApiResponse<RecordList>> response) {
                        if (response.body().getCode() == 1) {
                            // clear then addAll keeps the adapter's reference valid; an empty
                            // server list leaves the list empty.
                            recordList.clear();
                            recordList.addAll(response.body().getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<RecordList>> call, Throwable t) {
                        Log.e("申请记录", t.toString());
                        ToastUtil.showToast("网络异常：获取申请记录失败");
                    }
                });
    }
}
