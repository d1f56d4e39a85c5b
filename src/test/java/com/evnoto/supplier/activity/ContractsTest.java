/*
 * Covers contracts for the logged-in carrier: the state tabs of the management list and the detail
 * screen's pass, reject, download and quotation views. It also covers the template screen, which
 * writes a bundled raw file out for its reader. Detail screens are started directly with an "id"
 * extra, and every state change is checked both on screen and in the server's contracts records.
 */
package com.evnoto.supplier.activity;

import static com.evnoto.supplier.activity.DriversTest.row;
import static com.evnoto.supplier.activity.MinePageTest.openFromMine;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Contracts by state, a contract's detail with pass / reject / download / quotation, the template. */
public class ContractsTest extends AppTestBase {

    private static ContractDetailsActivity detail(String id) {
        // Starts the detail screen with only the contract id, bypassing the list, so a test can
        // open any contract, including another carrier's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractDetailsActivity.class).putExtra("id", id);
        return start(ContractDetailsActivity.class, intent);
    }

    @Test
    public void contractsAreListedByState() {
        loginAs(FLEET);
        ContractManagementAvtivity contracts = start(ContractManagementAvtivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContractManagementAvtivity.class));
        ViewPager pager = contracts.findViewById(R.id.vp_contarct);
        int[] tabs = {R.id.rb_all, R.id.rb_to_be_confirmed, R.id.rb_have_in_hand, R.id.rb_reject};
        // Expected sizes per tab for this data: four in all, two to be confirmed, one in hand, one
        // rejected. Each tab click must also move the pager to the same index.
        int[] counts = {4, 2, 1, 1};
        for (int i = 0; i < tabs.length; i++) {
            click(contracts.findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            int count = counts[i];
            waitFor(() -> contracts.pages.get(pager.getCurrentItem()).size() == count);
        }
        assertEquals("HT2024-012", contracts.pages.get(3).get(0).getContract_num());
        // Paging the other way checks that the pager also updates the radio buttons.
        pager.setCurrentItem(1);
        assertTrue(((RadioButton) contracts.findViewById(R.id.rb_to_be_confirmed)).isChecked());

        click(contracts.findViewById(R.id.rb_all));
        RecyclerView all = null;
        // The "all" page is found as the child whose adapter holds four items; if several matched,
        // the last would win.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) pager.getChildAt(i);
            all = page.getAdapter().getItemCount() == 4 ? page : all;
        }
        // The second row of the full list opens the matching contract's detail screen.
        click(row(all, 1));
        ContractDetailsActivity detail = next(contracts, ContractDetailsActivity.class);
        waitFor(() -> text(detail, R.id.tv_contract_num).equals("HT2024-031"));
        assertEquals("长江快运", text(detail, R.id.tv_company_name));
        assertEquals("2024-07-01 至 2025-06-30", text(detail, R.id.tv_contarct_term_of_validity));
    }

    @Test
    public void aContractToBeConfirmedIsPassedAndThenDownloaded() throws Exception {
        loginAs(FLEET);
        ContractDetailsActivity detail = detail("2");
        // A contract awaiting confirmation shows the pass and reject bar and hides the download.
        // Passing sets status "2", after which the bar hides and the download shows.
        waitFor(() -> detail.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.layout_xzht).getVisibility());
        click(detail.findViewById(R.id.layout_tg));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitForToast("已通过");
        assertEquals("2", server.db.find("contracts", "id", "2").get("status").getAsString());
        waitFor(() -> detail.findViewById(R.id.layout_xzht).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.layout_bottom).getVisibility());

        click(detail.findViewById(R.id.layout_xzht));
        // The download opens as an ACTION_VIEW intent. Its URL is fetched and must start with
        // "PK", the zip signature, which is how the file format is checked.
        Intent download = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        try (InputStream in = new URL(download.getDataString()).openStream()) {
            assertEquals("PK", new String(in.readNBytes(2), StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void aContractIsRejectedWithItsReason() {
        loginAs(FLEET);
        ContractDetailsActivity detail = detail("3");
        waitFor(() -> detail.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.layout_bh));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty reason only shows a toast and leaves status "1". With a reason,
        // the status becomes "3" and the reason is shown in the reject layout.
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("请输入驳回原因");
        assertEquals("1", server.db.find("contracts", "id", "3").get("status").getAsString());

        click(detail.findViewById(R.id.layout_bh));
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reason field is the first child of the AlertDialog's custom frame.
        EditText reason = (EditText) ((FrameLayout) ask.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        reason.setText("运价过低");
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("已驳回");
        waitFor(() -> detail.findViewById(R.id.layout_t).getVisibility() == View.VISIBLE);
        assertEquals("运价过低", text(detail, R.id.tc_reject_content));
        assertEquals("3", server.db.find("contracts", "id", "3").get("status").getAsString());

        // another carrier's contract is not shown
        loginAs(DRIVER);
        // The same id opened as DRIVER is answered with the not-found toast.
        detail("3");
        waitForToast("合同不存在");
    }

    @Test
    public void theQuotationFoldsItsRulesAndFees() {
        loginAs(FLEET);
        ContractDetailsActivity detail = detail("1");
        waitFor(() -> text(detail, R.id.tv_contract_num).equals("HT2024-018"));
        click(detail.findViewById(R.id.layout_see_quotation));
        Dialog quotation = ShadowDialog.getLatestDialog();
        RecyclerView rules = quotation.findViewById(R.id.rv_rule);
        RecyclerView bills = quotation.findViewById(R.id.rv_bill);
        assertEquals("7.6米厢式货车 2800元/车", ((TextView) row(rules, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("装卸费", ((TextView) row(bills, 0).findViewById(R.id.tv_name)).getText().toString());
        View fold = quotation.findViewById(R.id.layout_rule).findViewById(R.id.iv_show);
        click(fold);
        // Each fold icon toggles only its own list: the rules list drops to zero rows and comes
        // back to two, while the bill list keeps its two rows until its own icon is clicked.
        assertEquals(0, rules.getAdapter().getItemCount());
        assertEquals(2, bills.getAdapter().getItemCount());
        click(fold);
        assertEquals(2, rules.getAdapter().getItemCount());
        click(quotation.findViewById(R.id.layout_bill).findViewById(R.id.iv_show));
        assertEquals(0, bills.getAdapter().getItemCount());
    }

    @Test
    public void theTemplateOpensInTheDocumentReader() throws Exception {
        loginAs(DRIVER);
        ContractModelActivity model = openFromMine(R.id.tv_contract_model, ContractModelActivity.class);
        // The reader's first child is a TextView holding a file path. That file must exist and
        // match the raw template byte for byte, so the screen copies the resource out to a file.
        ViewGroup reader = (ViewGroup) ((ViewGroup) model.findViewById(R.id.rl_layout)).getChildAt(0);
        File shown = new File(((TextView) reader.getChildAt(0)).getText().toString());
        try (InputStream template = model.getResources().openRawResource(R.raw.contract_model)) {
            assertTrue(shown.isFile());
            assertArrayEquals(template.readAllBytes(), Files.readAllBytes(shown.toPath()));
        }
    }
}
