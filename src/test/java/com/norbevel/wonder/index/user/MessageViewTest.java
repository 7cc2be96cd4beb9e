/*
 * Checks the message tab of IndexActivity, opened through a scheme extra: the chat sessions list,
 * and the friends list with its recommendations. Lists are read through their adapters, counting
 * only non-null items. Each step that depends on a server answer waits on the call log or the
 * adapter instead of asserting at once.
 */
package com.norbevel.wonder.index.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.bean.SchemeBean;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.index.IndexActivity;
import com.norbevel.wonder.index.chat.view.ChatView;
import com.norbevel.wonder.index.user.bean.FollowUserBean;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.index.user.view.FriendView;
import com.norbevel.wonder.index.user.view.MessageView;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class MessageViewTest extends AppTest {

    private IndexActivity messages() {
        // The extra and obj make IndexActivity open on the message tab's chat view.
        SchemeBean bean = new SchemeBean();
        bean.extra = "EXTRA_ACTION";
        bean.obj = "ACTION_ENTER_CHAT";
        return start(IndexActivity.class, JsonUtil.toString(bean));
    }

    /** Rows of a grid's list, without the load-more footer. */
    private static int rows(GridView grid) {
        // Counts only non-null items and gives 0 while the adapter is unset, so waitFor keeps
        // polling until data arrives.
        int n = 0;
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) != null) n++;
        }
        return n;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sessionsShowTheLastMessageAndAreRefreshedWhileShown() {
        // One unread text message from user 2 to user 3. ctime is in seconds, so the expected time
        // is formatted from ctime times 1000.
        JSONObject m = JSONObject.parseObject("{\"id\":1,\"from\":2,\"to\":3,\"type\":1,\"content\":\"在吗\",\"readstatus\":0}");
        m.put("ctime", System.currentTimeMillis() / 1000);
        server.store.table("message").add(m);
        login(3);
        IndexActivity index = messages();
        ChatView chat = OrderViewTest.find(index.findViewById(R.id.bodyFL), ChatView.class, new ArrayList<>()).get(0);
        GridView sessions = chat.findViewById(R.id.chatLV);
        waitFor(() -> rows(sessions) == 1);
        View row = sessions.getAdapter().getView(0, null, sessions);
        assertEquals("陈墨", text(row, R.id.nameTV));
        assertEquals("在吗", text(row, R.id.messageTV));
        assertEquals("1", text(row, R.id.unreadTV));
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(m.getLongValue("ctime") * 1000)), text(row, R.id.timeTV));

        // Tapping the session starts a chat whose object carries uid 2, the sender.
        row.performClick();
        String obj = shadowOf(index).getNextStartedActivity().getStringExtra(BaseActivity.EXTRA_OBJ);
        assertEquals(2, JsonUtil.toObject(obj, UserCardInfo.class).getUid());

        // Taking the count first and then advancing the clock 8 seconds shows the list calls
        // Chat/getSession again by itself while it is shown.
        int polls = Collections.frequency(server.calls, "Chat/getSession");
        idleFor(8000);
        waitFor(() -> Collections.frequency(server.calls, "Chat/getSession") > polls);
    }

    @Test
    public void withoutFriendsRecommendationsAreShownAndFollowedOnesCanBeRemoved() {
        login(3);
        IndexActivity index = messages();
        // The message view is found by its tab index inside bodyFL; tabBtn2 switches it to
        // friends.
        MessageView message = (MessageView) ((ViewGroup) index.findViewById(R.id.bodyFL)).getChildAt(IndexActivity.TAB_MESSAGE);
        message.findViewById(R.id.tabBtn2).performClick();
        idle();
        FriendView friends = OrderViewTest.find(message, FriendView.class, new ArrayList<>()).get(0);
        GridView recommended = friends.findViewById(R.id.unFriendLV);
        // User 3 follows no one yet, so the recommendation panel is visible.
        waitFor(() -> rows(recommended) > 0);
        assertEquals(View.VISIBLE, friends.findViewById(R.id.unFriendView).getVisibility());

        View first = recommended.getAdapter().getView(0, null, recommended);
        long uid = ((FollowUserBean) recommended.getAdapter().getItem(0)).uid;
        first.findViewById(R.id.addBtn).performClick();
        waitFor(() -> "成功加为好友".equals(ShadowToast.getTextOfLatestToast()));
        // Following the first recommendation writes a follow row with uid 3 and fuid set to the
        // recommended uid.
        assertEquals(uid, server.store.find("follow", "uid", 3).getLongValue("fuid"));
        friends.findViewById(R.id.switchBtn).performClick();
        idle();
        // The switch button asks for a new batch of recommendations, which is the second call.
        waitFor(() -> Collections.frequency(server.calls, "Follow/queryRecommendList") == 2);
        // Let the new batch's answer land before the friends list is loaded.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);

        // Reloads friends: the one follow appears and the recommendation panel is hidden.
        friends.onResumeView();
        GridView list = friends.findViewById(R.id.chatLV);
        waitFor(() -> rows(list) == 1 && friends.findViewById(R.id.unFriendView).getVisibility() == View.GONE);
        idle();
        // The end-of-list text is shown even though the page holds a record.
        assertTrue("a page with records is not empty", OrderViewTest.find(friends, TextView.class, new ArrayList<>()).stream()
                .anyMatch(t -> t.isShown() && t.getText().toString().equals("没有更多了")));
        View row = list.getAdapter().getView(0, null, list);
        // A long press opens a confirm dialog; confirming removes the follow from both the list
        // and the store.
        assertTrue("the long press is consumed", row.performLongClick());
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> rows(list) == 0);
        assertTrue(server.store.where("follow", "uid", 3).isEmpty());
    }
}
