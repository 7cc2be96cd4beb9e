/*
 * Drives the request detail screen against the test server's store. seed() adds an image, a second
 * drawing and one comment, then logs in the asker, and each test calls open() before reading the
 * list. The list's children are read by position: header() for the request, footer() for its
 * comment thread and row(i) for the drawings. The tall screen set by @Config keeps every child
 * laid out. Loading, posting and paying all answer asynchronously, so steps after a tap use
 * waitFor or dialog(tag) instead of asserting at once, and calls() checks how often an endpoint
 * was hit.
 */
package com.norbevel.wonder.index.ukiyoe;

import static com.norbevel.wonder.index.ukiyoe.RewardActivityTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.WebActivity;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.Timer;
import com.norbevel.wonder.base.widget.ShareDialog;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.index.home.activity.RainActivity;
import com.norbevel.wonder.index.ukiyoe.activity.RewardActivity;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.ukiyoe.adapter.UkiyoeAdapter;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;
import com.norbevel.wonder.index.user.activity.TheirActivity;
import com.norbevel.wonder.index.user.manager.RecordManager;
import com.norbevel.wonder.testing.AppTest;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Request 1 (asked by user 3, the viewer) with drawing 101 (user 1, rated 5) and 102 (user 2, unrated). */
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
public class UkiyoeDetailActivityTest extends AppTest {
    /**
     * Set by open() or by a test that starts the screen itself; every list helper below reads from
     * it, so they only work after one of those.
     */
    private UkiyoeDetailActivity detail;

    @Before
    public void seed() {
        // A solid 60x80 PNG is stored as a file on the test server, and its URL is shared by the
        // request and both drawings, so every image view loads the same picture.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x3B, 0x8B, 0xEB));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        String img = "http://test.app.example/files/" + server.store.saveFile("paint.png", png.toByteArray());
        server.store.find("paint", "id", 1).put("img", img);
        // Drawing 102 has star 0, which makes it the unrated one, and paintId 1 lists it under the
        // same request as drawing 101.
        JSONObject produce = JSONObject.parseObject("{id:102, paintId:1, uid:2, imgWidth:600, imgHeight:600,"
                + " comment:'水彩版', ctime:'2026-12-11 08:00:00', likeUids:[], star:0, eggNum:0}");
        produce.put("img", img);
        server.store.table("produce").add(produce);
        server.store.find("produce", "id", 101).put("img", img);
        // A top-level comment by user 1 on the request itself; open() waits until it is drawn in
        // the request's thread.
        addComment(1, 0, 0, "我来画");
        // Logged in last, so every screen the tests start sees user 3, the asker.
        login(3);
    }

    /**
     * Adds a comment row straight to the store and returns it, so callers can change its type or
     * media afterwards. produceId 0 puts it in the request's thread, and any other value puts it
     * in that drawing's thread. rootId 0 makes it top-level, while a non-zero rootId files it
     * under that comment, as the reply added with rootId 1 shows.
     */
    private JSONObject addComment(long uid, long produceId, long rootId, String text) {
        JSONObject c = new JSONObject();
        // The store hands out the next comment id, so comments a test adds do not reuse the seeded
        // one's.
        c.put("id", server.store.nextId("comment", "id"));
        c.put("paintId", 1);
        c.put("produceId", produceId);
        c.put("rootId", rootId);
        c.put("uid", uid);
        c.put("replyUid", 3);
        c.put("content", text);
        c.put("type", "text");
        c.put("targetType", 1);
        c.put("ctime", "2026-12-12 10:00:00");
        server.store.table("comment").add(c);
        return c;
    }

    private void open() {
        // Returns only once the list has its five children and the seeded comment is drawn, so
        // tests can index rows right away.
        detail = start(UkiyoeDetailActivity.class, "{\"paintId\":1}");
        // The request and its comments, then both drawings, then the load-more footer.
        waitFor(() -> list().getChildCount() == 5 && findText(footer(), "林小画：我来画") != null);
    }

    /**
     * Counts exact matches in the server's call log; for example, a test that likes one drawing
     * sees Paint/queryProduceById counted once.
     */
    private int calls(String call) {
        int n = 0;
        for (String c : server.calls) if (c.equals(call)) n++;
        return n;
    }

    private GridView list() {
        return detail.findViewById(R.id.listLV);
    }

