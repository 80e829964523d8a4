/*
 * Drives the upload screen end to end under Robolectric against the StubServer. Each test logs in,
 * then seeds or builds the record the images belong to and opens UploadActivity with the extras
 * its callers use. It adds pictures through the source dialog and polls each UploadSection until
 * it reaches a state. It then follows the started intents to the next screens, checking both the
 * views and the stub's tables. The GalleryFinal stub posts its results and uploads finish later,
 * so every step that depends on them goes through TestSupport.waitUntil instead of asserting at
 * once.
 */
package com.galdador.ehealth.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galdador.ehealth.TestSupport.waitUntil;
import static com.galdador.ehealth.TestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.TestSupport;
import com.galdador.ehealth.autherization.view.AutherizationActivity;
import com.galdador.ehealth.autherization.view.SignatureActivity;
import com.galdador.ehealth.ui.health.batch.BatchConfirmActivity;
import com.galdador.ehealth.ui.health.report.ReportFinalActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.UploadAdapter;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TBatchInfo;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.stub.StubServer;
import com.google.gson.JsonObject;

import cn.finalteam.galleryfinal.GalleryFinal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadFlowTest {
    /**
     * Set by TestSupport.stub() after each login; the asserts read its tables (images, reports,
     * batches, imageTypes) to see what the app stored.
     */
    private StubServer stub;

    @Test
    public void reportImagesThenSignatureGoToTheConfirm() throws Exception {
        TReportCaseInfo report = new TReportCaseInfo();
        report.setREPT_KY("R0101");
        TestSupport.login("zhangsan");
        stub = TestSupport.stub();
        // The last argument is the list size to wait for once the screen has loaded its rows;
        // header row 0 is the one addPicture taps later.
        UploadActivity upload = open(UploadType.ReportImage, "add", "TReportCaseInfo", report, 3); // no SIGN type here
        // With no picture yet, confirm must be refused with a toast asking for at least one
        // invoice image.
        click(upload, R.id.btnConfirmImage);
        assertEquals("医疗发票至少需要上传1张", ShadowToast.getTextOfLatestToast());

        // The camera source makes the GalleryFinal stub write a new PNG, so the new entry lands
        // right under header 0, at index 1.
        addPicture(upload, 0, 0); // camera
        UploadSection picture = items(upload).get(1);
        // waitForState polls this same object, so the test relies on the adapter updating its
        // items in place as the upload progresses.
        waitForState(picture, UploadSection.SUCCESS);
        assertEquals(100, picture.getProgress());
        assertEquals("已上传", ((TextView) row(upload, 1).findViewById(R.id.txtState)).getText().toString());
        // The stored image is found by the entry's IMG_KY and must carry the INVOICE type and the
        // report's key as RELATION_KY.
        JsonObject stored = stub.find("images", "IMG_KY", picture.getImgKy());
        assertEquals("INVOICE", StubServer.text(stored, "TYPE_CODE"));
        assertEquals("R0101", StubServer.text(stored, "RELATION_KY"));

        click(upload, R.id.btnConfirmImage);
        // Read without waiting: with a picture present, the tap is expected to start the next
        // screen synchronously.
        Intent next = shadowOf(upload).getNextStartedActivity();
        assertEquals(AutherizationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("add", next.getStringExtra("type"));
        // Building the screen from the captured intent starts it exactly as the app would.
        AutherizationActivity auth = Robolectric.buildActivity(AutherizationActivity.class, next).setup().get();
        click(auth, R.id.btn_signature);
        Intent sign = shadowOf(auth).getNextStartedActivity();
        assertEquals(SignatureActivity.class.getName(), sign.getComponent().getClassName());
        // Stands in for SignatureActivity's result: request code 999, a path that does not exist
        // and isSigned 1.
        shadowOf(auth).receiveResult(sign, 999, new Intent().putExtra("png_path", "/missing/sign.png").putExtra("isSigned", 1));
        // A capture that can't be written is not uploaded; a refused upload leaves the report
        // unconfirmed, and a second tap sends the signature again.
        File album = SignatureActivity.getAlbumStorageDir("autherization");
        // A plain file replaces the album folder so the capture cannot be saved; delete only
        // succeeds on an empty folder, and the assert fails the test otherwise.
        assertTrue(album.delete() && album.createNewFile());
        click(auth, R.id.btn_auCheck);
        assertEquals("签名截图保存失败", ShadowToast.getTextOfLatestToast());
        // Removing the blocking file lets the next tap save the capture.
        assertTrue(album.delete());
        JsonObject signType = stub.find("imageTypes", "TYPE_CODE", "SIGN");
        // Without the SIGN image type the server refuses the signature upload; signType is kept so
        // it can be restored below.
        stub.table("imageTypes").remove(signType);
        click(auth, R.id.btn_auCheck);
        // String.valueOf turns a missing toast into "null", which does not match, so the wait
        // keeps polling instead of throwing.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("电子签名上传失败"));
        assertEquals("Q1001", StubServer.text(stub.find("reports", "REPT_KY", "R0101"), "QUEUE_CODE"));
        // After the refusal the report's queue stays Q1001 and no further screen is started.
        assertNull(shadowOf(auth).peekNextStartedActivity());
        stub.table("imageTypes").add(signType);
        click(auth, R.id.btn_auCheck);
        // The capture is stored and the report confirmed; the final screen shows the server's words.
        waitUntil(() -> stub.where("images", "TYPE_CODE", "SIGN").size() == 1 && shadowOf(auth).peekNextStartedActivity() != null);
        assertEquals("R0101", StubServer.text(stub.find("images", "TYPE_CODE", "SIGN"), "RELATION_KY"));
        // Confirming moves the report's queue from Q1001 to Q1011.
        assertEquals("Q1011", StubServer.text(stub.find("reports", "REPT_KY", "R0101"), "QUEUE_CODE"));
        Intent done = shadowOf(auth).getNextStartedActivity();
        ReportFinalActivity last = Robolectric.buildActivity(ReportFinalActivity.class, done).setup().get();
        assertTrue(((TextView) last.findViewById(R.id.tvID)).getText().toString().contains("R0101"));
    }

    @Test
    public void batchImagesHandTheBatchInAndShowItsNumber() throws Exception {
        TBatchInfo batch = new TBatchInfo();
        batch.setMBBC_KY("B1");
        batch.setCLBC_BATCH_ID("PC0001");
        batch.setSYSV_QUEUE("Q1001");
        // The stored batch mirrors the object handed to the screen: same key, number and open
        // queue Q1001.
        JsonObject stored = seed("zhangsan", "batches", "MBBC_KY", "B1");
        stored.addProperty("CLBC_BATCH_ID", "PC0001");
        stored.addProperty("SYSV_QUEUE", "Q1001");
        UploadActivity upload = open(UploadType.BatchListImage, "update", "TBatchInfo", batch, 2);
        addPicture(upload, 0, 0);
        waitForState(items(upload).get(1), UploadSection.SUCCESS);
        click(upload, R.id.btnConfirmImage);
        // Unlike the report flow, the next screen only starts after a server call, so it has to be
        // awaited.
        waitUntil(() -> shadowOf(upload).peekNextStartedActivity() != null);
        Intent next = shadowOf(upload).getNextStartedActivity();
        assertEquals(BatchConfirmActivity.class.getName(), next.getComponent().getClassName());
        // Q1002 is the queue that submitBatchInfo in BatchCalls sets when a batch is handed in.
        assertEquals("Q1002", StubServer.text(stub.find("batches", "MBBC_KY", "B1"), "SYSV_QUEUE"));
        BatchConfirmActivity confirm = Robolectric.buildActivity(BatchConfirmActivity.class, next).setup().get();
        assertTrue(((TextView) confirm.findViewById(R.id.tvID)).getText().toString().contains("PC0001"));
        click(confirm, R.id.btnClose);
        // Activities built separately are not linked, so the confirm screen's result is handed
        // back by hand; the upload screen must then finish with RESULT_OK.
        shadowOf(upload).receiveResult(next, shadowOf(confirm).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        assertTrue(upload.isFinishing());
    }

    @Test
    public void readModeShowsTheStoredImagesAndSignature() throws Exception {
        TReportCaseInfo report = new TReportCaseInfo();
        report.setREPT_KY("R2");
        // Report R2 matches the RELATION_KY that image() fixes, so both seeded images belong to
        // it.
        seed("zhangsan", "reports", "REPT_KY", "R2");
        stub.table("images").add(image("I1", "INVOICE", "http://localhost:18080/files/invoice.png"));
        stub.table("images").add(image("I2", "SIGN", "http://localhost:18080/files/sign.png"));
        UploadActivity upload = open(UploadType.ReportImage, "read", "TReportCaseInfo", report, 6);
        // Read mode hides the top container and each header's add button.
        assertEquals(View.GONE, upload.findViewById(R.id.topContainer).getVisibility());
        assertEquals(View.GONE, row(upload, 0).findViewById(R.id.btnAdd).getVisibility());
        // The invoice image I1 fills the first entry; the SIGN image is not expected among them
        // but comes back as the signature path.
        assertEquals("I1", items(upload).get(1).getImgKy());

        click(upload, R.id.btnConfirmImage);
        Intent next = shadowOf(upload).getNextStartedActivity();
        // In read mode the authorization screen gets the stored signature's URL and only shows it:
        // the drawing area and the signature button are hidden.
        assertEquals("read", next.getStringExtra("type"));
        assertEquals("http://localhost:18080/files/sign.png", next.getStringExtra("path"));
        AutherizationActivity auth = Robolectric.buildActivity(AutherizationActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, auth.findViewById(R.id.img_autherize).getVisibility());
        assertEquals(View.GONE, auth.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, auth.findViewById(R.id.btn_signature).getVisibility());
    }

    @Test
    public void aRefusedUploadIsMarkedFailedTheNextGoesOnAndATapRetriesIt() throws Exception {
        TUserReportConfigInfo account = new TUserReportConfigInfo();
        account.setCON_KY("A1");
        seed("lisi", "accountConfigs", "CON_KY", "A1");
        UploadActivity upload = open(UploadType.ReportConfigImage, "update", "TUserReportConfigInfo", account, 2);
        // The empty file is refused by the server, which drives the failure path.
        File empty = new File(GalleryFinal.picturesDir, "IMG_empty.png");
        empty.getParentFile().mkdirs();
        empty.createNewFile();
        // The GalleryFinal stub returns the picture with the latest lastModified, so a time one
        // minute ahead makes this file win over any picture written during the test.
        empty.setLastModified(System.currentTimeMillis() + 60000);
        // Sources 1 then 0: the gallery picks the empty file, then the camera adds a second entry.
        addPicture(upload, 0, 1, 0); // gallery: the empty file, which the server refuses; then camera, queued behind it
        UploadSection refused = items(upload).get(1);
        UploadSection next = items(upload).get(2);
        // Waiting on the later entry is enough: it is queued behind the refused one, which must
        // already be FAILURE by then.
        waitForState(next, UploadSection.SUCCESS);
        assertEquals(UploadSection.FAILURE, refused.getState());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("影像文件为空"));
        assertEquals("上传失败，点击重试", ((TextView) row(upload, 1).findViewById(R.id.txtState)).getText().toString());
        // Only the camera picture reaches the images table.
        assertEquals(1, stub.table("images").size());

        FileOutputStream out = new FileOutputStream(empty);
        out.write(new byte[]{1, 2, 3});
        out.close();
        // Three bytes make the file no longer empty; tapping the failed row retries it.
        row(upload, 1).performClick();
        waitForState(refused, UploadSection.SUCCESS);
        click(upload, R.id.btnConfirmImage);
        // This flow is expected to finish with result code 2, not RESULT_OK.
        assertEquals(2, shadowOf(upload).getResultCode());
        assertTrue(upload.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in and stores the record the images belong to (its table is another area's). */
    private JsonObject seed(String user, String table, String key, String value) throws Exception {
        // Logs in before fetching the stub, so stub is set for the rest of the test.
        TestSupport.login(user);
        stub = TestSupport.stub();
        JsonObject record = record(key, value);
        stub.table(table).add(record);
        // The stored object itself is returned, so callers can add fields the server will then
        // see, as the batch test does.
        return record;
    }

    /** Opens the upload screen as its callers do and waits for its rows. */
    private UploadActivity open(UploadType type, String operType, String extra, Serializable record, int rows) throws Exception {
        // The record goes under its class's key, next to operType (add, update or read) and the
        // UploadType.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
                .putExtra(extra, record).putExtra("operType", operType).putExtra("UploadType", type);
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
        // The rows load after setup, so open waits until the list holds the expected count.
        waitUntil(() -> items(upload).size() == rows);
        return upload;
    }

    private static JsonObject record(String key, String value) {
        JsonObject record = new JsonObject();
        record.addProperty(key, value);
        return record;
    }

    private static JsonObject image(String key, String code, String url) {
        JsonObject image = record("IMG_KY", key);
        image.addProperty("UPLOAD_TYPE", "ReportImage");
        // RELATION_KY is fixed to R2, so these images only suit the read-mode test's report.
        image.addProperty("RELATION_KY", "R2");
        image.addProperty("TYPE_CODE", code);
        image.addProperty("TYPE_NAME", code);
        image.addProperty("IMG_NAME", key + ".png");
        image.addProperty("IMG_PATH", url);
        return image;
    }

    private static List<UploadSection> items(UploadActivity upload) {
        return ((UploadAdapter) ((RecyclerView) upload.findViewById(R.id.list)).getAdapter()).getData();
    }

    private static View row(UploadActivity upload, int position) throws Exception {
        RecyclerView list = (RecyclerView) upload.findViewById(R.id.list);
        // findViewHolderForAdapterPosition gives null for a position not yet laid out, which would
        // make itemView throw.
        waitUntil(() -> !list.isLayoutRequested());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the header's add button and picks camera (0) or gallery (1), for each source in turn. */
    private static void addPicture(UploadActivity upload, int header, int... sources) throws Exception {
        View add = row(upload, header).findViewById(R.id.btnAdd);
        // The target size is computed before any tap: two rows plus sources {1, 0} waits for four.
        final int rows = items(upload).size() + sources.length;
        for (int source : sources) {
            add.performClick();
            // Each tap opens its own dialog, so the latest one is the dialog of this tap, and the
            // item index picks the source.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        }
        waitUntil(() -> items(upload).size() == rows);
    }

    private static void waitForState(UploadSection item, int state) throws Exception {
        waitUntil(() -> item.getState() == state);
    }
}
