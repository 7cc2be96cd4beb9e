/*
 * Tests the chat screen against the stub server, which stores messages in its own table. The tests
 * cover polling for new messages, sending text that the other user then sees, and opening a link
 * from a received text in WebActivity. They also cover paging older messages with a pull,
 * including a pull that fails. Sending a picture and a recorded voice must each go through an
 * upload. A reward that is not paid must save the reward without sending a chat message.
 */
package com.norbevel.wonder.index.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.activity.WebActivity;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.PayDialog;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.index.chat.activity.ChatActivity;
import com.norbevel.wonder.index.chat.adapter.ChatAdapter;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.index.user.manager.RecordManager;
import com.norbevel.wonder.testing.AppTest;
import com.norbevel.wonder.wxapi.WXPayEntryActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

public class ChatActivityTest extends AppTest {

    /**
     * The chat partner is passed as a UserCardInfo with only its uid and name set, serialized into
     * EXTRA_OBJ.
     */
    private ChatActivity chatWith(long uid, String uname) {
        UserCardInfo card = new UserCardInfo();
        card.setUid(uid);
        card.setUname(uname);
        return start(ChatActivity.class, JsonUtil.toString(card));
    }

    /** A message from one user to another, as the other side's app would have sent it. */
    private void message(long from, long to, String content, long ctime) {
        // Type 1 is a plain text message. ctime is given in seconds, as the callers pass
        // currentTimeMillis divided by 1000.
        JSONObject m = new JSONObject();
        m.put("from", from);
        m.put("to", to);
        m.put("type", 1);
        m.put("content", content);
        m.put("ctime", ctime);
        // Taking the next id and inserting the row happen under one lock on the store, the same
        // object the stub server keeps its data in.
        synchronized (server.store) {
            m.put("id", server.store.nextId("message", "id"));
            server.store.table("message").add(m);
        }
    }

    @Test
    public void aTextSentIsShownAndReachesTheOtherUser() throws Exception {
        login(3);
        ChatActivity chat = chatWith(2, "陈墨");
        RecyclerView list = chat.findViewById(R.id.chatLV);
        // A new conversation is polled from the start: the other user's first message arrives.
        waitFor(() -> server.calls.contains("Chat/rollHistory"));
        // The message is added after polling has begun, so it can only arrive through a later
        // poll.
        message(2, 3, "在吗", System.currentTimeMillis() / 1000);
        // Advancing 5000 ms reaches the next poll.
        idleFor(5000);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        ((EditText) chat.findViewById(R.id.chatET)).setText("你好，想请你画一张");
        chat.findViewById(R.id.sendBtn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // After a send, the input box is emptied and the new row is typed as the user's own
        // message.
        assertEquals("", ((EditText) chat.findViewById(R.id.chatET)).getText().toString());
        assertEquals(ChatAdapter.CHAT_TYPE_ME, list.getAdapter().getItemViewType(1));

        // Switching to user 2 and opening the chat with user 3 must show both messages. The sent
        // one is now typed as from the friend.
        login(2);
        ChatActivity other = chatWith(3, "王同学");
        RecyclerView otherList = other.findViewById(R.id.chatLV);
        waitFor(() -> otherList.getAdapter().getItemCount() == 2);
        assertEquals(ChatAdapter.CHAT_TYPE_FRIEND, otherList.getAdapter().getItemViewType(1));
    }

    @Test
    public void aLinkInAReceivedTextOpensInTheApp() {
        // The message is stored before the screen opens, so it arrives with the first load. Its
        // content is an HTML link.
        message(2, 3, "<a href=\"http://test.app.example/about.html\">我的主页</a>", System.currentTimeMillis() / 1000);
        login(3);
        ChatActivity chat = chatWith(2, "陈墨");
        RecyclerView list = chat.findViewById(R.id.chatLV);
        waitFor(() -> list.getChildCount() == 1);
        TextView text = list.getChildAt(0).findViewById(R.id.messageTV);
        // A tap at (1,1) on the message text lands on the link, because the link is the whole
        // text.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
            text.dispatchTouchEvent(event);
            event.recycle();
        }
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(new ComponentName(app(), WebActivity.class), open.getComponent());
        // The link opens in the app's own WebActivity, with the URL inside its EXTRA_OBJ.
        assertTrue(open.getStringExtra(BaseActivity.EXTRA_OBJ).contains("http://test.app.example/about.html"));
    }

