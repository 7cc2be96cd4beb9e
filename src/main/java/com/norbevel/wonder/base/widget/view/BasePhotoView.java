/*
 * A photo-viewer page that loads one image url through FrescoUtil and keeps DragPhotoView's
 * drag-to-exit and tap handling.
 */
package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norbevel.wonder.base.utils.FrescoUtil;

/**
 * The photo viewer's page: a DragPhotoView showing one image url.
 */
public class BasePhotoView extends DragPhotoView {

    public BasePhotoView(Context context) {
        super(context);
    }

    public BasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUri(String url) {
        // This view itself is the target FrescoUtil loads into.
        FrescoUtil.setUri(this, url);
    }
}
