/*
 * Opens another user's page for user 1 while logged in as user 3. It checks the length of the
 * works list against the stub server's produce rows, and it checks the name and the title. It then
 * toggles follow in both directions in the follow table and checks the target screens and extras
 * of the chat and ask buttons. click presses a view, idles the looper and returns the next started
 * intent, or null when nothing was started.
 */
package com.norbevel.wonder.index.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.recycleradapter.BaseQuickAdapter;
import com.norbevel.wonder.index.chat.activity.ChatActivity;
import com.norbevel.wonder.index.editor.activity.EditorActivity;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.user.activity.TheirActivity;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class TheirActivityTest extends AppTest {

    private static Intent click(TheirActivity their, int id) {
        their.findViewById(id).performClick();
        idle();
        return shadowOf(their).getNextStartedActivity();
    }

    @Test
    public void theirPageShowsTheirWorksAndFollowsChatsAndAsks() {
        login(3);
        UserCardInfo card = new UserCardInfo();
        card.setUid(1);
        card.setUname("林小画");
        // The page is started from a UserCardInfo serialised with JsonUtil, with only uid and
        // uname set.
        TheirActivity their = start(TheirActivity.class, JsonUtil.toString(card));
        TextView focusBtn = their.findViewById(R.id.focusBtn);
        RecyclerView list = their.findViewById(R.id.listView);
        // The expected count comes from the server's own data, so the test holds for however many
        // works user 1 has.
        int works = server.store.where("produce", "uid", 1).size();
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == works);
        waitFor(() -> {
            TextView name = their.findViewById(R.id.nameTV);
            return name != null && name.getText().toString().equals("林小画");
        });
        assertEquals("林小画的个人主页", ((TextView) their.findViewById(R.id.titleTV)).getText().toString());

        // Each follow click is checked on both sides: the button text changes once the answer
        // reaches the main looper, and the follow table gains or loses the row for uid 3.
        click(their, R.id.focusBtn);
        waitFor(() -> focusBtn.getText().toString().equals("已关注"));
        assertEquals(1, server.store.where("follow", "uid", 3).size());
        click(their, R.id.focusBtn);
        waitFor(() -> focusBtn.getText().toString().equals("关注"));
        assertTrue(server.store.where("follow", "uid", 3).isEmpty());

        Intent chat = click(their, R.id.chatBtn);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives a user card whose uid is 1, the user whose page this is.
        assertEquals(1, JsonUtil.toObject(chat.getStringExtra(BaseActivity.EXTRA_OBJ), UserCardInfo.class).getUid());
        Intent ask = click(their, R.id.drawBtn);
        assertEquals(EditorActivity.class.getName(), ask.getComponent().getClassName());
        PaintUploader uploader = JsonUtil.toObject(ask.getStringExtra(BaseActivity.EXTRA_OBJ), PaintUploader.class);
        // The ask opens EditorActivity with a PaintUploader whose request targets uid 1 with
        // qiutaType 2.
        assertEquals(1, uploader.request.qiutaUid);
        assertEquals(2, uploader.request.qiutaType);
    }
}
