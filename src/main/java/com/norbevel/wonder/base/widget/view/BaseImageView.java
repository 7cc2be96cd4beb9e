package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView subclass; the one-argument constructor passes a null attribute set.
 */
public class BaseImageView extends ImageView {

	public BaseImageView(Context context) {
		this(context, null);
	}

	public BaseImageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

}
