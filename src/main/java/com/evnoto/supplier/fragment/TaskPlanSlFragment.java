/*
 * Shows a paged, filterable list of tasks for one acceptance state and lets the user act on each
 * row. initViews registers a broadcast receiver for the "task" action and sets up the
 * pull-to-refresh container, and initDatas attaches the RecyclerView adapter and loads page 1.
 * getData turns statusStr into jhStatus and sends the page number and the filter strings to the
 * task-list endpoint. The result replaces or extends listBeans, which the adapter holds by
 * reference. TaskReceiver replaces the filters from broadcast extras and reloads from page 1,
 * while row buttons open dialogs or screens, call the order-option or departure endpoints and
 * remove the row on success.
 */
package com.evnoto.supplier.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.DispatchActivity;
import com.evnoto.supplier.activity.TaskDetailActivity;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.NormalDialog;
import com.evnoto.supplier.dialog.QrCodeDialog2;
import com.evnoto.supplier.dialog.RejectDialog;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.QrCode;
import com.evnoto.supplier.entity.TaskItemInfo;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.SimpleFooter;
import com.evnoto.supplier.tools.SimpleHeader;
import com.evnoto.supplier.tools.ToastUtil;

import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class TaskPlanSlFragment extends BaseFragment {
    //接收器
    private TaskReceiver receiver;
    /**
     * Status code sent as the last argument of every list request. getData sets it to "1" for
     * "未受理" and "2" for "已受理"; any other label leaves the previous value, initially "".
     */
    private String jhStatus="";
    @BindView(R.id.sv_task)
    SpringView svTask;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    private TaskDoneAdapter adapter;
    private String keyword = "";
    /**
     * Copied from has_more of the last successful response. While it is false, load-more requests
     * past page 1 are answered locally with a toast and never reach the network.
     */
    private boolean hasMore = true;
    /**
     * Label chosen when the fragment is built. It is only read by getData's switch and stays ""
     * when the no-argument constructor is used.
     */
    private String statusStr = "";
    /**
     * These filter strings start empty and change only in TaskReceiver. Whatever they hold is sent
     * with every later refresh and load-more until the next broadcast.
     */
    private String dpNum = "";//运单号
    private String origin = "";//始发地
    private String destination = "";//目的地
    private String receiveName = "";//收货单位名称
    private String logName = ""; //物流商名称
    private String goodsPieceMin = "";//货物件数 小
    private String goodsPieceMax = "";//货物件数 大
    private String goodsNumMin = "";//货物数量 小
    private String goodsNumMax = "";//货物数量 大
    private String weightMin = "";//重量 小
    private String weightMax = "";//重量 大
    private String volumeMin = "";//体积 小
    private String volumeMax = "";//体积 大
    private String arriveTimeStart = "";//预计到货 起
    private String arriveTimeEnd = "";//预计到货 止

    /**
     * Time in milliseconds of the last row tap, used to ignore taps closer than 2000 ms. It starts
     * at 0, so the first tap always opens the detail screen.
     */
    private long openTime = 0;
    /**
     * Android re-creates fragments through the no-argument constructor, and a fragment built that
     * way has an empty statusStr.
     */
    @SuppressLint("ValidFragment")
    public TaskPlanSlFragment(String statusStr) {
        this.statusStr = statusStr;

    }
    public TaskPlanSlFragment() {

    }
    @Override
    protected void initViews() {
        // The receiver is registered with the host activity for the "task" action. onDestroy
        // unregisters it, so initViews and onDestroy must stay paired.
        receiver = new TaskReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("task");
        getActivity().registerReceiver(receiver, filter);
        initSpringViewStyle();
    }

    /**
     * FOLLOW type with onFreshListener as listener. Pull-down calls onRefresh, and pull-up calls
     * onLoadmore.
     */
    private void initSpringViewStyle() {
        svTask.setType(SpringView.Type.FOLLOW);
        svTask.setListener(onFreshListener);
        svTask.setHeader(new SimpleHeader(getActivity()));
        svTask.setFooter(new SimpleFooter(getActivity()));
    }

    /**
     * 1-based number of the page to request next. Refresh and TaskReceiver reset it to 1,
     * load-more raises it before the request, and a failed load-more lowers it again.
     */
    public int page = 1;
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Raised before getData so the request asks for the next page. For example, with pages
            // 1 and 2 shown, the request is for page 3; if it fails, onFailure sets page back to
            // 2.
            page++;
            getData();
        }
    };

    @Override
    protected void initDatas() {
        // The adapter is created and attached before getData, so the response callback always has
        // an adapter to fill.
        adapter = new TaskDoneAdapter(getActivity());
        rvTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTask.setAdapter(adapter);
        adapter.setOnItemClickListener(new TaskDoneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String name, String id) {
                // A tap within 2000 ms of the previous one is ignored but still moves openTime
                // forward. For example, taps at 0 ms, 1500 ms and 3000 ms (after an earlier
                // opening tap) are all ignored, because each is 1500 ms after the one before.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    // Only the task id from the listener is used. The detail screen gets an empty
                    // second argument, unlike the receive button, which passes "收货".
                    TaskDetailActivity.actionStart(getActivity(), id, "");
                }
            }
        });
        getData();
    }

    /**
     * Rows from every page loaded so far. The adapter gets this same list object, so rows removed
     * by adapter buttons also disappear from it.
     */
    List<TaskItemInfo.ListBean> listBeans = new ArrayList<>();

    private void getData() {
        // There is no default branch, so a label other than the two below keeps jhStatus from the
        // previous call.
        switch (statusStr) {
            case "未受理":
                jhStatus="1";
                break;
            case "已受理":
                jhStatus="2";
                break;
        }
        // Page 1 always goes to the network. A later page with hasMore false stops here: page
        // keeps its raised value until the next refresh resets it to 1.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            // No callback will run on this path, so the header or footer animation is stopped
            // here.
            svTask.onFinishFreshAndLoad();
            return;
        }
        // The page is sent as a decimal string, the third argument is the fixed string "11", and
        // the filter strings follow in the API method's parameter order, ending with jhStatus.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().taskList()).taskList(PreferenceUtils.getInstance().getUserToken(), page + "", "11", dpNum, origin, destination, receiveName, logName, goodsPieceMin,
                goodsPieceMax, weightMin, weightMax, volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd,jhStatus).enqueue(new Callback<ApiResponse<TaskItemInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<TaskItemInfo>> call, Response<ApiResponse<TaskItemInfo>> response) {
                // The animation is stopped before the body is examined, so it ends whether the
                // result is used or not. svTask is checked for null first.
                if (svTask != null)
                    svTask.onFinishFreshAndLoad();
                // A null body ends the callback here, with no toast and no change to the list.
                if (response.body() != null)
                    if (response.body().getCode() == 1) {
                        hasMore = response.body().getData().isHas_more();
                        // Page 1 replaces the rows, and other pages append. For example, a refresh
                        // returning 5 rows and then a load-more returning 3 leave listBeans
                        // holding 8.
                        if (page == 1) {
                            listBeans.clear();
                            listBeans.addAll(response.body().getData().getList());
                        } else {
                            listBeans.addAll(response.body().getData().getList());
                        }
                        // The same list object is handed over each time. setDatas does not notify,
                        // so notifyDataSetChanged must follow it to redraw.
                        adapter.setDatas(listBeans);
                        adapter.notifyDataSetChanged();

                    } else
                        ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<ApiResponse<TaskItemInfo>> call, Throwable t) {
                ToastUtil.showToast("网络异常：列表获取失败");
                if (svTask != null)
                    svTask.onFinishFreshAndLoad();
                // A failed load-more asks for the same page again next time.
                if (page != 1)
                    page--;
            }
        });
    }

    /**
     * Lists destination entries by name for the destination picker in go. It holds the caller's
     * list itself rather than a copy it makes.
     */
    private static class ListAdapter2 extends BaseAdapter {
        private Context context;
        private List<TaskItemInfo.ListBean.Latlng> mList = new ArrayList<>();

        public ListAdapter2(Context context, List<TaskItemInfo.ListBean.Latlng> list) {
            this.context = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A view is inflated only when no recycled view is passed in. The holder travels in the
         * view's tag so later calls skip findViewById.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ListAdapter2.ViewHolder holder;
            if (view == null) {
                holder = new ListAdapter2.ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_goods_type2, viewGroup, false);
                holder.tvName = view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                holder = (ListAdapter2.ViewHolder) view.getTag();
            }
            holder.tvName.setText(mList.get(i).getName());
            return view;
        }

        class ViewHolder {
            TextView tvName;
        }
    }

    /**
     * Lists supplier addresses for the confirm flow's address picker, using the same row layout as
     * ListAdapter2.
     */
    private static class ListAdapter extends BaseAdapter {
        private Context context;
        private List<TaskItemInfo.ListBean.SupAddress> mList = new ArrayList<>();

        public ListAdapter(Context context, List<TaskItemInfo.ListBean.SupAddress> list) {
            this.context = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ListAdapter.ViewHolder holder;
            if (view == null) {
                holder = new ListAdapter.ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_goods_type2, viewGroup, false);
                holder.tvName = view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                holder = (ListAdapter.ViewHolder) view.getTag();
            }
            String province = mList.get(i).getProvince();
            String city = mList.get(i).getCity();
            String town = mList.get(i).getTown();
            String info = mList.get(i).getInfo();
            // Only the info text of the address is shown in the row.
            holder.tvName.setText(info);

            return view;
        }

        class ViewHolder {
            TextView tvName;
        }
    }

    /**
     * RecyclerView adapter for task rows. Per row it sets labels and which action buttons are
     * visible, and wires click handlers that call the server and remove the row on success.
     */
    public static class TaskDoneAdapter extends RecyclerView.Adapter {
        private Activity context;
        /**
         * Starts as an empty list, so getItemCount returns 0 before setDatas. Afterwards it is the
         * fragment's listBeans.
         */
        private List<TaskItemInfo.ListBean> mList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        /**
         * Stores the reference without copying or notifying. The caller must call
         * notifyDataSetChanged afterwards.
         */
        public void setDatas(List<TaskItemInfo.ListBean> mList) {
            this.mList = mList;
        }

        public TaskDoneAdapter(Activity context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Every row uses this one layout, and there is a single view type.
            View view = LayoutInflater.from(context).inflate(R.layout.item_task_undo_all, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * The fields are filled by ButterKnife.bind in the constructor through the binding class
         * for this holder. They are ready before onBindViewHolder runs.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_task_num)
            TextView tvTaskNum;
            @BindView(R.id.tv_code)
            TextView tvCode;
            @BindView(R.id.tv_order_status)
            TextView tvOrderStatus;
            @BindView(R.id.tv_catch)
            TextView tvCatch;
            @BindView(R.id.tv_send)
            TextView tvSend;
            @BindView(R.id.tv_from)
            TextView tvFrom;
            @BindView(R.id.tv_car)
            TextView tvCar;
            @BindView(R.id.tv_goods_num)
            TextView tvNum;
            @BindView(R.id.tv_goods_weight)
            TextView tvWeight;
            @BindView(R.id.tv_goods_volume)
            TextView tvVolume;
            @BindView(R.id.tv_publish_time)
            TextView tvPublishTime;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_reject)
            TextView tvReject;
            @BindView(R.id.tv_sure)
            TextView tvSure;
            @BindView(R.id.tv_dispatch)
            TextView tvDispatch;
            @BindView(R.id.tv_receive)
            TextView tvReceive;
            @BindView(R.id.tv_go)
            TextView tvGo;
            @BindView(R.id.tv_receive_sure)
            TextView tvReceiveSure;
            @BindView(R.id.tv_trans_line)
            TextView tvTransLine;
            @BindView(R.id.tv_abnormal_report)
            TextView tvAbnormalReport;
            @BindView(R.id.tv_loaded)
            TextView tvLoaded;
            @BindView(R.id.tv_send_go)
            TextView tvSendGo;
            @BindView(R.id.tv_arrive)
            TextView tvArrive;
            @BindView(R.id.tv_qr_code)
            TextView tvQrCode;
            @BindView(R.id.tv_receipt_back)
            TextView tvReceiptBack;
            @BindView(R.id.layout_price)
            LinearLayout layoutPrice;
            @BindView(R.id.layout_option)
            RelativeLayout layoutOption;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The holder always comes from onCreateViewHolder, so the cast to this ViewHolder
            // holds. The row's id and item are captured here for every click handler below.
            final ViewHolder viewHolder = (ViewHolder) holder;
            final TaskItemInfo.ListBean item = mList.get(position);
            final String id = mList.get(position).getId();
            // The row click is wired only if a listener was set before binding. The fragment sets
            // it right after setAdapter, before any data arrives.
            if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the holder's current layout position rather than the position
                        // captured at bind time.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, "", id);
                    }
                });
            }
            String status = mList.get(position).getStatus();
            String is_sta_type = mList.get(position).getIs_sta_type();
            String is_all_num = mList.get(position).getIs_all_num();
            String isStick = mList.get(position).getIs_stick();
            String isReceive = mList.get(position).getIs_receie();
            String is_plan = mList.get(position).getIs_plan();

            // Button visibility is set only for status "1" (reject and confirm) and status "2"
            // (depends on is_sta_type). Other statuses leave the holder's buttons as they are. The
            // option bar shows unless an accepted "(计划)" row hides it below.
            viewHolder.layoutOption.setVisibility(View.VISIBLE);
            switch (status) {
                case "1"://新建
                    // is_plan "1" shows the plain label; any other value adds "(计划)".
                    if (is_plan.equals("1")) {
                        viewHolder.tvOrderStatus.setText("新建");
                    } else {
                        viewHolder.tvOrderStatus.setText("新建(计划)");
                    }
                    viewHolder.tvReject.setVisibility(View.VISIBLE);
                    viewHolder.tvSure.setVisibility(View.VISIBLE);
                    viewHolder.tvDispatch.setVisibility(View.GONE);
                    viewHolder.tvReceive.setVisibility(View.GONE);
                    viewHolder.tvReceiveSure.setVisibility(View.GONE);
                    viewHolder.tvTransLine.setVisibility(View.GONE);
                    viewHolder.tvReceiptBack.setVisibility(View.GONE);
                    viewHolder.tvAbnormalReport.setVisibility(View.GONE);
                    viewHolder.tvSendGo.setVisibility(View.GONE);
                    viewHolder.tvQrCode.setVisibility(View.GONE);
                    viewHolder.tvLoaded.setVisibility(View.GONE);
                    viewHolder.tvGo.setVisibility(View.GONE);
                    viewHolder.tvArrive.setVisibility(View.GONE);
                    break;

                case "2"://受理
                    if (is_plan.equals("1")) {
                        viewHolder.tvOrderStatus.setText("受理");
                    } else {
                        viewHolder.tvOrderStatus.setText("受理(计划)");
                        viewHolder.layoutOption.setVisibility(View.GONE);
                    }
                    // is_sta_type "2" shows Go plus possibly Receive. "1" shows Receive and
                    // Dispatch under their own conditions. Any other value leaves the buttons as
                    // the holder last had them.
                    if (is_sta_type.equals("2")) {
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                        viewHolder.tvDispatch.setVisibility(View.GONE);
                        // Receive shows only when isStick is not "1" and isReceive is "1". For
                        // example, isStick "0" with isReceive "1" shows it, and isStick "1" hides
                        // it whatever isReceive is.
                        if (isStick.equals("1") || !isReceive.equals("1")) {
                            viewHolder.tvReceive.setVisibility(View.GONE);
                        } else {
                            viewHolder.tvReceive.setVisibility(View.VISIBLE);
                        }
                        viewHolder.tvReceiveSure.setVisibility(View.GONE);
                        viewHolder.tvTransLine.setVisibility(View.GONE);
                        viewHolder.tvReceiptBack.setVisibility(View.GONE);
                        viewHolder.tvAbnormalReport.setVisibility(View.GONE);
                        viewHolder.tvSendGo.setVisibility(View.GONE);
                        viewHolder.tvQrCode.setVisibility(View.GONE);
                        viewHolder.tvLoaded.setVisibility(View.GONE);
                        viewHolder.tvGo.setVisibility(View.VISIBLE);
                        viewHolder.tvArrive.setVisibility(View.GONE);
                    } else if (is_sta_type.equals("1")) {
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                        if (isStick.equals("1") || !isReceive.equals("1")) {
                            viewHolder.tvReceive.setVisibility(View.GONE);
                        } else {
                            viewHolder.tvReceive.setVisibility(View.VISIBLE);
                        }
                        // Dispatch shows only when is_all_num is "1" and isReceive is "2". For
                        // example, is_all_num "1" with isReceive "1" hides it.
                        if (!is_all_num.equals("1")||!isReceive.equals("2")) {
                            viewHolder.tvDispatch.setVisibility(View.GONE);
                        } else {
                            viewHolder.tvDispatch.setVisibility(View.VISIBLE);
                        }
                        viewHolder.tvReceiveSure.setVisibility(View.GONE);
                        viewHolder.tvTransLine.setVisibility(View.GONE);
                        viewHolder.tvReceiptBack.setVisibility(View.GONE);
                        viewHolder.tvAbnormalReport.setVisibility(View.GONE);
                        viewHolder.tvSendGo.setVisibility(View.GONE);
                        viewHolder.tvQrCode.setVisibility(View.GONE);
                        viewHolder.tvLoaded.setVisibility(View.GONE);
                        viewHolder.tvGo.setVisibility(View.GONE);
                        viewHolder.tvArrive.setVisibility(View.GONE);
                    }
                    break;
            }
            // The text fields below are set for every status, including those the switch above
            // does not handle.
            viewHolder.tvTaskNum.setText(mList.get(position).getSta_num());
            viewHolder.tvCatch.setText(mList.get(position).getS_city());
            viewHolder.tvSend.setText(mList.get(position).getR_city());
            viewHolder.tvFrom.setText(mList.get(position).getT_name());
            viewHolder.tvCar.setText(mList.get(position).getCar_require());
            viewHolder.tvNum.setText(mList.get(position).getAll_pnum());
            viewHolder.tvPublishTime.setText(mList.get(position).getCreate_time());
            String all_weight = mList.get(position).getAll_weight();
            String all_volume = mList.get(position).getAll_volume();
            // The check is an exact string comparison. Only "0.00" shows "--KG", while "12.50"
            // shows "12.50KG".
            if (all_weight.equals("0.00")) {
                viewHolder.tvWeight.setText("--KG");
            } else {
                viewHolder.tvWeight.setText(all_weight + "KG");
            }
            if (all_volume.equals("0.00")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(all_volume + "m³");
            }

            String is_fa = mList.get(position).getIs_fa();
            // is_fa "1" shows the price block and "2" hides it. Other values leave the block as
            // the holder last had it.
            switch (is_fa) {
                case "1"://是
                    viewHolder.layoutPrice.setVisibility(View.VISIBLE);
                    String price = mList.get(position).getPrice();
                    // As with weight, only the exact string "0.00" becomes "--".
                    if (price.equals("0.00")) {
                        viewHolder.tvPrice.setText("--");
                    } else {
                        viewHolder.tvPrice.setText(price);
                    }
                    break;
                case "2"://否
                    viewHolder.layoutPrice.setVisibility(View.GONE);
                    break;
            }

            //二维码
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The QR payload is this task id with empty wa_id and dp_id and is_type "1",
                    // written as JSON with Gson. It is encoded at size 800 and drawn on white
                    // before the dialog shows it.
                    QrCode mQrCode = new QrCode();
                    mQrCode.setSta_id(id);
                    mQrCode.setWa_id("");
                    mQrCode.setDp_id("");
                    mQrCode.setIs_type("1");
                    String mTxt = new Gson().toJson(mQrCode);
                    Bitmap bit = drawWhiteBgBitmap(createQrCode(mTxt));
                    new QrCodeDialog2(context, R.style.MyDialog, bit).show();
                }
            });

            // Captured at bind time for the dispatch screen.
            final String allNum = mList.get(position).getAll_num();
            //拒绝
            viewHolder.tvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reject dialog gets the order-options URL, the task id and "task". On
                    // confirm the row is removed by object rather than by index, so the right row
                    // goes even if others have shifted.
                    RejectDialog dialog = new RejectDialog(context, R.style.MyDialog, BaseUrl.getInstance().taskOrderOptions(), id, "task");
                    dialog.show();
                    dialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            mList.remove(item);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            // Supplier addresses offered in the confirm flow's picker.
            final List<TaskItemInfo.ListBean.SupAddress> sList = mList.get(position).getSup_address();
            //确认
            viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming first asks through NormalDialog. After that, the flow either lets
                    // the user pick a supplier address or sends the confirmation straight away.
                    NormalDialog dialog1 = new NormalDialog(context, R.style.MyDialog, "点击【确认】后，该任务单将通过，\n是否确认？");
                    dialog1.show();
                    dialog1.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Same condition as the Receive button: not stuck and isReceive "1".
                            // Then the user picks an address whose id is sent; otherwise sup_id is
                            // sent empty.
                            if (!isStick.equals("1") && isReceive.equals("1")) {
                                // The bottom sheet spans the full width and sizes to its content,
                                // sliding in with popup_bottom_anim.
                                Dialog dialog = new Dialog(context, R.style.DialogTheme);
                                dialog.setContentView(View.inflate(context, R.layout.popup_bottom_dialog, null));
                                Window window = dialog.getWindow();
                                //设置显示动画
                                window.setGravity(Gravity.BOTTOM);
                                window.setWindowAnimations(R.style.popup_bottom_anim);
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                //显示
                                dialog.show();
                                ImageView ivDismiss = dialog.findViewById(R.id.iv_dismiss);
                                ListView listView = dialog.findViewById(R.id.listView);
                                listView.setAdapter(new ListAdapter(context, sList));
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // The tapped address's id becomes sup_id, and the sheet
                                        // closes before the request is sent.
                                        String sup_id = sList.get(i).getId();
                                        dialog.dismiss();
                                        // Both confirm paths call taskOrderOptions with "1" as the
                                        // third argument and differ only in sup_id.
                                        HttpUtil.createRequest("TaskUndoAllFragment", BaseUrl.getInstance().taskOrderOptions()).taskOrderOptions(PreferenceUtils.getInstance().getUserToken(), id, "1", sup_id, "").enqueue(new Callback<ApiResponse>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                // A null body is passed on as an HttpException
                                                // wrapping the response, so the user sees the same
                                                // toast as for a network error.
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                if (response.body().getCode() == 1) {
                                                    ToastUtil.showToast("已确认");
                                                    // Removes by object so the confirmed task leaves
                                                    // both this list and the fragment's listBeans.
                                                    mList.remove(item);
                                                    notifyDataSetChanged();
                                                    dialog.dismiss();
                                                } else {
                                                    ToastUtil.showToast(response.body().getMsg());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                ToastUtil.showToast("网络异常：确认失败");
                                            }
                                        });
                                    }
                                });
                                ivDismiss.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                // Direct confirmation without the address picker, with sup_id left
                                // empty.
                                HttpUtil.
                                        createRequest("TaskUndoAllFragment", BaseUrl.getInstance().taskOrderOptions()).
                                        taskOrderOptions(PreferenceUtils.getInstance().getUserToken(), id, "1", "", "").
                                        enqueue(new Callback<ApiResponse>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                if (response.body().getCode() == 1) {
                                                    ToastUtil.showToast("已确认");
                                                    mList.remove(item);
                                                    notifyDataSetChanged();
                                                } else {
                                                    ToastUtil.showToast(response.body().getMsg());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                ToastUtil.showToast("网络异常：确认失败");
                                            }
                                        });
                            }
                        }
                    });
                }
            });
            //开单页面
            viewHolder.tvDispatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // These fields are read at click time through the position captured when the
                    // row was bound. The dispatch screen is opened for a result with id, sw_id,
                    // all_pnum, allNum and r_city.
                    String sw_id = mList.get(position).getSw_id();
                    String r_city = mList.get(position).getR_city();
                    String all_pnum = mList.get(position).getAll_pnum();
                    DispatchActivity.actionStartForResult(context, id, sw_id, all_pnum, allNum, r_city);
                }
            });
            // Destination coordinates for the Go button; go handles lists of zero, one or more
            // entries.
            final List<TaskItemInfo.ListBean.Latlng> latlngs = mList.get(position).getR_city_lng_lat();
            //出发
            viewHolder.tvGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    go(latlngs, item,id);
                }
            });
            viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen with "收货" as the second argument, while a plain row
                    // tap passes "".
                    TaskDetailActivity.actionStart(context, id, "收货");
                }
            });
        }

        /**
         * Does nothing for a null or empty list. One destination is used directly; with more, a
         * bottom-sheet picker opens. Either way the last known location is read, and if there is
         * none the method returns silently. Otherwise sendGo is called, and on success the row is
         * removed and navigation starts to the chosen destination.
         */
        public void go(List<TaskItemInfo.ListBean.Latlng> latlngs, final TaskItemInfo.ListBean item, final String id) {
            if (latlngs == null || latlngs.size() == 0) return;
            if (latlngs.size() == 1) {
                final String lat = latlngs.get(0).getLat();
                final String lng = latlngs.get(0).getLng();
                String[] location = getLocation();
                if (location == null) return;
                // getLocation returns latitude then longitude, so location[1] and location[0] send
                // longitude first.
                HttpUtil.createRequest("TaskUndoAllFragment", BaseUrl.getInstance().sendGo()).sendGo(PreferenceUtils.getInstance().getUserToken(), id, location[1], location[0]).enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            mList.remove(item);
                            notifyDataSetChanged();
                            // The destination strings are parsed to doubles only after the server
                            // accepts the departure.
                            navigation(context, Double.parseDouble(lat), Double.parseDouble(lng));
                        } else
                            ToastUtil.showToast(response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：出发失败");
                    }
                });
            } else {
                Dialog dialog = new Dialog(context, R.style.DialogTheme);
                dialog.setContentView(View.inflate(context, R.layout.popup_bottom_dialog, null));
                Window window = dialog.getWindow();
                //设置显示动画
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.popup_bottom_anim);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                //显示
                dialog.show();
                ImageView ivDismiss = dialog.findViewById(R.id.iv_dismiss);
                ListView listView = dialog.findViewById(R.id.listView);
                TextView tvTitle = dialog.findViewById(R.id.tv);
                // Titled to ask for a destination; each entry is listed by name through
                // ListAdapter2.
                tvTitle.setText("请选择目的地");
                listView.setAdapter(new ListAdapter2(context, latlngs));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The tapped entry supplies the navigation target, and the departure
                        // request is the same as in the single-destination branch.
                        final String lat = latlngs.get(i).getLat();
                        final String lng = latlngs.get(i).getLng();
                        String[] location = getLocation();
                        if (location == null) return;
                        HttpUtil.createRequest("TaskUndoAllFragment", BaseUrl.getInstance().sendGo()).sendGo(PreferenceUtils.getInstance().getUserToken(), id, location[1], location[0]).enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if (response.body().getCode() == 1) {
                                    mList.remove(item);
                                    notifyDataSetChanged();
                                    navigation(context, Double.parseDouble(lat), Double.parseDouble(lng));
                                } else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                ToastUtil.showToast("网络异常：出发失败");
                            }
                        });
                    }
                });
                ivDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

        }

        /**
         * Prefers the network provider over GPS and returns the cached last fix without requesting
         * a new one. Each double becomes a string by concatenation, for example 31.23 and 121.47
         * give {"31.23", "121.47"}.
         */
        public String[] getLocation() {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            String provider = "";
            if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
            Location location = lm.getLastKnownLocation(provider);
            // 无缓存定位时返回null
            if (location == null) return null;
            return new String[]{location.getLatitude() + "", location.getLongitude() + ""};
        }

        public void navigation(Context context, double lat, double lng) {
            // Only an end point of driving type is set; the start and waypoints are passed as
            // null. The route page is opened with these options.
            LatLng endLatLng = new LatLng(lat, lng);
            Poi end = new Poi("终点", endLatLng, "");
            AmapNaviParams params = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER);
            //使用内置语音
            params.setUseInnerVoice(true);
            // 多路径策略导航
            params.setMultipleRouteNaviMode(true);
            // 组件退出时销毁引擎
            params.setNeedDestroyDriveManagerInstanceWhenNaviExit(true);
            AmapNaviPage.getInstance().showRouteActivity(context, params, null);

        }

        /**
         * 二维码生成
         */
        private Bitmap createQrCode(String text) {
            // Stays null if encoding throws, and the stack trace is printed.
            Bitmap QrResult = null;
            try {

                QrResult = EncodingHandler.createQRCode(text, 800);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return QrResult;
        }

        /**
         * Copies the bitmap onto a same-size, same-config bitmap first filled with opaque white.
         * Transparent pixels of the source therefore show white.
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            // 定义画笔
            Paint mPaint = new Paint();
            // 设置画笔颜色（背景色）
            mPaint.setColor(Color.parseColor("#FFFFFF"));
            // 创建一个指定宽高和颜色位数的图片
            Bitmap mNewBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            // 根据创建出来的图片生成一张画布，方便进行操作
            Canvas newCanvas = new Canvas(mNewBitmap);
            // 绘制一个区域,区域的宽高和原图宽高一致
            newCanvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), mPaint);
            // 绘制原图。在新绘制的矩形区域位置绘制原图
            newCanvas.drawBitmap(bitmap, 0, 0, mPaint);
            return mNewBitmap;
        }

        /**
         * The name argument is always "" when this adapter calls it.
         */
        public interface OnItemClickListener {
            void onItemClick(View view, int position, String name, String id);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }
    }

    @Override
    protected int attachLayoutRes() {
        // Layout holding svTask and rvTask.
        return R.layout.fragment_task_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Replaces every filter from the broadcast's extras and reloads. getStringExtra returns null
     * for an absent extra, so a filter missing from the broadcast becomes null, not "".
     */
    public class TaskReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dpNum = intent.getStringExtra("billNum");//运单号
            origin = intent.getStringExtra("send");//始发地
            destination = intent.getStringExtra("receive");//目的地
            receiveName = intent.getStringExtra("company");//收货单位名称
            logName = intent.getStringExtra("transLog"); //物流商名称
            goodsPieceMin = intent.getStringExtra("pieceMin");//货物件数 小
            goodsPieceMax = intent.getStringExtra("pieceMax");//货物件数 大
            weightMin = intent.getStringExtra("weightMin");//重量 小
            weightMax = intent.getStringExtra("weightMax");//重量 大
            volumeMin = intent.getStringExtra("volumeMin");//体积 小
            volumeMax = intent.getStringExtra("volumeMax");//体积 大
            arriveTimeStart = intent.getStringExtra("startTime");//预计到货 起
            arriveTimeEnd = intent.getStringExtra("endTime");//预计到货 止
            // Resetting to page 1 makes the response replace the list instead of appending to it.
            page = 1;
            getData();
        }
    }
}
