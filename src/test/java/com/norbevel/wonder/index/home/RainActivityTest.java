/*
 * Tests RainActivity, where user 3 summons a packet rain by typing an amount and two messages. A
 * packet rain row is written on commit, and payment goes through a WeChat pay answer that the
 * server sends back as a WXPayEntryActivity intent. wechatAnswer waits for that intent and can
 * change its error code. The tests check the stored amount in cents and that only a paid answer
 * shows the success dialog that finishes the screen. They also check that an amount under five
 * yuan is refused without a call, and that a screen opened without a paint still creates a rain.
 */
package com.norbevel.wonder.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.index.home.activity.RainActivity;
import com.norbevel.wonder.testing.AppTest;
import com.norbevel.wonder.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class RainActivityTest extends AppTest {

    /**
     * The rain is tied to paint 1 through the BaseExtra JSON.
     */
    private RainActivity open() throws Exception {
        login(3);
        BaseExtra extra = new BaseExtra();
        extra.paintId = 1;
        return start(RainActivity.class, extra.toJsonString());
    }

    /**
     * Fills the price and both messages, then commits; idle runs the commit's posted work.
     */
    private static void type(RainActivity rain, String price) {
        ((EditText) rain.findViewById(R.id.priceET)).setText(price);
        ((EditText) rain.findViewById(R.id.sayToThemET)).setText("画得好的都有");
        ((EditText) rain.findViewById(R.id.sayToHimET)).setText("加油");
        rain.findViewById(R.id.commitBtn).performClick();
        idle();
    }

    /** Waits for WeChat's answer to the pay request, as the stand-in sends it; errCode replaced when given. */
    private static Intent wechatAnswer(Integer errCode) {
        Intent[] answer = new Intent[1];
        // Each getNextStartedActivity call takes one intent off the queue, so other started
        // screens are passed over until the pay answer turns up.
        waitFor(() -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(WXPayEntryActivity.class.getName())) answer[0] = next;
            return answer[0] != null;
        });
        // With no errCode the answer is left as the server sent it.
        if (errCode != null) answer[0].putExtra(BaseResp.KEY_ERR_CODE, errCode);
        return answer[0];
    }

    @Test
    public void summonCreatesTheRainAndPaysOnlyWhenWechatSaysSo() throws Exception {
        RainActivity rain = open();
        type(rain, "8.11");
        Intent unpaid = wechatAnswer(null);
        List<JSONObject> rains = server.store.table("packetRain");
        JSONObject row = rains.get(rains.size() - 1);
        // 8.11 yuan is stored as 811 cents.
        assertEquals(811, row.getIntValue("money"));
        assertEquals(16, row.getIntValue("num"));
        assertEquals(3, row.getIntValue("uid"));
        assertEquals("画得好的都有", row.getString("title"));

        // The server's answer, unchanged, does not count as paid: no success dialog, the screen
        // stays open, and payStatus stays 0.
        Robolectric.buildActivity(WXPayEntryActivity.class, unpaid).setup();
        idle();
        assertFalse("unpaid: no success dialog", ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertFalse(rain.isFinishing());
        assertEquals(0, row.getIntValue("payStatus"));

        // A paid answer, sent by the test as WeChat would (and WeChat's notice to the server).
        type(rain, "5");
        Intent paid = wechatAnswer(BaseResp.ErrCode.ERR_OK);
        // The test sets payStatus to 1 itself, standing in for WeChat's notice to the server.
        rains.get(rains.size() - 1).put("payStatus", 1);
        Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup();
        idle();
        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertTrue(rain.isFinishing());
    }

    @Test
    public void anAmountUnderFiveYuanSendsNothing() throws Exception {
        RainActivity rain = open();
        // 4.9 is under five yuan, the first of three refusals.
        type(rain, "4.9");
        // An amount typed, then cleared or cut to a lone point, is no amount either.
        for (String after : new String[]{"", "."}) {
            ((EditText) rain.findViewById(R.id.priceET)).setText("8");
            type(rain, after);
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("请输入大于5元的金额", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("Paint/createPacketRain"));
        assertFalse(rain.isFinishing());
    }

    /** Opened with no paint request: the rain is summoned all the same. */
    @Test
    public void withoutAPaintTheRainIsStillSummoned() {
        login(3);
        // A null extra leaves the rain with paintId 0.
        RainActivity rain = start(RainActivity.class, null);
        type(rain, "6");
        wechatAnswer(null);
        List<JSONObject> rains = server.store.table("packetRain");
        assertEquals(600, rains.get(rains.size() - 1).getIntValue("money"));
        assertEquals(0, rains.get(rains.size() - 1).getIntValue("paintId"));
    }
}
