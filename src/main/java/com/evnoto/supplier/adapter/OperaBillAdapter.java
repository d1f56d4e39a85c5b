/*
 * Binds OperaBill rows in one of two modes fixed in the constructor. With grab false each row
 * shows its numeric status as a text label. With grab true the label is hidden and the tv_grab
 * button is shown instead. Taps on that button go to the item-child click listener set on this
 * adapter.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.OperaBill;

import java.util.List;

/**
 * One operation bill per row: number, route and state; in the grab list a 抢单 button instead of
 * the state.
 */
public class OperaBillAdapter extends BaseQuickAdapter<OperaBill, BaseViewHolder> {

    /**
     * Indexed directly by the parsed status, so the server's status must be a number from 0 to 5.
     */
    private static final String[] STATUS = {"", "待接受", "已接受", "已驳回", "已受理", "已分配"};

    private boolean grab;

    public OperaBillAdapter(int layoutResId, @Nullable List<OperaBill> data, boolean grab) {
        super(layoutResId, data);
        this.grab = grab;
    }

    @Override
    protected void convert(BaseViewHolder helper, OperaBill item) {
        helper.setText(R.id.tv_bill_num, item.getBill_num());
        helper.setText(R.id.tv_addr, item.getAddr_start() + " → " + item.getAddr_end());
        // The status is parsed even in grab mode, where its label is hidden. For example, status
        // "3" picks STATUS[3], 已驳回. A non-numeric value throws NumberFormatException and a value
        // above 5 throws ArrayIndexOutOfBoundsException, so that row fails to bind.
        helper.setText(R.id.tv_status, STATUS[Integer.parseInt(item.getStatus())]);
        helper.getView(R.id.tv_status).setVisibility(grab ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tv_grab).setVisibility(grab ? View.VISIBLE : View.GONE);
        // Registered on every row even when the button is GONE; only in grab mode can the button
        // be tapped and reach the child click listener with the row's position.
        helper.addOnClickListener(R.id.tv_grab);
    }
}
