/*
 * Binds GetRedResult.RecordBean entries into red_result_item rows showing the avatar, name, day
 * and amount.
 */
package com.norbevel.wonder.index.home.adapter;

import android.content.Context;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.index.home.bean.GetRedResult;

public class RedResultAdapter extends QuickAdapter<GetRedResult.RecordBean> {
	public RedResultAdapter(Context context) {
		super(context, R.layout.red_result_item);
	}

	@Override
	protected void convert(BaseAdapterHelper baseAdapterHelper, GetRedResult.RecordBean item) {
		// The avatar URL is passed through EmptyUtil.setText before it is resized.
		baseAdapterHelper.resize(R.id.avatarIV, EmptyUtil.setText(item.headImgUrl));
		baseAdapterHelper.setText(R.id.nameTV, item.uname);
		baseAdapterHelper.setText(R.id.timeTV, item.fDay);
		// String.format uses the default locale and rounds to two decimals, so 3.456 shows as
		// 3.46元. amount must be a floating-point or BigDecimal type, or format throws
		// IllegalFormatConversionException.
		baseAdapterHelper.setText(R.id.priceTV, String.format("%.2f元", item.amount));
	}
}
