/*
 * Shows the details of one order fetched from the server and hands its goods lines on to
 * GoodsListActivity. actionStart puts a tag and an order id into the Intent, initViews reads the
 * tag, and initDatas reads the id and calls showInfo. showInfo sends the bill detail request for
 * tag "1" or the trans detail request for tag "2". The async callback fills the text views and
 * keeps the raw goods in billGoods or transGoods, and the goods-list click converts the list that
 * matches the tag into GoodsList items. The tag must stay the same between the request and the
 * click, and the click only sees goods once a successful response has arrived.
 */
package com.evnoto.supplier.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.BillInfo;
import com.evnoto.supplier.entity.GoodsList;
import com.evnoto.supplier.entity.TransInfo;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Selects which detail request and which goods conversion run; only "1" and "2" do anything,
     * and any other value leaves the views unfilled and the goods list empty.
     */
    private String tag = "";
    private String orderId = "";
    /**
     * Goods from the last successful bill response; it stays empty until then, so an early click
     * opens an empty list.
     */
    private List<BillInfo.Goods> billGoods = new ArrayList<>();
    /**
     * Same role as billGoods, for tag "2".
     */
    private List<TransInfo.Goods> transGoods = new ArrayList<>();
    /**
     * Rebuilt on every click of the goods-list view and then passed to GoodsListActivity.
     */
    private List<GoodsList> goodsList = new ArrayList<>();

    @BindView(R.id.tv_goods_list)
    TextView tvGoodsList;
    @BindView(R.id.tv_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_goods_num)
    TextView tvPiece;
    @BindView(R.id.tv_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_trans_range)
    TextView tvTransRange;
    @BindView(R.id.tv_trans_type)
    TextView tvTransType;
    @BindView(R.id.tv_trans_company)
    TextView tvTransCompany;
    @BindView(R.id.tv_trans_contract)
    TextView tvTransContract;
    @BindView(R.id.tv_catch_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_catch_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.tv_append)
    TextView tvAppend;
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
    @BindView(R.id.tv_service_way)
    TextView tvServiceWay;
    @BindView(R.id.tv_trans_way)
    TextView tvTransWay;
    @BindView(R.id.tv_car_demand)
    TextView tvCarDemand;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_trans_notice)
    TextView tvTransNotice;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_phone_receive)
    TextView tvPhoneReceive;

    /**
     * Starts the screen from any Activity; tag chooses the order kind ("1" or "2"), and orderId is
     * sent unchanged to the matching detail request.
     */
    public static void actionStart(Activity context, String tag, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initTitle() {
        // Sets up the shared title manager for this screen with a fixed title and a back action.
        TitleManger manger = TitleManger.getInsetance();
        manger.setContext(this);
        manger.setTitle("详情");
        manger.setBack();
    }

    @Override
    protected void initViews() {
        // The extra must be present, because showInfo and the click handler call tag.equals
        // directly and a null tag would throw.
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    protected void initDatas() {
        // Uses the tag field set in initViews; if that has not run yet, tag is still "" and
        // showInfo matches neither branch.
        orderId = getIntent().getStringExtra("order_id");
        showInfo(tag, orderId);
    }

    //显示数据
    public void showInfo(String tag, String orderId) {

        // Each branch sends the user token and orderId. The callback writes the views only after
        // the request completes, so until then the views show their layout defaults.
        if (tag.equals("1")) {
            //查看运单详情信息
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().billOrderDetail())
                    .billOrderDetail(PreferenceUtils.getInstance().getUserToken(), orderId)
                    .enqueue(new Callback<ApiResponse<BillInfo>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<BillInfo>> call, Response<ApiResponse<BillInfo>> response) {
                            // Retrofit gives a null body for non-2xx responses, so these are
                            // routed to onFailure and get the same network error toast.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            // A code of 1 marks success; any other code shows the server's message
                            // and leaves the views and billGoods unchanged.
                            if (response.body().getCode() == 1) {
                                tvGoodsType.setText(response.body().getData().getGoods_trans_type());
                                tvPiece.setText(response.body().getData().getGoodsJnum());
                                tvGoodsNum.setText(response.body().getData().getGoodsNum());
                                String allWeight = response.body().getData().getAllWeight();
                                // Bill responses carry the unit inside the string, so zero is
                                // matched together with its unit: "0.00KG" shows "--KG", while
                                // "12.50KG" is shown unchanged.
                                if (allWeight.equals("0.00KG")) {
                                    tvQuality.setText("--KG");
                                } else {
                                    tvQuality.setText(allWeight);
                                }
                                String allVolume = response.body().getData().getAllVolume();
                                // Volume follows the same rule, so "0.00m³" becomes "--m³".
                                if (allVolume.equals("0.00m³")) {
                                    tvVolume.setText("--m³");
                                } else {
                                    tvVolume.setText(allVolume);
                                }
                                String trans_scope = response.body().getData().getTrans_scope();
                                tvTransRange.setText(trans_scope);
                                // Style and type share one view, joined by a semicolon; for
                                // example "A" and "B" give "A;B".
                                tvTransType.setText(response.body().getData().getTrans_style() + ";" + response.body().getData().getTrans_type());
                                tvTransCompany.setText(response.body().getData().getTlogistics_name());
                                tvTransContract.setText(response.body().getData().getContract());

                                tvStartTime.setText(response.body().getData().getStart_time());
                                tvEndTime.setText(response.body().getData().getEnd_time());
                                tvArriveTime.setText(response.body().getData().getArrival_time());
                                tvAppend.setText(response.body().getData().getPrice());
                                //地址信息
                                String s_province = response.body().getData().getS_province();
                                String s_city = response.body().getData().getS_city();
                                String s_town = response.body().getData().getS_town();
                                String s_address = response.body().getData().getS_address();
                                String s_tel_name = response.body().getData().getS_tel_name();
                                String s_phone = response.body().getData().getS_phone();
                                // Province, city and town are joined with single spaces; string
                                // concatenation shows a null part as the text "null".
                                tvNormalAddress.setText(s_province + " " + s_city + " " + s_town);
                                tvDetailAddress.setText(s_address);
                                tvName.setText(s_tel_name);
                                tvPhone.setText(s_phone);

                                String r_province = response.body().getData().getR_province();
                                String r_city = response.body().getData().getR_city();
                                String r_town = response.body().getData().getR_town();
                                String r_address = response.body().getData().getR_address();
                                String r_tel_name = response.body().getData().getR_tel_name();
                                String r_phone = response.body().getData().getR_phone();
                                // The receiver address is built the same way as the sender
                                // address.
                                tvNormalAddressReceive.setText(r_province + " " + r_city + " " + r_town);
                                tvDetailAddressReceive.setText(r_address);
                                tvNameReceive.setText(r_tel_name);
                                tvPhoneReceive.setText(r_phone);

                                //服务方式
                                String delivery = response.body().getData().getDelivery();
                                tvServiceWay.setText(delivery);
                                //运输方式
                                String transport = response.body().getData().getTransport();
                                tvTransWay.setText(transport);
                                //车辆需求
                                String needCar = response.body().getData().getNeedCar();
                                tvCarDemand.setText(needCar);
                                //结算方式
                                String settleSty = response.body().getData().getSettleSty();
                                tvPayWay.setText(settleSty);

                                //备注
                                tvTransNotice.setText(response.body().getData().getRemarks());

                                //文件信息
                                tvFile.setText(response.body().getData().getFileInfo());

                                tvTips.setText(response.body().getData().getNote());

                                //货物信息
                                billGoods = response.body().getData().getGoods_list();

                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }

                        }

                        @Override
                        public void onFailure(Call<ApiResponse<BillInfo>> call, Throwable t) {
                            // Also reached through the null-body check above; the views keep
                            // whatever they showed before.
                            ToastUtil.showToast("网络异常：获取订单信息失败");
                        }
                    });
        } else if (tag.equals("2")) {
            //查看订舱详情信息
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().transOrderDetail())
                    .transOrderDetail(PreferenceUtils.getInstance().getUserToken(), orderId)
                    .enqueue(new Callback<ApiResponse<TransInfo>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<TransInfo>> call, Response<ApiResponse<TransInfo>> response) {
                            // Uses the same null-body routing as the bill branch.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if (response.body().getCode() == 1) {

                                tvGoodsType.setText(response.body().getData().getGoods_trans_type());
                                tvPiece.setText(response.body().getData().getGoodsJnum());
                                tvGoodsNum.setText(response.body().getData().getGoodsNum());


                                String allWeight = response.body().getData().getAllWeight();

                                // Trans responses send bare numbers, so the unit is appended here:
                                // null or "0.00" shows "--KG", and "12.50" shows "12.50KG".
                                if (allWeight == null || allWeight.equals("0.00")) {
                                    tvQuality.setText("--KG");
                                } else {
                                    tvQuality.setText(allWeight + "KG");
                                }

                                String allVolume = response.body().getData().getAllVolume();
                                // Volume follows the same rule, with "m³" as the unit.
                                if (allVolume == null || allVolume.equals("0.00")) {
                                    tvVolume.setText("--m³");
                                } else {
                                    tvVolume.setText(allVolume + "m³");
                                }

                                String trans_scope = response.body().getData().getTrans_scope();
                                tvTransRange.setText(trans_scope);
                                tvTransType.setText(response.body().getData().getTrans_style() + ";" + response.body().getData().getTrans_type());
                                tvTransCompany.setText(response.body().getData().getTl_name());

                                // When co_id is "0", the contract view shows offer_price, with
                                // "0.00" shown as "--"; any other co_id shows co_name instead.
                                if ("0".equals(response.body().getData().getCo_id())) {
                                    String offer_price = response.body().getData().getOffer_price();

                                    if ("0.00".equals(offer_price)) {
                                        tvTransContract.setText("--");
                                    } else {
                                        tvTransContract.setText(offer_price);
                                    }
                                } else {
                                    tvTransContract.setText(response.body().getData().getCo_name());
                                }

                                tvStartTime.setText(response.body().getData().getStartTime());
                                tvEndTime.setText(response.body().getData().getEndTime());
                                tvArriveTime.setText(response.body().getData().getArrivalTime());

                                String price = response.body().getData().getPrice();
                                // Price gets a "元" suffix: null or "0.00" shows "--元", and
                                // "300.00" shows "300.00元".
                                if (price == null || price.equals("0.00")) {
                                    tvAppend.setText("--元");
                                } else {
                                    tvAppend.setText(price + "元");
                                }

                                //地址信息
                                //发货地址
                                String province = response.body().getData().getAddress().getSend().getProvince();
                                String city = response.body().getData().getAddress().getSend().getCity();
                                String town = response.body().getData().getAddress().getSend().getTown();
                                String info = response.body().getData().getAddress().getSend().getInfo();
                                String tel_name = response.body().getData().getAddress().getSend().getTel_name();
                                String phone = response.body().getData().getAddress().getSend().getPhone();
                                tvNormalAddress.setText(province + " " + city + " " + town);
                                tvDetailAddress.setText(info);
                                tvName.setText(tel_name);
                                tvPhone.setText(phone);

                                //收货地址
                                String province1 = response.body().getData().getAddress().getReceive().getProvince();
                                String city1 = response.body().getData().getAddress().getReceive().getCity();
                                String town1 = response.body().getData().getAddress().getReceive().getTown();
                                String info1 = response.body().getData().getAddress().getReceive().getInfo();
                                String tel_name1 = response.body().getData().getAddress().getReceive().getTel_name();
                                String phone1 = response.body().getData().getAddress().getReceive().getPhone();

                                tvNormalAddressReceive.setText(province1 + " " + city1 + " " + town1);
                                tvDetailAddressReceive.setText(info1);
                                tvNameReceive.setText(tel_name1);
                                tvPhoneReceive.setText(phone1);

                                //服务方式
                                String delivery = response.body().getData().getDelivery();
                                tvServiceWay.setText(delivery);
                                //运输方式
                                String transport = response.body().getData().getTransport();
                                tvTransWay.setText(transport);
                                //车辆需求
                                String needCar = response.body().getData().getNeedCar();
                                tvCarDemand.setText(needCar);
                                //结算方式
                                String settleSty = response.body().getData().getSettleSty();
                                tvPayWay.setText(settleSty);

                                //备注
                                tvTransNotice.setText(response.body().getData().getRemarks());

                                //文件信息
                                tvFile.setText(response.body().getData().getFileInfo());

                                tvTips.setText(response.body().getData().getNote());


                                //货物信息
                                transGoods = response.body().getData().getGoods();

                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }

                        }

                        @Override
                        public void onFailure(Call<ApiResponse<TransInfo>> call, Throwable t) {
                            ToastUtil.showToast("网络异常：获取订单信息失败");
                        }
                    });
        }
    }


    /**
     * Bound with a debounced listener, so a rapid double tap leads to a single launch.
     */
    @OnClick({R.id.tv_goods_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_list:
                // Cleared first so that repeated clicks do not add the same goods twice.
                goodsList.clear();
                //去掉重量、体积的单位后转为数值
                if (tag.equals("1")) {
                    // Bill goods carry units, for example "12.50KG" and "0.80m³". The loop strips
                    // the units, turns "--" placeholders into "0.00", and re-formats the values
                    // from doubles.
                    for (int i = 0; i < billGoods.size(); i++) {
                        String num = billGoods.get(i).getJnum();
                        String weight = billGoods.get(i).getWeight();
                        String volume = billGoods.get(i).getVolume();
                        // Throws NumberFormatException unless jnum is an integer string, which
                        // aborts the whole click.
                        Integer right_num = Integer.parseInt(num);

                        if (weight.endsWith("KG")) {
                            // Drops the two characters "KG".
                            weight = weight.substring(0, weight.length() - 2);
                        }

                        if (volume.endsWith("m³")) {
                            // "m³" is two chars, 'm' and the superscript three, so dropping two
                            // removes exactly the unit.
                            volume = volume.substring(0, volume.length() - 2);
                        }
                        // A "--" placeholder, such as "--KG" after stripping, would not parse as a
                        // double, so it is treated as zero.
                        if (weight.startsWith("--")) {
                            weight = "0.00";
                        }
                        if (volume.startsWith("--")) {
                            volume = "0.00";
                        }
                        // Any other non-numeric text throws NumberFormatException here.
                        double doubleWeight = Double.parseDouble(weight);
                        double doubleVolume = Double.parseDouble(volume);

                        GoodsList good = new GoodsList();
                        good.setName(billGoods.get(i).getName());
                        good.setGood_type(billGoods.get(i).getGood_type());
                        good.setPk_name(billGoods.get(i).getPk_name());
                        good.setAccept_num(billGoods.get(i).getAccept_num());
                        // Zero keeps the fixed "0.00" form; other values use Java's double
                        // formatting, so "12.50" becomes "12.5" and "3" becomes "3.0".
                        good.setWeight(doubleWeight == 0 ? "0.00" : "" + doubleWeight);
                        good.setVolume(doubleVolume == 0 ? "0.00" : "" + doubleVolume);
                        good.setJnum(billGoods.get(i).getJnum());
                        good.setNum(billGoods.get(i).getNum());
                        good.setTrans_type(billGoods.get(i).getTrans_type());
                        goodsList.add(good);
                    }
                } else if (tag.equals("2")) {
                    for (int i = 0; i < transGoods.size(); i++) {
                        GoodsList good = new GoodsList();
                        good.setName(transGoods.get(i).getName());
                        good.setGood_type(transGoods.get(i).getGood_type());
                        // Trans goods use pack_type and pnum where bill goods use pk_name and
                        // jnum; both feed the same GoodsList fields.
                        good.setPk_name(transGoods.get(i).getPack_type());
                        good.setAccept_num(transGoods.get(i).getAccept_num());
                        good.setWeight(transGoods.get(i).getWeight());
                        good.setVolume(transGoods.get(i).getVolume());
                        good.setJnum(transGoods.get(i).getPnum());
                        good.setNum(transGoods.get(i).getNum());
                        good.setTrans_type(transGoods.get(i).getTrans_type());
                        goodsList.add(good);
                    }
                }
                // Launches even when the list is empty, including for a tag that matched neither
                // branch.
                GoodsListActivity.actionStart(OrderDetailActivity.this, goodsList);
                break;
        }
    }

}
