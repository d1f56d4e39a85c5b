/*
 * Drives a home screen: it fetches banner images, a flipping feed of accepted-business lines,
 * notices and, for users whose stored type is "1", a task order list, then turns taps on these
 * into detail screens, dialogs and server calls. initViews wires the adapters, row-action
 * handlers, the search box, the banner loader and a broadcast receiver, and the callbacks started
 * by initDatas refill the shared lists that those adapters read (noticeList, infoList, imageList,
 * listBeans). Order row actions flow through accept, recall, or nav → go → showBottomDialog2 →
 * navigation, and every location need is met by the last known position from getLocation or
 * getLocation2. QR scans come back through onActivityResult, which decodes a JSON payload and
 * posts it together with the current position. The receiver registered in initViews is
 * unregistered in onDestroy, so the two must stay paired.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.AbnormalReportActivity;
import com.evnoto.supplier.activity.ApplyJoinActivity;
import com.evnoto.supplier.activity.CertificationActivity;
import com.evnoto.supplier.activity.DispatchActivity;
import com.evnoto.supplier.activity.HandActivity;
import com.evnoto.supplier.activity.HonestyActivity;
import com.evnoto.supplier.activity.NewsActivity;
import com.evnoto.supplier.activity.NewsDetailActivity;
import com.evnoto.supplier.activity.OperationTrackActivity;
import com.evnoto.supplier.activity.OrderDetailActivity;
import com.evnoto.supplier.activity.PasswordLoginActivity;
import com.evnoto.supplier.activity.ReceiptActivity;
import com.evnoto.supplier.activity.TaskDetailActivity;
import com.evnoto.supplier.activity.WebViewActivity;
import com.evnoto.supplier.adapter.NewHomeNewsAdapter;
import com.evnoto.supplier.adapter.OrderHomeAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.CallServiceDialog;
import com.evnoto.supplier.dialog.HomeTipDialog;
import com.evnoto.supplier.dialog.NormalDialog;
import com.evnoto.supplier.dialog.QrCodeDialog2;
import com.evnoto.supplier.dialog.RejectDialog;
import com.evnoto.supplier.dialog.UploadImgDialog;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.BannerStatus;
import com.evnoto.supplier.entity.Info;
import com.evnoto.supplier.entity.NewHomeBean;
import com.evnoto.supplier.entity.NoticeBean;
import com.evnoto.supplier.entity.QrCode;
import com.evnoto.supplier.entity.ScanResult;
import com.evnoto.supplier.entity.SearchList;
import com.evnoto.supplier.entity.TaskItemInfo;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.ToastUtil;
import com.evnoto.supplier.view.GlideRoundImage;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.github.xudaojie.qrcodelib.CaptureActivity;
import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Implements OnBannerListener so that OnBannerClick receives banner taps; initViews wires this by
 * passing the fragment itself to mBanner.setOnBannerListener.
 */
