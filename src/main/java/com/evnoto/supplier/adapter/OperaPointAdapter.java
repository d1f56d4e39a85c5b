/*
 * Lists the points of an operation bill, one OperaBill.Point per row of the given layout, showing
 * the contact's name and phone together in one text and the address in another.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.OperaBill;

import java.util.List;

/**
 * One pickup (接货) or delivery (交货) point of an operation bill per row.
 */
public class OperaPointAdapter extends BaseQuickAdapter<OperaBill.Point, BaseViewHolder> {

    public OperaPointAdapter(int layoutResId, @Nullable List<OperaBill.Point> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperaBill.Point item) {
        // Name and phone are joined with one space. A null part becomes the text "null" through
        // string concatenation, so a missing phone shows as "name null".
        helper.setText(R.id.tv_name, item.getName() + " " + item.getPhone());
        helper.setText(R.id.tv_address, item.getAddress());
    }
}
