/*
 * A failure placeholder whose content is R.layout.failure_view; it starts hidden (GONE), failure()
 * shows it and success() hides it again, so callers switch it after each load result.
 */
package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norbevel.wonder.R;

public class FailureView extends BaseView {
    public FailureView(Context context) {
        this(context,null);
    }

    public FailureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.failure_view);

        setVisibility(GONE);
    }

    /**
     * 成功
     */
    public void success() {
        setVisibility(GONE);
    }

    /**
     * 失败
     */
    public  void failure() {
        setVisibility(VISIBLE);
    }
}
