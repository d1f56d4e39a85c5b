/*
 * Robolectric tests of the 我的任务 screen, opened through ListTestBase as the DRIVER or FLEET
 * account, driving the outer pager (0 plan, 1 unfinished, 2 done, 3 rejected) and the tabs nested
 * in the plan and unfinished pages. Each test waits on a fragment's listBeans reaching a row
 * count, then taps row buttons, dialogs and the filter drawer, and checks toasts, dialog text and
 * the fields of tasks in the fixture server's db. Failures are forced by adding endpoints to
 * server.broken or by pointing the supplier.server property at an unreachable port. The rows of a
 * list are laid out by row() before their buttons are read, so row lookups follow any change to
 * listBeans.
 */
package com.evnoto.supplier.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.amap.api.navi.AmapNaviPage;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.MyTaskActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 我的任务: the tasks by state, searched and filtered; accept and reject there; departure with a choice of destination. */
public class MyTaskTest extends ListTestBase {

    /**
     * Order of these ids is the order shown() reports them in, so it fixes the comma lists in the
     * expected strings of anUnfinishedTaskOffersTheActionsOfItsStateAndCar; adding or moving an id
     * changes every one of those strings.
     */
    private static final int[] ACTIONS = {R.id.tv_reject, R.id.tv_sure, R.id.tv_dispatch, R.id.tv_receive, R.id.tv_go,
            R.id.tv_trans_line, R.id.tv_abnormal_report, R.id.tv_loaded, R.id.tv_send_go, R.id.tv_arrive,
            R.id.tv_receipt_back};

