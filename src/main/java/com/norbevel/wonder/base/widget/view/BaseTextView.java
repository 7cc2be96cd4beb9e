package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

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

}
