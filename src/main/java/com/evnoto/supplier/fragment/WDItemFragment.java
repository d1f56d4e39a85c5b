/*
 * Shows one status tab of a task list that is paged from the server, and turns each row's buttons
 * into dialogs, screen launches and server calls. initViews maps the tab label to a status code,
 * registers a broadcast receiver and wires the pull-to-refresh view and the row click handlers;
 * initDatas then makes the first getData call. getData, the refresh listener, the receiver,
 * onActivityResult and several success callbacks share page, hasMore and listBeans: a page-1 load
 * replaces the list and a later page appends to it. Departures and navigation run through nav, go,
 * showBottomDialog2 and navigation in that order, and goLat and goLng carry a single destination
 * from go into its network callback.
 */
package com.evnoto.supplier.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.model.AMapCarInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.AbnormalReportActivity;
import com.evnoto.supplier.activity.DispatchActivity;
import com.evnoto.supplier.activity.HandActivity;
import com.evnoto.supplier.activity.HonestyActivity;
import com.evnoto.supplier.activity.OperationTrackActivity;
import com.evnoto.supplier.activity.ReceiptActivity;
import com.evnoto.supplier.activity.TaskDetailActivity;
import com.evnoto.supplier.adapter.WdAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.CallServiceDialog;
import com.evnoto.supplier.dialog.NormalDialog;
import com.evnoto.supplier.dialog.QrCodeDialog2;
import com.evnoto.supplier.dialog.RejectDialog;
import com.evnoto.supplier.dialog.UploadImgDialog;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.QrCode;
import com.evnoto.supplier.entity.TaskItemInfo;
import com.evnoto.supplier.entity.TaskItemInfo.ListBean;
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

/**
 * Rows live in listBeans and are drawn by WdAdapter. Every local change (remove, status update,
 * page merge) is followed by notifyDataSetChanged so the RecyclerView matches the list.
 */
