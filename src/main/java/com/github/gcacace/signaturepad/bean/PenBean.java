/*
 * Android Paint that also carries a min and max stroke width as ints; setWidth only sets the
 * Paint's stroke width and leaves both stored limits unchanged.
 */
package com.github.gcacace.signaturepad.bean;

import android.graphics.Paint;

public class PenBean extends Paint {
    public int mMinWidth;
    public int mMaxWidth;

    public void setMinWidth(int mMinWidth) {
        this.mMinWidth = mMinWidth;
    }

    public void setMaxWidth(int mMaxWidth) {
        this.mMaxWidth = mMaxWidth;
    }

    public void setWidth(int width){
        setStrokeWidth(width);
    }

    public int getMinWidth() {
        return mMinWidth;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }
}
