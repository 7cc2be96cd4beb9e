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
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RainActivityTest extends AppTest {

    private RainActivity open() {
        login(3);
        BaseExtra extra = new BaseExtra();
        extra.paintId = 1;
        return start(RainActivity.class, extra.toJsonString());
    }

    private static void type(RainActivity rain, String price) {
        ((EditText) rain.findViewById(R.id.priceET)).setText(price);
        ((EditText) rain.findViewById(R.id.sayToThemET)).setText("画得好的都有");
        ((EditText) rain.findViewById(R.id.sayToHimET)).setText("加油");
        rain.findViewById(R.id.commitBtn).performClick();
        idle();
    }

    /** WeChat's answer to the pay request, as the stand-in sends it; errCode replaced when given. */
    private static Intent wechatAnswer(Integer errCode) {
        Intent answer = shadowOf(app()).getNextStartedActivity();
        while (answer != null && !answer.getComponent().getClassName().equals(WXPayEntryActivity.class.getName()))
            answer = shadowOf(app()).getNextStartedActivity();
        if (errCode != null) answer.putExtra(BaseResp.KEY_ERR_CODE, errCode);
        return answer;
    }

    @Test
    public void summonCreatesTheRainAndPaysOnlyWhenWechatSaysSo() {
        RainActivity rain = open();
        type(rain, "8.11");
        waitFor(() -> server.calls.contains("WePay/doPacketRainByApp"));
        idleFor(100);
        List<JSONObject> rains = server.store.table("packetRain");
        JSONObject row = rains.get(rains.size() - 1);
        assertEquals(811, row.getIntValue("money"));
        assertEquals(16, row.getIntValue("num"));
        assertEquals(3, row.getIntValue("uid"));
        assertEquals("画得好的都有", row.getString("title"));

        Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer(null)).setup();
        idle();
        assertFalse("unpaid: no success dialog", ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertFalse(rain.isFinishing());
        assertEquals(0, row.getIntValue("payStatus"));

        // A paid answer, sent by the test as WeChat would (and WeChat's notice to the server).
        type(rain, "5");
        waitFor(() -> server.calls.lastIndexOf("WePay/doPacketRainByApp") > server.calls.indexOf("WePay/doPacketRainByApp"));
        idleFor(100);
        rains.get(rains.size() - 1).put("payStatus", 1);
        Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer(BaseResp.ErrCode.ERR_OK)).setup();
        idle();
        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertTrue(rain.isFinishing());
    }

    @Test
    public void anAmountUnderFiveYuanSendsNothing() {
        RainActivity rain = open();
        type(rain, "4.9");
        assertEquals("请输入大于5元的金额", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("Paint/createPacketRain"));
        assertFalse(rain.isFinishing());
    }
}
