package com.norbevel.wonder.base.widget;

import android.view.View;
import android.widget.TextView;

/**
 * Sets texts on the TextViews inside a view by id, chained.
 */
public class TextSetter {
    private View mView;

    public TextSetter(View view) {
        mView = view;
    }

    public TextSetter setText(int id, String text) {
        ((TextView) mView.findViewById(id)).setText(text);
        return this;
    }
}