    /** The button with that text in the view, for the time picker's own buttons. */
    private static View button(View view, String label) {
        // Depth-first search: the view itself is checked first, and the text must equal the label
        // exactly.
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return view;
        }
        // The loop condition also stops leaf views, which have no children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        // No match gives null, which the caller hands straight to click.
        return null;
    }

    /**
     * The unfinished page opens first (openTasks(0, 1)); its tab 0 holds every unfinished task and
     * tab 1 only the new ones.
     */
    @Test
    public void tasksByStateSearchedByShipperAndFiltered() {
        loginAs(DRIVER);
        // 运输管理 opens the unfinished tasks.
        MyTaskActivity tasks = openTasks(0, 1);
        TaskUndoFragment undo = page(tasks, 1);
        TaskUndoAllFragment all = page(undo, 0);
        TaskUndoAllFragment fresh = page(undo, 1);
        // 10 is a full first page: the same list reaches 17 only after onLoadmore in buttons().
        loaded(all.listBeans, 10);
        loaded(fresh.listBeans, 3);
        // The report bar belongs to the unfinished page and is hidden once the plan radio button
        // is chosen.
        View report = tasks.findViewById(R.id.layout_report);
        assertEquals(View.VISIBLE, report.getVisibility());
        click(tasks.findViewById(R.id.rb_plan));
        assertEquals(View.GONE, report.getVisibility());
        TaskPlanFragment plan = page(tasks, 0);
        loaded(((TaskPlanSlFragment) page(plan, 0)).listBeans, 1);
        loaded(((TaskPlanSlFragment) page(plan, 1)).listBeans, 1);
        loaded(((TaskDoneFragment) page(tasks, 2)).listBeans, 2);
        TaskRejectFragment rejected = page(tasks, 3);
        loaded(rejected.listBeans, 1);
        // The reject reason opens a dialog, whose decor view is searched for the reason text.
        click(row(rejected, 0).findViewById(R.id.tv_reject_reason));
        assertEquals("车辆检修，无法按时提货", text(dialog().getWindow().getDecorView(), R.id.tv_reason));

        // An empty box is refused with a toast before any request.
        search(tasks, "");
        assertEquals("请输入发货单位名称", ShadowToast.getTextOfLatestToast());
        search(tasks, "南方冷链");
        loaded(all.listBeans, 3);
        ((EditText) tasks.findViewById(R.id.et_search)).setText("");
        // Clearing the box is enough to bring back all 10 rows; no second tap on 搜索 is made.
        loaded(all.listBeans, 10);

        // The drawer: a car type from the server's list, then reset.
        click(tasks.findViewById(R.id.tv_screen));
        // The drawer is kept in a local because dialog() moves on to the car type list once that
        // opens.
        Dialog drawer = dialog();
        click(drawer.findViewById(R.id.tv_car));
        // The car type list is a separate dialog filled from the server, so the test waits until
        // it replaces the drawer as the latest dialog.
        waitFor(() -> dialog() != drawer);
        pick(0);
        assertEquals("4.2米厢式货车", text(drawer.getWindow().getDecorView(), R.id.tv_car));
        click(drawer.findViewById(R.id.btn_sure));
        // No unfinished task of the driver has the picked car type, so the filtered list is empty.
        loaded(all.listBeans, 0);
        click(tasks.findViewById(R.id.iv_screen));
        // The drawer reopened from iv_screen still shows the chosen car type; btn_release clears
        // it and the list returns to 10 rows.
        Dialog again = dialog();
        assertEquals("4.2米厢式货车", text(again.getWindow().getDecorView(), R.id.tv_car));
        click(again.findViewById(R.id.btn_release));
        assertEquals("", text(again.getWindow().getDecorView(), R.id.tv_car));
        loaded(all.listBeans, 10);

        // Weight 200–210 kg, then also arriving from now on (picked on the time wheel).
        ((EditText) again.findViewById(R.id.et_min_weight)).setText("200");
        ((EditText) again.findViewById(R.id.et_max_weight)).setText("210");
        click(again.findViewById(R.id.btn_sure));
        // Of the 10 unfinished rows, 6 weigh between 200 and 210 kg.
        loaded(all.listBeans, 6);
        click(tasks.findViewById(R.id.tv_screen));
        Dialog third = dialog();
        click(third.findViewById(R.id.tv_start));
        // The start time is picked in its own dialog; its 确定 is a Button found by text rather than
        // by id.
        assertNotSame(third, dialog());
        click(button(dialog().getWindow().getDecorView(), "确定"));
        String start = text(third.getWindow().getDecorView(), R.id.tv_start);
        // The accepted text is yyyy-MM-dd HH:mm with a year from 2000 to 2099, so the test does
        // not depend on the clock.
        assertTrue(start, start.matches("20\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        click(third.findViewById(R.id.btn_sure));
        // Weight and start time together leave 3 of the 6 rows.
        loaded(all.listBeans, 3);
    }

    /** Pulls the list of a SpringView down past its header. */
    private static void pullDown(SpringView spring) {
        // Every event shares one timestamp; the finger goes down at y 100, moves to 200 then 2000,
        // and lifts at 2000, far past the header, so a refresh starts.
        long t = SystemClock.uptimeMillis();
        float[] ys = {100, 200, 2000};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 2000, 0));
    }

    /**
     * Both pulled lists and a load-more are sent to a dead server; the spinner must close on
     * failure and page 2 must still load afterwards.
     */
    @Test
    public void listsTheNetworkFailsStopTheirSpinnerAndLoadTheMissedPageLater() {
        loginAs(DRIVER);
        MyTaskActivity tasks = openTasks(0, 0);
        TaskPlanSlFragment planned = page(page(tasks, 0), 0);
        TaskUndoAllFragment all = page(page(tasks, 1), 0);
        TaskRejectFragment rejected = page(tasks, 3);
        loaded(planned.listBeans, 1);
        loaded(all.listBeans, 10);
        loaded(rejected.listBeans, 1);
        // The previous address is restored in finally so a failing assertion inside the loop still
        // leaves later requests on the fixture server.
        String up = System.getProperty("supplier.server");
        // Port 1 on the loopback address is used so every request fails to connect.
        System.setProperty("supplier.server", "http://127.0.0.1:1/");
        try {
            for (Fragment list : new Fragment[]{planned, rejected}) {
                ShadowToast.reset();
                SpringView spring = list.getView().findViewById(R.id.sv_task);
                pullDown(spring);
                // A non-zero scroll shows the header is pulled open; the scroll returning to 0
                // after the toast shows the failure closed it.
                assertNotEquals(0, spring.getScrollY());
                waitForToast("网络异常：列表获取失败");
                assertEquals(0, spring.getScrollY());
            }
            ShadowToast.reset();
            all.onFreshListener.onLoadmore();
            waitForToast("网络异常：列表获取失败");
        } finally {
            System.setProperty("supplier.server", up);
        }
        // After the failed load-more, the same call returns 17 rows, so page 2 is asked for again
        // rather than skipped to page 3.
        all.onFreshListener.onLoadmore();
        loaded(all.listBeans, 17);
    }

    @Test
    public void thePlannedTasksLoadAgainWhenTheScreenIsRecreated() {
        loginAs(DRIVER);
        Activity host = host();
        MyTaskActivity.actionStart(host, 0, 0);
        // The activity is built from the intent actionStart started, through a controller, so it
        // can be recreated.
        ActivityController<MyTaskActivity> screen =
                Robolectric.buildActivity(MyTaskActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        frame();
        // After recreate the fragments are read from the new activity's fragment manager, not
        // through page(), which reads the adapter.
        screen.recreate();
        frame();
        List<TaskPlanSlFragment> planned = new ArrayList<>();
        for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof TaskPlanFragment) {
                for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                    planned.add((TaskPlanSlFragment) tab);
                }
            }
        }
        // The plan page must come back with exactly its two tabs, each loading rows again.
        assertEquals(2, planned.size());
        for (TaskPlanSlFragment tab : planned) {
            waitFor(() -> !tab.listBeans.isEmpty());
        }
    }

    @Test
    public void aSecondSearchTapAndAFailedCarTypeListKeepTheScreen() {
        loginAs(DRIVER);
        MyTaskActivity tasks = openTasks(0, 1);
        TaskUndoAllFragment all = page(page(tasks, 1), 0);
        loaded(all.listBeans, 10);
        search(tasks, "南方冷链");
        loaded(all.listBeans, 3);
        // A second tap on 搜索 while no view has the focus must keep the same 3 filtered rows.
        searchAgainWithNoFocus(tasks, all.listBeans, 3);

        // With the car type endpoint failing, opening the type list shows a toast and leaves the
        // activity running.
        server.broken.add("api/carType");
        click(tasks.findViewById(R.id.tv_screen));
        click(dialog().findViewById(R.id.tv_car));
        waitForToast("网络异常：获取车辆类型失败");
        assertFalse(tasks.isFinishing());
    }

    @Test
    public void acceptedFromThePlanThenDepartedToOneOfItsDestinations() {
        loginAs(DRIVER);
        // Departure needs permissions and a location; locate grants both and sets a network fix at
        // 31.2, 121.5.
        locate(31.2, 121.5);
        MyTaskActivity tasks = openTasks(0, 0);
        TaskPlanSlFragment planned = page(page(tasks, 0), 0);
        loaded(planned.listBeans, 1);
        // Confirming the only planned task shows the confirmation text, then removes the row on
        // success.
        click(row(planned, 0).findViewById(R.id.tv_sure));
        assertEquals("点击【确认】后，该任务单将通过，\n是否确认？", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        sure();
        waitForToast("已确认");
        assertEquals(0, planned.listBeans.size());

        TaskUndoFragment undo = page(tasks, 1);
        TaskUndoAllFragment fresh = page(undo, 1);
        // Refreshing the new tab after that leaves 2 rows; row 1 is task 1 and row 0 task 3,
        // newest first.
        fresh.onFreshListener.onRefresh();
        loaded(fresh.listBeans, 2);
        click(row(fresh, 1).findViewById(R.id.tv_reject));
        ((EditText) dialog().findViewById(R.id.et_reason)).setText("超出运营范围");
        sure();
        waitForToast("已驳回");
        // Status 3 is what the server stores for a rejected task, as also checked in
        // OrderManagementTest.
        assertEquals("3", task("1").get("status").getAsString());
        // R…0003 takes goods in: accepted with a receiving address.
        click(row(fresh, 0).findViewById(R.id.tv_sure));
        sure();
        pick(0);
        waitForToast("已确认");
        assertEquals("1", task("3").get("sup_id").getAsString());

        // R…0002, now accepted, goes to 南京江宁门店 and 无锡新吴门店: one is chosen.
        TaskUndoAllFragment accepted = page(undo, 2);
        // The accepted tab is refreshed so it includes task 2, giving 6 rows; at() finds task 2 by
        // id rather than by position.
        accepted.onFreshListener.onRefresh();
        loaded(accepted.listBeans, 6);
        click(row(accepted, at(accepted.listBeans, "2")).findViewById(R.id.tv_go));
        assertEquals("请选择目的地", text(dialog().getWindow().getDecorView(), R.id.tv));
        // Task 2 has two destinations, so a chooser opens; entry 1 is taken, and its coordinate is
        // the navigation end checked below.
        pick(1);
        // Departure removes the row (6 to 5) and the server stores status 4 for the task.
        waitFor(() -> accepted.listBeans.size() == 5);
        assertEquals("4", task("2").get("status").getAsString());
        assertEquals(31.49, AmapNaviPage.getInstance().getShownParams().getEnd().getCoordinate().latitude, 1e-6);
    }

    /** Taps 出发 and waits until the server has the task departed; its answer is not let in yet. */
    private static void departUnanswered(View go, String id) throws InterruptedException {
        go.performClick();
        // Gives the server 10 seconds to move the task out of status 1 or 2 before the assertion
        // fails.
        long end = System.currentTimeMillis() + 10000;
        while (Arrays.asList("1", "2").contains(task(id).get("status").getAsString())) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    @Test
    public void tasksDepartedOneAfterTheOtherEachLeaveTheirList() throws InterruptedException {
        loginAs(DRIVER);
        locate(31.2, 121.5);
        // Marking task 4 as planned puts it in plan tab 1 next to task 7, so that tab holds 2
        // rows.
        task("4").addProperty("is_plan", "1");
        MyTaskActivity tasks = openTasks(0, 0);
        TaskPlanSlFragment planned = page(page(tasks, 0), 1);
        TaskUndoAllFragment accepted = page(page(tasks, 1), 2);
        loaded(planned.listBeans, 2);
        loaded(accepted.listBeans, 4);
        // Both answers come in after the second tap, the first one first.
        View go7 = row(planned, 0).findViewById(R.id.tv_go), go4 = row(planned, 1).findViewById(R.id.tv_go);
        // Both departures reach the server before either reply is handled; the list then has to
        // empty, which it would not if the second reply removed by a stale position.
        departUnanswered(go7, "7");
        departUnanswered(go4, "4");
        waitFor(() -> planned.listBeans.isEmpty());
        // The accepted tab holds 7, 6, 5, 4 in that order, so rows 1 and 2 are tasks 6 and 5.
        View go6 = row(accepted, 1).findViewById(R.id.tv_go), go5 = row(accepted, 2).findViewById(R.id.tv_go);
        departUnanswered(go6, "6");
        departUnanswered(go5, "5");
        waitFor(() -> accepted.listBeans.size() == 2);
        // Removing 6 leaves 7, 5, 4; a reply that reused the old position 2 would then remove 4
        // and leave 5, so finding 7 and 4 at 0 and 1 shows each reply removed its own task.
        assertEquals(Arrays.asList(0, 1), Arrays.asList(at(accepted.listBeans, "7"), at(accepted.listBeans, "4")));
    }

    @Test
    public void aConfirmationOrDepartureTheServerFailsKeepsItsRowAndSaysSo() {
        loginAs(DRIVER);
        locate(31.2, 121.5);
        // With both endpoints failing, every confirmation and departure ends in its failure toast.
        server.broken.add("api/taskOrderOptions");
        server.broken.add("api/sendGo");
        MyTaskActivity tasks = openTasks(0, 0);
        TaskPlanSlFragment planned = page(page(tasks, 0), 0), plannedAccepted = page(page(tasks, 0), 1);
        TaskUndoFragment undo = page(tasks, 1);
        TaskUndoAllFragment fresh = page(undo, 1), accepted = page(undo, 2);
        loaded(planned.listBeans, 1);
        loaded(plannedAccepted.listBeans, 1);
        loaded(fresh.listBeans, 3);
        loaded(accepted.listBeans, 4);
        // Three confirm buttons: the planned task and new tasks 2 and 3; task 3 also asks for a
        // receiving address, hence the extra pick.
        View[] sure = {row(planned, 0).findViewById(R.id.tv_sure), row(fresh, at(fresh.listBeans, "2")).findViewById(R.id.tv_sure),
                row(fresh, at(fresh.listBeans, "3")).findViewById(R.id.tv_sure)};
        for (View button : sure) {
            ShadowToast.reset();
            click(button);
            sure();
            if (button == sure[2]) {
                pick(0);
            }
            waitForToast("网络异常：确认失败");
        }
        for (View go : new View[]{row(plannedAccepted, 0).findViewById(R.id.tv_go), row(accepted, at(accepted.listBeans, "4")).findViewById(R.id.tv_go)}) {
            ShadowToast.reset();
            click(go);
            waitForToast("网络异常：出发失败");
        }
        // None of the four lists lost a row: 1, 1, 3 and 4, the counts loaded before the failures.
        assertEquals(Arrays.asList(1, 1, 3, 4), Arrays.asList(planned.listBeans.size(), plannedAccepted.listBeans.size(),
                fresh.listBeans.size(), accepted.listBeans.size()));
    }

    /** Each row of the unfinished tasks as "task:state:buttons shown". */
    private List<String> buttons(String account, int count) {
        // Logs in each time, so the rejected-tab check after the second call runs as FLEET.
        loginAs(account);
        TaskUndoAllFragment all = page(page(openTasks(0, 1), 1), 0);
        loaded(all.listBeans, 10);
        // The first page holds 10; load-more brings the rest, so count must be the total of both
        // pages.
        all.onFreshListener.onLoadmore();
        loaded(all.listBeans, count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = row(all, i);
            // Each entry joins task id, status text and the ids from ACTIONS that are visible, in
            // ACTIONS order.
            out.add(all.listBeans.get(i).getId() + ":" + text(row, R.id.tv_order_status) + ":"
                    + String.join(",", shown(row, ACTIONS)));
        }
        return out;
    }

    @Test
    public void anUnfinishedTaskOffersTheActionsOfItsStateAndCar() {
        // The driver has 17 unfinished tasks; the action set follows the status and, for accepted
        // tasks, whether goods are received.
        assertEquals(Arrays.asList("31:提货出发:tv_abnormal_report,tv_arrive", "30:签收:tv_receipt_back",
                "15:签收:tv_receipt_back", "14:签收:tv_receipt_back", "13:送货到达:tv_abnormal_report",
                "12:送货出发:tv_abnormal_report,tv_arrive", "11:提货到达:tv_abnormal_report,tv_send_go",
                "10:提货到达:tv_abnormal_report,tv_loaded", "9:提货出发:tv_abnormal_report,tv_arrive",
                "8:提货出发:tv_abnormal_report,tv_arrive", "7:受理:tv_go", "6:受理:tv_receive,tv_go", "5:受理:tv_go",
                "4:受理:tv_go", "3:新建:tv_reject,tv_sure", "2:新建:tv_reject,tv_sure", "1:新建:tv_reject,tv_sure"),
                buttons(DRIVER, 17));
        // The fleet supplier has 12, and every task already underway offers tv_trans_line.
        assertEquals(Arrays.asList("31:提货出发:tv_trans_line", "30:签收:tv_trans_line,tv_receipt_back",
                "29:签收:tv_trans_line,tv_receipt_back", "28:送货到达:tv_trans_line", "27:送货出发:tv_trans_line",
                "26:提货到达:tv_trans_line", "25:提货出发:tv_trans_line", "24:受理:tv_receive", "23:受理:tv_dispatch",
                "22:受理:tv_dispatch", "21:新建:tv_reject,tv_sure", "20:新建:tv_reject,tv_sure"), buttons(FLEET, 12));

        // A fleet supplier tells his own rejections from his drivers'.
        TaskRejectFragment rejected = page(openTasks(0, 3), 3);
        // Still logged in as FLEET from the call above; the status text tells a driver's rejection
        // from the supplier's own, and only the former offers tv_dispatch_again.
        loaded(rejected.listBeans, 2);
        assertEquals("司机驳回", text(row(rejected, 0), R.id.tv_order_status));
        assertEquals(Arrays.asList("tv_dispatch_again"), shown(row(rejected, 0), R.id.tv_dispatch_again));
        assertEquals("我方驳回", text(row(rejected, 1), R.id.tv_order_status));
    }
}
