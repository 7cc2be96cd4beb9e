/*
 * Shows a static page: the constructor inflates the mom_second_view layout and runs ButterKnife
 * binding on it, and the class declares no fields or listeners of its own.
 */
package com.norbevel.wonder.index.home.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseView;

public class MomSecondView extends BaseView {

    public MomSecondView(Context context) {
        this(context, null);
    }

    public MomSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setContentView(R.layout.mom_second_view);
        ButterKnife.bind(this);

    }

}
