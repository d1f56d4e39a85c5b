/*
 * Exercises the company info screen as a fleet user: loading the form, editing it through the
 * range dialog, the transport picker activity and the area popup, and uploading a licence photo
 * through the clip screen. It also checks what the save writes to the server's companies record.
 * Results from started activities are fed back by hand with receiveResult, since Robolectric does
 * not deliver them itself. Failures are simulated through server.broken, and the save checks are
 * walked one empty field at a time.
 */
package com.evnoto.supplier.activity;

import static com.evnoto.supplier.activity.MinePageTest.openFromMine;
import static com.evnoto.supplier.activity.MinePageTest.row;
import static com.evnoto.supplier.activity.MinePageTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The company info form, its pickers and the licence photo, and the save checks. */
public class CompanyInfoTest extends AppTestBase {

    /**
     * Waits for both the company name and the transport text, so every test starts from a fully
     * loaded form.
     */
    private CompanyInfoActivity open() {
        loginAs(FLEET);
        CompanyInfoActivity company = openFromMine(R.id.tv_company, CompanyInfoActivity.class);
        waitFor(() -> text(company, R.id.et_company_name).equals("明达物流有限公司") && !text(company, R.id.tv_way).isEmpty());
        return company;
    }

    /**
     * Reads the private start province list by reflection. A renamed or missing field surfaces as
     * an IllegalStateException rather than a checked exception in each test.
     */
    private static List<?> startProvinces(CompanyInfoActivity company) {
        try {
            Field field = CompanyInfoActivity.class.getDeclaredField("startProvinceList");
            field.setAccessible(true);
            return (List<?>) field.get(company);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static TransWayActivity transWay(CompanyInfoActivity company) {
        click(company.findViewById(R.id.tv_way));
        TransWayActivity way = next(company, TransWayActivity.class);
        // Three entries in the type list mean the picker's data has arrived; clicking rows earlier
        // would hit an empty list.
        waitFor(() -> ((ListView) way.findViewById(R.id.lv_type)).getCount() == 3);
        return way;
    }

    @Test
    public void companyInfoIsEditedAndSaved() throws Exception {
        CompanyInfoActivity company = open();
        assertEquals("C2001", text(company, R.id.et_company_num));
        assertEquals("普通货物,冷链货物", text(company, R.id.tv_range));
        // The transport field shows the chosen styles on one line and the chosen types on a
        // second, separated by a newline.
        assertEquals("整车,零担\n公路运输,多式联运", text(company, R.id.tv_way));
        assertEquals("玄武区,建邺区", text(company, R.id.tv_s_city));
        assertEquals("上海市,西湖区", text(company, R.id.tv_r_city));

        click(company.findViewById(R.id.tv_range));
        Dialog range = ShadowDialog.getLatestDialog();
        // Ticking the third row adds a third range entry, which is saved as the id list
        // ["1","2","3"].
        click(row(range.findViewById(R.id.listView), 2).findViewById(R.id.iv_select));
        click(range.findViewById(R.id.tv_sure));
        assertEquals("普通货物,冷链货物,大件货物", text(company, R.id.tv_range));

        TransWayActivity way = transWay(company);
        click(row(way.findViewById(R.id.rv_trans_style), 2));
        click(row(way.findViewById(R.id.lv_type), 1).findViewById(R.id.iv_select));
        click(way.findViewById(R.id.tv_sure));
        assertTrue(way.isFinishing());
        // The picker finished with a result, and it is delivered to the company screen with the
        // intent it was started with, which fills tv_way.
        shadowOf(company).receiveResult(way.getIntent(), shadowOf(way).getResultCode(), shadowOf(way).getResultIntent());
        assertEquals("整车,零担,快递\n公路运输,铁路运输,多式联运", text(company, R.id.tv_way));

        click(company.findViewById(R.id.tv_s_city));
        Dialog area = ShadowDialog.getLatestDialog();
        // Province row 1, then city row 1, then ticking town row 0 adds a third district. It is
        // saved in start_radiation, where each city is a two-code entry followed by one three-code
        // entry per chosen town.
        click(row(area.findViewById(R.id.rv_province), 1));
        click(row(area.findViewById(R.id.rv_city), 1));
        click(row(area.findViewById(R.id.rv_town), 0).findViewById(R.id.iv_select));
        click(area.findViewById(R.id.tv_sure));
        assertEquals("玄武区,建邺区,虎丘区", text(company, R.id.tv_s_city));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage is granted first so the gallery pick proceeds. The picked image then goes
        // through ClipImageActivity, whose result starts the upload.
        MinePageTest.photo(company, R.id.iv_pic, false);
        ClipImageActivity clip = next(company, ClipImageActivity.class);
        click(clip.findViewById(R.id.tv_sure));
        shadowOf(company).receiveResult(clip.getIntent(), shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        waitForToast("上传成功");

        type(company, R.id.tv_bank_name, "中国银行南京分行");
        click(company.findViewById(R.id.btn_save));
        waitForToast("企业信息更新成功");
        assertTrue(company.isFinishing());
        JsonObject stored = server.db.find("companies", "company_no", "C2001");
        assertEquals("中国银行南京分行", stored.get("account_bank").getAsString());
        assertEquals("[\"1\",\"2\",\"3\"]", stored.get("scope").toString());
        assertEquals("[\"1\",\"2\",\"3\"]", stored.get("trans_type").toString());
        assertEquals("[[\"32\",\"3201\"],[\"32\",\"3201\",\"320102\"],[\"32\",\"3201\",\"320105\"],[\"32\",\"3205\"],[\"32\",\"3205\",\"320505\"]]",
                stored.get("start_radiation").toString());
        // The saved licence image is the path of the first upload record, so the save uses the
        // uploaded file's path.
        assertEquals(server.db.list("uploads").get(0).getAsJsonObject().get("path"), stored.get("licenseimg"));
    }

    @Test
    public void theAreaPopupReopensAProvinceAndTogglesTheTownsOfItsClickedCity() {
        CompanyInfoActivity company = open();
        // The start picker copies the area tree when it opens; the tree is asked for once the company data is in.
        waitFor(() -> !startProvinces(company).isEmpty());
        click(company.findViewById(R.id.tv_s_city));
        Dialog area = ShadowDialog.getLatestDialog();
        // After a province is picked and the popup is cancelled, reopening and picking the same
        // province still lists its two cities.
        click(row(area.findViewById(R.id.rv_province), 1));
        click(area.findViewById(R.id.tv_cancel));
        click(company.findViewById(R.id.tv_s_city));
        area = ShadowDialog.getLatestDialog();
        click(row(area.findViewById(R.id.rv_province), 1));
        assertEquals(2, ((RecyclerView) area.findViewById(R.id.rv_city)).getAdapter().getItemCount());

        // City 1 is clicked, then another province and back. The town ticked afterwards belongs to
        // city 1, so the clicked city survives the province switch.
        click(row(area.findViewById(R.id.rv_city), 1));
        click(row(area.findViewById(R.id.rv_province), 0));
        click(row(area.findViewById(R.id.rv_province), 1));
        click(row(area.findViewById(R.id.rv_town), 0).findViewById(R.id.iv_select));
        click(area.findViewById(R.id.tv_sure));
        assertEquals("玄武区,建邺区,虎丘区", text(company, R.id.tv_s_city));
    }

    @Test
    public void serverErrorsShowTheFailureAndKeepTheScreen() {
        loginAs(FLEET);
        // Breaking only the company endpoint shows the load failure but leaves the screen open.
        server.broken.add("api/companyInfo");
        CompanyInfoActivity broken = openFromMine(R.id.tv_company, CompanyInfoActivity.class);
        waitForToast("网络异常:获取设置数据失败");
        assertFalse(broken.isFinishing());

        server.broken.clear();
        // With the company endpoint working again the form still loads, while the area request and
        // the save each show their own failure toast.
        server.broken.add("api/getArea");
        server.broken.add("api/companyEdit");
        CompanyInfoActivity company = open();
        waitForToast("网络异常:获取地址失败");
        click(company.findViewById(R.id.btn_save));
        waitForToast("网络异常:企业信息上传失败");
        assertFalse(company.isFinishing());
    }

    @Test
    public void aServerErrorOnTheTransportPickerIsShown() {
        CompanyInfoActivity company = open();
        // Broken after the form has loaded, so only the picker's own request to this endpoint
        // fails, showing the picker loads its options from it.
        server.broken.add("api/companyInfo");
        click(company.findViewById(R.id.tv_way));
        TransWayActivity way = next(company, TransWayActivity.class);
        waitForToast("网络异常:获取预置信息失败");
        assertFalse(way.isFinishing());
    }

    @Test
    public void saveChecksTheFieldsInOrderAndTheTransportPickerNeedsBothKinds() {
        CompanyInfoActivity company = open();
        // Fields and toasts are paired by index. All fields are emptied, then each save shows the
        // toast for the first empty field, which is filled with "1" so the next save reaches the
        // following check.
        int[] fields = {R.id.et_company_name, R.id.et_phone_num, R.id.et_sh, R.id.et_dwdz, R.id.tv_bank_name, R.id.tv_bank_num};
        String[] toasts = {"请输入企业编号", "请输入正确号码", "请输入税号", "请输入单位地址", "请输入开户行", "请输入银行账号"};
        for (int field : fields) {
            type(company, field, "");
        }
        for (int i = 0; i < fields.length; i++) {
            click(company.findViewById(R.id.btn_save));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(company, fields[i], "1");
        }

        TransWayActivity way = transWay(company);
        RecyclerView styles = way.findViewById(R.id.rv_trans_style);
        // Clicking the first two style rows leaves no style chosen for this data, so confirming
        // asks for a style.
        click(row(styles, 0));
        click(row(styles, 1));
        click(way.findViewById(R.id.tv_sure));
        assertEquals("请选择货物运输方式", ShadowToast.getTextOfLatestToast());
        // Reselecting a style and unticking type rows 0 and 2 leaves no type chosen, so confirming
        // asks for a type.
        click(row(styles, 1));
        ListView types = way.findViewById(R.id.lv_type);
        click(row(types, 0).findViewById(R.id.iv_select));
        click(row(types, 2).findViewById(R.id.iv_select));
        click(way.findViewById(R.id.tv_sure));
        assertEquals("请选择货物运输类型", ShadowToast.getTextOfLatestToast());

        click(company.findViewById(R.id.iv_pic));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // The denied camera result is delivered directly after the photo popup and the permission
        // dialog, and the screen answers with its refusal toast.
        company.onRequestPermissionsResult(104, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝授权，相机功能无法正常使用", ShadowToast.getTextOfLatestToast());
    }
}
