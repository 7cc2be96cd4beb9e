package com.norbevel.wonder.base.widget.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The back button of a title bar: a tap finishes the screen it is on.
 */
public class BaseBackView extends RelativeLayout {

    public BaseBackView(Context context) {
        this(context, null);
    }

    public BaseBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) ((Activity) getContext()).finish();
            }
        });
    }
}
