package com.evnoto.supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnoto.supplier.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TaskDetailTest extends StationTestBase {

    @Test
    public void j17_aTaskShowsItsHeaderOrdersAndGoods() {
        loginAs(DRIVER);
        TaskDetailActivity task = openTask("4", "");
        assertEquals("R2405140004", text(task.getWindow().getDecorView(), R.id.tv_task_num));
        assertTrue(shown(task.getWindow().getDecorView(), R.id.layout_price));
        assertEquals("1200.00", text(task.getWindow().getDecorView(), R.id.tv_off_price));
        View order = row(task, 0);
        assertEquals("T240514005", text(order, R.id.tv_order_num));
        assertEquals("上海市 上海市 浦东新区", text(order, R.id.tv_normal_address));
        assertEquals("196.50KG", text(order, R.id.tv_goods_weight));
        assertTrue(text(order, R.id.tv_time).matches("\\d+天 \\d\\d:\\d\\d:\\d\\d"));

        click(task.findViewById(R.id.tv_goods_detail));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView goods = sheet.findViewById(R.id.rv_list);
        assertEquals(2, goods.getAdapter().getItemCount());
        click(sheet.findViewById(R.id.iv_close));
        assertFalse(sheet.isShowing());

    }

    @Test
    public void j18_anOrderOpensWithItsGoodsListAndTotals() {
        loginAs(DRIVER);
        TaskDetailActivity task = openTask("8", "");
        click(row(task, 1).findViewById(R.id.tv_order_detail));
        OrderDetailActivity bill = next(task, OrderDetailActivity.class);
        waitFor(() -> !text(bill.getWindow().getDecorView(), R.id.tv_quality).isEmpty());
        assertEquals("25.00KG", text(bill.getWindow().getDecorView(), R.id.tv_quality));
        assertEquals("顺达物流", text(bill.getWindow().getDecorView(), R.id.tv_trans_company));

        click(row(task, 0).findViewById(R.id.tv_order_detail));
        OrderDetailActivity booking = next(task, OrderDetailActivity.class);
        View page = booking.getWindow().getDecorView();
        waitFor(() -> !text(page, R.id.tv_quality).isEmpty());
        assertEquals("209.50KG", text(page, R.id.tv_quality));
        assertEquals("820.00", text(page, R.id.tv_trans_contract));
        assertEquals("860.00元", text(page, R.id.tv_append));
        assertEquals("上海市 上海市 浦东新区", text(page, R.id.tv_normal_address));

        click(booking.findViewById(R.id.tv_goods_list));
        GoodsListActivity goods = next(booking, GoodsListActivity.class);
        RecyclerView rows = goods.findViewById(R.id.rv_goods_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        click(goods.findViewById(R.id.tv_census));
        Dialog census = ShadowDialog.getLatestDialog();
        assertEquals("汽运", text(census.getWindow().getDecorView(), R.id.tv_trans_type));
        assertEquals("13", text(census.getWindow().getDecorView(), R.id.tv_jnum));
        assertEquals("34", text(census.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("209.50KG", text(census.getWindow().getDecorView(), R.id.tv_weight));
        assertEquals("2.72m³", text(census.getWindow().getDecorView(), R.id.tv_volume));
        click(census.findViewById(R.id.tv_sure));
        assertFalse(census.isShowing());
    }
}
