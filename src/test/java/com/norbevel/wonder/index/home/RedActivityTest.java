/*
 * Tests RedActivity, the grid of paid packet rains, and its RedDialog for grabbing a packet. open
 * logs in a user, sets whether that user is a painter, and waits for the second grid item. grab
 * taps a row and the dialog's get button, and returns the dialog only if it is still open. The
 * tests cover the list's notice and paging, a load that fails, a grab that opens the result
 * screen, the hint shown to a user who is not a painter, and a rain that runs out of packets.
 */
package com.norbevel.wonder.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.RedDialog;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.index.card.activity.CardEditActivity;
import com.norbevel.wonder.index.home.activity.RedActivity;
import com.norbevel.wonder.index.home.activity.RedResultActivity;
import com.norbevel.wonder.index.home.bean.RedExtra;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class RedActivityTest extends AppTest {

    private RedActivity open(long uid, boolean painter) {
        // isPainter is set on the user row that login returns, and it decides below whether a grab
        // is allowed.
        login(uid).put("isPainter", painter ? 1 : 0);
        RedActivity red = start(RedActivity.class, "1");
        idleFor(200);
        // Item 1 is the second rain, so once it is non-null both seeded rains are loaded.
        waitFor(() -> ((GridView) red.findViewById(R.id.listView)).getAdapter().getItem(1) != null);
        idleFor(100);
        return red;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps row i and the dialog's get button; answers the dialog (still showing, or null). */
    private RedDialog grab(RedActivity red, int row) {
        GridView list = red.findViewById(R.id.listView);
        list.getChildAt(row).performClick();
        idle();
        RedDialog dialog = (RedDialog) red.getSupportFragmentManager().findFragmentByTag("RedDialog");
        View get = dialog.mView.findViewById(R.id.getBtn);
        get.performClick();
        idle();
        // A grab either dismisses the dialog and opens the result, or keeps the dialog open with
        // the get button hidden and a hint; the method waits for either outcome.
        waitFor(() -> !dialog.isAdded() || get.getVisibility() == View.GONE);
        return dialog.isAdded() ? dialog : null;
    }

    @Test
    public void listShowsThePaidRainsNewestFirstUnderTheNotice() throws Exception {
        RedActivity red = open(3, true);
        GridView list = red.findViewById(R.id.listView);
        // Two rains plus the footer, whose item is null, give 3.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("the footer", null, list.getAdapter().getItem(2));
        assertEquals("当前共有2个土豪发起了求画红包雨，还剩21个红包未领取", text(red.getWindow().getDecorView(), R.id.notifyTV));
        View first = list.getChildAt(0);
        assertEquals("陈墨  2026-12-12", text(first, R.id.nameTV));
        assertEquals("来画我的猫", text(first, R.id.descTV));
        assertEquals("还剩1个", text(first, R.id.remainTV));

        // Fifteen paid rains: ten on the first page, the rest once the list is scrolled to its end.
        for (int id = 3; id <= 15; id++) {
            JSONObject rain = JSONObject.parseObject("{uid:1, money:100, num:1, title:'雨', ctime:'2026-12-13 10:00:00', payStatus:1}");
            rain.put("id", id);
            server.store.table("packetRain").add(rain);
        }
        PtrFrameLayout refresh = red.findViewById(R.id.refreshView);
        // Each refresh once the last one's header has slid back.
        idleFor(1000);
        refresh.autoRefresh();
        // The first page is 10 rains plus the footer, so 11.
        waitFor(() -> list.getAdapter().getCount() == 11);
        list.setSelection(10);
        // Scrolling to row 10 loads the remaining 5, giving 15 rows plus the footer, so 16.
        waitFor(() -> list.getAdapter().getCount() == 16);
        // No paid rain at all: an empty list that says so.
        for (JSONObject rain : server.store.table("packetRain")) rain.put("payStatus", 0);
        idleFor(1000);
        refresh.autoRefresh();
        // With no paid rain left, the single item is the empty-list row.
        waitFor(() -> list.getAdapter().getCount() == 1);
        idle();
        assertEquals("暂无数据", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aFailedLoadEndsThePullAndSaysSo() {
        RedActivity red = open(3, true);
        GridView list = red.findViewById(R.id.listView);
        PtrFrameLayout refresh = red.findViewById(R.id.refreshView);
        // The server out of reach.
        server.close();
        idleFor(1000);
        refresh.autoRefresh();
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        idleFor(100);
        // The rows already shown stay after the failure, and the footer offers a retry.
        assertEquals(3, list.getAdapter().getCount());
        ViewGroup footer = (ViewGroup) list.getChildAt(list.getChildCount() - 1);
        assertEquals("加载失败，点击重试", ((TextView) footer.getChildAt(0)).getText().toString());
    }

    @Test
    public void grabbingAPacketOpensItsResult() {
        RedActivity red = open(3, true);
        // null means the dialog closed, which here goes with the result screen being started.
        assertEquals(null, grab(red, 1));
        Intent next = shadowOf(red).getNextStartedActivity();
        assertEquals(RedResultActivity.class.getName(), next.getComponent().getClassName());
        RedExtra extra = JsonUtil.toObject(next.getStringExtra("EXTRA_OBJ"), RedExtra.class);
        assertEquals(1, extra.redInfo.code);
        assertEquals("王同学", extra.userInfo.uname);
        JSONObject packet = server.store.find("packet", "id", extra.redInfo.packetId);
        assertEquals(3, packet.getIntValue("uid"));
        // The packet's stored amount is in cents: the price in yuan times 100, rounded.
        assertEquals(Math.round(extra.redInfo.price * 100), packet.getIntValue("amount"));
    }

    @Test
    public void onlyPaintersGetPacketsTheOthersAreAskedToBecomeOne() {
        RedActivity red = open(3, false);
        // For a user who is not a painter the dialog stays open with a hint, and no packet is
        // written.
        RedDialog dialog = grab(red, 1);
        assertEquals("红包只给画手，快去成为画手吧", text(dialog.mView, R.id.hintTV));
        assertEquals(0, server.store.where("packet", "rainId", 1).size());
        dialog.mView.findViewById(R.id.becomeBtn).performClick();
        idle();
        assertEquals(CardEditActivity.class.getName(), shadowOf(red).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPacketIsTakenOncePerUserWhilePacketsRemain() throws Exception {
        RedActivity red = open(3, true);
        assertEquals("the last packet takes the rest", null, grab(red, 0));
        // The first result's intent is taken off the queue so the next call reads the second
        // grab's result.
        shadowOf(red).getNextStartedActivity();
        // The second packet of rain 2 is the last, and it takes the 320 cents that remain.
        assertEquals(320, server.store.where("packet", "rainId", 2).get(1).getIntValue("amount"));
        // Grabbing again as the same user gives the same packet's result, with code 4, and no new
        // packet.
        assertEquals("taken again: the same packet's result", null, grab(red, 0));
        assertEquals(4, JsonUtil.toObject(shadowOf(red).getNextStartedActivity().getStringExtra("EXTRA_OBJ"),
                RedExtra.class).redInfo.code);

        red = open(2, true);
        RedDialog dialog = grab(red, 0);
        assertEquals("手慢了，红包已经被抢光了", text(dialog.mView, R.id.hintTV));
        assertEquals(View.GONE, dialog.mView.findViewById(R.id.getBtn).getVisibility());
        // Rain 2 still has 2 packets: user 2 is told it ran out and the get button is hidden.
        assertEquals(2, server.store.where("packet", "rainId", 2).size());
    }
}
