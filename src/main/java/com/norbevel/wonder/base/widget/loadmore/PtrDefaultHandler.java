package com.norbevel.wonder.base.widget.loadmore;

import android.view.View;

/**
 * The usual refresh check: a pull may start only when the content is scrolled to its top.
 */
public class PtrDefaultHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
