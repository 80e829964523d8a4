/*
 * Checks the main screen: the rows of its more tab, which rows each user's company sees, the
 * function grid's pharmacy entry, the version check, logout and the login guard. main logs in and
 * builds MainActivity, and open and tap press a view or a grid item and return the intent recorded
 * as started. Version and register state are changed through TestSupport.stub() between taps on
 * the same main screen, so each tap must read the state anew.
 */
package com.galdador.ehealth.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.TestSupport;
import com.galdador.ehealth.ui.health.magazine.MagazineTypeActivity;
import com.galdador.ehealth.ui.health.pharmacy.LicenseActivity;
import com.galdador.ehealth.ui.health.pharmacy.PharmacyPayActivity;
import com.galdador.ehealth.ui.health.pharmacy.RegisterReivewDescActivity;
import com.galdador.ehealth.ui.health.report.ReportAccountListActivity;
import com.galdador.ehealth.ui.main.MainActivity;
import com.galdador.ehealth.ui.more.AboutActivity;
import com.galdador.ehealth.ui.more.HelpActivity;
import com.galdador.ehealth.ui.more.RelationUsActivity;
import com.galdador.ehealth.ui.more.chat.ChatListActivity;
import com.galdador.ehealth.ui.user.ChangePasswordActivity;
import com.galdador.ehealth.ui.user.LoginActivity;
import com.galdador.model.TFunctionInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static MainActivity main(String userId) throws Exception {
        TestSupport.login(userId);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks and returns the screen it starts, or null. */
    private static Intent open(Activity activity, int id) {
        // Idling before and after the click runs pending work, so the click acts on a settled
        // screen and any start it posts is recorded before it is read; a click that starts nothing
        // yields null.
        TestSupport.idle();
        activity.findViewById(id).performClick();
        TestSupport.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachRowOfTheMoreTabOpensItsScreen() throws Exception {
        MainActivity main = main("zhangsan");
        Intent change = open(main, R.id.reChangePwd);
        assertOpens(ChangePasswordActivity.class, change);
        // The change password screen is opened with a login required and no function check, passed
        // as Y and N extras.
        assertEquals("Y", change.getStringExtra("requiredLogin"));
        assertEquals("N", change.getStringExtra("checkFunction"));
        assertOpens(ReportAccountListActivity.class, open(main, R.id.reReportAccount));
        assertOpens(AboutActivity.class, open(main, R.id.reAbout));
        assertOpens(HelpActivity.class, open(main, R.id.reHelp));
        Intent chat = open(main, R.id.reChat);
        assertOpens(ChatListActivity.class, chat);
        assertEquals("ALL", chat.getStringExtra("type"));

        // With no newer version on record, the check only toasts.
        open(main, R.id.reUpdate);
        waitForToast("已是最新版本");
        JsonObject newer = new JsonObject();
        newer.addProperty("VERSION_CODE", 2);
        newer.addProperty("VERSION_NAME", "2.0");
        newer.addProperty("DOWNLOAD_URL", "http://localhost:18080/files/app.apk");
        // Adding a row with a higher version code makes the next check offer an update.
        TestSupport.stub().table("versions").add(newer);
        open(main, R.id.reUpdate);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The progress dialog is an AlertDialog too.
                return ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // Confirming the update starts an intent whose data is the download address of the row
        // added above.
        assertEquals("http://localhost:18080/files/app.apk", shadowOf(main).getNextStartedActivity().getDataString());

        MainActivity kept = main("zhaoliu");
        assertOpens(RelationUsActivity.class, open(kept, R.id.reUs));
        // A kept login still logs out once the server has restarted and forgotten its session.
        TestSupport.freshStub();
        kept.findViewById(R.id.btnLogout).performClick();
        TestSupport.next(kept, LoginActivity.class);
    }

    /** Rows shown for: change password, payee accounts, chat, contact. */
    private static String rows(String userId) throws Exception {
        MainActivity main = main(userId);
        StringBuilder shown = new StringBuilder();
        // Letters follow this id order, Y meaning the row is visible; YYYN means the first three
        // rows are shown and the contact row is hidden.
        for (int id : new int[]{R.id.reChangePwd, R.id.reReportAccount, R.id.reChat, R.id.reUs}) {
            shown.append(main.findViewById(id).getVisibility() == View.VISIBLE ? "Y" : "N");
        }
        return shown.toString();
    }

    @Test
    public void theMoreTabsRowsFollowTheCompany() throws Exception {
        assertEquals("YYYN", rows("zhangsan"));
        assertEquals("NNYN", rows("zhengshi"));
        assertEquals("NNNN", rows("chenyi"));
        assertEquals("YNNY", rows("zhaoliu"));
        assertEquals("YNYN", rows("sunqi"));
        assertEquals("YYNN", rows("linger"));
    }

    /** Taps the company's module that opens the given screen and returns what it starts. */
    private static Intent tap(MainActivity main, Class<?> screen) throws Exception {
        GridView grid = (GridView) main.findViewById(R.id.gridView1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A module is found by the class it launches rather than by position, so each
            // company's grid order does not matter.
            if (((TFunctionInfo) grid.getAdapter().getItem(i)).getANDROID_CLASS().equals(screen.getName())) {
                grid.performItemClick(null, i, i);
                final Activity activity = main;
                // The start comes after the item click, so the test polls with peek and then
                // consumes the intent.
                TestSupport.waitUntil(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return shadowOf(activity).peekNextStartedActivity() != null;
                    }
                });
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no module for " + screen);
    }

    @Test
    public void thePharmacyModuleGoesByTheRegisterState() throws Exception {
        // A plain module opens directly, with the login requirement passed as an extra; the
        // pharmacy module instead opens by register state.
        Intent plain = tap(main("lisi"), MagazineTypeActivity.class);
        assertOpens(MagazineTypeActivity.class, plain);
        assertEquals("Y", plain.getStringExtra("requiredLogin"));
        assertOpens(PharmacyPayActivity.class, tap(main("lisi"), PharmacyPayActivity.class));
        assertOpens(LicenseActivity.class, tap(main("wangwu"), PharmacyPayActivity.class));

        MainActivity main = main("chenyi");
        // A user in state D gets the review screen, with the state and the reviewer's comment as
        // extras.
        Intent review = tap(main, PharmacyPayActivity.class);
        assertOpens(RegisterReivewDescActivity.class, review);
        assertEquals("D", review.getStringExtra("state"));
        assertEquals("授权书签名不清晰，请重新签署", review.getStringExtra("comment"));
        JsonObject user = TestSupport.stub().find("users", "USUS_ID", "chenyi");
        // The stored user's register state is read again on the next tap of the same screen: E
        // still opens the review screen, and R opens the license screen.
        user.addProperty("YFZF_REGISTER_STATE", "E");
        assertEquals("E", tap(main, PharmacyPayActivity.class).getStringExtra("state"));
        user.addProperty("YFZF_REGISTER_STATE", "R");
        assertOpens(LicenseActivity.class, tap(main, PharmacyPayActivity.class));
    }

    @Test
    public void aScreenThatNeedsALoginOpensTheLoginScreenWithoutOne() throws Exception {
        TestSupport.freshStub();
        // With no login in effect after freshStub, the guarded screen finishes itself during setup
        // and starts the login screen.
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertTrue(change.isFinishing());
        assertOpens(LoginActivity.class, shadowOf(change).getNextStartedActivity());
    }

    private static void waitForToast(final String text) throws Exception {
        // Polls until the latest toast equals the text, since the answer arrives after the click
        // returns.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
