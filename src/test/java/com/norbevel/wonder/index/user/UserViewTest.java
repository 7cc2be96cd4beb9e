/*
 * Tests the my tab of IndexActivity. The first test logs in user 1 with one avatar and waits for
 * the page to show the name, work count and level. It then follows each tap to its screen, checks
 * that reselecting the tab fetches the user-center info exactly once more, and checks that a
 * confirmed logout empties the token and sends the logout action. The second test starts with only
 * a token string set and no login, then checks which screens the taps open. action builds the
 * SchemeBean JSON that IndexActivity receives in EXTRA_OBJ.
 */
package com.norbevel.wonder.index.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.activity.WebActivity;
import com.norbevel.wonder.base.bean.SchemeBean;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.index.IndexActivity;
import com.norbevel.wonder.index.card.activity.CardEditActivity;
import com.norbevel.wonder.index.user.activity.AboutusActivity;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;
import com.norbevel.wonder.index.user.view.UserView;
import com.norbevel.wonder.testing.AppTest;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UserViewTest extends AppTest {

    private static String action(String action) {
        SchemeBean bean = new SchemeBean();
        // extra names the key and obj carries the action value. The same helper builds the
        // expected logout extra at the end of the first test.
        bean.extra = "EXTRA_ACTION";
        bean.obj = action;
        return JsonUtil.toString(bean);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the page and returns the screen that opens (or null). */
    private static Intent click(IndexActivity index, View view) {
        view.performClick();
        idle();
        return shadowOf(index).getNextStartedActivity();
    }

    @Test
    public void myPageShowsTheUserCenterInfoAndOpensItsJobs() throws Exception {
        JSONObject me = login(1);
        // One avatar is set on the user's row before the page starts. The test then expects
        // avatarIV0 to open the photo viewer and avatarIV1 to open the card editor.
        me.put("avatars", JSONArray.parseArray("[\"http://test.app.example/files/a1.png\"]"));
        IndexActivity index = start(IndexActivity.class, action("ACTION_ENTER_MY"));
        UserView my = (UserView) ((ViewGroup) index.findViewById(R.id.bodyFL)).getChildAt(IndexActivity.TAB_MY);
        waitFor(() -> text(my, R.id.nameTV).equals("林小画"));
        int works = server.store.where("produce", "uid", 1).size();
        // The expected text is the server's number of produce rows for uid 1, a newline, and a
        // fixed label.
        assertEquals(works + "\n总作品数", text(my, R.id.amountProductTV));
        assertEquals("Lv.3\n画手等级", text(my, R.id.amountlevelTV));

        assertEquals(PhotoViewActivity.class.getName(), click(index, my.findViewById(R.id.avatarIV0)).getComponent().getClassName());
        assertEquals(CardEditActivity.class.getName(), click(index, my.findViewById(R.id.avatarIV1)).getComponent().getClassName());
        Intent web = click(index, my.findViewById(R.id.likeBtn));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(BaseActivity.EXTRA_OBJ).contains("favor.html"));
        assertEquals(AboutusActivity.class.getName(), click(index, my.findViewById(R.id.contactBtn)).getComponent().getClassName());
        // checkBtn is only clicked. Any intent it starts is consumed by click and not checked.
        click(index, my.findViewById(R.id.checkBtn));

        click(index, my.findViewById(R.id.amountProductTV));
        // Tapping the work count must switch to the order tab, which shows as the TAB_ORDER child
        // becoming visible.
        assertEquals(View.VISIBLE, ((ViewGroup) index.findViewById(R.id.bodyFL)).getChildAt(IndexActivity.TAB_ORDER).getVisibility());

        // The info calls are counted before the tab is reselected, so the check does not depend on
        // how many loads happened earlier. Exactly one more call is then awaited.
        int shown = Collections.frequency(server.calls, "UserCenter/getUserCenterInfo");
        index.selectTab(IndexActivity.TAB_MY);
        waitFor(() -> Collections.frequency(server.calls, "UserCenter/getUserCenterInfo") == shown + 1);

        click(index, my.findViewById(R.id.logoutBtn));
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        // After the confirm, the token must be the empty string and the next screen's EXTRA_OBJ
        // must equal the logout action JSON.
        assertEquals("", Base.i().getToken());
        assertEquals(action("ACTION_LOGOUT"), shadowOf(index).getNextStartedActivity().getStringExtra(BaseActivity.EXTRA_OBJ));
    }

    @Test
    public void myPageWhoseInfoFailedTakesTapsOnItsSlotsAndLevel() {
        Base.i().setToken("lapsed");
        IndexActivity index = start(IndexActivity.class, action("ACTION_ENTER_MY"));
        UserView my = (UserView) ((ViewGroup) index.findViewById(R.id.bodyFL)).getChildAt(IndexActivity.TAB_MY);
        // The info call is awaited by name in server.calls. 100 ms of looper time then lets its
        // answer be handled before the taps.
        waitFor(() -> server.calls.contains("UserCenter/getUserCenterInfo"));
        idleFor(100);
        assertEquals(CardEditActivity.class.getName(), click(index, my.findViewById(R.id.avatarIV0)).getComponent().getClassName());
        assertEquals(CardEditActivity.class.getName(), click(index, my.findViewById(R.id.productionIV1)).getComponent().getClassName());
        // In this state the level text starts no screen, so click returns null.
        assertNull(click(index, my.findViewById(R.id.amountlevelTV)));
    }
}
