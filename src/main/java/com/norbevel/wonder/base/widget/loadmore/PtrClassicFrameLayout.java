package com.norbevel.wonder.base.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The PtrFrameLayout the list screens declare in their layouts; the header is set by the caller.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
