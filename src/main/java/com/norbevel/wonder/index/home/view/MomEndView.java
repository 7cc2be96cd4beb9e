/*
 * Builds the closing page with two buttons. The constructor inflates the layout, sets the draw
 * button's label through TextSetter and wires both clicks to Scheme navigation. One button opens
 * the upload route, and the other opens the topic route with a TopicExtra naming group id 3.
 */
package com.norbevel.wonder.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.bean.TopicExtra;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.widget.TextSetter;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.home.bean.PaintGroupBean;

public class MomEndView extends BaseView {

    public MomEndView(Context context) {
        this(context, null);
    }

    public MomEndView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setContentView(R.layout.mom_end_view);


        new TextSetter(this)
                .setText(R.id.drawBtn, "求一张妈妈的画");


        findViewById(R.id.drawBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Scheme.b(getContext()).path("/index/upload").biu();
            }
        });

        findViewById(R.id.begBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic route receives its argument as the JSON of a TopicExtra whose obj is a
                // new PaintGroupBean with only its id set.
                TopicExtra extra = new TopicExtra();
                extra.obj = new PaintGroupBean();
                extra.obj.id = 3;
                Scheme.b(getContext()).path("/index/topic").obj(extra.toJsonString()).biu();
            }
        });

    }
}
