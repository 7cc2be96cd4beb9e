/*
 * Drives the painter search screen against the fake server's store: it seeds rows, logs in, taps
 * tabs in tabLV, submits keywords and reads the GridView through its adapter and visible children.
 * cards counts only non-null adapter items. footer reads the first FrameLayout child among the
 * laid-out cells. The second test checks paging: a first page of 10 cards, a second fetched on
 * scrolling to the end, and no third request.
 */
package com.norbevel.wonder.index.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.index.home.activity.SearchActivity;
import com.norbevel.wonder.index.user.activity.TheirActivity;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class SearchActivityTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the grid's load-more footer (the full-width cell below the cards). */
    private static String footer(GridView grid) {
        // Only children currently laid out are scanned, so the footer must be on screen. Its first
        // child must be a TextView. Returns null when no FrameLayout child is attached.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof FrameLayout) return text((View) ((ViewGroup) grid.getChildAt(i)).getChildAt(0));
        }
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Counts adapter items rather than views, so cards scrolled off screen still count. Null items
     * are skipped.
     */
    private static int cards(GridView grid) {
        int n = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) if (grid.getAdapter().getItem(i) != null) n++;
        return n;
    }

    /**
     * Returns null when position 0 holds a null item. Otherwise it returns that card's uname.
     */
    private static String first(GridView grid) {
        Object card = grid.getAdapter().getItem(0);
        return card == null ? null : ((UserCardInfo) card).getUname();
    }

    @Test
    public void searchFindsPaintersByTabAndKeywordAndOpensTheirCard() throws Exception {
        // Makes users 1 to 3 painters and copies each one's college value into xname, as the
        // card's college assertion below expects.
        for (long uid : new long[]{1, 2, 3}) {
            JSONObject painter = server.store.find("user", "uid", uid);
            painter.put("isPainter", 1);
            painter.put("xname", painter.getString("college"));
        }
        // Gives user 2 three produce rows, which the first tab's "most drawings first" ordering is
        // expected to rank by.
        for (int i = 0; i < 3; i++) server.store.table("produce").add(JSONObject.parseObject("{\"uid\":2}"));
        login(3);
        SearchActivity search = start(SearchActivity.class, null);
        idleFor(100);
        RecyclerView tabs = search.findViewById(R.id.tabLV);
        // Tab 0 is the ranking checked here. Tab 1 is checked only by a different name coming
        // first.
        tabs.getChildAt(0).performClick();
        GridView grid = search.findViewById(R.id.listView);
        waitFor(() -> cards(grid) == 3);
        idleFor(100);
        assertEquals("hot: most drawings first", "陈墨", first(grid));
        View card = grid.getChildAt(0);
        assertEquals("中国美术学院", text(card, R.id.collegeTV));
        assertEquals("Lv.2画虫", text(card, R.id.levelTV));
        // With three cards and no further page, the footer shows the end-of-list text.
        assertEquals("没有更多了", footer(grid));

        tabs.getChildAt(1).performClick();
        waitFor(() -> "王同学".equals(first(grid)));

        EditText key = search.findViewById(R.id.searchET);
        // The query is submitted by sending the keyboard search action after setting the text.
        key.setText("中央");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> cards(grid) == 1);
        idleFor(100);
        grid.getChildAt(0).performClick();
        idle();
        Intent their = shadowOf(search).getNextStartedActivity();
        assertEquals(TheirActivity.class.getName(), their.getComponent().getClassName());
        // The card travels as JSON in EXTRA_OBJ. The single match for the keyword is user 1.
        assertEquals(1, JSONObject.parseObject(their.getStringExtra("EXTRA_OBJ")).getIntValue("uid"));

        key.setText("没有这个人");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> cards(grid) == 0);
        idleFor(100);
        // An empty result puts the no-data text in the footer instead of the end-of-list text.
        assertEquals("暂无数据", footer(grid));
    }

    @Test
    public void moreCardsComePageByPageToTheEnd() {
        // Adds 12 painters, uid 10 to 21, on top of any seeded painters. painters holds the real
        // total, so the check does not depend on the seed size.
        for (long uid = 10; uid < 22; uid++) {
            server.store.table("user").add(JSONObject.parseObject("{\"uid\":" + uid + ",\"uname\":\"画手" + uid + "\",\"isPainter\":1}"));
        }
        long painters = server.store.where("user", "isPainter", 1).size();
        login(3);
        SearchActivity search = start(SearchActivity.class, null);
        idleFor(100);
        ((RecyclerView) search.findViewById(R.id.tabLV)).getChildAt(0).performClick();
        GridView grid = search.findViewById(R.id.listView);
        // The first page stops at 10 cards. Selecting the last adapter position scrolls to the end
        // and asks for the next page.
        waitFor(() -> cards(grid) == 10);
        idleFor(100);
        grid.setSelection(grid.getAdapter().getCount() - 1);
        // The second page must bring in every painter, so the total must fit in two pages of 10.
        waitFor(() -> cards(grid) == painters);
        idleFor(100);
        // Scrolling to the end after the last page must not ask again, so queryPainter is expected
        // exactly twice.
        grid.setSelection(grid.getAdapter().getCount() - 1);
        idleFor(100);
        assertEquals("没有更多了", footer(grid));
        assertEquals(2, server.calls.stream().filter("User/queryPainter"::equals).count());
    }
}
