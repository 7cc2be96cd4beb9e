/*
 * Tests the drawing chooser reached from the main screen. The draw button opens
 * ReceiveOrderDialog, and its own draw button opens SelectDrawDialog. The first choice starts
 * SketchpadActivity and the second starts EditorActivity. Cancel starts nothing and removes the
 * chooser.
 */
package com.norbevel.wonder.index.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.norbevel.wonder.R;
import com.norbevel.wonder.index.IndexActivity;
import com.norbevel.wonder.index.editor.activity.EditorActivity;
import com.norbevel.wonder.index.sketchpad.activity.SketchpadActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class DrawChooserTest extends AppTest {

    private static void click(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        idle();
    }

    /** IndexActivity's draw button, then the draw button of the dialog it opens: the chooser. */
    private static DialogFragment openChooser(IndexActivity index) {
        // The chooser is opened again for each choice, because each button closes it.
        FragmentManager fm = index.getSupportFragmentManager();
        index.findViewById(R.id.drawBtn).performClick();
        idle();
        // The chooser is found by its tag, SelectDrawDialog, only after the click has idled.
        click((DialogFragment) fm.findFragmentByTag("ReceiveOrderDialog"), R.id.drawBtn);
        return (DialogFragment) fm.findFragmentByTag("SelectDrawDialog");
    }

    @Test
    public void sketchOrUploadOrCancel() {
        login(3);
        IndexActivity index = start(IndexActivity.class, null);
        // firstBtn leads to the sketchpad, and secondBtn leads to the editor.
        click(openChooser(index), R.id.firstBtn);
        assertEquals(SketchpadActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        click(openChooser(index), R.id.secondBtn);
        assertEquals(EditorActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        // Cancel starts no activity, and afterwards no fragment is left under the chooser's tag.
        click(openChooser(index), R.id.cancelBtn);
        assertNull(shadowOf(index).getNextStartedActivity());
        assertNull(index.getSupportFragmentManager().findFragmentByTag("SelectDrawDialog"));
    }
}
