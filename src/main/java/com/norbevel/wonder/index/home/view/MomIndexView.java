/*
 * Shows a static page: the constructor only inflates the mom_index_view layout, and the class adds
 * no fields, bindings or listeners.
 */
package com.norbevel.wonder.index.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseView;

public class MomIndexView extends BaseView {


    public MomIndexView(Context context) {
        this(context, null);
    }

    public MomIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setContentView(R.layout.mom_index_view);

    }

}
