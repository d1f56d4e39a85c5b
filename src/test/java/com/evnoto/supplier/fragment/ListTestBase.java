package com.evnoto.supplier.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.MyTaskActivity;
import com.evnoto.supplier.activity.OrderManagementActivity;
import com.evnoto.supplier.adapter.NavPagerAdapter;
import com.evnoto.supplier.entity.TaskItemInfo;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Opens the order and task lists as their callers do and reads their rows. */
abstract class ListTestBase extends AppTestBase {

    /** Lets a frame pass: pagers add their pages then. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** 订单管理 as actionStart(ctx, pos, top) opens it. */
    static OrderManagementActivity openOrders(int pos, int top) {
        Activity host = host();
        OrderManagementActivity.actionStart(host, pos, top);
        OrderManagementActivity orders = next(host, OrderManagementActivity.class);
        frame();
        return orders;
    }

    /** 我的任务 as actionStart(ctx, pos, top) opens it. */
    static MyTaskActivity openTasks(int pos, int top) {
        Activity host = host();
        MyTaskActivity.actionStart(host, pos, top);
        MyTaskActivity tasks = next(host, MyTaskActivity.class);
        frame();
        return tasks;
    }

    /** Types into the list's search box and taps 搜索; the box holds the window's focus then. */
    static void search(Activity activity, String text) {
        EditText box = activity.findViewById(R.id.et_search);
        click(box);
        shadowOf(activity).setCurrentFocus(box);
        box.setText(text);
        click(activity.findViewById(R.id.tv_search));
    }

    /** Taps 搜索 again with no view focused and waits for the same n rows. */
    static void searchAgainWithNoFocus(Activity activity, List<?> rows, int n) {
        // In touch mode the box, made unfocusable by the search, leaves no view with the focus.
        shadowOf(activity).setCurrentFocus(null);
        click(activity.findViewById(R.id.tv_search));
        loaded(rows, n);
    }

    /** Page i of a pager of fragments. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(View pager, int i) {
        frame();
        return (T) ((NavPagerAdapter) ((ViewPager) pager).getAdapter()).getItem(i);
    }

    static <T extends Fragment> T page(Activity activity, int i) {
        return page(activity.findViewById(R.id.view_page), i);
    }

    static <T extends Fragment> T page(Fragment parent, int i) {
        return page(parent.getView().findViewById(R.id.vp_content), i);
    }

    /** Waits until the list holds n rows. */
    static void loaded(List<?> rows, int n) {
        waitFor(() -> rows.size() == n);
    }

    /** The position of the task in the rows. */
    static int at(List<TaskItemInfo.ListBean> rows, String id) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getId().equals(id)) {
                return i;
            }
        }
        throw new AssertionError("no task " + id);
    }

    /** Row i of the fragment's list, laid out at full length. */
    static View row(Fragment list, int i) {
        RecyclerView rv = list.getView().findViewById(R.id.rv_task);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** The ids among the given ones that are shown in the row. */
    static List<String> shown(View row, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                out.add(app().getResources().getResourceEntryName(id));
            }
        }
        return out;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps 确认 of the dialog shown last. */
    static void sure() {
        click(dialog().findViewById(R.id.tv_sure));
    }

    /** Picks entry i of the list of the dialog shown last. */
    static void pick(int i) {
        ListView list = dialog().findViewById(R.id.listView);
        list.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JsonObject task(String id) {
        return server.db.find("tasks", "id", id);
    }

    /** Storage and fine location granted; a last known network position when lat/lng are given. */
    static void locate(Double lat, Double lng) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (lat != null) {
            simulateNetworkFix(lat, lng);
        }
    }
}
