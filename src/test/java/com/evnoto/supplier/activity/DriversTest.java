/*
 * Drives the fleet's driver screens against the test server held by the base class, checking both
 * what each screen shows and what the server then stores. Each test logs in as the fleet and opens
 * one screen directly through open, or reaches it by clicking from another screen. It then clicks
 * through the screen, waits for the reply toasts, and reads the server's tables. The status helper
 * reads the fleet_drivers table, so bulk enable and disable are judged by the stored rows and not
 * only by the list's text.
 */
package com.evnoto.supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The fleet's drivers — list, add by phone, enable/disable several, invite. */
public class DriversTest extends AppTestBase {

    /**
     * Builds a plain explicit Intent for the class with no extras, so each screen starts as if
     * opened with no arguments.
     */
    private static <T extends android.app.Activity> T open(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Waits until the list has bound a view holder at position, because rows are bound only after
     * the adapter's data arrives. Without the wait the lookup returns null and the second call
     * throws NullPointerException.
     */
    static View row(RecyclerView rv, int position) {
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scans fleet_drivers for the row whose driver field matches. A row without sys_status counts
     * as "1", and null means the driver has no row in the fleet.
     */
    private String status(String driver) {
        for (JsonElement e : server.db.list("fleet_drivers")) {
            if (e.getAsJsonObject().get("driver").getAsString().equals(driver)) {
                return e.getAsJsonObject().has("sys_status") ? e.getAsJsonObject().get("sys_status").getAsString() : "1";
            }
        }
        return null;
    }

    @Test
    public void fleetListsAndAddsADriverByPhone() {
        loginAs(FLEET);
        DriverManagementActivity drivers = open(DriverManagementActivity.class);
        RecyclerView rv = drivers.findViewById(R.id.rv_driver);
        // Three rows is the number of drivers the test data gives this fleet; asserting earlier
        // would read an empty list.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("王建国", text(row(rv, 0), R.id.tv_name));
        assertEquals("沪A12345", text(row(rv, 0), R.id.tv_car_num));
        assertEquals("启用", text(row(rv, 0), R.id.tv_status));

        click(drivers.findViewById(R.id.btn_add_driver));
        AddDriverActivity add = next(drivers, AddDriverActivity.class);
        EditText phone = add.findViewById(R.id.et_search);
        shadowOf(add).setCurrentFocus(phone);
        phone.setText("13700000005");
        click(add.findViewById(R.id.tv_search));
        // The info panel turning visible is the only sign that the search reply has arrived.
        waitFor(() -> add.findViewById(R.id.layout_info).getVisibility() == View.VISIBLE);
        assertEquals("孙强", ((TextView) add.findViewById(R.id.tv_name)).getText().toString());
        click(add.findViewById(R.id.btn_save));
        waitForToast("保存成功");
        assertTrue(add.isFinishing());
        // Driver 5 now has a row in fleet_drivers; "1" also covers a row stored without
        // sys_status.
        assertEquals("1", status("5"));

        // The add screen is closed, so the list screen is still the one whose edit and invite
        // links are checked.
        click(drivers.findViewById(R.id.tv_edit));
        next(drivers, DriverEditActivity.class);
        click(drivers.findViewById(R.id.tv_invite_driver));
        next(drivers, InviteDriverActivity.class);
    }

    @Test
    public void addingNeedsADriverFoundByPhone() {
        loginAs(FLEET);
        AddDriverActivity add = open(AddDriverActivity.class);
        EditText phone = add.findViewById(R.id.et_search);
        shadowOf(add).setCurrentFocus(phone);
        click(add.findViewById(R.id.tv_search));
        // An empty number is refused before any request is made, and save is refused while no
        // driver has been found.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.btn_save));
        assertEquals("暂无可保存的司机", ShadowToast.getTextOfLatestToast());

        // a driver already in the fleet is found, but not added twice
        phone.setText("13700000003");
        click(add.findViewById(R.id.tv_search));
        waitFor(() -> add.findViewById(R.id.layout_info).getVisibility() == View.VISIBLE);
        click(add.findViewById(R.id.btn_save));
        waitForToast("该司机已在车队中");

        // nobody (and a fleet supplier is no driver): the "nothing" panel, and nothing left to save
        for (String number : new String[]{"13600000009", FLEET}) {
            phone.setText(number);
            click(add.findViewById(R.id.tv_search));
            waitFor(() -> add.findViewById(R.id.layout_nothing).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, add.findViewById(R.id.layout_info).getVisibility());
            click(add.findViewById(R.id.btn_save));
            assertEquals("暂无可保存的司机", ShadowToast.getTextOfLatestToast());
            // Hides the panel again so the next pass waits for its own search reply rather than
            // passing at once on the previous one.
            add.findViewById(R.id.layout_nothing).setVisibility(View.GONE);
        }
        click(add.findViewById(R.id.tv_invite_driver));
        next(add, InviteDriverActivity.class);
    }

    @Test
    public void aServerErrorOnSaveOrSearchKeepsTheScreenAndSaysSo() {
        loginAs(FLEET);
        AddDriverActivity add = open(AddDriverActivity.class);
        EditText phone = add.findViewById(R.id.et_search);
        shadowOf(add).setCurrentFocus(phone);
        phone.setText("13700000005");
        click(add.findViewById(R.id.tv_search));
        waitFor(() -> add.findViewById(R.id.layout_info).getVisibility() == View.VISIBLE);
        // Marking an endpoint path as broken makes the server fail it; save and then search each
        // fail in turn, and the screen stays open.
        server.broken.add("api/driverSave");
        click(add.findViewById(R.id.btn_save));
        waitForToast("网络异常:保存司机失败");
        server.broken.add("api/driverAddSearch");
        click(add.findViewById(R.id.tv_search));
        waitForToast("网络异常：检索失败");
        assertFalse(add.isFinishing());
    }

    @Test
    public void severalDriversAreDisabledAndEnabledAtOnce() {
        loginAs(FLEET);
        DriverEditActivity edit = open(DriverEditActivity.class);
        RecyclerView rv = edit.findViewById(R.id.rv_driver);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Disabling with no row ticked only shows a toast.
        click(edit.findViewById(R.id.btn_jy));
        assertEquals("请选择司机", ShadowToast.getTextOfLatestToast());

        click(edit.findViewById(R.id.cb_select_all));
        click(edit.findViewById(R.id.btn_jy));
        waitForToast("操作成功");
        // Select all ticked every row, so all three drivers change to "2" together.
        assertEquals("2", status("1"));
        assertEquals("2", status("3"));
        assertEquals("2", status("4"));
        // Waits for the list to reload after the change before reading the third row's status
        // text.
        waitFor(() -> text(row(rv, 2), R.id.tv_status).equals("禁用"));

        // one row picked by a tap: only that driver is enabled
        click(row(rv, 1));
        click(edit.findViewById(R.id.btn_qy));
        // The enable request ends asynchronously, so the test waits for the stored status instead
        // of asserting at once.
        waitFor(() -> "1".equals(status("3")));
        assertEquals("2", status("1"));
        assertEquals("2", status("4"));
        click(edit.findViewById(R.id.btn_cancel));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void anUnregisteredDriverIsInvitedByPhone() {
        loginAs(FLEET);
        InviteDriverActivity invite = open(InviteDriverActivity.class);
        click(invite.findViewById(R.id.btn_invite));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        EditText phone = invite.findViewById(R.id.et_phone);
        phone.setText("13700000005");
        click(invite.findViewById(R.id.btn_invite));
        // A number that belongs to a registered driver is refused and the user is told to add the
        // driver instead.
        waitForToast("该手机号已注册，请直接添加司机");
        phone.setText("13655550000");
        click(invite.findViewById(R.id.btn_invite));
        waitForToast("邀请已发送");
        assertTrue(invite.isFinishing());
        // The invite row kept for fleet "2" carries the number that was typed.
        assertEquals("13655550000", server.db.find("driver_invites", "fleet", "2").get("phone").getAsString());
    }
}
