/*
 * Shows a paged, pull-to-refresh list of tasks fetched from the task-list endpoint, filtered by
 * criteria that arrive in a "task" broadcast. initViews registers the broadcast receiver and sets
 * up the SpringView, and initDatas wires the adapter and fires the first request. The refresh
 * listener, the load-more listener and the receiver all set page and call getData. Its callback
 * clears or appends to the shared listBeans list and hands that list to the adapter. Each row can
 * open a detail screen, show a QR code built from its id, or open an operation track screen.
 */
package com.evnoto.supplier.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.OperationTrackActivity;
import com.evnoto.supplier.activity.TaskDetailActivity;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.QrCodeDialog2;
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
import retrofit2.Response;

public class TaskDoneFragment extends BaseFragment {

    /**
     * Empty constructor, the one the framework calls when it re-creates the fragment from saved
     * state.
     */
    public TaskDoneFragment() {

    }

    /**
     * Lint's ValidFragment check is suppressed here; the framework does not re-create fragments
     * through non-default constructors.
     */
    @SuppressLint("ValidFragment")
    public TaskDoneFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    @BindView(R.id.sv_task)
    SpringView svTask;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;

    private TaskDoneAdapter adapter;
    private String keyword = "";
    /**
     * Set from the server's has_more flag after each successful response; while it is false,
     * getData refuses any page other than 1.
     */
    private boolean hasMore = true;
    private String statusStr;

    private String dpNum = "";                  //调单编号、运单编号
    private String origin = "";                 //始发地
    private String destination = "";            //目的地
    private String receiveName = "";            //甲方公司
    private String logName = "";                //物流公司
    private String goodsPieceMin = "";          //包数
    private String goodsPieceMax = "";          //包数
    private String goodsNumMin = "";            //件数
    private String goodsNumMax = "";            //件数
    private String weightMin = "";              //重量
    private String weightMax = "";              //重量
    private String volumeMin = "";              //体积
    private String volumeMax = "";              //体积
    private String arriveTimeStart = "";        //要求到货时间
    private String arriveTimeEnd = "";          //要求到货时间

    @Override
    protected void initViews() {
        // The receiver is registered on the host activity, not the fragment, so onDestroy
        // unregisters it there; each "task" broadcast replaces the filters and reloads from page
        // 1.
        receiver = new TaskReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("task");
        getActivity().registerReceiver(receiver, filter);

        initSpringViewStyle();
    }

    /**
     * Held so onDestroy can unregister the same instance that initViews registered.
     */
    private TaskReceiver receiver;

