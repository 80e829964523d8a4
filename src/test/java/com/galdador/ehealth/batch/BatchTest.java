/*
 * Exercises the batch screens end to end: picking a group, choosing a date range, listing the
 * batches found, then opening, deleting and registering one, plus the input checks of the
 * registration form. Group picking goes through GroupListActivity. pickGroup types a keyword,
 * follows the intent the search button starts, clicks a found row and hands that activity's result
 * back to the calling screen. Many steps poll, because lists and started intents appear only after
 * loads finish. The first test reuses its query screen after the list has changed, so a fresh
 * search must also show the new batch.
 */
package com.galdador.ehealth.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.galdador.ehealth.TestSupport.click;
import static com.galdador.ehealth.TestSupport.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.TestSupport;
import com.galdador.ehealth.ui.health.batch.BatchAddActivity;
import com.galdador.ehealth.ui.health.batch.BatchListActivity;
import com.galdador.ehealth.ui.health.batch.BatchQueryActivity;
import com.galdador.ehealth.ui.health.batch.GroupListActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TBatchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BatchTest {

    @Test
    public void queryListOpenDeleteAndRegisterABatch() throws Exception {
        TestSupport.login("zhaoliu");
        BatchQueryActivity query = Robolectric.buildActivity(BatchQueryActivity.class).setup().get();
        // Two groups match this keyword; taking the first fills the policy and key labels from the
        // chosen group.
        pickGroup(query, R.id.edit_batch_query_name, "浦东", 2);
        assertEquals("P6001", text(query, R.id.txt_batch_query_policy));
        assertEquals("G6001", text(query, R.id.txt_batch_query_key));
        click(query, R.id.linear_batch_query_start_date);
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        start.updateDate(2024, 0, 1);
        confirm(start);
        click(query, R.id.linear_batch_query_end_date);
        // The end date is confirmed unchanged, so it stays at today, as the assertions below
        // expect.
        confirm((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("2024-01-01", text(query, R.id.txtStart));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(query, R.id.txtEnd));

        // The 2023 batch is out of range and the other group's are not listed; newest first.
        click(query, R.id.btn_batch_query_search);
        BatchListActivity list = next(query, BatchListActivity.class);
        ListView rows = rows(list, R.id.lv_batch_list, 2);
        assertEquals("PC20240410001", batch(rows, 0).getCLBC_BATCH_ID());
        // Row 1 carries a submitted state; it is also the row whose long-press is refused below.
        assertEquals("已提交", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.txtBatchQueue)).getText());

        // Opening a row shows the batch in the add screen read-only: the claim count field comes
        // back disabled.
        rows.performItemClick(null, 1, 1);
        BatchAddActivity opened = next(list, BatchAddActivity.class);
        assertEquals("上海浦东科技有限公司", text(opened, R.id.edit_batch_add_name));
        assertFalse(opened.findViewById(R.id.edit_batch_add_claim_count).isEnabled());

        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        assertEquals("不可操作！", ShadowToast.getTextOfLatestToast());
        // Long-pressing the other row asks for confirmation; confirming deletes it and the list
        // reloads with one row.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        rows(list, R.id.lv_batch_list, 1);
        assertEquals("PC20240305001", batch(rows, 0).getCLBC_BATCH_ID());

        click(list, R.id.btnReg);
        // peek leaves the recorded start in place for next() to take; the request code matters
        // because the list reloads only from an activity result.
        assertEquals(0, shadowOf(list).peekNextStartedActivityForResult().requestCode); // else no result comes back
        BatchAddActivity add = next(list, BatchAddActivity.class);
        pickGroup(add, R.id.edit_batch_add_name, "浦东科技", 1);
        // The four required fields are filled in order: claim count 2, list count 1, paper count 9
        // and the scan city.
        fill(add, "2", "1", "9", "上海");
        click(add, R.id.btn_batch_add_next);
        Intent upload = started(add);
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        TBatchInfo saved = (TBatchInfo) upload.getSerializableExtra("TBatchInfo");
        // The new id is built as PC, then today's date as yyyyMMdd, then the counter 001.
        assertEquals("PC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "001", saved.getCLBC_BATCH_ID());
        assertEquals("G6001", saved.getGPGP_KY());
        assertEquals("MNG01", saved.getMNG_ID());
        assertEquals("update", upload.getStringExtra("operType"));
        assertEquals(UploadType.BatchListImage, upload.getSerializableExtra("UploadType"));
        // The images handed in, the new batch closes and the list reloads with it.
        shadowOf(add).receiveResult(upload, Activity.RESULT_OK, null);
        // The add screen's own result code is forwarded to the list, as the system would do once
        // the add screen finishes; the list then reloads with the new batch first.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        assertEquals(saved.getCLBC_BATCH_ID(), batch(rows(list, R.id.lv_batch_list, 2), 0).getCLBC_BATCH_ID());

        click(query, R.id.btn_batch_query_search);
        // A second search from the first query screen must list the new batch too, which shows it
        // was stored and not only added to the open list.
        ListView again = rows(next(query, BatchListActivity.class), R.id.lv_batch_list, 2);
        assertEquals(saved.getCLBC_BATCH_ID(), batch(again, 0).getCLBC_BATCH_ID());
    }

    @Test
    public void checkInputAsksForTheFirstMissingFieldAndTheCommentIsOptional() throws Exception {
        TestSupport.login("linger");
        BatchAddActivity add = Robolectric.buildActivity(BatchAddActivity.class).setup().get();
        // These fill the four fields in order; asked[i] is the toast expected when only the first
        // i values are set.
        String[] values = {"4", "1", "20", "福州"};
        fill(add, values);
        // The group is checked before any field, so with all four fields filled the group toast
        // still comes first.
        assertFalse(add.checkInput());
        assertEquals("请选择团体", ShadowToast.getTextOfLatestToast());
        pickGroup(add, R.id.edit_batch_add_name, "鼓楼", 1);
        String[] asked = {"请输入赔案数", "请输入交接清单数", "请输入资料总数", "请输入扫描城市"};
        // Each round sets one more field, so field i is the first empty one and its prompt is
        // expected; the comment field is never set, so the final true result shows it is optional.
        for (int i = 0; i < values.length; i++) {
            fill(add, Arrays.copyOf(values, i));
            assertFalse(add.checkInput());
            assertEquals(asked[i], ShadowToast.getTextOfLatestToast());
        }
        fill(add, values);
        assertTrue(add.checkInput());
    }

    @Test
    public void editingTheGroupNameDropsThePickedGroup() throws Exception {
        TestSupport.login("zhaoliu");
        BatchAddActivity add = Robolectric.buildActivity(BatchAddActivity.class).setup().get();
        pickGroup(add, R.id.edit_batch_add_name, "静安", 1);
        assertEquals("G6003", text(add, R.id.txt_batch_add_key));
        ((TextView) add.findViewById(R.id.edit_batch_add_name)).append("x");
        fill(add, "1", "1", "1", "上海");
        assertFalse(add.checkInput());
        assertEquals("请选择团体", ShadowToast.getTextOfLatestToast());

        BatchQueryActivity query = Robolectric.buildActivity(BatchQueryActivity.class).setup().get();
        pickGroup(query, R.id.edit_batch_query_name, "静安", 1);
        ((TextView) query.findViewById(R.id.edit_batch_query_name)).append("x");
        // On the query screen the same edit clears the policy label, and the search then toasts
        // instead of starting the list.
        assertEquals("", text(query, R.id.txt_batch_query_policy));
        click(query, R.id.btn_batch_query_search);
        assertEquals("请检索团体及保单", ShadowToast.getTextOfLatestToast());
    }

    /** Types the keyword, searches, and feeds the first group found back to the screen. */
    private static void pickGroup(Activity screen, int nameId, String keyword, int found) throws Exception {
        ((TextView) screen.findViewById(nameId)).setText(keyword);
        // Both the add and the query screen are driven through this button id.
        click(screen, R.id.btn_batch_add_search_name);
        Intent search = started(screen);
        // The group list is built from the exact intent that was started, so whatever extras the
        // screen put in it reach the list.
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class, search).setup().get();
        rows(groups, R.id.lv_group_list, found).performItemClick(null, 0, 0);
        // A row click must finish the group list; its result code and intent are then delivered to
        // the caller through the shadow.
        assertTrue(groups.isFinishing());
        shadowOf(screen).receiveResult(search, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
    }

    /** Claim count, list count, paper count, scan city: as many as given. */
    private static void fill(Activity add, String... values) {
        // Fields beyond the given values are set to empty, so a shorter call also undoes earlier
        // fills.
        int[] ids = {R.id.edit_batch_add_claim_count, R.id.edit_batch_seq_count, R.id.edit_batch_add_paper_count, R.id.editScanCity};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) add.findViewById(ids[i])).setText(i < values.length ? values[i] : "");
        }
    }

    /** Presses the dialog's positive button; its listener runs from the main looper. */
    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without idling, the labels would still show their old text when the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // The array cell lets the lambda hand the intent out; getNextStartedActivity removes it,
        // so the first non-null value must be kept.
        TestSupport.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }


    private static ListView rows(Activity activity, int id, int count) throws Exception {
        ListView list = (ListView) activity.findViewById(id);
        // The wait is for the exact count, not just an adapter, so a list still showing its old
        // rows during a reload does not pass.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private static TBatchInfo batch(ListView rows, int position) {
        return (TBatchInfo) rows.getAdapter().getItem(position);
    }
}
