/*
 * Shows a paged list of transport tasks for one status tab and lets the user act on each task from
 * its row. The fragment turns its tab label into a status code and requests one page at a time
 * from the task-list service, sending the current filter values. It adds each page to a list that
 * the adapter also holds. Pull-to-refresh restarts at page 1 and load-more asks for the next page;
 * a "task" broadcast replaces the filter values and reloads from page 1. TaskUndoAllAdapter
 * chooses each row's action buttons from the task's status and flags, and removes the task from
 * the shared list after a confirm, a reject or a departure succeeds. Actions open dialogs, other
 * screens, a QR code image, or a driving route that starts after the device's last known position
 * has been reported.
 */
package com.evnoto.supplier.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.evnoto.supplier.activity.AbnormalReportActivity;
import com.evnoto.supplier.activity.DispatchActivity;
import com.evnoto.supplier.activity.OperationTrackActivity;
import com.evnoto.supplier.activity.ReceiptActivity;
import com.evnoto.supplier.activity.TaskDetailActivity;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.NormalDialog;
import com.evnoto.supplier.dialog.QrCodeDialog2;
import com.evnoto.supplier.dialog.RejectDialog;
import com.evnoto.supplier.dialog.UploadImgDialog;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.QrCode;
import com.evnoto.supplier.entity.TaskItemInfo;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.SimpleFooter;
import com.evnoto.supplier.tools.SimpleHeader;
import com.evnoto.supplier.tools.ToastUtil;

import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Create this through the one-argument constructor so that statusStr holds a tab label. With the
 * no-argument constructor statusStr stays empty, no case in getData matches, and status keeps its
 * empty start value.
 */
public class TaskUndoAllFragment extends BaseFragment {

    /**
     * Tab label given at construction. getData maps it to the status code that is sent with every
     * list request.
     */
    private String statusStr = "";
    /**
     * Status filter sent to the list service. The first tab label maps to the empty string, and
     * the others map to digit codes in getData.
     */
    private String status = "";
    private TaskUndoAllAdapter adapter;
    private String keyword = "";
    /**
     * The has_more flag from the last successful response. When it is false, a load-more past page
     * 1 shows a toast and sends no request.
     */
    private boolean hasMore = true;
    /**
     * Registered in initViews and unregistered in onDestroy. It writes the filter fields below and
     * reloads the list.
     */
    private TaskReceiver receiver;
    /**
     * Filter values sent with each list request. They start empty and are replaced by the extras
     * of a "task" broadcast.
     */
    private String dpNum = "";
    private String origin = "";
    private String destination = "";
    private String receiveName = "";
    private String logName = "";  //指定的物流公司名称
    private String goodsPieceMin = "";   //货物件数时，最小件数
    private String goodsPieceMax = "";   //货物件数时，最大件数
    private String goodsNumMin = "";   //货物数量时，最小数量
    private String goodsNumMax = "";   //货物数量时，最大数量
    private String weightMin = "";   //重量起始值
    private String weightMax = "";   //重量结束值
    private String volumeMin = "";   //体积起始值
    private String volumeMax = "";   //体积结束值
    private String arriveTimeStart = "";   //到达时间起始值
    private String arriveTimeEnd = "";   //到达时间结束值
    /**
     * Pull-to-refresh container around the list. Its header and footer gestures drive paging
     * through onFreshListener.
     */
    @BindView(R.id.sv_task)
    SpringView svTask;
    /**
     * List of task rows, filled by TaskUndoAllAdapter in initDatas.
     */
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    /**
     * Time in milliseconds of the last row tap. Row taps use it to ignore a tap that comes within
     * 2000 ms of the previous one.
     */
    private long openTime = 0;

