package com.norbevel.wonder.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.activity.WebActivity;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.pref.ConfigPref;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.index.IndexActivity;
import com.norbevel.wonder.index.card.activity.CardSwipeActivity;
import com.norbevel.wonder.index.editor.activity.EditorActivity;
import com.norbevel.wonder.index.home.view.HomeContentView;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

import java.util.function.BooleanSupplier;

/**
 * The home tab of the index screen against the server stand-in: painter strip, header, the
 * two-column feed with its filter, pull-to-refresh and load-more.
 */
public class HomeFeedTest extends AppTest {

    /** Runs frames as well as callbacks until cond holds. */
    private static void settle(BooleanSupplier cond) {
        waitFor(() -> {
            idleFor(20);
            return cond.getAsBoolean();
        });
    }

    private IndexActivity index;
    private HomeContentView home;
    private RecyclerView feed;

    private void openHome() {
        for (long uid : new long[]{1, 2}) server.store.find("user", "uid", uid).put("isPainter", 1);
        login(3);
        // A first start: no request count stored yet, so the filter's first tab is "精选".
        ConfigPref.i(app()).setQiuhuaNum(0);
        index = start(IndexActivity.class, null);
        home = (HomeContentView) ((ViewGroup) index.findViewById(R.id.bodyFL)).getChildAt(0);
        feed = home.findViewById(R.id.homeLV);
        settle(() -> rows() == 4 && ((LinearLayout) home.findViewById(R.id.recommendLL)).getChildCount() == 2
                && ConfigPref.i(app()).getQiuhuaNum() == 3);
    }

    private int rows() {
        return feed.getAdapter().getItemCount() - 2;
    }

    private int feedCalls() {
        int n = 0;
        for (String call : server.calls) if (call.equals("Paint/queryPaintPage")) n++;
        return n;
    }

    /** The card at feed position (0 = first below the header). */
    private View row(int position) {
        feed.scrollToPosition(position + 1);
        settle(() -> feed.findViewHolderForAdapterPosition(position + 1) != null);
        return feed.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** The text of the load-more row at the end of the feed, once it is laid out. */
    private String footer() {
        RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(feed.getAdapter().getItemCount() - 1);
        return holder == null ? null : ((TextView) holder.itemView).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent clicked(View view) {
        view.performClick();
        idle();
        return shadowOf(index).getNextStartedActivity();
    }

    private void addPaints(int count) {
        for (int i = 0; i < count; i++) {
            JSONObject paint = new JSONObject();
            paint.put("id", server.store.nextId("paint", "id"));
            paint.put("uid", 2);
            paint.put("comment", "求画" + paint.get("id"));
            paint.put("gratuity", 1);
            paint.put("ctime", String.format("2026-12-15 %02d:00:00", i));
            server.store.table("paint").add(paint);
        }
    }

    @Test
    public void feedFromTheIndexScreen() {
        // A ticket to claim: the header's button says so.
        server.store.find("ticket", "id", 1).put("flag", 1);
        openHome();
        assertEquals("领券免费画", text(home, R.id.ticketBtn));
        LinearLayout strip = home.findViewById(R.id.recommendLL);
        assertEquals(2, strip.getChildCount());
        assertEquals("林小画", text(strip.getChildAt(0), R.id.nameTV));
        assertEquals(3, ConfigPref.i(app()).getQiuhuaNum());
        SimpleDraweeView theme = home.findViewById(R.id.themeIV);
        assertTrue(theme.getController().toString().contains("seed_ticket_1.png"));

        // Default tab: most liked first.
        View first = row(0);
        assertEquals("还未被画", text(first, R.id.drawCountTV));
        assertEquals(View.VISIBLE, first.findViewById(R.id.redIV).getVisibility());
        assertEquals("王同学", text(first, R.id.nameTV));
        assertEquals("#圣诞# 想要水彩风格", text(first, R.id.messageTV));
        View second = row(1);
        assertEquals("被画1次", text(second, R.id.drawCountTV));
        assertEquals(View.GONE, second.findViewById(R.id.redIV).getVisibility());

        Intent detail = clicked(row(0));
        assertEquals(UkiyoeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, JSONObject.parseObject(detail.getStringExtra(BaseActivity.EXTRA_OBJ)).getIntValue("paintId"));

        feed.scrollToPosition(0);
        settle(() -> feed.findViewHolderForAdapterPosition(0) != null);
        Intent card = clicked(strip.getChildAt(1));
        assertEquals(CardSwipeActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("2", card.getStringExtra(BaseActivity.EXTRA_OBJ));
        assertEquals(CardSwipeActivity.class.getName(), clicked(home.findViewById(R.id.allBtn)).getComponent().getClassName());
        Intent rank = clicked(home.findViewById(R.id.rankBtn));
        assertEquals(WebActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("榜单", JSONObject.parseObject(rank.getStringExtra(BaseActivity.EXTRA_OBJ)).getString("title"));
        Intent ticket = clicked(home.findViewById(R.id.ticketBtn));
        assertEquals(EditorActivity.class.getName(), ticket.getComponent().getClassName());
    }

    @Test
    public void filterRefreshAndLoadMore() {
        openHome();
        // "最新求画": newest first.
        home.findViewById(R.id.homeFilterViewWithParent).findViewById(R.id.tabBtn2).performClick();
        idle();
        // The request reaches the stand-in before its answer reaches the list: wait for the new order.
        settle(() -> feedCalls() == 2 && "毕业照素描".equals(text(row(0), R.id.messageTV)));

        // The third tab's popup: "最新悬赏", rewarded requests only, newest first.
        View filter = home.findViewById(R.id.homeFilterViewWithParent);
        filter.findViewById(R.id.tabBtn3).performClick();
        idle();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tabBtn9).performClick();
        settle(() -> feedCalls() == 3 && rows() == 2);
        assertEquals("画我家的猫", text(row(0), R.id.messageTV));
        assertEquals("最新悬赏", text(filter, R.id.tabTV3));
        assertFalse(popup.isShowing());

        // A pull replaces the rows with page 1 of the newer (rewarded) data: ten rows, none stale.
        addPaints(12);
        PtrFrameLayout frame = home.findViewById(R.id.ptrFrameView);
        feed.scrollToPosition(0);
        idleFor(1500);
        // An answer that comes before the header has moved leaves the frame ready for the next pull.
        frame.autoRefresh();
        frame.refreshComplete();
        settle(() -> feedCalls() == 4 && rows() == 10);
        idleFor(1500);
        frame.autoRefresh();
        settle(() -> feedCalls() == 5 && !frame.isRefreshing());
        assertEquals(10, rows());
        assertEquals("求画16", text(row(0), R.id.messageTV));

        // The end of the list asks for the next page; a page that fails is asked for again from
        // the footer, until the last.
        Base.i().clear();
        row(9);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        settle(() -> feedCalls() == 6 && "加载失败，点击重试".equals(footer()));
        assertEquals(10, rows());
        login(3);
        feed.findViewHolderForAdapterPosition(feed.getAdapter().getItemCount() - 1).itemView.performClick();
        settle(() -> rows() == 14);
        idleFor(500);
        assertEquals(7, feedCalls());
    }
}
