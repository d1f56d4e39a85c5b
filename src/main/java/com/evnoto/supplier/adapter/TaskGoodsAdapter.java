/*
 * Renders each TaskGoods.Datas row as one text line built from the item's name, quantity and
 * measurement unit.
 */
package com.evnoto.supplier.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.TaskGoods;

import java.util.ArrayList;
import java.util.List;

public class TaskGoodsAdapter extends BaseQuickAdapter<TaskGoods.Datas, BaseViewHolder> {
    private Activity context;
    private List<TaskGoods.Datas> list = new ArrayList<>();

    public TaskGoodsAdapter(int layoutResId, @Nullable List<TaskGoods.Datas> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TaskGoods.Datas item) {

        // The line is name, a full-width colon, the quantity, a slash and the unit. For example,
        // name Rice, num 3 and unit kg give "Rice：3/kg".
        helper.setText(R.id.tv_name, item.getName() + "：" + item.getNum() + "/" + item.getMeasurement_name());
    }
}
