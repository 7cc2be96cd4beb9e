/*
 * Feeds WXEntryActivity two responses passed as intent extras, a login reply and then a share
 * reply. It checks that they post two LoginMessages on the EventBus, in order. The test subscribes
 * before each test and unsubscribes after it, so posted holds only the messages from its own
 * activities.
 */
package com.norbevel.wonder.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.norbevel.wonder.index.user.bean.LoginMessage;
import com.norbevel.wonder.testing.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class WXEntryActivityTest extends AppTest {
    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginMessage msg) {
        posted.add(msg);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private void answer(BaseResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response fields into a Bundle that becomes the intent's extras.
        // setup then runs the activity's lifecycle on that intent.
        resp.toBundle(extras);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent(app(), WXEntryActivity.class).putExtras(extras)).setup();
    }

    @Test
    public void eachWechatAnswerPostsOneMessage() {
        answer(new SendAuth.Resp()); // errCode 0 without a code
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        answer(share);
        assertEquals(2, posted.size());
        // The login reply is posted first, with errCode 0.
        assertEquals(0, ((LoginMessage) posted.get(0)).errCode);
        // The response carries no code, and the message's code must then be the empty string
        // rather than null.
        assertEquals("", ((LoginMessage) posted.get(0)).code);
        assertEquals("a share success is errCode + 10000, never a login", 10000, ((LoginMessage) posted.get(1)).errCode);
    }
}
