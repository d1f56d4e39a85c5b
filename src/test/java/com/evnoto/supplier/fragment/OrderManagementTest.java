/*
 * Robolectric tests of the 订单管理 screen, reached from the main screen or through actionStart,
 * covering the pending orders page (DJFragment) and the five tabs of 我的订单 (WDFragment with
 * WDItemFragment tabs). Tests wait on listBeans counts, tap row buttons and confirmation dialogs,
 * and check toasts, tab titles and task fields in the fixture server's db. Failing requests come
 * from endpoints in server.broken; some tests hold server's monitor around taps so replies arrive
 * after several requests or after the screen is destroyed. Activities built through an
 * ActivityController let a test pause, stop and destroy the screen while a request is still under
 * way.
 */
package com.evnoto.supplier.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.MainActivity;
import com.evnoto.supplier.activity.OrderManagementActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 订单管理: pending orders, my orders and their search, departure, withdrawal. */
public class OrderManagementTest extends ListTestBase {

    /**
     * Order of these ids is the order shown() reports them in, fixing the comma lists expected by
     * the buttons() tests.
     */
    private static final int[] FLOW = {R.id.tv_report, R.id.tv_dispatch, R.id.tv_receive, R.id.tv_catch_go,
            R.id.tv_catch_arrive, R.id.tv_send_go, R.id.tv_send_arrive, R.id.tv_trans_line, R.id.tv_load,
            R.id.tv_by, R.id.tv_receipt_back};

