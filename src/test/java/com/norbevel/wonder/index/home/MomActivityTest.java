/*
 * Tests MomActivity's pager of picture books. open adds books 4 to 9 to the store so there are
 * nine in all, starts the screen with an optional JSON extra, and waits for the pager to fill. One
 * test checks that an id in the extra opens at that book's page after a single query. The other
 * checks that the first tap on a book's like button counts a blessing and the second opens the
 * liked list.
 */
package com.norbevel.wonder.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.MomLikedDialog;
import com.norbevel.wonder.index.home.activity.MomActivity;
import com.norbevel.wonder.index.home.view.MomView;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class MomActivityTest extends AppTest {

    private MomActivity open(String extra) {
        login(3);
        // nine books in all: one page
        for (int id = 4; id <= 9; id++) {
            JSONObject book = new JSONObject();
            book.put("id", id);
            book.put("uid", 1);
            book.put("content", "妈妈的第" + id + "页");
            book.put("ctime", "2026-12-04 10:00:00");
            server.store.table("pictureBook").add(book);
        }
        MomActivity mom = start(MomActivity.class, extra);
        waitFor(() -> ((ViewPager) mom.findViewById(R.id.momVP)).getAdapter().getCount() > 0);
        // The short idle lets the pager lay out its pages after the adapter fills.
        idleFor(100);
        return mom;
    }

    @Test
    public void opensAtTheBookAskedForLoadingPageOneOnce() {
        MomActivity mom = open("{\"id\":8}");
        ViewPager pager = mom.findViewById(R.id.momVP);
        // two intro pages, the nine books, the end page
        assertEquals(12, pager.getAdapter().getCount());
        // Book 8 is the eighth of nine books, so its page is 2 intro pages plus 7, which is 9.
        assertEquals(9, pager.getCurrentItem());
        // The book asked for lies on page one, so the screen queries once and fetches nothing
        // more.
        assertEquals(1, server.calls.stream().filter("PictureBook/queryPictureBooks"::equals).count());
    }

    @Test
    public void aBlessingCountsOnceThenTheLikedListShowsWhoSentIt() {
        MomActivity mom = open(null);
        ViewPager pager = mom.findViewById(R.id.momVP);
        // Page 2 is the first book page, holding book 1.
        pager.setCurrentItem(2, false);
        idle();
        MomView found = null;
        // The pager holds views only for pages near the current one, so its children are searched
        // for the MomView of book 1.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof MomView && ((MomView) pager.getChildAt(i)).getItem().pictureBook.id == 1) {
                found = (MomView) pager.getChildAt(i);
            }
        }
        MomView book = found;
        TextView count = book.findViewById(R.id.countTV);
        assertEquals("1", count.getText().toString());
        book.findViewById(R.id.likeBtn).performClick();
        idle();
        waitFor(() -> "2".equals(count.getText().toString()));
        // A second tap does not count again; it opens the dialog of who sent blessings, which
        // shows two people.
        book.findViewById(R.id.likeBtn).performClick();
        idle();
        MomLikedDialog liked = (MomLikedDialog) mom.getSupportFragmentManager().findFragmentByTag("momlikeddialog");
        assertNotNull(liked);
        waitFor(() -> ((TextView) liked.mView.findViewById(R.id.countTV)).getText().length() > 0);
        assertEquals("共收获了2个人送出的祝福", ((TextView) liked.mView.findViewById(R.id.countTV)).getText().toString());
    }
}
