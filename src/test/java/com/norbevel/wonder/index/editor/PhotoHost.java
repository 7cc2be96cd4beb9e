/*
 * Static helpers that fake the outside apps a photo-picking screen calls on. pick taps the photo
 * view and the dialog button, then answers the camera or the gallery chooser with a 300 by 200
 * PNG. It then answers the UCrop screen by copying its input file to its output. Tests call
 * grantPermissions before pick, and writePng also makes fixture images of a given size.
 */
package com.norbevel.wonder.index.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Plays the host's camera, gallery and the crop screen for a screen that picks a photo through
 * SelectPhotoDialog and CameraUtil: the shot or the picked file comes back, then its crop.
 */
public final class PhotoHost {
    /**
     * Only static helpers; no instances.
     */
    private PhotoHost() {
    }

    public static void grantPermissions() {
        // Marks camera and storage permissions as granted on the Robolectric application, so the
        // host finds them held when it checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void writePng(File file, int width, int height) throws IOException {
        // Parent folders are made first, since FileOutputStream fails when the directory is
        // missing.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Taps photoView, then the dialog's button (R.id.btn_take_photo or btn_pick_photo), answers as
     * the camera or gallery and then as the crop screen; returns the crop screen's intent.
     */
    public static Intent pick(FragmentActivity host, int photoView, int button) throws IOException {
        host.findViewById(photoView).performClick();
        // Idling the main looper lets the click's work run so that the SelectPhotoDialog fragment
        // is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("SelectPhotoDialog");
        dialog.getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first activity started for a result is either the camera or the gallery chooser,
        // depending on the button.
        ShadowActivity.IntentForResult shot = shadowOf(host).getNextStartedActivityForResult();
        Intent answer = null;
        // The camera writes to the URI given in EXTRA_OUTPUT and returns no data, so answer stays
        // null; the chooser's answer carries the picked file's URI instead.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.intent.getAction())) {
            Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            writePng(new File(output.getPath()), 300, 200);
        } else {
            assertEquals(Intent.ACTION_CHOOSER, shot.intent.getAction());
            File picked = new File(host.getCacheDir(), "gallery/picked.png");
            writePng(picked, 300, 200);
            answer = new Intent().setData(Uri.fromFile(picked));
        }
        // RESULT_OK goes to the host as the reply to the camera or chooser intent, which makes it
        // start the crop screen next.
        shadowOf(host).receiveResult(shot.intent, Activity.RESULT_OK, answer);
        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri in = crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The copy stands in for the crop, so the output equals the input; Files.copy throws if
        // the output file already exists.
        Files.copy(new File(in.getPath()).toPath(), new File(out.getPath()).toPath());
        shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so that callers can read the crop's output URI, for instance its file name.
        return crop.intent;
    }
}
