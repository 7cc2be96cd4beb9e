package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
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
	 * Shows the text, or hides the view when the text is empty.
	 */
	public void setTextWithVisible(String text) {
		setText(text);
		setVisibility(EmptyUtil.isEmpty(text) ? GONE : VISIBLE);
	}

}
