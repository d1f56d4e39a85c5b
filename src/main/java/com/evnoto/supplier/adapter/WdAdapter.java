/*
 * Binds each transport-task row to its item layout, filling text fields from a
 * TaskItemInfo.ListBean and showing or hiding panels and action buttons. The status string passed
 * to the constructor selects the list tab. The values "11", "0", "9" and "3" each switch on a
 * different set of views, and any other value skips those branches. In tab "0", the item's own
 * status, single or multi-car type, loading flag and source flag decide which step buttons appear,
 * and a GridStatusAdapter draws the progress strip. Taps on the action views are registered at the
 * end, so the hosting screen reacts through the adapter's child-click listener.
 */
package com.evnoto.supplier.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.TaskItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed on ListBean so the base adapter hands each row's bean to convert, together with a
 * BaseViewHolder that caches that row's views.
 */
public class WdAdapter extends BaseQuickAdapter<TaskItemInfo.ListBean, BaseViewHolder> {
    /**
     * Tab selector that convert compares against "11", "0", "9" and "3". It is set once in the
     * constructor and is the same for every row.
     */
    private String status = "";
    /**
     * A fresh instance replaces this each time a row is bound in tab "0", so it only refers to the
     * grid of the most recently bound row.
     */
    private GridStatusAdapter adapter;
    private Activity context;
    private List<TaskItemInfo.ListBean> list = new ArrayList<>();

    /**
     * The base class inflates layoutResId for each row, and that layout must hold every view id
     * that convert looks up.
     */
    public WdAdapter(int layoutResId, List<TaskItemInfo.ListBean> data, String status) {
        super(layoutResId, data);
        this.status = status;
    }

