/*
 * Tests the card editor against the stub server. The first test fills in the text fields, adds a
 * gallery photo through the crop flow and picks a sex. It then commits through two dialogs and
 * reads the saved user record back from the server store. The second test opens the editor with
 * action 1, where a card with no photos is refused before any update call and leaving asks for
 * confirmation first. The third checks that EditAdapter's extra add cell is counted but not
 * returned with the images.
 */
package com.norbevel.wonder.index.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;

import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.SelectPhotoDialog;
import com.norbevel.wonder.base.widget.SelectSexDialog;
import com.norbevel.wonder.index.card.activity.CardEditActivity;
import com.norbevel.wonder.index.user.adapter.EditAdapter;
import com.norbevel.wonder.index.user.bean.ImageInfo;
import com.norbevel.wonder.testing.AppTest;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CardEditActivityTest extends AppTest {

    private static String text(CardEditActivity edit, int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    private static void click(CardEditActivity edit, int id) {
        edit.findViewById(id).performClick();
        idle();
    }

    /**
     * Presses the confirm button of the newest dialog. It looks up the SweetAlert library's
     * confirm button id, so that dialog must be a SweetAlertDialog. It is used both for the commit
     * question and for the success notice.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

    /** A small PNG at path (made relative to the app's files when not absolute). */
    private static File png(String path) throws IOException {
        // A relative path is placed under the app's files directory. An absolute one, such as the
        // crop output URI's path, is used as it is. The parent folders are created first because
        // that folder may not exist yet.
        File file = path.startsWith("/") ? new File(path) : new File(app().getFilesDir(), path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void editMyCardAndSaveIt() throws IOException {
        login(3);
        CardEditActivity edit = start(CardEditActivity.class, null);
        // The card loads asynchronously. Waiting for the stored name means the typed values below
        // are set after the load instead of being overwritten by it.
        waitFor(() -> "王同学".equals(text(edit, R.id.nameET)));

        ((TextView) edit.findViewById(R.id.nameET)).setText("王小画");
        ((TextView) edit.findViewById(R.id.schoolET)).setText("清华美院");
        ((TextView) edit.findViewById(R.id.phoneET)).setText("13800000000");
        ((TextView) edit.findViewById(R.id.introduceET)).setText("画猫");
        // A photo from the gallery, through the crop screen, goes up as a card image.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView avatars = edit.findViewById(R.id.avatarRV);
        // While the card has no photos, the first cell of the photo grid opens the photo dialog.
        avatars.getChildAt(0).findViewById(R.id.avatarIV).performClick();
        idle();
        SelectPhotoDialog photo = (SelectPhotoDialog) edit.getSupportFragmentManager().findFragmentByTag("SelectPhotoDialog");
        photo.getView().findViewById(R.id.btn_pick_photo).performClick();
        idle();
        // The gallery pick is answered with a file URI to a real PNG, and the editor then starts
        // the crop screen for result.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("picked.png"))));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        // No crop screen runs, so the test writes a PNG at the output URI the editor asked for and
        // returns that URI as the crop result.
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        png(cropped.getPath());
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The photo joins the adapter only after the editor handles the crop result, so the test
        // waits for the list to hold exactly one image.
        waitFor(() -> ((EditAdapter) avatars.getAdapter()).getList().size() == 1);

        click(edit, R.id.sexET);
        // This dialog is registered under the tag "mSelectSexDialog", not under its class name.
        SelectSexDialog sex = (SelectSexDialog) edit.getSupportFragmentManager().findFragmentByTag("mSelectSexDialog");
        sex.getView().findViewById(R.id.secondBtn).performClick();
        idle();
        // The second option fills the field with 女; in the saved record it becomes sex 2.
        assertEquals("女", text(edit, R.id.sexET));

        // Commit first asks for confirmation. After the save, a SweetAlertDialog of SUCCESS_TYPE
        // appears, and confirming it finishes the screen.
        click(edit, R.id.commitBtn);
        confirm();
        waitFor(() -> ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        confirm();
        assertTrue(edit.isFinishing());

        // The record is read from the stub server's store, so these checks cover what the editor
        // actually sent.
        JSONObject user = server.store.find("user", "uid", 3);
        assertEquals("王小画", user.getString("uname"));
        assertEquals(2, user.getIntValue("sex"));
        assertEquals("清华美院", user.getString("xname"));
        assertEquals("13800000000", user.getString("phone"));
        assertEquals("画猫", user.getString("signature"));
        assertEquals(1, user.getJSONArray("avatars").size());
        // The avatar is saved as the URL the stub server gave for the upload, not as the local
        // file path.
        assertTrue(user.getJSONArray("avatars").getString(0).startsWith("http://test.app.example/files/"));
        assertFalse("an incomplete card makes no painter", user.getBooleanValue("isPainter"));
    }

    @Test
    public void becomingAPainterNeedsACompleteCardAndBackAsksFirst() {
        login(3);
        // The JSON {"action":1} opens the editor in the mode that makes a painter. Waiting for one
        // server call lets startup requests finish before the commit.
        CardEditActivity edit = start(CardEditActivity.class, "{\"action\":1}");
        waitForCalls(1);
        click(edit, R.id.commitBtn);
        // With no photos, commit only shows a toast, and User/updateUser is never called.
        assertEquals("请上传至少4张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("User/updateUser"));

        // Back does not leave right away: the screen stays open until the question dialog is
        // confirmed.
        edit.onBackPressed();
        idle();
        assertFalse(edit.isFinishing());
        confirm();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void sevenPhotosBesideTheAddSlotSaveAsSevenPhotos() {
        // Seven image URLs with empty second arguments fill the adapter in avatar-editing mode.
        EditAdapter adapter = new EditAdapter(app(), EditAdapter.TYPE_EDIT_AVATAR);
        List<ImageInfo> images = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            images.add(ImageInfo.build("http://test.app.example/files/" + i + ".png", ""));
        }
        adapter.setList(images);
        // Seven images plus the add cell make 8 cells, while getList returns exactly the seven
        // images, so the add cell is not saved as a photo.
        assertEquals(8, adapter.getCount());
        assertEquals(images, adapter.getList());
    }
}
