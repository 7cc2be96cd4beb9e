package com.norbevel.wonder.index.card;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.norbevel.wonder.index.card.view.SwipeFlingAdapterView;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The card stack under the swipe screen: a tap is a click at its place on the card, a short drag
 * springs back, a drag past a side quarter flies the top card out on that side.
 */
public class SwipeFlingAdapterViewTest extends AppTest {

    private final List<String> events = new ArrayList<>();

    private static void touch(View card, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        card.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void drag(View card, float dx) {
        touch(card, MotionEvent.ACTION_DOWN, 100, 100);
        touch(card, MotionEvent.ACTION_MOVE, 100 + dx / 2, 100);
        touch(card, MotionEvent.ACTION_MOVE, 100 + dx, 100);
        touch(card, MotionEvent.ACTION_UP, 100 + dx, 100);
    }

    @Test
    public void tapsClickAndDragsFlingOrSpringBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("a", "b", "c")));
        final SwipeFlingAdapterView stack = new SwipeFlingAdapterView(activity);
        activity.setContentView(stack);
        stack.init(activity, adapter);
        stack.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                events.add("remove");
                adapter.remove(adapter.getItem(0));
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                events.add("left " + dataObject);
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                events.add("right " + dataObject);
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
            }

            @Override
            public void onScroll(float scrollProgressPercent) {
            }
        });
        stack.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
                events.add("click " + dataObject);
            }

            @Override
            public void onItemClicked(int itemPosition, float x, float y) {
                events.add("at " + (int) x + "," + (int) y);
            }
        });
        idle();
        assertEquals(3, stack.getChildCount());

        View top = stack.getSelectedView();
        touch(top, MotionEvent.ACTION_DOWN, 30, 20);
        touch(top, MotionEvent.ACTION_UP, 30, 20);
        assertEquals(Arrays.asList("click a", "at 30,20"), events);

        events.clear();
        drag(top, 40);
        idleFor(500);
        assertEquals("springs back", 0f, top.getTranslationX(), 0.01f);
        assertEquals(0, events.size());

        drag(stack.getSelectedView(), stack.getWidth());
        idleFor(500);
        assertEquals(Arrays.asList("remove", "right a"), events);
        assertEquals(2, stack.getChildCount());

        events.clear();
        drag(stack.getSelectedView(), -stack.getWidth());
        idleFor(500);
        assertEquals(Arrays.asList("remove", "left b"), events);
        assertEquals(1, stack.getChildCount());
    }
}