    /**
     * The base adapter calls this each time a row is bound, including when a recycled row receives
     * a new item. Every visibility change here lands on that row's holder.
     */
    @Override
    protected void convert(BaseViewHolder helper, TaskItemInfo.ListBean item) {
        helper.setText(R.id.tv_task_num, item.getSta_num());
        helper.setText(R.id.tv_catch, item.getS_city());
        helper.setText(R.id.tv_send, item.getR_city());
        helper.setText(R.id.tv_from, item.getT_name());
        helper.setText(R.id.tv_car, item.getCar_require());
        helper.setText(R.id.tv_goods_num, item.getAll_pnum());
        helper.setText(R.id.tv_publish_time, item.getCreate_time());
        helper.setText(R.id.tv_thsj, item.getDp_time_str());
        String platform = item.getPlatform();
        // A null or empty platform shows "--" instead of an empty cell.
        if (platform != null && !platform.isEmpty()) {
            helper.setText(R.id.tv_yt, platform);
        } else {
            helper.setText(R.id.tv_yt, "--");
        }

        LinearLayout layoutPrice = helper.getView(R.id.layout_price);
        ImageView iv_phone = helper.getView(R.id.iv_phone);
        ImageView iv_sure = helper.getView(R.id.iv_sure);
        RelativeLayout layout_a_r = helper.getView(R.id.layout_a_r);
        RelativeLayout layout_status = helper.getView(R.id.layout_status);
        //任务扫录开关
        LinearLayout layout_n_q = helper.getView(R.id.layout_n_q);
        //拒绝原因
        LinearLayout layout_refuse = helper.getView(R.id.layout_refuse);
        //待竣工
        LinearLayout layout_done = helper.getView(R.id.layout_done);
        //任务流程单独
        LinearLayout layout_in = helper.getView(R.id.layout_in);
        TextView tv_dis = helper.getView(R.id.tv_dis);
        TextView tv_report = helper.getView(R.id.tv_report);
        TextView tv_dispatch = helper.getView(R.id.tv_dispatch);
        TextView tv_receive = helper.getView(R.id.tv_receive);
        TextView tv_catch_go = helper.getView(R.id.tv_catch_go);
        TextView tv_catch_arrive = helper.getView(R.id.tv_catch_arrive);
        TextView tv_send_go = helper.getView(R.id.tv_send_go);
        TextView tv_send_arrive = helper.getView(R.id.tv_send_arrive);
        TextView tv_receive_sure = helper.getView(R.id.tv_receive_sure);
        TextView tv_trans_line = helper.getView(R.id.tv_trans_line);
        TextView tv_load = helper.getView(R.id.tv_load);
        TextView tv_believe = helper.getView(R.id.tv_believe);
        TextView tv_hand = helper.getView(R.id.tv_hand);
        TextView tv_receipt_back = helper.getView(R.id.tv_receipt_back);
        TextView tv_by = helper.getView(R.id.tv_by);
        GridView gv_status = helper.getView(R.id.gv_status);
//        重量，体积
        String weighs = item.getAll_weight();
        // Only the exact text "0.00" counts as a missing weight. For example, "12.50" shows
        // "12.50KG", while "0.00", null or "" show "--KG".
        if (weighs != null && !weighs.isEmpty() && !weighs.equals("0.00")) {
            helper.setText(R.id.tv_goods_weight, weighs + "KG");
        } else {
            helper.setText(R.id.tv_goods_weight, "--KG");
        }
        String volume = item.getAll_volume();
        // Uses the same rule as weight, so "3.20" shows "3.20m³" and "0.00" shows "--m³".
        if (volume != null && !volume.isEmpty() && !volume.equals("0.00")) {
            helper.setText(R.id.tv_goods_volume, volume + "m³");
        } else {
            helper.setText(R.id.tv_goods_volume, "--m³");
        }

        //配载需求 2单车 1多车
        String is_sta_type = item.getIs_sta_type();
        LinearLayout ll_car = helper.getView(R.id.ll_car);
        TextView tv_line = helper.getView(R.id.tv_line);
        ImageView iv_phone2 = helper.getView(R.id.iv_phone2);
        RelativeLayout ll_state = helper.getView(R.id.ll_state);

        // Type "2" hides the multi-car block and type "1" shows it. A null, empty or other value
        // leaves ll_car unchanged.
        if (is_sta_type != null && !is_sta_type.isEmpty()) {
            if (is_sta_type.equals("2")) {//单车
                ll_car.setVisibility(View.GONE);
            } else if (is_sta_type.equals("1")) {//多车
                ll_car.setVisibility(View.VISIBLE);
                String car_number = item.getMulti_car_num();
                String name = item.getMulti_name();
                String phone = item.getMulti_phone();

                // When a car number is present, the driver line is built as plate(name、phone), and
                // the second phone icon appears only if the phone text is non-empty.
                if (car_number != null && !car_number.isEmpty()) {
                    tv_line.setVisibility(View.GONE);
                    ll_state.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_driver_phone, car_number + "(" + name + "、" + phone + ")");
                    if (phone != null && !phone.isEmpty()) {
                        iv_phone2.setVisibility(View.VISIBLE);
                    } else {
                        iv_phone2.setVisibility(View.GONE);
                    }
                } else {//未指定司机
                    // An empty car number means no driver is assigned yet, so the placeholder
                    // tv_line takes the place of the driver state row.
                    tv_line.setVisibility(View.VISIBLE);
                    ll_state.setVisibility(View.GONE);
                }
            }
        }
//        全权下发 0下发 1自由接单 2禁止接单 因为这个原因  价格的展示也不一样
        String is_fa = item.getIs_fa();

