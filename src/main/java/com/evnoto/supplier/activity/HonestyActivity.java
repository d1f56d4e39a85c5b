/*
 * Loads a paged list of orders from the server for the id passed in the intent, lets the user tick
 * orders one by one or all at once, and passes the comma-joined ids of the ticked orders on to the
 * next screen. getData fills the shared listBean, which the adapter, cel and the done handler all
 * read. cel must run after any change to the checked flags so the counters and the select-all box
 * stay in step. Pull-to-refresh resets page to 1 and replaces the list, while load-more moves to
 * the next page and appends. A result code of 1 from the next screen is passed back and closes
 * this one.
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

public class HonestyActivity extends BaseActivity {


    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.sv_order)
    SpringView svOrder;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;

    /**
     * Read from the "id" extra in initDatas, sent with every page request, and handed on to the
     * next screen with the selected ids.
     */
    private String staId = "";
    private HonestyAdapter adapter;


    /**
     * Uses request code 20001; onActivityResult below reacts to result code 1 regardless of which
     * request produced it.
     */
    public static void actionStartForResult(Activity activity, String ver_id) {
        Intent intent = new Intent(activity, HonestyActivity.class);
        intent.putExtra("id", ver_id);
        activity.startActivityForResult(intent, 20001);
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this); //设置Activity
        insetance.setTitle("货物中转");//设置标题
        insetance.setBack();//设置返回事件
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_honesty;
    }

    @Override
    protected void initViews() {

        // The adapter is built over listBean itself, so later clear and addAll calls on that list
        // appear after notifyDataSetChanged without handing the adapter a new list.
        adapter = new HonestyAdapter(R.layout.item_select_order, listBean);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvOrder);
        adapter.setEmptyView(R.layout.empty_data);

        initSpringViewStyle();

        // cel can set this box itself, which fires this listener again; setChecked only calls the
        // listener when the state actually changes, and cel checks the current state first, so the
        // calls do not loop.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    for (int i = 0; i < listBean.size(); i++) {
                        listBean.get(i).setChecked(true);
                    }

                    adapter.notifyDataSetChanged();
                    cel();

                } else {

                    for (int i = 0; i < listBean.size(); i++) {
                        listBean.get(i).setChecked(false);
                    }

                    // Posted so the refresh runs after the current callback returns, because this
                    // branch can be entered from cel while a row's checkbox listener is still
                    // running.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    // Every flag has just been cleared, so zero is what cel would compute; it is
                    // written directly instead.
                    tvOrderNum.setText("0");
                    tvGoodsNum.setText("0");
                }

            }
        });
    }

    private void initSpringViewStyle() {
        svOrder.setType(SpringView.Type.FOLLOW);
        svOrder.setListener(onFreshListener);
        svOrder.setHeader(new SimpleHeader(this));
        svOrder.setFooter(new SimpleFooter(this));
    }

    /**
     * Pages are 1-based; hasMore holds the flag from the most recent successful response.
     */
    private int page = 1;
    private boolean hasMore = true;

    @Override
    protected void initDatas() {
        staId = getIntent().getStringExtra("id");
        getData();
    }

    /**
     * 获取数据
     */
    public void getData() {

        // Only requests past the first are blocked once the server reports no more, so a refresh
        // still works after the end is reached. The spinner is stopped here because no callback
        // will do it.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svOrder.onFinishFreshAndLoad();
            return;
        }

        HttpUtil.createRequest(TAG, BaseUrl.getInstance().taskOrderDetail())
                .taskOrderDetail(PreferenceUtils.getInstance().getUserToken(), staId, page)
                .enqueue(new Callback<ApiResponse<TaskOrderDetail>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TaskOrderDetail>> call, Response<ApiResponse<TaskOrderDetail>> response) {
                        // A missing body is routed through onFailure so stopping the spinner and
                        // rolling back the page happen in one place.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // The view may already be unbound when a late response arrives, leaving
                        // the field null.
                        if (svOrder != null)
                            svOrder.onFinishFreshAndLoad();
                        // Code 1 means success: page 1 replaces the rows, and any later page
                        // appends, e.g. page 2's rows go after page 1's.
                        if (response.body().getCode() == 1) {
                            hasMore = response.body().getData().getList().isHas_more();
                            if (page == 1) {
                                listBean.clear();
                                listBean.addAll(response.body().getData().getList().getList());
                            } else {
                                listBean.addAll(response.body().getData().getList().getList());
                            }
                            adapter.notifyDataSetChanged();
                            // Recounted because a page-1 replace drops previously ticked rows and
                            // appended rows bring their own flags.
                            cel();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TaskOrderDetail>> call, Throwable t) {
                        if (svOrder != null)
                            svOrder.onFinishFreshAndLoad();
                        // A failed load-more asks for the same page next time.
                        if (page > 1)
                            page--;
                        Log.e("任务信息", t.toString());
                        ToastUtil.showToast("网络异常：任务信息获取失败");
                    }
                });
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Pre-increment already stores the new value, so the assignment just keeps it, e.g. 2
            // becomes 3.
            page = ++page;
            getData();
        }
    };

    /**
     * Holds the rows plus their checked flags; this is the single list the adapter shows and the
     * selection logic reads.
     */
    private List<TaskOrderDetail.TaskList.ListBean> listBean = new ArrayList<>();

    /**
     * Binds one order row. Rows are recycled, so everything shown is set again from the item on
     * each bind.
     */
    class HonestyAdapter extends BaseQuickAdapter<TaskOrderDetail.TaskList.ListBean, BaseViewHolder> {

        private Activity context;
        private List<TaskOrderDetail.TaskList.ListBean> list = new ArrayList<>();

        public HonestyAdapter(int layoutResId, List<TaskOrderDetail.TaskList.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, TaskOrderDetail.TaskList.ListBean item) {

            // The check box is restored from the item's flag on every bind, since a recycled view
            // may still show another item's state.
            if (item.isChecked()) {
                helper.setChecked(R.id.cb_select, true);
            } else {
                helper.setChecked(R.id.cb_select, false);
            }

            final CheckBox cbSelect = helper.getView(R.id.cb_select);
            final LinearLayout layout_more = helper.getView(R.id.layout_more);
            LinearLayout layout_item = helper.getView(R.id.layout_item);
            final ImageView iv_show = helper.getView(R.id.iv_show);

            // Tapping the row toggles the detail panel and swaps the arrow icon. The state lives
            // only in the view, not in the item.
            layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout_more.getVisibility() == View.VISIBLE) {
                        layout_more.setVisibility(View.GONE);
                        iv_show.setImageResource(R.mipmap.icon_lower);
                    } else {
                        layout_more.setVisibility(View.VISIBLE);
                        iv_show.setImageResource(R.mipmap.icon_down_z);
                    }
                }
            });

            helper.setText(R.id.tv_send, item.getS_city());
            helper.setText(R.id.tv_arrive, item.getR_city());
            helper.setText(R.id.tv_goods_j_num, item.getGoodsJnum());
            helper.setText(R.id.tv_trans_num, item.getSerial_num());
            helper.setText(R.id.tv_s_company, item.getSend_name());
            helper.setText(R.id.tv_r_company, item.getReceive_name());
            helper.setText(R.id.tv_goods_name, item.getG_name());
            helper.setText(R.id.tv_goods_piece, item.getGoodsJnum());
            helper.setText(R.id.tv_goods_num, item.getGoodsNum());

            // Null, empty or "0.00" show a placeholder, e.g. "12.50" shows "12.50KG" but "0.00"
            // shows "--KG"; volume below follows the same rule.
            String allWeight = item.getAllWeight();
            if (allWeight == null || allWeight.isEmpty() || allWeight.equals("0.00")) {
                helper.setText(R.id.tv_goods_weight, "--KG");
            } else {
                helper.setText(R.id.tv_goods_weight, allWeight + "KG");
            }

            String allVolume = item.getAllVolume();
            if (allVolume == null || allVolume.isEmpty() || allVolume.equals("0.00")) {
                helper.setText(R.id.tv_goods_volume, "--m³");
            } else {
                helper.setText(R.id.tv_goods_volume, allVolume + "m³");
            }

            // The position is read when the click happens, not captured at bind time, so the flag
            // is written to the item this recycled holder currently shows.
            cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        listBean.get(helper.getPosition()).setChecked(true);
                    } else {
                        listBean.get(helper.getPosition()).setChecked(false);
                    }

                    cel();
                }
            });
        }
    }

    @OnClick({R.id.tv_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_done:

                // Relies on the count text that cel and the select-all branch write.
                if (tvOrderNum.getText().equals("0")) {
                    ToastUtil.showToast("至少选择一条运单");
                } else {

                    // Joins the dp_id of every ticked row with commas in list order, e.g. ticked
                    // ids a and c give "a,c" with no leading comma.
                    String orderIds = "";
                    for (int i = 0;i<listBean.size();i++){
                        if (listBean.get(i).isChecked()){
                            if (orderIds.equals("")){
                                orderIds = listBean.get(i).getDp_id();
                            }else {
                                orderIds = orderIds +","+ listBean.get(i).getDp_id();
                            }
                        }
                    }
                    HonestyUpImgActivity.actionStartForResult(this, staId, orderIds);
                }
                break;
        }
    }

    //计算选择的运单数，商品件数和按钮的状态
    public void cel() {

        // Counts ticked orders and sums their piece counts, e.g. two ticked rows with "3" and "5"
        // give 2 and 8. A piece count that is not an integer string throws NumberFormatException.
        int num = 0, goodsNum = 0;

        for (int i = 0; i < listBean.size(); i++) {
            if (listBean.get(i).isChecked()) {
                num++;
                goodsNum = goodsNum + Integer.parseInt(listBean.get(i).getGoodsJnum());
            }
        }

        // The select-all box is only changed at the extremes: none ticked clears it and all ticked
        // sets it. A partial selection leaves it alone, and an empty list never sets it.
        if (num == 0) {
            if (cbAll.isChecked())
                cbAll.setChecked(false);
        }

        if (num > 0 && num == listBean.size()) {
            if (!cbAll.isChecked())
                cbAll.setChecked(true);
        }

        tvOrderNum.setText(num + "");
        tvGoodsNum.setText(goodsNum + "");
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result 1 from the next screen is passed up to this screen's caller and this screen
        // closes.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