    @Test
    public void pullingDownLoadsOlderPagesThenNewMessagesArePolled() {
        // Twelve messages alternate between the users, starting with user 2. They begin 100
        // seconds ago and are one second apart, so all are older than any new message.
        long t0 = System.currentTimeMillis() / 1000 - 100;
        for (int i = 0; i < 12; i++) message(i % 2 == 0 ? 2 : 3, i % 2 == 0 ? 3 : 2, "第" + i + "条", t0 + i);
        login(3);
        ChatActivity chat = chatWith(2, "陈墨");
        RecyclerView list = chat.findViewById(R.id.chatLV);
        // The first load shows one page of ten messages, and the pull adds the remaining two.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        PtrFrameLayout frame = chat.findViewById(R.id.refreshView);
        frame.autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // A time of t0 plus 50 still reaches the screen through the next poll and becomes the
        // thirteenth row.
        message(2, 3, "新消息", t0 + 50);
        // The next poll, 5 seconds on.
        idleFor(5000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);

        // A pull whose page fails ends the refresh and says why.
        Base.i().clear();
        idleFor(1500);
        // After the clear, the page request fails. The pull must end its refresh and show the
        // failing request's message.
        frame.autoRefresh();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()) && !frame.isRefreshing());
    }

    @Test
    public void aPickedPictureIsUploadedAndSentAsAnImage() throws Exception {
        login(3);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatActivity chat = chatWith(2, "陈墨");
        RecyclerView list = chat.findViewById(R.id.chatLV);
        // The add button shows the function grid. Its item at position 1 starts the picture pick
        // for result.
        chat.findViewById(R.id.addBtn).performClick();
        GridView functions = chat.findViewById(R.id.functionView);
        assertEquals(View.VISIBLE, functions.getVisibility());
        functions.performItemClick(null, 1, 1);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        File picture = new File(app().getCacheDir(), "pick.png");
        // Writes a small file at the picked path, so the activity has a file to hand to the crop
        // step.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The crop screen never runs, so the test copies the picture to the output URI the
        // activity asked for and returns that URI.
        Intent crop = shadowOf(chat).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        new File(cropped.getPath()).getParentFile().mkdirs();
        Files.copy(picture.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(chat).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.calls.contains("api/upload/image"));
        // Picture messages are stored as type 3, with the uploaded file's URL in content_img.
        assertTrue(server.store.find("message", "type", 3).getString("content_img").startsWith(StubServer.FILE_URL));
    }

    @Test
    public void anUnpaidRewardSendsNoText() {
        login(3);
        ChatActivity chat = chatWith(2, "陈墨");
        ((GridView) chat.findViewById(R.id.functionView)).performItemClick(null, 2, 2);
        // Item 2 of the function grid opens the pay dialog.
        idle();
        PayDialog pay = (PayDialog) chat.getSupportFragmentManager().findFragmentByTag("payDialog");
        ((EditText) pay.getView().findViewById(R.id.priceET)).setText("2");
        ((EditText) pay.getView().findViewById(R.id.descET)).setText("辛苦了");
        pay.getView().findViewById(R.id.payBtn).performClick();
        idle();
        // The one-element array lets the lambda store the intent it finds. The payment activity is
        // started from the application, so the test looks there and not at the chat activity.
        Intent[] answer = new Intent[1];
        waitFor(() -> (answer[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        // Running the pay entry activity with that intent completes the payment round trip. The
        // reward row is saved with its description, but no chat message is sent.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        idle();
        // No text message is sent for a reward that was not paid.
        assertFalse(server.calls.contains("Chat/sendMessage"));
        assertEquals("辛苦了", server.store.table("gratuity").get(0).getString("desc"));
    }

    @Test
    public void aRecordedVoiceIsUploadedAndSent() throws Exception {
        login(3);
        ChatActivity chat = chatWith(2, "陈墨");
        RecyclerView list = chat.findViewById(R.id.chatLV);
        // The switch button shows the voice input, and the record button opens the recording
        // dialog.
        chat.findViewById(R.id.switchBtn).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.voiceView).getVisibility());
        chat.findViewById(R.id.recordBtn).performClick();
        idle();
        View recorder = chat.getSupportFragmentManager().findFragmentByTag("RecordAudioDialog").getView();
        // The dialog's record button is pressed twice, once to start recording and once to stop.
        recorder.findViewById(R.id.recordBtn).performClick();
        idle();
        recorder.findViewById(R.id.recordBtn).performClick();
        idle();
        // The microphone's recording (no sound hardware here).
        File clip = ReflectionHelpers.getField(RecordManager.i(app()), "mAudioFile");
        // Writes bytes into the file RecordManager recorded into, so the commit has a non-empty
        // file to upload.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
        recorder.findViewById(R.id.commitBtn).performClick();
        idle();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.calls.contains("api/upload/voice"));
        // Voice messages are stored as type 2, with the uploaded file's URL in content.
        assertTrue(server.store.find("message", "type", 2).getString("content").startsWith(StubServer.FILE_URL));
        // An extra idle lets the new row be bound before its voice layout is checked.
        idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.voiceLayout).getVisibility());
    }
}
