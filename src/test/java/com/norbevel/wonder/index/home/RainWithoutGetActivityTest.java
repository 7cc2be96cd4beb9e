/*
 * Opens the list of packet rains for user 3 and checks that the grid shows the two rains, the
 * first with its description.
 */
package com.norbevel.wonder.index.home;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.index.home.activity.RainWithoutGetActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class RainWithoutGetActivityTest extends AppTest {

    @Test
    public void listsThePacketRains() {
        login(3);
        RainWithoutGetActivity rain = start(RainWithoutGetActivity.class, null);
        GridView list = rain.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() >= 2);
        idleFor(100);
        int rows = 0;
        // Grid children can include views that are not rain rows, so only children with a descTV
        // are counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.descTV) != null) rows++;
        }
        assertEquals(2, rows);
        assertEquals("来画我的猫", ((TextView) list.getChildAt(0).findViewById(R.id.descTV)).getText().toString());
    }
}
