/*
 * Checks the reward screen for a paint request: a countdown from the request's posting time, the
 * existing rewards, amount validation, and a placed order that stays unpaid after WeChat reports a
 * cancel. It also holds recursive view-tree helpers that PayActivityTest reuses. Each helper walks
 * ViewGroup children depth-first, so only attached views are seen.
 */
package com.norbevel.wonder.index.ukiyoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.index.ukiyoe.activity.RewardActivity;
import com.norbevel.wonder.index.ukiyoe.view.RewardHeaderView;
import com.norbevel.wonder.testing.AppTest;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RewardActivityTest extends AppTest {

    /** The view under root that shows exactly this text, or null. */
    static TextView findText(View root, String text) {
        // Matches the whole displayed text, not a substring. The search checks a view before its
        // children and stops at the first match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under root of this class, or null. */
    static <T> T findView(View root, Class<T> cls) {
        // isInstance also matches subclasses, so the first view assignable to cls is returned.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    static int countText(View root, String text) {
        // Unlike findText it does not stop at a match, so repeated rows give counts above 1.
        int n = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) n += countText(((ViewGroup) root).getChildAt(i), text);
        }
        return n;
    }

    @Test
    public void rewardShowsCountdownAndRewardersAndAddsThroughWechat() throws Exception {
        // Request 2 (asked by user 3, ￥5) was posted a day ago; user 1 has added ￥5 to it.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Puts paint 2's creation 24 hours before now, so the countdown has time left to show. 24
        // * 3600 * 1000L is 86,400,000 ms as a long.
        server.store.find("paint", "id", 2).put("ctime", f.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L)));
        // targetType 4 and targetId 2 tie this reward to request 2. Price 500 shows as 5.00元.
        JSONObject paid = JSONObject.parseObject("{id:1, uid:1, acceptUid:3, targetType:4, targetId:2, price:500, desc:'加油', status:1}");
        // ctime and mtime are set to the same present time, in the store's date format.
        paid.put("ctime", f.format(new Date()));
        paid.put("mtime", paid.get("ctime"));
        server.store.table("gratuity").add(paid);
        login(2);

        // Accept uid 3 is the requester, and target type 4 with target id 2 matches the seeded
        // reward.
        RewardActivity reward = start(RewardActivity.class, PayActivityTest.rewardExtra(3, 4, 2));
        waitFor(() -> findText(reward.getWindow().getDecorView(), "5.00元") != null);
        idleFor(1000);
        assertEquals(1, server.calls.stream().filter("Paint/getGratuityList"::equals).count());
        TextView remain = reward.findViewById(R.id.remainTV);
        assertEquals(View.VISIBLE, remain.getVisibility());
        // The remaining time must be hh:mm:ss, optionally after a day count and a space. The text
        // is the failure message, so a mismatch shows it.
        assertTrue(remain.getText().toString(), remain.getText().toString().matches("(\\d+天 )?\\d\\d:\\d\\d:\\d\\d"));
        assertNotNull(findText(reward.getWindow().getDecorView(), "林小画"));

        // Text that is no number asks for an amount and orders nothing.
        ((EditText) reward.findViewById(R.id.priceET)).setText(".");
        reward.findViewById(R.id.payBtn).performClick();
        idle();
        assertEquals("请填写打赏金额", ShadowToast.getTextOfLatestToast());

        ((EditText) reward.findViewById(R.id.priceET)).setText("1.5");
        ((EditText) reward.findViewById(R.id.descET)).setText("再加一点");
        reward.findViewById(R.id.payBtn).performClick();
        idle();
        RewardHeaderView header = findView(reward.getWindow().getDecorView(), RewardHeaderView.class);
        waitFor(() -> EventBus.getDefault().isRegistered(header));
        // Row 0 is the seeded reward, so row 1 is the new order. 1.5 is stored as 150, in
        // hundredths.
        JSONObject tip = server.store.table("gratuity").get(1);
        assertEquals(150, tip.getIntValue("price"));
        assertEquals(4, tip.getIntValue("targetType"));
        assertEquals(2, tip.getIntValue("targetId"));
        PayActivityTest.wechatAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(reward.isFinishing());
        // Status stays 0 after the cancel: the order exists but is unpaid.
        assertEquals(0, tip.getIntValue("status"));
    }
}
