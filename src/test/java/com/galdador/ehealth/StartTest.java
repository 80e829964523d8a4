/*
 * Runs the app end to end on a freshly seeded stub. The manifest's launcher refuses an empty login
 * and a wrong one, then accepts the right one. It opens MainActivity with the user's company
 * modules in the grid, then logs out back to LoginActivity while the stub records the logout.
 * Three screens are saved as PNGs along the way.
 */
package com.galdador.ehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.ui.main.MainActivity;
import com.galdador.ehealth.ui.user.LoginActivity;
import com.galdador.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The start: the stub server, then the manifest's launcher as a phone's launcher opens it, a login
 * and the main screen, each written to target/screenshots. The README's start command runs it;
 * -Dstart.user and -Dstart.password pick the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void theLauncherLogsInToTheCompanysModulesAndLogsOut() throws Exception {
        StubServer stub = TestSupport.freshStub();
        // sunqi is the default user; the password falls back to TestSupport.PASSWORD further down.
        String user = System.getProperty("start.user", "sunqi");
        Context app = RuntimeEnvironment.getApplication();
        // The class to start is read from the launcher intent rather than named, so whatever the
        // manifest marks as launcher is what gets tested.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Activity login = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        screenshot(login, "start-login");

        login.findViewById(R.id.btnLogin).performClick();
        // An empty user id is refused on the screen with a toast.
        assertEquals("请输入用户名!", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.txtUID)).setText(user);
        ((EditText) login.findViewById(R.id.txtPwd)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // The wrong password goes to the stub, so the wait lasts until its refusal comes back as a
        // toast.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ((EditText) login.findViewById(R.id.txtPwd)).setText(System.getProperty("start.password", TestSupport.PASSWORD));
        login.findViewById(R.id.btnLogin).performClick();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the started intent, so it gets whatever extras the login
        // put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.gridView1);
        List<String> expected = new ArrayList<>();
        // The expected names come from two lookups. First the user's COMP_ID is found in the
        // stub's users. Then each functions record with that COMP_ID gives its FUNC_NAME, in the
        // stub's order, which the grid must match.
        String compId = StubServer.text(stub.find("users", "USUS_ID", user), "COMP_ID");
        for (JsonObject module : stub.where("functions", "COMP_ID", compId)) {
            expected.add(StubServer.text(module, "FUNC_NAME"));
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates each cell afresh, so every name is read
            // even if the grid has not laid out all its cells.
            shown.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtName)).getText().toString());
        }
        assertEquals(expected, shown);
        screenshot(main, "start-main");

        main.findViewById(R.id.tabMore).performClick();
        final View logout = main.findViewById(R.id.btnLogout);
        // isShown also needs every ancestor visible, so this waits until the more tab's page is
        // really up.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return logout.isShown();
            }
        });
        screenshot(main, "start-more");
        // The session key is taken before logging out, because the check at the end needs it after
        // the app has forgotten the user.
        final String session = ((AppContext) app).getLog().getSYSV_KY();
        main.findViewById(R.id.btnLogout).performClick();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((AppContext) RuntimeEnvironment.getApplication()).getUserInfo() == null;
            }
        });
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The stub stamps LOGOUT_DT on that session's userLogs record.
        assertNotNull(StubServer.text(stub.find("userLogs", "SYSV_KY", session), "LOGOUT_DT"));
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The decor view has the size of the configured screen: 360 by 640 dp at xhdpi's 2 px per
        // dp, that is 720 by 1280 px. It is drawn in real pixels because of the native graphics
        // mode.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
