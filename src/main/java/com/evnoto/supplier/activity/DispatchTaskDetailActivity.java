/*
 * Shows the dispatch entries of one station as a list and lets the user confirm them as one
 * dispatch, whose totals and goods payload go back to the calling screen. The caller starts it
 * through actionStartForResult with a station id and an optional list of entries; when that list
 * is empty, the entries are fetched from the server instead. listDispatch is the working copy that
 * the steps share. The fetch or the passed list fills it, a return from the goods detail screen
 * replaces one entry's goods in it, and the confirm click reads it to total the remaining
 * quantities and build the JSON result. The inner adapter renders each entry with its sender,
 * receiver and summed goods figures.
 */
package com.evnoto.supplier.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.TallyTaskItem;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class DispatchTaskDetailActivity extends BaseActivity {


    @BindView(R.id.recycle_view)
    RecyclerView rvTask;

    private TallyTaskDetailAdapter adapter;

    /**
     * Station id passed in as "sta_id". It is used for the server fetch and forwarded to the goods
     * detail screen.
     */
    private String staId = "";

    /**
     * Row whose goods detail screen was opened last, so the goods list that screen returns is
     * written back to that same row.
     */
    private int location = 0;

    /**
     * Scratch holder for one entry's goods while the confirm click walks the entries.
     */
    private List<TallyTaskItem.Data.ListBean> mList = new ArrayList<>();
    /**
     * Entries as received, either from the intent extra or from the server.
     */
    List<TallyTaskItem.Data> list = new ArrayList<>();
    /**
     * Entries the confirm click totals and returns. It holds the same entry objects as list, so an
     * edit to an entry here is also seen through list.
     */
    ArrayList<TallyTaskItem.Data> listDispatch = new ArrayList<>();

    /**
     * Starts this screen with request code 20003. The list travels as a Serializable extra, so its
     * entries must be serializable. An empty list makes this screen load the entries itself.
     */
    public static void actionStartForResult(Activity activity, String staId, List<TallyTaskItem.Data> list) {

        Intent intent = new Intent(activity, DispatchTaskDetailActivity.class);

        intent.putExtra("sta_id", staId);
        intent.putExtra("list2", (Serializable) list);

        activity.startActivityForResult(intent,20003);
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("任务详情");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        // Read here so the id is set before initDatas issues its request with it.
        staId = getIntent().getStringExtra("sta_id");

        // initDatas hands its data to this adapter, so the adapter must exist before initDatas
        // runs.
        adapter = new TallyTaskDetailAdapter(this);

        rvTask.setLayoutManager(new LinearLayoutManager(this));
        rvTask.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {

        // Holds the list given to actionStartForResult. An empty one leads to the server fetch
        // below.
        list = (List<TallyTaskItem.Data>) getIntent().getSerializableExtra("list2");
        if (list.isEmpty()) {
            // The request is authenticated with the saved user token. It completes asynchronously,
            // and the list on screen stays empty until it does.
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().getDispatchGoodsData())
                    .getDispatchGoodsData(PreferenceUtils.getInstance().getUserToken(),staId)
                    .enqueue(new Callback<TallyTaskItem>() {
                        @Override
                        public void onResponse(Call<TallyTaskItem> call, Response<TallyTaskItem> response) {
                            // A response without a body is sent to onFailure, so the user sees the
                            // same network error toast as for a failed call.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }

                            // Code 1 means success. Any other code shows the server's message and
                            // leaves the list empty.
                            if (response.body().getCode()==1) {
                                list = response.body().getData();
                                // Also copied into listDispatch so that the confirm click and
                                // onActivityResult see the fetched entries.
                                listDispatch.addAll(list);
                                adapter.setDatas(list);
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<TallyTaskItem> call, Throwable throwable) {
                            ToastUtil.showToast("网络异常：任务详情获取失败");
                        }
                    });

        }else {
            listDispatch.addAll(list);
            adapter.setDatas(list);
        }


    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            // Builds the result from the remaining quantities only, not from the ordered ones
            // shown as totals in each row.
            case R.id.tv_sure: //调度

                // Running totals over all entries. Only num and piece decide whether the result is
                // accepted.
                double weight = 0;
                double volume = 0;
                int num = 0;
                int piece = 0;
                // jsonArray collects one object per entry; jsonArray1 collects the goods of the
                // entry being processed.
                JSONArray jsonArray = new JSONArray();
                JSONArray jsonArray1 = new JSONArray();
                JSONObject jobject = new JSONObject();
                JSONObject job = new JSONObject();


                for (int i = 0; i < listDispatch.size(); i++) {
                    // a failing dispatch entry is skipped, the others are still collected
                    try {
                        String mDispatch = listDispatch.get(i).getDp_id();
                        mList = new ArrayList<>();
                        mList = listDispatch.get(i).getGoods_list();


                        // A fresh array for each entry, so goods are not carried into the next
                        // entry's object.
                        jsonArray1 = new JSONArray();
                        for (int j = 0; j < mList.size(); j++) {
                            String mGId = mList.get(j).getG_id();

                            String mNum = mList.get(j).getResidue_num();

                            String mPiece = mList.get(j).getResidue_pnum();

                            String mWeight = mList.get(j).getResidue_weight();
                            String mVolume = mList.get(j).getResidue_volume();
                            // In the payload the quantities stay strings as received; only the
                            // totals are parsed.
                            String mPatch = mList.get(j).getBatch_num();

                            //过滤掉调度件数为0的数据
                            if (!mPiece.equals("0")) {
                                // Example: two goods with remaining pieces "2" and "0" and
                                // remaining numbers "5" and "4" give piece 2 and num 5, because
                                // the check above skips the second one.
                                num = num + Integer.parseInt(mNum);

                                piece = piece + Integer.parseInt(mPiece);

                                weight = weight + Double.parseDouble(mWeight);
                                volume = volume + Double.parseDouble(mVolume);

                                JSONObject jb = new JSONObject();
                                jb.put("g_id", mGId);
                                jb.put("num", mNum);
                                jb.put("pnum", mPiece);
                                jb.put("weight", mWeight);
                                jb.put("volume", mVolume);
                                jb.put("batch_num", mPatch);

                                jsonArray1.put(jb);
                            }


                        }

                        // An entry whose goods were all filtered out still gets an object here,
                        // with an empty goods_list.
                        job = new JSONObject();
                        job.put("dp_id", mDispatch);
                        job.put("goods_list", jsonArray1);

                        jsonArray.put(job);
                    } catch (Exception e) {
                        // If a value fails to parse partway through an entry, the totals added
                        // from that entry's earlier goods stay, but the entry's object is not
                        // added.
                        e.printStackTrace();
                    }
                }

                // Both num and piece must be non-zero; weight and volume may be zero. For example,
                // 3 pieces with a total number of 0 are rejected.
                if (num!=0&&piece!=0) {
                    Intent intent = new Intent();
                    // All figures go back as strings. The doubles print in Java's form, so a
                    // weight of 3.5 becomes "3.5" and 3 becomes "3.0".
                    intent.putExtra("num", num + "");
                    intent.putExtra("piece", piece + "");
                    intent.putExtra("weight", weight + "");
                    intent.putExtra("volume", volume + "");
                    // The goods payload as JSON text: one object per entry, each with dp_id and
                    // goods_list.
                    intent.putExtra("goods", jsonArray + "");
                    // The whole entry list goes back as well, including goods with zero remaining
                    // pieces.
                    intent.putExtra("list", listDispatch);

                    // Result code 1 marks a confirmed dispatch for the caller.
                    setResult(1, intent);
                    finish();
                }else {
                    ToastUtil.showToast("调度件数或数量必须大于0");
                }


                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only a return with request code 20002 and result code 1 is handled. The returned goods
        // list replaces the goods of the row recorded in location.
        if (requestCode == 20002&&resultCode==1) {
            listDispatch.get(location).setGoods_list((List<TallyTaskItem.Data.ListBean>) data.getSerializableExtra("list"));
            // Rebinding with listDispatch makes the adapter show the edited working copy.
            adapter.setDatas(listDispatch);

        }


    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dispatch_task_detail;
    }

    /**
     * One row per entry. The list passed to setDatas is kept as given, not copied.
     */
    public class TallyTaskDetailAdapter extends RecyclerView.Adapter {

        private Activity context;

        private List<TallyTaskItem.Data> list2 = new ArrayList<>();


        public TallyTaskDetailAdapter(Activity context) {

            this.context = context;
        }

        public void setDatas(List<TallyTaskItem.Data> list) {

            // The caller's list itself is kept, so changes made to it later appear after the next
            // notify.
            this.list2 = list;

            notifyDataSetChanged();

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(context).inflate(R.layout.tally_task_detail, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ViewHolder VH = (ViewHolder) holder;

            // Province, city and town are read separately. The city alone is the short place
            // label, and all three joined form the full address.
            final String mS_Place = list2.get(position).getS_province();
            final String mS_Place1 = list2.get(position).getS_city();
            final String mS_Place2 = list2.get(position).getS_town();

            final String mS_Detail = list2.get(position).getS_info();
            final String mS_Name = list2.get(position).getS_tel_name();
            final String mS_Phone = list2.get(position).getS_phone();

            final String mR_Place = list2.get(position).getR_province();
            final String mR_Place1 = list2.get(position).getR_city();
            final String mR_Place2 = list2.get(position).getR_town();

            final String mR_Detail = list2.get(position).getR_info();
            final String mR_Name = list2.get(position).getR_tel_name();
            final String mR_Phone = list2.get(position).getR_phone();

            VH.tvSendPlace.setText(mS_Place1);
            VH.tvReceivePlace.setText(mR_Place1);
            VH.tvNormalAddress.setText(mS_Place + mS_Place1 + mS_Place2);
            VH.tvDetailAddress.setText(mS_Detail);
            VH.tvName.setText(mS_Name);
            VH.tvPhone.setText(mS_Phone);

            VH.tvNormalAddressReceive.setText(mR_Place + mR_Place1 + mR_Place2);
            VH.tvDetailAddressReceive.setText(mR_Detail);
            VH.tvNameReceive.setText(mR_Name);
            VH.tvPhoneReceive.setText(mR_Phone);

            // Goods of this row's entry; the loop below reads every numeric field of each item.
            List<TallyTaskItem.Data.ListBean> mList2 = new ArrayList<>();

            mList2 = list2.get(position).getGoods_list();

            int sumPiece = 0;
            int sumNum = 0;

            int sumResiduePiece = 0;
            int sumResidueNum = 0;

            double sumWeight = 0;
            double sumVolume = 0;

            double sumResidueWeight = 0;
            double sumResidueVolume = 0;


            // Sums the ordered and the remaining quantities over the entry's goods. Every field
            // must hold a numeric string, because each one is parsed while the row is bound.
            for (int i = 0; i < mList2.size(); i++) {
                sumNum = sumNum + Integer.parseInt(mList2.get(i).getNum());
                sumPiece = sumPiece + Integer.parseInt(mList2.get(i).getPnum());

                sumResidueNum = sumResidueNum + Integer.parseInt(mList2.get(i).getResidue_num());
                sumResiduePiece = sumResiduePiece + Integer.parseInt(mList2.get(i).getResidue_pnum());


                sumWeight = sumWeight + Double.parseDouble(mList2.get(i).getWeight());
                sumVolume = sumVolume + Double.parseDouble(mList2.get(i).getVolume());

                sumResidueWeight = sumResidueWeight + Double.parseDouble(mList2.get(i).getResidue_weight());
                sumResidueVolume = sumResidueVolume + Double.parseDouble(mList2.get(i).getResidue_volume());
            }

            VH.tvNum.setText(sumNum + "");
            VH.tvPiece.setText(sumPiece + "");


            VH.tvLoadedNum.setText(sumResidueNum + "");
            VH.tvLoadedPiece.setText(sumResiduePiece + "");


            // A zero total shows as "--" followed by the unit. Otherwise the double is printed as
            // is: weights "1.5" and "2" show "3.5KG", and a single "3" shows "3.0KG".
            if (sumWeight == 0) {
                VH.tvWeight.setText("--KG");
            } else {
                VH.tvWeight.setText(sumWeight + "KG");
            }

            if (sumVolume == 0) {
                VH.tvVolume.setText("--m³");
            } else {
                VH.tvVolume.setText(sumVolume + "m³");
            }

            if (sumResidueWeight == 0) {
                VH.tvLoadedWeight.setText("--KG");
            } else {
                VH.tvLoadedWeight.setText(sumResidueWeight + "KG");
            }

            if (sumResidueVolume == 0) {
                VH.tvLoadedVolume.setText("--m³");
            } else {
                VH.tvLoadedVolume.setText(sumResidueVolume + "m³");
            }

            // Stores the row index before opening the goods detail screen, so onActivityResult
            // knows which entry to update. That screen receives the station id and the row index.
            VH.layoutDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    location = position;

                    GoodsDetailActivity.actionStartForResult(DispatchTaskDetailActivity.this, staId, position);
                }
            });

        }

        @Override
        public int getItemCount() {

            // The row count follows whichever list was passed to setDatas last.
            return list2.size();
        }

        /**
         * Holder for one row's views, found by id in the item layout.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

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

            @BindView(R.id.layout_goods_detail)
            LinearLayout layoutDetail;


            @BindView(R.id.tv_goods_piece)
            TextView tvPiece;
            @BindView(R.id.tv_goods_num)
            TextView tvNum;
            @BindView(R.id.tv_goods_weight)
            TextView tvWeight;
            @BindView(R.id.tv_goods_volume)
            TextView tvVolume;

            @BindView(R.id.tv_loaded_piece)
            TextView tvLoadedPiece;
            @BindView(R.id.tv_loaded_num)
            TextView tvLoadedNum;
            @BindView(R.id.tv_loaded_weight)
            TextView tvLoadedWeight;
            @BindView(R.id.tv_loaded_volume)
            TextView tvLoadedVolume;


            public ViewHolder(View view) {

                super(view);

                // Fills the fields above from the inflated row. A missing id fails here, when the
                // row is created.
                ButterKnife.bind(this, view);
            }
        }

    }

}
