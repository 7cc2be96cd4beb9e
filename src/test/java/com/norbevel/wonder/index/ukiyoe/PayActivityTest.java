/*
 * Exercises the tip screen for a drawing: loading and refreshing the tip list, amount validation,
 * placing orders, and WeChat's cancel and OK answers. wechatAnswers packs a PayResp into a Bundle
 * and launches WXPayEntryActivity with it. The test then expects the screen's PayHeaderView,
 * registered with EventBus, to react. rewardExtra builds the JSON extra that RewardActivityTest
 * also uses.
 */
package com.norbevel.wonder.index.ukiyoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.utils.ResourceUtil;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.index.pay.bean.PayBean;
import com.norbevel.wonder.index.ukiyoe.activity.PayActivity;
import com.norbevel.wonder.index.ukiyoe.bean.RewardExtra;
import com.norbevel.wonder.index.ukiyoe.view.PayHeaderView;
import com.norbevel.wonder.testing.AppTest;
import com.norbevel.wonder.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class PayActivityTest extends AppTest {

    /** WeChat's answer to the pay request, as it comes back through the app's pay entry screen. */
    static void wechatAnswers(int errCode) {
        // toBundle writes the response fields into the extras the entry activity receives. setup()
        // takes it through create, start and resume.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(app(), WXPayEntryActivity.class).putExtras(extras)).setup();
        idle();
    }

    static String rewardExtra(long acceptUid, int targetType, long targetId) {
        RewardExtra extra = new RewardExtra();
        extra.payBean = new PayBean();
        extra.payBean.acceptUid = acceptUid;
        extra.payBean.targetType = targetType;
        extra.payBean.targetId = targetId;
        // paintId copies targetId, so one id names both the tip target and the drawing.
        extra.paintId = targetId;
        extra.uname = "林小画";
        return JsonUtil.toString(extra);
    }

    @Test
    public void tipADrawingStaysUnpaidUntilWechatSaysPaid() {
        // One paid tip of price 520 to user 1 for target type 3, id 101, shown as 5.20元, so prices
        // are stored in hundredths (520 / 100 = 5.20).
        server.store.table("gratuity").add(JSONObject.parseObject("{id:1, uid:2, acceptUid:1, targetType:3, targetId:101,"
                + " price:520, desc:'喜欢', status:1, ctime:'2026-12-12 10:00:00', mtime:'2026-12-12 10:00:00'}"));
        login(3);
        PayActivity pay = start(PayActivity.class, rewardExtra(1, 3, 101));
        waitFor(() -> RewardActivityTest.findText(pay.getWindow().getDecorView(), "5.20元") != null);
        // One list, asked for once.
        idleFor(1000);
        // After a second of idling there must be exactly one getGratuityList call, so the first
        // load asks for the list only once.
        assertEquals(1, server.calls.stream().filter("Paint/getGratuityList"::equals).count());
        // A refresh replaces the rows instead of adding them again.
        PtrFrameLayout refresh = pay.findViewById(R.id.refreshView);
        refresh.autoRefresh();
        // A last index greater than the first index means a second call was logged, so the refresh
        // reached the server.
        waitFor(() -> server.calls.lastIndexOf("Paint/getGratuityList") > server.calls.indexOf("Paint/getGratuityList"));
        waitFor(() -> !refresh.isRefreshing());
        // Still one 5.20元 row after the refresh, so the rows were replaced, not appended.
        assertEquals(1, RewardActivityTest.countText(pay.getWindow().getDecorView(), "5.20元"));
        // A refresh that fails (the login has lapsed) still ends the pull.
        Base.i().setSession("lapsed");
        Base.i().setToken("lapsed");
        // Once the last pull's header has slid back.
        idleFor(1000);
        refresh.autoRefresh();
        // The third call is the one made with the lapsed session. The next wait checks that the
        // pull still ends, and login(3) then restores a working session for the orders.
        waitFor(() -> server.calls.stream().filter("Paint/getGratuityList"::equals).count() == 3);
        waitFor(() -> !refresh.isRefreshing());
        login(3);
        EditText price = pay.findViewById(R.id.priceET);
        EditText desc = pay.findViewById(R.id.descET);
        assertEquals("打赏给林小画", ((TextView) pay.findViewById(R.id.nameTV)).getText().toString());
        // The preset comes from the bundled asset.
        JSONArray presets = JSON.parseArray(ResourceUtil.getFromAssets(app(), "reward.json"));
        // The price field's starting value must appear, quoted, in the JSON text of the
        // reward.json presets.
        assertTrue(presets.toString().contains("\"" + price.getText() + "\""));

        // Text that is no number asks for an amount and orders nothing.
        price.setText(".");
        pay.findViewById(R.id.payBtn).performClick();
        idle();
        assertEquals("请填写打赏金额", ShadowToast.getTextOfLatestToast());

        // 0.29 should be stored as 29, on the same hundredths scale as the seeded 520.
        price.setText("0.29");
        desc.setText("画得真好");
        pay.findViewById(R.id.payBtn).performClick();
        idle();
        // The screen listens for WeChat's answer once its order is made.
        PayHeaderView header = RewardActivityTest.findView(pay.getWindow().getDecorView(), PayHeaderView.class);
        waitFor(() -> EventBus.getDefault().isRegistered(header));
        // Row 0 is the seeded tip, so row 1 is the order just placed. The "." attempt added no
        // row.
        List<JSONObject> tips = server.store.table("gratuity");
        assertEquals(29, tips.get(1).getIntValue("price"));
        assertEquals("画得真好", tips.get(1).getString("desc"));
        // A cancel must leave the screen open and show no success dialog.
        wechatAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(pay.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

        // Paid: WeChat's payment notice marks the tip paid and WeChat answers OK.
        pay.findViewById(R.id.payBtn).performClick();
        idle();
        waitFor(() -> EventBus.getDefault().isRegistered(header));
        // Row 2 is the second order. Setting its status to 1 marks it paid before the OK answer
        // arrives.
        tips.get(2).put("status", 1);
        wechatAnswers(PayResp.ErrCode.ERR_OK);
        // After OK the latest dialog must be a SweetAlertDialog, or the cast fails. Confirming it
        // must finish the screen.
        SweetAlertDialog success = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        success.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertTrue(pay.isFinishing());
    }
}
