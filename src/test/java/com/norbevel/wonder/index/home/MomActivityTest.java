package com.norbevel.wonder.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.MomLikedDialog;
import com.norbevel.wonder.index.home.activity.MomActivity;
import com.norbevel.wonder.index.home.view.MomView;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class MomActivityTest extends AppTest {

    private MomActivity open(String extra) {
        login(3);
        MomActivity mom = start(MomActivity.class, extra);
        waitFor(() -> ((ViewPager) mom.findViewById(R.id.momVP)).getAdapter().getCount() > 0);
        idleFor(100);
        return mom;
    }

    @Test
    public void opensAtTheBookAskedForLoadingPageOneOnce() {
        MomActivity mom = open("{\"id\":2}");
        ViewPager pager = mom.findViewById(R.id.momVP);
        // two intro pages, the three books, the end page
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals(1, server.calls.stream().filter("PictureBook/queryPictureBooks"::equals).count());
    }

    @Test
    public void aBlessingCountsOnceThenTheLikedListShowsWhoSentIt() {
        MomActivity mom = open(null);
        ViewPager pager = mom.findViewById(R.id.momVP);
        pager.setCurrentItem(2, false);
        idle();
        MomView book = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof MomView && ((MomView) pager.getChildAt(i)).getItem().pictureBook.id == 1) {
                book = (MomView) pager.getChildAt(i);
            }
        }
        int calls = server.calls.size();
        book.findViewById(R.id.likeBtn).performClick();
        idle();
        waitForCalls(calls + 1);
        assertEquals("2", ((TextView) book.findViewById(R.id.countTV)).getText().toString());
        book.findViewById(R.id.likeBtn).performClick();
        idle();
        MomLikedDialog liked = (MomLikedDialog) mom.getSupportFragmentManager().findFragmentByTag("momlikeddialog");
        assertNotNull(liked);
        waitFor(() -> ((TextView) liked.mView.findViewById(R.id.countTV)).getText().length() > 0);
        assertEquals("共收获了2个人送出的祝福", ((TextView) liked.mView.findViewById(R.id.countTV)).getText().toString());
    }
}
