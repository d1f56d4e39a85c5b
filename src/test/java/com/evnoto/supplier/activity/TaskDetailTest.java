/*
 * Robolectric tests drive the task detail screen against the server replacement: each test logs in
 * as a role, opens a task through openTask, which waits until order rows have arrived, then taps
 * rows and checks views, dialogs, toasts and the stored rows. The screen loads when it opens, so
 * any test that changes server data or adds endpoints to server.broken does it before openTask. In
 * task 8, row 0 is a booking and row 1 is a waybill, and several tests depend on that order. Two
 * private helpers read a QR code off a dialog and turn a countdown label into seconds.
 */
package com.evnoto.supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.evnoto.supplier.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class TaskDetailTest extends StationTestBase {

    @Test
    public void aTaskShowsItsHeaderOrdersAndGoods() {
        loginAs(DRIVER);
        // The empty second argument is the plain tag; a screen opened with a reassignment tag, as
        // near the end of the driver-actions test, shows its rows without actions.
        TaskDetailActivity task = openTask("4", "");
        assertEquals("R2405140004", text(task.getWindow().getDecorView(), R.id.tv_task_num));
        assertTrue(shown(task.getWindow().getDecorView(), R.id.layout_price));
        assertEquals("1200.00", text(task.getWindow().getDecorView(), R.id.tv_off_price));
        View order = row(task, 0);
        assertEquals("T240514005", text(order, R.id.tv_order_num));
        assertEquals("上海市 上海市 浦东新区", text(order, R.id.tv_normal_address));
        assertEquals("196.50KG", text(order, R.id.tv_goods_weight));
        // The countdown reads as days, then hh:mm:ss; seconds() below parses the same pattern,
        // with the days part optional.
        assertTrue(text(order, R.id.tv_time).matches("\\d+天 \\d\\d:\\d\\d:\\d\\d"));

        click(task.findViewById(R.id.tv_goods_detail));
        // The goods sheet is a dialog, so it is found through the latest shown dialog, not in the
        // activity's view tree.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView goods = sheet.findViewById(R.id.rv_list);
        assertEquals(2, goods.getAdapter().getItemCount());
        click(sheet.findViewById(R.id.iv_close));
        assertFalse(sheet.isShowing());

    }

    @Test
    public void anOrderOpensWithItsGoodsListAndTotals() {
        loginAs(DRIVER);
        TaskDetailActivity task = openTask("8", "");
        // Details load asynchronously after the activity starts, so each detail screen is read
        // only after waitFor sees its weight filled in.
        click(row(task, 1).findViewById(R.id.tv_order_detail));
        OrderDetailActivity bill = next(task, OrderDetailActivity.class);
        waitFor(() -> !text(bill.getWindow().getDecorView(), R.id.tv_quality).isEmpty());
        assertEquals("25.00KG", text(bill.getWindow().getDecorView(), R.id.tv_quality));
        assertEquals("顺达物流", text(bill.getWindow().getDecorView(), R.id.tv_trans_company));

        // The task screen stays open, so next(task, …) takes the second started activity from the
        // same host.
        click(row(task, 0).findViewById(R.id.tv_order_detail));
        OrderDetailActivity booking = next(task, OrderDetailActivity.class);
        View page = booking.getWindow().getDecorView();
        waitFor(() -> !text(page, R.id.tv_quality).isEmpty());
        assertEquals("209.50KG", text(page, R.id.tv_quality));
        assertEquals("820.00", text(page, R.id.tv_trans_contract));
        // The appended total carries a currency suffix, while the contract price is shown as a
        // bare number.
        assertEquals("860.00元", text(page, R.id.tv_append));
        assertEquals("上海市 上海市 浦东新区", text(page, R.id.tv_normal_address));

        click(booking.findViewById(R.id.tv_goods_list));
        GoodsListActivity goods = next(booking, GoodsListActivity.class);
        RecyclerView rows = goods.findViewById(R.id.rv_goods_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The census totals match the order: 209.50KG here is the same weight as on the booking's
        // detail page.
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

    @Test
    public void aServerErrorOnAWaybillOrABookingIsShown() {
        loginAs(DRIVER);
        TaskDetailActivity task = openTask("8", "");
        // The two kinds of order fetch their details from different endpoints, so both are broken
        // to cover both rows.
        server.broken.add("api/billOrderDetail");
        server.broken.add("api/transOrderDetail");
        // Row 1 (the waybill) is opened first, then row 0; the toast is reset before each open so
        // waitForToast cannot match the previous row's message.
        for (int i = 1; i >= 0; i--) {
            ShadowToast.reset();
            click(row(task, i).findViewById(R.id.tv_order_detail));
            OrderDetailActivity order = next(task, OrderDetailActivity.class);
            waitForToast("网络异常：获取订单信息失败");
            // A failed fetch shows the toast but leaves the detail screen open.
            assertFalse(order.isFinishing());
        }
    }

    @Test
    public void theDriverConfirmsArrivalPerOrderAndAllAtOnce() {
        loginAs(DRIVER);
        TaskDetailActivity unlocated = openTask("8", "");
        // Without the location permissions, arrive-all only asks for them with request code 100.
        click(unlocated.findViewById(R.id.tv_ok_arrive));
        assertEquals(100, shadowOf(unlocated).getLastRequestedPermission().requestCode);
        TaskDetailActivity task = openTask("8", "");
        assertTrue(shown(task.getWindow().getDecorView(), R.id.tv_ok_arrive));
        click(row(task, 0).findViewById(R.id.tv_sure_arrive));
        // A per-order arrival asks with the same code 100 and changes nothing: the stored d_status
        // is still 2.
        assertEquals(100, shadowOf(task).getLastRequestedPermission().requestCode);
        assertEquals("2", stored("orders", "9", "d_status"));

        // locate grants both location permissions and supplies the network position, so the next
        // tap goes through.
        locate(31.2035, 121.5906);
        click(row(task, 0).findViewById(R.id.tv_sure_arrive));
        waitForToast("已确认");
        waitFor(() -> shown(row(task, 0), R.id.tv_tally_loaded));
        // Confirming one of the two orders moves order 9 from d_status 2 to 3 and moves the task
        // to status 4; confirming all at once then moves order 10 to 3 and the task to 5.
        assertEquals("3", stored("orders", "9", "d_status"));
        assertEquals("4", stored("tasks", "8", "status"));

        click(task.findViewById(R.id.tv_ok_arrive));
        // Once every order has arrived, the arrive-all button is hidden.
        waitFor(() -> !shown(task.getWindow().getDecorView(), R.id.tv_ok_arrive));
        waitFor(() -> shown(row(task, 1), R.id.tv_tally_loaded));
        assertEquals("3", stored("orders", "10", "d_status"));
        assertEquals("5", stored("tasks", "8", "status"));
    }

    @Test
    public void serverErrorsAreReportedAndAFailedPageIsAskedForAgain() {
        // With two orders plus these ten, task 8 has 12 rows: the first page holds 10, and a
        // load-more must fetch the remaining 2.
        tenMoreOrders("8");
        server.broken.add("api/taskGoodsList");
        loginAs(DRIVER);
        TaskDetailActivity task = openTask("8", "");
        waitForToast("网络异常：获取货物明细失败");
        RecyclerView rows = task.findViewById(R.id.rv_task_detail);
        // A failed goods-list call still leaves the first page of orders shown.
        assertEquals(10, rows.getAdapter().getItemCount());

        server.broken.add("api/taskOrderDetail");
        // The listener is called directly instead of simulating a pull gesture.
        task.onFreshListener.onLoadmore();
        waitForToast("网络异常：任务信息获取失败");
        server.broken.clear();
        task.onFreshListener.onLoadmore();
        // Reaching 12 shows that the page which failed was requested again, not skipped.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void navigationGoesToTheSenderOfAWaybillAndTheReceiverOfABooking() {
        loginAs(DRIVER);
        TaskDetailActivity task = openTask("8", "");
        View bill = row(task, 1);
        // A waybill row has no receiver navigation, only the sender button.
        assertFalse(shown(bill, R.id.iv_nav_y));
        click(bill.findViewById(R.id.iv_nav_t));
        // Navigation needs storage and fine location; without them it only requests them with code
        // 1.
        assertEquals(1, shadowOf(task).getLastRequestedPermission().requestCode);

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        click(bill.findViewById(R.id.iv_nav_t));
        AmapNaviParams route = AmapNaviPage.getInstance().getShownParams();
        // The route ends at the waybill's sender coordinates, and the car number comes from the
        // driver's vehicle.
        assertEquals(31.2035, route.getEnd().getCoordinate().latitude, 1e-6);
        assertEquals(121.5906, route.getEnd().getCoordinate().longitude, 1e-6);
        assertEquals("沪A12345", route.getCarInfo().getCarNumber());

        click(row(task, 0).findViewById(R.id.iv_nav_y));
        // The booking row navigates to a different point, its receiver.
        assertEquals(31.2659, AmapNaviPage.getInstance().getShownParams().getEnd().getCoordinate().latitude, 1e-6);
    }

    /**
     * Copies the dialog's QR bitmap into a width×height ARGB array and hands it to ZXing as a
     * luminance source, binarized with HybridBinarizer; decode throws if no code is found, hence
     * throws Exception.
     */
    private static String scan(Dialog dialog) throws Exception {
        ImageView image = dialog.findViewById(R.id.iv_qr);
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void anOrderShowsItsCode() throws Exception {
        loginAs(DRIVER);
        TaskDetailActivity task = openTask("8", "");
        click(row(task, 1).findViewById(R.id.iv_code));
        // The waybill's code carries dp_id and is_type 2; the booking's carries wa_id and is_type
        // 3; the fields that do not apply are empty strings.
        assertEquals("{\"sta_id\":\"\",\"wa_id\":\"\",\"dp_id\":\"10\",\"is_type\":\"2\"}", scan(ShadowDialog.getLatestDialog()));
        click(row(task, 0).findViewById(R.id.iv_code));
        assertEquals("{\"sta_id\":\"\",\"wa_id\":\"9\",\"dp_id\":\"\",\"is_type\":\"3\"}", scan(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void theDriverCallsTheConsignee() {
        loginAs(DRIVER);
        TaskDetailActivity task = openTask("8", "");
        click(row(task, 0).findViewById(R.id.iv_call));
        // Calling needs CALL_PHONE: the first tap only requests it, with code 106, and no dialog
        // appears.
        assertEquals(106, shadowOf(task).getLastRequestedPermission().requestCode);
        grant(Manifest.permission.CALL_PHONE);
        click(row(task, 0).findViewById(R.id.iv_call));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("13600000005", text(call.getWindow().getDecorView(), R.id.tv_phone));
        click(call.findViewById(R.id.tv_sure));
        // Confirming the dialog starts ACTION_CALL with a tel: URI, which dials without the dialer
        // screen.
        Intent dial = shadowOf(task).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13600000005", dial.getDataString());
    }

    @Test
    public void theDriversActionsFollowTheOrdersDStatus() {
        // Six deep copies of waybill 10, with ids 100 to 105 and one d_status each, are appended
        // to the orders list before the task opens, so they show after the original two rows.
        JsonObject waybill = server.db.find("orders", "id", "10");
        String[] dStatus = {"", "1", "3", "4", "5", "7"};
        for (int i = 0; i < dStatus.length; i++) {
            JsonObject order = waybill.deepCopy();
            order.addProperty("id", "10" + i);
            order.addProperty("d_status", dStatus[i]);
            server.db.list("orders").add(order);
        }
        loginAs(DRIVER);
        TaskDetailActivity task = openTask("8", "");
        // The flag string follows this order: arrive, tally, one-key load, wait commit, abnormal
        // report, reject reason. For example, "011010" means tally, one-key load and abnormal
        // report are shown.
        int[] actions = {R.id.tv_sure_arrive, R.id.tv_tally_loaded, R.id.tv_one_key_loaded, R.id.tv_wait_commit,
                R.id.tv_abnormal_report, R.id.tv_reject_reason};
        // Rows: d_status 2 (a booking), 2, "", 1, 3, 4, 5, 7; the shown actions of each as flags, none
        // without an action row. Navigation: the booking to its receiver, the waybills with a d_status to the sender.
        String[] expected = {"100010", "100010", null, null, "011010", "000110", "011001", "100010"};
        for (int i = 0; i < expected.length; i++) {
            View row = row(task, i);
            assertEquals(expected[i] != null, shown(row, R.id.layout_option));
            // Sender navigation is hidden on row 0, the booking, and row 2, the copy with an empty
            // d_status.
            assertEquals(i != 0 && i != 2, shown(row, R.id.iv_nav_t));
            if (expected[i] != null) {
                StringBuilder flags = new StringBuilder();
                for (int action : actions) {
                    flags.append(shown(row, action) ? "1" : "0");
                }
                assertEquals("row " + i, expected[i], flags.toString());
            }
        }
        // Row 6, d_status 5, is the only row whose flags include the reject-reason action.
        click(row(task, 6).findViewById(R.id.tv_reject_reason));
        Dialog reason = ShadowDialog.getLatestDialog();
        assertEquals("驳回原因", text(reason.getWindow().getDecorView(), R.id.tv_title));
        click(reason.findViewById(R.id.tv_sure));
        assertFalse(reason.isShowing());

        // On a screen opened with this tag, the waybill row hides its actions, its countdown and
        // its navigation.
        View reassigned = row(openTask("8", "已改派"), 1);
        assertFalse(shown(reassigned, R.id.layout_option) || shown(reassigned, R.id.layout_time) || shown(reassigned, R.id.iv_nav_t));

        // For the fleet role, task 31's row shows the countdown but no actions.
        loginAs(FLEET);
        View fleetRow = row(openTask("31", ""), 0);
        assertFalse(shown(fleetRow, R.id.layout_option));
        assertTrue(shown(fleetRow, R.id.layout_time));
    }

    /**
     * Example: "1天 02:03:04" gives ((1*24+2)*60+3)*60+4 = 93784; without the days group, days
     * counts as 0.
     */
    private static int seconds(String countdown) {
        Matcher m = Pattern.compile("(?:(\\d+)天 )?(\\d\\d):(\\d\\d):(\\d\\d)").matcher(countdown);
        assertTrue(countdown, m.matches());
        int days = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
        return ((days * 24 + Integer.parseInt(m.group(2))) * 60 + Integer.parseInt(m.group(3))) * 60 + Integer.parseInt(m.group(4));
    }

    @Test
    public void theCountdownTicksShowsOverdueAndHidesOnceDelivered() {
        // The arrival time is formatted to whole minutes, so truncating the seconds makes the
        // countdown at most 7200; the lower bound of 7000 leaves room for that minute and for time
        // spent in the test.
        String inTwoHours = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() + 7200000));
        server.db.find("orders", "id", "9").addProperty("arrivalTime", inTwoHours);
        loginAs(DRIVER);
        TaskDetailActivity task = openTask("8", "");
        String soon = text(row(task, 0), R.id.tv_time);
        assertFalse(soon.contains("天"));
        assertTrue(seconds(soon) <= 7200 && seconds(soon) > 7000);
        int later = seconds(text(row(task, 1), R.id.tv_time));
        assertTrue(later > 86400);
        // Advancing the main looper by one second must lower row 1's countdown by exactly one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(later - 1, seconds(text(row(task, 1), R.id.tv_time)));

        TaskDetailActivity late = openTask("6", "");
        View overdue = row(late, 0);
        // Order 7 of task 6 is already past due: the overdue text replaces the countdown.
        assertEquals("已超时", text(overdue, R.id.text_2));
        assertFalse(shown(overdue, R.id.tv_time));
        server.db.find("orders", "id", "7").addProperty("arrivalTime", inTwoHours);
        // Once the arrival is moved into the future, a refresh reloads the rows and the countdown
        // returns.
        late.onFreshListener.onRefresh();
        waitFor(() -> shown(row(late, 0), R.id.tv_time));
        assertFalse(shown(row(openTask("14", ""), 0), R.id.layout_time));
        View done = row(openTask("16", ""), 0);
        // Task 16's row hides both the countdown and the actions.
        assertFalse(shown(done, R.id.layout_time) || shown(done, R.id.layout_option));
    }
}
