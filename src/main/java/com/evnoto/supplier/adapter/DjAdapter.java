/*
 * Fills each task row with the task number, start and end city, client, car requirement, piece
 * count, creation time, weight and volume, plus a price row that depends on is_fa. Weight, volume
 * and price show "--" when null, empty or exactly "0.00". Refuse and accept clicks go to the
 * adapter's child-click listener.
 */
package com.evnoto.supplier.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.TaskItemInfo;

import java.util.ArrayList;
import java.util.List;

public class DjAdapter extends BaseQuickAdapter<TaskItemInfo.ListBean, BaseViewHolder> {

    private Activity context;
    private List<TaskItemInfo.ListBean> list = new ArrayList<>();

    public DjAdapter(int layoutResId, @Nullable List<TaskItemInfo.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskItemInfo.ListBean item) {
        helper.setText(R.id.tv_task_num, item.getSta_num());
        helper.setText(R.id.tv_catch, item.getS_city());
        helper.setText(R.id.tv_send, item.getR_city());
        helper.setText(R.id.tv_from, item.getT_name());
        helper.setText(R.id.tv_car, item.getCar_require());
        helper.setText(R.id.tv_goods_num, item.getAll_pnum());
        // create_time is shown as given, with no date formatting.
        helper.setText(R.id.tv_publish_time, item.getCreate_time());

        String all_weight = item.getAll_weight();
        // The KG suffix is added even when the weight is shown as "--".
        if (all_weight != null && !all_weight.isEmpty() && !all_weight.equals("0.00")) {
            helper.setText(R.id.tv_goods_weight, all_weight + "KG");
        } else {
            helper.setText(R.id.tv_goods_weight, "--" + "KG");
        }
        String all_volume = item.getAll_volume();
        if (all_volume != null && !all_volume.isEmpty() && !all_volume.equals("0.00")) {
            helper.setText(R.id.tv_goods_volume, all_volume + "m³");
        } else {
            helper.setText(R.id.tv_goods_volume, "--" + "m³");
        }

        // is_fa must not be null. "2" hides the price row and "1" shows it; any other value leaves
        // the row as the reused view last had it.
        if (item.getIs_fa().equals("2")){
            LinearLayout layoutPrice = helper.getView(R.id.layout_price);
            layoutPrice.setVisibility(View.GONE);
        }else if (item.getIs_fa().equals("1")){
            LinearLayout layoutPrice = helper.getView(R.id.layout_price);
            layoutPrice.setVisibility(View.VISIBLE);
            String price = item.getPrice();
            // For example, price "350.00" shows as "350.00" and "0.00" shows "--".
            if (price != null && !price.isEmpty() && !price.equals("0.00")) {
                helper.setText(R.id.tv_price, price);
            } else {
                helper.setText(R.id.tv_price, "--");
            }
        }

        helper.addOnClickListener(R.id.tv_refuse);
        helper.addOnClickListener(R.id.tv_accept);
    }
}
