/*
 * Loads a list of OperaBill rows from the server into a shared list that the adapter displays. The
 * list is reloaded on first show, on pull-to-refresh and after each grab. getData is the single
 * load path. listRequest and isGrab are the hooks a subclass overrides to reuse the same screen
 * for another list. Responses that arrive after the views are unbound are ignored by checking the
 * bound SpringView for null.
 */
package com.evnoto.supplier.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.OperaBillAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.OperaBill;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.RecyclerViewHelper;
import com.evnoto.supplier.tools.SimpleHeader;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 抢单: the bills open for grabbing, pulled down to refresh; 抢单 on a row makes the bill the
 * user's.
 */
public class GrabbingOrderFragment extends BaseFragment {

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.sv_order)
    SpringView svOrder;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    /**
     * The same list instance is given to the adapter, so getData must change it in place (clear,
     * then addAll) rather than replace it. Otherwise the adapter would keep showing the old list.
     */
    protected List<OperaBill> list = new ArrayList<>();
    protected OperaBillAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_grabbing_order;
    }

    @Override
    protected void initViews() {
        // Attaches the pull header and refresh listener. A pull calls getData, which later stops
        // the spinner with onFinishFreshAndLoad on both success and failure.
        svOrder.setType(SpringView.Type.FOLLOW);
        svOrder.setHeader(new SimpleHeader(getActivity()));
        svOrder.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadmore() {

            }
        });
        // isGrab() is read once here. A subclass that overrides it, as OperaBillFragment does,
        // changes the row layout behaviour before any data arrives.
        adapter = new OperaBillAdapter(R.layout.item_opera_bill, list, isGrab());
        RecyclerViewHelper.initRecyclerViewV(getActivity(), rvOrder, adapter);
        // Any child-view click in a row grabs that row's bill. position indexes into list, which
        // is the same list the adapter shows, so the two stay aligned.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                grab(list.get(position));
            }
        });
    }

    @Override
    protected void initDatas() {
        getData();
    }

    /**
     * Overridden by subclasses. initViews passes the value to the adapter as its grab flag.
     */
    protected boolean isGrab() {
        return true;
    }

    /** The request of the bills listed. */
    protected Call<ApiResponse<List<OperaBill>>> listRequest() {
        return HttpUtil.createRequest(TAG, BaseUrl.getInstance().grabOrderList())
                .grabOrderList(PreferenceUtils.getInstance().getUserToken());
    }

    /**
     * Runs asynchronously. On code 1 it replaces the list contents and toggles the empty view; any
     * other code shows the server message and leaves the current rows untouched.
     */
    protected void getData() {
        listRequest().enqueue(new Callback<ApiResponse<List<OperaBill>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<OperaBill>>> call, Response<ApiResponse<List<OperaBill>>> response) {
                // When the fragment is destroyed, its view bindings are cleared and svOrder
                // becomes null. The check stops a late response from touching released views.
                if (svOrder == null) {
                    return;
                }
                svOrder.onFinishFreshAndLoad();
                if (response.body().getCode() == 1) {
                    // Clears first so a refresh replaces rather than appends. An empty data list
                    // leaves zero rows and shows layoutEmpty.
                    list.clear();
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                    layoutEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<OperaBill>>> call, Throwable t) {
                // The same null guard as onResponse. The toast still shows after the views are
                // gone.
                if (svOrder != null) {
                    svOrder.onFinishFreshAndLoad();
                }
                ToastUtil.showToast("网络异常");
            }
        });
    }

    /**
     * Sends the bill's id with the user token. Whether the grab is accepted is decided by the
     * server's code, and the result is shown as a toast.
     */
    private void grab(OperaBill bill) {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().grabOrder())
                .grabOrder(PreferenceUtils.getInstance().getUserToken(), bill.getId())
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        ToastUtil.showToast(response.body().getCode() == 1 ? "抢单成功" : response.body().getMsg());
                        // Reloads whether the grab succeeded or not, so the list always reflects
                        // the server's current state afterwards.
                        getData();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：抢单失败");
                    }
                });
    }
}
