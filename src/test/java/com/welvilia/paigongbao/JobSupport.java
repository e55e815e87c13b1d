package com.welvilia.paigongbao;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.welvilia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The host's part for job tests: the stand-in server, activity start-up, waiting and typing. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobSupport {

    private static final Thread.UncaughtExceptionHandler HOST_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void afterApplicationStart() throws Exception {
        // Bugly installs a JVM-wide crash handler when MyApplication starts; put the host's back.
        Thread.setDefaultUncaughtExceptionHandler(HOST_HANDLER);
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        StubServer.reset();
    }

    /** No answer still in flight may reach the next test's application. */
    @After
    public void awaitLastAnswers() {
        awaitAnswers();
    }

    /** Runs the main looper until the condition holds; the server answers on OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request is in flight and its answer has reached the screen. */
    public static void awaitAnswers() {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Does what Android does with the last activity that {@code from} started: creates and shows it. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the real login screen in password mode and returns the role's home it opened. */
    public static Activity login(String phone, String password) {
        Activity login = start(com.welvilia.paigongbao.activity.LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_ver_code, password);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        click(login, R.id.rb_login);
        waitFor(login::isFinishing);
        return next(login);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
