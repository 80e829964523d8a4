/*
 * Checks the app's foundation against a freshly seeded stub server. A login fills AppContext, and
 * that state survives a new application object built on the same files. A refused login reaches
 * the screen as the server's message without closing it.
 */
package com.galdador.ehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.app.AppConfig;
import com.galdador.ehealth.app.AppContext;
import com.galdador.utils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void loginFillsTheAppAndSurvivesARestartThroughTheCache() throws Exception {
        TestSupport.login("lisi");
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        assertEquals("李四", app.getUserInfo().getUSUS_NAME());
        assertEquals("C000012_ZH", app.getCompID());
        // Four modules and two members are what the seeded stub holds for lisi.
        assertEquals(4, app.getHealthModules().size());
        assertEquals(2, app.getMemebers().size());
        assertNotNull(app.getLog().getSYSV_KY());

        // The restarted object has nothing in memory, so these values can only come from what the
        // first one stored.
        AppContext restarted = restart(app);
        assertEquals("C000012_ZH", restarted.getCompID());
        assertEquals(app.getLog().getSYSV_KY(), restarted.getLog().getSYSV_KY());

        // Clearing the config clears the stored copy too, so a further restart finds no user.
        restarted.setAppConfig(null);
        assertNull(restart(app).getUserInfo());
    }

    /** A new application object on the same files, as after the process was killed. */
    private static AppContext restart(AppContext app) {
        AppContext restarted = new AppContext();
        // Application.attach is hidden API, so it is called by reflection. It gives the new object
        // the first one's base context, and with it the same files.
        ReflectionHelpers.callInstanceMethod(restarted, "attach", ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
        restarted.onCreate();
        return restarted;
    }

    @Test
    public void aRefusedLoginReachesTheUserAsTheServersMessage() throws Exception {
        TestSupport.freshStub();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This is a one-element array because the anonymous subscriber can only change a final
        // variable's contents. Both outcomes set it, so the wait ends either way.
        final boolean[] done = new boolean[1];
        AppApi.getInstance().login(new LoadingSubscriber<AppConfig>(activity) {
            @Override
            public void onNext(AppConfig config) {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                done[0] = true;
            }
        }, "lisi", MD5Utils.md5Encode("wrong"));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
