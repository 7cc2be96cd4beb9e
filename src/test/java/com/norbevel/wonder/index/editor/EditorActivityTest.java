/*
 * Drives EditorActivity through its two ways of filing a paint request and checks the rows the
 * server's store holds afterwards. The first test sends a local sketch under a topic tag. It then
 * checks the paint row, that the new request heads page one of the home feed, and that confirming
 * the success dialog opens the detail screen and finishes the editor. The second starts from a
 * painter's card with a remote image, waits for the price on the button, checks the paint and
 * gratuity rows, then plays a cancelled WeChat payment. Both tests lean on login, start, idle and
 * waitFor from AppTest so that async calls settle before assertions.
 */
package com.norbevel.wonder.index.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.index.editor.activity.EditorActivity;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.bean.QueryPaintBean;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.testing.AppTest;
import com.norbevel.wonder.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

public class EditorActivityTest extends AppTest {

    /**
     * Rows are appended, so the last one is the newest; an empty list throws
     * IndexOutOfBoundsException.
     */
    private static JSONObject last(List<JSONObject> rows) {
        return rows.get(rows.size() - 1);
    }

    /** The sketchpad's file, a topic tag, a phone number: the request is filed and shown. */
    @Test
    public void askForAPaintingOfASketch() throws Exception {
        // User 3 is the requester, which is why the paint row's uid is checked against 3.
        login(3);
        PaintUploader uploader = new PaintUploader();
        File sketch = new File(app().getCacheDir(), "wonder/img/sketch.png");
        // The sketch is 320 pixels wide so that imgWidth can be checked against 320 after the
        // upload.
        PhotoHost.writePng(sketch, 320, 320);
        uploader.imageUri = sketch.getPath();
        // The uploader travels to the screen as a JSON string extra.
        EditorActivity editor = start(EditorActivity.class, JsonUtil.toString(uploader));
        TagFlowLayout labels = editor.findViewById(R.id.labelView);
        // The tags load asynchronously; clicking before all three exist would pick the wrong child
        // or none.
        waitFor(() -> labels.getChildCount() == 3);
        labels.getChildAt(1).performClick();
        EditText comment = editor.findViewById(R.id.commentET);
        assertEquals("the topic's default comment", "帮我画一张头像", comment.getText().toString());
        ((EditText) editor.findViewById(R.id.phoneET)).setText("13800000000");
        // idle runs the click's posted work; the success dialog appears only after the upload
        // answers, hence the wait.
        editor.findViewById(R.id.uploadBtn).performClick();
        idle();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());

        JSONObject paint = last(server.store.table("paint"));
        assertEquals(3, paint.getIntValue("uid"));
        assertEquals(2, paint.getIntValue("groupId"));
        assertEquals("头像", paint.getString("groupName"));
        assertEquals("13800000000", paint.getString("phone"));
        assertEquals(320, paint.getIntValue("imgWidth"));
        // The stat log call follows the upload, so it is awaited rather than asserted at once.
        waitFor(() -> server.calls.contains("User/writeStatLog"));
        // The new request leads the home feed.
        QueryPaintBean[] feed = new QueryPaintBean[1];
        Home.i().queryPaintPage(1, 1, 10, new ApiCall<QueryPaintBean>() {
            @Override
            public void onSuccess(QueryPaintBean data) {
                feed[0] = data;
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
        waitFor(() -> feed[0] != null);
        // The request just filed has the id of the first record on the first feed page.
        assertEquals(paint.getIntValue("id"), feed[0].obj.record.get(0).id);

        Dialog success = ShadowDialog.getLatestDialog();
        // Confirming the success dialog both starts the detail screen and finishes the editor, as
        // the two checks below show.
        success.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertEquals(UkiyoeDetailActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    /** From a painter's card: the painter's price is asked for, shown and ordered; WeChat leaves it unpaid. */
    @Test
    public void askingAPainterShowsTheirPriceAndGoesToPay() {
        // User 3 asks; user 1, whose card is used below, is the painter, so qiutaUid is 1.
        login(3);
        PaintUploader uploader = new PaintUploader();
        // The user row is sent through JSON and read back as UserCardInfo, the type the uploader
        // holds.
        uploader.userCardInfo = JsonUtil.toObject(JsonUtil.toString(server.store.find("user", "uid", 1)), UserCardInfo.class);
        uploader.request.qiutaType = 2;
        uploader.imageUrl = server.store.find("paint", "id", 1).getString("img");
        EditorActivity editor = start(EditorActivity.class, JsonUtil.toString(uploader));
        TextView uploadBtn = editor.findViewById(R.id.uploadBtn);
        // The price arrives from the server after start, so the button's text is polled until it
        // shows 2.3 yuan.
        waitFor(() -> uploadBtn.getText().toString().contains("￥2.3"));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.infoRL).getVisibility());
        ((EditText) editor.findViewById(R.id.commentET)).setText("画我");
        ((EditText) editor.findViewById(R.id.phoneET)).setText("13800000000");
        uploadBtn.performClick();
        idle();
        // The order is made (for the request, in cents) and the screen waits for WeChat's answer.
        waitFor(() -> EventBus.getDefault().isRegistered(editor));
        JSONObject paint = last(server.store.table("paint"));
        assertEquals(1, paint.getIntValue("qiutaUid"));
        JSONObject order = last(server.store.table("gratuity"));
        assertEquals(paint.getIntValue("id"), order.getIntValue("targetId"));
        assertEquals("2.30 yuan is 230 cents", 230, order.getIntValue("price"));

        // A cancelled PayResp is written into a Bundle and delivered through WXPayEntryActivity,
        // the way WeChat would answer.
        PayResp unpaid = new PayResp();
        unpaid.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        Bundle answer = new Bundle();
        unpaid.toBundle(answer);
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(app(), WXPayEntryActivity.class).putExtras(answer)).setup();
        idle();
        assertFalse("unpaid: no success", ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // After the unpaid answer the editor is unregistered and shows no success dialog.
        assertFalse(EventBus.getDefault().isRegistered(editor));
    }
}
