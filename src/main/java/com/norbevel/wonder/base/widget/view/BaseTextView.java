package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norbevel.wonder.base.utils.EmptyUtil;

/**
 * TextView subclass; the one-argument constructor passes a null attribute set.
 */
public class BaseTextView extends TextView {

	public BaseTextView(Context context) {
		this(context, null);
	}

	public BaseTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	/**
	 * Non-empty text makes the view visible; it is never hidden here (as ViewHelper.setTextWithVisiable).
	 */
	public void setTextWithVisiable(String value) {
		if (value != null) {
			if (!EmptyUtil.isEmpty(value)) {
				setVisibility(View.VISIBLE);
			}
			setText(value);
		}
	}

}
