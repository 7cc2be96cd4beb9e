package com.norbevel.wonder.index.editor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norbevel.wonder.base.widget.view.BaseImageView;

/**
 * A sticker laid over the photo being uploaded. The upload screens keep a list of them; none is
 * placed yet.
 */
public class StickerImageView extends BaseImageView {

    public StickerImageView(Context context) {
        this(context, null);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
