/*
 * Robolectric tests of the driver's station work against the fake server: tallying a load with
 * photos, hand tallies, loading everything at once, receiving goods, the photo upload dialog,
 * abnormality reports and returning receipts. Each test logs the driver in and grants the camera.
 * Photos are added by tapping a grid's add tile and taking a picture. Results are checked as
 * fields of stored records through stored() and server.db. server.broken holds API paths whose
 * replies fail: a test adds a path to check the error toast and clears it to carry on.
 */
package com.evnoto.supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.dialog.UploadImgDialog;
import com.evnoto.supplier.photopicker.PhotoPreviewActivity;
import com.evnoto.supplier.server.Db;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StationTest extends StationTestBase {

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static String toast() {
        // Gives the latest toast without waiting, for checks the screen makes itself before any
        // request.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Adds a photo through an UploadImgDialog opened on host and confirms it. */
    private static void confirmWithPhoto(Activity host) throws Exception {
        // Tapping sure with no photo must first be refused with 请选择图片, so the test checks that
        // before adding one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_sure));
        assertEquals("请选择图片", toast());
        GridView grid = dialog.findViewById(R.id.gridView);
        tapAddPhoto(grid);
        takePhoto(host);
        // A count of 2 means one photo plus the add tile.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        click(dialog.findViewById(R.id.tv_sure));
    }

    private static TallyLoadedActivity openTally(String staId, String dpId) {
        Activity list = host();
        // The tally screen is started from host() with a station id and an order id. The test then
        // waits for a non-empty goods list, because later steps click its rows.
        TallyLoadedActivity.actionStartForResult(list, staId, dpId);
        TallyLoadedActivity tally = next(list, TallyLoadedActivity.class);
        waitFor(() -> ((RecyclerView) tally.findViewById(R.id.rv_goods_list)).getAdapter().getItemCount() > 0);
        return tally;
    }

    /**
     * uploaded is the toast expected once the photo has been sent.
     */
    private static void addPhoto(Activity screen, String uploaded) throws Exception {
        tapAddPhoto(screen.findViewById(R.id.gridView));
        takePhoto(screen);
        waitForToast(uploaded);
    }

    /** Taps the first photo of the grid, hands its host a cancelled preview and counts the grid's tiles. */
    private static int tilesAfterACancelledPreview(Activity host, GridView grid) {
        // Opening the first photo starts a preview for a result. Cancelling that result must leave
        // the grid unchanged, so callers expect the same count as before.
        grid.performItemClick(null, 0, 0);
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        return grid.getAdapter().getCount();
    }

    @Test
    public void aTallyCountThatDiffersIsCommittedForReview() throws Exception {
        loginAs(DRIVER);
        grant(Manifest.permission.CAMERA);
        TaskDetailActivity task = openTask("10", "");
        click(row(task, 0).findViewById(R.id.tv_tally_loaded));
        // The tally screen is started for result with request code 30001 from the task row's tally
        // button.
        TallyLoadedActivity tally = nextForResult(task, TallyLoadedActivity.class, 30001);
        waitFor(() -> text(tally.getWindow().getDecorView(), R.id.tv_car_num).equals("沪A12345"));
        assertEquals("T240520013", text(tally.getWindow().getDecorView(), R.id.tv_catch_num));
        assertEquals("周转箱清单(共2个)", text(tally.getWindow().getDecorView(), R.id.tv_box_num));
        // Submitting before any photo is refused locally.
        click(tally.findViewById(R.id.tv_submit));
        assertEquals("请选择图片", toast());
        addPhoto(tally, "上传成功");
        assertEquals(2, tilesAfterACancelledPreview(tally, tally.findViewById(R.id.gridView)));

        RecyclerView goods = tally.findViewById(R.id.rv_goods_list);
        click(row(goods, 0));
        HandTallyActivity hand = nextForResult(tally, HandTallyActivity.class, 20004);
        // The hand tally opens with the row's count of 5. Empty fields are then refused in order:
        // the count first, then the pieces.
        assertEquals("5", text(hand.getWindow().getDecorView(), R.id.et_goods_num));
        type(hand, R.id.et_goods_num, "");
        click(hand.findViewById(R.id.tv_confirm));
        assertEquals("请输入货物数量", toast());
        type(hand, R.id.et_goods_num, "4");
        type(hand, R.id.et_goods_piece, "");
        click(hand.findViewById(R.id.tv_confirm));
        assertEquals("请输入货物件数", toast());
        type(hand, R.id.et_goods_piece, "20");
        click(hand.findViewById(R.id.tv_confirm));
        assertEquals("录入成功", toast());
        // A valid entry shows 录入成功 and closes the hand tally. returnResult then passes its result
        // to the tally screen.
        assertTrue(hand.isFinishing());
        returnResult(hand, tally);
        TextView loaded = row(goods, 0).findViewById(R.id.tv_num);
        assertEquals("4", loaded.getText().toString());
        // The loaded count 4 differs from the 5 shown before, so the row shows it in red.
        assertEquals(app().getResources().getColor(R.color.colorRed), loaded.getCurrentTextColor());

        click(tally.findViewById(R.id.tv_submit));
        Dialog warning = ShadowDialog.getLatestDialog();
        // Submitting a count that differs opens this warning instead of sending the tally at once.
        assertEquals("装车清单与分配的货物清单不一致，提交后需要审核通过才能生效。", text(warning.getWindow().getDecorView(), R.id.tv_content));
        click(warning.findViewById(R.id.tv_sure));
        waitForToast("已提交");
        assertTrue(tally.isFinishing());
        // Order 13 goes to d_status "4", waiting for review. Goods 19 records 4 and goods 20
        // records 0, and the order keeps the uploaded photo.
        assertEquals("4", stored("orders", "13", "d_status"));
        assertEquals("4", stored("goods", "19", "loaded_num"));
        assertEquals("0", stored("goods", "20", "loaded_num"));
        assertFalse(stored("orders", "13", "load_img").isEmpty());
        returnResult(tally, task);
        // Back on the task, row 0 shows its waiting-for-commit mark.
        waitFor(() -> shown(row(task, 0), R.id.tv_wait_commit));
    }

    @Test
    public void tallyCountsThatMatchLoadTheOrderAndAWarningCanBeCancelled() throws Exception {
        loginAs(DRIVER);
        grant(Manifest.permission.CAMERA);
        TallyLoadedActivity tally = openTally("10", "13");
        addPhoto(tally, "上传成功");
        click(tally.findViewById(R.id.tv_submit));
        // Cancelling the warning only closes the dialog; nothing is submitted.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(tally.findViewById(R.id.tv_hand_tally));
        HandTallyActivity hand = nextForResult(tally, HandTallyActivity.class, 20004);
        // Each pass picks goods i from the dialog's list and confirms it. The fields are cleared
        // after every entry, so the same hand tally screen can record the next goods.
        for (int i = 0; i < 2; i++) {
            click(hand.findViewById(R.id.tv_goods_name));
            Dialog pick = ShadowDialog.getLatestDialog();
            assertEquals("请选择货物", text(pick.getWindow().getDecorView(), R.id.tv));
            android.widget.ListView goods = pick.findViewById(R.id.listView);
            goods.performItemClick(null, i, i);
            click(hand.findViewById(R.id.tv_confirm));
            assertEquals("录入成功", toast());
            assertEquals("", text(hand.getWindow().getDecorView(), R.id.et_goods_num));
        }
        // Going back finishes the hand tally, and its result then reaches the tally screen.
        hand.onBackPressed();
        returnResult(hand, tally);
        TextView pieces = row((RecyclerView) tally.findViewById(R.id.rv_goods_list), 1).findViewById(R.id.tv_piece);
        // Matching pieces on the second row are shown in green.
        assertEquals(app().getResources().getColor(R.color.colorGreen), pieces.getCurrentTextColor());

        // Before submitting, order 13 has d_status "3". After a matching submit it is "1", goods
        // 20 has 8 pieces loaded and task 10 has is_loading "2".
        assertEquals("3", stored("orders", "13", "d_status"));
        click(tally.findViewById(R.id.tv_submit));
        waitForToast("已提交");
        assertEquals("1", stored("orders", "13", "d_status"));
        assertEquals("8", stored("goods", "20", "loaded_pnum"));
        assertEquals("2", stored("tasks", "10", "is_loading"));
    }

    @Test
    public void tallyErrorRepliesAreToldAndAHandTallyWritesOnlyAPickedEntry() throws Exception {
        loginAs(DRIVER);
        grant(Manifest.permission.CAMERA);
        // With api/tallyLoaded failing, the screen shows the error toast and stays open.
        server.broken.add("api/tallyLoaded");
        Activity list = host();
        TallyLoadedActivity.actionStartForResult(list, "10", "13");
        TallyLoadedActivity failed = next(list, TallyLoadedActivity.class);
        waitForToast("网络异常：信息获取失败");
        assertFalse(failed.isFinishing());
        server.broken.clear();

        TallyLoadedActivity tally = openTally("10", "13");
        click(tally.findViewById(R.id.tv_hand_tally));
        HandTallyActivity hand = nextForResult(tally, HandTallyActivity.class, 20004);
        type(hand, R.id.et_goods_num, "1");
        type(hand, R.id.et_goods_piece, "1");
        // Confirming without picking any goods is refused, so going back leaves row 0 at 0 loaded.
        click(hand.findViewById(R.id.tv_confirm));
        assertEquals("请选择货物", toast());
        hand.onBackPressed();
        returnResult(hand, tally);
        assertEquals("0", text(row((RecyclerView) tally.findViewById(R.id.rv_goods_list), 0), R.id.tv_num));

        // While only api/tallyLoadedCommit fails, both the submit and the load-all button end in
        // error toasts. The screen stays open and order 13 stays at d_status "3".
        server.broken.add("api/tallyLoadedCommit");
        addPhoto(tally, "上传成功");
        click(tally.findViewById(R.id.tv_submit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitForToast("网络异常：提交失败");
        click(tally.findViewById(R.id.tv_loaded));
        confirmWithPhoto(tally);
        waitForToast("网络异常：一键装车失败");
        assertFalse(tally.isFinishing());
        assertEquals("3", stored("orders", "13", "d_status"));
    }

    @Test
    public void everythingIsLoadedAtOnceWithPhotos() throws Exception {
        loginAs(DRIVER);
        grant(Manifest.permission.CAMERA);
        TaskDetailActivity task = openTask("9", "");
        // Loading everything at once from a task row asks for a photo through the upload dialog.
        click(row(task, 0).findViewById(R.id.tv_one_key_loaded));
        confirmWithPhoto(task);
        waitForToast("已装车");
        // Order 11 goes to d_status "1" with all 5 of goods 16 loaded, and the row's option
        // buttons are then hidden.
        assertEquals("1", stored("orders", "11", "d_status"));
        assertEquals("5", stored("goods", "16", "loaded_num"));
        waitFor(() -> !shown(row(task, 0), R.id.layout_option));

        TallyLoadedActivity tally = openTally("10", "13");
        click(tally.findViewById(R.id.tv_loaded));
        confirmWithPhoto(tally);
        waitForToast("已装车");
        assertTrue(tally.isFinishing());
        // The tally screen finishes with result code 1 after loading everything.
        assertEquals(1, shadowOf(tally).getResultCode());
        assertEquals("1", stored("orders", "13", "d_status"));
        assertEquals("20", stored("goods", "19", "loaded_pnum"));
    }

    @Test
    public void goodsAreReceivedWithPhotos() throws Exception {
        loginAs(DRIVER);
        grant(Manifest.permission.CAMERA);
        // Task 6 is opened with "收货", and its page shows the goods totals before receipt is
        // confirmed.
        TaskDetailActivity task = openTask("6", "收货");
        View page = task.getWindow().getDecorView();
        assertTrue(shown(page, R.id.layout_goods_info));
        assertEquals("47", text(page, R.id.tv_piece));
        assertEquals("13", text(page, R.id.tv_num));
        assertEquals("170.50KG", text(page, R.id.tv_weight));
        assertEquals("2.72m³", text(page, R.id.tv_volume));
        click(task.findViewById(R.id.layout_sure));
        confirmWithPhoto(task);
        waitForToast("已收货");
        assertTrue(task.isFinishing());
        assertEquals(1, shadowOf(task).getResultCode());
        JsonObject received = server.db.find("tasks", "id", "6");
        // Receiving moves task 6 to status "8" and stores the receipt photo.
        assertEquals("8", Db.str(received, "status"));
        assertFalse(Db.str(received, "receive_img").isEmpty());
    }

    @Test
    public void theUploadDialogHandsOnOnlyItsPhotosAndStopsListeningHoweverItCloses() throws Exception {
        loginAs(DRIVER);
        grant(Manifest.permission.CAMERA);
        TaskDetailActivity task = openTask("6", "收货");
        click(task.findViewById(R.id.layout_sure));
        // The first dialog gets a photo and is then closed with back. Later checks show that it
        // keeps that photo, which the second dialog does not share.
        Dialog closed = ShadowDialog.getLatestDialog();
        GridView closedGrid = closed.findViewById(R.id.gridView);
        tapAddPhoto(closedGrid);
        takePhoto(task);
        waitFor(() -> closedGrid.getAdapter().getCount() == 2);
        Object closedPhoto = closedGrid.getAdapter().getItem(0);
        closed.onBackPressed();

        // a caller's dismiss listener set after show; the sure listener gets the photo paths
        click(task.findViewById(R.id.layout_sure));
        UploadImgDialog dialog = (UploadImgDialog) ShadowDialog.getLatestDialog();
        int[] dismissed = {0};
        // Both listeners are set after the dialog is shown, to check that a caller's listeners
        // still run.
        dialog.setOnDismissListener(d -> dismissed[0]++);
        List<String> handedOn = new ArrayList<>();
        dialog.setOnSureClickListener((img, paths) -> handedOn.addAll(paths));
        GridView grid = dialog.findViewById(R.id.gridView);
        tapAddPhoto(grid);
        takePhoto(task);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals(2, tilesAfterACancelledPreview(task, grid));
        // the photo looked at in the preview, then deleted there
        for (int left = 2; left >= 1; left--) {
            grid.performItemClick(null, 0, 0);
            // The preview is started for result with request code 20.
            PhotoPreviewActivity preview = nextForResult(task, PhotoPreviewActivity.class, 20);
            if (left == 2) {
                preview.onBackPressed();
            } else {
                click(preview.findViewById(R.id.tv_delete));
            }
            returnResult(preview, task);
            assertEquals(left, grid.getAdapter().getCount());
        }
        // The closed dialog's grid still holds its own photo, untouched by the deletions in the
        // second dialog.
        assertEquals(2, closedGrid.getAdapter().getCount());
        assertEquals(closedPhoto, closedGrid.getAdapter().getItem(0));

        tapAddPhoto(grid);
        takePhoto(task);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        Object photo = grid.getAdapter().getItem(0);
        click(dialog.findViewById(R.id.tv_sure));
        // Sure hands on exactly the one photo in the grid, fires the dismiss listener once and
        // closes the dialog.
        assertEquals(Collections.singletonList(photo), handedOn);
        assertEquals(1, dismissed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anAbnormalityIsReportedWithTypePhotoAndRemark() throws Exception {
        loginAs(DRIVER);
        grant(Manifest.permission.CAMERA);
        TaskDetailActivity task = openTask("8", "");
        click(row(task, 0).findViewById(R.id.tv_abnormal_report));
        AbnormalReportActivity report = next(task, AbnormalReportActivity.class);
        RecyclerView types = report.findViewById(R.id.rv_abnormal);
        // The report screen lists 5 abnormality types, and the first is 货物破损.
        waitFor(() -> types.getAdapter().getItemCount() == 5);
        TextView first = row(types, 0).findViewById(R.id.cb);
        assertEquals("货物破损", first.getText().toString());
        click(first);
        type(report, R.id.et_notice, "外包装受潮");
        // The counter shows the remark's 5 characters against a limit of 80.
        assertEquals("5/80", text(report.getWindow().getDecorView(), R.id.tv_text_num));
        click(report.findViewById(R.id.tv_report));
        assertEquals("请选择图片", toast());

        addPhoto(report, "上传成功");
        assertEquals(2, tilesAfterACancelledPreview(report, report.findViewById(R.id.gridView)));
        ((GridView) report.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        PhotoPreviewActivity preview = nextForResult(report, PhotoPreviewActivity.class, 20);
        // The preview of the only photo is titled 1/1. Deleting it finishes the preview, so the
        // next report is refused again for lacking a photo.
        assertEquals("1/1", text(preview.getWindow().getDecorView(), R.id.tv_title_name));
        click(preview.findViewById(R.id.tv_delete));
        assertTrue(preview.isFinishing());
        returnResult(preview, report);
        click(report.findViewById(R.id.tv_report));
        assertEquals("请选择图片", toast());

        addPhoto(report, "上传成功");
        // locate supplies a position, which the report stores; the asserts check its longitude.
        locate(31.2035, 121.5906);
        click(report.findViewById(R.id.tv_report));
        waitForToast("已上报");
        assertTrue(report.isFinishing());
        // The saved report keeps the station and order ids, the ticked type, the remark, the
        // longitude and an image file in server.files.
        JsonObject saved = server.db.find("reports", "dp_id", "9");
        assertEquals("8", Db.str(saved, "sta_id"));
        assertEquals("货物破损", Db.str(saved, "types"));
        assertEquals("外包装受潮", Db.str(saved, "remarks"));
        assertEquals("121.5906", Db.str(saved, "lng"));
        assertTrue(new File(server.files, Db.str(saved, "img")).isFile());
    }

    @Test
    public void aReportSurvivesErrorRepliesReusedTypeRowsAndAMissingLocationPermission() throws Exception {
        loginAs(DRIVER);
        grant(Manifest.permission.CAMERA);
        // With api/getAbnormalType failing, the report screen shows the error toast and stays
        // open.
        server.broken.add("api/getAbnormalType");
        Activity list = host();
        AbnormalReportActivity.actionStart(list, "8", "", "1");
        AbnormalReportActivity failed = next(list, AbnormalReportActivity.class);
        waitForToast("网络异常：信息获取失败");
        assertFalse(failed.isFinishing());
        server.broken.clear();

        AbnormalReportActivity.actionStart(list, "8", "", "1");
        AbnormalReportActivity report = next(list, AbnormalReportActivity.class);
        RecyclerView types = report.findViewById(R.id.rv_abnormal);
        waitFor(() -> types.getAdapter().getItemCount() == 5);
        View first = row(types, 0);
        click(first.findViewById(R.id.cb));
        // One type shows at a time: scrolling along and back puts the ticked row to other types.
        int width = first.getWidth();
        // The list is sized to a single row's width and height, so each scrollBy moves exactly one
        // row. Five moves forward and five back end where the scrolling began.
        types.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(first.getHeight(), View.MeasureSpec.EXACTLY));
        types.layout(0, 0, width, first.getHeight());
        for (int i = 0; i < 10; i++) {
            types.scrollBy(i < 5 ? width : -width, 0);
        }

        addPhoto(report, "上传成功");
        // simulateNetworkFix is called before the location permission is granted, and reporting
        // then first asks for ACCESS_FINE_LOCATION.
        simulateNetworkFix(31.2035, 121.5906);
        click(report.findViewById(R.id.tv_report));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(report).getLastRequestedPermission().requestedPermissions[0]);
        locate(31.2035, 121.5906);
        // With api/commitAbnormal failing, the report shows the error toast and stays open. Once
        // the path is cleared, the same report succeeds.
        server.broken.add("api/commitAbnormal");
        click(report.findViewById(R.id.tv_report));
        waitForToast("网络异常：状态上报失败");
        assertFalse(report.isFinishing());
        server.broken.clear();
        click(report.findViewById(R.id.tv_report));
        waitForToast("已上报");
        // After the scrolling, the saved type is 车辆故障 rather than the first row's 货物破损.
        assertEquals("车辆故障", Db.str(server.db.find("reports", "sta_id", "8"), "types"));
    }

    private static ReceiptActivity openReceipt(String id) {
        Activity list = host();
        // The second argument is the task whose receipt is returned. The tests use tasks 14, 15
        // and 30.
        ReceiptActivity.actionStart(list, "1", id);
        return next(list, ReceiptActivity.class);
    }

    @Test
    public void theReceiptGoesBackByExpressByPhotoOrOtherwise() throws Exception {
        loginAs(DRIVER);
        grant(Manifest.permission.CAMERA);
        ReceiptActivity express = openReceipt("14");
        // By express, the company is checked before the number. A valid return sets task 14 to
        // status "9" and stores the number.
        click(express.findViewById(R.id.layout_back));
        assertEquals("请输入快递公司", toast());
        type(express, R.id.et_express, "顺丰速运");
        click(express.findViewById(R.id.layout_back));
        assertEquals("请输入快递单号", toast());
        type(express, R.id.et_express_num, "SF1001");
        click(express.findViewById(R.id.layout_back));
        waitForToast("已返回");
        assertTrue(express.isFinishing());
        assertEquals("9", stored("tasks", "14", "status"));
        assertEquals("SF1001", Db.str(server.db.find("receipts", "sta_id", "14"), "number"));

        ReceiptActivity photo = openReceipt("15");
        // Ticking cb_file shows the photo section. The return is then refused until a photo is
        // added, and it is stored with method "2".
        click(photo.findViewById(R.id.cb_file));
        assertTrue(shown(photo.getWindow().getDecorView(), R.id.layout_file));
        click(photo.findViewById(R.id.layout_back));
        assertEquals("请选择图片", toast());
        addPhoto(photo, "上传成功");
        assertEquals(2, tilesAfterACancelledPreview(photo, photo.findViewById(R.id.gridView)));
        click(photo.findViewById(R.id.layout_back));
        waitForToast("已返回");
        JsonObject byPhoto = server.db.find("receipts", "sta_id", "15");
        assertEquals("2", Db.str(byPhoto, "method"));
        assertFalse(Db.str(byPhoto, "images").isEmpty());

        ReceiptActivity other = openReceipt("30");
        click(other.findViewById(R.id.cb_other));
        // Ticking cb_other unticks express, and the return then needs the et_notice3 text, which
        // is saved as content.
        assertFalse(((android.widget.CheckBox) other.findViewById(R.id.cb_express)).isChecked());
        click(other.findViewById(R.id.layout_back));
        assertEquals("请输入内容", toast());
        type(other, R.id.et_notice3, "已交司机带回");
        click(other.findViewById(R.id.layout_back));
        waitForToast("已返回");
        assertEquals("已交司机带回", Db.str(server.db.find("receipts", "sta_id", "30"), "content"));
    }
}
