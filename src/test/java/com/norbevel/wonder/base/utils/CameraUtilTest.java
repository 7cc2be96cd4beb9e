/*
 * Covers photo picking on UploadActivity. With permissions granted, one case takes a photo through
 * PhotoHost and checks the uCrop intent's input, output and options. Without permissions, the
 * other checks that tapping the camera opens only Android's request and that a full denial shows
 * an alert. host() opens UploadActivity with a PaintUploader serialized by JsonUtil.
 */
package com.norbevel.wonder.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.norbevel.wonder.R;
import com.norbevel.wonder.index.editor.PhotoHost;
import com.norbevel.wonder.index.editor.activity.UploadActivity;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.testing.AppTest;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class CameraUtilTest extends AppTest {

    private UploadActivity host() {
        PaintUploader uploader = new PaintUploader();
        // paintId 2 is the paint the upload screen is opened for.
        uploader.paintId = 2;
        return start(UploadActivity.class, JsonUtil.toString(uploader));
    }

    @Test
    public void aShotIsCroppedAndHandedBack() throws Exception {
        login(1);
        // Granted before the pick, so the camera path runs instead of the request path checked in
        // the second case.
        PhotoHost.grantPermissions();
        UploadActivity upload = host();
        // PhotoHost.pick taps productIV, then the take-photo button, and returns the crop intent
        // that follows.
        Intent crop = PhotoHost.pick(upload, R.id.productIV, R.id.btn_take_photo);
        Uri in = crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        assertTrue("the camera's own output file is cropped", in.getPath().contains("wonder/img/temp_image_"));
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // No aspect-ratio extra means the user may crop to any shape.
        assertFalse("no aspect is forced", crop.hasExtra(UCrop.EXTRA_ASPECT_RATIO_X));
        assertEquals(View.GONE, upload.findViewById(R.id.tempView).getVisibility());
        // The output file must already hold data, not just exist as a path.
        assertTrue(new File(out.getPath()).length() > 0);
    }

    /** Without the permissions nothing opens but Android's request; "don't ask again" leads to settings. */
    @Test
    public void withoutPermissionsItAsksFirst() {
        login(1);
        UploadActivity upload = host();
        upload.findViewById(R.id.productIV).performClick();
        // idle lets the dialog fragment commit so findFragmentByTag can see it.
        idle();
        DialogFragment dialog = (DialogFragment) upload.getSupportFragmentManager().findFragmentByTag("SelectPhotoDialog");
        dialog.getView().findViewById(R.id.btn_take_photo).performClick();
        idle();
        // The next started activity must be the permission request action rather than a camera
        // intent.
        assertEquals("Android's request, not the camera", PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(upload).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest ask = shadowOf(upload).getLastRequestedPermission();
        // The camera permission comes first among those requested.
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        // All three requested permissions come back denied, which must leave an alert dialog
        // showing.
        upload.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