    /**
     * Child 0 is the request and child 1 its comment thread (found here by the seeded comment),
     * with drawings from child 2 on. getChildAt counts laid-out children, so these hold only while
     * the list sits at the top.
     */
    private View header() {
        return list().getChildAt(0);
    }

    private View footer() {
        return list().getChildAt(1);
    }

    private View row(int i) {
        return list().getChildAt(2 + i);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Runs queued main-thread work after the click, so what the click changes is in place before
     * the next line reads it.
     */
    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    /** Taps the nearest view around v (v included) that handles taps. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /**
     * A dialog fragment is added, and its view created, only after the click's transaction runs.
     * This waits for the tag and then for the view before returning the view's root.
     */
    private View dialog(String tag) {
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment f = detail.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> f.getView() != null);
        return f.getView();
    }

    @Test
    public void detailShowsRequestDrawingsCommentsAndReloads() throws IOException {
        // Posted a day ago; user 2 has added ￥5 to its reward.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Posted 24 hours back, which is what makes the countdown below read 05 days.
        server.store.find("paint", "id", 1).put("ctime", f.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L)));
        // A paid reward with price 500 shows as ￥5.0 and 5.00 in the header, so prices are kept in
        // hundredths.
        server.store.table("gratuity").add(JSONObject.parseObject("{id:1, uid:2, acceptUid:3, targetType:4, targetId:1,"
                + " price:500, status:1, ctime:'2026-12-12 10:00:00', mtime:'2026-12-12 10:00:00'}"));
        // An image comment whose media is the request's own picture; after the refresh further
        // down, its row is reused by a text_img comment.
        addComment(2, 0, 0, "").fluentPut("type", "img").put("mediaContent", server.store.find("paint", "id", 1).getString("img"));
        open();
        assertEquals("王同学的求画", text(detail.getWindow().getDecorView(), R.id.titleTV));
        assertEquals("帮我画一张头像", text(header(), R.id.contentTV));
        assertEquals("1", text(header(), R.id.likePaintTV));
        assertEquals("6", text(header(), R.id.focusPaintTV));
        assertEquals("￥5.0", text(header(), R.id.redBtn));
        assertNotNull(findText(header(), "获得5.00元红包"));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.remainTV).startsWith("悬赏倒计时：05天"));
        assertEquals("收藏", text(detail.getWindow().getDecorView(), R.id.favoriteBtn));
        // Drawing 101 is row 0 and numbered first; its rating of 5 draws five star views in
        // starLL.
        assertEquals("No. 1", text(row(0), R.id.numberTV));
        assertEquals("画好啦", text(row(0), R.id.contentTV));
        assertEquals(5, ((LinearLayout) row(0).findViewById(R.id.starLL)).getChildCount());
        assertEquals("水彩版", text(row(1), R.id.contentTV));
        // Drawing 102 has star 0, so no star view is shown for it.
        assertEquals(View.GONE, row(1).findViewById(R.id.starView).getVisibility());

        // The photo viewer gets the request's image and every drawing's, at the tapped one.
        click(header(), R.id.orginIV);
        Intent photos = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        PhotoViewActivity.PhotoList list = photos.getParcelableExtra(PhotoViewActivity.EXTRA_PHOTO);
        // Three photos are passed: the request's image at 0, drawing 101 at 1 and drawing 102 at
        // 2. That is why tapping row 1's image below opens at position 2.
        assertEquals(3, list.list.size());
        assertEquals(0, list.position);
        click(row(1), R.id.afterIV);
        assertEquals(2, ((PhotoViewActivity.PhotoList) shadowOf(detail).getNextStartedActivity()
                .getParcelableExtra(PhotoViewActivity.EXTRA_PHOTO)).position);

        // Added after the screen loaded, so this reply appears only once the pull-to-refresh below
        // reloads the request.
        addComment(2, 0, 1, "加油");
        // A comment of text and images takes the image comment's row: none of its images stay.
        addComment(1, 0, 0, "看图").put("type", "text_img");
        ((PtrFrameLayout) detail.findViewById(R.id.ptrFrameView)).autoRefresh();
        waitFor(() -> findText(footer(), "林小画：") != null);
        View textImg = (View) findText(footer(), "林小画：").getParent();
        assertEquals(View.GONE, textImg.findViewById(R.id.imageLL).getVisibility());
        waitFor(() -> findText(footer(), "陈墨回复林小画：加油") != null);
        // One load for open() and one for the refresh.
        assertEquals(2, calls("Paint/getPaintInfo"));
    }

    @Test
    public void favouriteFlipsTheLabel() {
        open();
        TextView favorite = detail.findViewById(R.id.favoriteBtn);
        favorite.performClick();
        idle();
        waitFor(() -> "取消收藏".equals(favorite.getText().toString()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The store lists the viewer's uid 3 after the first tap and nothing after the second, so
        // the button toggles rather than only adding.
        assertEquals("[3]", server.store.find("paint", "id", 1).getJSONArray("collectUids").toString());
        favorite.performClick();
        idle();
        waitFor(() -> "收藏".equals(favorite.getText().toString()));
        assertTrue(server.store.find("paint", "id", 1).getJSONArray("collectUids").isEmpty());
    }

    @Test
    public void likeAndShareTheRequestAndADrawing() {
        open();
        click(header(), R.id.likePaintBtn);
        // The seeded request already has one like, so the viewer's like takes it to 2; the drawing
        // below starts at 0 and goes to 1.
        waitFor(() -> "2".equals(text(header(), R.id.likePaintTV)));
        click(header(), R.id.sharePaintBtn);
        // The request is shared through the dialog's first button and the drawing through its
        // second; each ends with a share count of 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.firstBtn).performClick();
        idle();
        waitFor(() -> "1".equals(text(header(), R.id.sharePaintTV)));

        click(row(0), R.id.likePaintBtn);
        waitFor(() -> "1".equals(text(row(0), R.id.likePaintTV)));
        click(row(0), R.id.sharePaintBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.secondBtn).performClick();
        idle();
        waitFor(() -> "1".equals(text(row(0), R.id.sharePaintTV)));
        // The drawing's share is kept on its store row too, not only in the view.
        assertEquals(1, server.store.find("produce", "id", 101).getIntValue("shareNum"));
    }

    @Test
    public void commentsTextRepliesDraftsVoiceAndWholeThread() throws IOException {
        // Four comments on drawing 101, so its thread holds more than the three it shows before
        // expanding.
        for (int i = 1; i <= 4; i++) addComment(2, 101, 0, "第" + i + "条");
        open();
        // A text comment on the request appears in the footer.
        click(header(), R.id.commentPaintBtn);
        View box = dialog("commentDialog");
        ((EditText) box.findViewById(R.id.chatET)).setText("想要头像");
        click(box, R.id.sendBtn);
        waitFor(() -> findText(footer(), "王同学：想要头像") != null);

        // A reply to a comment, and a draft kept per thread.
        tap(findText(footer(), "林小画：我来画"));
        // Tapping an existing comment opens the same dialog, now set to reply to that comment's
        // author.
        View reply = dialog("commentDialog");
        assertEquals("回复林小画", ((EditText) reply.findViewById(R.id.chatET)).getHint().toString());
        ((EditText) reply.findViewById(R.id.chatET)).setText("谢谢");
        // Closing through frameView without sending keeps the typed text as this thread's draft,
        // which the next tap on the same comment restores.
        click(reply, R.id.frameView);
        tap(findText(footer(), "林小画：我来画"));
        View again = dialog("commentDialog");
        assertEquals("谢谢", ((EditText) again.findViewById(R.id.chatET)).getText().toString());
        click(again, R.id.sendBtn);
        waitFor(() -> findText(footer(), "王同学回复林小画：谢谢") != null);
        // Posted, so no longer a draft.
        tap(findText(footer(), "林小画：我来画"));
        View posted = dialog("commentDialog");
        assertEquals("", ((EditText) posted.findViewById(R.id.chatET)).getText().toString());
        click(posted, R.id.frameView);

        // A drawing's thread shows 3 comments, then all of them.
        assertNotNull(findText(row(0), "陈墨：第2条"));
        // Of the four comments, the second is shown already and the first is only waited for after
        // expanding, so the collapsed thread holds the newest three.
        tap(findText(row(0), "查看全部评论"));
        waitFor(() -> findText(row(0), "陈墨：第1条") != null);

        // Voice comments, one after another: record, stop, send; the upload posts it.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Cancelled while recording: the microphone and the recorder's clock stop.
        click(row(0), R.id.commentPaintBtn);
        click(dialog("commentDialog"), R.id.voiceBtn);
        click(dialog("recordAudioDialog"), R.id.recordBtn);
        Fragment cancelled = detail.getSupportFragmentManager().findFragmentByTag("recordAudioDialog");
        // Cancelling mid-recording must release the recorder, seen as stopRecord answering -1, and
        // also leave no timer update pending in the dialog's mTimer.
        click(cancelled.getView(), R.id.cancelBtn);
        assertEquals("nothing still recording", -1, AudioRecorder.getInstance().stopRecord());
        assertFalse(((Timer) ReflectionHelpers.getField(cancelled, "mTimer")).hasMessages(Timer.MSG_UPDATE));
        click(dialog("commentDialog"), R.id.frameView);
        // Two rounds, so the second voice comment shows recording and sending work again after the
        // first one is posted.
        for (int n = 1; n <= 2; n++) {
            click(row(0), R.id.commentPaintBtn);
            click(dialog("commentDialog"), R.id.voiceBtn);
            View recorder = dialog("recordAudioDialog");
            click(recorder, R.id.recordBtn);
            // The first tap starts recording and the second stops it.
            click(recorder, R.id.recordBtn);
            // The microphone's recording (no sound hardware here).
            File clip = ReflectionHelpers.getField(RecordManager.i(app()), "mAudioFile");
            try (FileOutputStream out = new FileOutputStream(clip)) {
                out.write(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
            }
            click(recorder, R.id.commitBtn);
            // The lambda needs an effectively final copy of the loop counter; waiting for exactly
            // n mp3 comments makes each round wait for its own post.
            int voices = n;
            waitFor(() -> server.store.where("comment", "type", "mp3").size() == voices);
        }
        // The voice comment belongs to drawing 101 (row 0), and its media points at a file the
        // test server stored, so it was uploaded before being posted.
        JSONObject voice = server.store.where("comment", "type", "mp3").get(0);
        assertEquals(101, voice.getIntValue("produceId"));
        assertTrue(voice.getString("mediaContent").startsWith("http://test.app.example/files/"));
    }

    @Test
    public void anImageCommentIsPickedCroppedUploadedThenPosted() throws IOException {
        open();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(header(), R.id.commentPaintBtn);
        click(dialog("commentDialog"), R.id.cameraBtn);
        // Picking a photo starts the gallery for a result, and its answer then starts the crop
        // screen for a result. The two receiveResult calls must come in this order with idle()
        // between, or the second started intent would not exist yet.
        click(dialog("SelectPhotoDialog"), R.id.btn_pick_photo);
        // The gallery answers with a picture, then the crop screen with its cropped copy.
        File picture = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        idle();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
        idle();
        // An img comment in the store plus a call to the image upload show the cropped file was
        // uploaded and then posted.
        waitFor(() -> server.store.where("comment", "type", "img").size() == 1);
        assertTrue(server.calls.contains("api/upload/image"));
        waitFor(() -> findText(footer(), "王同学：") != null);
    }

    @Test
    public void askerThrowsTheOneEggAndTheRowRefreshes() {
        open();
        // Drawing 102 starts with eggNum 0, and its egg button is visible to the asker.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.eggBtn).getVisibility());
        click(row(1), R.id.eggBtn);
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        // The heat label reads max once the refreshed row is drawn after the throw.
        waitFor(() -> "max".equals(text(row(1), R.id.hotTV)));
        assertEquals("砸蛋成功", ShadowToast.getTextOfLatestToast());

        // A second throw, at drawing 101, is refused with the used-up message, and 101's eggNum
        // stays 0.
        click(row(0), R.id.eggBtn);
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        waitFor(() -> "砸蛋失败：荷包蛋已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store.find("produce", "id", 101).getIntValue("eggNum"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aLikeAnswerLandsOnItsDrawingAfterItsRowScrolledAway() {
        // Drawing 103 is a copy of 102 with a new id, so three drawings do not fit on the shorter
        // screen this test sets.
        JSONObject third = JSONObject.parseObject(server.store.find("produce", "id", 102).toJSONString());
        server.store.table("produce").add(third.fluentPut("id", 103));
        detail = start(UkiyoeDetailActivity.class, "{\"paintId\":1}");
        // The adapter's data is read directly, so the check does not depend on which row view
        // shows which drawing.
        UkiyoeAdapter adapter = ReflectionHelpers.getField(detail, "mUkiyoeAdapter");
        waitFor(() -> adapter.getCount() == 3);
        list().setSelection(2);
        idle();
        synchronized (server.store) {
            // Drawing 101 is liked; while the answer waits, its row scrolls off and comes back as another's.
            list().getChildAt(0).findViewById(R.id.likePaintBtn).performClick();
            // Scrolling one pixel less than the list's height takes the liked row off screen, so
            // it is reused for another drawing before the answer arrives.
            list().scrollListBy(list().getHeight() - 1);
            idle();
        }
        // After the like, the screen asks once for the drawing again; idleFor(100) lets that
        // answer be applied before checking.
        waitFor(() -> calls("Paint/queryProduceById") == 1);
        idleFor(100);
        // The answer updated item 0, drawing 101, and replaced no other item: the three ids stay
        // distinct.
        assertEquals(1, adapter.getItem(0).isLike);
        assertEquals(3, adapter.getData().stream().map(b -> b.id).distinct().count());
    }

    @Test
    public void anUnratedDrawingIsRatedFirstThenTheTappedActionResumes() {
        open();
        click(row(1), R.id.commentPaintBtn);
        View stars = dialog("starDialog");
        LinearLayout starLL = stars.findViewById(R.id.starLL);
        // Child index 3 is the fourth star, so the stored rating becomes 4.
        starLL.getChildAt(3).performClick();
        click(stars, R.id.commitBtn);
        // Once the rating is committed the comment dialog opens, resuming the action that was
        // tapped.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("commentDialog") != null);
        assertEquals(4, server.store.find("produce", "id", 102).getIntValue("star"));
    }

    @Test
    public void aTipCommentsOnlyAfterWechatSaysPaid() {
        open();
        // Closed with the back key, the dialog no longer listens for pay results.
        click(row(0), R.id.payPaintBtn);
        dialog("payDialog");
        DialogFragment closed = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("payDialog");
        // Closing through the dialog's back key, and then checking EventBus, shows the dialog
        // unregisters when closed this way.
        closed.getDialog().onBackPressed();
        idle();
        assertFalse(EventBus.getDefault().isRegistered(closed));

        click(row(0), R.id.payPaintBtn);
        View pay = dialog("payDialog");
        ((EditText) pay.findViewById(R.id.priceET)).setText("0.29");
        // A price of 0.29 is stored as 29, in hundredths like the seeded reward.
        click(pay, R.id.payBtn);
        List<JSONObject> tips = server.store.table("gratuity");
        // The gratuity row is created when pay is tapped, before WeChat answers.
        waitFor(() -> tips.size() == 1);
        assertEquals(29, tips.get(0).getIntValue("price"));
        PayActivityTest.wechatAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("打赏失败", ShadowToast.getTextOfLatestToast());
        // A cancelled payment posts no tip comment.
        assertFalse(server.calls.contains("Comment/addGratuityComment"));

        click(row(0), R.id.payPaintBtn);
        click(dialog("payDialog"), R.id.payBtn);
        Fragment payDialog = detail.getSupportFragmentManager().findFragmentByTag("payDialog");
        // The dialog's wepay field is set once the payment is prepared; waiting for it makes the
        // OK answer below arrive after that.
        waitFor(() -> ReflectionHelpers.getField(payDialog, "wepay") != null);
        // The second tip's row gets status 1, the value the seeded paid reward carries, before the
        // OK answer.
        tips.get(1).put("status", 1);
        PayActivityTest.wechatAnswers(PayResp.ErrCode.ERR_OK);
        // Only then is a tip comment with targetType 4 posted, on drawing 101.
        waitFor(() -> server.store.where("comment", "targetType", 4).size() == 1);
        assertEquals(101, server.store.where("comment", "targetType", 4).get(0).getIntValue("produceId"));
    }

    @Test
    public void headerLinksOpenTheAuthorVisitorsRainAndReward() {
        open();
        // The two arrays are index-aligned: each button, in order, must start the class at the
        // same index.
        Class<?>[] opened = {TheirActivity.class, WebActivity.class, RainActivity.class, RewardActivity.class};
        int[] buttons = {R.id.infoRL, R.id.focusBtn, R.id.redRainBtn, R.id.redBtn};
        for (int i = 0; i < buttons.length; i++) {
            click(header(), buttons[i]);
            assertEquals(opened[i].getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        // A /share/show link opens the share sheet on the screen that follows it.
        Scheme.b(detail).path("/share/show").obj("{\"title\":\"求画\"}").biu();
        // Runs the link's handling so the sheet is showing before the checks.
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // The dialog's context wraps the detail activity itself, so the sheet is attached to the
        // current screen.
        assertSame(detail, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }
}
