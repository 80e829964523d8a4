/*
 * Robolectric tests for the claim-report screens: report list, claim form, payee-account screens,
 * bank search, guide and progress screens, and refusals shown as alerts. open, click, confirm and
 * pickDate each end in settle, which polls until no ProgressDialog is showing, so these helpers
 * return only after loading ends. Navigation follows started intents: next removes and checks the
 * next started intent, open builds a fresh activity from one, and follow does both. Results going
 * back to a caller are delivered by hand with receiveResult, using the finished activity's result
 * code and intent.
 */
package com.galdador.ehealth.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.TestSupport;
import com.galdador.ehealth.ui.health.report.BankActivity;
import com.galdador.ehealth.ui.health.report.ReportAccountActivity;
import com.galdador.ehealth.ui.health.report.ReportAccountAddActivity;
import com.galdador.ehealth.ui.health.report.ReportAccountListActivity;
import com.galdador.ehealth.ui.health.report.ReportActivity;
import com.galdador.ehealth.ui.health.report.ReportGuardActivity;
import com.galdador.ehealth.ui.health.report.ReportListActivity;
import com.galdador.ehealth.ui.health.report.ReportProgressActivity;
import com.galdador.ehealth.ui.health.report.ReviewDescActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserReportConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void aNewReportGoesThroughTheFormAndThePayeeAccountToTheImages() throws Exception {
        TestSupport.login("linger");
        ReportListActivity list = open(ReportListActivity.class, null);
        click(list, R.id.btnReg);
        // For this user btnReg first shows a notice alert. The form starts only after confirm taps
        // its positive button.
        assertTrue(message().startsWith("报案提交后，请在30日内"));
        confirm();
        // The form intent is kept so that RESULT_OK can later be delivered to the list against it.
        Intent formIntent = next(list, ReportActivity.class);
        ReportActivity form = open(ReportActivity.class, formIntent);
        pickItem(form, R.id.CASE_TYPE, 0);
        pickDate(form, R.id.VISIT_FRM_DT, 2025, 3, 8);
        type(form, R.id.etxtAPPL_AMT, "640");
        click(form, R.id.btnNext);
        Intent accountIntent = next(form, ReportAccountActivity.class);
        // The form saves the case before moving on, so the TReportCaseInfo in the next intent
        // already carries a REPT_KY and queue code.
        TReportCaseInfo saved = (TReportCaseInfo) accountIntent.getSerializableExtra("TReportCaseInfo");
        assertEquals("Q1001", saved.getQUEUE_CODE());
        // pickDate passes month - 1 to the dialog, yet the saved VISIT_FRM_DT shows the same
        // 1-based month that the test passed in.
        assertEquals("2025-3-8", saved.getVISIT_FRM_DT());

        ReportAccountActivity account = open(ReportAccountActivity.class, accountIntent);
        assertEquals("中国银行", text(account, R.id.t1));
        click(account, R.id.btnNext);
        Intent images = next(account, UploadActivity.class);
        TReportCaseInfo withAccount = (TReportCaseInfo) images.getSerializableExtra("TReportCaseInfo");
        // The account step keeps the same REPT_KY, adds the chosen account's CON_KY, and opens the
        // upload screen with UploadType.ReportImage.
        assertEquals(saved.getREPT_KY(), withAccount.getREPT_KY());
        assertEquals("C1001", withAccount.getCON_KY());
        assertEquals(UploadType.ReportImage, images.getSerializableExtra("UploadType"));

        // After RESULT_OK the list reloads. The wait ends once the new report's key sits in the
        // first row.
        shadowOf(list).receiveResult(formIntent, Activity.RESULT_OK, null);
        TestSupport.waitUntil(() -> row(list, saved.getREPT_KY()) == 0);
    }

    @Test
    public void reportsOpenAsTheirQueueSaysAndShowTheirProgress() throws Exception {
        TestSupport.login("zhangsan");
        ReportListActivity list = open(ReportListActivity.class, null);
        // rowView builds the row through the adapter, so the row's buttons can be clicked without
        // the list being laid out.
        rowView(list, "R0104").findViewById(R.id.btnProgress).performClick();
        ReportProgressActivity progress = follow(list, ReportProgressActivity.class);
        assertEquals(3, ((ListView) progress.findViewById(R.id.list1)).getAdapter().getCount());

        // Each report opens according to its data. R0104 opens a read-only form with the amount
        // field disabled, R0101 opens with type "update", and R0102 opens the review screen.
        tapRow(list, "R0104");
        ReportActivity read = follow(list, ReportActivity.class);
        assertEquals("450", text(read, R.id.etxtAPPL_AMT));
        assertFalse(read.findViewById(R.id.etxtAPPL_AMT).isEnabled());

        tapRow(list, "R0101");
        assertEquals("update", next(list, ReportActivity.class).getStringExtra("type"));
        assertEquals(View.GONE, rowView(list, "R0102").findViewById(R.id.btnDelete).getVisibility());
        // R0101's delete button is visible and R0102's is not. After confirming, row returns -1
        // because R0101 is gone from the list.
        rowView(list, "R0101").findViewById(R.id.btnDelete).performClick();
        confirm();
        assertEquals(-1, row(list, "R0101"));

        tapRow(list, "R0102");
        ReviewDescActivity review = follow(list, ReviewDescActivity.class);
        assertEquals("发票金额与申请金额不符，请核对申请金额后重新提交", text(review, R.id.txtReason));
        // From the rejection screen btnEdit opens an editable form. The new amount is saved while
        // the queue code stays the same.
        click(review, R.id.btnEdit);
        ReportActivity edit = follow(review, ReportActivity.class);
        type(edit, R.id.etxtAPPL_AMT, "1100");
        click(edit, R.id.btnNext);
        TReportCaseInfo saved = (TReportCaseInfo) next(edit, ReportAccountActivity.class).getSerializableExtra("TReportCaseInfo");
        assertEquals("1100", saved.getAPPL_AMT());
        assertEquals("Q1001", saved.getQUEUE_CODE());
    }

    @Test
    public void theMenuOpensTheCompanysGuide() throws Exception {
        TestSupport.login("zhangsan");
        ReportListActivity list = open(ReportListActivity.class, null);
        // clickMenuItem takes an item id; here Menu.FIRST selects the guide entry.
        shadowOf(list).clickMenuItem(Menu.FIRST);
        ReportGuardActivity guide = follow(list, ReportGuardActivity.class);
        ListView steps = guide.findViewById(R.id.guideList);
        // The guide's adapter holds plain strings, so item 0 is compared directly as text.
        assertEquals(5, steps.getAdapter().getCount());
        assertEquals("1. 意外医疗请在事故发生后10日内报案", steps.getAdapter().getItem(0));
    }

    @Test
    public void aPayeeAccountWithAPickedBankIsAddedAndPickedForAReport() throws Exception {
        TestSupport.login("lisi");
        ReportListActivity list = open(ReportListActivity.class, null);
        click(list, R.id.btnReg);
        // A user without a payee account gets this alert instead of the notice. Confirming it
        // leads to the account list rather than the form.
        assertEquals("您暂未配置收款信息,请配置后再进行报案!", message());
        confirm();
        ReportAccountListActivity accounts = follow(list, ReportAccountListActivity.class);
        click(accounts, R.id.btnAdd);
        ReportAccountAddActivity add = follow(accounts, ReportAccountAddActivity.class);
        click(add, R.id.btnSearch);
        Intent bankIntent = next(add, BankActivity.class);
        BankActivity bank = open(BankActivity.class, bankIntent);
        type(bank, R.id.bankName, "招商");
        click(bank, R.id.btnSearch);
        ListView banks = bank.findViewById(R.id.bankList);
        assertEquals(1, banks.getAdapter().getCount());
        // performItemClick with a null view and row 0 sets BankActivity's result. That code and
        // intent are then passed to the add screen with receiveResult.
        banks.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(bankIntent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertEquals("招商银行", text(add, R.id.etxtBANK_NAME));
        type(add, R.id.etxtACCOUNT_NAME, "李四");
        type(add, R.id.etxtACCOUNT_NO, "6214830200002345");
        type(add, R.id.etxtPHONE_NUM, "13800138002");
        click(add, R.id.btnNext);
        Intent images = next(add, UploadActivity.class);
        TUserReportConfigInfo added = (TUserReportConfigInfo) images.getSerializableExtra("TUserReportConfigInfo");
        // BANK_CODE comes from the picked bank, not from typed text.
        assertEquals("CMB", added.getBANK_CODE());
        assertEquals(UploadType.ReportConfigImage, images.getSerializableExtra("UploadType"));

        // The second half reuses the list and opens an existing report. The account screen then
        // refuses btnNext until an account with a bank is picked.
        tapRow(list, "R0201");
        ReportActivity form = follow(list, ReportActivity.class);
        click(form, R.id.btnNext);
        ReportAccountActivity account = follow(form, ReportAccountActivity.class);
        click(account, R.id.btnNext);
        assertEquals("请添加收款信息并输入开户银行!", ShadowToast.getTextOfLatestToast());
        click(account, R.id.reAccountInfo);
        Intent pickIntent = next(account, ReportAccountListActivity.class);
        ReportAccountListActivity pick = open(ReportAccountListActivity.class, pickIntent);
        ListView rows = pick.findViewById(R.id.list1);
        // The row's edit button opens the add screen; saving there goes on to upload, while the
        // pick screen stays open.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btnEdit).performClick();
        ReportAccountAddActivity edit = follow(pick, ReportAccountAddActivity.class);
        type(edit, R.id.etxtBANK_SITE, "北京分行");
        click(edit, R.id.btnNext);
        next(edit, UploadActivity.class);
        // rows still belongs to the pick screen, so tapping row 0 sets pick's result, which is
        // then delivered to the account screen.
        rows.performItemClick(null, 0, 0);
        shadowOf(account).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("招商银行", text(account, R.id.t1));
        assertEquals("北京分行", text(account, R.id.t4));
        click(account, R.id.btnNext);
        TReportCaseInfo saved = (TReportCaseInfo) next(account, UploadActivity.class).getSerializableExtra("TReportCaseInfo");
        // The report saved from the account screen carries the CON_KY of the account added
        // earlier.
        assertEquals(added.getCON_KY(), saved.getCON_KY());
    }

    @Test
    public void theFormAsksForTheConfiguredFieldsAndDatesInOrder() throws Exception {
        TestSupport.login("zhouba");
        ReportListActivity list = open(ReportListActivity.class, null);
        click(list, R.id.btnReg);
        ReportActivity form = follow(list, ReportActivity.class);
        click(form, R.id.btnNext);
        // Checks run in a fixed order: case type, then the end date (type 1 shows VISIT_TO_DT),
        // then the hospital name, and finally whether the start date is after the end date.
        assertEquals("请选择就诊类型!", ShadowToast.getTextOfLatestToast());
        pickItem(form, R.id.CASE_TYPE, 1);
        pickDate(form, R.id.VISIT_FRM_DT, 2025, 3, 10);
        type(form, R.id.etxtAPPL_AMT, "900");
        click(form, R.id.btnNext);
        assertEquals("请选择出院日期!", ShadowToast.getTextOfLatestToast());
        // The end date is deliberately set before the start date, so the last check fails with the
        // ordering toast.
        pickDate(form, R.id.VISIT_TO_DT, 2025, 3, 1);
        click(form, R.id.btnNext);
        assertEquals("请输入就诊医院!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etxtHPHP_NAME, "南京鼓楼医院");
        click(form, R.id.btnNext);
        assertEquals("开始时间不能大于结束时间!", ShadowToast.getTextOfLatestToast());
        pickDate(form, R.id.VISIT_TO_DT, 2025, 3, 15);
        click(form, R.id.btnNext);
        // Once the end date is after the start date, every check passes and the account screen
        // starts.
        next(form, ReportAccountActivity.class);
    }

    @Test
    public void theServerRefusesTooManyUnfinishedReportsAndTooHighAnAmount() throws Exception {
        TestSupport.login("wujiu");
        ReportListActivity list = open(ReportListActivity.class, null);
        click(list, R.id.btnReg);
        // The refusal appears as an alert, and no screen is started, so the queue of started
        // intents is empty.
        assertEquals("您有1笔未完成的报案，请先完成或删除后再新建报案", message());
        assertNull(shadowOf(list).getNextStartedActivity());

        // A second login within the same test needs a new list screen for the other user.
        TestSupport.login("zhangsan");
        list = open(ReportListActivity.class, null);
        tapRow(list, "R0101");
        ReportActivity form = follow(list, ReportActivity.class);
        type(form, R.id.etxtAPPL_AMT, "8000");
        click(form, R.id.btnNext);
        // The over-limit amount is refused only when btnNext is pressed; the form shows an alert
        // and starts nothing.
        assertEquals("单笔报案申请金额不能超过5000元，超出请联系客户经理线下报案", message());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void withoutFieldConfigsTheFormAndPayeeScreensStillGoOn() throws Exception {
        TestSupport.login("linger");
        ReportActivity form = open(ReportActivity.class, new Intent().putExtra("type", "create"));
        assertEquals("请联系系统管理员配置字段需求！", ShadowToast.getTextOfLatestToast());
        pickItem(form, R.id.CASE_TYPE, 1); // 住院: with no VISIT_TO_DT config the end date stays hidden
        assertEquals(View.GONE, form.findViewById(R.id.VISIT_TO_DT).getVisibility());
        pickDate(form, R.id.VISIT_FRM_DT, 2025, 3, 8);
        type(form, R.id.etxtAPPL_AMT, "640");
        click(form, R.id.btnNext);
        Intent accountIntent = next(form, ReportAccountActivity.class);

        ReportAccountActivity account = open(ReportAccountActivity.class, accountIntent);
        assertEquals("请联系系统管理员配置字段需求！", ShadowToast.getTextOfLatestToast()); // the account loaded without an error
        click(account, R.id.btnNext);
        next(account, UploadActivity.class);

        // Opened with an empty intent and no bank search, so typing the bank name directly is
        // enough for btnNext to reach upload.
        ReportAccountAddActivity add = open(ReportAccountAddActivity.class, new Intent());
        type(add, R.id.etxtBANK_NAME, "招商银行");
        type(add, R.id.etxtACCOUNT_NAME, "林二");
        type(add, R.id.etxtACCOUNT_NO, "6214830200009999");
        click(add, R.id.btnNext);
        next(add, UploadActivity.class);
    }

    // ---------------------------------------------------------------- helpers

    /** Waits until no call's progress dialog is showing. */
    static void settle() throws Exception {
        TestSupport.waitUntil(() -> {
            // getShownDialogs can include dismissed dialogs, hence the isShowing check. Only
            // ProgressDialogs block here, so alerts and date pickers stay open for message,
            // confirm and pickDate to use.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // intent may be null, as the list screens are opened. setup runs the lifecycle up to
        // resume, and settle then waits for any loads started there.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static Intent next(Activity from, Class<?> type) {
        // Each call consumes one started intent. If nothing was started, getComponent on the null
        // result throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        return open(type, next(from, type));
    }

    static void click(Activity activity, int id) throws Exception {
        // No looper idle before the tap; settle afterwards waits for any progress dialog the click
        // opens.
        activity.findViewById(id).performClick();
        settle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String message() {
        // This reads the most recent alert, so a test sees a stale message if the click showed no
        // new one.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void confirm() throws Exception {
        // The positive button's handler may start a call, so settle follows before the next step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static void pickItem(Activity activity, int rowId, int index) throws Exception {
        // Clicking the row opens a list alert whose item at index is chosen. No settle follows
        // this item click.
        click(activity, rowId);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    static void pickDate(Activity activity, int rowId, int year, int month, int day) throws Exception {
        click(activity, rowId);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The caller passes a 1-based month, while DatePickerDialog.updateDate takes a 0-based
        // one; for example 3 is passed as 2.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static int row(ReportListActivity list, String reptKy) {
        ListView rows = list.findViewById(R.id.list1);
        // Linear search by REPT_KY over the adapter; -1 when the key is absent, which rowView and
        // tapRow would pass on unchecked.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (reptKy.equals(((TReportCaseInfo) rows.getAdapter().getItem(i)).getREPT_KY())) {
                return i;
            }
        }
        return -1;
    }

    static View rowView(ReportListActivity list, String reptKy) {
        ListView rows = list.findViewById(R.id.list1);
        return rows.getAdapter().getView(row(list, reptKy), null, rows);
    }

    static void tapRow(ReportListActivity list, String reptKy) {
        ListView rows = list.findViewById(R.id.list1);
        // The item click carries a null view and id 0, so the list's listener only gets the row
        // position.
        rows.performItemClick(null, row(list, reptKy), 0);
    }
}
