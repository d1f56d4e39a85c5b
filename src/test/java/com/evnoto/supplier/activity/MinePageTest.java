/*
 * Drives the staff and operating-manual screens reached from the 我的 tab, and holds helpers that
 * sibling tests reuse through package access. openFromMine starts MainActivity on tab 2 and clicks
 * a row. row lays a list out at a fixed screen size so its children exist. photo answers the
 * camera or gallery picker with a small file, so image uploads can run without a device. The staff
 * tests check the server's staff table after each add, edit or delete, and a refresh failure keeps
 * the rows already shown.
 */
package com.evnoto.supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;
import com.evnoto.supplier.tools.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The 我的 page's screens, opened from MainActivity's 我的 tab: staff and the operating
 * manual. Also the helpers the other 我的 page tests share.
 */
public class MinePageTest extends AppTestBase {

    static <T extends Activity> T openFromMine(int row, Class<T> type) {
        // Tab extra 2 opens MainActivity on the 我的 tab, so the row to click is on screen.
        MainActivity main = start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 2));
        click(main.findViewById(row));
        return next(main, type);
    }

    /** The row at position of a short list, once the list has laid it out. */
    static View row(ViewGroup list, int position) {
        // A fixed 1080×1920 layout only creates rows that fit on one screen, which is why the list
        // must be short.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the photo slot, then 拍照 or 从相册选择, and answers the camera or gallery with a picture. */
    static void photo(Activity activity, int slot, boolean camera) throws Exception {
        click(activity.findViewById(slot));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The choice popup is read from the application shadow, since it is not in the activity's
        // view tree.
        click(pop.getContentView().findViewById(camera ? R.id.btn_take_photo : R.id.btn_chose));
        Intent device = shadowOf(activity).getNextStartedActivity();
        File picture;
        Intent answer = null;
        if (camera) {
            // The camera writes to the Uri the screen supplied, so the picture goes to image/
            // under the external files dir, with that Uri's last path segment as its name. The
            // camera answer stays null because the result is the file itself.
            Uri out = device.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            picture = new File(activity.getExternalFilesDir(null), "image/" + out.getLastPathSegment());
        } else {
            // The gallery answers with the picked file's Uri as the result data.
            picture = File.createTempFile("gallery", ".jpg");
            answer = new Intent().setData(Uri.fromFile(picture));
        }
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The slot id goes into the bytes, so pictures for different slots differ.
            out.write(("picture " + slot).getBytes());
        }
        shadowOf(activity).receiveResult(device, Activity.RESULT_OK, answer);
    }

    @Test
    public void staffAreListedAddedEditedAndDeleted() {
        loginAs(FLEET);
        StaffListActivity list = openFromMine(R.id.tv_staff, StaffListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_staff);
        // The adapter can still be null before the first reply, so it is checked before its count.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        click(row(rows, 0));
        // Tapping the first row starts no screen.
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        click(list.findViewById(R.id.tv_add_staff));
        AddStaffActivity add = next(list, AddStaffActivity.class);
        type(add, R.id.et_name, "赵强");
        // A too-short number is refused on the screen; a number already on the staff is refused by
        // the server; a new number is saved.
        type(add, R.id.et_phone, "1390000");
        click(add.findViewById(R.id.btn_save));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13900000003");
        click(add.findViewById(R.id.btn_save));
        waitForToast("该手机号已是本企业员工");
        type(add, R.id.et_phone, "13900000005");
        click(add.findViewById(R.id.btn_save));
        waitFor(add::isFinishing);
        assertEquals("赵强", server.db.find("staff", "phone", "13900000005").get("name").getAsString());

        click(row(rows, 1));
        AddStaffActivity edit = next(list, AddStaffActivity.class);
        // The edit screen loads the name by request, so the test waits for it before typing.
        waitFor(() -> text(edit, R.id.et_name).equals("张伟"));
        type(edit, R.id.et_name, "张伟伟");
        click(edit.findViewById(R.id.btn_save));
        waitFor(edit::isFinishing);
        assertEquals("张伟伟", server.db.find("staff", "sw_id", "22").get("name").getAsString());

        click(list.findViewById(R.id.tv_edit));
        StaffManagementActivity manage = next(list, StaffManagementActivity.class);
        RecyclerView ticks = manage.findViewById(R.id.rv_staff);
        // The management list shows four staff, the three first listed plus the one just added.
        waitFor(() -> ticks.getAdapter().getItemCount() == 4);
        click(manage.findViewById(R.id.btn_delete));
        assertEquals("请选择要删除的员工", ShadowToast.getTextOfLatestToast());
        click(row(ticks, 0));
        click(row(ticks, 2));
        click(manage.findViewById(R.id.btn_delete));
        waitForToast("删除成功");
        waitFor(() -> ticks.getAdapter().getItemCount() == 3);
        // Deleting the two ticked rows removes sw_id 23 and keeps sw_id 21.
        assertEquals(null, server.db.find("staff", "sw_id", "23"));
        assertTrue(server.db.find("staff", "sw_id", "21") != null);
    }

    @Test
    public void aServerErrorOnTheManualListIsShown() {
        loginAs(DRIVER);
        server.broken.add("api/manual");
        OperatingManualActivity manual = openFromMine(R.id.tv_manual, OperatingManualActivity.class);
        waitForToast("网络异常：获取操作手册列表失败");
        assertFalse(manual.isFinishing());
    }

    @Test
    public void staffStayListedAndOpenWhenARefreshFails() {
        loginAs(FLEET);
        // Built through a controller so pause and resume can be driven by hand; each resume
        // reloads the list.
        ActivityController<StaffListActivity> screen = Robolectric.buildActivity(StaffListActivity.class).setup();
        StaffListActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.rv_staff);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        server.broken.add("api/staffList");
        screen.pause().resume();
        waitForToast("网络异常:获取员工列表失败");
        server.broken.clear();
        // An expired token gives the login toast. The rows loaded earlier stay, and row 1 still
        // opens sw_id 22.
        PreferenceUtils.getInstance().setUserToken("token-expired");
        screen.pause().resume();
        waitForToast("登录失效");
        click(row(rows, 1));
        assertEquals("22", shadowOf(list).getNextStartedActivity().getStringExtra("sw_id"));
    }

    @Test
    public void theManualOpensDocumentsInTheViewerAndMediaInThePlayer() {
        loginAs(DRIVER);
        OperatingManualActivity manual = openFromMine(R.id.tv_manual, OperatingManualActivity.class);
        RecyclerView rows = manual.findViewById(R.id.rv_manual);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Each row of the manual list is a TextView holding the title.
        assertEquals("承运商操作手册", ((TextView) row(rows, 0)).getText().toString());

        click(row(rows, 0));
        WebViewActivity document = next(manual, WebViewActivity.class);
        assertEquals("承运商操作手册", text(document, R.id.tv_title_name));
        assertEquals(View.VISIBLE, document.findViewById(R.id.pdfView).getVisibility());
        // The progress view hides once the document has loaded.
        waitFor(() -> document.findViewById(R.id.progress).getVisibility() == View.GONE);

        click(row(rows, 1));
        MediaPlayerActivity video = next(manual, MediaPlayerActivity.class);
        String url = shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString();
        // The player's URL is the server's base URL followed by the file path.
        assertEquals(server.baseUrl() + "files/manual.wav", url);
    }
}
