/*
 * BaseButton is a plain Button subclass whose one-argument constructor passes a null attribute
 * set.
 */
package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BaseButton extends Button {

	public BaseButton(Context context) {
		this(context, null);
	}

	public BaseButton(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

}
