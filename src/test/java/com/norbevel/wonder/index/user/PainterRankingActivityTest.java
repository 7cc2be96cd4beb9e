/*
 * Checks that PainterRankingActivity fills its grid from the stub server with the expected painter
 * ranked first. It then checks that a pull to refresh still ends after the server has been closed.
 */
package com.norbevel.wonder.index.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.index.user.activity.PainterRankingActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class PainterRankingActivityTest extends AppTest {

    @Test
    public void ranksPaintersByTheirDrawings() {
        PainterRankingActivity ranking = start(PainterRankingActivity.class, null);
        GridView list = ranking.findViewById(R.id.listView);
        // Both conditions are needed, because the grid may have children before an item layout
        // containing rankTV is in place. idleFor(100) then lets the remaining posted work run
        // before the texts are read.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.rankTV) != null);
        idleFor(100);
        View first = list.getChildAt(0);
        assertEquals("1", ((TextView) first.findViewById(R.id.rankTV)).getText().toString());
        assertEquals("林小画", ((TextView) first.findViewById(R.id.nameTV)).getText().toString());
        assertEquals("1幅作品", ((TextView) first.findViewById(R.id.countTV)).getText().toString());

        // Without the server a pull still ends.
        server.close();
        PtrFrameLayout frame = ranking.findViewById(R.id.refreshView);
        frame.autoRefresh();
        // autoRefresh must put the frame into the refreshing state at once. The wait then requires
        // the failed request to end it within waitFor's 15 seconds.
        assertTrue(frame.isRefreshing());
        waitFor(() -> !frame.isRefreshing());
    }
}
