package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText subclass; the one-argument constructor passes a null attribute set.
 */
public class BaseEditText extends EditText {

	public BaseEditText(Context context) {
		this(context, null);
	}

	public BaseEditText(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

}
