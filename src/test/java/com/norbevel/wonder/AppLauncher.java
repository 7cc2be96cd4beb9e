package com.norbevel.wonder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.pref.ConfigPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app (mvn -q test -Plaunch): the API server stand-in on the proxy port, the TEST
 * environment selected in ConfigPref, then the manifest's launcher activity. Every screen it reaches
 * is written to target/screenshots: the guide of a first launch, the login screen, and after the
 * WeChat login (through the WeChat stand-in) the index screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        try (StubServer server = StubServer.onProxyPort()) {
            Application app = RuntimeEnvironment.getApplication();
            ConfigPref.i(app).setEnvironment(Config.Environment.TEST.value);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity login = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            // A first launch opens the guide over the login screen; leave it as a user would.
            Activity guide = follow(login);
            if (guide != null) {
                shot(guide);
                guide.finish();
            }
            shot(login);
            login.findViewById(R.id.wxLoginBtn).performClick();
            settle();
            follow(login); // WeChat answers through WXEntryActivity
            settle();
            Activity index = follow(login);
            if (index != null) {
                settle();
                shot(index);
            }
            System.out.println("LAUNCHED; API calls: " + server.calls);
        }
    }

    /** Builds and starts the next activity that from started, as Android would. */
    private static Activity follow(Activity from) {
        Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void settle() throws InterruptedException {
        for (int t = 0; t < Long.getLong("launch.seconds", 2) * 10; t++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void shot(Activity activity) throws Exception {
        File png = Screenshots.save(activity.getWindow().getDecorView(), "launch-" + activity.getClass().getSimpleName());
        System.out.println("SCREEN " + activity.getClass().getName() + " -> " + png.getAbsolutePath());
    }
}
