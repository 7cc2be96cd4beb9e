package com.norbevel.wonder.base.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.norbevel.wonder.R;

/**
 * A link inside a text: drawn in the theme colour without underline; the click is the user's.
 */
public abstract class CuteUrlSpan extends ClickableSpan {
    protected Context mContext;

    public CuteUrlSpan(Context context) {
        mContext = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(mContext, R.color.common_theme));
        ds.setUnderlineText(false);
    }
}