        // is_fa controls the price block. "2" hides it. "1" shows it with the price, or "--" when
        // the price is empty or "0.00". Any other value, such as "0", leaves the block as it is.
        switch (is_fa) {
            case "2":
                layoutPrice.setVisibility(View.GONE);
                break;
            case "1":
                layoutPrice.setVisibility(View.VISIBLE);
                String price = item.getPrice();
                if (price != null && !price.isEmpty() && !price.equals("0.00")) {
                    helper.setText(R.id.tv_price, price);
                } else {
                    helper.setText(R.id.tv_price, "--");
                }
                break;
        }
        // The contact label joins relation and name with a full-width colon, and iv_phone shows
        // only when the contact has a phone number.
        helper.setText(R.id.tv_link_name, item.getLats_relation() + "：" + item.getLats_t_name());
        String lats_t_phone = item.getLats_t_phone();
        if (lats_t_phone != null && !lats_t_phone.isEmpty()) {
            iv_phone.setVisibility(View.VISIBLE);
        } else {
            iv_phone.setVisibility(View.GONE);
        }

//        已接单
        if (status.equals("11")) {
            // Accepted tab: item status "1" shows the before-completion icon and the layout_a_r
            // block. Any other status shows the completed icon and hides that block.
            iv_sure.setVisibility(View.VISIBLE);
            if (item.getStatus().equals("1")) {//竣工前
                iv_sure.setImageResource(R.mipmap.icon_pre_sure);
                layout_a_r.setVisibility(View.VISIBLE);
            } else {//竣工后
                iv_sure.setImageResource(R.mipmap.icon_has_sure);
                layout_a_r.setVisibility(View.GONE);
            }
        }
//        进行中
        if (status.equals("0")) {
            // In-progress tab: every step button is hidden first, so only the ones the switch
            // below turns on stay visible for this row.
            layout_status.setVisibility(View.VISIBLE);
            tv_report.setVisibility(View.GONE);
            tv_dispatch.setVisibility(View.GONE);
            tv_receive.setVisibility(View.GONE);
            tv_catch_go.setVisibility(View.GONE);
            tv_catch_arrive.setVisibility(View.GONE);
            tv_send_go.setVisibility(View.GONE);
            tv_send_arrive.setVisibility(View.GONE);
            tv_receive_sure.setVisibility(View.GONE);
            tv_trans_line.setVisibility(View.GONE);
            tv_load.setVisibility(View.GONE);
            tv_believe.setVisibility(View.GONE);
            tv_hand.setVisibility(View.GONE);
            tv_by.setVisibility(View.GONE);
            tv_receipt_back.setVisibility(View.GONE);
            // The grid gets one column per status_arr entry, so five entries lay out as a single
            // row of five cells. The ColorDrawable(0) selector is transparent, which removes the
            // tap highlight.
            adapter = new GridStatusAdapter(mContext);
            gv_status.setAdapter(adapter);
            gv_status.setNumColumns(item.getStatus_arr().size());
            gv_status.setSelector(new ColorDrawable(0));
            adapter.setData(item.getStatus_arr());
            layout_in.setVisibility(View.VISIBLE);
            String is_all_num = item.getIs_all_num();//单车必传 2不必传 1必传
            // Single-car tasks show the scan/record switch row, and multi-car tasks hide it.
            if (is_sta_type.equals("2")) {
                layout_n_q.setVisibility(View.VISIBLE);
            } else if (is_sta_type.equals("1")) {//多车不用显示
                layout_n_q.setVisibility(View.GONE);
            }

            String is_stick = item.getIs_stick();//1:到达下一节点
            String is_receie = item.getIs_receie();//1:显示 2:不显示
            String p_sta_id = item.getP_sta_id();//0:显示回单
            String status2 = item.getStatus();
            String source = item.getSource();//1:提货 2:放货
            // The item's own status picks the step buttons. Any status other than 2, 4, 5, 6, 7 or
            // 8 hides the whole layout_in flow row.
            switch (status2) {
                case "2":
                    // Status "2": tv_receive shows only when is_stick is not "1" and is_receie is
                    // "1". For multi-car items, tv_dispatch shows when is_all_num is "1" and
                    // is_receie is "2". For single-car items, source "1" shows catch_go and source
                    // "2" shows send_go.
                    if (!is_stick.equals("1")) {
                        if (is_receie.equals("1")) {
                            tv_receive.setVisibility(View.VISIBLE);
                        }
                    }
                    if (is_sta_type.equals("1")) {//多车
//                        更新并且没到下一节点
                        if (is_all_num.equals("1")) {
                            if (is_receie.equals("2")) {
                                tv_dispatch.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {//单车
//                        提货
                        if (source.equals("1")) {
                            tv_send_go.setVisibility(View.GONE);
                            tv_catch_go.setVisibility(View.VISIBLE);
                        } else if (source.equals("2")) {
//                            放货
                            tv_send_go.setVisibility(View.VISIBLE);
                            tv_catch_go.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Status "4": single-car items show report and catch-arrive, while multi-car items
                // show only the transport-line button. Statuses 5, 6 and 7 follow the same
                // single/multi split.
                case "4":
                    if (is_sta_type.equals("2")) {
                        tv_report.setVisibility(View.VISIBLE);
                        tv_catch_arrive.setVisibility(View.VISIBLE);
                    } else if (is_sta_type.equals("1")) {
                        tv_trans_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case "5":
                    String is_loading = item.getIs_loading();
                    if (is_sta_type.equals("2")) {
                        // Status "5", single car: is_loading "1" shows the load button with both
                        // go buttons hidden, and "2" shows send_go. tv_report shows in both cases.
                        if (is_loading.equals("1")) {
                            tv_load.setVisibility(View.VISIBLE);
                            tv_send_go.setVisibility(View.GONE);
                            tv_catch_go.setVisibility(View.GONE);
                        } else if (is_loading.equals("2")) {
                            tv_send_go.setVisibility(View.VISIBLE);
                            tv_catch_go.setVisibility(View.GONE);
                        }
                        tv_report.setVisibility(View.VISIBLE);
                    } else if (is_sta_type.equals("1")) {
                        tv_trans_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case "6"://放货
                    if (is_sta_type.equals("2")) {
                        tv_report.setVisibility(View.VISIBLE);
                        tv_send_arrive.setVisibility(View.VISIBLE);
                    } else if (is_sta_type.equals("1")) {
                        tv_trans_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case "7"://已到达
                    if (is_sta_type.equals("2")) {
                        tv_report.setVisibility(View.VISIBLE);
                    } else if (is_sta_type.equals("1")) {
                        tv_trans_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case "8":
                    if (is_sta_type.equals("1")) {
                        tv_trans_line.setVisibility(View.VISIBLE);
                    }
                    // Status "8": p_sta_id "0" shows the receipt-return button whatever the car
                    // type.
                    if (p_sta_id.equals("0")) {
                        tv_receipt_back.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    layout_in.setVisibility(View.GONE);
                    break;
            }
            //hands_button 2显示
            String hands_button = item.getHands_button();
            // This runs after the switch, so hands_button "2" shows tv_by for every item status in
            // this tab, including ones that hid layout_in.
            if (hands_button.equals("2")) {
                tv_by.setVisibility(View.VISIBLE);
            }
        }
//        待竣工
        if (status.equals("9")) {
            // Awaiting-completion tab: tv_dis is hidden when is_withdraw is "1" and shown for any
            // other value.
            layout_n_q.setVisibility(View.VISIBLE);
            layout_done.setVisibility(View.VISIBLE);
            String is_withdraw = item.getIs_withdraw();
            if (is_withdraw.equals("1")) {
                tv_dis.setVisibility(View.GONE);
            } else {
                tv_dis.setVisibility(View.VISIBLE);

            }
        }
//        已驳回

        if (status.equals("3")) {
            // Rejected tab: the reason text is the label prefix followed directly by
            // reject_remarks.
            layout_refuse.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reason, "驳回原因：" + item.getReject_remarks());
        }

        // Registering these ids routes taps to the adapter's item-child click listener, where the
        // host tells them apart by view id. Registration happens for every row and tab, including
        // views that are currently hidden.
        helper.addOnClickListener(R.id.tv_refuse);
        helper.addOnClickListener(R.id.tv_accept);
        helper.addOnClickListener(R.id.iv_phone);
        helper.addOnClickListener(R.id.iv_nav);
        helper.addOnClickListener(R.id.iv_qr_o);
        helper.addOnClickListener(R.id.tv_replay);
        helper.addOnClickListener(R.id.tv_dis);
        helper.addOnClickListener(R.id.tv_catch_go);
        helper.addOnClickListener(R.id.tv_catch_arrive);
        helper.addOnClickListener(R.id.tv_send_go);
        helper.addOnClickListener(R.id.tv_send_arrive);
        helper.addOnClickListener(R.id.tv_load);
        helper.addOnClickListener(R.id.tv_believe);
        helper.addOnClickListener(R.id.tv_hand);
        helper.addOnClickListener(R.id.tv_by);
        helper.addOnClickListener(R.id.tv_report);
        helper.addOnClickListener(R.id.tv_receive);
        helper.addOnClickListener(R.id.tv_trans_line);
        helper.addOnClickListener(R.id.tv_receive_sure);
        helper.addOnClickListener(R.id.tv_dispatch);
        helper.addOnClickListener(R.id.tv_receipt_back);
        helper.addOnClickListener(R.id.iv_phone2);

    }
}
