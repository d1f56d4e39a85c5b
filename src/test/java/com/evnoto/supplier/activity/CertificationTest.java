/*
 * Drives the certification screen under Robolectric against the test server. Each test logs in,
 * opens the screen from the mine page and feeds photos into the document slots. It then checks the
 * fields that recognition fills, the toast each step's check shows and what lands in the server's
 * database. Each step is advanced by clicking tv_two: the identity step, then the vehicle and
 * licence step, and a last click submits. When the vehicle differs from the licence, a
 * NormalDialog asks to change it before the submission. Server failures are simulated by adding
 * endpoint paths to server.broken and clearing it afterwards.
 */
package com.evnoto.supplier.activity;

import static com.evnoto.supplier.activity.MinePageTest.openFromMine;
import static com.evnoto.supplier.activity.MinePageTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;
import com.evnoto.supplier.dialog.CerConfigDialog;
import com.evnoto.supplier.dialog.CerSuccessDialog;
import com.evnoto.supplier.dialog.NormalDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Real-name certification in two steps, and the rules it rests on. */
public class CertificationTest extends AppTestBase {

    /**
     * The screen every helper reads, so a test or readyToSubmit must assign it before calling
     * photo, next, licences or shownDialog.
     */
    private CertificationActivity cer;

    @Before
    public void grantCameraAndStorage() {
        // Granting camera and storage to the application up front lets each photo flow go straight
        // to the picker without a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A photo for the slot, then waits until the screen has shown what came of it. */
    private void photo(int slot, boolean camera) throws Exception {
        // The toast count and the three recognised fields are snapshotted before the photo. The
        // wait ends on either a new toast or a changed snapshot, so both a failed and a successful
        // recognition unblock it.
        int toasts = ShadowToast.shownToastCount();
        // The three values are joined into one string, so a slot whose recognition fills only one
        // of them, such as the driving licence date, still changes the comparison.
        String number = text(cer, R.id.et_number) + text(cer, R.id.tv_car_date) + text(cer, R.id.tv_driver_date);
        MinePageTest.photo(cer, slot, camera);
        waitFor(() -> ShadowToast.shownToastCount() > toasts
                || !number.equals(text(cer, R.id.et_number) + text(cer, R.id.tv_car_date) + text(cer, R.id.tv_driver_date)));
    }

    private void next(String toast) {
        // The latest toast is read straight after the click with no wait, so this only fits toasts
        // that are already shown when click returns.
        click(cer.findViewById(R.id.tv_two));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void bothIdSides() throws Exception {
        // The front comes from the camera and the back from the gallery, so both sources of
        // MinePageTest.photo are exercised.
        photo(R.id.iv_front, true);
        photo(R.id.iv_back, false);
    }

    private void licences() throws Exception {
        photo(R.id.iv_front_car, false);
        photo(R.id.iv_back_car, true);
        // Both licence sides must be in before these fields are checked; the recognised weight of
        // 18 is what a later test writes into the vehicle record.
        assertEquals("2018-05-20", text(cer, R.id.tv_car_date));
        assertEquals("18", text(cer, R.id.tv_car_weight));
    }

    private Dialog shownDialog(Class<? extends Dialog> type) {
        // Only the latest dialog is examined, and it must also be showing, because the dialogs
        // open after asynchronous responses; an older dialog of the same type does not satisfy the
        // wait.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the screen and fills both steps with the recognised documents, up to the submission. */
    private void readyToSubmit() throws Exception {
        cer = openFromMine(R.id.tv_certification, CertificationActivity.class);
        // Photos are only taken once the vehicle data has loaded, so the screen is in its settled
        // state before recognition fills fields.
        waitFor(() -> text(cer, R.id.tv_car_no).equals("沪A12345") && text(cer, R.id.tv_car_owner).equals("个人"));
        bothIdSides();
        // Moves from the identity step to the vehicle step; the licence slots are used only after
        // this.
        click(cer.findViewById(R.id.tv_two));
        licences();
        photo(R.id.iv_driver, false);
    }

    @Test
    public void certificationIsSubmittedAndTheUserIsCertified() throws Exception {
        // The returned user object is read again after submission and then shows certified, and
        // setting its token later changes how the server answers, so it is the server's live
        // record.
        JsonObject user = loginAs(DRIVER);
        cer = openFromMine(R.id.tv_certification, CertificationActivity.class);
        waitFor(() -> text(cer, R.id.tv_car_no).equals("沪A12345") && text(cer, R.id.tv_car_owner).equals("个人"));
        assertEquals("黄色", text(cer, R.id.tv_car_color));
        // Advancing with no identity photo stops at the first step with the upload-ID toast.
        next("请上传身份证件");

        bothIdSides();
        assertEquals("王建国", text(cer, R.id.et_name));
        assertEquals("31011519800101123X", text(cer, R.id.et_number));
        click(cer.findViewById(R.id.tv_two));
        assertEquals(View.VISIBLE, cer.findViewById(R.id.layout_car).getVisibility());

        licences();
        click(cer.findViewById(R.id.tv_car_owner));
        ListView owners = shownDialog(CerConfigDialog.class).findViewById(R.id.listView);
        // Position 1 in the owner list shows the second option, and the stored owner_type at the
        // end is "2".
        owners.performItemClick(null, 1, 1);
        assertEquals("企业", text(cer, R.id.tv_car_owner));
        photo(R.id.iv_driver, false);
        assertEquals("2027-03-01", text(cer, R.id.tv_driver_end_date));
        assertEquals("A2", text(cer, R.id.tv_car_type));
        click(cer.findViewById(R.id.tv_two));
        // Confirming the success dialog is what finishes the screen.
        click(shownDialog(CerSuccessDialog.class).findViewById(R.id.tv_sure));
        assertTrue(cer.isFinishing());

        assertTrue(user.get("certified").getAsBoolean());
        JsonObject stored = server.db.list("certifications").get(0).getAsJsonObject();
        assertEquals("31011519800101123X", stored.get("id_no").getAsString());
        assertEquals("沪A12345", stored.get("car_num").getAsString());
        assertEquals("2027-03-01", stored.get("driver_end_date").getAsString());
        assertEquals("2", stored.get("owner_type").getAsString());
    }

    @Test
    public void aRefusedOrFailedSubmissionShowsWhyAndKeepsTheScreen() throws Exception {
        JsonObject user = loginAs(DRIVER);
        readyToSubmit();
        // The first submit fails at the network layer, then an expired token is refused. Neither
        // path shows the success dialog or finishes the screen.
        server.broken.add("api/commitCer");
        click(cer.findViewById(R.id.tv_two));
        waitForToast("网络异常：提交失败");
        server.broken.clear();
        user.addProperty("token", "expired");
        click(cer.findViewById(R.id.tv_two));
        waitForToast("登录失效");
        assertFalse(ShadowDialog.getLatestDialog() instanceof CerSuccessDialog);
        assertFalse(cer.isFinishing());
    }

    @Test
    public void aSlotTappedWhileAnUploadIsInFlightLeavesThatUploadInItsOwnSlot() throws Exception {
        loginAs(DRIVER);
        cer = openFromMine(R.id.tv_certification, CertificationActivity.class);
        // The non-waiting photo is used so the front upload is still in flight when the back slot
        // is tapped. The name still arriving shows the result went to the front slot.
        MinePageTest.photo(cer, R.id.iv_front, false);
        click(cer.findViewById(R.id.iv_back));
        waitFor(() -> text(cer, R.id.et_name).equals("王建国"));
    }

    @Test
    public void eachStepChecksItsFieldsAndAMismatchedVehicleIsChangedFirst() throws Exception {
        loginAs(DRIVER);
        // The stored plate is changed so the loaded vehicle differs from the licence. After
        // recognition the screen shows the licence plate, and submitting asks to change the
        // vehicle first.
        server.db.find("vehicles", "user", "1").addProperty("num", "沪B54321");
        cer = openFromMine(R.id.tv_certification, CertificationActivity.class);
        waitFor(() -> text(cer, R.id.tv_car_no).equals("沪B54321"));
        bothIdSides();
        // The identity checks run in order: an empty name gives one toast, a 17-character number a
        // format toast, and a 15-character number passes and hides layout_person.
        type(cer, R.id.et_name, "");
        next("请完善身份信息");
        type(cer, R.id.et_name, "王建国");
        type(cer, R.id.et_number, "31011519800101123");
        next("身份证号格式不正确");
        type(cer, R.id.et_number, "310115800101123");
        click(cer.findViewById(R.id.tv_two));
        assertEquals(View.GONE, cer.findViewById(R.id.layout_person).getVisibility());

        next("请上传行驶证");
        licences();
        assertEquals("沪A12345", text(cer, R.id.tv_car_no));
        next("请上传驾驶证");
        photo(R.id.iv_driver, true);
        click(cer.findViewById(R.id.tv_two));
        Dialog ask = shownDialog(NormalDialog.class);
        assertEquals("车辆信息与行驶证信息不符，是否修改车辆信息？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        click(ask.findViewById(R.id.tv_sure));
        click(shownDialog(CerSuccessDialog.class).findViewById(R.id.tv_sure));
        assertTrue(cer.isFinishing());
        assertEquals("沪A12345", server.db.find("vehicles", "user", "1").get("num").getAsString());
        assertEquals("310115800101123", server.db.list("certifications").get(0).getAsJsonObject().get("id_no").getAsString());
    }

    @Test
    public void theVehicleRecordTakesTheLicenceWeightAndAFailedChangeSubmitsNothing() throws Exception {
        loginAs(DRIVER);
        // The stored weight of 20 differs from the licence's 18, so submitting asks to change the
        // vehicle. When that change fails, no certification is stored, which shows the change runs
        // before the commit.
        server.db.find("vehicles", "user", "1").addProperty("total_weight", "20");
        readyToSubmit();
        server.broken.add("api/changeCarInfo");
        click(cer.findViewById(R.id.tv_two));
        click(shownDialog(NormalDialog.class).findViewById(R.id.tv_sure));
        waitForToast("网络异常：修改失败");
        assertEquals(0, server.db.list("certifications").size());

        server.broken.clear();
        click(cer.findViewById(R.id.tv_two));
        click(shownDialog(NormalDialog.class).findViewById(R.id.tv_sure));
        click(shownDialog(CerSuccessDialog.class).findViewById(R.id.tv_sure));
        assertTrue(cer.isFinishing());
        assertEquals("18", server.db.find("vehicles", "user", "1").get("total_weight").getAsString());
    }

    @Test
    public void serverErrorsShowTheFailureAndKeepTheScreen() throws Exception {
        loginAs(DRIVER);
        // The first two endpoints fail when the screen opens; the other three fail on each
        // recognition, each with its own toast.
        for (String name : new String[]{"getSingleCarInfo", "getCerConfig", "getIdInfo", "getTravelInfo", "getDriverInfo"}) {
            server.broken.add("api/" + name);
        }
        cer = openFromMine(R.id.tv_certification, CertificationActivity.class);
        waitFor(() -> ShadowToast.showedToast("网络异常：获取单车供应商车辆信息失败") && ShadowToast.showedToast("网络异常：获取配置参数失败"));
        photo(R.id.iv_front, false);
        assertEquals("身份信息认证失败", ShadowToast.getTextOfLatestToast());
        photo(R.id.iv_front_car, false);
        // The driving licence toast is checked after the second side, once both licence photos are
        // in.
        photo(R.id.iv_back_car, false);
        assertEquals("行驶证信息认证失败", ShadowToast.getTextOfLatestToast());
        photo(R.id.iv_driver, false);
        assertEquals("驾驶证信息认证失败", ShadowToast.getTextOfLatestToast());
        assertFalse(cer.isFinishing());
    }

    @Test
    public void idNumbersOf15Or18CharactersPass() {
        // A 15-digit number passes, and an 18-character one passes with a lowercase x at the end.
        // An X before the end fails, and so does a 16-digit number.
        assertTrue(CertificationActivity.isIdCardNum("310115800101123"));
        assertTrue(CertificationActivity.isIdCardNum("31011519800101123x"));
        assertFalse(CertificationActivity.isIdCardNum("3101151980010112X3"));
        assertFalse(CertificationActivity.isIdCardNum("3101158001011234"));
    }

    @Test
    public void anIdTheServerDoesNotRecogniseKeepsTheFirstStep() throws Exception {
        // The FLEET user's ID photo is not recognised, so the typed name and number are still
        // refused by the server and the identity layout stays visible.
        loginAs(FLEET);
        cer = openFromMine(R.id.tv_certification, CertificationActivity.class);
        photo(R.id.iv_front, false);
        assertEquals("身份证识别失败", ShadowToast.getTextOfLatestToast());
        photo(R.id.iv_back, false);
        type(cer, R.id.et_name, "李明");
        type(cer, R.id.et_number, "32010219850202223X");
        next("身份信息认证失败");
        assertEquals(View.VISIBLE, cer.findViewById(R.id.layout_person).getVisibility());
    }
}
