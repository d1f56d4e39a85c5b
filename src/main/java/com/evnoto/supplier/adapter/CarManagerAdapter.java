/*
 * Binds each vehicle row: plate number, vehicle type, and a toggle button whose look depends on
 * the user type stored in preferences and on the vehicle's sys_status. Clicks on tv_sett and
 * tv_edit go to the adapter's child-click listener.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.VehicleGetResult;
import com.evnoto.supplier.tools.PreferenceUtils;

import java.util.List;

public class CarManagerAdapter extends BaseQuickAdapter<VehicleGetResult.ListBean, BaseViewHolder> {
    public CarManagerAdapter(int layoutResId, @Nullable List<VehicleGetResult.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleGetResult.ListBean item) {

        TextView textView = helper.getView(R.id.tv_sett);

        // The stored type is read for every row. When it is "1" the toggle button is hidden and
        // sys_status is not read.
        String type = PreferenceUtils.getInstance().getType();
        if (type.equals("1")){
            textView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.VISIBLE);
            String sysStatus = item.getSys_status();

            // sys_status "1" shows a red disable button; any other value shows an enable button in
            // the main color.
            if (sysStatus.equals("1")){
                //显示禁用
                helper.setText(R.id.tv_sett,"禁用");
                helper.setTextColor(R.id.tv_sett,mContext.getColor(R.color.colorTR));
                helper.setBackgroundRes(R.id.tv_sett,R.drawable.bg_red_15dp);
            }else {
                //显示启用
                helper.setText(R.id.tv_sett,"启用");
                helper.setTextColor(R.id.tv_sett,mContext.getColor(R.color.colorMain));
                helper.setBackgroundRes(R.id.tv_sett,R.drawable.bg_main_15dp);
            }
        }

        helper.setText(R.id.tv_car_num,item.getNum());
        helper.setText(R.id.tv_car_type,item.getVehicle_type());

        helper.addOnClickListener(R.id.tv_sett);
        helper.addOnClickListener(R.id.tv_edit);
    }
}
