/*
 * Launches the red-packet result screen with a JSON RedExtra that names packet 1 and a sender,
 * then checks the amount, taker count and greeting, the taker row in the grid, and that the draw
 * button opens the detail screen. The amount, the taker and paint id 2 are not set in the extra
 * built here. They must come from the data the screen loads for packet 1.
 */
package com.norbevel.wonder.index.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.index.home.activity.RedResultActivity;
import com.norbevel.wonder.index.home.bean.GetRedBean;
import com.norbevel.wonder.index.home.bean.QueryPacketRainInfo;
import com.norbevel.wonder.index.home.bean.RedExtra;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class RedResultActivityTest extends AppTest {

    /**
     * Casts the view found by id to TextView. A missing id gives a NullPointerException and a
     * non-text view a ClassCastException, and either fails the test.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void resultShowsTheSenderTheAmountAndEveryTakerThenOpensThePaintRequest() {
        login(1);
        RedExtra extra = new RedExtra();
        extra.redInfo = new GetRedBean.ObjBean();
        extra.redInfo.packetId = 1;
        extra.userInfo = new QueryPacketRainInfo();
        extra.userInfo.uname = "陈墨";
        RedResultActivity result = start(RedResultActivity.class, JsonUtil.toString(extra));
        // The draw button becoming visible is the sign that the result has loaded. The short idle
        // lets the grid lay out its rows.
        waitFor(() -> result.findViewById(R.id.drawBtn).getVisibility() == View.VISIBLE);
        idleFor(100);

        assertEquals("1.8", text(result.getWindow().getDecorView(), R.id.priceTV));
        assertEquals("已有1人领取红包", text(result.getWindow().getDecorView(), R.id.countTV));
        assertEquals("恭喜你抢到了 陈墨 的求画红包", text(result.getWindow().getDecorView(), R.id.nameTV));
        GridView list = result.findViewById(R.id.listView);
        // Children without a timeTV are skipped, and the last child that has one is kept. If no
        // child has one, row stays null and text(row, ...) throws.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.timeTV) != null) row = list.getChildAt(i);
        }
        assertEquals("1.80元", text(row, R.id.priceTV));
        assertEquals("林小画", text(row, R.id.nameTV));
        assertEquals("2026-12-12", text(row, R.id.timeTV));

        result.findViewById(R.id.drawBtn).performClick();
        idle();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(UkiyoeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read back as a RedExtra. Paint id 2 was never set in the extra passed in,
        // so it comes from the loaded packet.
        assertEquals(2, JsonUtil.toObject(next.getStringExtra("EXTRA_OBJ"), RedExtra.class).paintId);
    }
}
