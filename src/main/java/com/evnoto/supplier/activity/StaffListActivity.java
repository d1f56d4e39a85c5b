/*
 * Shows a list of staff and lets the user open an entry, add one, or go to the management screen.
 * getStaffList sends the saved user token to the staff-list endpoint. A reply with code 1 is kept
 * in body and handed to the adapter, and item clicks later read the same body. The two buttons
 * reach onViewClicked through the generated binding class.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.StaffListAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.StaffList;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.RecyclerViewHelper;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/*
* 员工列表
* */
public class StaffListActivity extends BaseActivity {

    @BindView(R.id.rv_staff)
    RecyclerView rvStaff;

    private StaffListAdapter adapter;

    /**
     * Opens the screen with no extras; the activity loads the list itself.
     */
    public static void actionStart(Context context) {
        Intent starter = new Intent(context, StaffListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("员工管理");
        titleManger.setBack();
        // The list is also requested from initDatas and onResume; each successful reply sets body.
        getStaffList();

    }

    @Override
    protected void initViews() {
        adapter = new StaffListAdapter(this);
        // The position is used to index the list in body, the response last passed to setDatas.
        adapter.setOnItemClickLitener(new StaffListAdapter.OnItemClickLitener() {
                                          @Override
                                          public void onItemClick(View view, int position) {
                                              // Rows whose isadmin is the string "1" do nothing on
                                              // click.
                                              if (body.getData().getList().get(position).getIsadmin().equals("1")) {
                                                  return;
                                              }
                                              // Other rows open AddStaffActivity with that
                                              // member's sw_id, whereas the add button passes an
                                              // empty string.
                                              AddStaffActivity.actionStart(StaffListActivity.this,body.getData().getList().get(position).getSw_id());
                                          }
                                      }
        );
    }

    @Override
    protected void initDatas() {
        getStaffList();
    }

    /**
     * Holds the last successful response, whose list the adapter shows. It stays null until the
     * first one arrives.
     */
    private ApiResponse<StaffList> body;

    private void getStaffList() {
        // The call is queued and returns at once; the list fills only when onResponse runs later.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().staffList()).staffList(
                PreferenceUtils.getInstance().getUserToken()
        ).enqueue(new Callback<ApiResponse<StaffList>>() {
            @Override
            public void onResponse(Call<ApiResponse<StaffList>> call, Response<ApiResponse<StaffList>> response) {
                // A reply with no parsed body, such as one with an error status, goes through
                // onFailure wrapped in an HttpException, so it shows the same network toast.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // A code of 1 means the data is usable. Any other code shows the server's message
                // and leaves the current list (and body) as it is.
                if (response.body().getCode() == 1) {
                    body = response.body();
                    adapter.setDatas(body.getData());
                    // The recycler view setup runs again on every successful reply, not only the
                    // first.
                    RecyclerViewHelper.initRecyclerViewV(StaffListActivity.this, rvStaff, false, adapter);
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


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_staff_list;
    }

    @OnClick({R.id.tv_add_staff, R.id.tv_edit})
    public void onViewClicked(View view) {
        // Ids other than these two fall through and do nothing.
        switch (view.getId()) {
            case R.id.tv_add_staff:
                AddStaffActivity.actionStart(this,"");
                break;
            case R.id.tv_edit:
                StaffManagementActivity.actionStart(this);
                break;
        }
    }

    /**
     * Reloading here also refreshes the list when the user comes back from the add or management
     * screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getStaffList();
    }
}