    public class TaskReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every filter is overwritten, so a filter missing from the intent becomes null
            // (getStringExtra's result for an absent key) rather than keeping its previous value.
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
            // Resetting to page 1 makes the response replace the list and also lets getData run
            // even when hasMore is false.
            page = 1;
            getData();
        }
    }

    private void initSpringViewStyle() {
        // The listener set here drives both pull-to-refresh and load-more, using the app's own
        // header and footer views.
        svTask.setType(SpringView.Type.FOLLOW);
        svTask.setListener(onFreshListener);
        svTask.setHeader(new SimpleHeader(getActivity()));
        svTask.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_task_list;
    }

    @Override
    protected void initDatas() {
        // The click listener is set before getData runs, so rows bound from the first response get
        // click handlers; onBindViewHolder attaches one only when a listener exists.
        adapter = new TaskDoneAdapter(getActivity());
        rvTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTask.setAdapter(adapter);
        adapter.setOnItemClickListener(new TaskDoneAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, String flag, String id) {
                // A tap within 2000 ms of the previous tap is ignored but still restarts the
                // window. For example, taps at 0, 1500 and 3000 ms open the detail screen only on
                // the first, because each ignored tap moves openTime forward.
                if (System.currentTimeMillis() - openTime < 2000)
                    openTime = System.currentTimeMillis();
                else {
                    openTime = System.currentTimeMillis();
                    TaskDetailActivity.actionStart(getActivity(), id, "");
                }

            }
        });
        getData();

    }

    private long openTime = 0;   //最近一次点击列表项的时间，用于防止重复打开详情页
    /**
     * Page requested by the next getData call: 1 means the response replaces the list, and
     * anything higher appends to it.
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
            // Load-more advances to the next page before fetching; a later refresh puts it back to
            // 1.
            page = ++page;
            getData();
        }
    };

    /**
     * This same list object is handed to the adapter, so the adapter shows whatever it holds once
     * notifyDataSetChanged runs.
     */
    List<TaskItemInfo.ListBean> listBeans = new ArrayList<>();

    private void getData() {
        // Skips the request once the server has reported no further pages, unless this is a
        // first-page load. The spinner is still stopped so the footer doesn't stay in its loading
        // state.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svTask.onFinishFreshAndLoad();
            return;
        }
        // Sends the user token, the page number as a string and the current filter values.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().taskList())
                .taskList(PreferenceUtils.getInstance().getUserToken(), page + "", "9", dpNum, origin, destination, receiveName, logName, goodsPieceMin, goodsPieceMax, weightMin, weightMax, volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd,"")
                .enqueue(new Callback<ApiResponse<TaskItemInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TaskItemInfo>> call, Response<ApiResponse<TaskItemInfo>> response) {
                        // svTask may already have been nulled by the view binding's unbind if the
                        // response arrives after the view is torn down, so the spinner is stopped
                        // only when it still exists.
                        if (svTask != null) {
                            svTask.onFinishFreshAndLoad();
                        }
                        // A null body leaves the list as it was; a code other than 1 shows the
                        // server's message and also leaves the list alone.
                        if (response.body() != null) {
                            if (response.body().getCode() == 1) {
                                hasMore = response.body().getData().isHas_more();
                                // Page 1 replaces the contents and later pages append. For
                                // example, with four items shown from pages 1 and 2, a refresh
                                // returning two items leaves two, while page 3 returning two items
                                // leaves six.
                                if (page == 1) {                              //刷新
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                } else {
                                    listBeans.addAll(response.body().getData().getList());
                                }
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TaskItemInfo>> call, Throwable e) {
                        // A network failure only shows a toast, and the list keeps its current
                        // contents.
                        ToastUtil.showToast("网络异常：列表获取失败");
                    }
                });

    }

    /**
     * Static nested adapter, so it holds no reference to the fragment; it reads rows from mList
     * and reports row taps through OnItemClickListener.
     */
    public static class TaskDoneAdapter extends RecyclerView.Adapter {

        private List<TaskItemInfo.ListBean> mList = new ArrayList<>();

        /**
         * Stores the caller's list itself and doesn't notify, so the caller must call
         * notifyDataSetChanged afterwards.
         */
        public void setDatas(List<TaskItemInfo.ListBean> mList) {
            this.mList = mList;

        }

        /**
         * ButterKnife.bind in the constructor fills these fields through the generated ViewHolder
         * binding, which requires every id to exist in item_task_done.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_task_num)
            TextView tvTaskNum;
            @BindView(R.id.tv_code)
            TextView tvCode;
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
            @BindView(R.id.tv_trans_line)
            TextView tvTransLine;
            @BindView(R.id.layout_price)
            LinearLayout layoutPrice;
            @BindView(R.id.layout_option)
            RelativeLayout layoutOption;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


        private Activity context;

        public TaskDoneAdapter(Activity context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_task_done, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // The id is captured at bind time, while the position passed to the listener is read
            // from the holder when tapped, so it reflects the holder's current layout position.
            final String id = mList.get(position).getId();
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, "", id);
                    }
                });
            }
            viewHolder.tvTaskNum.setText(mList.get(position).getSta_num());
            viewHolder.tvCatch.setText(mList.get(position).getS_city());
            viewHolder.tvSend.setText(mList.get(position).getR_city());
            viewHolder.tvFrom.setText(mList.get(position).getT_name());
            viewHolder.tvCar.setText(mList.get(position).getCar_require());
            viewHolder.tvNum.setText(mList.get(position).getAll_pnum());
            viewHolder.tvPublishTime.setText(mList.get(position).getCreate_time());
            String all_weight = mList.get(position).getAll_weight();
            String all_volume = mList.get(position).getAll_volume();
            // A weight or volume of exactly "0.00" is shown as a dash placeholder: "12.50" becomes
            // "12.50KG" and "0.00" becomes "--KG". The match is on the string, so "0" or "0.0"
            // would still be printed with units.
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
            // Tapping the code view serialises a QrCode (this row's id as sta_id, empty wa_id and
            // dp_id, is_type "1") to JSON. That JSON is encoded as a QR bitmap, put on a white
            // background and shown in a dialog.
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrCode qrCode = new QrCode();
                    qrCode.setSta_id(id);
                    qrCode.setWa_id("");
                    qrCode.setDp_id("");
                    qrCode.setIs_type("1");
                    Bitmap bitmap = createQrCode(new Gson().toJson(qrCode));
                    Bitmap bitmap1;
                    bitmap1 = drawWhiteBgBitmap(bitmap);
                    new QrCodeDialog2(context, R.style.MyDialog, bitmap1).show();
                }
            });

            // "1" shows the price block, with "0.00" displayed as "--", and "2" hides it. For any
            // other value the block keeps the visibility left by the row this recycled view showed
            // before.
            switch (mList.get(position).getIs_fa()) {
                case "1":                     //公开
                    viewHolder.layoutPrice.setVisibility(View.VISIBLE);
                    String price = mList.get(position).getPrice();
                    if (price.equals("0.00")) {
                        viewHolder.tvPrice.setText("--");
                    } else {
                        viewHolder.tvPrice.setText(price);
                    }

                    break;
                case "2":                   //不公开
                    viewHolder.layoutPrice.setVisibility(View.GONE);
                    break;
            }
            // Opens the operation track screen for this row's id.
            viewHolder.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationTrackActivity.actionStart(context, id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Returns null when the encoder throws, after printing the stack trace.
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
         * Copies the code onto an opaque white bitmap of the same size and config, so any
         * transparent pixels in the encoded image show as white in the dialog.
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            Paint paint = new Paint();
            //背景颜色
            String color = "#FFFFFF";
            paint.setColor(Color.parseColor(color));
            //创建和二维码相同大小的bitmap
            Bitmap whiteBgBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(whiteBgBitmap);
            //先画了一张白色背景
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            //再把二维码画在了白色背景上
            canvas.drawBitmap(bitmap, 0, 0, paint);

            return whiteBgBitmap;
        }


        public interface OnItemClickListener {
            void onItemClick(View view, int position, String flag, String id);


        }

        /**
         * Null until setOnItemClickListener is called; rows bound while it is null get no click
         * handler.
         */
        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the activity doesn't keep delivering
        // broadcasts to this receiver after the fragment is destroyed.
        getActivity().unregisterReceiver(receiver);
    }
}
