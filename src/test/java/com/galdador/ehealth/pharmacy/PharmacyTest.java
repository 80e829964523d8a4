/*
 * Robolectric tests for the pharmacy direct-pay flow. The first path is activation: licence page,
 * ID-card and phone check, a signature result, the review screen, and finally the result screen.
 * The pay screen tests cover the fund figure, transaction list, nearby-pharmacy list and store web
 * page. The result screen is also tested with different comment texts. activate drives the whole
 * activation chain, handing each started intent on through TestSupport.next. The click, list and
 * text helpers wrap view access, and click idles the main looper before every tap.
 */
package com.galdador.ehealth.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.TestSupport;
import com.galdador.ehealth.app.AppConfig;
import com.galdador.ehealth.autherization.view.SignatureActivity;
import com.galdador.ehealth.ui.health.pharmacy.IdCardCheckActivity;
import com.galdador.ehealth.ui.health.pharmacy.LicenseActivity;
import com.galdador.ehealth.ui.health.pharmacy.LicenseReviewActivity;
import com.galdador.ehealth.ui.health.pharmacy.PharmaciesActivity;
import com.galdador.ehealth.ui.health.pharmacy.PharmacyMapActivity;
import com.galdador.ehealth.ui.health.pharmacy.PharmacyPayActivity;
import com.galdador.ehealth.ui.health.pharmacy.RegisterReivewDescActivity;
import com.galdador.ehealth.ui.health.pharmacy.TransListActivity;
import com.galdador.model.Pharmacy;
import com.galdador.model.PharmacyTrans;
import com.galdador.stub.StubServer;
import com.galdador.utils.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PharmacyTest {

    @Test
    public void aUserWhoseIdentityChecksOutIsActivated() throws Exception {
        // Both activation tests run the same activate chain, so the user id alone decides whether
        // the result screen reports success or the missing-member reason.
        RegisterReivewDescActivity result = activate("wangwu");
        assertTrue(result.getIntent().getStringExtra("comment").startsWith("激活成功，您的直付卡号为6222"));
        assertEquals("您的激活申请已经审核通过", text(result, R.id.txtState));
    }

    @Test
    public void aUserWithoutAMatchingInsuredMemberFailsWithTheReason() throws Exception {
        RegisterReivewDescActivity result = activate("zhouqi");
        assertEquals("您此次激活失败", text(result, R.id.txtState));
        assertEquals("失败原因：未找到与您姓名和证件号码一致的参保人", text(result, R.id.txtFailed));
    }

    /** Licence → identity and phone → signature → review → confirm; the result screen. */
    private static RegisterReivewDescActivity activate(String userId) throws Exception {
        // The returned AppConfig is kept so the ID-card screen's certificate number and the stub
        // server's register row can be matched against this user.
        AppConfig config = TestSupport.login(userId);
        LicenseActivity license = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // The shadow WebView only records the loaded URL, so the asset itself is opened and read
        // to check that it holds the licence title.
        assertEquals("file:///android_asset/license.html", shadowOf((WebView) license.findViewById(R.id.lincese)).getLastLoadedUrl());
        try (InputStream page = license.getAssets().open("license.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("药房直付授权书"));
        }
        click(license.findViewById(R.id.btnConfirm));

        IdCardCheckActivity idCard = TestSupport.next(license, IdCardCheckActivity.class);
        assertEquals(config.getUserInfo().getUSUS_CERT_NO(), text(idCard, R.id.txtCERT_NUM));
        EditText phone = (EditText) idCard.findViewById(R.id.etxtPHONE_NUM);
        // Validation runs in steps. An empty phone field gives the first toast, and a ten-digit
        // number gives the format toast. Only the eleven-digit number gets through and starts the
        // signature screen.
        click(idCard.findViewById(R.id.btnUpload));
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        phone.setText("1390013900");
        click(idCard.findViewById(R.id.btnUpload));
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        phone.setText("13900139000");
        click(idCard.findViewById(R.id.btnUpload));
        // The signature screen is started for a result. The following getNextStartedActivity call
        // removes that same intent from the plain started queue, so the next TestSupport.next on
        // idCard finds the review screen.
        ShadowActivity.IntentForResult sign = shadowOf(idCard).getNextStartedActivityForResult();
        assertEquals(SignatureActivity.class.getName(), sign.intent.getComponent().getClassName());
        shadowOf(idCard).getNextStartedActivity();

        // A real 40×20 PNG is written to the cache directory and handed back as the signature. The
        // bytes later served from the review screen's imagePath can then be compared with this
        // file.
        File png = new File(idCard.getCacheDir(), "sign.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult feeds RESULT_SIGNED with png_path and isSigned=1 into the ID-card screen's
        // onActivityResult, which then moves on to the review screen.
        shadowOf(idCard).receiveResult(sign.intent, SignatureActivity.RESULT_SIGNED,
                new Intent().putExtra("png_path", png.getPath()).putExtra("isSigned", 1));
        LicenseReviewActivity review = TestSupport.next(idCard, LicenseReviewActivity.class);
        assertEquals("13900139000", review.getIntent().getStringExtra("YFZF_MEME_MOBILE_PHONE"));
        // The stub server already holds a register row for this user's USUS_KY with the pending
        // comment before confirmation, so signing alone records the request.
        assertEquals("授权书已签署，激活尚未确认", StubServer.text(TestSupport.stub().find("pharmacyRegisters", "USUS_KY", config.getUserInfo().getUSUS_KY()), "COMMENT"));
        // imagePath is a URL. Reading it and comparing the bytes with the local PNG shows that the
        // uploaded signature is stored unchanged.
        try (InputStream served = new URL(review.getIntent().getStringExtra("imagePath")).openStream()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(png.toPath()), served.readAllBytes()));
        }

        click(review.findViewById(R.id.btnConfirm));
        RegisterReivewDescActivity result = TestSupport.next(review, RegisterReivewDescActivity.class);
        // Confirming ends both earlier screens as well as starting the result screen.
        assertTrue(idCard.isFinishing() && review.isFinishing());
        return result;
    }

    @Test
    public void thePayScreenShowsTheFundTransactionsNearbyPharmaciesAndStores() throws Exception {
        TestSupport.login("lisi");
        PharmacyPayActivity pay = Robolectric.buildActivity(PharmacyPayActivity.class).setup().get();
        // The fund amount arrives asynchronously, so waitForText polls for it before the static
        // label is checked.
        TestSupport.waitForText(pay, R.id.txtFund, "4500.00");
        assertEquals("当年剩余保额（元）", text(pay, R.id.txtYueComment));

        click(pay.findViewById(R.id.queryTrans));
        // list waits for exactly three transaction rows. getView builds the third row's view on
        // demand, so its formatted amount can be read without any layout pass.
        ListView trans = list(TestSupport.next(pay, TransListActivity.class), R.id.listTrans, 3);
        assertEquals("2024-05-18 09:45:00", ((PharmacyTrans) trans.getAdapter().getItem(0)).getTRANS_DT());
        assertEquals("2024-03-02 15:20:00", ((PharmacyTrans) trans.getAdapter().getItem(1)).getTRANS_DT());
        assertEquals("-128.50", text(trans.getAdapter().getView(2, null, trans), R.id.txtAmt));

        Context app = RuntimeEnvironment.getApplication();
        // Permissions are granted and a last-known GPS fix is set before the tap. The map screen's
        // pharmacy order and distance texts asserted below depend on this fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(pay.findViewById(R.id.nearbyPharmacy));
        ListView nearby = list(TestSupport.next(pay, PharmacyMapActivity.class), R.id.listPharmacies, 3);
        assertEquals("同心大药房(王府井店)", ((Pharmacy) nearby.getAdapter().getItem(0)).getPHAR_NAME());
        assertEquals("康宁药房(西单店)", ((Pharmacy) nearby.getAdapter().getItem(1)).getPHAR_NAME());
        assertEquals("1.3公里", text(nearby.getAdapter().getView(0, null, nearby), R.id.txtDistance));
        assertEquals("5.3公里", text(nearby.getAdapter().getView(2, null, nearby), R.id.txtDistance));

        // The all-pharmacies button opens a WebView screen; only the URL it loaded is checked.
        click(pay.findViewById(R.id.allPharmacy));
        PharmaciesActivity stores = TestSupport.next(pay, PharmaciesActivity.class);
        assertEquals("http://stores.example/store-list", shadowOf((WebView) stores.findViewById(R.id.webview_pharmacies)).getLastLoadedUrl());
    }

    @Test
    public void theReviewResultWritesTheRegisterStateToTheCachedUser() throws Exception {
        TestSupport.login("wangwu");
        // result builds the result screen directly from a comment extra, so each case is driven
        // only by the comment text. A success-style comment caches state F, hides the retry button
        // and lets btnEdit go on to the pay screen.
        RegisterReivewDescActivity passed = result("激活成功，您的直付卡号为6222000000001000");
        assertEquals("F", cachedState());
        assertEquals(View.GONE, passed.findViewById(R.id.btnRegist).getVisibility());
        click(passed.findViewById(R.id.btnEdit));
        assertEquals(PharmacyPayActivity.class.getName(), shadowOf(passed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(passed.isFinishing());

        // With the no-member comment the cached state becomes D, and btnEdit just finishes the
        // screen without starting another one.
        RegisterReivewDescActivity failed = result("未找到与您姓名和证件号码一致的参保人");
        assertEquals("D", cachedState());
        click(failed.findViewById(R.id.btnEdit));
        assertNull(shadowOf(failed).getNextStartedActivity());
        assertTrue(failed.isFinishing());

        // For this third comment the test uses btnRegist, which starts the licence screen again,
        // the start of the activation flow.
        RegisterReivewDescActivity again = result("证件号码为空，无法核实身份");
        click(again.findViewById(R.id.btnRegist));
        assertEquals(LicenseActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private static RegisterReivewDescActivity result(String comment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterReivewDescActivity.class).putExtra("comment", comment);
        return Robolectric.buildActivity(RegisterReivewDescActivity.class, intent).setup().get();
    }

    private static String cachedState() {
        // The result screen's state is read back from the AppConfig cached under CACHE_USER_INFO.
        // This checks what was persisted rather than what is held in memory.
        AppConfig cached = (AppConfig) CacheUtils.readObject(RuntimeEnvironment.getApplication(), "CACHE_USER_INFO");
        return cached.getUserInfo().getYFZF_REGISTER_STATE();
    }


    /** Waits until the screen's list holds that many rows. */
    private static ListView list(Activity activity, int id, final int rows) throws Exception {
        final ListView list = (ListView) activity.findViewById(id);
        // The condition stays false until the adapter is set and its count equals rows exactly, so
        // both fewer and more rows keep the wait going.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
        return list;
    }

    /** Clicks once ButterKnife's debounce (re-enabled through the main looper) lets it. */
    private static void click(View view) {
        // Idling also runs any UI updates posted by the previous step before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This overload reads from row views built by adapter.getView, which belong to no activity.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
