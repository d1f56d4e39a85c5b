/*
 * Fills one list row per task item with its number, the two cities, pickup address, pickup time
 * and contact. When the adapter was built with status "0", it first hides every action button. It
 * then fills a status grid from the item's status_arr and shows the buttons that match the item's
 * own status and flags. With any other constructor status, the visibility of these views is left
 * as the layout or an earlier bind set it. Clicks on the row's child views go through
 * BaseQuickAdapter to whatever child-click listener the owner sets; this class handles no clicks
 * itself.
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

public class OrderHomeAdapter extends BaseQuickAdapter<TaskItemInfo.ListBean,BaseViewHolder> {

    /**
     * Holds the constructor argument and is compared with "0" on every bind, so it must not be
     * null.
     */
    private String status = "";
    private Activity context;

    private List<TaskItemInfo.ListBean> list = new ArrayList<>();

    private GridStatusAdapter adapter;

    public OrderHomeAdapter(int layoutResId, List<TaskItemInfo.ListBean> data,String status) {
        super(layoutResId, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskItemInfo.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_task_num, listBean.getSta_num());
        baseViewHolder.setText(R.id.tv_catch, listBean.getS_city());
        baseViewHolder.setText(R.id.tv_send, listBean.getR_city());
        baseViewHolder.setText(R.id.tv_catch_address, listBean.getPickup_address());
        baseViewHolder.setText(R.id.tv_catch_time, listBean.getDp_time_str());
        // Joins name and phone with " | ", so name "A" and phone "123" show as "A | 123"; a null
        // part shows as the text "null".
        baseViewHolder.setText(R.id.tv_catch_person, listBean.getMulti_name() + " | " + listBean.getMulti_phone());

        LinearLayout layout_price = (LinearLayout) baseViewHolder.getView(R.id.layout_price);
        ImageView iv_phone = (ImageView) baseViewHolder.getView(R.id.iv_phone);
        ImageView iv_sure = (ImageView) baseViewHolder.getView(R.id.iv_sure);
        RelativeLayout layout_a_r = baseViewHolder.getView(R.id.layout_a_r);
        RelativeLayout layout_status = (RelativeLayout) baseViewHolder.getView(R.id.layout_status);
        LinearLayout layout_n_q = (LinearLayout) baseViewHolder.getView(R.id.layout_n_q);
        LinearLayout layout_refuse = (LinearLayout) baseViewHolder.getView(R.id.layout_refuse);
        LinearLayout layout_done = (LinearLayout) baseViewHolder.getView(R.id.layout_done);
        LinearLayout layout_in = (LinearLayout) baseViewHolder.getView(R.id.layout_in);
        TextView tv_dis = (TextView) baseViewHolder.getView(R.id.tv_dis);
        TextView tv_report = (TextView) baseViewHolder.getView(R.id.tv_report);
        TextView tv_dispatch = (TextView) baseViewHolder.getView(R.id.tv_dispatch);
        TextView tv_receive = (TextView) baseViewHolder.getView(R.id.tv_receive);
        TextView tv_catch_go = (TextView) baseViewHolder.getView(R.id.tv_catch_go);
        TextView tv_catch_arrive = (TextView) baseViewHolder.getView(R.id.tv_catch_arrive);
        TextView tv_send_go = (TextView) baseViewHolder.getView(R.id.tv_send_go);
        TextView tv_send_arrive = (TextView) baseViewHolder.getView(R.id.tv_send_arrive);
        TextView tv_receive_sure = (TextView) baseViewHolder.getView(R.id.tv_receive_sure);
        TextView tv_trans_line = (TextView) baseViewHolder.getView(R.id.tv_trans_line);
        TextView tv_load = (TextView) baseViewHolder.getView(R.id.tv_load);
        TextView tv_believe = (TextView) baseViewHolder.getView(R.id.tv_believe);
        TextView tv_hand = (TextView) baseViewHolder.getView(R.id.tv_hand);
        TextView tv_receipt_back = (TextView) baseViewHolder.getView(R.id.tv_receipt_back);
        TextView tv_by = (TextView) baseViewHolder.getView(R.id.tv_by);
        GridView gv_status = (GridView) baseViewHolder.getView(R.id.gv_status);
        String is_sta_type = listBean.getIs_sta_type();
        LinearLayout ll_car = (LinearLayout) baseViewHolder.getView(R.id.ll_car);
        TextView tv_line = (TextView) baseViewHolder.getView(R.id.tv_line);
        ImageView iv_phone2 = (ImageView) baseViewHolder.getView(R.id.iv_phone2);
        RelativeLayout ll_state = (RelativeLayout) baseViewHolder.getView(R.id.ll_state);

        if (status.equals("0")) {
            layout_status.setVisibility(View.VISIBLE);
            // Every action button is hidden first because rows are recycled, and the switch below
            // mostly only turns buttons on; without this reset, buttons from an earlier item would
            // stay visible.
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

            // A new GridStatusAdapter is built on every bind and filled with this item's
            // status_arr.
            adapter = new GridStatusAdapter(mContext);
            gv_status.setAdapter(adapter);
            // One column per status entry keeps the whole array on a single row; for example, 5
            // entries give 5 columns.
            gv_status.setNumColumns(listBean.getStatus_arr().size());
            // A selector of color 0 is fully transparent, so tapping a grid cell draws no
            // highlight.
            gv_status.setSelector(new ColorDrawable(0));
            adapter.setData(listBean.getStatus_arr());


            // layout_in is shown by default and only the default case of the switch hides it
            // again.
            layout_in.setVisibility(View.VISIBLE);
            String is_stick = listBean.getIs_stick();
            String is_receie = listBean.getIs_receie();
            String p_sta_id = listBean.getP_sta_id();
            String is_loading;
            // This local shadows the field, so from here to the end of the block `status` means
            // the item's status, not the adapter's.
            String status = listBean.getStatus();
            String source = listBean.getSource();
            // The item status picks the buttons to show; for example, "4" shows tv_report and
            // tv_catch_arrive. Any value without a case, such as "1" or "3", hides layout_in
            // entirely. Switching on a null status throws NullPointerException.
            switch (status) {
                case "2":
                    // tv_receive appears only when is_stick is not "1" and is_receie is "1".
                    if (!is_stick.equals("1")) {
                        if (is_receie.equals("1")) {
                            tv_receive.setVisibility(View.VISIBLE);
                        }
                    }
                    // Source "1" shows the catch-go button and source "2" shows the send-go
                    // button; any other source leaves both hidden.
                    if (source.equals("1")) {
                        tv_send_go.setVisibility(View.GONE);
                        tv_catch_go.setVisibility(View.VISIBLE);
                    } else if (source.equals("2")) {
                        tv_send_go.setVisibility(View.VISIBLE);
                        tv_catch_go.setVisibility(View.GONE);
                    }
                    break;
                case "4":
                    tv_report.setVisibility(View.VISIBLE);
                    tv_catch_arrive.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    // With is_loading "1", tv_load is shown and both go buttons stay hidden; with
                    // "2", tv_send_go is shown. tv_report is shown in either case.
                    is_loading = listBean.getIs_loading();
                    if (is_loading.equals("1")) {
                        tv_load.setVisibility(View.VISIBLE);
                        tv_send_go.setVisibility(View.GONE);
                        tv_catch_go.setVisibility(View.GONE);
                    } else if (is_loading.equals("2")) {
                        tv_send_go.setVisibility(View.VISIBLE);
                        tv_catch_go.setVisibility(View.GONE);
                    }
                    tv_report.setVisibility(View.VISIBLE);
                    break;
                case "6":
                    tv_report.setVisibility(View.VISIBLE);
                    tv_send_arrive.setVisibility(View.VISIBLE);
                    break;
                case "7":
                    tv_report.setVisibility(View.VISIBLE);
                    break;
                case "8":
                    // The receipt-back button appears only when p_sta_id is "0".
                    if (p_sta_id.equals("0")) {
                        tv_receipt_back.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    layout_in.setVisibility(View.GONE);
                    break;
            }

            // This check runs after the switch for every item status, including the default case
            // that hid layout_in.
            if (listBean.getHands_button().equals("2")) {
                tv_by.setVisibility(View.VISIBLE);
            }
        }

        // Child clicks are registered on every bind, whether or not the view is visible;
        // BaseQuickAdapter passes each one to its child-click listener along with the row
        // position.
        baseViewHolder.addOnClickListener(R.id.tv_refuse);
        baseViewHolder.addOnClickListener(R.id.tv_accept);
        baseViewHolder.addOnClickListener(R.id.iv_phone);
        baseViewHolder.addOnClickListener(R.id.iv_nav);
        baseViewHolder.addOnClickListener(R.id.iv_qr_o);
        baseViewHolder.addOnClickListener(R.id.tv_replay);
        baseViewHolder.addOnClickListener(R.id.tv_dis);
        baseViewHolder.addOnClickListener(R.id.tv_catch_go);
        baseViewHolder.addOnClickListener(R.id.tv_catch_arrive);
        baseViewHolder.addOnClickListener(R.id.tv_send_go);
        baseViewHolder.addOnClickListener(R.id.tv_send_arrive);
        baseViewHolder.addOnClickListener(R.id.tv_load);
        baseViewHolder.addOnClickListener(R.id.tv_believe);
        baseViewHolder.addOnClickListener(R.id.tv_hand);
        baseViewHolder.addOnClickListener(R.id.tv_by);
        baseViewHolder.addOnClickListener(R.id.tv_report);
        baseViewHolder.addOnClickListener(R.id.tv_receive);
        baseViewHolder.addOnClickListener(R.id.tv_trans_line);
        baseViewHolder.addOnClickListener(R.id.tv_receive_sure);
        baseViewHolder.addOnClickListener(R.id.tv_dispatch);
        baseViewHolder.addOnClickListener(R.id.tv_receipt_back);
        baseViewHolder.addOnClickListener(R.id.iv_call);

    }
}