    /**
     * Reads the latest toast at once, without waiting, so it only suits toasts shown before any
     * server reply.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pendingOrdersAreCountedAcceptedAndRejectedWithAReason() {
        loginAs(DRIVER);
        // The main screen opens on tab 2, where 订单管理 is tapped as a user would.
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("tab", 2));
        click(main.findViewById(R.id.tv_order_management));
        OrderManagementActivity orders = next(main, OrderManagementActivity.class);
        frame();
        DJFragment pending = page(orders, 0);
        TextView tab = orders.findViewById(R.id.tv_dj);
        loaded(pending.listBeans, 3);
        // The tab title carries the pending count once the list has loaded.
        waitFor(() -> tab.getText().toString().equals("待接订单(3)"));
        pending.onFreshListener.onLoadmore();
        // With only 3 rows there is no second page, and load-more answers at once with a toast.
        assertEquals("没有更多了", toast());

        // Newest first: R…0003 takes goods in, so its receiving address is chosen first.
        assertEquals("R2405130003", text(row(pending, 0), R.id.tv_task_num));
        // Task 3 takes goods in, so accepting it asks for a receiving address; entry 1 stores
        // sup_id 2 and status 2.
        click(row(pending, 0).findViewById(R.id.tv_accept));
        sure();
        pick(1);
        waitForToast("已接受");
        assertEquals("2", task("3").get("status").getAsString());
        assertEquals("2", task("3").get("sup_id").getAsString());
        assertEquals("待接订单(2)", tab.getText().toString());

        // An empty reason is refused with a toast and the reason dialog stays open, so the second
        // 确认 below uses it.
        click(row(pending, 0).findViewById(R.id.tv_refuse));
        sure();
        assertEquals("请输入驳回原因", toast());
        ((EditText) dialog().findViewById(R.id.et_reason)).setText("车辆已满");
        sure();
        waitForToast("已驳回");
        assertEquals("3", task("2").get("status").getAsString());
        // The server stores status 3 and the typed reason as reject_remarks.
        assertEquals("车辆已满", task("2").get("reject_remarks").getAsString());
        assertEquals(1, pending.listBeans.size());
        assertEquals("待接订单(1)", tab.getText().toString());

        // Task 1 has no address step, so no pick follows, and its toast is 已确认 instead of 已接受.
        click(row(pending, 0).findViewById(R.id.tv_accept));
        sure();
        waitForToast("已确认");
        assertEquals("2", task("1").get("status").getAsString());
        // At zero pending rows the title drops its count.
        assertEquals("待接订单", tab.getText().toString());
    }

    @Test
    public void aFailedPageOfPendingOrdersIsAskedAgainAndAnAcceptOutlivesTheScreen() {
        loginAs(DRIVER);
        // all 19 of the carrier's own tasks wait for him: two pages
        for (Object t : server.db.list("tasks")) {
            if (((JsonObject) t).get("owner").getAsString().equals("1")) {
                ((JsonObject) t).addProperty("status", "1");
            }
        }
        Activity host = host();
        OrderManagementActivity.actionStart(host, 0, 1);
        // Built through a controller so the screen can be destroyed later while a request is open.
        ActivityController<OrderManagementActivity> screen =
                Robolectric.buildActivity(OrderManagementActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        frame();
        DJFragment pending = page(screen.get(), 0);
        loaded(pending.listBeans, 10);
        server.broken.add("api/taskList");
        pending.onFreshListener.onLoadmore();
        // The failed load-more keeps the 10 rows; after clearing the failure, the same page is
        // asked for again and the list reaches 19.
        waitForToast("网络异常：列表获取失败");
        server.broken.clear();
        pending.onFreshListener.onLoadmore();
        loaded(pending.listBeans, 19);

        // two accepts sent before the first reply: each takes its own row away
        assertEquals("R2405110019", text(row(pending, 0), R.id.tv_task_num));
        // Both taps run while the test holds the server's monitor, so both accepts go out before
        // the first reply; each reply must remove its own task, leaving 17 rows headed by task 17.
        synchronized (server) {
            for (int i = 0; i < 2; i++) {
                click(row(pending, i).findViewById(R.id.tv_accept));
                sure();
            }
        }
        loaded(pending.listBeans, 17);
        assertEquals("17", pending.listBeans.get(0).getId());

        // the screen is left while the server still works on the accept
        click(row(pending, 0).findViewById(R.id.tv_accept));
        synchronized (server) {
            sure();
            screen.pause().stop().destroy();
        }
        // The reply still removes the row and the server records status 2 after the activity is
        // destroyed.
        loaded(pending.listBeans, 16);
        assertEquals("2", task("17").get("status").getAsString());
    }

    @Test
    public void myOrdersByStateAndSearchedBySourceCompany() {
        loginAs(DRIVER);
        OrderManagementActivity orders = openOrders(0, 1);
        // Page 1 of the outer pager holds five tabs: plan, going, moved, done and rejected.
        WDFragment mine = page(orders, 1);
        WDItemFragment plan = page(mine, 0);
        WDItemFragment going = page(mine, 1);
        WDItemFragment moved = page(mine, 2);
        WDItemFragment done = page(mine, 3);
        WDItemFragment rejected = page(mine, 4);
        loaded(plan.listBeans, 2);
        loaded(going.listBeans, 10);
        loaded(moved.listBeans, 1);
        loaded(done.listBeans, 2);
        loaded(rejected.listBeans, 1);
        going.onFreshListener.onLoadmore();
        // Load-more brings the in-progress tab from 10 to 14 rows.
        loaded(going.listBeans, 14);
        assertEquals("驳回原因：车辆检修，无法按时提货", text(row(rejected, 0), R.id.tv_reason));
        // 计划: the new R…0002 can be accepted or refused, the accepted R…0007 no more.
        assertEquals(Collections.emptyList(), shown(row(plan, 0), R.id.layout_a_r));
        // Only the new task 2 (row 1) offers accept and refuse; task 7 (row 0) was accepted
        // already.
        assertEquals(Arrays.asList("layout_a_r"), shown(row(plan, 1), R.id.layout_a_r));
        click(row(plan, 1).findViewById(R.id.tv_refuse));
        ((EditText) dialog().findViewById(R.id.et_reason)).setText("线路不符");
        sure();
        waitForToast("已驳回");
        assertEquals(1, plan.listBeans.size());

        // Goods received in task detail: its result reaches the list through the activity and reloads page 1.
        click(row(going, at(going.listBeans, "6")).findViewById(R.id.tv_receive));
        // 收货 opens task detail for a result; sending result code 1 back through the activity
        // reloads page 1, dropping the tab from 14 to 10 rows.
        Intent received = shadowOf(orders).getNextStartedActivityForResult().intent;
        shadowOf(orders).receiveResult(received, 1, null);
        loaded(going.listBeans, 10);

        // A carrier reports from the 进行中 tab only.
        View report = orders.findViewById(R.id.layout_report);
        // The report bar follows the selected tab: shown on tab 1, hidden on tab 3.
        mine.tabTask.getTabAt(1).select();
        frame();
        assertEquals(View.VISIBLE, report.getVisibility());
        mine.tabTask.getTabAt(3).select();
        frame();
        assertEquals(View.GONE, report.getVisibility());

        // An empty search is refused with a toast before any request.
        search(orders, "");
        assertEquals("请输入来源公司", toast());
        // The company filter applies to every list: 3 in-progress rows, none pending or planned.
        search(orders, "长江");
        DJFragment pending = page(orders, 0);
        loaded(going.listBeans, 3);
        loaded(pending.listBeans, 0);
        loaded(plan.listBeans, 0);
        assertEquals("长江快运", going.listBeans.get(0).getT_name());
        // Typing again drops the company.
        ((EditText) orders.findViewById(R.id.et_search)).append("快运");
        // Editing the box clears the filter; pending shows 2 because task 2 was refused above.
        loaded(going.listBeans, 10);
        loaded(pending.listBeans, 2);
    }

    @Test
    public void aSecondSearchTapAndAFailedScanKeepTheScreen() {
        loginAs(DRIVER);
        locate(31.2, 121.5);
        OrderManagementActivity orders = openOrders(0, 1);
        WDItemFragment going = page(page(orders, 1), 1);
        loaded(going.listBeans, 10);
        search(orders, "长江");
        loaded(going.listBeans, 3);
        searchAgainWithNoFocus(orders, going.listBeans, 3);

        // The scan result is a JSON string in the result extra; with api/homeScan failing, the
        // screen shows 扫码失败 and stays open.
        server.broken.add("api/homeScan");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(orders.findViewById(R.id.layout_scan));
        Intent scanner = shadowOf(orders).getNextStartedActivityForResult().intent;
        shadowOf(orders).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result",
                "{\"sta_id\":\"8\",\"wa_id\":\"\",\"dp_id\":\"9,10\",\"is_type\":\"1\"}"));
        waitForToast("扫码失败");
        assertFalse(orders.isFinishing());
    }

    @Test
    public void departingForDeliveryOffersTheNavigation() {
        loginAs(DRIVER);
        // Permissions are granted but no location is set, so the first departure fails at once.
        locate(null, null);
        // Opens on page 1 with the in-progress tab; load-more brings it to 14 so task 5 is among
        // the rows.
        OrderManagementActivity orders = openOrders(1, 1);
        WDItemFragment going = page(page(orders, 1), 1);
        loaded(going.listBeans, 10);
        going.onFreshListener.onLoadmore();
        loaded(going.listBeans, 14);
        // R…0005 has its goods on board: it departs for delivery.
        View row = row(going, at(going.listBeans, "5"));
        // Task 5 has its goods loaded, so 送货出发 is its only step.
        assertEquals(Arrays.asList("tv_send_go"), shown(row, FLOW));
        click(row.findViewById(R.id.tv_send_go));
        assertEquals("是否确认出发？", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        sure();
        assertEquals("出发失败，请检查网络或定位权限是否开启", toast());

        // With a location, departure succeeds: the server stores status 6 and the fix's longitude
        // as go_lng.
        locate(31.2, 121.5);
        click(row.findViewById(R.id.tv_send_go));
        sure();
        // A dialog with tv_need appears after the reply; tapping it opens navigation to the task's
        // end with the driver's car.
        waitFor(() -> dialog().findViewById(R.id.tv_need) != null);
        assertEquals("6", task("5").get("status").getAsString());
        assertEquals("121.5", task("5").get("go_lng").getAsString());
        click(dialog().findViewById(R.id.tv_need));
        AmapNaviParams route = AmapNaviPage.getInstance().getShownParams();
        assertEquals(30.2795, route.getEnd().getCoordinate().latitude, 1e-6);
        assertEquals("沪A12345", route.getCarInfo().getCarNumber());
    }

    @Test
    public void aDepartureOutlivesTheScreen() {
        loginAs(DRIVER);
        locate(31.2, 121.5);
        Activity host = host();
        OrderManagementActivity.actionStart(host, 1, 1);
        ActivityController<OrderManagementActivity> screen =
                Robolectric.buildActivity(OrderManagementActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        frame();
        WDItemFragment going = page(page(screen.get(), 1), 1);
        loaded(going.listBeans, 10);
        going.onFreshListener.onLoadmore();
        loaded(going.listBeans, 14);
        click(row(going, at(going.listBeans, "5")).findViewById(R.id.tv_send_go));
        // The departure is confirmed and the screen destroyed while the test holds the server's
        // monitor.
        synchronized (server) {
            sure();
            screen.pause().stop().destroy();
        }
        // the reply reloads the first page
        loaded(going.listBeans, 10);
        // The late reply still updates the list, which falls back from 14 to the first page's 10
        // rows.
        assertEquals("6", task("5").get("status").getAsString());
    }

    @Test
    public void aCompletedTaskIsWithdrawnOnce() {
        loginAs(DRIVER);
        WDItemFragment done = page(page(openOrders(3, 1), 1), 3);
        loaded(done.listBeans, 2);
        // Row 0 (task 17) offers no withdrawal; row 1 (task 16) does, and withdrawing it stores
        // status 8 and is_withdraw 1.
        assertEquals(Collections.emptyList(), shown(row(done, 0), R.id.tv_dis));
        click(row(done, 1).findViewById(R.id.tv_dis));
        assertEquals("是否确认撤回？", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        sure();
        waitForToast("已撤回");
        assertEquals(1, done.listBeans.size());
        assertEquals("8", task("16").get("status").getAsString());
        assertEquals("1", task("16").get("is_withdraw").getAsString());
    }

    @Test
    public void twoWithdrawalsSentTogetherEachTakeTheirOwnRow() {
        loginAs(DRIVER);
        // Clearing is_withdraw on task 17 makes both done rows offer 撤回.
        task("17").addProperty("is_withdraw", "0");
        WDItemFragment done = page(page(openOrders(3, 1), 1), 3);
        loaded(done.listBeans, 2);
        // Both withdrawals are sent while the server's monitor is held; the list must end empty,
        // each reply removing its own row.
        synchronized (server) {
            for (int i = 0; i < 2; i++) {
                click(row(done, i).findViewById(R.id.tv_dis));
                sure();
            }
        }
        loaded(done.listBeans, 0);
        assertEquals("8", task("17").get("status").getAsString());
    }

    @Test
    public void aServerErrorOnMyOrdersIsReportedAndTheFailedPageAskedAgain() {
        loginAs(DRIVER);
        WDFragment mine = page(openOrders(0, 1), 1);
        WDItemFragment plan = page(mine, 0);
        WDItemFragment going = page(mine, 1);
        loaded(plan.listBeans, 2);
        loaded(going.listBeans, 10);
        // The failed load-more keeps its page and the failed accept leaves task 2 at status 1.
        server.broken.add("api/taskList");
        server.broken.add("api/taskOrderOptions");
        going.onFreshListener.onLoadmore();
        waitForToast("网络异常：列表获取失败");
        click(row(plan, 1).findViewById(R.id.tv_accept));
        sure();
        waitForToast("网络异常：确认失败");
        assertEquals("1", task("2").get("status").getAsString());

        server.broken.clear();
        // Once the failures are cleared, load-more asks for the missed page 2 and reaches 14 rows.
        going.onFreshListener.onLoadmore();
        loaded(going.listBeans, 14);
    }

    /** Each in-progress row of 我的订单 as "task:buttons shown". */
    private List<String> buttons(String account, int count) {
        loginAs(account);
        // Opens the in-progress tab and loads both pages, so count must equal the total rows.
        WDItemFragment going = page(page(openOrders(1, 1), 1), 1);
        loaded(going.listBeans, 10);
        going.onFreshListener.onLoadmore();
        loaded(going.listBeans, count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = row(going, i);
            // A "|" part is added only when ll_car is shown, so driver rows have none, while fleet
            // rows have one even with empty text.
            out.add(going.listBeans.get(i).getId() + ":" + String.join(",", shown(row, FLOW))
                    + (row.findViewById(R.id.ll_car).getVisibility() == View.VISIBLE ? "|" + text(row, R.id.tv_driver_phone) : ""));
        }
        return out;
    }