public class NewHomeFragment extends BaseFragment implements OnBannerListener {

    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.viewpager)
    ViewPager vpOne;
    @BindView(R.id.points)
    LinearLayout groupOne;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.layout_order)
    RelativeLayout layoutOrder;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.view_flipper)
    ViewFlipper vFlipper;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    /**
     * Result list for the order-number search; it is made visible only when a search returns more
     * than one match, and hidden again when a result is tapped or the search text is cleared.
     */
    @BindView(R.id.search_list)
    ListView lvSearch;

    private ImageView[] pointOne;
    /**
     * Request code for the scanner activity, used by the scan button and by the receiver's
     * "camera" tag; onActivityResult recognises scan results only by this value.
     */
    private static final int SCAN = 96;
    /**
     * Passed to requestPermissions after the camera explanation dialog is confirmed; the scanner
     * is not opened in that same tap.
     */
    private static final int CAMERA_REQUEST_CODE = 105;
    /**
     * Destination for the single-destination path of go, kept as strings because it comes straight
     * from the coordinate objects and is parsed only when navigation is offered. It is held in
     * fields so the sendGo callback can still read it after the response arrives; a later go call
     * overwrites it. "0.0" is stored when there are no coordinates at all.
     */
    private String goLat = "";
    private String goLng = "";
    /**
     * Reverse-geocoding client, created anew on each getCity call with its listener attached
     * before the query is sent.
     */
    private GeocodeSearch search;
    /**
     * Text last submitted from the search box, either by the enter key or by the search icon.
     */
    private String keyword = "";
    /**
     * Results of the latest search. The same list object is handed to listAdapter through setData,
     * so clearing and refilling it here changes what the result list shows once the adapter is
     * notified.
     */
    private List<SearchList.ListBean> searchList = new ArrayList<>();
    /**
     * Banner entries in server order; OnBannerClick reads an entry by banner position, so the URL
     * list given to the banner must be built in this same order.
     */
    private List<NewHomeBean.Img> imageList = new ArrayList<>();
    /**
     * Rows of the home order list and the data behind ohAdapter. getOrderList clears and refills
     * it in place, and every row handler reads it by the adapter position it was given.
     */
    private List<TaskItemInfo.ListBean> listBeans = new ArrayList<>();
    private NewHomeNewsAdapter adapter;
    private OrderHomeAdapter ohAdapter;
    private ListAdapter listAdapter;
    /**
     * Keyboard service, taken from the search box context in initViews and used to hide the
     * keyboard on submit and show it when the box is tapped.
     */
    private InputMethodManager inputManager;
    /**
     * Created and registered in initViews and unregistered in onDestroy; both calls go through the
     * host activity.
     */
    private HomeReceiver receiver;
    //登录失效handler
    private Handler handler=new Handler()
    {
        // The message content is not read: any message clears the login flag, shows the
        // expired-login toast, opens the password login screen and finishes the host activity.
        // initDatas posts here when the home request reports an expired login.
        @Override
        public void handleMessage(@NonNull Message msg) {
            PreferenceUtils.getInstance().setLoginStatus(false);
            ToastUtil.showToast("登录失效");
            PasswordLoginActivity.actionStart(getActivity(),"");
            getActivity().finish();
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    /**
     * Sets up every adapter, listener and receiver. The callbacks started by initDatas use
     * adapter, ohAdapter, listAdapter and the banner loader, so all of them have to exist before
     * any response arrives.
     */
    @Override
    protected void initViews() {
        rvNews.setHasFixedSize(true);
        rvNews.setNestedScrollingEnabled(false);
        // Built around noticeList, which is declared near the end of the class but initialised
        // with the instance, so it is already a non-null empty list here; initDatas later refills
        // that same list in place.
        adapter = new NewHomeNewsAdapter(R.layout.item_news, noticeList);
        rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(rvNews);
        // The layout-id form of setEmptyView inflates against the bound RecyclerView, which is why
        // bindToRecyclerView has to come first.
        adapter.setEmptyView(R.layout.empty_data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position maps straight into noticeList because no header is added to
                // this adapter.
                NewsDetailActivity.actionStart(getActivity(),noticeList.get(position).getId());
            }
        });

        // Only a stored type of exactly "1" keeps the order section; every other type hides it
        // here, and initDatas also skips the order request for them. For type "1" users
        // getOrderList later shows or hides the section according to whether any rows came back.
        if(!PreferenceUtils.getInstance().getType().equals("1")) {
            layoutOrder.setVisibility(View.GONE);
        }

        listAdapter=new ListAdapter(getActivity());
        lvSearch.setAdapter(listAdapter);

        // Routes a tapped search result with the same rules search() applies when exactly one
        // match comes back; the result list is hidden before the new screen opens.
        listAdapter.setOnItemClickedListener(new ListAdapter.OnItemClickedListener() {
            @Override
            public void itemClicked(SearchList.ListBean bean) {
                lvSearch.setVisibility(View.GONE);
                String sta_num_info = bean.getSta_num_info();
                String id=bean.getId();
                String status=bean.getStatus();
                String is_stick=bean.getIs_stick();
                String is_receie=bean.getIs_receie();
                // The first letter of the number picks the screen. For example "R…" with status
                // "2", is_stick "0" and is_receie "1" opens the task detail in the "收货" mode; "R…"
                // with status "3" opens it as "驳回"; "Y…" opens the order detail with kind "2" and
                // "T…" with kind "1". Any other prefix opens nothing.
                if(sta_num_info.startsWith("R"))
                {
                    if (status!=null&&status.equals("2"))
                    {
                        // A missing is_stick is treated the same as "1", so the detail opens with
                        // the raw status as its mode.
                        if (is_stick==null||is_stick.equals("1"))
                        {
                            TaskDetailActivity.actionStart(getActivity(), id, status);
                        } else {
                            // Only an explicit is_receie of "1" selects the receipt mode; a null
                            // value or any other value falls back to the raw status.
                            if (is_receie!=null&&is_receie.equals("1")) {
                                TaskDetailActivity.actionStart(getActivity(), id, "收货");
                            }
                            else {

                                TaskDetailActivity.actionStart(getActivity(), id, status);
                            }
                        }
                    }else {
                        // Every status other than "2" and "3", including a null status, is passed
                        // through unchanged as the detail mode.
                        if (status!=null&&status.equals("3"))
                        {
                            TaskDetailActivity.actionStart(getActivity(), id, "驳回");
                        }
                        else {
                            TaskDetailActivity.actionStart(getActivity(), id, status);
                        }
                    }
                }
                else if(sta_num_info.startsWith("Y"))
                {
                    OrderDetailActivity.actionStart(getActivity(),"2",id);
                }
                else if(sta_num_info.startsWith("T"))
                {
                    OrderDetailActivity.actionStart(getActivity(),"1",id);
                }
            }
        });
        // Nested scrolling is turned off so the order list scrolls with the surrounding page
        // rather than inside itself; the adapter is built with the "0" mode on listBeans.
        rvOrder.setNestedScrollingEnabled(false);
        ohAdapter = new OrderHomeAdapter(R.layout.item_order_home, listBeans,"0");
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        ohAdapter.bindToRecyclerView(rvOrder);
        ohAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the search routing, these reads are not null-checked, so both is_stick
                // and is_receie must be non-null for every row; here an empty mode is passed
                // instead of the status.
                String is_stick=listBeans.get(position).getIs_stick();
                String is_receie=listBeans.get(position).getIs_receie();

                // A row with is_stick "1" opens the plain detail; otherwise is_receie decides
                // between the receipt mode and the plain one.
                if (is_stick.equals("1"))
                {
                    TaskDetailActivity.actionStart(getActivity(),listBeans.get(position).getId(),"");
                } else {
                    //is_receie==1 进入收货详情
                    if (is_receie.equals("1")) {
                        TaskDetailActivity.actionStart(getActivity(),listBeans.get(position).getId(),"收货");
                    }
                    else {
                        TaskDetailActivity.actionStart(getActivity(),listBeans.get(position).getId(),"");
                    }

                }
            }
        });
        //list事件
        ohAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row object is captured here, before any dialog opens, so later confirm
                // callbacks that remove it act on this same object even if the list has been
                // refilled in the meantime.
                String id = listBeans.get(position).getId();
                TaskItemInfo.ListBean item = listBeans.get(position);
                switch (view.getId()) {
                    // Opens the receipt screen with mode "1" for this task id.
                    case R.id.tv_receipt_back://回单已返
                        ReceiptActivity.actionStart(getActivity(), "1",id);
                        break;
                    case R.id.tv_report:
                        // Abnormal report for this task, with an empty second id and mode "1".
                        AbnormalReportActivity.actionStart(getActivity(), id, "", "1");
                        break;
                    case R.id.iv_qr_o:
                        // Builds the same JSON shape that onActivityResult parses after a scan:
                        // this task id as sta_id, empty wa_id and dp_id, and is_type "1".
                        QrCode qrCode = new QrCode();
                        qrCode.setSta_id(id);
                        qrCode.setWa_id("");
                        qrCode.setDp_id("");
                        qrCode.setIs_type("1");
                        Gson gson = new Gson();
                        String content = gson.toJson(qrCode);
                        // The code is rendered at 800 pixels, then copied onto a white background
                        // before the dialog shows it.
                        Bitmap bitmap = createQrCode(content);
                        Bitmap bitmap2 = drawWhiteBgBitmap(bitmap);
                        QrCodeDialog2 dialog2 = new QrCodeDialog2(getActivity(), R.style.MyDialog, bitmap2);
                        dialog2.show();
                        break;

                    case R.id.tv_hand: //手工上报
                        // Manual report for this task, with the same arguments the bottom sheet's
                        // manual option passes.
                        HandActivity.actionStart(getActivity(), id, "", "1");
                        break;
                    case R.id.tv_believe: // 确认诚信
                        // Started for result so the host can feed the outcome back;
                        // onActivityResult refreshes the list only for request 20001 with result
                        // 1.
                        HonestyActivity.actionStartForResult(getActivity(),id);
                        break;
                    case R.id.iv_phone://联系托运人
                        String t_phone = listBeans.get(position).getLats_t_phone();
                        // A null or empty shipper phone only shows a toast; otherwise the call
                        // dialog is shown directly below API 23 and after the permission check on
                        // later versions.
                        if (t_phone != null && !TextUtils.isEmpty(t_phone)) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                // Without the grant, the explanation dialog asks first and no
                                // call is placed now.
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    NormalDialog dialog = new NormalDialog(getActivity(), R.style.MyDialog, "电话权限说明：便于您使用该功能拨打相应电话。请您确认授权，否则无法使用该功能。");
                                    dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                                        @Override
                                        public void sureClick() {
                                            // The permission is requested only after the user
                                            // confirms the explanation; the call is not placed in
                                            // this tap, so the user has to tap again once it is
                                            // granted.
                                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 106);
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    callPhone(t_phone);
                                }
                            } else {
                                callPhone(t_phone);
                            }
                        } else {
                            ToastUtil.showToast("暂时无法联系");
                        }
                        break;
                    case R.id.iv_nav://导航
                        // Mode 1 only offers navigation, without reporting departure; the row's
                        // is_dp_wa decides which coordinate list nav builds.
                        nav(position, id,1, listBeans.get(position).getIs_dp_wa());
                        break;
                    case R.id.tv_dispatch: //派单
                        // Dispatch is started for result with the task id, sw_id, both counts and
                        // the receiving city taken from the tapped row.
                        String r_city = listBeans.get(position).getR_city();
                        String sw_id = listBeans.get(position).getSw_id();
                        String a_num = listBeans.get(position).getAll_num();
                        String p_num = listBeans.get(position).getAll_pnum();
                        DispatchActivity.actionStartForResult(getActivity(), id, sw_id, p_num, a_num, r_city);
                        break;
                    case R.id.tv_refuse: //拒绝
                        // The rejection dialog receives the task options endpoint, the task id and
                        // the "task" label.
                        RejectDialog dialog = new RejectDialog(getActivity(), R.style.MyDialog, BaseUrl.getInstance().taskOrderOptions(), id, "task");
                        dialog.show();
                        dialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                // This removes the row that was tapped, wherever it is by then.
                                listBeans.remove(item);
                                ohAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case R.id.tv_accept://确认
                        // accept asks for confirmation and may show an address chooser before
                        // anything is sent.
                        accept(id, position);
                        break;
                    case R.id.tv_catch_go: //抢单待运输出发
                        // Departure for a grabbed order goes through nav in mode 2 with is_dp_wa
                        // forced to "1", so only the first s_city coordinate is used and no
                        // destination chooser appears.
                        String goContent = "是否确认出发？";
                        NormalDialog toGoDialog= new NormalDialog(getActivity(), R.style.MyDialog, goContent);
                        toGoDialog.show();
                        toGoDialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                nav(position, listBeans.get(position).getId(),2,"1");
                            }
                        });
                        break;
                    case R.id.tv_catch_arrive: //抢单已到达
                        TaskDetailActivity.actionStart(getActivity(), id, "提货到达");
                        break;
                    // Both buttons open the same track screen for this task id.
                    case R.id.tv_replay:
                    case R.id.tv_trans_line: //运输轨迹
                        OperationTrackActivity.actionStart(getActivity(), id);
                        break;
                    case R.id.tv_dis://撤回
                        // The recall request is sent only after confirmation; recall removes the
                        // row locally on success.
                        NormalDialog dialog4 = new NormalDialog(getActivity(), R.style.MyDialog, "是否确认撤回？");
                        dialog4.show();
                        dialog4.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                recall(position, listBeans.get(position).getId());
                            }
                        });
                        break;
                    case R.id.tv_send_arrive: //到达
                        // Arrival opens the task detail with the row's raw status as its mode.
                        TaskDetailActivity.actionStart(getActivity(), id, listBeans.get(position).getStatus());
                        break;
                    case R.id.tv_by:
                        // Opens the sheet offering the honesty confirmation and the manual report
                        // for this id.
                        showBottomDialog(id);
                        break;
                    case R.id.iv_call://联系车主
                        // Same permission and empty-number handling as the shipper contact, but
                        // reads the multi_phone field.
                        String phone = listBeans.get(position).getMulti_phone();
                        if (phone != null && !TextUtils.isEmpty(phone)) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    NormalDialog dialog1 = new NormalDialog(getActivity(), R.style.MyDialog, "电话权限说明：便于您使用该功能拨打相应电话。请您确认授权，否则无法使用该功能。");
                                    dialog1.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                                        @Override
                                        public void sureClick() {
                                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 106);
                                        }
                                    });
                                    dialog1.show();
                                } else {
                                    callPhone(phone);
                                }
                            } else {
                                callPhone(phone);
                            }
                        } else {
                            ToastUtil.showToast("暂时无法联系");
                        }
                        break;

                    case R.id.tv_send_go: //待装车开始出发
                        // Departure while waiting to load uses is_dp_wa "2", so every r_city
                        // coordinate is a candidate and more than one opens the destination
                        // chooser in go.
                        String content2 = "是否确认出发？";
                        NormalDialog dialog3 = new NormalDialog(getActivity(), R.style.MyDialog, content2);
                        dialog3.show();
                        dialog3.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                nav(position, listBeans.get(position).getId(), 2,"2");
                            }
                        });
                        break;

                    case R.id.tv_load: //装车
                        // Loading and receiving open the detail for result with their own modes,
                        // so the host can report back when the step is done.
                        TaskDetailActivity.actionStartForResult(getActivity(), id, "装车");
                        break;
                    case R.id.tv_receive: //确认收货
                        TaskDetailActivity.actionStartForResult(getActivity(), id, "收货");
                        break;
                    case R.id.tv_receive_sure: //收货
                        // The dialog collects a remark and local image paths; 0 is its mode
                        // argument.
                        UploadImgDialog uploadDialog = new UploadImgDialog(getActivity(), R.style.MyDialog, 0);
                        uploadDialog.show();
                        uploadDialog.setOnSureClickListener(new UploadImgDialog.OnSureClickListener() {
                            @Override
                            public void sureClick(String remark, List<String> imgs) {
                                //收货
                                HttpUtil.createRequest("我的订单-收货确认", BaseUrl.getInstance().receiveGoods())
                                        .receiveGoods(PreferenceUtils.getInstance().getUserToken(),listBeans.get(position).getId(),remark)
                                        .enqueue(new Callback<ApiResponse>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                if(response.body().getCode()==1)
                                                {
                                                    ToastUtil.showToast("已收货");
                                                    // The list is refreshed on the last iteration of the
                                                    // delete loop, so when no images were chosen the
                                                    // loop does not run and the list is not refetched
                                                    // after a successful receipt.
                                                    for (int i=0;i<imgs.size();i++)
                                                    {
                                                        delete(imgs.get(i));
                                                        if (i==imgs.size()-1) {
                                                            getOrderList();
                                                        }
                                                    }

                                                }
                                                else {
                                                    ToastUtil.showToast(response.body().getMsg());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                Log.e("我的订单-收货确认",t.toString());
                                                ToastUtil.showToast("网络异常：收货失败");
                                            }
                                        });
                            }
                        });
                        break;
                }
            }
        });

        //注册监听
        receiver = new HomeReceiver();
        // Listens for the app's "home" action; HomeReceiver decides what to do from the "tag"
        // extra.
        IntentFilter filter= new IntentFilter();
        filter.addAction("home");
        // On API 33 and later the receiver is registered as not exported, so it only gets
        // broadcasts sent from within the app.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver,filter);
        }

        // The keyboard service is looked up once and reused by every submit and edit handler.
        inputManager = (InputMethodManager) etSearch.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP submits once per enter press; returning false leaves
                // the key event for other handlers.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        inputManager.hideSoftInputFromWindow(
                                getActivity().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        // Dropping focusability takes focus away so the keyboard stays hidden;
                        // tapping the box later restores it.
                        etSearch.setFocusable(false);
                        search(keyword);
                    } else {
                        ToastUtil.showToast("请输入单号");
                    }
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides a visible result list; any non-empty text leaves the list
                // as it is.
                if((s.toString()).equals(""))
                {
                    if (lvSearch.getVisibility()==View.VISIBLE)
                    {
                        lvSearch.setVisibility(View.GONE);
                    }
                }
            }
        });
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each banner image is centre-cropped and then given corners of radius 3 by
                // GlideRoundImage.
                Glide.with(context).load(path).transform(new CenterCrop(getActivity()), new GlideRoundImage(getActivity(), 3)).into(imageView);

            }
        });
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        // Pages advance every 3000 ms, with the indicator centred.
        mBanner.setDelayTime(3000);
        mBanner.setOnBannerListener(this);

        // The city is looked up at start only when coarse location is already granted; otherwise
        // it waits for a tap on the city label, which checks fine location.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getCity();
        }
    }

    /**
     * Fetches the home data; the notices, flipper and banner are all filled from one response, and
     * the order list is a separate request.
     */
    @Override
    protected void initDatas() {
        //获取首页数据
        HttpUtil.createRequest("HomeFragment", BaseUrl.getInstance().home2())
                .home2(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<NewHomeBean>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<NewHomeBean>> call, Response<ApiResponse<NewHomeBean>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Rebuilds infoList from the response and adds one flipper view per
                            // entry, naming the supplier and the business it accepted; flipping
                            // starts at 3000 ms only when at least one entry exists.
                            infoList.clear();
                            infoList.addAll(response.body().getData().getTask_list());
                            if (infoList.size() > 0) {
                                for (int i = 0; i < infoList.size(); i++) {
                                    View view = getLayoutInflater().inflate(R.layout.item_flipper, null);
                                    TextView content = (TextView) view.findViewById(R.id.text);
                                    content.setText(infoList.get(i).getSupplier_name() + " 已承接 " + infoList.get(i).getPl_name() + " 的业务");
                                    vFlipper.addView(view);
                                }
                                vFlipper.setFlipInterval(3000);
                                vFlipper.startFlipping();
                            }

                            // Banner URLs are copied in imageList order, so banner position p maps
                            // back to imageList entry p in OnBannerClick.
                            imageList.clear();
                            imageList.addAll(response.body().getData().getImg_list());
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < imageList.size(); i++) {
                                list.add(imageList.get(i).getImg());
                            }
                            mBanner.setImages(list);
                            mBanner.start();

                            // noticeList is refilled in place, which is the list the news adapter
                            // holds, so a plain notifyDataSetChanged is enough.
                            noticeList.clear();
                            noticeList.addAll(response.body().getData().getNotice_list());
                            adapter.notifyDataSetChanged();

                        } else {
                            // Only the exact message "登录失效" sends the expired-login message to the
                            // handler; any other failure message is shown as a toast.
                            if("登录失效".equals(response.body().getMsg()))
                            {
                                Message message=new Message();
                                message.what=1;
                                handler.sendMessage(message);
                            }
                            else
                            {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<NewHomeBean>> call, Throwable t) {
                        Log.e("HomeFragment", t.toString());
                        ToastUtil.showToast("网络异常：获取首页信息失败");
                    }
                });
        // Order rows are fetched only for users whose type is "1", matching the visibility rule in
        // initViews.
        if (PreferenceUtils.getInstance().getType().equals("1")) {
            getOrderList();
        }

    }

    /**
     * Loads the first page of order rows with the "1" and "0" arguments and the remaining filters
     * left empty. A null body is dropped without a toast, unlike the other requests here.
     */
    public void getOrderList() {
        //获取订单列表
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().taskList())
                .taskList(PreferenceUtils.getInstance().getUserToken(), "1", "0", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
                .enqueue(new Callback<ApiResponse<TaskItemInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TaskItemInfo>> call, Response<ApiResponse<TaskItemInfo>> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 1) {
                                listBeans.clear();
                                listBeans.addAll(response.body().getData().getList());
                                // The section is shown and the adapter notified only when rows
                                // exist; with no rows it is hidden, and the adapter, although its
                                // list is now empty, is not notified.
                                if (listBeans.size() > 0) {
                                    layoutOrder.setVisibility(View.VISIBLE);
                                    ohAdapter.notifyDataSetChanged();
                                } else {
                                    layoutOrder.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TaskItemInfo>> call, Throwable t) {
                        Log.e("我的订单", t.toString());
                        ToastUtil.showToast("网络异常：订单列表获取失败");
                    }
                });

    }


    /**
     * Reverse-geocodes the last known position into a city name shown on tvCity. With no position
     * the label shows "定位失败" right away and no query is sent; getLocation has already shown its
     * own toast.
     */
    public void getCity() {
        search = new GeocodeSearch(getActivity());
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
                // Only result code 1000 is read as success, and a blank city name within a
                // successful result also shows the failure text.
                if (code == 1000) {
                    String city = regeocodeResult.getRegeocodeAddress().getCity();
                    if (city == null || city.isEmpty()) {
                        tvCity.setText("定位失败");
                    } else {
                        tvCity.setText(city);
                    }
                } else {
                    tvCity.setText("定位失败");
                    Log.e("获取地址信息失败", "" + code);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        String[] lat = getLocation();
        if (lat == null) {
            tvCity.setText("定位失败");
            return;
        }
        // getLocation returns latitude first, so lat[0] is the latitude and lat[1] the longitude,
        // matching the order of LatLonPoint's arguments.
        LatLonPoint lp = new LatLonPoint(Double.parseDouble(lat[0]), Double.parseDouble(lat[1]));
        // The reverse-geocode query covers a 300 metre radius around the point, in AMap
        // coordinates.
        RegeocodeQuery query = new RegeocodeQuery(lp, 300, GeocodeSearch.AMAP);
        search.getFromLocationAsyn(query);
    }

    @OnClick({2131231075, 2131230946, 2131231072, 2131231077, 2131231640, 2131231183, 2131231137, 2131231215,
            2131231149, 2131231154, 2131231173})
    public void onViewClicked(View view) {
        // Handles taps for the views listed in the annotation, dispatching on the view id; any id
        // not matched falls through to the default and does nothing.
        switch (view.getId()) {
            // The nearby-search cases share one pattern: on API 23 and later, without fine
            // location, an explanation dialog requests it with its own request code and nothing
            // opens in this tap; otherwise the last known position opens a web map search. The
            // centre parameter puts longitude before latitude, so a location {"31.2","121.4"}
            // gives a centre of 121.4,31.2.
            case R.id.layout_fix:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        NormalDialog dialog1 = new NormalDialog(getActivity(), R.style.MyDialog, "定位权限说明：便于您使用该功能定位当前所在位置，基于所处地区提供、获取对应服务。请您确认授权，否则无法使用该功能。");
                        dialog1.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 102);
                            }
                        });
                        dialog1.show();
                    } else {
                        String[] lat = getLocation();
                        if (lat == null) {
                            return;
                        }
                        WebViewActivity.actionStart(getActivity(), "汽修", "https://uri.amap.com/search?keyword=汽修&center=" + lat[1] + "," + lat[0] + "&city=&view=map&src=mypage&coordinate=gaode&callnative=0");

                    }
                } else {
                    String[] lat = getLocation();
                    if (lat == null) {
                        return;
                    }
                    WebViewActivity.actionStart(getActivity(), "汽修", "https://uri.amap.com/search?keyword=汽修&center=" + lat[1] + "," + lat[0] + "&city=&view=map&src=mypage&coordinate=gaode&callnative=0");
                }
                break;
            // Same flow as the repair search, with request code 101 and a different search
            // keyword.
            case R.id.layout_park:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        NormalDialog dialog = new NormalDialog(getActivity(), R.style.MyDialog, "定位权限说明：便于您使用该功能定位当前所在位置，基于所处地区提供、获取对应服务。请您确认授权，否则无法使用该功能。");
                        dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);

                            }
                        });
                        dialog.show();
                    } else {
                        String[] lat = getLocation();
                        if (lat == null) {
                            return;
                        }
                        WebViewActivity.actionStart(getActivity(), "停车场", "https://uri.amap.com/search?keyword=停车场&center=" + lat[1] + "," + lat[0] + "&city=&view=map&src=mypage&coordinate=gaode&callnative=0");
                    }
                } else {
                    String[] lat = getLocation();
                    if (lat == null) {
                        return;
                    }
                    WebViewActivity.actionStart(getActivity(), "停车场", "https://uri.amap.com/search?keyword=停车场&center=" + lat[1] + "," + lat[0] + "&city=&view=map&src=mypage&coordinate=gaode&callnative=0");
                }
                break;
            // Same flow, with request code 103 and the fuel station keyword.
            case R.id.layout_station:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        NormalDialog dialog1 = new NormalDialog(getActivity(), R.style.MyDialog, "定位权限说明：便于您使用该功能定位当前所在位置，基于所处地区提供、获取对应服务。请您确认授权，否则无法使用该功能。");
                        dialog1.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 103);
                            }
                        });
                        dialog1.show();
                    } else {
                        String[] lat = getLocation();
                        if (lat == null) {
                            return;
                        }
                        WebViewActivity.actionStart(getActivity(), "加油站", "https://uri.amap.com/search?keyword=加油站&center=" + lat[1] + "," + lat[0] + "&city=&view=map&src=mypage&coordinate=gaode&callnative=0");
                    }
                } else {
                    String[] lat = getLocation();
                    if (lat == null) {
                        return;
                    }
                    WebViewActivity.actionStart(getActivity(), "加油站", "https://uri.amap.com/search?keyword=加油站&center=" + lat[1] + "," + lat[0] + "&city=&view=map&src=mypage&coordinate=gaode&callnative=0");
                }
                break;
            // Same flow, with request code 107 and the lodging keyword.
            case R.id.layout_hotel:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        NormalDialog dialog1 = new NormalDialog(getActivity(), R.style.MyDialog, "定位权限说明：便于您使用该功能定位当前所在位置，基于所处地区提供、获取对应服务。请您确认授权，否则无法使用该功能。");
                        dialog1.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 107);
                            }
                        });
                        dialog1.show();
                    } else {
                        String[] lat = getLocation();
                        if (lat == null) {
                            return;
                        }
                        WebViewActivity.actionStart(getActivity(), "住宿", "https://uri.amap.com/search?keyword=住宿&center=" + lat[1] + "," + lat[0] + "&city=&view=map&src=mypage&coordinate=gaode&callnative=0");
                    }
                } else {
                    String[] lat = getLocation();
                    if (lat == null) {
                        return;
                    }
                    WebViewActivity.actionStart(getActivity(), "住宿", "https://uri.amap.com/search?keyword=住宿&center=" + lat[1] + "," + lat[0] + "&city=&view=map&src=mypage&coordinate=gaode&callnative=0");
                }
                break;
            case R.id.layout_news:
                NewsActivity.actionStart(getActivity());
                break;
            // Tapping the city label re-runs getCity once fine location is held, or asks for it
            // with request code 100.
            case R.id.tv_city:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        NormalDialog dialog = new NormalDialog(getActivity(), R.style.MyDialog, "定位权限说明：便于您使用该功能定位当前所在位置，基于所处地区提供、获取对应服务。请您确认授权，否则无法使用该功能。");
                        dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                            }
                        });
                        dialog.show();
                    } else {
                        getCity();
                    }
                } else {
                    getCity();
                }
                break;
            // The scanner opens directly when the camera permission is already held or the API
            // level is below 23; its result comes back to onActivityResult under SCAN.
            case R.id.iv_scan: //扫码
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        NormalDialog dialog1 = new NormalDialog(getActivity(), R.style.MyDialog, "相机权限说明：便于您使用该功能拍摄、扫描订单、二维码，快速查询、获取订单等信息。请您确认授权，否则无法使用该功能。");
                        dialog1.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                //调起相机权限
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                            }
                        });
                        dialog1.show();
                    } else {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, SCAN);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, SCAN);
                }
                break;
            case R.id.iv_search: //搜索
                // Same submit as the enter key, but the keyboard is hidden using the search box's
                // own window token rather than the focused view's.
                keyword = etSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    inputManager.hideSoftInputFromWindow(
                            etSearch.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    search(keyword);
                } else {
                    ToastUtil.showToast("请输入单号");
                }
                break;
            case R.id.et_search: //编辑搜索
                // Makes the box focusable again after a submit turned focusability off, then
                // focuses it and shows the keyboard.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up order numbers matching the keyword. A single match opens its screen at once,
     * several matches show the result list, none shows a toast, and a non-1 code shows the server
     * message.
     */
    private void search(String keyword) {
        HttpUtil.createRequest(BaseUrl.getInstance().homeSearch())
                .homeSearch(PreferenceUtils.getInstance().getUserToken(),keyword)
                .enqueue(new Callback<SearchList>() {
                    @Override
                    public void onResponse(Call<SearchList> call, Response<SearchList> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if(response.body().getCode()==1)
                        {
                            searchList.clear();
                            searchList.addAll(response.body().getData());

                            if (searchList.size() > 0) {
                                // With one match the routing rules match the result-list click
                                // handler, so a change to one should be made in both.
                                if (searchList.size()==1)
                                {
                                    String sta_num_info=searchList.get(0).getSta_num_info();
                                    String id=searchList.get(0).getId();
                                    String status=searchList.get(0).getStatus();
                                    String is_stick=searchList.get(0).getIs_stick();
                                    String is_receie=searchList.get(0).getIs_receie();
                                    if(sta_num_info.startsWith("R"))
                                    {
                                        if (status!=null&&status.equals("2"))
                                        {
                                            if (is_stick==null||is_stick.equals("1"))
                                            {
                                                TaskDetailActivity.actionStart(getActivity(), id, status);
                                            } else {
                                                if (is_receie!=null&&is_receie.equals("1")) {
                                                    TaskDetailActivity.actionStart(getActivity(), id, "收货");
                                                }
                                                else {
                                                    TaskDetailActivity.actionStart(getActivity(), id, status);
                                                }
                                            }
                                        }else {
                                            if (status!=null&&status.equals("3"))
                                            {
                                                TaskDetailActivity.actionStart(getActivity(), id, "驳回");
                                            }
                                            else {
                                                TaskDetailActivity.actionStart(getActivity(), id, status);
                                            }
                                        }
                                    }
                                    else if(sta_num_info.startsWith("Y"))
                                    {
                                        OrderDetailActivity.actionStart(getActivity(),"2",id);
                                    }
                                    else if(sta_num_info.startsWith("T"))
                                    {
                                        OrderDetailActivity.actionStart(getActivity(),"1",id);
                                    }
                                }
                                else
                                {
                                    // The list is made visible before its data is set, and it
                                    // stays open until a result is tapped or the text is cleared.
                                    lvSearch.setVisibility(View.VISIBLE);
                                    listAdapter.setData(searchList);
                                    listAdapter.notifyDataSetChanged();
                                }
                                // Both branches end by pointing the adapter at searchList; in the
                                // single-match path the list's visibility is left as it was.
                                listAdapter.setData(searchList);
                                listAdapter.notifyDataSetChanged();

                            } else {
                                ToastUtil.showToast("暂无匹配订单");
                            }
                        }
                        else
                        {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchList> call, Throwable t) {
                        Log.e("首页搜索",t.toString());
                        ToastUtil.showToast("网络异常:搜索失败");
                    }
                });
    }

    /**
     * Removes a local file only when it exists; the result of delete is not checked.
     */
    public void delete(String strPath) {
        File file = new File(strPath);
        if (file.exists()) {
            file.delete();
        }
    }


    /**
     * Runs home actions on request from an in-app "home" broadcast; the "tag" extra picks the
     * action, and a missing tag does nothing.
     */
    public class HomeReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            String tag=intent.getStringExtra("tag");
            if (tag == null)
            {
                return;
            }
            if (tag.equals("camera"))
            {
                // The "camera" tag opens the scanner without checking the camera permission first.
                Intent intent2 = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent2, SCAN);
            }
            if (tag.equals("0"))
            {
                getCity();
            }
            if (tag.equals("1")){
                // Tags "1" to "4" each open the web map search around the last known position with
                // a different keyword; when no position is found, getLocation shows its toast and
                // nothing opens.
                String[] lat = getLocation();
                if (lat == null) {
                    return;
                }
                WebViewActivity.actionStart(getActivity(), "停车场", "https://uri.amap.com/search?keyword=停车场&center=" + lat[1] + "," + lat[0] + "&city=&view=map&src=mypage&coordinate=gaode&callnative=0");
            }
            if (tag.equals("2"))
            {
                String[] lat = getLocation();
                if (lat == null) {
                    return;
                }
                WebViewActivity.actionStart(getActivity(), "汽修", "https://uri.amap.com/search?keyword=汽修&center=" + lat[1] + "," + lat[0] + "&city=&view=map&src=mypage&coordinate=gaode&callnative=0");
            }
            if (tag.equals("3"))
            {
                String[] lat = getLocation();
                if (lat == null) {
                    return;
                }
                WebViewActivity.actionStart(getActivity(), "加油站", "https://uri.amap.com/search?keyword=加油站&center=" + lat[1] + "," + lat[0] + "&city=&view=map&src=mypage&coordinate=gaode&callnative=0");
            }
            if (tag.equals("4"))
            {
                String[] lat = getLocation();
                if (lat == null) {
                    return;
                }
                WebViewActivity.actionStart(getActivity(), "住宿", "https://uri.amap.com/search?keyword=住宿&center=" + lat[1] + "," + lat[0] + "&city=&view=map&src=mypage&coordinate=gaode&callnative=0");
            }
        }
    }

    /**
     * 接受订单
     *
     * @param id
     * @param position
     */
    public void accept(String id, int position) {
        // The row's flags, address list and object are read before the dialog opens, and the
        // confirm handler uses these captured values. is_stick and is_receive are compared without
        // null checks, so both must be present.
        String is_stick= listBeans.get(position).getIs_stick();
        String is_receive= listBeans.get(position).getIs_receie();
        List<TaskItemInfo.ListBean.SupAddress> sList=listBeans.get(position).getSup_address();
        TaskItemInfo.ListBean item=listBeans.get(position);
        String contend = "点击【确认】后，该订单将通过，\n是否确认？";
        NormalDialog dialog1 = new NormalDialog(getActivity(), R.style.MyDialog, contend);
        dialog1.show();
        dialog1.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
            @Override
            public void sureClick() {

                //展示地址列表供选择
                if (!is_stick.equals("1") && is_receive.equals("1"))
                {
                    // When is_stick is not "1" and is_receie is "1", a bottom sheet lists the
                    // row's supplier addresses and the chosen address id is sent with the accept.
                    // For example is_stick "0", is_receie "1" shows the chooser, while is_stick
                    // "1" sends at once with an empty address id.
                    Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
                    //填充对话框的布局
                    View inflate = View.inflate(getActivity(), R.layout.popup_bottom_dialog, null);
                    //将布局设置给Dialog
                    dialog.setContentView(inflate);
                    //获取当前Activity所在的窗体
                    Window dialogWindow = dialog.getWindow();
                    //设置Dialog从窗体底部弹出
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    //获得窗体的属性
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    //设置窗体的动画
                    dialogWindow.setWindowAnimations(R.style.popup_bottom_anim);
                    //设置窗口高度为包裹内容
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // Full width and content height make the sheet span the screen bottom; the
                    // attributes only take effect once they are set back on the window.
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    //将属性设置给窗体
                    dialogWindow.setAttributes(lp);
                    //显示对话框
                    dialog.show();
                    ImageView ivDismiss=(ImageView)dialog.findViewById(R.id.iv_dismiss);
                    ListView listView=(ListView)dialog.findViewById(R.id.listView);
                    // Each address row shows only its info text; tapping position i sends sList
                    // entry i.
                    listView.setAdapter(new ListAdapter2(getActivity(),sList));

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                            String addressId=sList.get(i).getId();
                            // The sheet closes before the request is sent; the later dismiss on
                            // success has no effect on a dialog that is already closed.
                            dialog.dismiss();
                            HttpUtil.createRequest("我的订单", BaseUrl.getInstance().taskOrderOptions())
                                    .taskOrderOptions(PreferenceUtils.getInstance().getUserToken(), id, "1",addressId,"")
                                    .enqueue(new Callback<ApiResponse>() {
                                        @Override
                                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                            if (response.body() == null) {
                                                onFailure(call, new HttpException(response));
                                                return;
                                            }
                                            if (response.body().getCode() == 1) {
                                                ToastUtil.showToast("已接受");
                                                // On success the row's status is set to "2" locally
                                                // and redrawn, with no refetch of the list.
                                                item.setStatus("2");
                                                ohAdapter.notifyDataSetChanged();
                                                dialog.dismiss();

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
                    ivDismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Accepts without an address choice; the same local status update follows a
                    // successful response.
                    HttpUtil.createRequest("我的订单", BaseUrl.getInstance().taskOrderOptions())
                            .taskOrderOptions(PreferenceUtils.getInstance().getUserToken(), id, "1","","")
                            .enqueue(new Callback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                    if (response.body() == null) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    if (response.body().getCode() == 1) {
                                        ToastUtil.showToast("已确认");
                                        item.setStatus("2");
                                        ohAdapter.notifyDataSetChanged();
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
            }
        });
    }

    /**
     * 撤回
     * @param position
     * @param id
     */
    public void recall(int position, String id) {
        // On success the row at position is removed locally, wherever it is by then.
        TaskItemInfo.ListBean item = listBeans.get(position);
        // Sends the recall for this task id; the row captured above is removed only when the
        // server answers with code 1.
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
                            listBeans.remove(item);
                            ohAdapter.notifyDataSetChanged();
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
     * 导航
     * @param position
     * @param id
     * @param tag  1 导航  2出发
     * @param is_dp_wa 为1时取s_city_lng_lat的第一个坐标，否则取r_city_lng_lat
     */
    public void nav(int position, String id, int tag,String is_dp_wa) {
        // Builds the candidate destinations for go. With is_dp_wa "1" only the first s_city
        // coordinate is taken, and an empty or null list gives no candidates; otherwise every
        // r_city coordinate is added, so that list must be non-null. Example: three r_city points
        // with is_dp_wa "2" give three candidates and a chooser.
        TaskItemInfo.ListBean.Vehicle vehicleInfo= listBeans.get(position).getVehicle_info();
        List<TaskItemInfo.ListBean.Latlng> list=new ArrayList<>();
        if (is_dp_wa.equals("1"))
        {
            if (listBeans.get(position).getS_city_lng_lat()!=null&&listBeans.get(position).getS_city_lng_lat().size()>0)
            {
                list.add(listBeans.get(position).getS_city_lng_lat().get(0));
            }
        }
        else {
            list.addAll(listBeans.get(position).getR_city_lng_lat());
        }

        if (Build.VERSION.SDK_INT>=23)
        {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                NormalDialog dialog = new NormalDialog(getActivity(), R.style.MyDialog, "定位权限说明：便于您使用该功能定位当前所在位置，为您提供导航服务。请您确认授权，否则无法使用该功能。");
                dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        // Storage and fine location are requested together under request code 1,
                        // and navigation does not continue in this tap.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }
                });
                dialog.show();
            }
            else {
                // Both branches pass the same list, position, id, vehicle and mode, so go behaves
                // the same once the permission question is settled.
                go(list,position,id,vehicleInfo,tag);
            }
        }
        else {
            go(list,position,id,vehicleInfo,tag);
        }
    }

    /**
     * 立即运输
     * @param list
     * @param pos
     * @param id
     * @param carInfo
     * @param tag 1 导航  2出发
     */
    public void go(List<TaskItemInfo.ListBean.Latlng> list, int pos, String id, TaskItemInfo.ListBean.Vehicle carInfo, int tag) {
        //终点不超过一个
        if (list.size() < 2) {
            // With no candidates the destination becomes 0.0,0.0, which navigation treats as
            // unknown and asks the user to enter; with one candidate its coordinates are used.
            if (list.size()==0)
            {
                goLat="0.0";
                goLng="0.0";
            }else {
                goLat = list.get(0).getLat();
                goLng = list.get(0).getLng();
            }
            if (tag==1)
            {
                // Mode 1 only asks whether to navigate; mode 2 first reports departure with the
                // current position.
                showBottomDialog2(getActivity(), Double.parseDouble(goLat), Double.parseDouble(goLng), carInfo);
            }else {
                //获取当前位置
                String[] lat = getLocation2();

                // getLocation2 shows no toast of its own, so this message is the only notice when
                // no position is known.
                if (lat == null) {
                    ToastUtil.showToast("出发失败，请检查网络或定位权限是否开启");
                    return;
                }

                // Departure is sent with the longitude before the latitude, taken from the last
                // known position.
                HttpUtil.createRequest("我的订单-出发", BaseUrl.getInstance().sendGo())
                        .sendGo(PreferenceUtils.getInstance().getUserToken(), id, lat[1], lat[0])
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if (response.body().getCode()==1)
                                {
                                    // On success the order list is refetched, and navigation is
                                    // offered only while the fragment is still attached to an
                                    // activity.
                                    getOrderList();

                                    if (getActivity() != null) {
                                        showBottomDialog2(getActivity(), Double.parseDouble(goLat), Double.parseDouble(goLng), carInfo);
                                    }
                                }
                                else
                                {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                Log.e("我的订单-出发",t.toString());
                                ToastUtil.showToast("网络异常：出发失败");
                            }
                        });

            }

        } else {
            // With two or more candidates, a chooser titled "请选择目的地" lists them by name; the row
            // object is captured so a successful departure removes this row.
            TaskItemInfo.ListBean item = listBeans.get(pos);
            //创建对话框
            Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
            //填充对话框的布局
            View inflate = View.inflate(getActivity(), R.layout.popup_bottom_dialog, null);
            //将布局设置给Dialog
            dialog.setContentView(inflate);
            //获取当前Activity所在的窗体
            Window dialogWindow = dialog.getWindow();
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //设置窗体的动画
            dialogWindow.setWindowAnimations(R.style.popup_bottom_anim);
            //设置窗口高度为包裹内容
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
            //显示对话框
            dialog.show();
            ImageView ivDismiss = (ImageView) dialog.findViewById(R.id.iv_dismiss);
            ListView listView = (ListView) dialog.findViewById(R.id.listView);
            TextView tv=(TextView)dialog.findViewById(R.id.tv);
            tv.setText("请选择目的地");
            // ListAdapter3 shows each candidate's name and keeps a reference to this same list, so
            // the tapped index maps straight back to it.
            listView.setAdapter(new ListAdapter3(getActivity(), list));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    String lat = list.get(i).getLat();
                    String lng = list.get(i).getLng();
                    // In mode 1 the tapped point is offered for navigation; in mode 2 departure is
                    // reported first, and the row is removed locally instead of the list being
                    // refetched.
                    if (tag==1)
                    {
                        showBottomDialog2(getActivity(), Double.parseDouble(lat), Double.parseDouble(lng), carInfo);

                    } else {
                        //获取当前位置
                        String[] lat2 = getLocation2();
                        if (lat2 == null) {
                            ToastUtil.showToast("出发失败，请检查网络或定位权限是否开启");
                            return;
                        }

                        HttpUtil.createRequest("我的订单-出发", BaseUrl.getInstance().sendGo())
                                .sendGo(PreferenceUtils.getInstance().getUserToken(), id, lat2[1], lat2[0])
                                .enqueue(new Callback<ApiResponse>() {
                                    @Override
                                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                        if (response.body() == null) {
                                            onFailure(call, new HttpException(response));
                                            return;
                                        }
                                        if (response.body().getCode()==1)
                                        {
                                            // This removes the row that was tapped, wherever it is
                                            // by the time the response arrives.
                                            listBeans.remove(item);
                                            ohAdapter.notifyDataSetChanged();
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
                    // The chooser closes right after the tap, whatever happens to the departure
                    // request.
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
     * 从底部弹出dialog
     */
    public void showBottomDialog(String id) {
        //创建对话框
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        //填充对话框的布局
        View view = View.inflate(getActivity(), R.layout.dialog_by, null);
        //将布局设置给Dialog
        dialog.setContentView(view);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗体的动画
        dialogWindow.setWindowAnimations(R.style.popup_bottom_anim);
        //设置窗口高度为包裹内容
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Same full-width, content-height bottom-sheet setup as the other sheets, using the layout
        // with the honesty, manual and cancel options.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        //显示对话框
        dialog.show();

        // Each option starts its screen for this id and then closes the sheet; cancel only closes
        // it.
        LinearLayout layout1 = (LinearLayout) dialog.findViewById(R.id.layout_honesty);
        LinearLayout layout2 = (LinearLayout) dialog.findViewById(R.id.layout_hand);
        LinearLayout layoutCancel = (LinearLayout) dialog.findViewById(R.id.layout_cancel);

        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HonestyActivity.actionStartForResult(getActivity(),id);
                dialog.dismiss();
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandActivity.actionStart(getActivity(), id, "", "1");
                dialog.dismiss();
            }
        });
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 询问是否导航的底部dialog
     */
    public void showBottomDialog2(Context context, Double lat, Double lng, TaskItemInfo.ListBean.Vehicle carInfo) {
        //创建对话框
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        //填充对话框的布局
        View view = View.inflate(getActivity(), R.layout.dialog_nav, null);
        //将布局设置给Dialog
        dialog.setContentView(view);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        //设置窗体的动画
        dialogWindow.setWindowAnimations(R.style.popup_bottom_anim);
        //设置窗口高度为包裹内容
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The navigation prompt uses the same bottom-sheet window setup; the dialog is built on
        // getActivity, while navigation uses the context it was given.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        //显示对话框
        dialog.show();

        TextView tvNo = (TextView) dialog.findViewById(R.id.tv_no);
        TextView tvNeed = (TextView) dialog.findViewById(R.id.tv_need);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Accepting starts navigation to the given point with the vehicle details, then closes the
        // prompt; declining only closes it.
        tvNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigation(context, lat, lng,carInfo);
                dialog.dismiss();
            }
        });

    }


    /**
     * Same lookup as getLocation but without a toast, so callers supply their own failure message;
     * the network provider is preferred over GPS.
     */
    @SuppressLint("MissingPermission")
    public String[] getLocation2() {
        String locationProvider = "";
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;//网络

        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;//GPS

        }
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location == null) {
            return null;
        }
        // The fix is returned as strings, latitude then longitude, for example {"31.23","121.47"};
        // callers swap the order where a service expects longitude first.
        return new String[]{location.getLatitude() + "", location.getLongitude() + ""};

    }




    /**
     * Opens the AMap route page with only a destination and driving mode, using the built-in
     * voice, several routes, and release of the drive manager when navigation exits.
     */
    public void navigation(Context context, double lat, double lng, TaskItemInfo.ListBean.Vehicle carInfo)
    {
        //声明Poi对象
        Poi end;
        // Exactly 0,0 is read as "no destination", which is what go stores when there are no
        // coordinates; the POI is then built without a position so the user can enter one.
        if(lat==0&&lng==0)
        {
            ToastUtil.showToast("未能获取目的地信息，请自行输入目的地");
            end=new Poi("终点",null,"");
        }
        else
        {
            end = new Poi("终点", new LatLng(lat,lng), "");

        }
        AmapNaviParams params = new AmapNaviParams(null, null,end,AmapNaviType.DRIVER);
        params.setUseInnerVoice(true);
        params.setMultipleRouteNaviMode(true);
        params.setNeedDestroyDriveManagerInstanceWhenNaviExit(true);

        // Truck details are set only when a plate number exists, with car type "1", restrictions
        // and the load switch turned on; otherwise a toast warns that truck routing may not apply.
        if (carInfo==null||carInfo.getNum()==null||carInfo.getNum().isEmpty())
        {
            ToastUtil.showToast("车辆信息未设置，可能无法按货车路线进行导航");
        }
        else
        {
            AMapCarInfo aMapCarInfo = new AMapCarInfo();
            aMapCarInfo.setCarNumber(carInfo.getNum());
            aMapCarInfo.setCarType("1");
            aMapCarInfo.setVehicleAxis(carInfo.getAxle_num());
            aMapCarInfo.setVehicleHeight(carInfo.getVehicle_height());
            aMapCarInfo.setVehicleLength(carInfo.getVehicle_length());
            aMapCarInfo.setVehicleWidth(carInfo.getVehicle_width());


            aMapCarInfo.setVehicleSize(carInfo.getVehicle_type());
            aMapCarInfo.setVehicleLoad(carInfo.getTotal_weight());
            aMapCarInfo.setVehicleWeight(carInfo.getMaxWeight());
            aMapCarInfo.setRestriction(true);
            aMapCarInfo.setVehicleLoadSwitch(true);
            params.setCarInfo(aMapCarInfo);
        }
        AmapNaviPage.getInstance().showRouteActivity(context, params, null);
    }

    /**生成二维码Bitmap */
    private Bitmap createQrCode(String content) {
        // Any encoding failure is printed and null is returned, so callers receive null rather
        // than an exception.
        Bitmap bitmap=null;
        try {
            bitmap = EncodingHandler.createQRCode(content,800);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 给二维码设置白色背景 防止透明部分无法识别
     * @param bitmap
     * @return
     */
    private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
        // A white rectangle is drawn first and the code on top of it, so transparent pixels become
        // white; the copy keeps the source size and pixel config.
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#FFFFFF"));
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return newBitmap;
    }

    //拨打电话
    public void callPhone(String phone) {
        // Shows the call dialog with the number instead of dialling directly.
        CallServiceDialog dialog = new CallServiceDialog(getActivity(), R.style.MyDialog, phone);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Intents without extras return early, so even request 20001 with result 1 triggers no
        // refresh when no data came back.
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null)
        {
            return;
        }
        Bundle bundle=data.getExtras();
        if (bundle==null)
        {
            return;
        }
        if (requestCode==20001&&resultCode==1)
        {
            getOrderList();
        }
        // The scanned text is parsed as the QrCode JSON built for the row QR codes; any exception
        // during parsing or before the request is sent becomes the "无法识别的二维码" toast.
        if (requestCode == SCAN) {
            String result = bundle.getString("result");
            Log.e("二维码数据",result);
            try {
                Gson gson = new Gson();
                QrCode info = gson.fromJson(result, QrCode.class);
                String sta_id = info.getSta_id();
                String wa_id = info.getWa_id();
                String dp_id = info.getDp_id();
                String is_type = info.getIs_type();

                //获取地址
                String[] lat = getLocation();
                if (lat == null) {
                    ToastUtil.showToast("获取定位信息失败");
                    return;
                }
                String lat1 = lat[0];
                String lng2 = lat[1];

                HttpUtil.createRequest("首页扫码", BaseUrl.getInstance().homeScan())
                        .homeScan(PreferenceUtils.getInstance().getUserToken(), sta_id, wa_id, dp_id, is_type, lng2, lat1)
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                // On code 1 the data is serialised to text and read back as a
                                // ScanResult, then routed with the same status rules as the
                                // search, without the number-prefix check.
                                if (response.body().getCode() == 1) {
                                    String data2 = response.body().getData().toString();
                                    Gson gson = new Gson();
                                    ScanResult info = gson.fromJson(response.body().getData().toString(), ScanResult.class);
                                    String id = info.getSta_id();
                                    String status = info.getStatus();
                                    String is_stick = info.getIs_stick();
                                    String is_receie = info.getIs_receie();
                                    if (status != null && status.equals("2")) {
                                        if (is_stick == null || is_stick.equals("1")) {
                                            TaskDetailActivity.actionStart(getActivity(), id, status);
                                        } else {
                                            if (is_receie != null && is_receie.equals("1")) {
                                                TaskDetailActivity.actionStart(getActivity(), id, "收货");
                                            }
                                            else {
                                                TaskDetailActivity.actionStart(getActivity(), id, status);
                                            }

                                        }
                                    } else {
                                        if (status != null && status.equals("3")) {
                                            TaskDetailActivity.actionStart(getActivity(), id, "驳回");
                                        } else {
                                            TaskDetailActivity.actionStart(getActivity(), id, status);
                                        }
                                    }
                                } else if (response.body().getCode() == 101) {
                                    // Code 101 opens the manual report with the scanned task and
                                    // warehouse ids in mode "2".
                                    Gson gson = new Gson();
                                    ScanResult info = gson.fromJson(response.body().getData().toString(), ScanResult.class);
                                    String id = info.getSta_id();
                                    String wa = info.getWa_id();
                                    HandActivity.actionStart(getActivity(), id, wa, "2");
                                } else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                Log.e("首页扫码", t.toString());
                                ToastUtil.showToast("扫码失败");
                            }
                        });
            } catch (Exception e) {
                Log.e("首页扫码", e.toString());
                ToastUtil.showToast("无法识别的二维码");
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the last known fix from the network provider when enabled, else from GPS, as
     * latitude and longitude strings; with no fix it shows a toast and returns null, and every
     * caller stops on null.
     */
    public String[] getLocation() {
        String locationProvider = "";
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;//网络
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;//GPS
        }
        //通过location Manager获取当前的地理位置信息
        Location location = locationManager.getLastKnownLocation(locationProvider);

        if (location == null) {
            ToastUtil.showToast("无法获取当前位置，请检查网络、GPS、定位权限是否打开");
            return null;
        }

        return new String[]{location.getLatitude() + "", location.getLongitude() + ""};
    }


    /**
     * banner监听
     * @param position
     */
    @Override
    public void OnBannerClick(int position) {
        // The user type is read once at tap time and the banner's t_id and company name come from
        // imageList at this position. The response code then picks the dialog, and only codes 1 to
        // 1005 handled below get one; any other code shows the server message.
        String type = PreferenceUtils.getInstance().getType();

        String t_id = imageList.get(position).getT_id();
        String com_name = imageList.get(position).getCom_name();
        HttpUtil.createRequest(BaseUrl.getInstance().getStatus())
                .getStatus(PreferenceUtils.getInstance().getUserToken(),t_id)
                .enqueue(new Callback<ApiResponse<BannerStatus>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<BannerStatus>> call, Response<ApiResponse<BannerStatus>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        int code=response.body().getCode();
                        //code1    可申请加入
                        if(code==1)
                        {
                            //加入单车组内容
                            if(type.equals("1"))
                            {
                                // Users of type "1" confirm in a dialog and then apply directly; a
                                // successful application shows nothing, and only a non-1 code
                                // shows the server message.
                                String content1="是否申请加入"+com_name+"？审核通过后您可以通过"+com_name+"获取海量订单。";
                                HomeTipDialog dialog = new HomeTipDialog(getActivity(), R.style.MyDialog, content1, "确认", "取消");
                                dialog.show();
                                dialog.setOnSureClickListener(new HomeTipDialog.OnSureClickListener() {
                                    @Override
                                    public void sureClick() {
                                        //单车申请
                                        HttpUtil.createRequest(BaseUrl.getInstance().applySingle())
                                                .applySingle(PreferenceUtils.getInstance().getUserToken(),t_id)
                                                .enqueue(new Callback<ApiResponse>() {
                                                    @Override
                                                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                        if (response.body() == null) {
                                                            onFailure(call, new HttpException(response));
                                                            return;
                                                        }
                                                        if (response.body().getCode() != 1) {
                                                            ToastUtil.showToast(response.body().getMsg());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                        Log.e("单车申请",t.toString());
                                                        ToastUtil.showToast("网络异常：加入失败");
                                                    }
                                                });
                                    }
                                });
                            }
                            else
                            {
                                //去申请页面
                                Intent intent=new Intent(getActivity(), ApplyJoinActivity.class);
                                // Other user types go to the join screen with the banner's t_id,
                                // company name and type "1".
                                intent.putExtra("t_id",t_id);
                                intent.putExtra("express",com_name);
                                intent.putExtra("type","1");
                                getActivity().startActivity(intent);
                            }
                        }

                        //code1001 未实名认证
                        else if(code==1001)
                        {
                            //加入单车组内容
                            if(type.equals("1"))
                            {
                                // Only type "1" users are told to finish real-name certification;
                                // other types get no response to this code.
                                String content3="您尚未完成实名认证，请先在“我的”-“实名认证”中进行认证。";

                                HomeTipDialog dialog = new HomeTipDialog(getActivity(), R.style.MyDialog, content3, "去认证", "取消");
                                dialog.show();
                                dialog.setOnSureClickListener(new HomeTipDialog.OnSureClickListener() {
                                    @Override
                                    public void sureClick() {
                                        //跳转认证
                                        CertificationActivity.actionStart(getActivity());
                                    }
                                });
                            }
                        }

                        //code1002 通过
                        else if(code==1002)
                        {
                            HomeTipDialog dialog = new HomeTipDialog(getActivity(), R.style.MyDialog, "您已是"+com_name+"的承运人。", "确认", "取消");
                            dialog.show();
                            dialog.setOnSureClickListener(new HomeTipDialog.OnSureClickListener() {
                                @Override
                                public void sureClick() {
                                    //啥都不干
                                }
                            });
                        }

                        //code1003 申请加入中
                        else if(code==1003)
                        {
                            //已经申请，等待审核，弹框
                            HomeTipDialog dialog = new HomeTipDialog(getActivity(), R.style.MyDialog, "已在"+com_name+"的审核中，审核完成后，系统会第一时间给您推送消息。", "确认", "取消");
                            dialog.show();
                            dialog.setOnSureClickListener(new HomeTipDialog.OnSureClickListener() {
                                @Override
                                public void sureClick() {
                                    //啥都不干
                                }
                            });
                        }

                        //code1004 申请加入驳回
                        else if(code==1004)
                        {
                            //弹框，点击重新申请再次唤起申请页
                            HomeTipDialog dialog = new HomeTipDialog(getActivity(), R.style.MyDialog, "您未通过"+com_name+"的审核，原因："+response.body().getData().getMsg()+"。您可点击“重新申请”再次发出申请。", "重新申请", "取消");
                            dialog.show();
                            dialog.setOnSureClickListener(new HomeTipDialog.OnSureClickListener() {
                                @Override
                                public void sureClick() {
                                    if(type.equals("1"))
                                    {
                                        //单车重新申请
                                        HttpUtil.createRequest(BaseUrl.getInstance().applyAgainSingle())
                                                .applyAgainSingle(PreferenceUtils.getInstance().getUserToken(),t_id)
                                                .enqueue(new Callback<ApiResponse>() {
                                                    @Override
                                                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                        if (response.body() == null) {
                                                            onFailure(call, new HttpException(response));
                                                            return;
                                                        }
                                                        if (response.body().getCode() == 1) {
                                                            HomeTipDialog dialog = new HomeTipDialog(getActivity(), R.style.MyDialog, "重新提交申请成功，审核通过后您可以通过"+com_name+"获取海量订单。", "确认", "取消");
                                                            dialog.show();
                                                            dialog.setOnSureClickListener(new HomeTipDialog.OnSureClickListener() {
                                                                @Override
                                                                public void sureClick() {
                                                                }
                                                            });
                                                        } else {
                                                            ToastUtil.showToast(response.body().getMsg());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                        Log.e("单车申请",t.toString());
                                                        ToastUtil.showToast("网络异常：加入失败");
                                                    }
                                                });
                                    }
                                    else {
                                        //去申请页面
                                        Intent intent = new Intent(getActivity(), ApplyJoinActivity.class);
                                        intent.putExtra("t_id", t_id);
                                        intent.putExtra("express", com_name);
                                        intent.putExtra("type", "2");
                                        getActivity().startActivity(intent);
                                    }
                                }
                            });
                        }

                        //code1005 停用
                        else if(code==1005)
                        {
                            HomeTipDialog dialog = new HomeTipDialog(getActivity(), R.style.MyDialog, "您已被"+com_name+"停用。", "确认", "取消");
                            dialog.show();
                            dialog.setOnSureClickListener(new HomeTipDialog.OnSureClickListener() {
                                @Override
                                public void sureClick() {
                                    //啥都不干
                                }
                            });
                        }
                        else
                        {
                            ToastUtil.showToast(response.body().getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<BannerStatus>> call, Throwable t) {
                        Log.e("状态获取",t.toString());
                        ToastUtil.showToast("网络异常：状态获取失败");
                    }
                });
    }

    /**
     * 销毁广播
     */
    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews; it goes through the host activity, so the
        // fragment must still be attached here.
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }


    //------------------------------------------------------------公告-----------------------------------------------------
    List<Info> infoList=new ArrayList<>();
    /**
     * Initialised with the instance so initViews can hand noticeList to the news adapter; infoList
     * backs the flipper, and both are refilled in place by initDatas.
     */
    List<NoticeBean> noticeList=new ArrayList<>();


    /**
     * Lists destination candidates by name for the chooser in go; it keeps the list it is given
     * and does not copy it.
     */
    private static  class ListAdapter3 extends BaseAdapter {
        private List<TaskItemInfo.ListBean.Latlng> mList = new ArrayList<>();
        private Context context;

        public ListAdapter3(Context context, List<TaskItemInfo.ListBean.Latlng> list) {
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
         * Recycles row views through the ViewHolder stored in the view's tag, so each row is
         * inflated once and only its text changes.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_goods_type2, viewGroup, false);
                viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);


                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            String name=mList.get(i).getName();

            viewHolder.tvName.setText(name);

            return view;
        }

        class ViewHolder {
            TextView tvName;

        }
    }

    /**
     * Lists supplier addresses for the accept chooser, showing each address's info text; it keeps
     * a reference to the list passed in.
     */
    public class ListAdapter2 extends BaseAdapter {
        private List<TaskItemInfo.ListBean.SupAddress> mList = new ArrayList<>();
        private Context context;

        public ListAdapter2(Context context,List<TaskItemInfo.ListBean.SupAddress> list) {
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
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_goods_type2, viewGroup, false);
                viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            String province=mList.get(i).getProvince();
            String city=mList.get(i).getCity();
            String town=mList.get(i).getTown();
            String info=mList.get(i).getInfo();

            // Only the info field is displayed on each row.
            viewHolder.tvName.setText(info);

            return view;
        }

        class ViewHolder {
            TextView tvName;

        }
    }

    /**
     * Shows search matches by number and passes taps to the listener. setData replaces the list
     * reference rather than copying it, so later changes to that list appear after the next
     * notify.
     */
    private static  class ListAdapter extends BaseAdapter {
        private List<SearchList.ListBean> list = new ArrayList<>();
        private Context mContext;
        private OnItemClickedListener onItemClickedListener;

        public ListAdapter(Context context) {
            this.mContext = context;
        }

        public void setData(List<SearchList.ListBean> data) {
            this.list = data;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_company, viewGroup, false);
                viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.layoutItem = (RelativeLayout) view.findViewById(R.id.layout_item);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tvName.setText(list.get(i).getSta_num_info());
            // A fresh click listener is attached on every bind so it captures the current index;
            // the outer listener must be set before any row is tapped.
            viewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickedListener.itemClicked(list.get(i));
                }
            });

            return view;
        }

        public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
            this.onItemClickedListener = onItemClickedListener;
        }

        class ViewHolder {
            TextView tvName;
            RelativeLayout layoutItem;
        }

        /**
         * Callback for a tapped search match, receiving that row's bean.
         */
        public interface OnItemClickedListener {
            void itemClicked(SearchList.ListBean info);
        }

    }
}
