/*
 * Shows, in one vertical list, the tasks returned by the task-list request sent with the arguments
 * "1" and "2". Each row gives the task's sta_num and its start and end cities. initViews builds
 * the adapter over the list field, and initDatas fills that same list from the response, so the
 * two share one list and the adapter needs only a refresh. A tap on a row opens TaskDetailActivity
 * with that task's id and status.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.TaskItemInfo;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.RecyclerViewHelper;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* 已受理任务: the accepted tasks (status "2") the home page counts; a tap opens the task
* */
public class SplActivity2 extends BaseActivity {

    @BindView(R.id.rv_task)
    RecyclerView rvTask;

    /**
     * Owned by this activity and handed to the adapter as its data, so the rows added here are
     * what the adapter draws and what the click handler indexes.
     */
    private List<TaskItemInfo.ListBean> list = new ArrayList<>();
    private BaseQuickAdapter<TaskItemInfo.ListBean, BaseViewHolder> adapter;

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, SplActivity2.class);
        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_spl2;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("已受理任务");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        adapter = new BaseQuickAdapter<TaskItemInfo.ListBean, BaseViewHolder>(R.layout.item_two_text, list) {
            @Override
            protected void convert(BaseViewHolder helper, TaskItemInfo.ListBean item) {
                helper.setText(R.id.tv_title, item.getSta_num());
                // Example: s_city "A" and r_city "B" show as "A - B".
                helper.setText(R.id.tv_info, item.getS_city() + " - " + item.getR_city());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly, and the task's status is passed along with its
                // id.
                TaskDetailActivity.actionStart(SplActivity2.this, list.get(position).getId(), list.get(position).getStatus());
            }
        });
        RecyclerViewHelper.initRecyclerViewV(this, rvTask, true, adapter);
    }

    @Override
    protected void initDatas() {
        // The token comes from PreferenceUtils; the two leading arguments are "1" and "2" and
        // every remaining one is an empty string.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().taskList()).taskList(PreferenceUtils.getInstance().getUserToken(), "1", "2",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "").enqueue(new Callback<ApiResponse<TaskItemInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<TaskItemInfo>> call, Response<ApiResponse<TaskItemInfo>> response) {
                // Code 1 means success: the new rows are appended to list, which nothing clears
                // first, and notifyDataSetChanged redraws them. Any other code shows the server's
                // message.
                if (response.body().getCode() == 1) {
                    list.addAll(response.body().getData().getList());
                    adapter.notifyDataSetChanged();
                } else ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<ApiResponse<TaskItemInfo>> call, Throwable t) {
                // A network failure leaves the list as it was and only shows a toast.
                ToastUtil.showToast("网络异常:获取任务列表失败");
            }
        });
    }
}