    /**
     * The driver has 14 in-progress rows and the fleet supplier 10; tasks 24 to 22 show ll_car
     * with an empty tv_driver_phone.
     */
    @Test
    public void anInProgressOrderOffersTheStepsOfItsStateAndCar() {
        // A carrier drives his own tasks: the next step of each state, the transfer menu while on the way.
        assertEquals(Arrays.asList("31:tv_report,tv_catch_arrive,tv_by", "30:tv_receipt_back", "15:tv_receipt_back",
                "14:tv_receipt_back", "13:tv_report", "12:tv_report,tv_send_arrive,tv_by",
                "11:tv_report,tv_send_go,tv_by", "10:tv_report,tv_load,tv_by", "9:tv_report,tv_catch_arrive,tv_by",
                "8:tv_report,tv_catch_arrive,tv_by", "7:tv_catch_go", "6:tv_receive,tv_catch_go", "5:tv_send_go",
                "4:tv_catch_go"), buttons(DRIVER, 14));
        // A fleet supplier dispatches, receives and follows his drivers on the map.
        assertEquals(Arrays.asList("31:tv_trans_line|沪A12345(王建国、13800000001)",
                "30:tv_trans_line,tv_receipt_back|沪A12345(王建国、13800000001)",
                "29:tv_trans_line,tv_receipt_back|京B67890(赵志强、13700000003)", "28:tv_trans_line|粤C24680(刘海、13700000004)",
                "27:tv_trans_line|粤C24680(刘海、13700000004)", "26:tv_trans_line|京B67890(赵志强、13700000003)",
                "25:tv_trans_line|京B67890(赵志强、13700000003)", "24:tv_receive|", "23:tv_dispatch|", "22:tv_dispatch|"),
                buttons(FLEET, 10));
    }
}
