/*
 * Drives three flows that move a task's orders or goods elsewhere, and checks the screens and the
 * server's tables after each. The first is a handover: one driver ticks orders and shows a QR
 * code, and another driver scans it and takes the orders over. The second is a goods transfer with
 * a photo, and the third is a dispatch that gives a driver part of a task's goods.
 * pickedRowDroppedByRefresh and failedPageThenEmptiedList run the same selection checks on
 * HandActivity and HonestyActivity through each screen's onFreshListener. back hands a finished
 * screen's result to its caller by hand, and every step that depends on that result needs it.
 */
package com.evnoto.supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.QrCode;
import com.evnoto.supplier.entity.TallyTaskItem;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.liaoinstan.springview.widget.SpringView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Handover to another vehicle, goods transfer, dispatch to drivers. */
public class HandTest extends AppTestBase {

    /**
     * The phone number the taking driver logs in with; the fleet test also searches this number as
     * a driver already in the fleet.
     */
    private static final String TAKER = "13700000003";

    /** The list's rows once it shows n of them, laid out. */
    private static RecyclerView rows(Activity activity, int id, int n) {
        RecyclerView rv = activity.findViewById(id);
        // Waits for exactly n items before laying out, so the rows checked are those of the
        // finished reply.
        waitFor(() -> rv.getAdapter().getItemCount() == n);
        // Without a layout pass the list has no child views for getChildAt to return. The height
        // allowed is 20000 so that even the twelve-row lists lay out every row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private static String decode(ImageView qr) throws Exception {
        // The cast works only if the screen shows a BitmapDrawable; any other drawable throws
        // ClassCastException.
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Hands the bitmap's ARGB pixels to ZXing's QR reader; if no code is found, decode throws
        // and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    @Test
    public void handoverGiverShowsTheCodeAndTheScanningVehicleTakesTheOrdersOver() throws Exception {
        loginAs(DRIVER);
        Activity host = host();
        // The call with "1" opens the screen used here as the giver; the taker below is opened
        // with "2".
        HandActivity.actionStart(host, "8", "", "1");
        HandActivity giver = next(host, HandActivity.class);
        RecyclerView rv = rows(giver, R.id.rv_order, 2);
        click(giver.findViewById(R.id.tv_done));
        // Done with nothing ticked only shows a toast and stays open.
        assertEquals("至少选择一条运单", ShadowToast.getTextOfLatestToast());
        click(rv.getChildAt(0).findViewById(R.id.cb_select));
        // One ticked order counts 13 goods; ticking all then counts 2 orders and 15 goods, so the
        // second order carries 2.
        assertEquals("1", text(giver, R.id.tv_order_num));
        assertEquals("13", text(giver, R.id.tv_goods_num));
        click(giver.findViewById(R.id.cb_all));
        assertEquals("2", text(giver, R.id.tv_order_num));
        assertEquals("15", text(giver, R.id.tv_goods_num));
        click(giver.findViewById(R.id.tv_done));
        // Done closes the giver and starts the QR screen in its place.
        assertTrue(giver.isFinishing());
        QrCodeActivity code = next(giver, QrCodeActivity.class);
        // The QR text is the JSON of a QrCode: sta_id is task 8 and dp_id joins the two ticked
        // order ids with a comma, "9,10".
        QrCode payload = new Gson().fromJson(decode(code.findViewById(R.id.iv_qr)), QrCode.class);
        assertEquals("8", payload.getSta_id());
        assertEquals("9,10", payload.getDp_id());

        // The taker scans it on the home screen: homeScan answers 101 and the home screen opens HandActivity.
        loginAs(TAKER);
        // Calls the scan API directly with the taker's token, in place of the home screen's camera
        // scan, and passes the payload's fields through.
        ApiResponse scan = HttpUtil.createRequest(BaseUrl.getInstance().homeScan())
                .homeScan(PreferenceUtils.getInstance().getUserToken(), payload.getSta_id(), payload.getWa_id(),
                        payload.getDp_id(), payload.getIs_type(), "121.5", "31.2").execute().body();
        assertEquals(101, scan.getCode());
        // The reply's data is untyped and arrives as a Map, whose sta_id and wa_id strings open
        // the taker's screen.
        Map<?, ?> data = (Map<?, ?>) scan.getData();
        HandActivity.actionStart(host, (String) data.get("sta_id"), (String) data.get("wa_id"), "2");
        HandActivity taker = next(host, HandActivity.class);
        // Waits until the taker's screen shows both handed-over orders before checking their goods
        // total.
        waitFor(() -> text(taker, R.id.tv_order_num).equals("2"));
        assertEquals("15", text(taker, R.id.tv_goods_num));
        click(taker.findViewById(R.id.tv_done));
        waitForToast("已承接");
        assertTrue(taker.isFinishing());
        // After the takeover, task 8's status is "12", and order 10 now belongs to a task whose
        // driver is "3".
        assertEquals("12", server.db.find("tasks", "id", "8").get("status").getAsString());
        JsonObject order = server.db.find("orders", "id", "10");
        JsonObject task = server.db.find("tasks", "id", order.get("sta_id").getAsString());
        assertEquals("3", task.get("driver").getAsString());
    }

    /** The task's orders have all gone on to other tasks. */
    private static void ordersGoneOn(String task) {
        JsonObject order;
        // Each pass blanks one order's sta_id, so find stops matching it. The loop ends once no
        // order points at the task any more.
        while ((order = server.db.find("orders", "sta_id", task)) != null) {
            order.addProperty("sta_id", "");
        }
    }

    /**
     * A row ticked on the selection screen is unticked by a refresh, and done then asks for a
     * row.
     */
    private static void pickedRowDroppedByRefresh(Activity screen, SpringView.OnFreshListener fresh) {
        // Expects ten rows on the first page; ticking the first row makes the order count 1.
        click(rows(screen, R.id.rv_order, 10).getChildAt(0).findViewById(R.id.cb_select));
        assertEquals("1", text(screen, R.id.tv_order_num));
        // Calls the listener directly in place of a pull gesture on the SpringView.
        fresh.onRefresh();
        // A refresh clears every tick, so both counts go back to 0 and done again asks for a row.
        waitFor(() -> text(screen, R.id.tv_order_num).equals("0"));
        assertEquals("0", text(screen, R.id.tv_goods_num));
        click(screen.findViewById(R.id.tv_done));
        assertEquals("至少选择一条运单", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A failed second page of the selection screen is asked for again; then, all the task's orders
     * gone on meanwhile, the emptied list has nothing to tick, not even all.
     */
    private static void failedPageThenEmptiedList(Activity screen, SpringView.OnFreshListener fresh, String task) {
        // The second page fails first; the retry after clearing the fault adds two rows, 10 + 2 =
        // 12.
        server.broken.add("api/taskOrderDetail");
        fresh.onLoadmore();
        waitForToast("网络异常：任务信息获取失败");
        server.broken.clear();
        fresh.onLoadmore();
        rows(screen, R.id.rv_order, 12);

        ordersGoneOn(task);
        fresh.onRefresh();
        // Once the orders are gone, the single row left has no cb_select, so it is not an order
        // row. Ticking all then leaves the box unchecked and the count at 0.
        assertEquals(null, rows(screen, R.id.rv_order, 1).getChildAt(0).findViewById(R.id.cb_select));
        CheckBox all = screen.findViewById(R.id.cb_all);
        assertFalse(all.isChecked());
        click(all);
        assertFalse(all.isChecked());
        assertEquals("0", text(screen, R.id.tv_order_num));
    }

    @Test
    public void handoverSelectionStartsAgainOnRefreshAndFailedRepliesKeepTheScreens() {
        loginAs(DRIVER);
        // Gives task 8 ten more orders, so its selection list has a second page to load.
        tenMoreOrders("8");
        Activity host = host();
        HandActivity.actionStart(host, "8", "", "1");
        HandActivity giver = next(host, HandActivity.class);
        pickedRowDroppedByRefresh(giver, giver.onFreshListener);
        assertFalse(giver.isFinishing());

        failedPageThenEmptiedList(giver, giver.onFreshListener, "8");

        // Both of the taker's calls are broken: loading the screen fails first, then done fails.
        server.broken.add("api/scanHand");
        server.broken.add("api/createHandTask");
        // Clears old toasts so the wait below cannot pass on the same loading-error text left over
        // from failedPageThenEmptiedList.
        ShadowToast.reset();
        HandActivity.actionStart(host, "8", "", "2");
        HandActivity taker = next(host, HandActivity.class);
        waitForToast("网络异常：任务信息获取失败");
        click(taker.findViewById(R.id.tv_done));
        waitForToast("网络异常：承接失败");
        assertFalse(taker.isFinishing());
    }

    /** The result the finished screen set, delivered to the screen that started it. */
    private static void back(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        // The finished screen's result is handed on by hand, matched to the caller by the Intent
        // that started the screen. Without this, the caller never sees the choice or the totals.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Submits with the button; the caller passes result 1 on and closes (its caller reloads). */
    private static void submitAndPassOn(Activity caller, Activity screen, int button, String toast) {
        click(screen.findViewById(button));
        waitForToast(toast);
        back(caller, screen);
        // The caller's own result code 1 is what tells its starter to reload.
        assertTrue(caller.isFinishing());
        assertEquals(1, shadowOf(caller).getResultCode());
    }

    private static void type(View row, int id, String value) {
        ((EditText) row.findViewById(id)).setText(value);
    }

    @Test
    public void goodsTransferTakesPhotosOfTheChosenOrdersAndSubmits() throws Exception {
        loginAs(DRIVER);
        Activity host = host();
        HonestyActivity.actionStartForResult(host, "9");
        HonestyActivity honesty = next(host, HonestyActivity.class);
        click(rows(honesty, R.id.rv_order, 2).getChildAt(0).findViewById(R.id.cb_select));
        click(honesty.findViewById(R.id.tv_done));
        HonestyUpImgActivity up = next(honesty, HonestyUpImgActivity.class);
        click(up.findViewById(R.id.tv_commit));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // With CAMERA granted, tapping add opens the picker at once instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(up.findViewById(R.id.iv_add));
        Intent picker = shadowOf(up).getNextStartedActivity();
        assertEquals("takePhoto", picker.getStringExtra("action"));
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("image"), "goods.jpg");
        // Writes a three-byte file and answers the picker with its path in select_result, as the
        // picker's own result would.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> taken = new ArrayList<>();
        taken.add(photo.getPath());
        shadowOf(up).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", taken));
        // Waits for the one picked image to show before committing.
        rows(up, R.id.rv_img, 1);
        submitAndPassOn(honesty, up, R.id.tv_commit, "已提交");
        JsonObject transfer = server.db.list("transfers").get(0).getAsJsonObject();
        // Only order 11 was ticked. It leaves task 9 (sta_id ""), order 12 stays on it, and the
        // uploaded image is stored as a file under server.files.
        assertEquals("11", transfer.get("dp_ids").getAsString());
        assertTrue(new File(server.files, transfer.get("img").getAsString()).isFile());
        assertEquals("", server.db.find("orders", "id", "11").get("sta_id").getAsString());
        assertEquals("9", server.db.find("orders", "id", "12").get("sta_id").getAsString());
    }

    @Test
    public void goodsTransferSelectionFollowsTheListThroughRefreshesAndFailures() {
        loginAs(DRIVER);
        tenMoreOrders("9");
        Activity host = host();
        HonestyActivity.actionStartForResult(host, "9");
        HonestyActivity honesty = next(host, HonestyActivity.class);
        pickedRowDroppedByRefresh(honesty, honesty.onFreshListener);
        // The refused done started no screen.
        assertEquals(null, shadowOf(honesty).getNextStartedActivity());

        failedPageThenEmptiedList(honesty, honesty.onFreshListener, "9");
    }

    @Test
    public void dispatchGivesADriverPartOfTheGoods() {
        loginAs(FLEET);
        Activity host = host();
        DispatchActivity.actionStartForResult(host, "22", "21", "32", "15", "苏州市");
        DispatchActivity dispatch = next(host, DispatchActivity.class);
        click(dispatch.findViewById(R.id.btn_commit));
        assertEquals("请选择司机", ShadowToast.getTextOfLatestToast());
        click(dispatch.findViewById(R.id.layout_driver));
        DriverSelectActivity drivers = next(dispatch, DriverSelectActivity.class);
        // Picks the second of three drivers; back delivers the choice, shown as name and plate
        // with two spaces between them.
        click(rows(drivers, R.id.rv_driver, 3).getChildAt(1));
        back(dispatch, drivers);
        assertEquals("赵志强  京B67890", text(dispatch, R.id.tv_driver));
        click(dispatch.findViewById(R.id.btn_commit));
        assertEquals("请选择调度货物", ShadowToast.getTextOfLatestToast());

        click(dispatch.findViewById(R.id.layout_goods));
        DispatchTaskDetailActivity orders = next(dispatch, DispatchTaskDetailActivity.class);
        click(rows(orders, R.id.recycle_view, 2).getChildAt(0).findViewById(R.id.layout_goods_detail));
        GoodsDetailActivity goods = next(orders, GoodsDetailActivity.class);
        View line = rows(goods, R.id.recycle_view, 2).getChildAt(0);
        type(line, R.id.et_loaded_piece, "25");
        // 25 pieces is cut to 20, the line's limit; 10 is then typed within it.
        assertEquals("20", text(line, R.id.et_loaded_piece));
        type(line, R.id.et_loaded_piece, "10");
        type(line, R.id.et_loaded_num, "3");
        type(line, R.id.et_loaded_weight, "40");
        type(line, R.id.et_loaded_volume, "0.4");
        click(goods.findViewById(R.id.tv_sure));
        back(orders, goods);
        click(orders.findViewById(R.id.tv_sure));
        back(dispatch, orders);
        // The totals cover every dispatched line: 22 pieces, 13 items, 197.0 KG.
        assertTrue(text(dispatch, R.id.tv_goods).startsWith("件数22  数量13  重量197.0KG"));

        click(dispatch.findViewById(R.id.btn_commit));
        MultiCarDistributionOfGoodsActivity car = next(dispatch, MultiCarDistributionOfGoodsActivity.class);
        // The remaining weight is the total less the dispatched weight: 14000 − 197 = 13803.
        assertEquals("14000.0KG", text(car, R.id.tv_zdzl));
        assertEquals("13803.0KG", text(car, R.id.tv_syzl));
        rows(car, R.id.rv_list, 3);
        submitAndPassOn(dispatch, car, R.id.btn_commit, "派单成功");

        JsonObject left = server.db.find("goods", "id", "43");
        // The edited line keeps 20 − 10 = 10 pieces.
        assertEquals("10", left.get("residue_pnum").getAsString());
        assertEquals("2", left.get("residue_num").getAsString());
        assertEquals("37.50", left.get("residue_weight").getAsString());
        assertEquals("0", server.db.find("goods", "id", "44").get("residue_pnum").getAsString());
        // The dispatch made a new task under task 22 for driver "3", and task 22's is_all_num
        // became "1".
        JsonObject task = server.db.find("tasks", "p_sta_id", "22");
        assertEquals("3", task.get("driver").getAsString());
        assertEquals("1", server.db.find("tasks", "id", "22").get("is_all_num").getAsString());
    }

    @Test
    public void aServerErrorOnTheDispatchOrdersIsShown() {
        loginAs(FLEET);
        server.broken.add("api/getDispatchGoodsData");
        Activity host = host();
        DispatchTaskDetailActivity.actionStartForResult(host, "23", new ArrayList<>());
        DispatchTaskDetailActivity orders = next(host, DispatchTaskDetailActivity.class);
        waitForToast("网络异常：任务详情获取失败");
        assertFalse(orders.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void goodsLinesKeepTheirOwnValuesAndLimitsWhileRowsAreReused() {
        loginAs(FLEET);
        Activity host = host();
        server.broken.add("api/getDispatchGoodsData");
        // The first opening fails; the screen stays open, and the fault is cleared before a second
        // screen is opened.
        GoodsDetailActivity.actionStartForResult(host, "23", 0);
        GoodsDetailActivity failed = next(host, GoodsDetailActivity.class);
        waitForToast("网络异常：货物详情获取失败");
        assertFalse(failed.isFinishing());
        server.broken.clear();

        JsonObject line = server.db.find("goods", "id", "47");
        for (int i = 1; i <= 6; i++) {
            JsonObject more = line.deepCopy();
            more.addProperty("id", "90" + i);
            more.addProperty("pnum", String.valueOf(i));
            server.db.list("goods").add(more);
        }
        GoodsDetailActivity.actionStartForResult(host, "23", 0);
        GoodsDetailActivity goods = next(host, GoodsDetailActivity.class);
        RecyclerView lines = rows(goods, R.id.recycle_view, 8);
        View first = lines.getChildAt(0);
        type(first, R.id.et_loaded_piece, "5");
        // The twelve-digit count is cut to 5, and a bare "." in weight ends up as 0 in the result.
        type(first, R.id.et_loaded_num, "123456789012");
        assertEquals("5", text(first, R.id.et_loaded_num));
        type(first, R.id.et_loaded_weight, ".");
        // One line shows at a time: scrolling down and back up puts each line into reused rows.
        int height = first.getHeight();
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 1080, height);
        for (int i = 0; i < 16; i++) {
            lines.scrollBy(0, i < 8 ? height : -height);
        }
        first = lines.getLayoutManager().findViewByPosition(0);
        assertEquals("5", text(first, R.id.et_loaded_piece));
        type(first, R.id.et_loaded_piece, "15");
        assertEquals("15", text(first, R.id.et_loaded_piece));
        click(goods.findViewById(R.id.tv_sure));
        StringBuilder values = new StringBuilder();
        for (TallyTaskItem.Data.ListBean bean : (List<TallyTaskItem.Data.ListBean>) shadowOf(goods).getResultIntent().getSerializableExtra("list")) {
            values.append(bean.getResidue_pnum()).append('/').append(bean.getResidue_num()).append('/').append(bean.getResidue_weight()).append(' ');
        }
        // Only the first line changed: 15 pieces, 5 items, 0 weight. The second line and the six
        // copies keep their own values, each copy with its own piece count.
        assertEquals("15/5/0 32/8/116.00 1/8/116.00 2/8/116.00 3/8/116.00 4/8/116.00 5/8/116.00 6/8/116.00 ", values.toString());
    }

    private static GoodsDetailActivity goodsOf(DispatchTaskDetailActivity orders) {
        // Task 23 has one order; its goods button opens that order's lines.
        click(rows(orders, R.id.recycle_view, 1).getChildAt(0).findViewById(R.id.layout_goods_detail));
        return next(orders, GoodsDetailActivity.class);
    }

    @Test
    public void dispatchQuantitiesAreCappedWarnedAndTotalledWithoutTheLinesLeftOut() throws Exception {
        loginAs(FLEET);
        Activity host = host();
        DispatchTaskDetailActivity.actionStartForResult(host, "23", new ArrayList<>());
        DispatchTaskDetailActivity orders = next(host, DispatchTaskDetailActivity.class);
        GoodsDetailActivity goods = goodsOf(orders);
        RecyclerView lines = rows(goods, R.id.recycle_view, 2);
        // With both lines at 0 pieces, the order screen's sure refuses to return.
        type(lines.getChildAt(0), R.id.et_loaded_piece, "0");
        type(lines.getChildAt(1), R.id.et_loaded_piece, "0");
        click(goods.findViewById(R.id.tv_sure));
        back(orders, goods);
        click(orders.findViewById(R.id.tv_sure));
        assertEquals("调度件数或数量必须大于0", ShadowToast.getTextOfLatestToast());

        goods = goodsOf(orders);
        lines = rows(goods, R.id.recycle_view, 2);
        View first = lines.getChildAt(0);
        type(first, R.id.et_loaded_weight, "70");
        // 70 is cut to 67.5, the line's weight limit.
        assertEquals("67.5", text(first, R.id.et_loaded_weight));
        type(first, R.id.et_loaded_piece, "6");
        type(lines.getChildAt(1), R.id.et_loaded_piece, "0");
        ShadowToast.reset();
        click(goods.findViewById(R.id.tv_sure));
        // The partial dispatch only warns; the goods screen still finishes, and back asserts that.
        assertEquals("如未一次性调度完，则剩余件数和数量必须都大于0，重量和体积必须有一个大于0", ShadowToast.getTextOfLatestToast());
        back(orders, goods);
        click(orders.findViewById(R.id.tv_sure));
        assertTrue(orders.isFinishing());
        Intent result = shadowOf(orders).getResultIntent();
        // The totals and the goods JSON leave out the second line, which has 0 pieces, so only
        // g_id 46 of order 31 is sent.
        assertEquals("6", result.getStringExtra("piece"));
        assertEquals("5", result.getStringExtra("num"));
        assertEquals("67.5", result.getStringExtra("weight"));
        assertEquals("0.8", result.getStringExtra("volume"));
        assertEquals("[{\"dp_id\":\"31\",\"goods_list\":[{\"g_id\":\"46\",\"num\":\"5\",\"pnum\":\"6\","
                + "\"weight\":\"67.5\",\"volume\":\"0.80\",\"batch_num\":\"B240506\"}]}]", result.getStringExtra("goods"));
    }
}
