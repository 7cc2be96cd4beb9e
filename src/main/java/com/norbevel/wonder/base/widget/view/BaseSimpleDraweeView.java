/*
 * BaseSimpleDraweeView is a Fresco SimpleDraweeView that hands image loading to FrescoUtil, either
 * scaling the view to the image (autoScale) or loading at a set size (resize). The one- and
 * two-argument constructors pass null attributes and a default style of 0.
 */
package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norbevel.wonder.base.utils.FrescoUtil;

public class BaseSimpleDraweeView extends SimpleDraweeView {
    public BaseSimpleDraweeView(Context context) {
        this(context, null);
    }

    public BaseSimpleDraweeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BaseSimpleDraweeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void autoScale(Uri uri) {
        FrescoUtil.autoScale(this, uri);
    }

    public void autoScale(String url) {
        FrescoUtil.autoScale(this, url);
    }

    /**
     * Loads the image at a fixed 200 x 200 through FrescoUtil.resize.
     */
    public void resize(String url) {
        FrescoUtil.resize(this, url, 200, 200);
    }

    /**
     * w and h are passed on to FrescoUtil.resize unchanged.
     */
    public void resize(String url, int w, int h) {
        FrescoUtil.resize(this, url, w, h);
    }

    /**
     * Uses the same 200 x 200 size as resize(String).
     */
    public void resizeLarge(String url) {
        FrescoUtil.resize(this, url, 200, 200);
    }
}
