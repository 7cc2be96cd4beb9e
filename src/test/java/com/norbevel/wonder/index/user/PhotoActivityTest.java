/*
 * Opens PhotoActivity on the second of two images and checks its page indicator. It then
 * long-presses the visible page to bring up the more sheet. The sheet's first button is expected
 * to show a toast while the image is not yet cached. Its second button is expected to post a
 * UkiyoeMessage carrying the shown position and to finish the screen. The test is registered on
 * the EventBus only around that click, so onMessage collects just what that click posts.
 */
package com.norbevel.wonder.index.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.bean.UkiyoeMessage;
import com.norbevel.wonder.base.widget.MoreDialog;
import com.norbevel.wonder.base.widget.view.DragPhotoView;
import com.norbevel.wonder.base.widget.view.HackyViewPager;
import com.norbevel.wonder.index.user.activity.PhotoActivity;
import com.norbevel.wonder.testing.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivityTest extends AppTest {
    private final List<UkiyoeMessage> messages = new ArrayList<>();

    @Subscribe
    public void onMessage(UkiyoeMessage message) {
        messages.add(message);
    }

    @Test
    public void showsTheImageAskedForAndGoesToItsDrawing() {
        PhotoActivity photo = start(PhotoActivity.class,
                "{\"action\":1,\"position\":1,\"images\":[{\"img\":\"res:///2130903040\"},{\"img\":\"res:///2130903041\"}]}");
        HackyViewPager pager = photo.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // Position 1 of 2 images: the indicator shows the position plus one over the count, giving
        // 2/2.
        assertEquals("2/2", ((TextView) photo.findViewById(R.id.pageIndicatorView)).getText().toString());

        // a long press on the photo opens the "more" sheet; its second button goes to the drawing
        DragPhotoView view = null;
        // A ViewPager keeps neighbouring pages as children, so the shown page is the child whose
        // left edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) view = (DragPhotoView) pager.getChildAt(i);
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Looper time is run past both the long-press and tap timeouts, plus a 100 ms margin, so
        // the long-press callback fires before the up event is sent.
        idleFor(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100);
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        // The sheet is found as a fragment by its tag, and its buttons are read from its mView.
        MoreDialog more = (MoreDialog) photo.getSupportFragmentManager().findFragmentByTag("moreDialog");
        // saving before the image is in the disk cache tells so instead of crashing
        more.mView.findViewById(R.id.firstBtn).performClick();
        assertEquals("图片还未加载完成", ShadowToast.getTextOfLatestToast());
        View second = more.mView.findViewById(R.id.secondBtn);
        assertEquals(View.VISIBLE, second.getVisibility());
        EventBus.getDefault().register(this);
        try {
            // unregister sits in finally so that a failing click leaves no subscriber on the
            // static bus for later tests.
            second.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The message must carry the pager position, 1, and the click must also finish
        // PhotoActivity.
        assertEquals(1, messages.get(0).position);
        assertTrue(photo.isFinishing());
    }
}