    /**
     * Pass the tab label, such as one of the labels switched on in getData. Other strings leave
     * the status filter unchanged.
     */
    @SuppressLint("ValidFragment")
    public TaskUndoAllFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    public TaskUndoAllFragment() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_task_list;
    }

    /**
     * Registers the broadcast receiver on the host activity, then styles the refresh container.
     * The registration is undone only in onDestroy, so the two must stay paired.
     */
    @Override
    protected void initViews() {

        //广播
        receiver = new TaskReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with the action "task" reach TaskReceiver, and each such broadcast
        // triggers a page-1 reload.
        filter.addAction("task");
        getActivity().registerReceiver(receiver, filter);

        initSpringViewStyle();
    }

    /**
     * FOLLOW type, together with the custom header and footer, gives both pull directions. The
     * listener set here is what turns those gestures into getData calls.
     */
    private void initSpringViewStyle() {
        svTask.setType(SpringView.Type.FOLLOW);
        svTask.setListener(onFreshListener);
        svTask.setHeader(new SimpleHeader(getActivity()));
        svTask.setFooter(new SimpleFooter(getActivity()));
    }


    /**
     * One-based page number, sent as a string. Refresh and a filter broadcast reset it to 1, and
     * load-more increments it (a failed load-more takes it back).
     */
    public int page = 1;

    /**
     * Both callbacks change page before calling getData. Refresh starts over at page 1, and
     * load-more moves one page on, which the failure callback in getData takes back.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Incremented before the request, so getData already sees the next page number, and on
            // success its page != 1 branch appends instead of replacing.
            page++;
            getData();
        }
    };

    @Override
    protected void initDatas() {
        // The adapter gets the activity, not the fragment, because its buttons start activities,
        // show dialogs and request permissions through that Activity.
        adapter = new TaskUndoAllAdapter(getActivity());
        rvTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTask.setAdapter(adapter);
        adapter.setOnItemClickListener(new TaskUndoAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String status, String id) {
                // Every tap within 2 s of the previous tap refreshes the timer and is dropped,
                // even when that earlier tap opened nothing. For example, with taps at 0 s, 1.5 s
                // and 3 s, the first opens the detail, the second is dropped, and the third is
                // dropped too because 3 - 1.5 < 2.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    TaskDetailActivity.actionStart(getActivity(), id, status);
                }
            }
        });

        // First load: page is 1 here, so the response replaces listBeans.
        getData();
    }

    /**
     * Rows gathered across pages. The same list object is handed to the adapter, so rows the
     * adapter removes after an action also disappear here.
     */
    List<TaskItemInfo.ListBean> listBeans = new ArrayList<>();

    /**
     * Builds the status filter from the tab label, sends one page request with the token and
     * filter fields, and on success replaces or extends listBeans and redraws. The refresh
     * animation is stopped on every response and on every failure.
     */
    private void getData() {

        // Only load-more is stopped when the server said there is nothing more; page 1 always goes
        // out, so a refresh or a filter change still reloads.
        if (!hasMore) {
            if (page != 1) {
                ToastUtil.showToast("没有更多了");
                svTask.onFinishFreshAndLoad();
                return;
            }
        }
        // Maps the tab label to its status code; for example "提货出发" sends "4". No label maps to
        // "3", and an unknown label leaves status as it was.
        switch (statusStr) {
            case "全部":
                status = "";
                break;
            case "未受理":
                status = "1";
                break;
            case "已受理":
                status = "2";
                break;
            case "提货出发":
                status = "4";
                break;
            case "提货到达":
                status = "5";
                break;
            case "送货出发":
                status = "6";
                break;
            case "送货到达":
                status = "7";
                break;
            case "签收":
                status = "8";
                break;
            default:
                break;
        }
        // The page number goes out as a string, for example page 2 becomes "2". The arguments
        // follow the service method's parameter order, and the last argument is always empty.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().taskList())
                .taskList(PreferenceUtils.getInstance().getUserToken(), "" + page, status, dpNum, origin, destination, receiveName, logName,
                        goodsPieceMin, goodsPieceMax, weightMin, weightMax, volumeMin, volumeMax, arriveTimeStart,
                        arriveTimeEnd, "")
                .enqueue(new Callback<ApiResponse<TaskItemInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TaskItemInfo>> call, Response<ApiResponse<TaskItemInfo>> response) {
                        // The container is checked for null because the callback can arrive after
                        // the fragment's bound views have been cleared.
                        if (svTask != null) {
                            svTask.onFinishFreshAndLoad();
                        }
                        // A response without a body only stops the refresh animation: no toast is
                        // shown and the list is left as it is.
                        if (response.body() != null) {
                            if (response.body().getCode() == 1) {
                                // Saved before the list is touched, so the next load-more check
                                // uses this page's answer.
                                hasMore = response.body().getData().isHas_more();
                                // Page 1 replaces the rows, and later pages add to them. For
                                // example, 10 rows from page 1 followed by 10 from page 2 leave 20
                                // rows; a refresh then brings the count back to whatever page 1
                                // returns.
                                if (page == 1) {
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                } else {
                                    listBeans.addAll(response.body().getData().getList());
                                }
                                // setDatas only swaps the reference, so notifyDataSetChanged is
                                // what makes the RecyclerView redraw every row.
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // A code other than 1 leaves hasMore and the rows unchanged and
                                // shows the server's message.
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TaskItemInfo>> call, Throwable e) {
                        // On failure, hasMore and the rows stay as they were.
                        ToastUtil.showToast("网络异常：列表获取失败");
                        if (svTask != null) {
                            svTask.onFinishFreshAndLoad();
                        }
                        // A failed load-more asks for the same page again next time.
                        if (page != 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Any result code of 2, whatever the request code, asks again for storage and fine location
     * when either one is missing. Both are requested together under request code 1, the same code
     * the row buttons use.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 2) {
            if (ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION},
                        1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call in initViews on the same activity. Android throws
        // IllegalArgumentException when a receiver that is not registered is unregistered.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Every broadcast overwrites all thirteen filter fields at once. Intent.getStringExtra returns
     * null for a missing extra, so a broadcast that leaves out a key sends null for that filter
     * instead of keeping the old value.
     */
    public class TaskReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            dpNum = intent.getStringExtra("billNum");
            origin = intent.getStringExtra("send");
            destination = intent.getStringExtra("receive");
            receiveName = intent.getStringExtra("company");
            logName = intent.getStringExtra("transLog");
            goodsPieceMin = intent.getStringExtra("pieceMin");
            goodsPieceMax = intent.getStringExtra("pieceMax");
            weightMin = intent.getStringExtra("weightMin");
            weightMax = intent.getStringExtra("weightMax");
            volumeMin = intent.getStringExtra("volumeMin");
            volumeMax = intent.getStringExtra("volumeMax");
            arriveTimeStart = intent.getStringExtra("startTime");
            arriveTimeEnd = intent.getStringExtra("endTime");

            // A new filter always restarts at page 1, so getData replaces the rows instead of
            // adding to the old result set.
            page = 1;
            getData();
        }
    }

    /**
     * Feeds the bottom-sheet picker that appears when a task is confirmed; each row shows the text
     * of one supplier address. The list passed in is used directly, not copied.
     */
    private static class ListAdapter extends BaseAdapter {
        private Context context;
        private List<TaskItemInfo.ListBean.SupAddress> mList = new ArrayList<>();

        public ListAdapter(Context context, List<TaskItemInfo.ListBean.SupAddress> mList) {
            this.context = context;
            this.mList = mList;
        }

        public int getCount() {
            return mList.size();
        }

        public Object getItem(int i) {
            return mList.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated only when ListView has no view to reuse. The holder
            // stored in the tag saves a findViewById on every reused row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_type2, parent, false);
                holder.tvName = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String name = mList.get(i).getInfo();
            holder.tvName.setText(name);

            return convertView;
        }

        class ViewHolder {
            TextView tvName;
        }
    }

    /**
     * Same pattern as ListAdapter, but for the destination picker in go; each row shows a
     * destination's name.
     */
    private static class ListAdapter2 extends BaseAdapter {
        private Context context;
        private List<TaskItemInfo.ListBean.Latlng> mList = new ArrayList<>();

        public ListAdapter2(Context context, List<TaskItemInfo.ListBean.Latlng> mList) {
            this.context = context;
            this.mList = mList;
        }

        public int getCount() {
            return mList.size();
        }

        public Object getItem(int i) {
            return mList.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_type2, parent, false);
                holder.tvName = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String name = mList.get(i).getName();
            holder.tvName.setText(name);

            return convertView;
        }

        class ViewHolder {
            TextView tvName;
        }
    }

    /**
     * Binds TaskItemInfo.ListBean rows to item_task_undo_all and wires every action button in a
     * row. Rows are removed here after a reject, a confirm or a departure succeeds, so the list
     * stays in step with the server without a reload.
     */
    public static class TaskUndoAllAdapter extends RecyclerView.Adapter {
        /**
         * After setDatas this is the fragment's listBeans object itself, so remove calls here
         * change that list too.
         */
        private List<TaskItemInfo.ListBean> mList = new ArrayList<>();
        private Activity context;

        /**
         * Only stores the reference; the caller has to call notifyDataSetChanged afterwards.
         */
        public void setDatas(List<TaskItemInfo.ListBean> mList) {
            this.mList = mList;
        }

        public TaskUndoAllAdapter(Activity context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_task_undo_all, parent, false);
            return new TaskUndoAllAdapter.ViewHolder(view);
        }

        /**
         * Every bind reads the row's fields, sets the status text and the visibility of each
         * action button, and attaches new click listeners. The listeners capture the values read
         * at bind time, such as id, status and item.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final TaskItemInfo.ListBean item = mList.get(position);
            final String id = mList.get(position).getId();
            final String status = mList.get(position).getStatus();

            // The row click is wired only if a listener was set before this bind. At click time it
            // reports the holder's current layout position, which can differ from the bind-time
            // position after rows have been removed.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, status, id);
                    }
                });
            }

            // The flag fields below are compared with equals, so each must be non-null for the
            // branches that use it.
            viewHolder.tvTaskNum.setText(mList.get(position).getSta_num());
            final String is_all_num = mList.get(position).getIs_all_num();
            final String is_sta_type = mList.get(position).getIs_sta_type();
            final String isStick = mList.get(position).getIs_stick();
            final String isReceive = mList.get(position).getIs_receie();
            final String p_sta_id = mList.get(position).getP_sta_id();
            // Each listed status sets the status text and then the visibility of the thirteen
            // action buttons. Within a status, is_sta_type "2" and "1" get different button sets.
            // Other status codes, and other is_sta_type values, leave the buttons as this view had
            // them before.
            switch (status) {
                case "1":
                    viewHolder.tvOrderStatus.setText("新建");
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
                // With is_sta_type "2", Go is shown. Receive is shown only when isStick is not "1"
                // and isReceive is "1"; for example isStick "0" with isReceive "1" shows it.
                case "2":
                    viewHolder.tvOrderStatus.setText("受理");

                    if (is_sta_type.equals("2")) {
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                        viewHolder.tvDispatch.setVisibility(View.GONE);
                        if (isStick.equals("1")) {
                            viewHolder.tvReceive.setVisibility(View.GONE);
                        } else {
                            if (isReceive.equals("1")) {
                                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.tvReceive.setVisibility(View.GONE);
                            }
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
                        if (isStick.equals("1")) {
                            viewHolder.tvReceive.setVisibility(View.GONE);
                        } else {
                            if (isReceive.equals("1")) {
                                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.tvReceive.setVisibility(View.GONE);
                            }
                        }
                        // Dispatch needs both is_all_num "1" and isReceive "2". For example, "1"
                        // with "2" shows it, while "1" with "1" hides it.
                        if (is_all_num.equals("1")) { //可全部指派
                            if (isReceive.equals("2")) {
                                viewHolder.tvDispatch.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.tvDispatch.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.tvDispatch.setVisibility(View.GONE);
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
                // In this status and in statuses 5 to 7, is_sta_type "2" shows Abnormal report.
                // Statuses 4 and 6 also show Arrive; status 5 shows Loaded or Send-go, and status
                // 7 shows neither. is_sta_type "1" shows only Trans line.
                case "4":
                    viewHolder.tvOrderStatus.setText("提货出发");

                    if (is_sta_type.equals("2")) {

                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                        viewHolder.tvDispatch.setVisibility(View.GONE);
                        viewHolder.tvReceive.setVisibility(View.GONE);
                        viewHolder.tvReceiveSure.setVisibility(View.GONE);
                        viewHolder.tvTransLine.setVisibility(View.GONE);
                        viewHolder.tvReceiptBack.setVisibility(View.GONE);
                        viewHolder.tvAbnormalReport.setVisibility(View.VISIBLE);
                        viewHolder.tvSendGo.setVisibility(View.GONE);
                        viewHolder.tvQrCode.setVisibility(View.GONE);
                        viewHolder.tvLoaded.setVisibility(View.GONE);
                        viewHolder.tvGo.setVisibility(View.GONE);
                        viewHolder.tvArrive.setVisibility(View.VISIBLE);
                    } else if (is_sta_type.equals("1")) {
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                        viewHolder.tvDispatch.setVisibility(View.GONE);
                        viewHolder.tvReceive.setVisibility(View.GONE);
                        viewHolder.tvReceiveSure.setVisibility(View.GONE);
                        viewHolder.tvTransLine.setVisibility(View.VISIBLE);
                        viewHolder.tvReceiptBack.setVisibility(View.GONE);
                        viewHolder.tvAbnormalReport.setVisibility(View.GONE);
                        viewHolder.tvSendGo.setVisibility(View.GONE);
                        viewHolder.tvQrCode.setVisibility(View.GONE);
                        viewHolder.tvLoaded.setVisibility(View.GONE);
                        viewHolder.tvGo.setVisibility(View.GONE);
                        viewHolder.tvArrive.setVisibility(View.GONE);
                    }
                    break;
                case "5":

                    // Read only in this case. With is_sta_type "2", is_loading "1" shows Loaded
                    // and "2" shows Send-go; any other value leaves both as they were.
                    final String is_loading = mList.get(position).getIs_loading();
                    viewHolder.tvOrderStatus.setText("提货到达");

                    if (is_sta_type.equals("2")) {
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                        viewHolder.tvDispatch.setVisibility(View.GONE);
                        viewHolder.tvReceive.setVisibility(View.GONE);
                        viewHolder.tvReceiveSure.setVisibility(View.GONE);
                        viewHolder.tvTransLine.setVisibility(View.GONE);
                        viewHolder.tvReceiptBack.setVisibility(View.GONE);
                        if (is_loading.equals("1")) {
                            viewHolder.tvLoaded.setVisibility(View.VISIBLE);
                            viewHolder.tvSendGo.setVisibility(View.GONE);
                        } else if (is_loading.equals("2")) {
                            viewHolder.tvLoaded.setVisibility(View.GONE);
                            viewHolder.tvSendGo.setVisibility(View.VISIBLE);
                        }
                        viewHolder.tvAbnormalReport.setVisibility(View.VISIBLE);
                        viewHolder.tvQrCode.setVisibility(View.GONE);
                        viewHolder.tvGo.setVisibility(View.GONE);
                        viewHolder.tvArrive.setVisibility(View.GONE);
                    } else if (is_sta_type.equals("1")) {
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                        viewHolder.tvDispatch.setVisibility(View.GONE);
                        viewHolder.tvReceive.setVisibility(View.GONE);
                        viewHolder.tvReceiveSure.setVisibility(View.GONE);
                        viewHolder.tvTransLine.setVisibility(View.VISIBLE);
                        viewHolder.tvReceiptBack.setVisibility(View.GONE);
                        viewHolder.tvAbnormalReport.setVisibility(View.GONE);
                        viewHolder.tvSendGo.setVisibility(View.GONE);
                        viewHolder.tvQrCode.setVisibility(View.GONE);
                        viewHolder.tvLoaded.setVisibility(View.GONE);
                        viewHolder.tvGo.setVisibility(View.GONE);
                        viewHolder.tvArrive.setVisibility(View.GONE);
                    }
                    break;
                case "6":
                    viewHolder.tvOrderStatus.setText("送货出发");

                    if (is_sta_type.equals("2")) {
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                        viewHolder.tvDispatch.setVisibility(View.GONE);
                        viewHolder.tvReceive.setVisibility(View.GONE);
                        viewHolder.tvReceiveSure.setVisibility(View.GONE);
                        viewHolder.tvTransLine.setVisibility(View.GONE);
                        viewHolder.tvReceiptBack.setVisibility(View.GONE);
                        viewHolder.tvAbnormalReport.setVisibility(View.VISIBLE);
                        viewHolder.tvSendGo.setVisibility(View.GONE);
                        viewHolder.tvQrCode.setVisibility(View.GONE);
                        viewHolder.tvLoaded.setVisibility(View.GONE);
                        viewHolder.tvGo.setVisibility(View.GONE);
                        viewHolder.tvArrive.setVisibility(View.VISIBLE);
                    } else if (is_sta_type.equals("1")) {
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                        viewHolder.tvDispatch.setVisibility(View.GONE);
                        viewHolder.tvReceive.setVisibility(View.GONE);
                        viewHolder.tvReceiveSure.setVisibility(View.GONE);
                        viewHolder.tvTransLine.setVisibility(View.VISIBLE);
                        viewHolder.tvReceiptBack.setVisibility(View.GONE);
                        viewHolder.tvAbnormalReport.setVisibility(View.GONE);
                        viewHolder.tvSendGo.setVisibility(View.GONE);
                        viewHolder.tvQrCode.setVisibility(View.GONE);
                        viewHolder.tvLoaded.setVisibility(View.GONE);
                        viewHolder.tvGo.setVisibility(View.GONE);
                        viewHolder.tvArrive.setVisibility(View.GONE);
                    }
                    break;
                case "7":
                    viewHolder.tvOrderStatus.setText("送货到达");

                    if (is_sta_type.equals("2")) {
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                        viewHolder.tvDispatch.setVisibility(View.GONE);
                        viewHolder.tvReceive.setVisibility(View.GONE);
                        viewHolder.tvReceiveSure.setVisibility(View.GONE);
                        viewHolder.tvTransLine.setVisibility(View.GONE);
                        viewHolder.tvReceiptBack.setVisibility(View.GONE);
                        viewHolder.tvAbnormalReport.setVisibility(View.VISIBLE);
                        viewHolder.tvSendGo.setVisibility(View.GONE);
                        viewHolder.tvQrCode.setVisibility(View.GONE);
                        viewHolder.tvLoaded.setVisibility(View.GONE);
                        viewHolder.tvGo.setVisibility(View.GONE);
                        viewHolder.tvArrive.setVisibility(View.GONE);
                    } else if (is_sta_type.equals("1")) {
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                        viewHolder.tvDispatch.setVisibility(View.GONE);
                        viewHolder.tvReceive.setVisibility(View.GONE);
                        viewHolder.tvReceiveSure.setVisibility(View.GONE);
                        viewHolder.tvTransLine.setVisibility(View.VISIBLE);
                        viewHolder.tvReceiptBack.setVisibility(View.GONE);
                        viewHolder.tvAbnormalReport.setVisibility(View.GONE);
                        viewHolder.tvSendGo.setVisibility(View.GONE);
                        viewHolder.tvQrCode.setVisibility(View.GONE);
                        viewHolder.tvLoaded.setVisibility(View.GONE);
                        viewHolder.tvGo.setVisibility(View.GONE);
                        viewHolder.tvArrive.setVisibility(View.GONE);
                    }
                    break;
                // Receipt back is left out of both branches here, because the p_sta_id check below
                // decides it for either is_sta_type.
                case "8":
                    viewHolder.tvOrderStatus.setText("签收");

                    if (is_sta_type.equals("2")) {
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                        viewHolder.tvDispatch.setVisibility(View.GONE);
                        viewHolder.tvReceive.setVisibility(View.GONE);
                        viewHolder.tvReceiveSure.setVisibility(View.GONE);
                        viewHolder.tvTransLine.setVisibility(View.GONE);
                        viewHolder.tvAbnormalReport.setVisibility(View.GONE);
                        viewHolder.tvSendGo.setVisibility(View.GONE);
                        viewHolder.tvQrCode.setVisibility(View.GONE);
                        viewHolder.tvLoaded.setVisibility(View.GONE);
                        viewHolder.tvGo.setVisibility(View.GONE);
                        viewHolder.tvArrive.setVisibility(View.GONE);
                    } else if (is_sta_type.equals("1")) {
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                        viewHolder.tvDispatch.setVisibility(View.GONE);
                        viewHolder.tvReceive.setVisibility(View.GONE);
                        viewHolder.tvReceiveSure.setVisibility(View.GONE);
                        viewHolder.tvTransLine.setVisibility(View.VISIBLE);
                        viewHolder.tvAbnormalReport.setVisibility(View.GONE);
                        viewHolder.tvSendGo.setVisibility(View.GONE);
                        viewHolder.tvQrCode.setVisibility(View.GONE);
                        viewHolder.tvLoaded.setVisibility(View.GONE);
                        viewHolder.tvGo.setVisibility(View.GONE);
                        viewHolder.tvArrive.setVisibility(View.GONE);
                    }
                    // Receipt back shows only when p_sta_id is exactly "0".
                    if (p_sta_id.equals("0")) {
                        viewHolder.tvReceiptBack.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvReceiptBack.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

            // Route and goods fields are set for every status, after the button switch.
            viewHolder.tvCatch.setText(mList.get(position).getS_city());
            // Captured here for the Dispatch button, which passes it to DispatchActivity.
            final String city = mList.get(position).getR_city();
            viewHolder.tvSend.setText(city);
            viewHolder.tvFrom.setText(mList.get(position).getT_name());
            viewHolder.tvCar.setText(mList.get(position).getCar_require());
            final String allPnum = mList.get(position).getAll_pnum();

            viewHolder.tvNum.setText(allPnum);
            viewHolder.tvPublishTime.setText(mList.get(position).getCreate_time());
            String all_weight = mList.get(position).getAll_weight();
            String all_volume = mList.get(position).getAll_volume();
            // Compared as strings: "0.00" shows "--KG", "12.50" shows "12.50KG", and a zero sent
            // as "0" would show "0KG".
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
            // "1" shows the price block, with "0.00" shown as "--"; "2" hides it. Any other value
            // leaves the block as this view had it before.
            switch (is_fa) {
                case "1":
                    viewHolder.layoutPrice.setVisibility(View.VISIBLE);
                    String price = mList.get(position).getPrice();
                    if (price.equals("0.00")) {
                        viewHolder.tvPrice.setText("--");
                    } else {
                        viewHolder.tvPrice.setText(price);
                    }
                    break;
                case "2":
                    viewHolder.layoutPrice.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // The code encodes a JSON QrCode holding the task id as sta_id, empty wa_id and dp_id,
            // and is_type "1". It is drawn as an 800-pixel image on a white background and shown
            // in a dialog.
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrCode code = new QrCode();
                    code.setSta_id(id);
                    code.setWa_id("");
                    code.setDp_id("");
                    code.setIs_type("1");

                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(code);

                    Bitmap mBitmap = createQrCode(jsonStr);
                    Bitmap mNewLogo = drawWhiteBgBitmap(mBitmap);
                    QrCodeDialog2 qrCodeDialog = new QrCodeDialog2(context, R.style.MyDialog, mNewLogo);
                    qrCodeDialog.show();
                }
            });

            final String allNum = mList.get(position).getAll_num();
            // RejectDialog gets the options endpoint and the task id. Only its sure callback
            // touches the list, removing this row's item.
            viewHolder.tvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RejectDialog rejectDialog = new RejectDialog(context, R.style.MyDialog, BaseUrl.getInstance().taskOrderOptions(), id, "task");
                    rejectDialog.show();
                    rejectDialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Removes this row's task from the list shared with the fragment, then
                            // redraws every row.
                            mList.remove(item);
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            // Captured for the confirm flow, which offers these supplier addresses when the task
            // allows a choice.
            final List<TaskItemInfo.ListBean.SupAddress> sList = mList.get(position).getSup_address();
            // Confirm takes one of three paths. A stuck task (isStick "1") and a task with
            // isReceive other than "1" send the confirm with an empty supplier id. isReceive "1"
            // first asks the user to pick a supplier address and sends its id.
            viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalDialog normalDialog = new NormalDialog(context, R.style.MyDialog, "点击【确认】后，该任务单将通过，\n是否确认？");
                    normalDialog.show();
                    normalDialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Checked before isReceive, so a stuck task never shows the address
                            // picker.
                            if (isStick.equals("1")) {
                                //禁用
                                HttpUtil.createRequest("TaskUndoAllFragment", BaseUrl.getInstance().taskOrderOptions())
                                        .taskOrderOptions(PreferenceUtils.getInstance().getUserToken(), id, "1", "", "")
                                        .enqueue(new Callback<ApiResponse>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                // A missing body is treated like a network failure,
                                                // so the user sees the same failure toast.
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                // Only code 1 removes the row; other codes show the
                                                // server message and keep it.
                                                if (response.body().getCode() == 1) {
                                                    ToastUtil.showToast("已确认");

                                                    mList.remove(item);
                                                    notifyDataSetChanged();
                                                } else {
                                                    ToastUtil.showToast(response.body().getMsg());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable e) {
                                                ToastUtil.showToast("网络异常：确认失败");
                                            }
                                        });
                            } else {
                                if (isReceive.equals("1")) {
                                    //可选择
                                    final Dialog dialog = new Dialog(context, R.style.DialogTheme);
                                    // Bottom sheet: the content view has to be set before
                                    // dialog.findViewById can find iv_dismiss and listView below.
                                    dialog.setContentView(View.inflate(context, R.layout.popup_bottom_dialog, null));
                                    Window window = dialog.getWindow();
                                    window.setGravity(Gravity.BOTTOM);
                                    window.setWindowAnimations(R.style.popup_bottom_anim);
                                    window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);

                                    dialog.show();
                                    ImageView ivDismiss = (ImageView) dialog.findViewById(R.id.iv_dismiss);
                                    ListView listView = (ListView) dialog.findViewById(R.id.listView);
                                    ListAdapter adapter = new ListAdapter(context, sList);
                                    listView.setAdapter(adapter);
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int pos, long l) {
                                            // The position index picks from the same sList the
                                            // adapter shows, so row pos maps to sList.get(pos).
                                            String supId = sList.get(pos).getId();
                                            // The sheet closes as soon as an address is picked,
                                            // before the request is answered; on a failure the
                                            // user has to open it again.
                                            dialog.dismiss();

                                            // Same confirm call as the other paths, except that
                                            // the chosen supplier id goes in the fourth argument.
                                            HttpUtil.createRequest("TaskUndoAllFragment", BaseUrl.getInstance().taskOrderOptions())
                                                    .taskOrderOptions(PreferenceUtils.getInstance().getUserToken(), id, "1", supId, "")
                                                    .enqueue(new Callback<ApiResponse>() {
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
                                                                dialog.dismiss();
                                                            } else {
                                                                ToastUtil.showToast(response.body().getMsg());
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<ApiResponse> call, Throwable e) {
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
                                    //禁用
                                    HttpUtil.createRequest("TaskUndoAllFragment", BaseUrl.getInstance().taskOrderOptions())
                                            .taskOrderOptions(PreferenceUtils.getInstance().getUserToken(), id, "1", "", "")
                                            .enqueue(new Callback<ApiResponse>() {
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
                                                public void onFailure(Call<ApiResponse> call, Throwable e) {
                                                    ToastUtil.showToast("网络异常：确认失败");
                                                }
                                            });
                                }
                            }
                        }
                    });
                }
            });
            // Opens the dispatch screen for a result with the task id, sw_id, both piece counts
            // and the receiving city. sw_id is read when the button is clicked, using the
            // bind-time position.
            viewHolder.tvDispatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String sw_id = mList.get(position).getSw_id();

                    DispatchActivity.actionStartForResult(context, id, sw_id, allPnum, allNum, city);
                }
            });

            // Destinations for Go and Send-go. go decides, from how many there are, whether to
            // send at once or show a picker first.
            final List<TaskItemInfo.ListBean.Latlng> latlngs = mList.get(position).getR_city_lng_lat();
            // If storage or fine location is missing, the tap only requests both permissions under
            // code 1, and the user has to tap again once they are granted.
            viewHolder.tvGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context,
                                new String[]{WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION},
                                1);
                    } else {
                        go(latlngs, item, id);
                    }
                }
            });

            // Opens the task detail with a fixed label instead of the row's status code.
            viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskDetailActivity.actionStart(context, id, "收货");
                }
            });

            viewHolder.tvAbnormalReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the abnormal report screen for this task, with an empty second
                    // argument and "1" as the third.
                    AbnormalReportActivity.actionStart(context, id, "", "1");
                }
            });

            // Arrive and Loaded both open the detail with the row's status code, so the detail
            // screen chooses what to show.
            viewHolder.tvArrive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskDetailActivity.actionStart(context, id, status);
                }
            });

            viewHolder.tvLoaded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskDetailActivity.actionStart(context, id, status);
                }
            });

            // Same permission check and flow as Go.
            viewHolder.tvSendGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context,
                                new String[]{WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION},
                                1);
                    } else {
                        go(latlngs, item, id);
                    }
                }
            });

            // The upload dialog returns a string and a list of local image paths. The string is
            // sent with receiveGoods, and the image files are deleted only after code 1 comes
            // back.
            viewHolder.tvReceiveSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UploadImgDialog dialog = new UploadImgDialog(context, R.style.MyDialog, 0);
                    dialog.show();
                    dialog.setOnSureClickListener(new UploadImgDialog.OnSureClickListener() {
                        @Override
                        public void sureClick(String s, List<String> imgs) {
                            HttpUtil.createRequest("TaskUndoAllFragment", BaseUrl.getInstance().receiveGoods())
                                    .receiveGoods(PreferenceUtils.getInstance().getUserToken(), id, s)
                                    .enqueue(new Callback<ApiResponse>() {
                                        @Override
                                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                            if (response.body() == null) {
                                                onFailure(call, new HttpException(response));
                                                return;
                                            }
                                            if (response.body().getCode() == 1) {
                                                ToastUtil.showToast("已收货");

                                                // Deletes each path in order; a path that does not
                                                // exist is skipped by delete.
                                                for (int i = 0; i < imgs.size(); i++) {
                                                    delete(imgs.get(i));
                                                }
                                            } else {
                                                ToastUtil.showToast(response.body().getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ApiResponse> call, Throwable e) {
                                            ToastUtil.showToast("网络异常：收货失败");
                                        }
                                    });
                        }
                    });
                }
            });

            viewHolder.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationTrackActivity.actionStart(context, id);
                }
            });

            viewHolder.tvQrCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            viewHolder.tvReceiptBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReceiptActivity.actionStart(context, "1", id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * The fields are filled by ButterKnife.bind in the constructor, which uses the binding
         * class for this holder and looks up each annotated id in the row view.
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

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Removes a local file by path, only if it exists.
         */
        public void delete(String strFile) {
            File file = new File(strFile);
            if (file.exists()) {
                file.delete();
            }
        }

        /**
         * Encodes the text as an 800-pixel QR bitmap. Any exception is printed and null is
         * returned.
         */
        private Bitmap createQrCode(String code) {
            Bitmap mBitmap = null;
            try {
                mBitmap = EncodingHandler.createQRCode(code, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mBitmap;
        }

        /**
         * Makes a bitmap of the same size and config, fills it white and draws the code over it,
         * so transparent pixels come out white.
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap mBitmap) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap newBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap.getConfig());
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight(), paint);
            canvas.drawBitmap(mBitmap, 0, 0, paint);
            return newBitmap;
        }

        /**
         * Nothing happens without a destination. One destination reports departure at once; more
         * than one first shows a picker. Departure sends the device's last known position, and
         * when the server answers with code 1 the row is removed and driving navigation to the
         * chosen point starts.
         */
        public void go(final List<TaskItemInfo.ListBean.Latlng> latlngs, final TaskItemInfo.ListBean item, final String id) {
            if (latlngs == null || latlngs.size() == 0) {
                return;
            }
            if (latlngs != null && latlngs.size() == 1) {
                final String lat = latlngs.get(0).getLat();
                final String lng = latlngs.get(0).getLng();
                // With no last known position, the method returns without a request or a message.
                final String[] location = getLocation();
                if (location == null) return;
                // sendGo gets longitude before latitude: location[1], then location[0].
                HttpUtil.createRequest("TaskUndoAllFragment", BaseUrl.getInstance().sendGo()).sendGo(PreferenceUtils.getInstance().getUserToken(), id, location[1], location[0])
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if (response.body().getCode() == 1) {
                                    // The row is removed before navigation starts.
                                    // Double.parseDouble throws NumberFormatException if a
                                    // coordinate string is not a number.
                                    mList.remove(item);
                                    notifyDataSetChanged();
                                    navigation(context, Double.parseDouble(lat), Double.parseDouble(lng));
                                } else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable e) {
                                ToastUtil.showToast("网络异常：出发失败");
                            }
                        });
            } else {
                // Same bottom-sheet layout as the supplier picker, but with its title replaced and
                // the destinations listed through ListAdapter2.
                final Dialog dialog = new Dialog(context, R.style.DialogTheme);
                dialog.setContentView(View.inflate(context, R.layout.popup_bottom_dialog, null));
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.popup_bottom_anim);
                window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);

                dialog.show();
                ImageView ivDismiss = (ImageView) dialog.findViewById(R.id.iv_dismiss);
                ListView listView = (ListView) dialog.findViewById(R.id.listView);
                TextView tvTitle = dialog.findViewById(R.id.tv);
                tvTitle.setText("请选择目的地");
                ListAdapter2 adapter = new ListAdapter2(context, latlngs);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long l) {
                        final String lat = latlngs.get(pos).getLat();
                        final String lng = latlngs.get(pos).getLng();
                        final String[] location = getLocation();
                        if (location == null) return;
                        HttpUtil.createRequest("TaskUndoAllFragment", BaseUrl.getInstance().sendGo()).sendGo(PreferenceUtils.getInstance().getUserToken(), id, location[1], location[0])
                                .enqueue(new Callback<ApiResponse>() {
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
                                    public void onFailure(Call<ApiResponse> call, Throwable e) {
                                        ToastUtil.showToast("网络异常：出发失败");
                                    }
                                });
                        // The sheet is dismissed right after the request is queued, and also when
                        // no position is available, because the early return comes before this
                        // line. In that case the picker stays open.
                        dialog.dismiss();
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
         * The network provider is used when enabled, else GPS. The result is {latitude, longitude}
         * as decimal strings; for example, a fix at latitude 10.5 and longitude 20.25 gives
         * {"10.5", "20.25"}. It is null when the provider has no last fix.
         */
        public String[] getLocation() {
            LocationManager locationManager;
            String provider;
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            //优先使用网络定位，其次GPS
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else {
                provider = "";
            }
            String[] location = new String[2];
            //获取上次的位置，可能为null
            Location location_now = locationManager.getLastKnownLocation(provider);
            if (location_now == null) {
                return null;
            }
            location[0] = location_now.getLatitude() + "";
            location[1] = location_now.getLongitude() + "";

            return location;
        }

        /**
         * 调用导航
         */
        public void navigation(Context context, double v, double v1) {
            // Only the end point is given, with "终点" as its name. AmapNaviParams gets null for the
            // other two points, and the navigation type is DRIVER.
            Poi end = new Poi("终点", new LatLng(v, v1), "");
            AmapNaviParams params = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER);
            // Uses the library's built-in voice and offers several routes.
            params.setUseInnerVoice(true);
            params.setMultipleRouteNaviMode(true);
            // 내비게이션 종료 후 Driver Manager instance가 소멸되는지 여부
            params.setNeedDestroyDriveManagerInstanceWhenNaviExit(true);
            // Opens the AMap navigation library's route screen from the given context, with no
            // callback attached.
            AmapNaviPage.getInstance().showRouteActivity(context, params, null);
        }

        //define interface
        public interface OnItemClickListener {
            /**
             * Receives the tapped row view, its layout position at click time, the task's status
             * code and its id.
             */
            void onItemClick(View view, int position, String status, String id);
        }

        private OnItemClickListener mOnItemClickListener;

        /**
         * Must be set before rows are bound; rows bound earlier keep no click listener until they
         * are bound again.
         */
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }
    }
}