public class WDItemFragment extends BaseFragment {
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.sv_task)
    SpringView svTask;
    private WdAdapter adapter;
    /**
     * The default label used by the no-argument constructor; initViews maps it to status "0".
     */
    private String statusStr = "进行中";
    /**
     * The status code sent to taskList and handed to WdAdapter. It stays "" when statusStr matches
     * none of the five labels in initViews.
     */
    private String status = "";
    /**
     * Set by TaskReceiver from the "company" extra. getStringExtra returns null when that extra is
     * absent, so the next request then carries null here.
     */
    private String keyword = "";
    /**
     * dpNum, origin, destination and logName are forwarded to taskList in getData. Nothing in this
     * class reassigns them, so they go out as empty strings.
     */
    private String dpNum="";
    private String origin="";
    private String destination="";
    private String logName="";
    private String goodsPieceMin="";
    private String goodsPieceMax="";
    private String goodsNumMin="";
    private String goodsNumMax="";
    /**
     * The weight, volume and piece ranges and the arrival time range are forwarded to taskList the
     * same way, as empty strings.
     */
    private String weightMin="";
    private String weightMax="";
    private String volumeMin="";
    private String volumeMax="";
    private String arriveTimeStart="";
    private String arriveTimeEnd="";
    /**
     * Starts true so the first load is never blocked. Each successful response overwrites it. Once
     * it is false, getData sends no request for any page other than 1.
     */
    private boolean hasMore = true;
    private TaskReceiver receiver;
    /**
     * Hold the single-destination target as strings. go sets them before the departure request and
     * its success callback reads them again. "0.0" means no coordinate was known, which navigation
     * treats as an unknown destination.
     */
    private String goLat = "";
    private String goLng = "";

    /**
     * Keeps the default label "进行中", which maps to status "0".
     */
    public WDItemFragment() {
    }

    /**
     * Sets the tab label before initViews runs, because initViews derives status from it.
     */
    @SuppressLint("ValidFragment")
    public WDItemFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * Prepares the tab: it picks the status code, hooks up refresh broadcasts and the
     * pull-to-refresh view, then binds the adapter and its click handlers. The adapter needs
     * status at construction, so the switch must run before the adapter is created.
     */
    @Override
    protected void initViews() {
        // Example: a tab built with "驳回" sets status to "3", and that code is then sent with every
        // taskList request.
        switch (statusStr) {
            case "计划":
                status = "11";
                break;
            case "进行中":
                status = "0";
                break;
            case "已完成":
                status = "9";
                break;
            case "驳回":
                status = "3";
                break;
            case "已改派":
                status = "12";
                break;
        }
        // Any broadcast with action "om" restarts the list from page 1 with a new keyword.
        // onDestroy unregisters this same receiver.
        receiver =new TaskReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("om");
        getActivity().registerReceiver(receiver,intentFilter);
        initSpringViewStyle();
        // The adapter is built with listBeans. Later code changes that list in place and then
        // calls notifyDataSetChanged.
        adapter = new WdAdapter(R.layout.item_order_wd, listBeans, status);
        rvTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(rvTask);
        adapter.setEmptyView(R.layout.empty_data);
        // Tapping a row opens TaskDetailActivity. The mode string comes from the tab label and, on
        // other tabs, from two row flags.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (statusStr.equals("驳回")) {
                    TaskDetailActivity.actionStart(getActivity(), listBeans.get(position).getId(), "驳回");
                } else if (statusStr.equals("已改派")) {
                    TaskDetailActivity.actionStart(getActivity(), listBeans.get(position).getId(),"已改派");
                } else {
                    // Example: is_stick "0" with is_receie "1" opens the detail in "收货" mode.
                    // is_stick "1", or any is_receie other than "1", passes "".
                    String is_stick = listBeans.get(position).getIs_stick();
                    String is_receie = listBeans.get(position).getIs_receie();
                    if (!is_stick.equals("1") && is_receie.equals("1")) {
                        TaskDetailActivity.actionStart(getActivity(), listBeans.get(position).getId(), "收货");
                    } else {
                        TaskDetailActivity.actionStart(getActivity(), listBeans.get(position).getId(),"");
                    }
                }
            }
        });

        // Handles taps on buttons inside a row. The switch routes each view id to a screen, a
        // dialog or a server call for that row's task id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                String id = listBeans.get(position).getId();
                // The row object is kept so that later removals use remove(item) rather than a
                // stored index. Its index may change while a dialog is open.
                final ListBean item = listBeans.get(position);
                switch (view.getId()) {
                    case R.id.tv_believe://失信
                        HonestyActivity.actionStartForResult(getActivity(), id);
                        break;
                    case R.id.tv_by://补货
                        showBottomDialog(id);
                        break;
                    case R.id.tv_dis://撤回
                        // recall reads listBeans.get(position) again when the user confirms, so
                        // the position must still point at this row then.
                        NormalDialog dialog3 = new NormalDialog(getActivity(), R.style.MyDialog, "是否确认撤回？");
                        dialog3.show();
                        dialog3.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                recall(position, listBeans.get(position).getId());
                            }
                        });
                        break;
                    case R.id.tv_refuse:
                        // RejectDialog is given the taskOrderOptions URL and the row id. On
                        // confirm, the row is dropped from the local list without a reload.
                        RejectDialog dialog2 = new RejectDialog(getActivity(), R.style.MyDialog, BaseUrl.getInstance().taskOrderOptions(), id, "task");
                        dialog2.show();
                        dialog2.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                listBeans.remove(item);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case R.id.tv_accept:
                        accept(id, position);
                        break;
                    // Both the route button and the replay button open the same operation track
                    // screen.
                    case R.id.tv_trans_line:
                    case R.id.tv_replay:
                        OperationTrackActivity.actionStart(getActivity(), id);
                        break;
                    case R.id.tv_receive://收货
                        TaskDetailActivity.actionStartForResult(getActivity(), id, "收货");
                        break;
                    case R.id.tv_load://装车
                        TaskDetailActivity.actionStartForResult(getActivity(), id, "装车");
                        break;
                    case R.id.tv_dispatch://分配
                        String r_city = listBeans.get(position).getR_city();
                        String sw_id = listBeans.get(position).getSw_id();
                        String all_num = listBeans.get(position).getAll_num();
                        String all_pnum = listBeans.get(position).getAll_pnum();
                        // all_pnum is passed before all_num, which is the reverse of the order in
                        // which they were read above.
                        DispatchActivity.actionStartForResult(getActivity(), id, sw_id, all_pnum, all_num, r_city);
                        break;
                    case R.id.tv_hand://手动调度
                        // Opens manual dispatch with an empty second argument and "1".
                        // showBottomDialog makes the same call.
                        HandActivity.actionStart(getActivity(), id, "", "1");
                        break;
                    case R.id.iv_qr_o: {//展示二维码
                        // The QR payload is this task's id under sta_id, with is_type "1" and
                        // empty wa_id and dp_id. It is serialized to JSON by Gson.
                        QrCode qrCode = new QrCode();
                        qrCode.setSta_id(id);
                        qrCode.setWa_id("");
                        qrCode.setDp_id("");
                        qrCode.setIs_type("1");

                        String toJson = new Gson().toJson(qrCode);
                        // createQrCode renders the JSON at 800 px. drawWhiteBgBitmap then copies
                        // it onto an opaque white background before it is shown.
                        Bitmap bitmap = createQrCode(toJson);
                        Bitmap bg = drawWhiteBgBitmap(bitmap);
                        QrCodeDialog2 qrCodeDialog = new QrCodeDialog2(getActivity(), R.style.MyDialog, bg);
                        qrCodeDialog.show();
                        break;
                    }
                    case R.id.tv_receive_sure: {//收货确认
                        // Opens the image upload dialog in mode 0. On confirm, it returns a joined
                        // image string and the list of local image paths.
                        UploadImgDialog uploadImgDialog = new UploadImgDialog(getActivity(), R.style.MyDialog, 0);
                        uploadImgDialog.show();
                        uploadImgDialog.setOnSureClickListener(new UploadImgDialog.OnSureClickListener() {
                            @Override
                            public void sureClick(String imgStr, final List<String> imgs) {
                                // Sends the joined image string with the row id. The position used
                                // is the one captured when the row button was tapped.
                                HttpUtil.createRequest("我的订单-收货确认", BaseUrl.getInstance().receiveGoods())
                                        .receiveGoods(PreferenceUtils.getInstance().getUserToken(), listBeans.get(position).getId(), imgStr)
                                        .enqueue(new Callback<ApiResponse>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                // A response without a body is passed into onFailure
                                                // wrapped in HttpException, so both failure kinds
                                                // end in one log and toast path.
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                if (response.body().getCode() == 1) {
                                                    ToastUtil.showToast("已收货");
                                                    // On success, each local image file is deleted, and
                                                    // the list reloads from page 1 once the last path is
                                                    // handled. With an empty imgs list, neither deletion
                                                    // nor reload happens.
                                                    for (int i = 0; i < imgs.size(); i++) {
                                                        delete(imgs.get(i));
                                                        if (i== imgs.size()-1){
                                                            page=1;
                                                            getData();
                                                        }
                                                    }
                                                } else {
                                                    ToastUtil.showToast(response.body().getMsg());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                Log.e("我的订单-收货确认", t.toString());
                                                ToastUtil.showToast("网络异常：收货失败");
                                            }
                                        });
                            }
                        });
                        break;
                    }
                    case R.id.iv_nav: {//导航
                        // Type 1 only offers navigation. The row's is_dp_wa chooses between the
                        // first pickup coordinate ("1") and all delivery coordinates (anything
                        // else).
                        String isDpWa = listBeans.get(position).getIs_dp_wa();
                        nav(position, id, 1,isDpWa);
                        break;
                    }
                    case R.id.tv_catch_go: {//提货出发
                        // Confirming calls nav with type 2, which posts a departure. dpWa "1"
                        // makes the pickup coordinate the target.
                        NormalDialog dialog = new NormalDialog(getActivity(), R.style.MyDialog, "是否确认出发？");
                        dialog.show();
                        dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                nav(position, listBeans.get(position).getId(), 2,"1");
                            }
                        });
                        break;
                    }
                    case R.id.tv_send_go: {//送货出发
                        // Same flow as pickup departure, but dpWa "2" makes the delivery
                        // coordinates the target list.
                        NormalDialog dialog = new NormalDialog(getActivity(), R.style.MyDialog, "是否确认出发？");
                        dialog.show();
                        dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                nav(position, listBeans.get(position).getId(), 2,"2");
                            }
                        });
                        break;
                    }
                    case R.id.tv_catch_arrive://提货到达
                        TaskDetailActivity.actionStart(getActivity(), id, "提货到达");
                        break;
                    case R.id.tv_send_arrive:
                        // The row's own status string is passed as the detail mode, unlike pickup
                        // arrival, which passes a fixed mode.
                        TaskDetailActivity.actionStart(getActivity(), id, listBeans.get(position).getStatus());
                        break;
                    case R.id.iv_phone: {//提货方电话
                        String phone = listBeans.get(position).getLats_t_phone();
                        // When CALL_PHONE is missing, only the permission request with code 106 is
                        // made and no call dialog appears. The user has to tap again after
                        // granting it.
                        if (phone != null && !TextUtils.isEmpty(phone)) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 106);
                            } else {
                                callPhone(phone);
                            }
                        } else {
                            ToastUtil.showToast("暂时无法联系");
                        }
                        break;
                    }
                    case R.id.iv_phone2: {//送货方电话
                        String phone = listBeans.get(position).getMulti_phone();
                        // Uses the multi_phone field with the same permission rule as the pickup
                        // phone button.
                        if (phone != null && !TextUtils.isEmpty(phone)) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 106);
                            } else {
                                callPhone(phone);
                            }
                        } else {
                            ToastUtil.showToast("暂时无法联系");
                        }
                        break;
                    }
                    case R.id.tv_receipt_back://返单
                        ReceiptActivity.actionStart(getActivity(), "1", id);
                        break;
                    case R.id.tv_report://报告异常
                        AbnormalReportActivity.actionStart(getActivity(), id,"","1");
                        break;
                }
            }
        });
    }

    /**
     * Removes a local file if it exists. The boolean returned by File.delete is ignored, so a
     * failed delete goes unnoticed.
     */
    public void delete(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * FOLLOW mode moves the list with the header and footer. onFreshListener turns pull-down into
     * a page-1 reload and pull-up into the next page.
     */
    private void initSpringViewStyle() {
        svTask.setType(SpringView.Type.FOLLOW);
        svTask.setListener(onFreshListener);
        svTask.setHeader(new SimpleHeader(getActivity()));
        svTask.setFooter(new SimpleFooter(getActivity()));
    }

    /**
     * 1-based page number for the next request. Load-more increments it before asking, and getData
     * gives the page back when the request fails.
     */
    public int page = 1;
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh always requests page 1. getData lets page 1 through even when hasMore is
            // false.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Example: after page 2 loads, a pull-up asks for page 3. If that fails, page returns
            // to 2.
            ++page;
            getData();
        }
    };

    @Override
    protected void initDatas() {
        getData();
    }

    /**
     * The list shared with WdAdapter and read by every click handler through its row position.
     */
    List<ListBean> listBeans = new ArrayList<>();

    /**
     * Sends one taskList request for page with status and the filters. A success replaces or
     * extends listBeans and updates hasMore.
     */
    private void getData() {
        // Example: hasMore false and page 3 means no request is made; the "no more" toast shows
        // and the spring animation stops. Page 1 always goes through.
        if (hasMore || page == 1) {
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().taskList())
                    .taskList(PreferenceUtils.getInstance().getUserToken(), page + "", status,
                            dpNum,origin,destination, keyword, logName, goodsPieceMin,
                            goodsPieceMax, weightMin, weightMax, volumeMin,
                            volumeMax, arriveTimeStart, arriveTimeEnd, "")
                    .enqueue(new Callback<ApiResponse<TaskItemInfo>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<TaskItemInfo>> call, Response<ApiResponse<TaskItemInfo>> response) {
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            // Stops the refresh or load-more animation. It is skipped when svTask
                            // is null.
                            if (svTask != null) {
                                svTask.onFinishFreshAndLoad();
                            }
                            if (response.body() != null) {
                                if (response.body().getCode() == 1) {
                                    // Only reached when code is 1. A different code leaves hasMore
                                    // unchanged.
                                    hasMore = response.body().getData().isHas_more();
                                    // Page 1 clears old rows first, so a refresh or filter change
                                    // shows no stale rows. Later pages append after the rows
                                    // already present.
                                    if (page == 1) {
                                        listBeans.clear();
                                        listBeans.addAll(response.body().getData().getList());
                                    } else {
                                        listBeans.addAll(response.body().getData().getList());
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A failed load-more gives its page back, so the next one
                                    // asks for it again.
                                    if (page > 1) {
                                        --page;
                                    }
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<TaskItemInfo>> call, Throwable t) {
                            // A network failure also ends the spring animation, so the header or
                            // footer does not stay stuck.
                            if (svTask != null) {
                                svTask.onFinishFreshAndLoad();
                            }
                            // Same rollback as for a non-success code: page drops back by one
                            // unless it is already 1.
                            if (page > 1) {
                                --page;
                            }
                            Log.e("我的订单", t.toString());
                            ToastUtil.showToast("网络异常：列表获取失败");
                        }
                    });
        } else {
            ToastUtil.showToast("没有更多了");
            svTask.onFinishFreshAndLoad();
        }
    }

    /**
     * Accepts the task at position after a confirmation dialog. Depending on is_stick and
     * is_receie, it either confirms right away or first asks the user to pick a supplier address
     * from the row's sup_address list.
     */
    public void accept(String id, final int position) {
        String isStick = listBeans.get(position).getIs_stick();
        String isReceive = listBeans.get(position).getIs_receie();
        final List<ListBean.SupAddress> sList = listBeans.get(position).getSup_address();
        final ListBean item = listBeans.get(position);
        NormalDialog dialog1 = new NormalDialog(getActivity(), R.style.MyDialog, "点击【确认】后，该订单将通过，\n是否确认？");
        dialog1.show();
        dialog1.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
            @Override
            public void sureClick() {
                // Example: is_stick "1" confirms directly, and so does is_receie "0". Only
                // is_stick other than "1" together with is_receie "1" opens the address picker.
                if (isStick.equals("1") || !isReceive.equals("1")) {
                    // Sends action "1" for this id with empty address and trailing arguments.
                    HttpUtil.createRequest("我的订单", BaseUrl.getInstance().taskOrderOptions())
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
                                        // On success, the row's status is set to "2" locally and
                                        // redrawn instead of reloading the page.
                                        item.setStatus("2");
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtil.showToast(response.body().getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable t) {
                                    Log.e("我的订单-接受", t.toString());
                                    ToastUtil.showToast("网络异常：确认失败");
                                }
                            });
                } else {
                    // Receiving orders need a supplier address picked first
                    final Dialog bottomDialog = new Dialog(getActivity(), R.style.DialogTheme);
                    View contentView = View.inflate(getActivity(), R.layout.popup_bottom_dialog, null);
                    bottomDialog.setContentView(contentView);
                    Window dialogWindow = bottomDialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setWindowAnimations(R.style.popup_bottom_anim);
                    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    bottomDialog.show();
                    // The picker lists the row's supplier addresses through ListAdapter, one line
                    // per address info.
                    ImageView ivD = bottomDialog.findViewById(R.id.iv_dismiss);
                    ListView listView = bottomDialog.findViewById(R.id.listView);
                    ListAdapter adapter2 = new ListAdapter(getActivity(), sList);
                    listView.setAdapter(adapter2);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position2, long id2) {
                            // The chosen address id becomes the fourth taskOrderOptions argument.
                            // The picker is dismissed before the request is sent.
                            String supAddressId = sList.get(position2).getId();
                            bottomDialog.dismiss();
                            HttpUtil.createRequest("我的订单", BaseUrl.getInstance().taskOrderOptions())
                                    .taskOrderOptions(PreferenceUtils.getInstance().getUserToken(), id, "1", supAddressId, "")
                                    .enqueue(new Callback<ApiResponse>() {
                                        @Override
                                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                            if (response.body() == null) {
                                                onFailure(call, new HttpException(response));
                                                return;
                                            }
                                            if (response.body().getCode() == 1) {
                                                ToastUtil.showToast("已接受");
                                                // Same local status update as the direct path. The
                                                // second dismiss has no effect because the picker is
                                                // already closed.
                                                item.setStatus("2");
                                                adapter.notifyDataSetChanged();
                                                bottomDialog.dismiss();
                                            } else {
                                                ToastUtil.showToast(response.body().getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                                            Log.e("我的订单-接受", t.toString());
                                            ToastUtil.showToast("网络异常：确认失败");
                                        }
                                    });
                        }
                    });
                    // The close icon only dismisses the picker and sends nothing.
                    ivD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialog.dismiss();
                        }
                    });

                }
            }
        });
    }

    /**
     * Withdraws the task on the server. On success, the row captured at call time is removed from
     * the list.
     */
    public void recall(final int position, String id) {
        final ListBean item = listBeans.get(position);
        HttpUtil.createRequest(BaseUrl.getInstance().taskRecall())
                .taskRecall(PreferenceUtils.getInstance().getUserToken(), id)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("已撤回");
                            // Removal is by object, not position, so rows shifted by other changes
                            // do not cause the wrong row to be removed.
                            listBeans.remove(item);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        Log.e("", t.toString());
                        ToastUtil.showToast("网络异常：撤回失败");
                    }
                });
    }

    /**
     * Builds the target coordinate list for the row, checks storage and fine-location permission,
     * then hands off to go. dpWa "1" takes at most the first pickup coordinate. Any other value
     * takes every delivery coordinate.
     */
    public void nav(final int pos, final String id, final int type,String dpWa) {
        ListBean.Vehicle vehicle_info = listBeans.get(pos).getVehicle_info();
        final List<ListBean.Latlng> latlngs = new ArrayList<>();
        if (dpWa.equals("1")){
            // A null or empty pickup list leaves latlngs empty, which go treats as an unknown
            // destination.
            if (!(listBeans.get(pos).getS_city_lng_lat()==null)){
                if (listBeans.get(pos).getS_city_lng_lat().size()>0){
                    latlngs.add(listBeans.get(pos).getS_city_lng_lat().get(0));
                }
            }
        }else {
            latlngs.addAll(listBeans.get(pos).getR_city_lng_lat());
        }

        // When either permission is missing, only a request with code 1 is made and go is not
        // called on this tap.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            go(latlngs, pos, id, vehicle_info, type);
        }
    }

    /**
     * Picks the destination by how many targets there are: none gives "0.0"/"0.0", one uses that
     * point, and two or more open a picker. type 1 only offers navigation; any other type first
     * posts a departure with the device's last known location.
     */
    public void go(final List<ListBean.Latlng> latlngs, final int pos, final String id, final ListBean.Vehicle carInfo, final int type) {
        if (latlngs.size() < 2) {
            if (latlngs.size() == 0) {
                goLat = "0.0";
                goLng = "0.0";
            } else {
                goLat = latlngs.get(0).getLat();
                goLng = latlngs.get(0).getLng();
            }
            if (type == 1) {
                // Example: an empty list parses "0.0" to 0.0 for both values, and navigation then
                // opens without an end coordinate.
                showBottomDialog2(getActivity(), Double.parseDouble(goLat), Double.parseDouble(goLng), carInfo);
            } else {
                // getLocation returns {latitude, longitude} or null when no last known fix exists.
                String[] loca = getLocation();
                if (loca==null) {
                    ToastUtil.showToast("出发失败，请检查网络或定位权限是否开启");
                    return;
                }
                // sendGo receives loca[1] then loca[0], so longitude is passed before latitude.
                HttpUtil.createRequest("我的订单-出发", BaseUrl.getInstance().sendGo())
                        .sendGo(PreferenceUtils.getInstance().getUserToken(), id,loca[1],loca[0])
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if (response.body().getCode() == 1) {
                                    // For a single destination, a successful departure reloads
                                    // from page 1 and then, while the screen is still open, offers
                                    // navigation to the stored goLat and goLng.
                                    page=1;
                                    getData();
                                    if (getActivity() != null) {
                                        showBottomDialog2(getActivity(), Double.parseDouble(goLat), Double.parseDouble(goLng), carInfo);
                                    }
                                } else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                Log.e("我的订单-出发", t.toString());
                                ToastUtil.showToast("网络异常：出发失败");
                            }
                        });
            }
        } else {
            // Several destinations: let the user pick one
            final ListBean item = listBeans.get(pos);
            final Dialog bottomDialog = new Dialog(getActivity(), R.style.DialogTheme);
            View contentView = View.inflate(getActivity(), R.layout.popup_bottom_dialog, null);
            bottomDialog.setContentView(contentView);
            Window dialogWindow = bottomDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.popup_bottom_anim);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            bottomDialog.show();
            ImageView ivD = bottomDialog.findViewById(R.id.iv_dismiss);
            ListView listView = bottomDialog.findViewById(R.id.listView);
            TextView tvTitle = bottomDialog.findViewById(R.id.tv);
            tvTitle.setText("请选择目的地");
            // The picker shows each Latlng by its name and passes the chosen point's coordinates
            // on.
            ListAdapter2 adapter2 = new ListAdapter2(getActivity(), latlngs);
            listView.setAdapter(adapter2);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id2) {
                    final String lat = latlngs.get(position2).getLat();
                    final String lng = latlngs.get(position2).getLng();
                    if (type == 1) {
                        showBottomDialog2(getActivity(), Double.parseDouble(lat), Double.parseDouble(lng), carInfo);
                    } else {
                        String[] loca = getLocation();
                        // This early return skips the dismiss below, so the picker stays open
                        // after a location failure.
                        if (loca == null){
                            ToastUtil.showToast("出发失败，请检查网络或定位权限是否开启");
                            return;
                        }
                        HttpUtil.createRequest("我的订单-出发", BaseUrl.getInstance().sendGo())
                                .sendGo(PreferenceUtils.getInstance().getUserToken(), id,loca[1],loca[0])
                                .enqueue(new Callback<ApiResponse>() {
                                    @Override
                                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                        if (response.body() == null) {
                                            onFailure(call, new HttpException(response));
                                            return;
                                        }
                                        if (response.body().getCode() == 1) {
                                            // For a picked destination, a successful departure
                                            // drops the row from the local list instead of
                                            // reloading, then offers navigation to the picked
                                            // point while the screen is still open.
                                            listBeans.remove(item);
                                            adapter.notifyDataSetChanged();
                                            if (getActivity() != null) {
                                                showBottomDialog2(getActivity(), Double.parseDouble(lat), Double.parseDouble(lng), carInfo);
                                            }
                                        } else {
                                            ToastUtil.showToast(response.body().getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                                        Log.e("我的订单-出发", t.toString());
                                        ToastUtil.showToast("网络异常：出发失败");
                                    }
                                });
                    }
                    // Closes the picker right after starting the departure request or showing the
                    // navigation offer, before any response arrives.
                    bottomDialog.dismiss();
                }
            });
            ivD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomDialog.dismiss();
                }
            });
        }
    }


    /**
     * Adapter for the supplier address picker in accept. Each row shows the address's info text.
     */
    public class ListAdapter extends BaseAdapter {

        private Context context;
        private List<ListBean.SupAddress> mList = new ArrayList<>();

        public ListAdapter(Context context, List<ListBean.SupAddress> mList) {
            this.context = context;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // Count and items come straight from the list given to the constructor.
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Inflates a row only when there is no recycled view. A recycled view carries its
            // ViewHolder in the tag, so findViewById runs once per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_goods_type2, parent, false);
                holder.tvName = view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            String province = mList.get(position).getProvince();
            String city = mList.get(position).getCity();
            String town = mList.get(position).getTown();
            String info = mList.get(position).getInfo();
            // Only info is displayed. The province, city and town read above are not used in the
            // row.
            holder.tvName.setText(info);
            return view;
        }

        class ViewHolder {
            TextView tvName;
        }
    }

    /**
     * Adapter for the destination picker in go, listing each coordinate by name.
     */
    private static class ListAdapter2 extends BaseAdapter {

        private Context context;
        private List<ListBean.Latlng> mList = new ArrayList<>();

        public ListAdapter2(Context context, List<ListBean.Latlng> mList) {
            this.context = context;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Same recycling pattern as ListAdapter: a new view gets a holder, and a recycled view
            // reuses the holder from its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_goods_type2, parent, false);
                holder.tvName = view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.tvName.setText(mList.get(position).getName());
            return view;
        }

        class ViewHolder {
            TextView tvName;
        }
    }

    /**
     * Bottom sheet for the tv_by button. Both options dismiss the sheet after starting their
     * screen, and cancel only dismisses.
     */
    public void showBottomDialog(final String id) {//选择失信还是手动调度
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.DialogTheme);
        View contentView = View.inflate(getActivity(), R.layout.dialog_by, null);
        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popup_bottom_anim);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();
        LinearLayout layout_honesty = bottomDialog.findViewById(R.id.layout_honesty);
        LinearLayout layout_hand = bottomDialog.findViewById(R.id.layout_hand);
        LinearLayout layout_cancel = bottomDialog.findViewById(R.id.layout_cancel);
        layout_honesty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same launch as the tv_believe button, opened from this sheet.
                HonestyActivity.actionStartForResult(getActivity(), id);
                bottomDialog.dismiss();
            }
        });
        layout_hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HandActivity.actionStart(getActivity(), id, "", "1");
                bottomDialog.dismiss();
            }
        });
        layout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Asks whether to navigate. Only the confirm button calls navigation, with the given
     * coordinates and vehicle. The sheet itself is built on getActivity(), while context is what
     * navigation receives.
     */
    public void showBottomDialog2(Context context, Double lat, Double lng, ListBean.Vehicle carInfo) {//导航
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.DialogTheme);
        View contentView = View.inflate(getActivity(), R.layout.dialog_nav, null);
        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popup_bottom_anim);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();
        TextView tvNo3 = bottomDialog.findViewById(R.id.tv_no);
        TextView tvNeed = bottomDialog.findViewById(R.id.tv_need);
        tvNo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        tvNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigation(context, lat, lng, carInfo);
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Returns {latitude, longitude} as strings from the last known fix, or null when there is
     * none. It prefers the network provider and falls back to GPS. It requests no fresh fix, so
     * the result can be old. nav checks fine-location permission before go can reach this.
     */
    @SuppressLint("MissingPermission")
    public String[] getLocation() {
        String serviceName = Context.LOCATION_SERVICE;
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(serviceName);
        String provider = "";
        boolean enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (enabled) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }

        // No new location is requested here, so a device without a cached fix makes departures
        // fail with the toast in go.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location == null) {
            return null;
        }
        String latitude = location.getLatitude() + "";//纬度　lat
        String longitude = location.getLongitude() + "";//经度 lng
        return new String[]{latitude, longitude};
    }

    /**
     * Opens the navigation route page to one end point. When the vehicle has a plate number, truck
     * dimensions and weights are attached so routing can account for them. lat and lng both 0 is
     * the "unknown destination" value produced by go.
     */
    public void navigation(Context context, double lat, double lng, ListBean.Vehicle vehicle_info) {
        Poi end_point=null;
        // Example: go with no coordinates passes 0.0 and 0.0, so the end point has no LatLng and
        // the user is told to enter a destination.
        if (lat == 0 && lng == 0) {
            end_point = new Poi("终点", null, "");
            ToastUtil.showToast("未能获取目的地信息，请自行输入目的地");
        } else {
            end_point = new Poi("终点", new LatLng(lat, lng), "");
        }
        // Start and waypoints are null, and driver mode is used.
        AmapNaviParams amapNaviParams = new AmapNaviParams(null, null, end_point, AmapNaviType.DRIVER);
        amapNaviParams.setUseInnerVoice(true);
        amapNaviParams.setMultipleRouteNaviMode(true);
        amapNaviParams.setNeedDestroyDriveManagerInstanceWhenNaviExit(true);

        // Vehicle details are attached only when the plate number is non-null and non-empty.
        // Otherwise a toast warns that truck routing may not apply.
        if (vehicle_info != null && vehicle_info.getNum() != null && !vehicle_info.getNum().isEmpty()) {
            AMapCarInfo aMapCarInfo = new AMapCarInfo();
            aMapCarInfo.setCarNumber(vehicle_info.getNum());//车牌号设置
            aMapCarInfo.setCarType("1");//货车
            aMapCarInfo.setVehicleAxis(vehicle_info.getAxle_num());//车辆轴数设置
            aMapCarInfo.setVehicleHeight(vehicle_info.getVehicle_height());//车辆总高设置
            aMapCarInfo.setVehicleLength(vehicle_info.getVehicle_length());//车辆总长设置
            aMapCarInfo.setVehicleWidth(vehicle_info.getVehicle_width());//车辆总宽设置
            aMapCarInfo.setVehicleSize(vehicle_info.getVehicle_type());//车辆外形尺寸
            aMapCarInfo.setVehicleLoad(vehicle_info.getTotal_weight());//车辆核定载重
            aMapCarInfo.setVehicleWeight(vehicle_info.getMaxWeight());//车辆总重
            aMapCarInfo.setRestriction(true);//限行开关
            aMapCarInfo.setVehicleLoadSwitch(true);
            amapNaviParams.setCarInfo(aMapCarInfo);
        } else {
            ToastUtil.showToast("车辆信息未设置，可能无法按货车路线进行导航");
        }

        AmapNaviPage.getInstance().showRouteActivity(context, amapNaviParams, null);
    }

    /**
     * 创建二维码
     */
    private Bitmap createQrCode(String content) {
        Bitmap bitmap = null;
        try {
            bitmap = EncodingHandler.createQRCode(content, 800);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 更换不透明白色背景
     */
    private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#FFFFFF"));
        Bitmap newBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                bitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawRect(0f, 0f, bitmap.getWidth(),
                bitmap.getHeight(), paint);
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        return newBitmap;
    }


    /**
     * Shows the call dialog for the number. Dialing is left to that dialog.
     */
    public void callPhone(final String phone) {
        CallServiceDialog callServiceDialog = new CallServiceDialog(getActivity(), R.style.MyDialog, phone);
        callServiceDialog.show();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_task_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode::",requestCode+"");
        Log.e("resultCode::",resultCode+"");
        if (requestCode==20001&&resultCode==1){
            page=1;
            getData();
        }
    }
    /**
     * Receives the "om" broadcast and restarts the list from page 1 using the "company" extra as
     * the search keyword.
     */
    public  class TaskReceiver extends  BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            keyword =intent.getStringExtra("company");
            // Resetting page to 1 lets getData send the request even when hasMore was false.
            page=1;
            getData();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }
}
