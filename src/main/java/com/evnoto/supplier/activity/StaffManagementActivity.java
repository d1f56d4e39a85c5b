/*
 * Lists the staff returned by the staff-list request in a StaffListAdapter in select mode, and
 * lets the user tick rows and delete the ticked ones. staffList holds the last loaded list and is
 * set only in the load callback. The row tap, the select-all box and the delete button all read
 * and change the checked flags of its beans, so they act on the data the adapter shows. Delete
 * sends the ticked sw_ids as one comma-separated string and, on success, runs initDatas again to
 * reload the list.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.StaffListAdapter;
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
 * 员工管理: tick staff members (the admin can't be ticked), delete them.
 * */
public class StaffManagementActivity extends BaseActivity {

    @BindView(R.id.rv_staff)
    RecyclerView rvStaff;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;

    private StaffListAdapter adapter;
    /**
     * Null until the first successful load, and replaced wholesale on each reload.
     */
    private StaffList staffList;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, StaffManagementActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_staff_management;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("员工管理");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        adapter = new StaffListAdapter(this);
        adapter.setSelectMode(true);
        adapter.setOnItemClickLitener(new StaffListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                StaffList.ListBean bean = staffList.getList().get(position);
                // Rows whose isadmin is "1" ignore taps and keep their checked flag.
                if (!"1".equals(bean.getIsadmin())) {
                    bean.setChecked(!bean.isChecked());
                    // Only the tapped row is rebound.
                    adapter.notifyItemChanged(position);
                }
            }
        });
        rvStaff.setLayoutManager(new LinearLayoutManager(this));
        rvStaff.setAdapter(adapter);
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (StaffList.ListBean bean : staffList.getList()) {
                    // Admins always end up unchecked, and every other row takes the box's new
                    // state. Example: with the box ticked, isadmin "1" gives false and any other
                    // isadmin gives true.
                    bean.setChecked(!"1".equals(bean.getIsadmin()) && cbSelectAll.isChecked());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initDatas() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().staffList())
                .staffList(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<StaffList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<StaffList>> call, Response<ApiResponse<StaffList>> response) {
                        if (response.body().getCode() == 1) {
                            staffList = response.body().getData();
                            // The box is unticked with each newly loaded list, including the
                            // reload after a delete.
                            cbSelectAll.setChecked(false);
                            adapter.setDatas(staffList);
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<StaffList>> call, Throwable t) {
                        ToastUtil.showToast("网络异常:获取员工列表失败");
                    }
                });
    }

    @OnClick({R.id.btn_delete, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                String ids = "";
                for (StaffList.ListBean bean : staffList.getList()) {
                    if (bean.isChecked()) {
                        // Builds the id string in list order without a leading comma. Example:
                        // ticked sw_ids "3" then "7" give "3", then "3,7".
                        ids = ids.isEmpty() ? bean.getSw_id() : ids + "," + bean.getSw_id();
                    }
                }
                // With nothing ticked, no request is sent.
                if (ids.isEmpty()) {
                    ToastUtil.showToast("请选择要删除的员工");
                    return;
                }
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().staffDelete())
                        .staffDelete(PreferenceUtils.getInstance().getUserToken(), ids)
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body().getCode() == 1) {
                                    ToastUtil.showToast("删除成功");
                                    // Reloading fetches the list anew, replaces staffList and
                                    // unticks the select-all box.
                                    initDatas();
                                } else {
                                    // On a non-1 code the ticks stay as they were, so the user can
                                    // try again.
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                ToastUtil.showToast("网络异常:删除失败");
                            }
                        });
                break;
            case R.id.btn_cancel:
                // Cancel closes the screen without deleting anything.
                finish();
                break;
        }
    }
}
