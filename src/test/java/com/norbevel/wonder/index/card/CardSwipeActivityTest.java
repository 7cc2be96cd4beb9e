/*
 * Tests the swipe stack of painter cards against the stub server. The first test starts from
 * painter 2 and taps the top card to open the photo viewer. A right fling then follows that
 * painter, brings the next card to the top and triggers a second card query. Last, the top card's
 * more, chat and draw buttons start their screens with the right user. The second test checks that
 * star rows survive rebinding, that the like button toggles a follow, and that the player listener
 * stays single and is removed when the activity is destroyed.
 */
package com.norbevel.wonder.index.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.index.card.activity.CardSwipeActivity;
import com.norbevel.wonder.index.card.adapter.CardSwipeAdapter;
import com.norbevel.wonder.index.card.view.SwipeFlingAdapterView;
import com.norbevel.wonder.index.chat.activity.ChatActivity;
import com.norbevel.wonder.index.editor.activity.EditorActivity;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;
import com.norbevel.wonder.index.user.activity.TheirActivity;
import com.norbevel.wonder.index.user.manager.RecordManager;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

public class CardSwipeActivityTest extends AppTest {

    /**
     * The selected view of the stack is its top card.
     */
    private static String topName(SwipeFlingAdapterView stack) {
        return ((TextView) stack.getSelectedView().findViewById(R.id.nameTV)).getText().toString();
    }

    /**
     * Fakes a drag across the top card: down at x 20, move to x 20 plus half the width, and up at
     * x 20 plus the full width, all at y 20. For a width of 480 that gives 20, 260 and 500. Each
     * event gets the current uptime, and the 500 ms idle lets the fling animation and its
     * callbacks finish.
     */
    private static void flingRight(SwipeFlingAdapterView stack) {
        View card = stack.getSelectedView();
        float[] xs = {20, 20 + stack.getWidth() / 2f, 20 + stack.getWidth()};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], xs[i], 20, 0);
            card.dispatchTouchEvent(event);
            event.recycle();
        }
        idleFor(500);
    }

    @Test
    public void swipeThroughPaintersFromTheOneAsked() {
        login(3);
        server.store.find("user", "uid", 2).put("avatars", Arrays.asList("http://test.app.example/files/a.png"));
        // EXTRA_OBJ "2" names the painter to start from. That painter's card is on top, and two
        // cards end up in the stack.
        CardSwipeActivity swipe = start(CardSwipeActivity.class, "2");
        SwipeFlingAdapterView stack = swipe.findViewById(R.id.swipe_view);
        waitFor(() -> stack.getChildCount() == 2);
        assertEquals("陈墨", topName(stack));

        // A tap on the big photo opens the photo viewer on the painter's photos.
        View card = stack.getSelectedView();
        // A down and an up at the same point count as a tap, not a fling, so the card opens the
        // photo viewer.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, 30, 30, 0);
            card.dispatchTouchEvent(event);
            event.recycle();
        }
        Intent photos = shadowOf(swipe).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        PhotoViewActivity.PhotoList list = photos.getParcelableExtra(PhotoViewActivity.EXTRA_PHOTO);
        assertEquals(Arrays.asList("http://test.app.example/files/a.png"), list.list);

        // A right fling follows the painter and brings the next card; with few left it refills.
        flingRight(stack);
        // The follow is written by the server after the fling. It is stored with fuid 2 and uid 3,
        // the signed-in user.
        waitFor(() -> server.store.find("follow", "fuid", 2) != null);
        assertEquals(3, server.store.find("follow", "fuid", 2).getIntValue("uid"));
        assertEquals("林小画", topName(stack));
        // A second call to OnlineUser/queryUserCards shows the stack refilled once fewer cards
        // were left.
        waitFor(() -> server.calls.stream().filter("OnlineUser/queryUserCards"::equals).count() == 2);

        View top = stack.getSelectedView();
        top.findViewById(R.id.moreBtn).performClick();
        idle();
        Intent their = shadowOf(swipe).getNextStartedActivity();
        assertEquals(TheirActivity.class.getName(), their.getComponent().getClassName());
        // More opens TheirActivity with the top painter's uid, here 1, inside the JSON of
        // EXTRA_OBJ.
        assertEquals(1, JSON.parseObject(their.getStringExtra(BaseActivity.EXTRA_OBJ)).getIntValue("uid"));
        top.findViewById(R.id.chatBtn).performClick();
        idle();
        assertEquals(ChatActivity.class.getName(), shadowOf(swipe).getNextStartedActivity().getComponent().getClassName());
        top.findViewById(R.id.drawBtn).performClick();
        idle();
        Intent draw = shadowOf(swipe).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), draw.getComponent().getClassName());
        // The draw request names the painter through qiutaUid 1 and carries qiutaType 2.
        JSONObject request = JSON.parseObject(draw.getStringExtra(BaseActivity.EXTRA_OBJ)).getJSONObject("request");
        assertEquals(1, request.getIntValue("qiutaUid"));
        assertEquals(2, request.getIntValue("qiutaType"));
    }

    @Test
    public void followToggleAndStarsOnARebind() {
        login(3);
        // Two works by painter 2, rated 3 and 2 stars, average 2.5.
        for (int star : new int[]{3, 2}) {
            JSONObject produce = new JSONObject();
            produce.put("uid", 2);
            produce.put("star", star);
            server.store.table("produce").add(produce);
        }
        // The player's listeners, on a singleton that outlives each test's app.
        List<?> players = ReflectionHelpers.getField(RecordManager.i(app()), "mOnPlayerListener");
        // The list is cleared so that its size below counts only listeners added in this test.
        players.clear();
        ActivityController<CardSwipeActivity> controller = Robolectric.buildActivity(CardSwipeActivity.class,
                new Intent(app(), CardSwipeActivity.class).putExtra(BaseActivity.EXTRA_OBJ, "2")).setup();
        SwipeFlingAdapterView stack = controller.get().findViewById(R.id.swipe_view);
        waitFor(() -> stack.getChildCount() == 2);

        // 2.5 stars: two full and a half, however often the card is bound.
        CardSwipeAdapter adapter = (CardSwipeAdapter) stack.getAdapter();
        // The first call inflates a new view, and the second rebinds that same view. Three
        // children (two full stars and a half) show that rebinding replaces the stars instead of
        // appending more.
        View card = adapter.getView(0, null, stack);
        adapter.getView(0, card, stack);
        assertEquals(3, ((LinearLayout) card.findViewById(R.id.starLL)).getChildCount());
        assertEquals("2.5星", ((TextView) card.findViewById(R.id.starLevelTV)).getText().toString());

        // Each like tap flips the follow: first a follow row appears and hasFollowed becomes 1,
        // then the row is gone and hasFollowed is 0 again.
        stack.getSelectedView().findViewById(R.id.likeBtn).performClick();
        waitFor(() -> server.store.find("follow", "fuid", 2) != null);
        waitFor(() -> adapter.getItem(0).getHasFollowed() == 1);
        stack.getSelectedView().findViewById(R.id.likeBtn).performClick();
        waitFor(() -> server.store.find("follow", "fuid", 2) == null);
        waitFor(() -> adapter.getItem(0).getHasFollowed() == 0);
        // Toggling the follow does not remove the top card.
        assertNotNull(stack.getSelectedView());

        // However often the cards are bound, the top card's one listener follows the player, until
        // the screen goes.
        assertEquals(1, players.size());
        // Destroying the activity must take its listener off the singleton player.
        controller.pause().stop().destroy();
        assertTrue(players.isEmpty());
    }
}
