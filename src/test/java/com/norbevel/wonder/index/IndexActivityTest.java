/*
 * Drives the main tabbed screen under Robolectric. It checks that exactly one child of the body
 * frame is visible at a time and that the tab button, gotoOrder and scheme actions delivered
 * through onNewIntent each switch which child that is. It also checks that the red and search
 * buttons start their screens and the draw button shows a dialog. Last, a logout action must start
 * the login screen and finish the activity.
 */
package com.norbevel.wonder.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.bean.SchemeBean;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.index.home.activity.RedActivity;
import com.norbevel.wonder.index.home.activity.SearchActivity;
import com.norbevel.wonder.index.user.activity.LoginActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class IndexActivityTest extends AppTest {

    /**
     * Returns the position of the single visible child of the body frame, or -1 if none is
     * visible. A second visible child fails the test at once. The position is compared with the
     * TAB_ constants, so child order in the frame must match them.
     */
    private static int shownPage(IndexActivity index) {
        ViewGroup body = index.findViewById(R.id.bodyFL);
        int shown = -1;
        for (int i = 0; i < body.getChildCount(); i++) {
            if (body.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertEquals("one page at a time", -1, shown);
                shown = i;
            }
        }
        return shown;
    }

    /**
     * Idling after the click lets the click's posted work run (page switch, started activity,
     * shown dialog) before anything is asserted.
     */
    private static void click(IndexActivity index, int id) {
        index.findViewById(id).performClick();
        idle();
    }

    /**
     * Builds the EXTRA_OBJ payload that scheme actions carry: a SchemeBean whose extra is
     * EXTRA_ACTION and whose obj is the action name, as JSON. The same string is used to check
     * what Scheme produced and to build intents by hand.
     */
    private static String schemeAction(String action) {
        SchemeBean bean = new SchemeBean();
        bean.extra = "EXTRA_ACTION";
        bean.obj = action;
        return JsonUtil.toString(bean);
    }

    @Test
    public void tabsActionsAndButtons() {
        login(3);
        IndexActivity index = start(IndexActivity.class, null);
        // With no EXTRA_OBJ the screen opens on the home page with its title bar shown.
        assertEquals(IndexActivity.TAB_HOME, shownPage(index));
        assertEquals(View.VISIBLE, index.findViewById(R.id.titleRL).getVisibility());
        click(index, R.id.tabBtn4);
        assertEquals(IndexActivity.TAB_MY, shownPage(index));
        assertTrue(index.findViewById(R.id.tabBtn4).isSelected());
        // gotoOrder switches pages directly, with no click or idle needed.
        index.gotoOrder();
        assertEquals(IndexActivity.TAB_ORDER, shownPage(index));

        // Scheme's /index/* routes come back through onNewIntent.
        Scheme.b(index).path("/index/chat").biu();
        // Robolectric records the started intent without delivering it, so the test reads it from
        // the shadow, checks its payload and hands it back below.
        Intent chat = shadowOf(index).getNextStartedActivity();
        assertEquals(schemeAction("ACTION_ENTER_CHAT"), chat.getStringExtra(BaseActivity.EXTRA_OBJ));
        index.onNewIntent(chat);
        assertEquals(IndexActivity.TAB_MESSAGE, shownPage(index));
        index.onNewIntent(new Intent().putExtra(BaseActivity.EXTRA_OBJ, schemeAction("ACTION_ENTER_HOME")));
        assertEquals(IndexActivity.TAB_HOME, shownPage(index));

        click(index, R.id.redBtn);
        assertEquals(RedActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        click(index, R.id.searchBtn);
        assertEquals(SearchActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        click(index, R.id.drawBtn);
        // The draw button shows a dialog fragment rather than starting an activity, so it is found
        // by its tag.
        assertNotNull(index.getSupportFragmentManager().findFragmentByTag("ReceiveOrderDialog"));

        // Logout must do both things: start LoginActivity and finish this screen.
        index.onNewIntent(new Intent().putExtra(BaseActivity.EXTRA_OBJ, schemeAction("ACTION_LOGOUT")));
        assertEquals(LoginActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        assertTrue(index.isFinishing());
    }
}
