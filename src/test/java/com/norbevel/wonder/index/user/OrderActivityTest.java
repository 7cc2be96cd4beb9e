/*
 * Checks that OrderActivity, started with an extra whose action is 1, shows the expected title and
 * selects the second page of its inner pager. It also checks that the first call the stub server
 * records is the finished-paint query.
 */
package com.norbevel.wonder.index.user;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.index.user.activity.OrderActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class OrderActivityTest extends AppTest {

    @Test
    public void myDrawingsOpenOnTheDoneTabAndLoadIt() {
        login(1);
        OrderActivity order = start(OrderActivity.class, "{\"action\":1,\"extra\":12}");
        assertEquals("我画的", ((TextView) order.findViewById(R.id.titleTV)).getText().toString());
        FrameLayout body = order.findViewById(R.id.bodyView);
        // The pager is looked up inside the first child of bodyView, which uses the same id again.
        // Index 1 is the pager's second page.
        assertEquals(1, ((ViewPager) body.getChildAt(0).findViewById(R.id.bodyView)).getCurrentItem());
        waitForCalls(1);
        assertEquals("PaintOrder/queryPaintFinished", server.calls.get(0));
    }
}
