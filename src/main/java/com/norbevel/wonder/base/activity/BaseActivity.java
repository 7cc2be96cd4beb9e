/*
 * Base activity that copies the string extra EXTRA_OBJ into mObj on creation and on every new
 * intent, so subclasses can parse it after super.onCreate returns. Each resume calls keepAlive on
 * the object returned by Base.i(). It also offers a launch-by-class helper and show/dismiss
 * wrappers around a BaseProgress, which isProgressEnable recreates when it is missing.
 */
package com.norbevel.wonder.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.widget.BaseProgress;

public class BaseActivity extends FragmentActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();

    public static final String EXTRA_OBJ = "EXTRA_OBJ";

    public BaseProgress mBaseProgress;

    /**
     * Raw EXTRA_OBJ value, or null when the intent carries no such extra; subclasses must read it
     * only after super.onCreate.
     */
    public String mObj;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseProgress = new BaseProgress(getContext());
        if (getIntent() != null) {
            mObj = getIntent().getStringExtra(EXTRA_OBJ);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only mObj is refreshed here; setIntent is not called, so getIntent() keeps returning
            // the intent that first started the activity.
            mObj = intent.getStringExtra(EXTRA_OBJ);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 用户活动及时通知
         */
        Base.i().keepAlive();
    }

    @Override
    protected void onPause() {
        super.onPause();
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

    public Context getContext() {
        return this;
    }

    public void startActivity(Class cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void show() {
        if (isProgressEnable())
            mBaseProgress.show();
    }

    public void show(String msg) {
        if (isProgressEnable())
            mBaseProgress.show(msg);
    }

    public void dismiss() {
        // Guarding on null and isShow lets callers dismiss freely, even when nothing is showing.
        if (mBaseProgress != null && mBaseProgress.isShow())
            mBaseProgress.dismiss();
    }

    public boolean isProgressEnable() {
        boolean isEnable = false;
        // getContext() returns this activity and a new BaseProgress is assigned if needed, so in
        // practice this method returns true.
        if (getContext() != null) {
            if (mBaseProgress == null)
                mBaseProgress = new BaseProgress(getContext());
            if (mBaseProgress != null) {
                isEnable = true;
            }
        }
        return isEnable;
    }
}
