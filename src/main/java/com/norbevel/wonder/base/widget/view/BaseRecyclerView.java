package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView subclass; the one-argument constructor passes a null attribute set.
 */
public class BaseRecyclerView extends RecyclerView {

	public BaseRecyclerView(Context context) {
		this(context, null);
	}

	public BaseRecyclerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

}
