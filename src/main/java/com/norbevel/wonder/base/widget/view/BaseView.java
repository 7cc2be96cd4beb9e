/*
 * BaseView is a LinearLayout base for composite views: setContentView inflates a layout into the
 * view itself, and getActivity returns the creating context as a BaseActivity. The lifecycle hooks
 * are for the host to call; they only keep isVisible, and onResume and onActivityResult do nothing
 * here.
 */
package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevel.wonder.base.activity.BaseActivity;

public class BaseView extends LinearLayout {
	/**
	 * Set by setContentView; inflating into this view returns this view, so mView ends up the same
	 * object as the BaseView.
	 */
	public View mView;
	private Context mContext;
	/**
	 * isVisible is true only from onResumeView until the next onPause, onPauseView or onDestroy.
	 */
	public boolean isVisible = false;

	public BaseView(Context context) {
		this(context, null);
	}

	public BaseView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mContext = context;
	}

	public void setContentView(int layoutId) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the layout's children directly to it.
		mView = inflater.inflate(layoutId, this);
	}

	/**
	 * The context must be a BaseActivity, or the cast throws ClassCastException.
	 */
	public BaseActivity getActivity() {
		return (BaseActivity) mContext;
	}

	public void onResume() {

	}

	public void onPause() {
		isVisible = false;
	}

	public void onResumeView() {
		isVisible = true;
	}

	public void onPauseView() {
		isVisible = false;
	}

	public void onDestroy() {
		isVisible = false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}
