/*
 * Shows waybills for a vehicle transfer in one of two modes, chosen by the tag extra. With tag "1"
 * it pages through the station's task orders with pull-to-refresh and load-more. Rows can be
 * checked one by one or all at once, cel keeps the order and piece counters in step, and the
 * checked ids go on to QrCodeActivity. With any other tag it loads one list for the station and
 * waybill ids, shows its totals and lets the user accept the handshake task in a single request.
 * initViews reads tag, and initDatas and the done button then rely on it.
 */
package com.evnoto.supplier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.HandTask;
import com.evnoto.supplier.entity.TaskOrderDetail;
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

public class HandActivity extends BaseActivity {

    @BindView(R.id.sv_order)
    SpringView svOrder;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.layout_check)
    LinearLayout layoutCheck;

    /**
     * Station and waybill ids from the "id" and "wa" extras, sent with each request.
     */
    private String staId = "";
    private String waId = "";
    /**
     * Mode switch: "1" selects the paged, checkable list, and other values select the read-only
     * list.
     */
    private String tag = "";
    private HandAdapter adapter;
    private HandAdapter2 adapter2;
    /**
     * Next page to fetch in tag "1" mode; it starts at 1 and a refresh resets it.
     */
    private int page = 1;
    /**
     * The server's has_more flag from the last successful page; it only blocks load-more, never a
     * refresh.
     */
    private boolean hasMore = true;
    /**
     * Backing list of HandAdapter, changed in place and followed by notifyDataSetChanged; each
     * element carries its own checked flag.
     */
    private List<TaskOrderDetail.TaskList.ListBean> listBean = new ArrayList<>();

    /**
     * Puts the three extras that initViews and initDatas read.
     */
    public static void actionStart(Activity activity, String id, String waid, String tag) {
        Intent intent = new Intent(activity, HandActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("wa",waid);
        intent.putExtra("tag",tag);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("车辆中转");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        tag = getIntent().getStringExtra("tag");
        // Only this mode gets the refresh header, the load-more footer and the check-all bar.
        if (tag.equals("1")) {
            initSpringViewStyle();
            adapter = new HandAdapter(R.layout.item_select_order,listBean);
            rvOrder.setLayoutManager(new LinearLayoutManager(this));
            adapter.bindToRecyclerView(rvOrder);
            adapter.setEmptyView(R.layout.empty_data);
        }else {
            // The other mode hides the check-all bar and relabels the done button for accepting
            // the task.
            layoutCheck.setVisibility(View.GONE);
            tvDone.setText("承接握手任务");
            adapter2 = new HandAdapter2(R.layout.item_select_order,datas);
            rvOrder.setLayoutManager(new LinearLayoutManager(this));
            adapter2.bindToRecyclerView(rvOrder);
            adapter2.setEmptyView(R.layout.empty_data);
        }
        // Check-all sets or clears the flag on every row; cel also fires it when it changes cbAll
        // in code.
        cbAll.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < listBean.size(); i++) {
                        listBean.get(i).setChecked(true);
                    }
                    adapter.notifyDataSetChanged();
                    // With a non-empty list every row is now checked, so cel leaves cbAll as is
                    // and the listener does not fire again.
                    cel();
                } else {
                    for (int i = 0; i < listBean.size(); i++) {
                        listBean.get(i).setChecked(false);
                    }
                    // Posting defers the refresh until the current call chain has returned, and
                    // that chain can begin inside a row checkbox change.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    // The counters are zeroed directly, since no row is checked.
                    tvOrderNum.setText("0");
                    tvGoodsNum.setText("0");
                }
            }
        });
    }

    /**
     * A refresh restarts at page 1, and a load-more advances the page before fetching.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            page++;
            getData();
        }

    };

    private void initSpringViewStyle() {
        //设置支持上拉加载和下拉刷新，还有两个默认SpringView.Type.OVERLAP和SpringView.Type.FOLLOW，具体自己看吧
        svOrder.setType(SpringView.Type.FOLLOW);
        //添加监听器
        svOrder.setListener(onFreshListener);
        //添加默认的头
        svOrder.setHeader(new SimpleHeader(this));
        //添加默认的脚
        svOrder.setFooter(new SimpleFooter(this));


    }

    @Override
    protected void initDatas() {
        staId = getIntent().getStringExtra("id");
        waId = getIntent().getStringExtra("wa");
        if (tag.equals("1")) {
            getData();
        }else {
            getData2();
        }
    }

    public void getData() {
        // A refresh always runs; a load-more after the server reported no more pages only stops
        // the spinner.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svOrder.onFinishFreshAndLoad();
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().taskOrderDetail())
                .taskOrderDetail(PreferenceUtils.getInstance().getUserToken(),
                        staId,page)
                .enqueue(new Callback<ApiResponse<TaskOrderDetail>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TaskOrderDetail>> call,
                                           Response<ApiResponse<TaskOrderDetail>> response) {
                        // A missing body, as for a non-2xx response, is handled as a failure with
                        // an HttpException built from the response.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // The spinner is stopped before the code check, so it also stops on error
                        // replies.
                        if (svOrder != null) {
                            svOrder.onFinishFreshAndLoad();
                        }
                        if (response.body().getCode() == 1) {
                            hasMore = response.body().getData().getList().isHas_more();
                            // Page 1 replaces the list and later pages append, e.g. a refresh
                            // after three pages leaves only the new first page.
                            if (page == 1) {
                                listBean.clear();
                                listBean.addAll(response.body().getData().getList().getList());
                            }else {
                                listBean.addAll(response.body().getData().getList().getList());
                            }
                            adapter.notifyDataSetChanged();
                            // Recounts the counters and re-syncs cbAll against the updated list.
                            cel();
                        }else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TaskOrderDetail>> call, Throwable t) {
                        if (svOrder != null) {
                            svOrder.onFinishFreshAndLoad();
                        }
                        // A failed load-more asks for the same page next time.
                        if (page > 1) {
                            page--;
                        }
                        Log.e("握手交接",t.toString());
                        ToastUtil.showToast("网络异常：任务信息获取失败");
                    }
                });
    }

    /**
     * Used by the non-"1" mode: one request with no paging, whose rows go into datas.
     */
    public void getData2() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().scanHand())
                .scanHand(PreferenceUtils.getInstance().getUserToken(),
                        staId,waId)
                .enqueue(new Callback<HandTask>() {
                    @Override
                    public void onResponse(Call<HandTask> call,
                                           Response<HandTask> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Appends without clearing; only initDatas calls this method.
                            datas.addAll(response.body().getData());
                            if (datas.size() > 0) {
                                // The order counter is the row count and the goods counter is the
                                // sum of jnum, e.g. rows with jnum "3" and "5" show 2 and 8.
                                int jnum = 0;
                                for (int i = 0;i < datas.size();i++) {
                                    jnum = jnum + Integer.parseInt(datas.get(i).getJnum());
                                }
                                tvOrderNum.setText("" + datas.size());
                                tvGoodsNum.setText("" + jnum);
                            }
                            adapter2.notifyDataSetChanged();
                        }else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<HandTask> call, Throwable t) {
                        Log.e("握手交接",t.toString());
                        ToastUtil.showToast("网络异常：任务信息获取失败");
                    }
                });
    }

    /**
     * Backing list of HandAdapter2, filled by getData2.
     */
    List<HandTask.Datas> datas = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_hand;
    }


    @OnClick(R.id.tv_done)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_done:
                // Relies on the counter text that cel writes in order to refuse an empty
                // selection.
                if (tag.equals("1")) {
                    if (tvOrderNum.getText().equals("0")) {
                        ToastUtil.showToast("至少选择一条运单");
                        return;
                    }
                    // Joins the dp_id of each checked row in list order with commas, e.g. checked
                    // ids 7 and 9 give "7,9".
                    String s = "";
                    for (int i = 0;i < listBean.size();i++) {
                        if (listBean.get(i).isChecked()) {
                            if (s.equals("")) {
                                s = listBean.get(i).getDp_id();
                            }else {
                                s = s + "," + listBean.get(i).getDp_id();
                            }
                        }
                    }
                    // This screen closes after handing on the station id and the id list.
                    QrCodeActivity.actionStart(HandActivity.this,staId,s);
                    finish();
                }else {
                    // Accepts the handshake task for the station and waybill. On success the
                    // screen closes; otherwise the server message or a network-error toast is
                    // shown.
                    HttpUtil.createRequest(BaseUrl.getInstance().createHandTask())
                            .createHandTask(PreferenceUtils.getInstance().getUserToken(),
                                    staId,waId)
                            .enqueue(new Callback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call,
                                                       Response<ApiResponse> response) {
                                    if (response.body() == null) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    if (response.body().getCode() == 1) {
                                        ToastUtil.showToast("已承接");
                                        finish();
                                    }else {
                                        ToastUtil.showToast(response.body().getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable t) {
                                    Log.e("承接握手任务",t.toString());
                                    ToastUtil.showToast("网络异常：承接失败");
                                }
                            });
                }
                break;
        }
    }

    /**
     * Recomputes the order and piece counters from the checked rows and syncs the check-all box:
     * it is cleared when nothing is checked and set when every row of a non-empty list is checked.
     * Setting cbAll fires its listener, which marks or clears all rows.
     */
    public void cel() {
        int num = 0;
        int jnum = 0;
        // Example: three rows with goods pieces 2, 4 and 5, with the first two checked, give
        // counters 2 and 6.
        for (int i = 0;i < listBean.size();i++) {
            if (listBean.get(i).isChecked()) {
                num += 1;
                jnum += Integer.parseInt(listBean.get(i).getGoodsJnum());
            }
        }
        // Only the two extremes change cbAll, so a partial selection leaves it as it was.
        if (num == 0 && cbAll.isChecked()) {
            cbAll.setChecked(false);
        }
        if (num > 0 && num == listBean.size() && cbAll.isChecked() == false) {
            cbAll.setChecked(true);
        }
        tvOrderNum.setText("" + num);
        tvGoodsNum.setText("" + jnum);
    }

    /**
     * Binds a task order row with an expandable detail section and a checkbox that writes back to
     * listBean.
     */
    class HandAdapter extends BaseQuickAdapter<TaskOrderDetail.TaskList.ListBean, BaseViewHolder> {

        private Activity context;
        private List<TaskOrderDetail.TaskList.ListBean> list = new ArrayList<>();

        public HandAdapter(int layoutResId, @Nullable List<TaskOrderDetail.TaskList.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskOrderDetail.TaskList.ListBean item) {
            final LinearLayout layoutMore = helper.getView(R.id.layout_more);
            LinearLayout layoutItem = helper.getView(R.id.layout_item);
            ImageView ivShow = helper.getView(R.id.iv_show);

            // Tapping the row toggles the detail section and swaps the arrow icon; this state is
            // kept only in the views.
            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutMore.getVisibility() == View.VISIBLE) {
                        layoutMore.setVisibility(View.GONE);
                        ivShow.setImageResource(R.mipmap.icon_lower);
                    }else {
                        layoutMore.setVisibility(View.VISIBLE);
                        ivShow.setImageResource(R.mipmap.icon_down_z);
                    }
                }
            });

            helper.setText(R.id.tv_send,item.getS_city());
            helper.setText(R.id.tv_arrive,item.getR_city());

            // The piece count appears in two places, the header and the detail section.
            helper.setText(R.id.tv_goods_j_num,item.getGoodsJnum());
            helper.setText(R.id.tv_trans_num,item.getSerial_num());
            helper.setText(R.id.tv_s_company,item.getSend_name());
            helper.setText(R.id.tv_r_company,item.getReceive_name());
            helper.setText(R.id.tv_goods_name,item.getG_name());
            helper.setText(R.id.tv_goods_piece,item.getGoodsJnum());
            helper.setText(R.id.tv_goods_num,item.getGoodsNum());

            // A missing, empty or "0.00" weight shows "--KG", otherwise the value plus "KG", e.g.
            // "3.5" shows "3.5KG"; volume below follows the same rule with "m³".
            String weight = item.getAllWeight();
            if (weight == null || weight.isEmpty() || weight.equals("0.00")) {
                helper.setText(R.id.tv_goods_weight,"--KG");
            }else {
                helper.setText(R.id.tv_goods_weight,weight + "KG");
            }

            String volume = item.getAllVolume();
            if (volume == null || volume.isEmpty() || volume.equals("0.00")) {
                helper.setText(R.id.tv_goods_volume,"--m³");
            }else {
                helper.setText(R.id.tv_goods_volume,volume + "m³");
            }

            CheckBox checkBox = helper.getView(R.id.cb_select);
            // The stored flag is applied before the listener is replaced, so restoring it does not
            // fire this bind's listener.
            if (item.isChecked()) {
                helper.setChecked(R.id.cb_select,true);
            }else {
                helper.setChecked(R.id.cb_select,false);
            }

            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The holder's current position indexes listBean directly, since no header
                        // row is added to this adapter.
                        listBean.get(helper.getPosition()).setChecked(true);
                    }else {
                        listBean.get(helper.getPosition()).setChecked(false);
                    }
                    cel();
                }
            });
        }
    }

    /**
     * Read-only variant for the other mode, with the same layout and formatting but no checkbox
     * handling, and fields taken from HandTask.Datas.
     */
    class HandAdapter2 extends BaseQuickAdapter<HandTask.Datas, BaseViewHolder> {

        private Activity context;
        private List<HandTask.Datas> list = new ArrayList<>();

        public HandAdapter2(int layoutResId, @Nullable List<HandTask.Datas> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HandTask.Datas item) {
            final LinearLayout layoutMore = helper.getView(R.id.layout_more);
            LinearLayout layoutItem = helper.getView(R.id.layout_item);
            ImageView ivShow = helper.getView(R.id.iv_show);

            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutMore.getVisibility() == View.VISIBLE) {
                        layoutMore.setVisibility(View.GONE);
                        ivShow.setImageResource(R.mipmap.icon_lower);
                    }else {
                        layoutMore.setVisibility(View.VISIBLE);
                        ivShow.setImageResource(R.mipmap.icon_down_z);
                    }
                }
            });

            helper.setText(R.id.tv_send,item.getS_city());
            helper.setText(R.id.tv_arrive,item.getR_city());

            helper.setText(R.id.tv_goods_j_num,item.getJnum());
            helper.setText(R.id.tv_trans_num,item.getWa_num());
            helper.setText(R.id.tv_s_company,item.getSend_name());
            helper.setText(R.id.tv_r_company,item.getReceive_name());
            helper.setText(R.id.tv_goods_name,item.getG_name());
            helper.setText(R.id.tv_goods_piece,item.getJnum());
            helper.setText(R.id.tv_goods_num,item.getNum());

            // Same placeholder rule as HandAdapter: a missing, empty or "0.00" value shows "--"
            // with the unit.
            String weight = item.getWeight();
            if (weight == null || weight.isEmpty() || weight.equals("0.00")) {
                helper.setText(R.id.tv_goods_weight,"--KG");
            }else {
                helper.setText(R.id.tv_goods_weight,weight + "KG");
            }

            String volume = item.getVolume();
            if (volume == null || volume.isEmpty() || volume.equals("0.00")) {
                helper.setText(R.id.tv_goods_volume,"--m³");
            }else {
                helper.setText(R.id.tv_goods_volume,volume + "m³");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result code of 1 from a launched screen is passed on to this screen's caller and
        // closes it; other codes are ignored.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
