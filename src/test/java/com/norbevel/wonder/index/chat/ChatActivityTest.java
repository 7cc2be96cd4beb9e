package com.norbevel.wonder.index.chat;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.Screenshots;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.index.chat.activity.ChatActivity;
import com.norbevel.wonder.index.chat.adapter.ChatAdapter;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class ChatActivityTest extends AppTest {

    private ChatActivity chatWith(long uid, String uname) {
        UserCardInfo card = new UserCardInfo();
        card.setUid(uid);
        card.setUname(uname);
        return start(ChatActivity.class, JsonUtil.toString(card));
    }

    /** A message from one user to another, as the other side's app would have sent it. */
    private void message(long from, long to, String content, long ctime) {
        JSONObject m = new JSONObject();
        m.put("id", server.store.nextId("message", "id"));
        m.put("from", from);
        m.put("to", to);
        m.put("type", 1);
        m.put("content", content);
        m.put("ctime", ctime);
        server.store.table("message").add(m);
    }

    @Test
    public void aTextSentIsShownAndReachesTheOtherUser() throws Exception {
        login(3);
        ChatActivity chat = chatWith(2, "陈墨");
        RecyclerView list = chat.findViewById(R.id.chatLV);
        waitFor(() -> server.calls.contains("Chat/initChatOne2One"));
        ((EditText) chat.findViewById(R.id.chatET)).setText("你好，想请你画一张");
        chat.findViewById(R.id.sendBtn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("", ((EditText) chat.findViewById(R.id.chatET)).getText().toString());
        assertEquals(ChatAdapter.CHAT_TYPE_ME, list.getAdapter().getItemViewType(0));
        Screenshots.save(chat.getWindow().getDecorView(), "chat-session");

        login(2);
        ChatActivity other = chatWith(3, "王同学");
        RecyclerView otherList = other.findViewById(R.id.chatLV);
        waitFor(() -> otherList.getAdapter().getItemCount() == 1);
        assertEquals(ChatAdapter.CHAT_TYPE_FRIEND, otherList.getAdapter().getItemViewType(0));
    }

    @Test
    public void pullingDownLoadsOlderPagesThenNewMessagesArePolled() {
        long t0 = System.currentTimeMillis() / 1000 - 100;
        for (int i = 0; i < 12; i++) message(i % 2 == 0 ? 2 : 3, i % 2 == 0 ? 3 : 2, "第" + i + "条", t0 + i);
        login(3);
        ChatActivity chat = chatWith(2, "陈墨");
        RecyclerView list = chat.findViewById(R.id.chatLV);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        ((PtrFrameLayout) chat.findViewById(R.id.refreshView)).autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        message(2, 3, "新消息", t0 + 50);
        idleFor(5000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
    }
}
