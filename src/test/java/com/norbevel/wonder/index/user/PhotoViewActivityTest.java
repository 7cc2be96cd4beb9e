/*
 * Exercises PhotoViewActivity with three images. The indicator must track the pager, a short
 * vertical drag must leave the screen open, a long drag must finish it, and a single tap must
 * finish a second instance. open builds the PhotoList extra and starts the activity through
 * Robolectric directly, so these screens are not recorded for AppTest's teardown.
 */
package com.norbevel.wonder.index.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.HackyViewPager;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class PhotoViewActivityTest extends AppTest {

    private PhotoViewActivity open(int position) {
        PhotoViewActivity.PhotoList photos = new PhotoViewActivity.PhotoList();
        // Three entries give the indicator its count of 3.
        photos.list = Arrays.asList("res:///" + R.mipmap.ic_share_wechat, "res:///" + R.mipmap.ic_comment_pay,
                "res:///" + R.mipmap.ic_comment_camera);
        photos.position = position;
        Intent intent = new Intent(app(), PhotoViewActivity.class).putExtra(PhotoViewActivity.EXTRA_PHOTO, photos);
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void touch(View view, int action, float y) {
        // Each event is sent at x 100 with the given y, and every obtained event is recycled after
        // dispatch.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void pagerCountsPagesAndDragOrTapCloses() {
        PhotoViewActivity viewer = open(1);
        TextView indicator = viewer.findViewById(R.id.pageIndicatorView);
        HackyViewPager pager = viewer.findViewById(R.id.view_pager);
        // Starting at position 1 shows 2/3, and moving to item 2 updates the indicator to 3/3.
        assertEquals("2/3", indicator.getText().toString());
        pager.setCurrentItem(2);
        idle();
        assertEquals("3/3", indicator.getText().toString());

        // A short drag springs back; a drag far enough away closes the viewer.
        View page = pager.getChildAt(0);
        touch(page, MotionEvent.ACTION_DOWN, 100);
        // A move of 100 pixels is released without closing the screen, and the page's translation
        // must return to 0.
        touch(page, MotionEvent.ACTION_MOVE, 200);
        touch(page, MotionEvent.ACTION_UP, 200);
        assertFalse(viewer.isFinishing());
        assertEquals(0f, page.getTranslationY(), 0f);
        touch(page, MotionEvent.ACTION_DOWN, 100);
        // A move of 600 pixels must finish the activity when released.
        touch(page, MotionEvent.ACTION_MOVE, 700);
        touch(page, MotionEvent.ACTION_UP, 700);
        assertTrue(viewer.isFinishing());

        PhotoViewActivity tapped = open(0);
        View first = ((HackyViewPager) tapped.findViewById(R.id.view_pager)).getChildAt(0);
        touch(first, MotionEvent.ACTION_DOWN, 100);
        touch(first, MotionEvent.ACTION_UP, 100);
        // Half a second of looper time runs before the check, which leaves room for any delayed
        // close after the tap.
        idleFor(500);
        assertTrue(tapped.isFinishing());
    }
}
