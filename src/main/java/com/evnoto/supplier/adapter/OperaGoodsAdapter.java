/*
 * Fills each row of the goods table from one GoodsList: a running number starting at 1, followed
 * by eight text columns taken from the item's fields.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.GoodsList;

import java.util.List;

/**
 * One goods line of an operation bill per row, in the nine columns of the goods table.
 */
public class OperaGoodsAdapter extends BaseQuickAdapter<GoodsList, BaseViewHolder> {

    public OperaGoodsAdapter(int layoutResId, @Nullable List<GoodsList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList item) {
        // The number comes from the holder's layout position plus one, not from the item, so the
        // first row shows 1. Any header rows the adapter adds ahead of the data are counted in
        // that position too.
        helper.setText(R.id.tv_index, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_type, item.getGood_type());
        helper.setText(R.id.tv_pack, item.getPk_name());
        helper.setText(R.id.tv_g_jnum, item.getJnum());
        helper.setText(R.id.tv_g_num, item.getNum());
        helper.setText(R.id.tv_g_weight, item.getWeight());
        helper.setText(R.id.tv_g_volume, item.getVolume());
        helper.setText(R.id.tv_trans_type, item.getTrans_type());
    }
}
