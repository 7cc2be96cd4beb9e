/*
 * Hosts a ChatView and a FriendView as pages of a pager, switched by a two-button radio group, and
 * forwards lifecycle calls to them. Checking a tab moves the pager without animation. Page
 * selection and onResumeView go through handleLifeCycle, which resumes the selected child's view
 * and pauses the others. onResume and onPause are forwarded to every child, and the order of
 * mViews sets the page index: 0 is the chat page, 1 is the friend page.
 */
package com.norbevel.wonder.index.user.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.base.widget.view.ScrollViewPager;
import com.norbevel.wonder.index.chat.view.ChatView;
import com.norbevel.wonder.index.home.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面
 */
public class MessageView extends BaseView implements ViewPager.OnPageChangeListener {
	public static final String TAG = MessageView.class.getSimpleName();

	@BindView(R.id.bodyView)
	ScrollViewPager bodyView;
	@BindView(R.id.tabGroupView)
	RadioGroup tabGroupView;

	private List<BaseView> mViews;
	/**
	 * 适配器
	 */
	private TabPagerAdapter mTabPagerAdapter;

	public MessageView(Context context) {
		this(context, null);
	}

	public MessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentView(R.layout.message_view);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		mViews = new ArrayList<>();
		mViews.add(new ChatView(getContext()));
		mViews.add(new FriendView(getContext()));
		mTabPagerAdapter = new TabPagerAdapter(getContext());
		mTabPagerAdapter.setData(mViews);
		// This looks up the same id again, replacing the field that binding already set.
		bodyView = findViewById(R.id.bodyView);
		// A limit of 5 is larger than the two pages, so both children stay attached when the tab
		// switches.
		bodyView.setOffscreenPageLimit(5);
		bodyView.addOnPageChangeListener(this);
		bodyView.setAdapter(mTabPagerAdapter);
		tabGroupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Radio ids map to pager indexes: tabBtn1 goes to 0 and tabBtn2 goes to 1.
				if (checkedId == R.id.tabBtn1) {
					bodyView.setCurrentItem(0, false);
				}
				else if (checkedId == R.id.tabBtn2) {
					bodyView.setCurrentItem(1, false);
				}
			}
		});
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		handleLifeCycle(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// The guard skips forwarding when the pager or its adapter is not ready or has no pages.
		if (bodyView != null && mTabPagerAdapter != null && mTabPagerAdapter.getCount() > 0) {
			for (int i = 0; i < mViews.size(); i++) {
				mViews.get(i).onResume();
			}
			// After every child gets onResume, the selected child's view is resumed and the other
			// is paused.
			handleLifeCycle(bodyView.getCurrentItem());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (bodyView != null) {
			for (int i = 0; i < mViews.size(); i++) {
				mViews.get(i).onPause();
			}
			// Every child gets onPause, but here only the current page also gets onPauseView.
			mViews.get(bodyView.getCurrentItem()).onPauseView();
		}
	}

	@Override
	public void onResumeView() {
		super.onResumeView();
		// Unlike onResume, this does not check bodyView for null.
		handleLifeCycle(bodyView.getCurrentItem());
	}

	@Override
	public void onPauseView() {
		super.onPauseView();
		// Pauses every child view, including the selected one.
		pauseAll();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Acts only while isVisible is set. The selected page gets onResumeView and every other page
	 * gets onPauseView, so only one child loads data at a time.
	 */
	private void handleLifeCycle(int position) {
		if (isVisible) {
			for (int i = 0; i < mViews.size(); i++) {
				if (i == position) {
					mViews.get(i).onResumeView();
				}
				else {
					mViews.get(i).onPauseView();
				}
			}
		}
	}

	/**
	 * Sends onPauseView to every child regardless of isVisible, unlike handleLifeCycle.
	 */
	public void pauseAll() {
		for (int i = 0; i < mViews.size(); i++) {
			mViews.get(i).onPauseView();
		}
	}
}
