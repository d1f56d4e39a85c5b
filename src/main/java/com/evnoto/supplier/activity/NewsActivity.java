/*
 * Lists news items in a pull-to-refresh list and pages through them from the server. The
 * SpringView's refresh resets page to 1 and its load-more raises page by one. Both then call
 * getData, which enqueues a Retrofit request for that page. On success it either replaces
 * listBeans (page 1) or appends to it, then notifies the adapter. Tapping an item opens its detail
 * screen by id.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.NewHomeNewsAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.NewsList;
import com.evnoto.supplier.entity.NoticeBean;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.SimpleFooter;
import com.evnoto.supplier.tools.SimpleHeader;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class NewsActivity extends BaseActivity {
    @BindView(R.id.sv_news)
    SpringView svNews;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    private NewHomeNewsAdapter adapter;
    /**
     * Set from the server's has_more flag after each successful load. It starts true so the first
     * request is sent.
     */
    private boolean hasMore = true;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            NewsActivity.this.page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Raised before the request is made. onFailure steps it back if the request fails.
            NewsActivity.this.page = NewsActivity.this.page + 1;
            getData();
        }
    };

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_news;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("资讯中心");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {

        svNews.setType(SpringView.Type.FOLLOW);
        svNews.setListener(onFreshListener);
        svNews.setHeader(new SimpleHeader(this));
        svNews.setFooter(new SimpleFooter(this));

        // getData fills listBeans in place and calls notifyDataSetChanged, rather than giving the
        // adapter a new list.
        adapter = new NewHomeNewsAdapter(R.layout.item_news, listBeans);
        rvNews.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvNews);
        adapter.setEmptyView(R.layout.empty_data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into listBeans, the list getData fills.
                NewsDetailActivity.actionStart(NewsActivity.this, listBeans.get(position).getId());
            }
        });
    }

    @Override
    protected void initDatas() {
        getData();
    }

    /**
     * Initialized when the activity object is constructed, before initViews hands it to the
     * adapter.
     */
    List<NoticeBean> listBeans = new ArrayList<>();

    private void getData() {
        // Page 1 is always requested, so a refresh works even after the end was reached. Example:
        // after page 3 returns has_more false, pulling up sets page to 4, and this branch closes
        // the footer with a toast instead of sending a request.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svNews.onFinishFreshAndLoad();
            return;
        }
        Call<ApiResponse<NewsList>> call = HttpUtil.createRequest(TAG, BaseUrl.getInstance().newsList()).newsList(PreferenceUtils.getInstance().getUserToken(), page);
        call.enqueue(new Callback<ApiResponse<NewsList>>() {
            @Override
            public void onResponse(Call<ApiResponse<NewsList>> call, Response<ApiResponse<NewsList>> response) {
                // A missing body, such as on an error status, is routed to onFailure so closing
                // the spinner and rolling back page happen in one place.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Header and footer animations are stopped before the result code is checked, so
                // they close on both branches.
                svNews.onFinishFreshAndLoad();
                // Code 1 is treated as success. Any other code shows the server's message and
                // leaves the list unchanged.
                if (response.body().getCode() == 1) {
                    hasMore = response.body().getData().isHas_more();
                    if (page == 1) {
                        listBeans.clear();
                        listBeans.addAll(response.body().getData().getList());
                    } else {
                        listBeans.addAll(response.body().getData().getList());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<NewsList>> call, Throwable t) {
                svNews.onFinishFreshAndLoad();
                // A failed refresh leaves page at 1. Example: a failed load of page 3 sets page
                // back to 2, so the next pull-up requests 3 again.
                if (page > 1) {
                    page--;//加载更多失败：下次仍加载这一页
                }
                Log.e("资讯列表", t.toString());
                ToastUtil.showToast("网络异常:获取资讯列表失败");
            }
        });
    }
}
