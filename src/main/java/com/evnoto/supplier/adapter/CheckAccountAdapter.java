/*
 * Fills each settlement row from an AccountList entry: task number, start and end city, client,
 * pieces, settled weight and volume, shipping time, pickup price and settled price with tax. The
 * numeric fields share one rule. A null, empty or exactly "0.00" value shows "--"; any other value
 * is shown as is, with a unit for weight and volume.
 */
package com.evnoto.supplier.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.AccountList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckAccountAdapter extends BaseQuickAdapter<AccountList.ListBean, BaseViewHolder> {

    private Activity context;
    private List<AccountList.ListBean> list = new ArrayList<>();

    public CheckAccountAdapter(int layoutResId, @Nullable List<AccountList.ListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, AccountList.ListBean item) {
        //任务号
        helper.setText(R.id.tv_task_num, item.getOperating_num());
        //捕,送
        helper.setText(R.id.tv_catch, item.getStart_city());
        helper.setText(R.id.tv_send, item.getEnd_city());
        //委托方
        helper.setText(R.id.tv_from, item.getT_name());

        //出货件数
        helper.setText(R.id.tv_goods_num, item.getGoods_jnum());
        //结算质量
        String cost_weight = item.getCost_weight();
        // Only the exact text "0.00" counts as zero. For example, "12.50" shows "12.50KG" and
        // "0.00" shows "--KG", while "0" would show "0KG".
        if (cost_weight != null && !cost_weight.isEmpty() && !cost_weight.equals("0.00")) {
            helper.setText(R.id.tv_goods_weight, cost_weight + "KG");
        } else {
            helper.setText(R.id.tv_goods_weight, "--" + "KG");
        }
        //结算体积
        String cost_volume = item.getCost_volume();
        if (cost_volume != null && !cost_volume.isEmpty() && !cost_volume.equals("0.00")) {
            helper.setText(R.id.tv_goods_volume, cost_volume + "m³");
        } else {
            helper.setText(R.id.tv_goods_volume, "--" + "m³");
        }

        //发布时间
        String shipping_time = item.getShipping_time();
        // A new formatter is made for each row, using the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // shipping_time is read directly as milliseconds, with no zeros appended. A null or
        // non-numeric value makes the Long constructor throw NumberFormatException.
        long lt = new Long(shipping_time);
        Date date = new Date(lt);
        String res = sdf.format(date);
        helper.setText(R.id.tv_publish_time, res);

        //提货价
        String price = item.getPrice();
        if (price != null && !price.isEmpty() && !price.equals("0.00")) {
            helper.setText(R.id.tv_ex_price, price);
        } else {
            helper.setText(R.id.tv_ex_price, "--");
        }

        //结算含税
        String sum_cost_tax = item.getSum_cost_tax();
        if (sum_cost_tax != null && !sum_cost_tax.isEmpty() && !sum_cost_tax.equals("0.00")) {
            helper.setText(R.id.tv_settle_price, sum_cost_tax);
        } else {
            helper.setText(R.id.tv_settle_price, "--");
        }
    }
}
