/*
 * Tests UploadActivity, where painter 1 answers request 2 with a drawing picked through PhotoHost.
 * The first test checks that opening the screen claims the request as a paintDo row. It also
 * checks the stored produce row and file, and that the image upload is called before
 * Paint/addPaint. The second makes the first send fail by clearing the session, logs back in,
 * takes a new photo, and checks that the sent image is the new crop.
 */
package com.norbevel.wonder.index.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.index.editor.activity.UploadActivity;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.testing.AppTest;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class UploadActivityTest extends AppTest {

    @Test
    public void answerARequestWithADrawing() throws Exception {
        login(1);
        PhotoHost.grantPermissions();
        PaintUploader uploader = new PaintUploader();
        uploader.paintId = 2;
        // Only this test sets originUrl, from paint 2's stored image.
        uploader.originUrl = server.store.find("paint", "id", 2).getString("img");
        UploadActivity upload = start(UploadActivity.class, JsonUtil.toString(uploader));
        // Opening the screen takes the request on.
        waitFor(() -> !server.store.where("paintDo", "paintId", 2).isEmpty());
        JSONObject todo = server.store.where("paintDo", "paintId", 2).get(0);
        assertEquals(1, todo.getIntValue("uid"));

        PhotoHost.pick(upload, R.id.productIV, R.id.btn_pick_photo);
        ((EditText) upload.findViewById(R.id.commentET)).setText("画好了，请查收");
        upload.findViewById(R.id.uploadBtn).performClick();
        idle();
        waitFor(upload::isFinishing);
        List<JSONObject> drawings = server.store.where("produce", "paintId", 2);
        JSONObject drawing = drawings.get(drawings.size() - 1);
        assertEquals(1, drawing.getIntValue("uid"));
        assertEquals("画好了，请查收", drawing.getString("comment"));
        // 300 is the width of the PNG PhotoHost writes for a picked photo.
        assertEquals(300, drawing.getIntValue("imgWidth"));
        // The image URL's prefix is cut off to get the key under which the server's store holds
        // the file, which must exist.
        assertNotNull(server.store.file(drawing.getString("img").substring("http://test.app.example/files/".length())));
        waitFor(() -> server.calls.contains("User/writeStatLog"));
        // The image has to be uploaded before the drawing is added, so the upload call comes
        // earlier in the call log.
        assertTrue(server.calls.indexOf("Paint/addPaint") > server.calls.indexOf("api/upload/image"));
    }

    /** The photo went up but the drawing was refused; another photo is picked: that one is sent. */
    @Test
    public void aPhotoPickedAfterAFailedSendIsTheOneSent() throws Exception {
        login(1);
        PhotoHost.grantPermissions();
        PaintUploader uploader = new PaintUploader();
        uploader.paintId = 2;
        UploadActivity upload = start(UploadActivity.class, JsonUtil.toString(uploader));
        PhotoHost.pick(upload, R.id.productIV, R.id.btn_pick_photo);
        ((EditText) upload.findViewById(R.id.commentET)).setText("画好了，请查收");
        // Clearing Base ends the session, so the send is refused with the please-log-in toast
        // awaited below.
        Base.i().clear();
        upload.findViewById(R.id.uploadBtn).performClick();
        idle();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        login(1);
        idleFor(1000);
        // The second pick goes through the camera, so its crop output has a new file name.
        Intent crop = PhotoHost.pick(upload, R.id.productIV, R.id.btn_take_photo);
        upload.findViewById(R.id.uploadBtn).performClick();
        idle();
        waitFor(upload::isFinishing);
        List<JSONObject> drawings = server.store.where("produce", "paintId", 2);
        // The stored image name ends with an underscore plus the last crop's file name, which
        // shows the newer photo was sent and not the first.
        String name = ((Uri) crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getLastPathSegment();
        assertTrue(drawings.get(drawings.size() - 1).getString("img").endsWith("_" + name));
    }
}
