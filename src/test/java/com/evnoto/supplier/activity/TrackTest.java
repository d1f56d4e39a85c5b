/*
 * Robolectric tests of the shipment track screen and the online watcher, checked through the map
 * view's markers and polylines, the lists, dialogs and toasts. Positions reach the server
 * replacement through upLocation, which sends the same request the transport tab sends, using the
 * app's own HTTP client; a pushed answer is imitated with a "location" broadcast. track() opens a
 * task and waits for the route polyline, which marks the track as loaded. Failures come from
 * server.broken, and synchronized(server) blocks hold the server's answers back while taps pile
 * up. Rows are read through local helpers that lay lists out in a fixed 1000×4000 area.
 */
package com.evnoto.supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Track a shipment, watch the fleet, and the positions the transport tab uploads that both show. */
public class TrackTest extends AppTestBase {


    /**
     * Every marker and polyline check goes through the AMap of the screen's MapView.
     */
    private static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    private static boolean hasIcon(Marker marker, int icon) {
        // Bitmap.sameAs compares the marker image with the decoded mipmap, pixel for pixel.
        return marker.getIcon().getBitmap().sameAs(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), icon));
    }

    private static String at(LatLng point) {
        // Positions are compared as "lat,lng" text, so 39.795 and 116.5005 give "39.795,116.5005".
        return point.latitude + "," + point.longitude;
    }

    /** A row's text; a row not laid out yet (the looper clock stands still) is laid out first. */
    private static String text(RecyclerView list, int row, int id) {
        // getChildAt counts laid-out children, so it matches the adapter position only while the
        // list sits at its top; rows already laid out are not bound again here.
        if (list.getChildAt(row) == null) {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
        }
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** A row's text as shown now: the list is laid out again, as after a change of its data. */
    private static String shown(RecyclerView list, int row, int id) {
        // Forcing a layout binds the rows to the adapter's current data; text() alone can return
        // the old text.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return text(list, row, id);
    }

    /** The task's track as a list row opens it. */
    private static OperationTrackActivity track(String staId) {
        Activity list = host();
        OperationTrackActivity.actionStart(list, staId);
        OperationTrackActivity track = next(list, OperationTrackActivity.class);
        // One polyline on the map means the track answer has arrived and the route has been drawn.
        waitFor(() -> map(track).getPolylines().size() == 1);
        return track;
    }

    /** A driver's position upload, as the transport tab sends it. */
    private static void upLocation(String userId, String lng, String lat) throws IOException {
        // The user gets a token first, then the upload runs synchronously on the test thread with
        // longitude before latitude; a code of 1 means the server accepted it.
        server.db.find("users", "id", userId).addProperty("token", "token-" + userId);
        assertEquals(1, HttpUtil.createRequest(BaseUrl.getInstance().upLocation())
                .upLocation("token-" + userId, lng, lat).execute().body().getCode());
    }

    @Test
    public void trackShowsOrdersHistoryRouteDriverAndReports() {
        loginAs(FLEET);
        OperationTrackActivity track = track("29");
        RecyclerView cards = track.findViewById(R.id.rv_detail);
        assertEquals(1, cards.getAdapter().getItemCount());
        // Task 29 has a single order card, and its history lists seven entries.
        assertEquals("深圳市", text(cards, 0, R.id.tv_send_place));
        RecyclerView history = track.findViewById(R.id.rv_status);
        assertEquals(7, history.getAdapter().getItemCount());
        assertEquals("已签收", text(history, 0, R.id.tv_name));
        assertEquals("已受理", text(history, 6, R.id.tv_name));

        List<Marker> markers = map(track).getMapScreenMarkers();
        assertEquals(3, markers.size());
        // Markers are, in order, the start, the end and the current position; the route polyline
        // runs from the first to the second.
        assertTrue(hasIcon(markers.get(0), R.mipmap.icon_qi) && hasIcon(markers.get(1), R.mipmap.icon_zhong));
        assertTrue(hasIcon(markers.get(2), R.mipmap.icon_position_now));
        assertEquals("39.795,116.5005", at(markers.get(2).getPosition()));
        List<LatLng> route = map(track).getPolylines().get(0).getPoints();
        assertEquals(at(markers.get(0).getPosition()), at(route.get(0)));
        assertEquals(at(markers.get(1).getPosition()), at(route.get(route.size() - 1)));

        // Tapping the header collapses the history list.
        click(track.findViewById(R.id.layout_show));
        assertEquals(View.GONE, history.getVisibility());
        // The label counts the status reports, here one, and the report's photo grid holds one
        // image.
        assertEquals("状态上报(1)", ((TextView) track.findViewById(R.id.tv_num)).getText().toString());
        click(track.findViewById(R.id.layout_state));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView reports = dialog.findViewById(R.id.rv_state);
        assertEquals("爆胎，已更换备胎继续行驶", text(reports, 0, R.id.tv_reason));
        assertEquals(1, ((GridView) reports.getChildAt(0).findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void eachItemKeepsItsHistoryAndAReloadSelectsTheFirstItem() {
        loginAs(DRIVER);
        OperationTrackActivity track = track("8");
        RecyclerView cards = track.findViewById(R.id.rv_detail);
        RecyclerView history = track.findViewById(R.id.rv_status);
        View device = track.findViewById(R.id.layout_location_device);
        // Reading item 1 lays out the cards, so getChildAt(1) exists before it is tapped.
        text(cards, 1, R.id.tv_receive_place);
        click(cards.getChildAt(1));
        click(cards.getChildAt(0));
        // Each item keeps its own history: item 0 starts at 09:03 and item 1 at 09:10, with two
        // entries.
        assertEquals("2024-05-18 09:03", shown(history, 0, R.id.tv_time));
        click(cards.getChildAt(1));
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("2024-05-18 09:10", shown(history, 0, R.id.tv_time));

        // In device mode on the second item (no device), the driver's answer reloads the track.
        click(cards.getChildAt(0));
        click(device);
        // Device mode on item 0 redraws the track as a single polyline from the device positions.
        waitFor(() -> map(track).getPolylines().size() == 1);
        click(cards.getChildAt(1));
        waitForToast("暂无该设备的定位信息");
        // The broadcast reloads the track, which selects item 0 again; its history is back, and
        // the device button is clickable again.
        track.sendBroadcast(new Intent("location"));
        waitFor(() -> map(track).getPolylines().size() == 1);
        assertEquals("2024-05-18 09:03", shown(history, 0, R.id.tv_time));
        assertTrue(device.isClickable());
        click(device);
        // The device track of item 0 has 26 points.
        assertEquals(26, map(track).getPolylines().get(0).getPoints().size());
        ShadowToast.reset();
        click(cards.getChildAt(1));
        assertEquals("2024-05-18 09:10", shown(history, 0, R.id.tv_time));
        // Item 1 has no device, so switching to it again shows the no-position toast.
        waitForToast("暂无该设备的定位信息");
    }

    @Test
    public void askingTheDriversLocationWaitsForHisUploadAndRedrawsHim() throws IOException {
        loginAs(FLEET);
        OperationTrackActivity track = track("27");
        // Before any upload, task 27 shows only the start and end markers.
        assertEquals(2, map(track).getMapScreenMarkers().size());
        TextView hint = track.findViewById(R.id.tv_text);
        click(track.findViewById(R.id.layout_location));
        waitForToast("已发送定位请求");
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The first tap stores one location request and shows the hint.
        assertEquals(1, server.db.list("location_requests").size());

        click(track.findViewById(R.id.layout_location));
        // A second tap while a request is pending gives a waiting toast, hides the hint and stores
        // nothing new.
        waitForToast("已请求定位，请等待司机上报位置");
        assertEquals(View.GONE, hint.getVisibility());
        ShadowToast.reset();
        // A third tap while the request is pending shows no toast; the null check after the redraw
        // relies on this reset.
        click(track.findViewById(R.id.layout_location));

        upLocation("4", "113.3245", "23.1066");
        track.sendBroadcast(new Intent("location")); // as the push of the driver's answer would
        waitFor(() -> map(track).getMapScreenMarkers().size() == 3);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The third marker is the driver at the uploaded position.
        assertEquals("23.1066,113.3245", at(map(track).getMapScreenMarkers().get(2).getPosition()));
        click(track.findViewById(R.id.layout_location));
        // Once the driver has answered, a tap sends a new request.
        waitFor(() -> server.db.list("location_requests").size() == 2);
    }

    @Test
    public void deviceTrackIsPagedOldestFirstAndKeptPerDevice() {
        loginAs(DRIVER);
        OperationTrackActivity track = track("8");
        // A driver sees no status-report entry on the track.
        assertEquals(View.GONE, track.findViewById(R.id.layout_state).getVisibility());
        click(track.findViewById(R.id.layout_location_device));
        waitFor(() -> map(track).getMapScreenMarkers().size() == 2);
        PolylineOptions line = map(track).getPolylines().get(0);
        assertEquals(26, line.getPoints().size());
        // Pages are joined oldest first: the line starts at the first stored point, and the second
        // marker sits at its end.
        assertEquals("31.2035,121.5906", at(line.getPoints().get(0)));
        assertTrue(hasIcon(map(track).getMapScreenMarkers().get(0), R.mipmap.icon_qi));
        assertEquals("31.2659,120.7385", at(map(track).getMapScreenMarkers().get(1).getPosition()));

        RecyclerView cards = track.findViewById(R.id.rv_detail);
        assertEquals("无锡市", text(cards, 1, R.id.tv_receive_place));
        click(cards.getChildAt(1));
        // Selecting item 1, which has no device, disables the device button and shows its own
        // history.
        assertFalse(track.findViewById(R.id.layout_location_device).isClickable());
        assertEquals("提货出发", text((RecyclerView) track.findViewById(R.id.rv_status), 0, R.id.tv_name));
        waitForToast("暂无该设备的定位信息");

        // The first stored device point is removed, yet returning to item 0 still draws 26 points
        // and two markers, so the device's track comes from what was kept, not from a new fetch.
        server.db.list("device_tracks").remove(0);
        click(cards.getChildAt(0));
        assertEquals(26, map(track).getPolylines().get(0).getPoints().size());
        assertEquals(2, map(track).getMapScreenMarkers().size());
    }

    @Test
    public void aDeviceFetchFailedOrLeftMidwayLeavesEachDeviceItsOwnTrack() throws InterruptedException {
        loginAs(DRIVER);
        JsonObject order = server.db.find("orders", "id", "10");
        // Giving order 10 its own device makes the track switch between two devices.
        order.addProperty("equipment_id", "GPS1002");
        order.addProperty("equipment_starttime", "2024-05-22 08:00:00");
        OperationTrackActivity track = track("8");
        RecyclerView cards = track.findViewById(R.id.rv_detail);
        text(cards, 1, R.id.tv_receive_place);
        // Holding the server replacement's lock keeps its answers back until the taps are done.
        synchronized (server) {
            click(track.findViewById(R.id.layout_location_device));
        }
        // Waits up to ten seconds, in 10 ms steps, for the first held answer to be queued on the
        // main looper.
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        server.broken.add("api/getDeviceLocation"); // the second page of GPS1001 fails
        waitForToast("网络异常：设备定位信息获取失败");
        server.broken.clear();
        // The failed device keeps no partial line, and item 1 draws its own 12 points.
        click(cards.getChildAt(1));
        waitFor(() -> map(track).getPolylines().size() == 1);
        assertEquals(12, map(track).getPolylines().get(0).getPoints().size());

        // Both items are tapped while the answers are held, so item 0's fetch is left midway.
        synchronized (server) {
            click(cards.getChildAt(0));
            click(cards.getChildAt(1));
        }
        click(cards.getChildAt(0));
        // Returning to item 0 completes its 26 points, and item 1 still shows its own 12.
        waitFor(() -> map(track).getPolylines().size() == 1 && map(track).getPolylines().get(0).getPoints().size() == 26);
        click(cards.getChildAt(1));
        assertEquals(1, map(track).getPolylines().size());
        assertEquals(12, map(track).getPolylines().get(0).getPoints().size());
    }

    @Test
    public void anotherCompanysTaskShowsNothingAndATaskWithoutDriverCannotBeLocated() {
        loginAs(DRIVER);
        Activity list = host();
        OperationTrackActivity.actionStart(list, "27");
        OperationTrackActivity other = next(list, OperationTrackActivity.class);
        waitForToast("任务不存在");
        // A task of another company gives a toast and no cards.
        assertEquals(0, ((RecyclerView) other.findViewById(R.id.rv_detail)).getAdapter().getItemCount());

        loginAs(FLEET);
        OperationTrackActivity track = track("20");
        assertEquals("状态上报(0)", ((TextView) track.findViewById(R.id.tv_num)).getText().toString());
        click(track.findViewById(R.id.layout_state));
        // With no reports, tapping the report entry opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        click(track.findViewById(R.id.layout_location));
        waitForToast("该任务尚未指派司机");
        // A task without a driver cannot be located: only a toast is shown, and no request is
        // stored.
        assertEquals(0, server.db.list("location_requests").size());
    }

    @Test
    public void trackServerErrorsShowTheFailureAndKeepTheScreen() {
        loginAs(FLEET);
        server.broken.add("api/trackList");
        server.broken.add("api/askLocation");
        server.broken.add("api/getDeviceLocation");
        Activity list = host();
        OperationTrackActivity.actionStart(list, "29");
        OperationTrackActivity track = next(list, OperationTrackActivity.class);
        waitForToast("网络异常：轨迹信息获取失败");
        click(track.findViewById(R.id.layout_location));
        waitForToast("网络异常：定位请求发送失败");
        click(track.findViewById(R.id.layout_location_device));
        waitForToast("网络异常：设备定位信息获取失败");
        track.onDriveRouteSearched(null, 1802); // the route search fails, as without network
        // After every failure, the screen stays open.
        assertFalse(track.isFinishing());
    }

    @Test
    public void watcherShowsTheFleetAtItsUploadedPlacesAndCallsADriver() throws IOException {
        loginAs(FLEET);
        // The fleet's first driver (1) has no position: he is not online and gets no card.
        JsonObject joined = new JsonObject();
        joined.addProperty("fleet", "2");
        joined.addProperty("driver", "5");
        // Adding driver 5 to fleet 2 puts a second uploaded driver on the watcher.
        server.db.list("fleet_drivers").add(joined);
        upLocation("4", "113.3245", "23.1066");
        upLocation("5", "120.1488", "30.2590");
        Activity orders = host();
        OnLineWatcherActivity.actionStart(orders);
        OnLineWatcherActivity watcher = next(orders, OnLineWatcherActivity.class);
        RecyclerView cards = watcher.findViewById(R.id.rv_point);
        // Three cards arrive; the extra second of looper time lets posted work run before the
        // cards are read.
        waitFor(() -> cards.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("京B67890", text(cards, 0, R.id.tv_car_num));
        assertEquals("赵志强", text(cards, 0, R.id.tv_name));
        assertEquals("北京市东城区东长安街", text(cards, 0, R.id.tv_address));
        assertEquals("广东省广州市海珠区阅江西路", text(cards, 1, R.id.tv_address));
        List<Marker> markers = map(watcher).getMapScreenMarkers();
        assertEquals(3, markers.size());
        // The selected card's marker uses the highlighted icon, and the others use the normal
        // icon.
        assertTrue(hasIcon(markers.get(0), R.mipmap.icon_point_click) && hasIcon(markers.get(1), R.mipmap.icon_point_normal));

        cards.smoothScrollToPosition(2);
        // After the scroll settles, the highlight moves to marker 1, whose driver card 1 now
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(hasIcon(markers.get(0), R.mipmap.icon_point_normal) && hasIcon(markers.get(1), R.mipmap.icon_point_click));
        assertEquals("孙强", text(cards, 1, R.id.tv_name));
        assertEquals("浙江省杭州市西湖区北山街", text(cards, 1, R.id.tv_address));
        map(watcher).clickMarker(markers.get(2));
        // Clicking a marker moves the highlight to that marker.
        assertTrue(hasIcon(markers.get(1), R.mipmap.icon_point_normal) && hasIcon(markers.get(2), R.mipmap.icon_point_click));

        click(cards.getChildAt(1).findViewById(R.id.iv_phone));
        // As on the task screen, calling needs CALL_PHONE and first requests it with code 106.
        assertEquals(106, shadowOf(watcher).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(cards.getChildAt(1).findViewById(R.id.iv_phone));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("13700000005", ((TextView) call.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void watcherShowsTheFailureOnAServerError() {
        loginAs(FLEET);
        server.broken.add("api/onLineWatcher");
        Activity orders = host();
        OnLineWatcherActivity.actionStart(orders);
        OnLineWatcherActivity watcher = next(orders, OnLineWatcherActivity.class);
        waitForToast("网络异常：点位获取失败");
        // A failed fetch leaves the list empty and the watcher open.
        assertEquals(0, ((RecyclerView) watcher.findViewById(R.id.rv_point)).getAdapter().getItemCount());
        assertFalse(watcher.isFinishing());
    }
}
