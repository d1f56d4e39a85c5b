/*
 * Exercises the home tab of MainActivity and the screens it opens against the test server:
 * dashboard, search, scanning, location-based shortcuts, the platform banner and the news. Helpers
 * fake the platform: fix sets the network provider's last known position, and grant answers the
 * permission request the activity started. started and dialog poll until a new screen or dialog
 * appears. The field main holds the activity from the last home call and is used by grant, search,
 * scan and tapBanner. The field page tracks the banner position on screen, so tapBanner can
 * advance the looper clock by the right number of turns.
 */
package com.evnoto.supplier.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.ApplyJoinActivity;
import com.evnoto.supplier.activity.CertificationActivity;
import com.evnoto.supplier.activity.HandActivity;
import com.evnoto.supplier.activity.MainActivity;
import com.evnoto.supplier.activity.MyTaskActivity;
import com.evnoto.supplier.activity.NewsActivity;
import com.evnoto.supplier.activity.NewsDetailActivity;
import com.evnoto.supplier.activity.OrderDetailActivity;
import com.evnoto.supplier.activity.PasswordLoginActivity;
import com.evnoto.supplier.activity.TaskDetailActivity;
import com.evnoto.supplier.activity.WebViewActivity;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.google.gson.JsonObject;
import com.liaoinstan.springview.widget.SpringView;

import java.time.Duration;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 首页 tab of MainActivity (NewHomeFragment) and the screens it opens.
 */
public class HomeTabTest extends AppTestBase {

    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Set by home; every helper that acts on the home screen needs home to have run first.
     */
    private MainActivity main;

    private MainActivity home(String account) {
        loginAs(account);
        main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        return main;
    }

