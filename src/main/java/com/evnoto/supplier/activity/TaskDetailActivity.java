/*
 * Shows one task's header, its totals and a paged list of its order rows, and lets the user act on
 * the task and on each row. initViews reads the task id and mode tag from the intent, sets up the
 * pull-to-refresh list, and starts a one-second ticker that lowers each row's countdown in
 * listBean and posts the row index to a main-looper handler for a redraw. getData, the refresh
 * listener and the row actions share page and hasMore: page 1 replaces listBean, later pages
 * append, and successful actions reload page 1. The inner adapter draws rows from that same
 * listBean and chooses visible actions from source, status, countdown and d_status.
 * onActivityResult reloads on one request code and rebroadcasts picked image paths locally.
 */
package com.evnoto.supplier.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.model.AMapCarInfo;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.TaskGoodsAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.CallServiceDialog;
import com.evnoto.supplier.dialog.QrCodeDialog2;
import com.evnoto.supplier.dialog.RejectReasonDialog;
import com.evnoto.supplier.dialog.UploadImgDialog;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.QrCode;
import com.evnoto.supplier.entity.TallyLoadedItem;
import com.evnoto.supplier.entity.TaskGoods;
import com.evnoto.supplier.entity.TaskItemInfo;
import com.evnoto.supplier.entity.TaskOrderDetail;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.SimpleFooter;
import com.evnoto.supplier.tools.SimpleHeader;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class TaskDetailActivity extends BaseActivity {
    /**
     * Header and totals views bound from activity_task_detail. tvPiece, tvNum, tvWeight and
     * tvVolume are written only in "收货" mode, and layoutPrice and tvOkArrive are toggled from
     * getData.
     */
    @BindView(R.id.tv_task_num)
    TextView tvTaskNum;
    @BindView(R.id.tv_task_from)
    TextView tvTaskFrom;
    @BindView(R.id.sv_task_detail)
    SpringView svTask;
    @BindView(R.id.rv_task_detail)
    RecyclerView rvTask;
    @BindView(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_piece)
    TextView tvPiece;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_ok_arrive)
    TextView tvOkArrive;
    @BindView(R.id.tv_off_price)
    TextView tvOffPrice;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    @BindView(R.id.layout_goods_list)
    RelativeLayout layoutGoodsList;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;

    /**
     * Task id from the intent extra "sta_id". Every request here sends it, both the task-level
     * calls and the row actions.
     */
    private String staId = "";
    private String source = "";
    /**
     * 1-based page of the order list. Refresh resets it to 1, load-more increments it before the
     * request, a failed load-more steps it back, and several successful actions set it to 1 before
     * reloading.
     */
    private int page = 1;
    /**
     * Server's last answer on whether more pages exist. While it is false, getData only sends a
     * request for page 1.
     */
    private boolean hasMore = true;
    /**
     * The one list shared with the adapter: setDatas stores this reference, so the ticker's
     * in-place countdown edits show on the next bind of that row.
     */
    private List<TaskOrderDetail.TaskList.ListBean> listBean = new ArrayList<>();
    /**
     * Screen mode from the intent extra "tag". It is compared with "收货", "驳回" and "已改派" to pick
     * the endpoint and what is shown. initViews calls equals on it, so the extra must be present.
     */
    private String tag = "";
    /**
     * Ticker created and started in initViews and cancelled in onDestroy.
     */
    private CountDownTimer timer;
    private TaskDetailAdapter adapter;
    /**
     * Vehicle data from the latest successful getData, or null before one arrives. The adapter's
     * nav passes it on so navigation can use truck settings.
     */
    private TaskItemInfo.ListBean.Vehicle vehicle;

    /**
     * Puts the two extras initViews reads. tag chooses the mode.
     */
    public static void actionStart(Context context, String staId, String tag) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("sta_id", staId);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * Same extras, started for request code 20001. The receive-goods flow sets result 1 just
     * before it finishes, so the caller can tell that goods were received.
     */
    public static void actionStartForResult(Activity context, String staId, String tag) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("sta_id", staId);
        intent.putExtra("tag", tag);
        context.startActivityForResult(intent, 20001);
    }

    /**
     * Configures the shared title-bar instance for this screen: binds it to this activity, sets
     * the title text and wires the back action.
     */
    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("任务详情");
        insetance.setBack();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void initViews() {
        // Both extras are read here, before anything uses staId or tag.
        staId = getIntent().getStringExtra("sta_id");
        tag = getIntent().getStringExtra("tag");
        // Only "收货" mode makes the goods-totals block visible. getData fills its text in that mode
        // only.
        if (tag.equals("收货")) {
            layoutGoodsInfo.setVisibility(View.VISIBLE);
        }
        initSpringViewStyle();
        rvTask.setNestedScrollingEnabled(false);
        // The next line turns off change animations, so the once-a-second notifyItemChanged from
        // the ticker redraws a row in place instead of cross-fading it. The cast relies on the
        // list's item animator being a SimpleItemAnimator, which the default one is.
        rvTask.setHasFixedSize(true);
        ((SimpleItemAnimator) rvTask.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new TaskDetailAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvTask.setLayoutManager(linearLayoutManager);
        rvTask.setAdapter(adapter);
        // With Long.MAX_VALUE as the duration, this ticks every 1000 ms for as long as the
        // activity lives, until onDestroy cancels it. Each tick walks listBean and lowers every
        // live countdown by one second.
        timer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Edits listBean in place and sends one handler message per changed row, with the
                // row index in arg1, so only those rows are rebound.
                for (int i = 0; i < listBean.size(); i++) {
                    String is_dp_wa = listBean.get(i).getIs_dp_wa();
                    String status = listBean.get(i).getStatus();
                    String countdown = listBean.get(i).getCountdown();
                    // Rows with is_dp_wa "1" are skipped for statuses 9, 3 and 10, and other rows
                    // for 15, 3 and 16. Rows with an empty countdown or "0" are skipped too, so a
                    // countdown stops at 0, which the adapter shows as overdue. Example: "125"
                    // becomes "124", and its row redraws as 00:02:04.
                    if (is_dp_wa.equals("1")) {//配车
                        if (status.equals("9") || status.equals("3") || status.equals("10") || countdown.equals("") || countdown.equals("0")) {
                            continue;
                        }
                        // countdown must be whole seconds written as digits. parseInt throws
                        // NumberFormatException for anything else.
                        int currentTime = Integer.parseInt(countdown);
                        currentTime = currentTime - 1;

                        listBean.get(i).setCountdown(currentTime + "");
                        Message message = handler.obtainMessage(1);
                        message.arg1 = i;
                        handler.sendMessage(message);
                    } else {//外派
                        if (status.equals("15") || status.equals("3") || status.equals("16") || countdown.equals("") || countdown.equals("0")) {
                            continue;
                        }
                        int currentTime = Integer.parseInt(countdown);
                        currentTime = currentTime - 1;

                        listBean.get(i).setCountdown(currentTime + "");
                        Message message = handler.obtainMessage(1);
                        message.arg1 = i;
                        handler.sendMessage(message);
                    }
                }

            }

            @Override
            public void onFinish() {
                // Reached only after Long.MAX_VALUE ms. cancel just stops the ticker.
                cancel();
            }
        };
        timer.start();
    }

    /**
     * Main-looper handler that applies the ticker's edits. For what == 1 it hands the same
     * listBean reference back to the adapter and redraws only row arg1, so the other rows are not
     * rebound every second.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                adapter.setDatas(listBean);
                adapter.notifyItemChanged(msg.arg1);
            }
        }
    };

    /**
     * Follow-style pull container with custom header and footer. Pulling down calls onRefresh and
     * pulling up calls onLoadmore on the listener below.
     */
    private void initSpringViewStyle() {
        svTask.setType(SpringView.Type.FOLLOW);
        svTask.setListener(onFreshListener);
        svTask.setHeader(new SimpleHeader(this));
        svTask.setFooter(new SimpleFooter(this));
    }

    @Override
    protected void initDatas() {
        getData();
        getGoods();
    }

    /**
     * A refresh always asks for page 1, even when hasMore is false. A load-more moves page forward
     * before the request, and getData's failure path moves it back.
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

    /**
     * Loads the current page into listBean and updates the header from the same response. "驳回"
     * mode uses the reject-order URL and every other mode the normal one, both through the
     * taskOrderDetail call with token, staId and page. When hasMore is false and page is above 1,
     * no request is sent. Example: after page 2 reports has_more false, a pull-up sets page 3 and
     * shows the no-more toast, and page stays 3 until a refresh resets it.
     */
    public void getData() {
        String url = "";
        if (tag.equals("驳回")) {
            url = BaseUrl.getInstance().taskRejectOrderDetail();
        } else {
            url = BaseUrl.getInstance().taskOrderDetail();
        }
        if (hasMore || page == 1) {
            HttpUtil.createRequest(TAG, url).taskOrderDetail(PreferenceUtils.getInstance().getUserToken(), staId, page).enqueue(new Callback<ApiResponse<TaskOrderDetail>>() {
                @Override
                public void onResponse(Call<ApiResponse<TaskOrderDetail>> call, Response<ApiResponse<TaskOrderDetail>> response) {
                    // A null body, for example on a non-2xx reply, goes to onFailure with an
                    // HttpException. So both paths end the refresh animation and share the error
                    // toast.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    try {
                        if (svTask != null) {
                            svTask.onFinishFreshAndLoad();
                        }
                        // Code 1 means success; any other code shows the server message. The try
                        // block turns a missing field into a logged stack trace instead of a
                        // crash.
                        if (response.body().getCode() == 1) {
                            tvTaskNum.setText(response.body().getData().getSta_num());
                            tvTaskFrom.setText(response.body().getData().getT_name());
                            //是否显示抵扣金额
                            String is_fa = response.body().getData().getIs_fa();
                            // A null is_fa hides the deduction block. "1" shows it with the price,
                            // or "--" when the price is "" or "0.00". "2" hides it. Any other
                            // value leaves the block as it was.
                            if (is_fa == null) {
                                layoutPrice.setVisibility(View.GONE);
                            } else {
                                switch (is_fa) {
                                    case "1"://是否抵扣金额 1是 2否
                                        layoutPrice.setVisibility(View.VISIBLE);
                                        String price = response.body().getData().getPrice();
                                        if (price.equals("") || price.equals("0.00")) {
                                            tvOffPrice.setText("--");
                                        } else {
                                            tvOffPrice.setText(price);
                                        }
                                        break;
                                    case "2":
                                        layoutPrice.setVisibility(View.GONE);
                                        break;
                                }
                            }
                            //是否显示一键到达(1是 2否)
                            if (response.body().getData().getStatus().equals("4")) {
                                if (response.body().getData().getIs_onekey() == 1) {
                                    tvOkArrive.setVisibility(View.VISIBLE);
                                }
                            }
                            //收货任务显示货物合计
                            if (tag.equals("收货")) {
                                String all_pnum = response.body().getData().getAll_pnum();//总件数
                                String all_num = response.body().getData().getAll_num();//总箱数
                                String all_weight = response.body().getData().getAll_weight();//总重量
                                String all_volume = response.body().getData().getAll_volume();//总立方
                                tvPiece.setText(all_pnum);
                                tvNum.setText(all_num);
                                if (all_weight.equals("0.00")) {
                                    tvWeight.setText("--KG");
                                } else {
                                    tvWeight.setText(all_weight + "KG");
                                }
                                if (all_volume.equals("0.00")) {
                                    tvVolume.setText("--m³");
                                } else {
                                    tvVolume.setText(all_volume + "m³");
                                }
                            }
                            // vehicle and hasMore are overwritten on every successful page, so the
                            // latest response decides both.
                            vehicle = response.body().getData().getVehicle_info();
                            hasMore = response.body().getData().getList().isHas_more();
                            // Page 1 replaces the rows and later pages append to them. The whole
                            // list is then rebound with notifyDataSetChanged.
                            if (page == 1) {
                                listBean.clear();
                                listBean.addAll(response.body().getData().getList().getList());
                            } else {
                                listBean.addAll(response.body().getData().getList().getList());
                            }
                            adapter.setDatas(listBean);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<TaskOrderDetail>> call, Throwable t) {
                    if (svTask != null) {
                        svTask.onFinishFreshAndLoad();
                    }
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (page > 1) {
                        page--;
                    }
                    Log.e("任务信息", t.toString());
                    ToastUtil.showToast("网络异常：任务信息获取失败");
                }
            });
        } else {
            // Reached only when the server has said there are no more pages and this is not page
            // 1. The refresh footer still has to be closed here.
            ToastUtil.showToast("没有更多了");
            svTask.onFinishFreshAndLoad();
        }
    }

    /**
     * Click handler for three views. layout_sure uploads a receipt image and finishes the screen.
     * tv_ok_arrive posts a one-key arrival with the current location. tv_goods_detail opens the
     * goods sheet once getGoods has filled dataList.
     */
    @OnClick({R.id.layout_sure, R.id.tv_ok_arrive, R.id.tv_goods_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_sure:
                UploadImgDialog dialog = new UploadImgDialog(this, R.style.MyDialog, 0);
                dialog.show();
                dialog.setOnSureClickListener(new UploadImgDialog.OnSureClickListener() {
                    @Override
                    public void sureClick(String img, List<String> imgs) {
                        // The dialog hands back img for the upload and imgs as local file paths.
                        // The receive call sends the token, staId and img.
                        HttpUtil.createRequest(TAG, BaseUrl.getInstance().receiveGoods()).receiveGoods(PreferenceUtils.getInstance().getUserToken(), staId, img).enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if (response.body().getCode() == 1) {
                                    ToastUtil.showToast("已收货");
                                    // On success each local image is deleted. The result and
                                    // finish happen on the loop's last pass, so with an empty imgs
                                    // list the screen neither sets result 1 nor closes.
                                    for (int i = 0; i < imgs.size(); i++) {
                                        delete(imgs.get(i));
                                        if (i == imgs.size() - 1) {
                                            setResult(1);
                                            finish();
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                Log.e("收货", t.toString());
                                ToastUtil.showToast("网络异常：收货失败");
                            }
                        });
                    }
                });
                break;
            case R.id.tv_ok_arrive:
                // A null comes back when location permission is missing (it is requested then) or
                // when there is no last fix. Either way the tap ends here and has to be repeated.
                String[] strings = getLocation();
                if (strings == null) {
                    return;
                }
                // After staId the arguments are "1", then longitude (strings[1]), then latitude
                // (strings[0]), matching getLocation's {latitude, longitude} order.
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().okArrive()).okArrive(PreferenceUtils.getInstance().getUserToken(), staId, "1", strings[1], strings[0]).enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // On success the button is hidden and page 1 is reloaded, so the rows show
                        // their new state.
                        if (response.body().getCode() == 1) {
                            tvOkArrive.setVisibility(View.GONE);
                            page = 1;
                            getData();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        Log.e("一键到达", t.toString());
                        ToastUtil.showToast("网络异常：一键到达失败");
                    }
                });
                break;
            case R.id.tv_goods_detail:
                // dataList is filled only by getGoods at start. If that call failed or returned
                // nothing, the toast shows instead of the sheet.
                if (dataList != null && dataList.size() > 0) {
                    showBottomDialog();
                } else {
                    ToastUtil.showToast("暂无货物");
                }

                break;
        }
    }

    /**
     * Removes a local file if it exists. The return value of File.delete is not checked.
     */
    public void delete(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Without location permission it requests coarse (code 100) and returns null, as the adapter's
     * getLocation does. Tries the network provider first, then GPS. If neither is enabled, the
     * provider name stays "". Returns {latitude, longitude} as strings, or null when there is no
     * last fix.
     */
    @SuppressLint("MissingPermission")
    public String[] getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            return null;
        }
        String locationProvider = "";
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//否则使用GPS定位
                locationProvider = LocationManager.GPS_PROVIDER;
            }
        }
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location == null) {
            return null;
        }
        String[] location_info = new String[2];//0纬度，1经度
        location_info[0] = location.getLatitude() + "";
        location_info[1] = location.getLongitude() + "";
        return location_info;
    }

    /**
     * Goods of this task for the bottom sheet. getGoods only appends to it, so each extra call
     * would add the same goods again.
     */
    private List<TaskGoods.Datas> dataList = new ArrayList<>();

    /**
     * Fetches the goods once. Unlike the other calls, it uses the createRequest overload without a
     * tag and reads TaskGoods directly, with code, msg and data on it, rather than wrapped in
     * ApiResponse.
     */
    public void getGoods() {
        HttpUtil.createRequest(BaseUrl.getInstance().taskGoodsList()).taskGoodsList(PreferenceUtils.getInstance().getUserToken(), staId).enqueue(new Callback<TaskGoods>() {
            @Override
            public void onResponse(Call<TaskGoods> call, Response<TaskGoods> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    dataList.addAll(response.body().getData());
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<TaskGoods> call, Throwable t) {
                Log.e("获取货物明细", t.toString());
                ToastUtil.showToast("网络异常：获取货物明细失败");
            }
        });
    }

    /**
     * Builds a full-width dialog at the bottom of the screen with a slide animation, listing
     * dataList through TaskGoodsAdapter, with an empty view when the list is empty. The close icon
     * dismisses it. Each tap builds a new dialog and adapter over the same list.
     */
    public void showBottomDialog() {
        Dialog mDialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_goods_list, null);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        // Gravity, animation and size are set on the window before show, and the views are looked
        // up only after setContentView has attached the layout.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popup_bottom_anim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
        ImageView iv_close = mDialog.findViewById(R.id.iv_close);
        RecyclerView rv_list = mDialog.findViewById(R.id.rv_list);
        TaskGoodsAdapter adapter = new TaskGoodsAdapter(R.layout.item_detail_goods, dataList);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rv_list);
        adapter.setEmptyView(R.layout.empty_data);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Adapter for the order rows. It is an inner class, so it reads the activity's staId, tag,
     * vehicle and page and calls getData, delete and the shared list. Every row uses one layout
     * and one view type. list is the activity's listBean once setDatas has run, and an empty list
     * before that.
     */
    public class TaskDetailAdapter extends RecyclerView.Adapter {
        private Activity context;
        private List<TaskOrderDetail.TaskList.ListBean> list = new ArrayList<>();
        /**
         * Status of the row being bound. Each onBindViewHolder overwrites it and reads it during
         * that same bind.
         */
        private String status = "";
        private SparseArray<CountDownTimer> countDownMap;

        public TaskDetailAdapter(Activity context) {
            this.context = context;
            countDownMap = new SparseArray<CountDownTimer>();
        }

        /**
         * Keeps the given list by reference. Callers follow with a notify call, as getData and the
         * handler do.
         */
        public void setDatas(List<TaskOrderDetail.TaskList.ListBean> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.task_detail, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // id is the row's dp_id. The detail page, arrival, abnormal report, loading actions
            // and QR code all send it. The QR code places it in dp_id or wa_id depending on
            // is_dp_wa.
            final String id = this.list.get(position).getDp_id();
            final String sour = this.list.get(position).getIs_dp_wa();//1配送任务，2外派任务
            status = this.list.get(position).getStatus();
            viewHolder.tvOrderType.setText("单号:");
            viewHolder.tvOrderDetail.setText("详情");
            viewHolder.tvOrderNo.setText(list.get(position).getSerial_num());
            viewHolder.tvSendPlace.setText(list.get(position).getS_city());
            viewHolder.tvReceivePlace.setText(list.get(position).getR_city());
            //发货信息
            String s_province = list.get(position).getS_province();
            String s_city = list.get(position).getS_city();
            String s_town = list.get(position).getS_town();
            String s_info = list.get(position).getS_info();
            String s_tel_name = list.get(position).getS_tel_name();
            String phone = list.get(position).getS_phone();
            // Joins province, city and town with spaces. A null part shows as the text "null"
            // through string concatenation.
            viewHolder.tvNormalAddress.setText(s_province + " " + s_city + " " + s_town);
            viewHolder.tvDetailAddress.setText(s_info);
            viewHolder.tvName.setText(s_tel_name);
            viewHolder.tvPhone.setText(phone);
            //收货信息
            String r_province = list.get(position).getR_province();
            String r_city = list.get(position).getR_city();
            String r_town = list.get(position).getR_town();
            String r_info = list.get(position).getR_info();
            String r_tel_name = list.get(position).getR_tel_name();
            final String phone2 = list.get(position).getR_phone();
            viewHolder.tvNormalAddressReceive.setText(r_province + " " + r_city + " " + r_town);
            viewHolder.tvDetailAddressReceive.setText(r_info);
            viewHolder.tvNameReceive.setText(r_tel_name);
            viewHolder.tvPhoneReceive.setText(phone2);
            //收件人
            viewHolder.tvRName.setText(list.get(position).getReceive_name());
            //货物
            viewHolder.tvNum.setText(list.get(position).getGoodsJnum());
            viewHolder.tvArriveTime.setText(list.get(position).getArrivalTime());
            String weight = list.get(position).getAllWeight();
            // Same "--" rule as the header totals, except that here a null weight or volume also
            // shows "--".
            if (weight != null && !weight.equals("0.00")) {
                viewHolder.tvWeight.setText(weight + "KG");
            } else {
                viewHolder.tvWeight.setText("--KG");
            }
            String volume = list.get(position).getAllVolume();
            if (volume != null && !volume.equals("0.00")) {
                viewHolder.tvVolume.setText(volume + "m³");
            } else {
                viewHolder.tvVolume.setText("--m³");
            }
            String type = PreferenceUtils.getInstance().getType();
            if (sour.equals("1")) {//配送
                // The "已改派" test hides both blocks for every row in that mode, whatever its
                // status.
                if (status.equals("9") || status.equals("3") || status.equals("10") || tag.equals("已改派")) {//已完结（终止）
                    viewHolder.layoutTime.setVisibility(View.GONE);
                    viewHolder.layoutOption.setVisibility(View.GONE);

                } else {
                    // Status "8" hides only the time block. The action block below is still worked
                    // out for it.
                    if (status.equals("8")) {
                        viewHolder.layoutTime.setVisibility(View.GONE);
                    } else {
                        // Countdown display: an empty value hides the block, "0" shows the overdue
                        // text in tvOverTime and hides the clock, and any other value shows the
                        // remaining time as the clock.
                        String countdown = list.get(position).getCountdown();
                        if (countdown.equals("") || countdown == null) {
                            viewHolder.layoutTime.setVisibility(View.GONE);
                        } else if (countdown.equals("0")) {
                            viewHolder.layoutTime.setVisibility(View.VISIBLE);
                            viewHolder.tvOverTime.setText("已超时");
                            viewHolder.tvTime.setVisibility(View.GONE);
                        } else {
                            viewHolder.layoutTime.setVisibility(View.VISIBLE);
                            viewHolder.tvTime.setVisibility(View.VISIBLE);
                            //剩余秒数格式化为 天 时:分:秒
                            int currentTime = Integer.parseInt(countdown);
                            // Worked example: 90061 s gives day 1, hour 1, minute 1 and second 1,
                            // and prints "1天 01:01:01". For 3599 s the day is 0, so that part is
                            // left out and it prints "00:59:59".
                            int day = currentTime / 86400;
                            int hour = currentTime / 3600 % 24;
                            int minute = currentTime / 60 % 60;
                            int second = currentTime % 60;
                            StringBuffer sb = new StringBuffer();
                            if (day != 0) {
                                sb.append(day);
                                sb.append("天 ");
                            }
                            // Hours are taken % 24 because whole days are printed separately. Each
                            // unit below 10 gets a leading zero.
                            if (hour < 10) {
                                sb.append("0");
                                sb.append(hour);
                                sb.append(":");
                            } else {
                                sb.append(hour);
                                sb.append(":");
                            }
                            if (minute < 10) {
                                sb.append("0");
                                sb.append(minute);
                                sb.append(":");
                            } else {
                                sb.append(minute);
                                sb.append(":");
                            }
                            if (second < 10) {
                                sb.append("0");
                                sb.append(second);
                            } else {
                                sb.append(second);
                            }
                            viewHolder.tvTime.setText(sb.toString());
                        }
                    }
                    // Only the stored user type "1" sets up navigation icons and action buttons.
                    // For any other type this whole block is skipped.
                    if (type.equals("1")) {//司机
                        //货运流程 1已到达 2已装车 3回单上传 4到达目的地 5已卸车 6已送达 7已离开 8申请回单
                        String d_status = list.get(position).getD_status();
                        // An empty or null d_status hides the action block. Any other value shows
                        // one navigation icon unless status is "1", and then the switch picks the
                        // buttons.
                        if (d_status == null || d_status.equals("")) {
                            viewHolder.layoutOption.setVisibility(View.GONE);
                        } else {
                            if (!status.equals("1")) {
                                // Inside the is_dp_wa "1" branch this test is always true, so the
                                // ship-from icon ivNavT is the one shown. The same check in the
                                // other branch always picks ivNavY.
                                if (sour.equals("1")) {//配送
                                    viewHolder.ivNavT.setVisibility(View.VISIBLE);
                                    viewHolder.ivNavY.setVisibility(View.GONE);
                                } else {//外派
                                    viewHolder.ivNavT.setVisibility(View.GONE);
                                    viewHolder.ivNavY.setVisibility(View.VISIBLE);
                                }
                            }

                            // d_status "1", "6" and "8" hide the action block. "2" and "7" show
                            // only the sure-arrive button. "3" and "5" show the tally and one-key
                            // loading buttons. "4" shows the wait-commit text. Any other value
                            // leaves these views as they were. Case "5" hides tvAbnormalReport
                            // where the other cases hide tvRejectReason.
                            switch (d_status) {
                                case "1"://已到达
                                case "6"://已送达
                                case "8"://申请回单
                                    viewHolder.layoutOption.setVisibility(View.GONE);
                                    viewHolder.layoutOrange.setVisibility(View.VISIBLE);
                                    viewHolder.tvRejectReason.setVisibility(View.GONE);
                                    break;
                                case "2"://已装车
                                case "7"://已离开
                                    viewHolder.layoutOption.setVisibility(View.VISIBLE);
                                    viewHolder.layoutOrange.setVisibility(View.VISIBLE);
                                    viewHolder.tvRejectReason.setVisibility(View.GONE);
                                    viewHolder.tvNotIn.setVisibility(View.GONE);
                                    viewHolder.tvWaitCommit.setVisibility(View.GONE);
                                    viewHolder.tvSureArrive.setVisibility(View.VISIBLE);
                                    viewHolder.tvTallyLoaded.setVisibility(View.GONE);
                                    viewHolder.tvOneKeyLoaded.setVisibility(View.GONE);
                                    break;
                                case "3"://回单上传
                                    viewHolder.layoutOption.setVisibility(View.VISIBLE);
                                    viewHolder.layoutOrange.setVisibility(View.VISIBLE);
                                    viewHolder.tvRejectReason.setVisibility(View.GONE);
                                    viewHolder.tvNotIn.setVisibility(View.GONE);
                                    viewHolder.tvWaitCommit.setVisibility(View.GONE);
                                    viewHolder.tvSureArrive.setVisibility(View.GONE);
                                    viewHolder.tvTallyLoaded.setVisibility(View.VISIBLE);
                                    viewHolder.tvOneKeyLoaded.setVisibility(View.VISIBLE);
                                    break;
                                case "5"://已卸车
                                    viewHolder.layoutOption.setVisibility(View.VISIBLE);
                                    viewHolder.layoutOrange.setVisibility(View.VISIBLE);
                                    viewHolder.tvAbnormalReport.setVisibility(View.GONE);
                                    viewHolder.tvNotIn.setVisibility(View.GONE);
                                    viewHolder.tvWaitCommit.setVisibility(View.GONE);
                                    viewHolder.tvSureArrive.setVisibility(View.GONE);
                                    viewHolder.tvTallyLoaded.setVisibility(View.VISIBLE);
                                    viewHolder.tvOneKeyLoaded.setVisibility(View.VISIBLE);
                                    break;
                                case "4"://到达目的地
                                    viewHolder.layoutOption.setVisibility(View.VISIBLE);
                                    viewHolder.layoutOrange.setVisibility(View.VISIBLE);
                                    viewHolder.tvRejectReason.setVisibility(View.GONE);
                                    viewHolder.tvNotIn.setVisibility(View.GONE);
                                    viewHolder.tvWaitCommit.setVisibility(View.VISIBLE);
                                    viewHolder.tvSureArrive.setVisibility(View.GONE);
                                    viewHolder.tvTallyLoaded.setVisibility(View.GONE);
                                    viewHolder.tvOneKeyLoaded.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }
                }
            } else {//外派
                // This branch repeats the first one with terminal statuses 15, 3 and 16 and
                // without the status "8" rule. A change to one branch usually needs the same
                // change in the other.
                if (status.equals("15") || status.equals("3") || status.equals("16") || tag.equals("已改派")) {//已完结（终止）
                    viewHolder.layoutTime.setVisibility(View.GONE);
                    viewHolder.layoutOption.setVisibility(View.GONE);

                } else {
                    // This branch has no null check on countdown, so the value must be non-null
                    // here.
                    String countdown = list.get(position).getCountdown();
                    if (countdown.equals("")) {
                        viewHolder.layoutTime.setVisibility(View.GONE);
                    } else if (countdown.equals("0")) {
                        viewHolder.layoutTime.setVisibility(View.VISIBLE);
                        viewHolder.tvOverTime.setText("已超时");
                        viewHolder.tvTime.setVisibility(View.GONE);
                    } else {
                        viewHolder.layoutTime.setVisibility(View.VISIBLE);
                        viewHolder.tvTime.setVisibility(View.VISIBLE);
                        //剩余秒数格式化为 天 时:分:秒
                        int currentTime = Integer.parseInt(countdown);
                        int day = currentTime / 86400;
                        int hour = currentTime / 3600 % 24;
                        int minute = currentTime / 60 % 60;
                        int second = currentTime % 60;
                        StringBuffer sb = new StringBuffer();
                        if (day != 0) {
                            sb.append(day);
                            sb.append("天 ");
                        }
                        if (hour < 10) {
                            sb.append("0");
                            sb.append(hour);
                            sb.append(":");
                        } else {
                            sb.append(hour);
                            sb.append(":");
                        }
                        if (minute < 10) {
                            sb.append("0");
                            sb.append(minute);
                            sb.append(":");
                        } else {
                            sb.append(minute);
                            sb.append(":");
                        }
                        if (second < 10) {
                            sb.append("0");
                            sb.append(second);
                        } else {
                            sb.append(second);
                        }
                        viewHolder.tvTime.setText(sb.toString());
                    }
                    if (type.equals("1")) {//司机
                        //货运流程 1已到达 2已装车 3回单上传 4到达目的地 5已卸车 6已送达 7已离开 8申请回单
                        String d_status = list.get(position).getD_status();
                        if (d_status == null || d_status.equals("")) {
                            viewHolder.layoutOption.setVisibility(View.GONE);
                        } else {
                            if (!status.equals("1")) {
                                if (sour.equals("1")) {//配送
                                    viewHolder.ivNavT.setVisibility(View.VISIBLE);
                                    viewHolder.ivNavY.setVisibility(View.GONE);
                                } else {//外派
                                    viewHolder.ivNavT.setVisibility(View.GONE);
                                    viewHolder.ivNavY.setVisibility(View.VISIBLE);
                                }
                            }

                            switch (d_status) {
                                case "1"://已到达
                                case "6"://已送达
                                case "8"://申请回单
                                    viewHolder.layoutOption.setVisibility(View.GONE);
                                    viewHolder.layoutOrange.setVisibility(View.VISIBLE);
                                    viewHolder.tvRejectReason.setVisibility(View.GONE);
                                    break;
                                case "2"://已装车
                                case "7"://已离开
                                    viewHolder.layoutOption.setVisibility(View.VISIBLE);
                                    viewHolder.layoutOrange.setVisibility(View.VISIBLE);
                                    viewHolder.tvRejectReason.setVisibility(View.GONE);
                                    viewHolder.tvNotIn.setVisibility(View.GONE);
                                    viewHolder.tvWaitCommit.setVisibility(View.GONE);
                                    viewHolder.tvSureArrive.setVisibility(View.VISIBLE);
                                    viewHolder.tvTallyLoaded.setVisibility(View.GONE);
                                    viewHolder.tvOneKeyLoaded.setVisibility(View.GONE);
                                    break;
                                case "3"://回单上传
                                    viewHolder.layoutOption.setVisibility(View.VISIBLE);
                                    viewHolder.layoutOrange.setVisibility(View.VISIBLE);
                                    viewHolder.tvRejectReason.setVisibility(View.GONE);
                                    viewHolder.tvNotIn.setVisibility(View.GONE);
                                    viewHolder.tvWaitCommit.setVisibility(View.GONE);
                                    viewHolder.tvSureArrive.setVisibility(View.GONE);
                                    viewHolder.tvTallyLoaded.setVisibility(View.VISIBLE);
                                    viewHolder.tvOneKeyLoaded.setVisibility(View.VISIBLE);
                                    break;
                                case "5"://已卸车
                                    viewHolder.layoutOption.setVisibility(View.VISIBLE);
                                    viewHolder.layoutOrange.setVisibility(View.VISIBLE);
                                    viewHolder.tvAbnormalReport.setVisibility(View.GONE);
                                    viewHolder.tvNotIn.setVisibility(View.GONE);
                                    viewHolder.tvWaitCommit.setVisibility(View.GONE);
                                    viewHolder.tvSureArrive.setVisibility(View.GONE);
                                    viewHolder.tvTallyLoaded.setVisibility(View.VISIBLE);
                                    viewHolder.tvOneKeyLoaded.setVisibility(View.VISIBLE);
                                    break;
                                case "4"://到达目的地
                                    viewHolder.layoutOption.setVisibility(View.VISIBLE);
                                    viewHolder.layoutOrange.setVisibility(View.VISIBLE);
                                    viewHolder.tvRejectReason.setVisibility(View.GONE);
                                    viewHolder.tvNotIn.setVisibility(View.GONE);
                                    viewHolder.tvWaitCommit.setVisibility(View.VISIBLE);
                                    viewHolder.tvSureArrive.setVisibility(View.GONE);
                                    viewHolder.tvTallyLoaded.setVisibility(View.GONE);
                                    viewHolder.tvOneKeyLoaded.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }
                }
            }
            // Runs after both branches and overrides whichever navigation icon they turned on.
            if (tag.equals("已改派")) {
                viewHolder.ivNavT.setVisibility(View.GONE);
                viewHolder.ivNavY.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind and capture this bind's id, sour, phone2 and
            // position.
            viewHolder.tvOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetailActivity.actionStart(TaskDetailAdapter.this.context, sour, id);
                }
            });

            viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without CALL_PHONE, the tap requests it with code 106 and returns. Once the
                    // permission is granted, the next tap opens the call dialog. The dialog gets
                    // phone2, the receiver's number.
                    int per = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                    if (per != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 106);
                    } else {
                        CallServiceDialog dialog = new CallServiceDialog(context, R.style.MyDialog, phone2);
                        dialog.show();
                    }
                }
            });

            viewHolder.tvSureArrive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // action is "1" when d_status is "2" and "2" when it is "7". Any other
                    // d_status sends an empty action. d_status is read at tap time from the
                    // current list.
                    String d_status = list.get(position).getD_status();
                    String action = "";
                    if (d_status.equals("2")) {//已装车状态时
                        action = "1";
                    } else if (d_status.equals("7")) {//已离开状态时
                        action = "2";
                    }
                    // Uses the adapter's own getLocation. A null result, from missing permission
                    // or no fix, drops the tap.
                    String[] strings = getLocation();
                    if (strings == null) {
                        return;
                    }
                    // Arguments: token, staId, row id, action, then longitude (strings[1]) and
                    // latitude (strings[0]). Success reloads page 1.
                    HttpUtil.createRequest("TaskDetailActivity", BaseUrl.getInstance().sendArrive()).sendArrive(PreferenceUtils.getInstance().getUserToken(), staId, id, action, strings[1], strings[0]).enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if (response.body().getCode() == 1) {
                                ToastUtil.showToast("已确认");
                                page = 1;
                                getData();
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            ToastUtil.showToast("网络异常：操作失败");
                        }
                    });
                }
            });

            viewHolder.ivCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The payload is the Gson JSON of a QrCode. For is_dp_wa "1" the row id goes
                    // in dp_id with is_type "2", and for "2" it goes in wa_id with is_type "3".
                    // The other id fields are empty strings. For any other is_dp_wa the bitmap
                    // stays null and the dialog receives null.
                    Bitmap bitmap = null;
                    if (sour.equals("1")) {
                        QrCode qrCode = new QrCode();
                        qrCode.setSta_id("");
                        qrCode.setDp_id(id);
                        qrCode.setWa_id("");
                        qrCode.setIs_type("2");
                        Gson gson = new Gson();
                        String data = gson.toJson(qrCode);
                        // The encoded bitmap is redrawn onto an opaque white copy of the same size
                        // before it is shown.
                        bitmap = drawWhiteBgBitmap(createQrCode(data));
                    } else if (sour.equals("2")) {
                        QrCode qrCode = new QrCode();
                        qrCode.setSta_id("");
                        qrCode.setDp_id("");
                        qrCode.setWa_id(id);
                        qrCode.setIs_type("3");
                        Gson gson = new Gson();
                        String data = gson.toJson(qrCode);
                        bitmap = drawWhiteBgBitmap(createQrCode(data));
                    }
                    QrCodeDialog2 dialog = new QrCodeDialog2(context, R.style.MyDialog, bitmap);
                    dialog.show();
                }
            });

            viewHolder.ivNavT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Site "1" navigates to the sender's coordinates (s_lat/s_lng) and "2" to the
                    // receiver's (r_lat/r_lng).
                    nav(position, "1");
                }
            });
            viewHolder.ivNavY.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nav(position, "2");
                }
            });

            viewHolder.tvAbnormalReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the abnormal report for task staId and this row, with type "2".
                    AbnormalReportActivity.actionStart(context, staId, id, "2");
                }
            });
            viewHolder.tvRejectReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String reject_time = list.get(position).getReject_time();
                    String reject_remarks = list.get(position).getReject_remarks();
                    // Reads the row's reject time and remarks at tap time and shows them under the
                    // title "驳回原因".
                    RejectReasonDialog dialog = new RejectReasonDialog(context, R.style.MyDialog, "驳回原因", reject_time, reject_remarks);
                    dialog.show();
                }
            });
            viewHolder.tvTallyLoaded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Started for result through the adapter's context. onActivityResult reloads
                    // page 1 when request code 30001 comes back with result 1.
                    TallyLoadedActivity.actionStartForResult(context, staId, id);
                }
            });
            viewHolder.tvOneKeyLoaded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One-key loading: the user picks images first, and then commit fetches the
                    // goods and posts them together with the image.
                    UploadImgDialog dialog = new UploadImgDialog(TaskDetailActivity.this, R.style.MyDialog, 0);
                    dialog.show();
                    dialog.setOnSureClickListener(new UploadImgDialog.OnSureClickListener() {
                        @Override
                        public void sureClick(String img, List<String> imgs) {
                            commit(staId, id, img, imgs);
                        }
                    });
                }
            });
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Row views bound by ButterKnife in the constructor through the binding class. The
         * Unbinder returned by bind is not kept.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_order_type)
            TextView tvOrderType;
            @BindView(R.id.tv_order_num)
            TextView tvOrderNo;
            @BindView(R.id.iv_code)
            ImageView ivCode;
            @BindView(R.id.iv_nav_t)
            ImageView ivNavT;//导航-发货地
            @BindView(R.id.iv_nav_y)
            ImageView ivNavY;//导航-收货地
            @BindView(R.id.iv_call)
            ImageView ivCall;//通话
            @BindView(R.id.tv_order_detail)
            TextView tvOrderDetail;

            @BindView(R.id.tv_send_place)
            TextView tvSendPlace;
            @BindView(R.id.tv_receive_place)
            TextView tvReceivePlace;

            @BindView(R.id.tv_normal_address)
            TextView tvNormalAddress;
            @BindView(R.id.tv_detail_address)
            TextView tvDetailAddress;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_phone)
            TextView tvPhone;

            @BindView(R.id.tv_normal_address_receive)
            TextView tvNormalAddressReceive;
            @BindView(R.id.tv_detail_address_receive)
            TextView tvDetailAddressReceive;
            @BindView(R.id.tv_name_receive)
            TextView tvNameReceive;
            @BindView(R.id.tv_phone_receive)
            TextView tvPhoneReceive;

            @BindView(R.id.tv_r_name)
            TextView tvRName;
            @BindView(R.id.tv_goods_num)
            TextView tvNum;
            @BindView(R.id.tv_goods_weight)
            TextView tvWeight;
            @BindView(R.id.tv_goods_volume)
            TextView tvVolume;

            @BindView(R.id.tv_arrive_time)
            TextView tvArriveTime;

            @BindView(R.id.tv_time)
            TextView tvTime;
            /**
             * Bound to text_2. onBindViewHolder writes the overdue text into it.
             */
            @BindView(R.id.text_2)
            TextView tvOverTime;

            @BindView(R.id.tv_qr_code)
            TextView tvQrCode;
            @BindView(R.id.tv_sure_arrive)
            TextView tvSureArrive;
            @BindView(R.id.tv_not_in)
            TextView tvNotIn;
            @BindView(R.id.tv_tally_loaded)
            TextView tvTallyLoaded;
            @BindView(R.id.tv_one_key_loaded)
            TextView tvOneKeyLoaded;
            @BindView(R.id.tv_wait_commit)
            TextView tvWaitCommit;
            @BindView(R.id.tv_abnormal_report)
            TextView tvAbnormalReport;
            @BindView(R.id.tv_reject_reason)
            TextView tvRejectReason;

            @BindView(R.id.layout_orange)
            LinearLayout layoutOrange;
            @BindView(R.id.layout_time)
            RelativeLayout layoutTime;
            @BindView(R.id.layout_option)
            RelativeLayout layoutOption;

            public CountDownTimer countDownTimer;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        //取消所有倒计时
        public void cancelAllTimers() {
            if (countDownMap == null) {
                return;
            }
            for (int i = 0; i < countDownMap.size(); i++) {
                int key = countDownMap.keyAt(i);
                CountDownTimer timer = countDownMap.get(key);
                if (timer != null) {
                    timer.cancel();
                }
            }
        }

        /**
         * Encodes content as an 800-pixel QR bitmap. Any encoder exception is printed and null is
         * returned, and drawWhiteBgBitmap then throws on that null.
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

        //生成二维码Bitmap新增白色背景
        private Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap whiteBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(whiteBitmap);
            canvas.drawRect(0f, 0f, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return whiteBitmap;
        }

        /**
         * Two-step one-key loading. It first fetches the goods for sta_id and wa_id (the callers
         * pass the row id as wa_id). It then posts them as a JSON array string together with type
         * "2" and the uploaded image. Only after the second call succeeds are the local image
         * files deleted and page 1 reloaded. Either failure shows a long toast. Inside this method
         * the parameter list means image paths and hides the adapter's row list.
         */
        public void commit(String sta_id, String wa_id, final String img, final List<String> list) {
            HttpUtil.createRequest("OnKeyLoaded", BaseUrl.getInstance().tallyLoaded()).tallyLoaded(PreferenceUtils.getInstance().getUserToken(), sta_id, wa_id).enqueue(new Callback<ApiResponse<TallyLoadedItem>>() {
                @SuppressLint("WrongConstant")
                @Override
                public void onResponse(Call<ApiResponse<TallyLoadedItem>> call, Response<ApiResponse<TallyLoadedItem>> response) {
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().getCode() == 1) {
                        List<TallyLoadedItem.Goods> listItem = response.body().getData().getGoods_list();
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < listItem.size(); i++) {
                            String g_id = listItem.get(i).getG_id();
                            String num = listItem.get(i).getNum();
                            String pnum = listItem.get(i).getPnum();
                            // Example: num "" and pnum null are both sent as "0". g_id, weight and
                            // volume go in as returned.
                            if (num == null || num.equals("")) {
                                num = "0";
                            }
                            if (pnum == null || pnum.equals("")) {
                                pnum = "0";
                            }
                            try {
                                JSONObject object = new JSONObject();
                                object.put("g_id", g_id);//货物id
                                object.put("num", num);//箱数
                                object.put("pnum", pnum);//件数
                                object.put("weight", listItem.get(i).getWeight());//重量
                                object.put("volume", listItem.get(i).getVolume());//体积
                                array.put(object);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // array + "" is the JSON text of the whole array, for example
                        // [{"g_id":"5","num":"2","pnum":"0","weight":"1.2","volume":"0.3"}].
                        HttpUtil.createRequest("OnKeyLoaded", BaseUrl.getInstance().tallyLoadedCommit()).tallyLoadedCommit(PreferenceUtils.getInstance().getUserToken(), sta_id, wa_id, array + "", "2", img).enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if (response.body().getCode() == 1) {
                                    Toast.makeText(TaskDetailActivity.this, "已装车", Toast.LENGTH_LONG).show();
                                    // The reload happens on the loop's last pass, so with no image
                                    // paths the rows are not refreshed after a successful load.
                                    for (int i = 0; i < list.size(); i++) {
                                        delete(list.get(i));
                                        if (i == (list.size() - 1)) {
                                            page = 1;
                                            getData();
                                        }
                                    }
                                } else {
                                    Toast.makeText(TaskDetailActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @SuppressLint("WrongConstant")
                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                Log.e("一键装车", t.toString());
                                Toast.makeText(TaskDetailActivity.this, "网络异常：一键装车失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        Toast.makeText(TaskDetailActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                @SuppressLint("WrongConstant")
                @Override
                public void onFailure(Call<ApiResponse<TallyLoadedItem>> call, Throwable t) {
                    Log.e("装载信息", t.toString());
                    Toast.makeText(TaskDetailActivity.this, "网络异常：装载信息获取失败", Toast.LENGTH_LONG).show();
                }
            });

        }

        @SuppressLint("MissingPermission")
        public String[] getLocation() {
            if (ActivityCompat.checkSelfPermission(TaskDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(TaskDetailActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(TaskDetailActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                return null;
            } else {
                String locationProvider = "";
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationProvider = LocationManager.NETWORK_PROVIDER;
                } else {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//否则使用GPS定位
                        locationProvider = LocationManager.GPS_PROVIDER;
                    }
                }
                Location location = locationManager.getLastKnownLocation(locationProvider);
                if (location == null) {
                    return null;
                }
                String[] location_info = new String[2];//0纬度，1经度
                location_info[0] = location.getLatitude() + "";
                location_info[1] = location.getLongitude() + "";
                return location_info;
            }
        }

        /**
         * Reads the chosen site's coordinates. Missing ones become "0.0" and "0.0" after a toast,
         * and navigation treats that as no end point. Needs both storage write and fine location;
         * otherwise it requests them with code 1 and returns, so the tap must be repeated. A
         * non-numeric coordinate makes parseDouble throw.
         */
        public void nav(int position, String site) {//站点类型（1发货地 2收货地）
            String lat = "";
            String lng = "";
            if (site.equals("1")) {
                lat = list.get(position).getS_lat();
                lng = list.get(position).getS_lng();
            } else {
                lat = list.get(position).getR_lat();
                lng = list.get(position).getR_lng();
            }
            if (lat == null || lat.isEmpty() || lng == null || lng.isEmpty()) {
                ToastUtil.showToast("未能获取目的地信息，请自行输入目的地");
                lat = "0.0";
                lng = "0.0";
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {//校验权限
                navigation(context, Double.parseDouble(lat), Double.parseDouble(lng), vehicle);
            } else {//申请权限
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }

        public void navigation(Context context, double lat, double lng, TaskItemInfo.ListBean.Vehicle vehicle) {
            Poi end = null;
            // At exactly 0,0 the end Poi is built without coordinates, so the navigation page
            // opens without a set destination. A real point at 0,0 would take this path too.
            if (lat == 0.0 && lng == 0.0) {
                end = new Poi("终点", null, "");
            } else {
                end = new Poi("终点", new LatLng(lat, lng), "");
            }
            // Only an end point is given, with no start and no waypoints, in driving mode.
            AmapNaviParams params = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER);
            params.setUseInnerVoice(true);// 使用内置语音
            params.setMultipleRouteNaviMode(true);// 多路径导航
            params.setNeedDestroyDriveManagerInstanceWhenNaviExit(true);// 退出导航页面后释放DriveManager实例
            // Truck settings are attached only when the vehicle has a plate number. Otherwise a
            // toast warns and navigation runs without them. Car type "1", restriction and the load
            // switch are fixed values.
            if (vehicle != null && vehicle.getNum() != null && !vehicle.getNum().isEmpty()) {
                AMapCarInfo aMapCarInfo = new AMapCarInfo();
                //设置车牌
                aMapCarInfo.setCarNumber(vehicle.getNum());
                //设置车辆类型
                aMapCarInfo.setCarType("1");
                //设置车辆轴数
                aMapCarInfo.setVehicleAxis(vehicle.getAxle_num());
                //设置车辆高度
                aMapCarInfo.setVehicleHeight(vehicle.getVehicle_height());
                //设置车辆长度
                aMapCarInfo.setVehicleLength(vehicle.getVehicle_length());
                //设置车辆宽度
                aMapCarInfo.setVehicleWidth(vehicle.getVehicle_width());
                //设置车辆大小
                aMapCarInfo.setVehicleSize(vehicle.getVehicle_type());
                //设置车辆总重
                aMapCarInfo.setVehicleLoad(vehicle.getTotal_weight());
                //设置车辆装载重量
                aMapCarInfo.setVehicleWeight(vehicle.getMaxWeight());
                aMapCarInfo.setRestriction(true);
                aMapCarInfo.setVehicleLoadSwitch(true);
                params.setCarInfo(aMapCarInfo);
            } else {
                ToastUtil.showToast("车辆信息未设置，可能无法按货车路线进行导航");
            }
            // 启动导航页面
            AmapNaviPage.getInstance().showRouteActivity(context, params, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 30001 && resultCode == 1) {
            page = 1;
            getData();
        }
        if (resultCode == RESULT_OK) {
            list.clear();
            Intent intent = new Intent("img");
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // The list reference is replaced with the intent's list here, so the clear
                    // above only matters when no case matches.
                    list = data.getStringArrayListExtra("select_result");
                    Log.d(TAG, "list: list = [" + list.size());
                    intent.putExtra("type", "1");
                    break;
                case REQUEST_PREVIEW_CODE:
                    list = data.getStringArrayListExtra("preview_result");
                    Log.d(TAG, "ListExtra: ListExtra = [" + list.size());
                    intent.putExtra("type", "2");
                    break;
            }
            intent.putStringArrayListExtra("list", list);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        }

    }

    /**
     * Picker request codes matched in onActivityResult: 10 reads extra select_result and 20 reads
     * preview_result.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;

    /**
     * Image paths from the latest picker result. Only onActivityResult reads or writes it.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    public void onDestroy() {
        // Stops the ticker before the activity goes away, so it no longer edits listBean or posts
        // redraws to the handler.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
