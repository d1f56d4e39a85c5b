/*
 * Shows a paged, pull-to-refresh list of rejected tasks fetched from the task-list service and
 * narrows it with filter values that arrive by broadcast. initViews registers the filter receiver
 * and sets up the spring view, and initDatas builds the adapter and makes the first request.
 * getData reads the shared page counter and the filter fields. Page 1 replaces listBeans and later
 * pages append to it. The adapter holds that same list object, so each successful reply ends with
 * notifyDataSetChanged. Rows lead to a detail screen, a QR-code dialog, a reject-reason dialog
 * and, for one user type, a re-dispatch screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.DispatchActivity;
import com.evnoto.supplier.activity.TaskDetailActivity;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.QrCodeDialog2;
import com.evnoto.supplier.dialog.RejectReasonDialog;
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

public class TaskRejectFragment extends BaseFragment {
    private TaskRejectAdapter adapter;
    private String statusStr;
    /**
     * Registered in initViews and unregistered in onDestroy; the two calls must stay paired on the
     * same activity.
     */
    private TaskReceiver receiver;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.sv_task)
    SpringView svTask;

    private String keyword = "";
    /**
     * Set from each successful reply. Once it is false, load-more requests for pages after 1 are
     * refused without calling the server.
     */
    private boolean hasMore = true;

    /**
     * Filter values start empty. TaskReceiver replaces most of them from broadcast extras, and
     * getData sends them with each request.
     */
    private String dpNum = "";
    private String origin = "";
    private String destination = "";
    private String receiveName = "";
    private String logName = "";
    private String goodsPieceMin = "";
    private String goodsPieceMax = "";
    private String goodsNumMin = "";
    private String goodsNumMax = "";
    private String weightMin = "";
    private String weightMax = "";
    private String volumeMin = "";
    private String volumeMax = "";
    private String arriveTimeStart = "";
    private String arriveTimeEnd = "";

    /**
     * Time in milliseconds of the last row tap, used to drop taps that come within 2000 ms of it.
     */
    private long openTime = 0;
    /**
     * 1-based page number. Refresh and broadcasts reset it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    public int page = 1;

    public TaskRejectFragment() {
    }

    /**
     * Keeps the status string. Passing data through a non-default fragment constructor is what the
     * suppressed lint check flags.
     */
    @SuppressLint("ValidFragment")
    public TaskRejectFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    @Override
    protected void initViews() {
        // Listens for the "task" action, whose extras carry the filter values that TaskReceiver
        // applies.
        receiver = new TaskReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("task");
        getActivity().registerReceiver(receiver,intentFilter);

        initSpringViewStyle();
    }

    private void initSpringViewStyle() {
        svTask.setType(SpringView.Type.FOLLOW);
        svTask.setListener(onFreshListener);
        svTask.setHeader(new SimpleHeader(getActivity()));
        svTask.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        // The adapter gets the host Activity, which it later uses to inflate rows, build dialogs
        // and start DispatchActivity.
        adapter = new TaskRejectAdapter(getActivity());
        rvTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTask.setAdapter(adapter);
        adapter.setOnItemClickListener(new TaskRejectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String code, String id) {
                // A tap within 2000 ms of the previous one is dropped, and it still moves openTime
                // forward, so quick repeated taps stay ignored until there is a 2-second pause.
                // For example, taps at 0, 1500 and 3000 ms open the detail only at 0, because the
                // third tap is 1500 ms after the second.
                if ((System.currentTimeMillis() - openTime) < 2000) {
                    openTime = System.currentTimeMillis();
                    return;
                }
                openTime = System.currentTimeMillis();

                // Opens the detail screen with the tapped task's id and the fixed status label
                // this list uses.
                TaskDetailActivity.actionStart(getActivity(),id,"驳回");
            }
        });
        // Loads the first page; later pulls go through onFreshListener.
        getData();
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // A pull-down starts over at page 1, which makes getData replace the list instead of
            // appending.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // The page is raised before the request. getData may refuse the request when hasMore
            // is false, and onFailure lowers the page again.
            page++;
            getData();
        }
    };

    /**
     * Rows shown by the adapter. setDatas stores this same list object, so changes here change
     * what the adapter reads.
     */
    List<TaskItemInfo.ListBean> listBeans = new ArrayList<>();

    private void getData() {
        // Load-more past the last page stops without a request. For example, hasMore false with
        // page 3 shows a toast and ends the footer animation. Page 1 always requests, so a refresh
        // still works after the end is reached.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svTask.onFinishFreshAndLoad();
            return;
        }
        // Sends the stored token, the page as text, a fixed "3", then the filter values in the
        // order the API method declares, and an empty final argument.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().taskList())
                .taskList(PreferenceUtils.getInstance().getUserToken(), page + "", "3", dpNum, origin, destination, receiveName, logName, goodsPieceMin, goodsPieceMax, weightMin, weightMax, volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd, "")
                .enqueue(new retrofit2.Callback<ApiResponse<TaskItemInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TaskItemInfo>> call, Response<ApiResponse<TaskItemInfo>> response) {
                        // svTask can be null here because the fragment's unbind sets it to null,
                        // and the reply may arrive after that.
                        if (svTask!=null) {
                            svTask.onFinishFreshAndLoad();
                        }
                        // A null body only stops the spinner and leaves the list as it was.
                        if (response.body() != null) {
                            // Code 1 marks success. Any other code shows the server's message and
                            // leaves the list unchanged.
                            if (response.body().getCode() == 1) {
                                hasMore = response.body().getData().isHas_more();
                                // Page 1 replaces the rows and later pages append. In both cases
                                // the adapter already holds listBeans, so setDatas stores the same
                                // list again and notifyDataSetChanged redraws every row.
                                if (page == 1) {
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
                    public void onFailure(Call<ApiResponse<TaskItemInfo>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：列表获取失败");
                        if (svTask!=null) {
                            svTask.onFinishFreshAndLoad();
                        }
                        // A failed load-more asks for the same page again next time.
                        if (page != 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call made on the same activity in initViews.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Static adapter with no reference to the fragment. It gets rows through setDatas and reports
     * row taps through OnItemClickListener.
     */
    public static class TaskRejectAdapter extends RecyclerView.Adapter {
        /**
         * Starts empty so getItemCount is 0 before the first setDatas. After that it is the list
         * passed in, not a copy.
         */
        private List<TaskItemInfo.ListBean> mList = new ArrayList<>();
        public void setDatas(List<TaskItemInfo.ListBean> mList){
            this.mList = mList;
        }

        private Activity context;

        public interface OnItemClickListener {
            /**
             * Receives the tapped row view, its layout position, a code string (always empty from
             * this adapter) and the task id.
             */
            void onItemClick(View view, int position,String code,String id);
        }

        private OnItemClickListener mOnItemClickListener;

        public TaskRejectAdapter(Activity context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false because the RecyclerView adds the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_task_reject, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ViewHolder vh = (ViewHolder) holder;
            final String id = mList.get(position).getId();
            // The row click handler is installed only if a listener was set before this bind.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's position at click time. The id comes from the bind,
                        // captured above.
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition,"",id);
                    }
                });
            }
            vh.tvTaskNum.setText(mList.get(position).getSta_num());
            String reject_type = mList.get(position).getType();
            String user_type = PreferenceUtils.getInstance().getType();
            // Hidden first so a recycled row that showed the button does not keep it. Only user
            // type 2 with reject type 2 makes it visible.
            vh.tvDispatchAgain.setVisibility(View.GONE);
            if (user_type.equals("1")) {
                vh.tvDispatchAgain.setVisibility(View.GONE);
            } else if (user_type.equals("2")) {
                // Only user type 2 gets the status label. Reject types other than 1 and 2 leave
                // the label untouched and the button hidden.
                switch (reject_type) {
                    case "1"://1-我方驳回
                        vh.tvOrderStatus.setText("我方驳回");
                        vh.tvDispatchAgain.setVisibility(View.GONE);
                        break;
                    case "2"://2-司机驳回
                        vh.tvOrderStatus.setText("司机驳回");
                        vh.tvDispatchAgain.setVisibility(View.VISIBLE);
                        break;
                }
            }
            vh.tvCatch.setText(mList.get(position).getS_city());
            // Province and city are captured because the re-dispatch click joins them into one
            // address; only the city is shown.
            final String province = mList.get(position).getR_province();
            final String city = mList.get(position).getR_city();
            vh.tvSend.setText(city);
            vh.tvFrom.setText(mList.get(position).getT_name());
            vh.tvCar.setText(mList.get(position).getCar_require());
            // The piece count is shown as-is and also passed to DispatchActivity on re-dispatch.
            final String allPnum = mList.get(position).getAll_pnum();
            vh.tvNum.setText(allPnum);
            vh.tvPublishTime.setText(mList.get(position).getCreate_time());
            String allWeight = mList.get(position).getAll_weight();
            String allVolume = mList.get(position).getAll_volume();
            // The exact text "0.00" means no value and shows dashes. For example, "0.00" gives
            // "--KG" and "12.50" gives "12.50KG", while another zero spelling such as "0" gives
            // "0KG".
            if (allWeight.equals("0.00")) {
                vh.tvWeight.setText("--KG");
            } else {
                vh.tvWeight.setText(allWeight + "KG");
            }
            if (allVolume.equals("0.00")) {
                vh.tvVolume.setText("--m³");
            } else {
                vh.tvVolume.setText(allVolume + "m³");
            }
            // is_fa "1" shows the price row, with "0.00" shown as "--". "2" hides the row. Any
            // other value leaves the row as the recycled holder had it.
            String is_fa = mList.get(position).getIs_fa();
            switch (is_fa){
                case "1":
                    vh.layoutPrice.setVisibility(View.VISIBLE);
                    String price = mList.get(position).getPrice();
                    if (price.equals("0.00")) {
                        vh.tvPrice.setText("--");
                    } else {
                        vh.tvPrice.setText(price);
                    }
                    break;
                case "2":
                    vh.layoutPrice.setVisibility(View.GONE);
                    break;
            }
            //点击二维码
            vh.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //填充二维码
                    QrCode qrCode = new QrCode();
                    // The payload holds only the task id, empty wa_id and dp_id, and type "1".
                    // Gson serializes it to JSON, and that JSON is the QR text.
                    qrCode.setSta_id(id);
                    qrCode.setWa_id("");
                    qrCode.setDp_id("");
                    qrCode.setIs_type("1");

                    String info = new Gson().toJson(qrCode);

                    // The 800-pixel code gets a white background before the dialog shows it.
                    Bitmap bitmap = createQrCode(info);
                    Bitmap whiteWgBitmap = drawWhiteBgBitmap(bitmap);

                    QrCodeDialog2 dialog = new QrCodeDialog2(context, R.style.MyDialog, whiteWgBitmap);
                    dialog.show();

                }
            });
            //驳回原因
            vh.tvRejectReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the time and remarks of the row at the bound position when the tap
                    // happens.
                    String time = mList.get(position).getCreate_time();
                    String reason = mList.get(position).getReject_remarks();
                    RejectReasonDialog dialog = new RejectReasonDialog(context, R.style.MyDialog, "驳回原因", time, reason);
                    dialog.show();
                }
            });
            //重新配货
            vh.tvDispatchAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Province is followed directly by city with no separator; for example, "A"
                    // and "B" give "AB".
                    String addr = province + city;
                    String wa_id = mList.get(position).getSw_id();
                    String voucherNum = mList.get(position).getAll_num();
                    // Passes the task id, the row's sw_id, the piece count, all_num and the joined
                    // address.
                    DispatchActivity.actionStartForResult(context, id, wa_id, allPnum, voucherNum,addr);
                }
            });
        }

        /**
         * Returns null if encoding throws; the exception is only printed.
         */
        private Bitmap createQrCode(String info) {
            Bitmap bitmap = null;
            try {
                bitmap = EncodingHandler.createQRCode(info, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }
        /**
         * Paints a white rectangle the size of the source, then draws the code on top, so
         * transparent pixels come out white. The result has the source's size and config.
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            Paint paint = new Paint();
            int color = Color.parseColor("#FFFFFF");
            paint.setColor(color);

            Bitmap whiteBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

            Canvas canvas = new Canvas(whiteBitmap);
            canvas.drawRect(0f, 0f, bitmap.getWidth(), bitmap.getHeight(), paint);

            canvas.drawBitmap(bitmap, 0f, 0f, paint);

            return whiteBitmap;
        }
        @Override
        public int getItemCount() {
            // Counts the shared list, so the count changes as soon as getData modifies listBeans.
            return mList.size();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        /**
         * Holder whose fields are filled by its generated ViewHolder_ViewBinding when
         * ButterKnife.bind runs in the constructor.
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
            @BindView(R.id.layout_price)
            LinearLayout layoutPrice;
            @BindView(R.id.tv_reject_reason)
            TextView tvRejectReason;
            @BindView(R.id.tv_dispatch_again)
            TextView tvDispatchAgain;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }



    @Override
    protected int attachLayoutRes() {
        // This layout must contain rv_task and sv_task, which TaskRejectFragment_ViewBinding looks
        // up.
        return R.layout.fragment_task_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Inner class, so it can write the fragment's filter fields and call getData directly.
     */
    public class TaskReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // An extra missing from the broadcast makes getStringExtra return null, and that null
            // is stored and sent with the request.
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
            // Resets to page 1 so the filtered result replaces the list rather than being
            // appended.
            page=1;
            getData();
        }
    }
}
