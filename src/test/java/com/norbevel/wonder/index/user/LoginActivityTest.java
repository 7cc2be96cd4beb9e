/*
 * Exercises the login screen from app start-up onward: closing the app, the guide shown after an
 * update, WeChat login through WXEntryActivity, failed logins, the stored-login shortcut and the
 * environment switch on the logo. Tests read which screen opened next through nextStarted. They
 * check the token, uid and session held by Base against the test server's user rows.
 */
package com.norbevel.wonder.index.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.application.BaseApplication;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.pref.ConfigPref;
import com.norbevel.wonder.index.GuideActivity;
import com.norbevel.wonder.index.IndexActivity;
import com.norbevel.wonder.index.user.activity.LoginActivity;
import com.norbevel.wonder.index.user.bean.LoginMessage;
import com.norbevel.wonder.testing.AppTest;
import com.norbevel.wonder.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class LoginActivityTest extends AppTest {

    /**
     * Gives the next started activity's class name, or null when nothing was started, so tests can
     * also assert that no screen opened.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps the WeChat button and lets the WeChat stand-in answer through WXEntryActivity. */
    private LoginActivity wechatLogin() {
        // Built through a controller rather than start() so the screen can be destroyed at the
        // end, and a second call begins with a fresh one.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.wxLoginBtn).performClick();
        idle();
        Intent wx = shadowOf(login).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        // Creating WXEntryActivity with the intent the button sent delivers the WeChat answer,
        // after which the login screen finishes.
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        waitFor(login::isFinishing);
        controller.destroy();
        return login;
    }

    @Test
    public void startSetsGoingTheAppAndBackLeavesIt() {
        assertTrue(app() instanceof BaseApplication);
        assertEquals(app(), Base.i().getContext());
        LoginActivity login = start(LoginActivity.class, null);
        // A second open screen shows that back on login closes every screen, not only the login
        // screen.
        Activity other = Robolectric.buildActivity(GuideActivity.class).setup().get();
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertTrue("every open screen closes", other.isFinishing());
    }

    @Test
    public void firstLaunchAfterUpdateShowsTheGuideOnce() {
        // A stored version of 65 and a leftover token set up the first launch after an update.
        // That launch shows the guide, empties the token and stores 66, so a second launch starts
        // nothing.
        ConfigPref.i(app()).setVersion(65);
        Base.i().setToken("stale");
        LoginActivity login = start(LoginActivity.class, null);
        assertEquals(GuideActivity.class.getName(), nextStarted(login));
        assertEquals("Base cleared", "", Base.i().getToken());
        assertEquals(66, ConfigPref.i(app()).getVersion());
        assertNull("second launch: no guide", nextStarted(start(LoginActivity.class, null)));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.jumpBtn).performClick();
        idle();
        assertTrue("leaving the guide returns to login", guide.isFinishing());
    }

    @Test
    public void wechatLoginStoresTheUserAndOpensIndex() {
        LoginActivity login = wechatLogin();
        assertEquals(IndexActivity.class.getName(), nextStarted(login));
        long uid = Base.i().getUid();
        // The uid in Base matches the user row made for this WeChat openid, and the session Base
        // holds resolves to the same uid on the server.
        assertEquals(uid, server.store.find("user", "openid", "wx_local_user").getLongValue("uid"));
        assertEquals(uid, (long) server.store.sessionUid(Base.i().getSession()));
        waitFor(() -> server.calls.contains("User/writeStatLog"));

        // Clearing Base and logging in again with the same WeChat answer must find the existing
        // user row, not create another.
        Base.i().clear();
        wechatLogin();
        assertEquals("the same WeChat account is the same user", uid, Base.i().getUid());
    }

    @Test
    public void failedWechatLoginToastsAndStays() throws InterruptedException {
        LoginActivity login = start(LoginActivity.class, null);
        // Posting a LoginMessage on EventBus hands the login screen a code directly; an unknown
        // code fails the login.
        LoginMessage msg = new LoginMessage();
        msg.code = "not-a-code";
        EventBus.getDefault().post(msg);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app().getString(R.string.wechat_login_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", Base.i().getToken());

        // The login goes through, but the session request after it fails (the account signed in
        // elsewhere meanwhile): no token stays behind for the next launch.
        msg.code = "wx_local_user.1";
        EventBus.getDefault().post(msg);
        // Polls up to 1500 times at 10 ms, about 15 seconds, for the second wxLogin call, then
        // changes the user's stored token so the session request that follows fails.
        for (int i = 0; i < 1500 && Collections.frequency(server.calls, "User/wxLogin") < 2; i++) Thread.sleep(10);
        server.store.find("user", "openid", "wx_local_user").put("token", "elsewhere");
        // Two failure toasts in all, one for each attempt.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(app().getString(R.string.wechat_login_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", Base.i().getToken());
        assertNull("the next launch stays on the login screen", nextStarted(start(LoginActivity.class, null)));
    }

    @Test
    public void storedLoginGoesStraightToIndex() {
        login(1);
        LoginActivity login = start(LoginActivity.class, null);
        assertEquals(IndexActivity.class.getName(), nextStarted(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void fiveTapsOnTheLogoSwitchTheEnvironment() {
        LoginActivity login = start(LoginActivity.class, null);
        for (int i = 0; i < 4; i++) {
            login.findViewById(R.id.loginIV).performClick();
            idle();
        }
        assertNull("logging off: no switch", ShadowDialog.getLatestDialog());
        // Four taps with logging off show nothing. The switch needs logging on and five taps, and
        // the finally block turns logging back off for other tests.
        Config.setIsLog(true);
        try {
            for (int i = 0; i < 5; i++) {
                login.findViewById(R.id.loginIV).performClick();
                idle();
            }
        } finally {
            Config.setIsLog(false);
        }
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // A token set just before confirming shows that the switch clears it.
        Base.i().setToken("t");
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        // After confirming, the stored environment is RELESE, the token is empty, the dialog
        // becomes a success alert, and User's retrofit has an https base URL.
        assertEquals(Config.Environment.RELESE.value, ConfigPref.i(app()).getEnvironment());
        assertEquals("", Base.i().getToken());
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
        assertTrue(User.i().retrofit.baseUrl().toString().startsWith("https://"));
    }
}
