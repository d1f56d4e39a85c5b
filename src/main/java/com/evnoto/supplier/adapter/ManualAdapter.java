/*
 * Binds each ManualList.ManualFirst item's title to tv_title in a BaseQuickAdapter row.
 */
package com.evnoto.supplier.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.ManualList;

import java.util.List;

/**
 * 操作手册: one title per row.
 */
public class ManualAdapter extends BaseQuickAdapter<ManualList.ManualFirst, BaseViewHolder> {

    public ManualAdapter(int layoutResId, List<ManualList.ManualFirst> data) {
        // The caller's row layout must contain a view with the id tv_title.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManualList.ManualFirst item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
