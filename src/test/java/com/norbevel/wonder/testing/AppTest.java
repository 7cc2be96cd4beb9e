package com.norbevel.wonder.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.Api;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.pref.ConfigPref;
import com.norbevel.wonder.base.utils.CommonUtil;
import com.norbevel.wonder.index.pay.Pay;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: the API server stand-in on the JVM's proxy port, the TEST environment
 * selected through ConfigPref (as the login screen's hidden switch does), every module's Retrofit
 * client rebuilt for it, no stored login, and the guide already seen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected StubServer server;
    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        server = StubServer.onProxyPort();
        ConfigPref.i(app()).setEnvironment(Config.Environment.TEST.value);
        ConfigPref.i(app()).setVersion(CommonUtil.getVersionCode(app()));
        Base.i().clear();
        // Every module's client, as LoginActivity.resetApi rebuilds them.
        for (String module : new String[]{"user.User", "card.Card", "home.Home", "chat.Chat", "ukiyoe.Ukiyoe", "pay.Pay"}) {
            ((Api) Class.forName("com.norbevel.wonder.index." + module).getMethod("i").invoke(null)).initRetrofit();
        }
        // ButterKnife's click debouncer is static: a click a previous test left pending disables it.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // Pay keeps the WeChat handle made with the first screen that paid; each test is a new app.
        Field wechat = Pay.class.getDeclaredField("mIWXAPI");
        wechat.setAccessible(true);
        wechat.set(Pay.i(), null);
    }

    /** Screens left open would stay registered on the (static) EventBus for the next test. */
    @After
    public void stopApp() {
        for (ActivityController<?> controller : mStarted) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        server.close();
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A user of the stand-in with a fresh token, logged in on the app as the login screen leaves
     * it (token, salt, uid, session). Returns the user's row.
     */
    protected JSONObject login(long uid) {
        JSONObject user = server.store.find("user", "uid", uid);
        user.put("token", UUID.randomUUID().toString());
        user.put("salt", 100000 + (int) uid);
        Base.i().setToken(user.getString("token"));
        Base.i().setSalt(String.valueOf(user.getIntValue("salt")));
        Base.i().setUid(uid);
        Base.i().setSession(server.store.newSession(uid));
        return user;
    }

    /** Starts an activity as Scheme does: EXTRA_OBJ holds obj. */
    protected <T extends Activity> T start(Class<T> cls, String obj) {
        Intent intent = new Intent(app(), cls).putExtra(BaseActivity.EXTRA_OBJ, obj);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mStarted.add(controller);
        idle();
        return controller.get();
    }

    /** Runs the main looper until cond holds (HTTP answers and Fresco arrive from other threads). */
    protected static void waitFor(BooleanSupplier cond) {
        boolean reached;
        for (long end = System.currentTimeMillis() + 15000; !(reached = cond.getAsBoolean()) && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!reached) throw new AssertionError("condition not reached");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the stand-in has answered n more calls than before, then idles. */
    protected void waitForCalls(int count) {
        waitFor(() -> server.calls.size() >= count);
        idleFor(50);
    }
}
