/*
 * Hosts one of three user list screens inside the body frame, chosen by the action in the JSON
 * launch data. onCreate parses mObj into a BaseExtra, builds an OrderView, MyDrawView or
 * DrawMeView with a matching title, and adds it to body. The resume and pause callbacks forward to
 * that same contentView, so it must be set before the first onResume.
 */
package com.norbevel.wonder.index.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.user.view.DrawMeView;
import com.norbevel.wonder.index.user.view.MyDrawView;
import com.norbevel.wonder.index.user.view.OrderView;

public class OrderActivity extends BaseActivity {

    /**
     * Action values compared against BaseExtra.action; each one selects a content view and a title
     * in onCreate.
     */
    public static final int ACTION_ORDER = 0;

    public static final int ACTION_MY_DRAW = 1;
    public static final int EXTRA_MY_DRAW_LIST = 11;
    /**
     * Compared against BaseExtra.extra on the my-draw screen: 12 opens MyDrawView on its second
     * tab (index 1), while other values, including EXTRA_MY_DRAW_LIST (11), skip selectTab.
     */
    public static final int EXTRA_MY_DRAW_DETAIL = 12;

    public static final int ACTION_DRAW_ME = 2;


    @BindView(R.id.titleTV)
    public BaseTextView titleTV;

    @BindView(R.id.bodyView)
    public FrameLayout body;

    private BaseView contentView;

    private BaseExtra extra;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_activity);

        // Binding runs after setContentView so that titleTV and body exist before the branches
        // below write to them.
        ButterKnife.bind(this);

        // extra is parsed only when the launch data is non-empty.
        if (!EmptyUtil.isEmpty(mObj)) {
            extra = JsonUtil.toObject(mObj, BaseExtra.class);
        }

        if (extra.action == ACTION_ORDER) {
            contentView = new OrderView(getContext());
            titleTV.setText("订单");
        } else if (extra.action == ACTION_MY_DRAW) {
            contentView = new MyDrawView(getContext());
            titleTV.setText("我画的");
            if (extra.extra == EXTRA_MY_DRAW_DETAIL) {
                ((MyDrawView) contentView).selectTab(1);
            }
        } else if (extra.action == ACTION_DRAW_ME) {
            contentView = new DrawMeView(getContext());
            titleTV.setText("画我的");

        }
        body.addView(contentView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume calls onResume and then onResumeView; pause mirrors this in reverse, calling
        // onPauseView before onPause.
        contentView.onResume();
        contentView.onResumeView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        contentView.onPauseView();
        contentView.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
