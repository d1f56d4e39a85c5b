/*
 * Fetches notices and shows each one's title and creation time; a tap opens NewsDetailActivity
 * with that notice's id. The adapter is built over the same list field that the response fills.
 * Adding to list and calling notifyDataSetChanged therefore updates the rows without handing the
 * adapter new data.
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
import com.evnoto.supplier.entity.NewsList;
import com.evnoto.supplier.entity.NoticeBean;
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
* 消息通知: the latest notices; a tap opens the notice
* */
public class NoticeActivity extends BaseActivity {

    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;

    /**
     * Shared by the adapter and the click listener, so a tapped position indexes the same data
     * that its row shows.
     */
    private List<NoticeBean> list = new ArrayList<>();
    private BaseQuickAdapter<NoticeBean, BaseViewHolder> adapter;

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, NoticeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("消息通知");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        // In item_two_text, tv_title gets the notice title and tv_info gets its create_time.
        adapter = new BaseQuickAdapter<NoticeBean, BaseViewHolder>(R.layout.item_two_text, list) {
            @Override
            protected void convert(BaseViewHolder helper, NoticeBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_info, item.getCreate_time());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped notice in list by position, so list must stay in the same
                // order as the adapter's rows.
                NewsDetailActivity.actionStart(NoticeActivity.this, list.get(position).getId());
            }
        });
        RecyclerViewHelper.initRecyclerViewV(this, rvNotice, true, adapter);
    }

    @Override
    protected void initDatas() {
        // Each response is appended to list rather than replacing it, so a second call to
        // initDatas would show every notice twice.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().newsList()).newsList(PreferenceUtils.getInstance().getUserToken(), 1).enqueue(new Callback<ApiResponse<NewsList>>() {
            @Override
            public void onResponse(Call<ApiResponse<NewsList>> call, Response<ApiResponse<NewsList>> response) {
                if (response.body().getCode() == 1) {
                    list.addAll(response.body().getData().getList());
                    // The full refresh is needed because list was changed directly, not through
                    // the adapter's own add methods.
                    adapter.notifyDataSetChanged();
                } else ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<ApiResponse<NewsList>> call, Throwable t) {
                ToastUtil.showToast("网络异常:获取消息失败");
            }
        });
    }
}
