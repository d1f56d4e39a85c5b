/*
 * Robolectric tests that drive the supplier screens against the fake server's database: choosing
 * suppliers, grabbing an order, and accepting, assigning, rejecting and processing operation
 * bills. The helpers open a screen from a row of the 我的 tab, let the main looper run in 20 ms
 * steps, and wait until a list shows a given number of rows. The tests then check the records in
 * server.db as well as the screen. openBill keeps the acceptance screen, its bill list and the
 * intent it started in fields, so a test can later hand a result back to that screen. Each call
 * overwrites them.
 */
package com.evnoto.supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.navi.AmapNaviPage;
import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.NavPagerAdapter;
import com.evnoto.supplier.fragment.GrabbingOrderFragment;
import com.evnoto.supplier.fragment.OperaBillFragment;
import com.evnoto.supplier.fragment.OperaFragment;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Suppliers, grab orders, operation bills, and the 提单受理 screen holding them. */
public class OperaTest extends AppTestBase {

    /** Logs the fleet supplier in and opens the screen of the given row of the 我的 page. */
    private <T extends Activity> T fromMine(int row, Class<T> type) {
        loginAs(FLEET);
        // The "tab" extra of 2 starts MainActivity on the tab that holds the rows passed in as
        // row.
        MainActivity main = start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 2));
        click(main.findViewById(row));
        return next(main, type);
    }

    /** Lets a frame pass: the screens are laid out then, and pagers add their pages and lists their rows. */
    private static void frame() {
        // idleFor advances the paused main looper's clock by 20 ms and runs every task due by
        // then, including posted layout passes and delayed callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits for count rows in the list. */
    private static RecyclerView rows(View list, int count) {
        RecyclerView rv = (RecyclerView) list;
        // Both the adapter count and the attached children must equal count. An adapter that
        // already has its items but has not yet laid out its rows would make row() fail, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        waitFor(() -> {
            frame();
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count && rv.getChildCount() == count;
        });
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Only rows that are already laid out have a view holder, so callers go through rows()
        // first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if the tree has
     * none. For example, given a dialog's decor view, it reaches the dialog's input field without
     * knowing its id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The loop condition checks instanceof on every pass, so a plain View leaves the loop
        // without any cast and the method falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject bill(String id) {
        // Reads the record stored by the fake server, so assertions see what the app sent rather
        // than what the screen shows.
        return server.db.find("opera_bills", "id", id);
    }

    private static <T extends Fragment> T page(FragmentActivity host, Class<T> type) {
        // A frame is let pass first, so fragments added by a tab click are in the manager before
        // the search. Only an exact class match counts; subclasses are skipped.
        frame();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The operation bills page of the given type ("1" 分拨单 / "2" 提货单) of OperaFragment. */
    private static OperaBillFragment billPage(AcceptanceOfBillLadingActivity acceptance, int index) {
        ViewGroup tabs = acceptance.findViewById(R.id.nav_tab);
        // The second child of nav_tab opens OperaFragment.
        click(tabs.getChildAt(1));
        OperaFragment opera = page(acceptance, OperaFragment.class);
        // index 0 ticks rb_f and any other value ticks rb_t. The same index then picks the pager
        // item.
        click(opera.getView().findViewById(index == 0 ? R.id.rb_f : R.id.rb_t));
        frame();
        ViewPager pager = opera.getView().findViewById(R.id.vp_bill_type);
        // The page comes from the adapter by index, not from page(): both bill pages are
        // OperaBillFragment, and page() would only ever return the first one it meets.
        return (OperaBillFragment) ((NavPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private AcceptanceOfBillLadingActivity openAcceptance() {
        return fromMine(R.id.tv_bill_lading, AcceptanceOfBillLadingActivity.class);
    }

    private AcceptanceOfBillLadingActivity acceptance;
    private RecyclerView bills;
    private Intent opened;

    /**
     * index chooses the bill page, count is the number of rows the list must reach, and position
     * is the row opened. The started intent is peeked before next() takes the new screen and is
     * kept in opened, so a result can later be delivered to acceptance for that request.
     */
    private OperaDetailsActivity openBill(int index, int count, int position) {
        acceptance = openAcceptance();
        bills = rows(billPage(acceptance, index).getView().findViewById(R.id.rv_order), count);
        click(row(bills, position));
        opened = shadowOf(acceptance).peekNextStartedActivity();
        OperaDetailsActivity detail = next(acceptance, OperaDetailsActivity.class);
        // A non-empty start address is taken as the sign that the bill's details have loaded.
        waitFor(() -> !text(detail, R.id.tv_addr_start).isEmpty());
        return detail;
    }

    @Test
    public void suppliersAreChosenAnew() {
        SupplierManagementActivity manage = fromMine(R.id.tv_supplier, SupplierManagementActivity.class);
        rows(manage.findViewById(R.id.rv_list), 1);

        click(manage.findViewById(R.id.tv_updata));
        // The first edit screen is only used to check that cancel finishes it.
        SupplierEditActivity cancelled = next(manage, SupplierEditActivity.class);
        click(cancelled.findViewById(R.id.btn_cancel));
        assertTrue(cancelled.isFinishing());

        click(manage.findViewById(R.id.tv_updata));
        Intent intent = shadowOf(manage).peekNextStartedActivity();
        SupplierEditActivity edit = next(manage, SupplierEditActivity.class);
        RecyclerView rv = rows(edit.findViewById(R.id.rv_car), 3);
        // Ticking all and then tapping the first row leaves that row out. The asserts then read
        // chosen_by: supplier 1 ends with no users and supplier 3 ends with user "2".
        click(edit.findViewById(R.id.cb_select_all));
        click(row(rv, 0));
        click(edit.findViewById(R.id.btn_chose));
        waitFor(edit::isFinishing);
        assertEquals("[]", server.db.find("suppliers", "id", "1").get("chosen_by").toString());
        assertEquals("[\"2\"]", server.db.find("suppliers", "id", "3").get("chosen_by").toString());

        // Delivering RESULT_OK for the saved edit request makes the management list reload, and it
        // then shows 2 rows.
        shadowOf(manage).receiveResult(intent, Activity.RESULT_OK, null);
        rows(manage.findViewById(R.id.rv_list), 2);
    }

    @Test
    public void aGrabbedOrderBecomesTheUsersBill() {
        AcceptanceOfBillLadingActivity acceptance = openAcceptance();
        View grab = page(acceptance, GrabbingOrderFragment.class).getView();
        RecyclerView rv = rows(grab.findViewById(R.id.rv_order), 1);
        click(row(rv, 0).findViewById(R.id.tv_grab));
        waitForToast("抢单成功");
        // After the grab, bill 3 belongs to user "2" and the grab list shows its empty layout.
        assertEquals("2", bill("3").get("user_id").getAsString());
        waitFor(() -> grab.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);

        // A fresh acceptance screen lists the grabbed bill on the first bill page, which makes 2
        // rows.
        rows(billPage(openAcceptance(), 0).getView().findViewById(R.id.rv_order), 2);
    }

    @Test
    public void aNewBillIsAcceptedAssignedAndItsGoodsListed() {
        OperaDetailsActivity detail = openBill(0, 1, 0);
        assertEquals("470.50kg", text(detail, R.id.tv_zzzl));
        // Accepting moves bill 1 to status "2", and assigning it later moves it to "5".
        click(detail.findViewById(R.id.layout_accept));
        waitForToast("已接受");
        assertEquals("2", bill("1").get("status").getAsString());
        waitFor(() -> detail.findViewById(R.id.layout_bottom_one).getVisibility() == View.VISIBLE);

        click(detail.findViewById(R.id.layout_fp));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first entry of the assign dialog's list.
        choose.getListView().performItemClick(null, 0, 0);
        waitForToast("已分配");
        assertEquals("5", bill("1").get("status").getAsString());
        assertEquals("顺达物流", bill("1").getAsJsonArray("bo").get(0).getAsJsonObject().get("name").getAsString());
        rows(detail.findViewById(R.id.rv_bo), 1);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // detail set RESULT_OK. Handing that result to acceptance with the saved intent makes the
        // list reload, so row 0 then shows 已分配.
        shadowOf(acceptance).receiveResult(opened, Activity.RESULT_OK, null);
        waitFor(() -> ((TextView) row(bills, 0).findViewById(R.id.tv_status)).getText().toString().equals("已分配"));

        click(detail.findViewById(R.id.layout_see_map));
        // The map button hands AmapNaviPage an end point named after the bill's destination.
        assertEquals("苏州市工业园区", AmapNaviPage.getInstance().getShownParams().getEnd().getName());
        click(detail.findViewById(R.id.layout_see_list));
        OperaGoodsQutationActivity goods = next(detail, OperaGoodsQutationActivity.class);
        rows(goods.findViewById(R.id.rv_list), 2);
        assertEquals("14", text(goods, R.id.tv_jnum));
        click(goods.findViewById(R.id.layout_back));
        assertTrue(goods.isFinishing());
    }

    @Test
    public void aNewBillIsRejectedWithAReasonAnAcceptedOneProcessed() {
        OperaDetailsActivity detail = openBill(0, 1, 0);
        click(detail.findViewById(R.id.layout_reject));
        AlertDialog reject = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty reason only shows a toast. The test then reopens the reject
        // dialog and types a reason.
        click(reject.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.layout_reject));
        reject = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reason field is found by searching the dialog's views, since the test has no id for
        // it.
        editText(reject.getWindow().getDecorView()).setText("车辆不足");
        click(reject.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("已驳回");
        assertEquals("车辆不足", bill("1").get("reject_content").getAsString());
        waitFor(() -> text(detail, R.id.tc_reject_content).equals("车辆不足"));

        // This second openBill overwrites acceptance, bills and opened.
        OperaDetailsActivity accepted = openBill(1, 1, 0);
        // With the first chosen_by entry of supplier 1 removed, assigning is refused with a toast,
        // while processing through layout_sl still moves bill 2 to status "4".
        server.db.find("suppliers", "id", "1").getAsJsonArray("chosen_by").remove(0);
        click(accepted.findViewById(R.id.layout_fp));
        waitForToast("请先在供应商管理中选择供应商");
        click(accepted.findViewById(R.id.layout_sl));
        waitForToast("已受理");
        assertEquals("4", bill("2").get("status").getAsString());
    }
}