    /** The last known position of the network provider (none when lat is null). */
    private static void fix(Double lat, Double lng) {
        // A null lat clears the last known location, so the app finds the provider but no
        // position.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        if (lat != null) {
            location = new Location(LocationManager.NETWORK_PROVIDER);
            location.setLatitude(lat);
            location.setLongitude(lng);
        }
        // The provider stays enabled even without a fix, so the failing case tested is "no
        // position", not "no provider".
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    /** The user allows the permission the app asked for. */
    private void grant(int request, String permission) {
        // The permission request appears as a started activity with the request action. Reading it
        // checks that the app asked and also removes it from the queue, so later started calls see
        // the next screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // Robolectric does not deliver the result itself, so it is passed by hand with the app's
        // request code. Idling the main looper then runs whatever the app posted in response.
        main.onRequestPermissionsResult(request, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last, once it is another than the one before. */
    private static Dialog dialog(Dialog before) {
        // Comparing by identity with the earlier dialog keeps a dialog already on screen from
        // being returned. A null before accepts any showing dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps 确认 (or its own label) of the newest dialog and says what it asked. */
    private static String sure() {
        Dialog dialog = dialog(null);
        // Returns the dialog's question text, so callers can check which explanation or
        // confirmation was shown.
        String asked = text(dialog.getWindow().getDecorView(), R.id.tv_content);
        click(dialog.findViewById(R.id.tv_sure));
        return asked;
    }

    /** The next screen the given activity starts, once it has started one. */
    private static Intent started(Activity from, Class<?> type) {
        // A one-element array lets the lambda keep the intent it polled. Each poll consumes a
        // started intent, so an unrelated screen started first fails the class check.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static void assertTask(Intent intent, String staId, String tag) {
        assertEquals(TaskDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(staId, intent.getStringExtra("sta_id"));
        assertEquals(tag, intent.getStringExtra("tag"));
    }

    /** The rows of a list, all laid out. */
    private static View row(ViewGroup list, int position) {
        // Measures the list 1080 px wide with unbounded height, then lays it out, so its child
        // views exist before getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(position);
    }

    private static int count(RecyclerView list) {
        // -1 stands for "no adapter yet", so a wait on a count of zero cannot pass before the
        // adapter is set.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private void search(String number) {
        EditText box = main.findViewById(R.id.et_search);
        click(box);
        // the window's focus, which Robolectric's activity does not follow by itself
        shadowOf(main).setCurrentFocus(box);
        box.setText(number);
        click(main.findViewById(R.id.iv_search));
    }

    @Test
    public void theDashboardShowsTickerNewsAndOrdersAndAnExpiredLoginLogsOut() {
        fix(31.2323, 121.4691);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        home(DRIVER);
        ViewFlipper ticker = main.findViewById(R.id.view_flipper);
        RecyclerView news = main.findViewById(R.id.rv_news);
        RecyclerView orders = main.findViewById(R.id.rv_order);
        // Waits for all the home data: ticker items, the 3 latest news items and 10 orders.
        waitFor(() -> ticker.getChildCount() > 0 && count(news) == 3 && count(orders) == 10);
        assertTrue(text(ticker.getChildAt(0), R.id.text).matches(".+ 已承接 .+ 的业务"));
        assertEquals("承运商服务评分说明", text(row(news, 0), R.id.tv_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_order).getVisibility());

        // a task waiting to leave with its goods on board: 出发 reports the departure
        View task = null;
        // Finds the row by task number rather than by position; if several rows matched, the last
        // one would be used.
        for (int i = 0; i < count(orders); i++) {
            if (text(row(orders, i), R.id.tv_task_num).equals("R2405210011")) {
                task = row(orders, i);
            }
        }
        click(task.findViewById(R.id.tv_send_go));
        assertEquals("是否确认出发？", sure());
        // Confirming reports the departure, and task 11 moves to status 6. The stored longitude is
        // the one from the fix set at the start, 121.4691.
        waitFor(() -> server.db.find("tasks", "id", "11").get("status").getAsString().equals("6"));
        assertEquals("121.4691", server.db.find("tasks", "id", "11").get("go_lng").getAsString());

        // the session has ended on the server
        server.db.find("users", "account", DRIVER).remove("token");
        MainActivity expired = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // With the token gone the next home load is refused. The app clears the local login flag,
        // finishes, and opens the password login.
        waitFor(expired::isFinishing);
        assertFalse(PreferenceUtils.getInstance().getLoginStatus());
        started(expired, PasswordLoginActivity.class);
    }

    @Test
    public void aServerErrorIsReportedAndTheHomeScreenStays() {
        // Both endpoints are made to fail. Each failure yields its own error toast, and the
        // activity must stay open.
        server.broken.add("api/home2");
        server.broken.add("api/homeSearch");
        home(DRIVER);
        waitForToast("网络异常：获取首页信息失败");
        search("R2405120002");
        waitForToast("网络异常:搜索失败");
        assertFalse(main.isFinishing());
    }

    @Test
    public void theCityComesFromTheLastKnownPosition() {
        fix(31.2323, 121.4691);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        home(DRIVER);
        // Coarse permission alone is enough to turn the fix into a city name.
        waitFor(() -> text(main.findViewById(android.R.id.content), R.id.tv_city).equals("上海市"));

        fix(null, null);
        // With the fix cleared, tapping the city shows an explanation, then asks for fine location
        // with code 100. After granting, no position is found and the label shows the failure
        // text.
        click(main.findViewById(R.id.tv_city));
        assertTrue(sure().startsWith("定位权限说明"));
        grant(100, FINE);
        waitFor(() -> text(main.findViewById(android.R.id.content), R.id.tv_city).equals("定位失败"));
    }

    @Test
    public void aNumberIsSearched() {
        home(DRIVER);
        // An empty number is refused before any request, so the toast is already there without
        // waiting.
        search("");
        assertEquals("请输入单号", ShadowToast.getTextOfLatestToast());
        search("X999");
        waitForToast("暂无匹配订单");
        // A full R number with a single match opens the task directly: sta_id "2", tag "1".
        search("R2405120002");
        assertTask(started(main, TaskDetailActivity.class), "2", "1");

        // A partial number matching two tasks shows a list instead. Picking the second opens task
        // 19 with tag "12" and hides the list.
        search("R240511");
        ListView hits = main.findViewById(R.id.search_list);
        waitFor(() -> hits.getVisibility() == View.VISIBLE && hits.getAdapter().getCount() == 2);
        // The row view is built straight from the adapter at position 1.
        View hit = hits.getAdapter().getView(1, null, hits);
        assertEquals("R2405110019", text(hit, R.id.tv_name));
        click(hit);
        assertTask(started(main, TaskDetailActivity.class), "19", "12");
        assertEquals(View.GONE, hits.getVisibility());
    }

    @Test
    public void theSearchButtonSearchesAgainOnceTheBoxHasLostItsFocus() {
        home(DRIVER);
        search("R2405120002");
        assertTask(started(main, TaskDetailActivity.class), "2", "1");
        // the search took the focus from the box: the window has none now
        shadowOf(main).setCurrentFocus(null);
        // The same tap repeats the last search even though no view has focus now.
        click(main.findViewById(R.id.iv_search));
        assertTask(started(main, TaskDetailActivity.class), "2", "1");
    }

    @Test
    public void numbersRouteByTheirFirstLetterAndTheTaskState() {
        home(DRIVER);
        // Each route lists the number, the expected id and the expected tag. R numbers lead to
        // task detail with a tag that depends on the task's state; the other numbers lead to order
        // detail.
        String[][] routes = {
                {"R2405140004", "4", "2"},       // accepted
                {"R2405160006", "6", "收货"},     // accepted, to be received
                {"R2405100018", "18", "驳回"},    // rejected
                {"T240511001", "1", "1"},        // waybill → order detail "1"
                {"Y240512003", "3", "2"}};       // booking → order detail "2"
        for (String[] route : routes) {
            search(route[0]);
            if (route[0].startsWith("R")) {
                assertTask(started(main, TaskDetailActivity.class), route[1], route[2]);
            } else {
                Intent order = started(main, OrderDetailActivity.class);
                assertEquals(route[2], order.getStringExtra("tag"));
                assertEquals(route[1], order.getStringExtra("order_id"));
            }
        }
    }

    /** Scans a code: the scanner screen answers with its text. */
    private void scan(String code) {
        click(main.findViewById(R.id.iv_scan));
        answer(code);
    }

    /**
     * Returns the code to main as an OK result under the "result" extra, after checking that the
     * scanner screen was started.
     */
    private void answer(String code) {
        Intent scanner = started(main, CaptureActivity.class);
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    @Test
    public void aScannedCodeOpensTheTaskOrTheTakeOver() {
        fix(31.2323, 121.4691);
        home(DRIVER);
        click(main.findViewById(R.id.iv_scan));
        // The first scan explains the camera use, then requests it with code 105. Later scans in
        // this test open the scanner at once because the permission is held.
        assertTrue(sure().startsWith("相机权限说明"));
        grant(105, Manifest.permission.CAMERA);
        // An is_type 1 code for the driver's own task opens task detail with tag "4".
        answer("{\"sta_id\":\"8\",\"wa_id\":\"\",\"dp_id\":\"\",\"is_type\":\"1\"}");
        assertTask(started(main, TaskDetailActivity.class), "8", "4");

        // another carrier's handover code
        scan("{\"sta_id\":\"25\",\"wa_id\":\"\",\"dp_id\":\"33\",\"is_type\":\"4\"}");
        // An is_type 4 code with a dp_id is another carrier's handover. The take-over screen gets
        // the sta_id as id, the handover record's id as wa, and tag "2".
        Intent take = started(main, HandActivity.class);
        JsonObject handover = server.db.find("handovers", "sta_id", "25");
        assertEquals("25", take.getStringExtra("id"));
        assertEquals(handover.get("id").getAsString(), take.getStringExtra("wa"));
        assertEquals("2", take.getStringExtra("tag"));
        // Each scan logs a position on the server; entry 1 is this second scan and holds the fix's
        // latitude.
        assertEquals("31.2323", server.db.list("scans").get(1).getAsJsonObject().get("lat").getAsString());

        // Text that is not a code is refused at once. With no position, even a valid code is
        // refused before any request, so neither toast needs a wait.
        scan("hello");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        fix(null, null);
        scan("{\"sta_id\":\"8\",\"is_type\":\"1\"}");
        assertEquals("获取定位信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTakenHandoverCodeScannedAgainIsRefusedAndTheTakersTasksStillLoad() {
        fix(31.2323, 121.4691);
        // The camera is granted in advance, so scanning goes straight to the scanner with no
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home(DRIVER);
        String code = "{\"sta_id\":\"25\",\"wa_id\":\"\",\"dp_id\":\"33\",\"is_type\":\"4\"}";
        scan(code);
        // The take-over screen is started from the intent the home screen produced; its order
        // count reads "1" once its data has loaded.
        HandActivity take = start(HandActivity.class, started(main, HandActivity.class));
        waitFor(() -> text(take, R.id.tv_order_num).equals("1"));
        click(take.findViewById(R.id.tv_done));
        waitForToast("已承接");

        // After the handover is taken, a repeat scan is refused by the server and no second
        // handover is created.
        scan(code);
        waitForToast("该中转任务已失效");
        assertEquals(1, server.db.list("handovers").size());
        // The taker's task list still loads, and its first task belongs to the handover's order
        // 33.
        MyTaskActivity tasks = ListTestBase.openTasks(0, 1);
        TaskUndoAllFragment all = ListTestBase.page(ListTestBase.<TaskUndoFragment>page(tasks, 1), 0);
        ListTestBase.loaded(all.listBeans, 10);
        assertEquals(server.db.find("orders", "id", "33").get("sta_id").getAsString(), all.listBeans.get(0).getId());
    }

    /**
     * Banner position assumed on screen: homeWithBanner resets it to 0, and tapBanner advances it
     * modulo the five platforms.
     */
    private int page;

    /** Taps the banner once it shows the platform at position (pages turn every 3 s). */
    private void tapBanner(int position) {
        // Each 3000 ms of looper time turns one page, so going from 0 to 4 idles four times.
        // Because page only moves forward, going from 4 to 1 wraps round through 0.
        while (page != position) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            page = (page + 1) % 5;
        }
        // Taps the banner's first child view once the wanted page is showing.
        click(((ViewGroup) main.findViewById(R.id.mBanner)).getChildAt(0));
    }

    private Dialog bannerDialog(int position) {
        // Keeps the newest dialog from before the tap, so a dialog left from an earlier step is
        // not taken for this one.
        Dialog before = ShadowDialog.getLatestDialog();
        tapBanner(position);
        return dialog(before);
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private void homeWithBanner(String account) {
        home(account);
        ViewFlipper ticker = main.findViewById(R.id.view_flipper);
        // page is reset only after the home data has arrived; tapBanner counts its turns from this
        // point.
        waitFor(() -> ticker.getChildCount() > 0);
        page = 0;
    }

    private String membership(String user, String tId) {
        // Returns the state of the first membership matching both user and t_id, or null if there
        // is none.
        for (Object m : server.db.list("memberships")) {
            JsonObject member = (JsonObject) m;
            if (member.get("user").getAsString().equals(user) && member.get("t_id").getAsString().equals(tId)) {
                return member.get("state").getAsString();
            }
        }
        return null;
    }

    @Test
    public void bothKindsOfUserJoinAPlatformFromTheBanner() {
        JsonObject user = loginAs(DRIVER);
        // The certified flag on the server record decides whether position 4 sends a join request;
        // the next test shows the uncertified case.
        user.addProperty("certified", "true");
        homeWithBanner(DRIVER);
        Dialog ask = bannerDialog(4);
        assertEquals("是否申请加入西部货运联盟？审核通过后您可以通过西部货运联盟获取海量订单。", text(ask, R.id.tv_content));
        click(ask.findViewById(R.id.tv_sure));
        // Confirming sends the request, and the membership of user 1 on platform 5 becomes
        // pending.
        waitFor(() -> "pending".equals(membership("1", "5")));

        // a fleet applies on its own page
        homeWithBanner(FLEET);
        // A fleet gets no order block. Its banner tap opens the application page instead of a
        // dialog, with type "1".
        assertEquals(View.GONE, main.findViewById(R.id.layout_order).getVisibility());
        tapBanner(1);
        Intent intent = started(main, ApplyJoinActivity.class);
        assertEquals("2", intent.getStringExtra("t_id"));
        assertEquals("长江快运", intent.getStringExtra("express"));
        assertEquals("1", intent.getStringExtra("type"));
        ApplyJoinActivity apply = start(ApplyJoinActivity.class, intent);
        RecyclerView records = apply.findViewById(R.id.rv_record);
        click(apply.findViewById(R.id.btn_commit));
        waitForToast("申请已提交，请等待审核");
        // Committing adds one record shown as under review and stores a pending membership for
        // user 2 on platform 2.
        waitFor(() -> count(records) == 1);
        assertEquals("审核中", text(row(records, 0), R.id.tv_result));
        assertEquals("pending", membership("2", "2"));
    }

    @Test
    public void everyStatusOfAPlatformHasItsDialog() {
        // For the driver, positions 0 to 4 each hold one platform in a different state: member,
        // under review, rejected, disabled, and open to join while uncertified.
        homeWithBanner(DRIVER);
        assertEquals("您已是华东物流平台的承运人。", text(bannerDialog(0), R.id.tv_content));
        assertEquals("已在长江快运的审核中，审核完成后，系统会第一时间给您推送消息。", text(bannerDialog(1), R.id.tv_content));
        Dialog rejected = bannerDialog(2);
        assertEquals("您未通过南方冷链的审核，原因：道路运输证已过期。您可点击“重新申请”再次发出申请。", text(rejected, R.id.tv_content));
        assertEquals("重新申请", text(rejected, R.id.tv_sure));
        click(rejected.findViewById(R.id.tv_sure));
        // Reapplying replaces the rejected dialog with a confirmation; dialog(rejected) waits for
        // any dialog other than that one.
        assertEquals("重新提交申请成功，审核通过后您可以通过南方冷链获取海量订单。", text(dialog(rejected), R.id.tv_content));
        assertEquals("pending", membership("1", "3"));
        assertEquals("您已被北方干线停用。", text(bannerDialog(3), R.id.tv_content));
        Dialog uncertified = bannerDialog(4);
        assertEquals("去认证", text(uncertified, R.id.tv_sure));
        click(uncertified.findViewById(R.id.tv_sure));
        // An uncertified user is sent to certification instead of applying.
        started(main, CertificationActivity.class);

        // a fleet that was turned down applies again on its page, from the rejected record
        homeWithBanner(FLEET);
        Dialog fleetRejected = bannerDialog(2);
        assertEquals("您未通过南方冷链的审核，原因：车队资质材料不全。您可点击“重新申请”再次发出申请。", text(fleetRejected, R.id.tv_content));
        click(fleetRejected.findViewById(R.id.tv_sure));
        Intent intent = started(main, ApplyJoinActivity.class);
        // Coming from a rejected record, the fleet's page opens with type "2". Reapplying puts a
        // new pending record above the rejected one.
        assertEquals("2", intent.getStringExtra("type"));
        ApplyJoinActivity apply = start(ApplyJoinActivity.class, intent);
        RecyclerView records = apply.findViewById(R.id.rv_record);
        waitFor(() -> count(records) == 1);
        assertEquals("车队资质材料不全", text(row(records, 0), R.id.tv_reason));
        click(row(records, 0).findViewById(R.id.tv_apply));
        waitFor(() -> count(records) == 2);
        assertEquals("审核中", text(row(records, 0), R.id.tv_result));
        assertEquals("驳回", text(row(records, 1), R.id.tv_result));
    }

    @Test
    public void nearbyPlacesOpenAfterTheLocationPermission() {
        fix(31.2323, 121.4691);
        // Each entry holds the view to tap, the request code the app uses for it, and the keyword
        // expected as both title and search term.
        Object[][] places = {{R.id.layout_fix, 102, "汽修"}, {R.id.layout_park, 101, "停车场"},
                {R.id.layout_station, 103, "加油站"}, {R.id.layout_hotel, 107, "住宿"}};
        for (Object[] place : places) {
            // an activity asks for one set of permissions at a time
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(FINE);
            // A new home screen is opened for each place, so every request starts from a denied
            // permission.
            home(DRIVER);
            click(main.findViewById((Integer) place[0]));
            assertTrue(sure().startsWith("定位权限说明"));
            grant((Integer) place[1], FINE);
            Intent web = started(main, WebViewActivity.class);
            assertEquals(place[2], web.getStringExtra("title"));
            // The center parameter puts longitude first: 121.4691,31.2323 for the fix.
            assertEquals("https://uri.amap.com/search?keyword=" + place[2] + "&center=121.4691,31.2323"
                    + "&city=&view=map&src=mypage&coordinate=gaode&callnative=0", web.getStringExtra("url"));
        }
        // With the permission now held, the tap opens the page without any dialog.
        click(main.findViewById(R.id.layout_park));
        assertEquals("停车场", started(main, WebViewActivity.class).getStringExtra("title"));
    }

    @Test
    public void nearbyPlacesWithoutAPositionOpenNothing() {
        fix(null, null);
        home(DRIVER);
        // allowed from the explanation: the position is looked up when the permission comes back
        click(main.findViewById(R.id.layout_park));
        assertTrue(sure().startsWith("定位权限说明"));
        grant(101, FINE);
        // Granting with no known position ends in a toast and no web page.
        assertEquals("无法获取当前位置，请检查网络、GPS、定位权限是否打开", ShadowToast.getTextOfLatestToast());
        // allowed already
        click(main.findViewById(R.id.layout_hotel));
        // The second tap, with the permission already held, shows a second toast with no dialog
        // and starts nothing.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Pulls the list of a SpringView up past its footer. */
    private static void pullUp(SpringView spring) {
        // Scrolls to the last row and lets it settle for 100 ms. It then presses at y 400, moves
        // to 300 and then -2000, and releases at -2000, a drag far past the footer. All events
        // share one timestamp.
        RecyclerView list = (RecyclerView) spring.getChildAt(0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float[] ys = {400, 300, -2000};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, -2000, 0));
    }

    @Test
    public void aServerErrorOnTheNewsIsShownAndTheFailedPageLoadsNext() {
        home(DRIVER);
        click(main.findViewById(R.id.layout_news));
        NewsActivity news = start(NewsActivity.class, started(main, NewsActivity.class));
        RecyclerView list = news.findViewById(R.id.rv_news);
        waitFor(() -> count(list) == 10);
        // With the list endpoint broken the pull fails. After clearing it, the same page is asked
        // for again and the list grows from 10 to 12, so the failed page is not skipped.
        server.broken.add("api/newsList");
        pullUp(news.findViewById(R.id.sv_news));
        waitForToast("网络异常:获取资讯列表失败");
        server.broken.clear();
        pullUp(news.findViewById(R.id.sv_news));
        waitFor(() -> count(list) == 12);

        server.broken.add("api/newsDetail");
        // Row 11 is the last of the 12 rows; the detail screen must stay open when its own request
        // fails.
        click(row(list, 11));
        NewsDetailActivity detail = start(NewsDetailActivity.class, started(news, NewsDetailActivity.class));
        waitForToast("网络异常:获取资讯详情失败");
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theNewsArePagedAndRead() {
        home(DRIVER);
        RecyclerView latest = main.findViewById(R.id.rv_news);
        waitFor(() -> count(latest) == 3);
        // The first latest-news row on home opens its detail, which shows the title and a date to
        // the minute.
        click(row(latest, 0));
        NewsDetailActivity detail = start(NewsDetailActivity.class, started(main, NewsDetailActivity.class));
        waitFor(() -> text(detail.findViewById(android.R.id.content), R.id.tv_title).equals("承运商服务评分说明"));
        assertEquals("2024-05-20 09:48", text(detail.findViewById(android.R.id.content), R.id.tv_date));

        click(main.findViewById(R.id.layout_news));
        NewsActivity news = start(NewsActivity.class, started(main, NewsActivity.class));
        RecyclerView list = news.findViewById(R.id.rv_news);
        waitFor(() -> count(list) == 10);
        pullUp(news.findViewById(R.id.sv_news));
        waitFor(() -> count(list) == 12);
        pullUp(news.findViewById(R.id.sv_news));
        // A third pull finds nothing more and says so by toast; the last row then opens the detail
        // with id "1".
        waitForToast("没有更多了");
        click(row(list, 11));
        assertEquals("1", started(news, NewsDetailActivity.class).getStringExtra("id"));
    }
}
