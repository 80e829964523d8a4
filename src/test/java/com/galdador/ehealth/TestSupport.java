package com.galdador.ehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.app.AppConfig;
import com.galdador.ehealth.app.AppContext;
import com.galdador.stub.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import rx.Subscriber;

/**
 * Starts the stub server with fresh records, logs in as the app does and waits for the screens.
 */
public final class TestSupport {
    public static final String PASSWORD = "123456";

    private static StubServer stub;

    private TestSupport() {
    }

    /** The running stub server, to look at its records. */
    public static StubServer stub() {
        return stub;
    }

    /** A stub server seeded anew from its data file. */
    public static synchronized StubServer freshStub() throws Exception {
        // A test class with a Robolectric config of its own runs in another class loader, with its
        // own copy of this class: the server that is running is found through the system properties.
        Object running = System.getProperties().get("ehealth.stub");
        if (running != null) {
            running.getClass().getMethod("stop").invoke(running);
        }
        // ButterKnife drops clicks until the main looper runs what its last click posted; a test
        // that ended before that would leave them dropped for the next.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        stub = new StubServer(StubServer.DATA_FILE);
        stub.start(StubServer.PORT);
        System.getProperties().put("ehealth.stub", stub);
        return stub;
    }

    /** Starts a fresh stub, logs in through AppApi and keeps the config in the app, as LoginActivity does. */
    public static AppConfig login(String userId) throws Exception {
        freshStub();
        final AppConfig[] config = new AppConfig[1];
        final Throwable[] error = new Throwable[1];
        AppApi.getInstance().login(new Subscriber<AppConfig>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e;
            }

            @Override
            public void onNext(AppConfig appConfig) {
                config[0] = appConfig;
            }
        }, userId, com.galdador.utils.MD5Utils.md5Encode(PASSWORD));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return config[0] != null || error[0] != null;
            }
        });
        if (error[0] != null) {
            throw new AssertionError("login failed", error[0]);
        }
        ((AppContext) RuntimeEnvironment.getApplication()).setAppConfig(config[0]);
        return config[0];
    }

    /** Runs what waits on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the screen's view and runs what the click posted. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Waits until the screen starts the next one, checks its type and sets it up. */
    public static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the screen's view shows the text. */
    public static void waitForText(final Activity activity, final int id, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = activity.findViewById(id);
                return view instanceof TextView && ((TextView) view).getText().toString().contains(text);
            }
        });
    }
}
