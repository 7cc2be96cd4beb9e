/*
 * BaseNavigation is a RelativeLayout subclass whose one-argument constructor passes a null
 * attribute set.
 */
package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BaseNavigation extends RelativeLayout {
    public BaseNavigation(Context context) {
        this(context, null);
    }

    public BaseNavigation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
