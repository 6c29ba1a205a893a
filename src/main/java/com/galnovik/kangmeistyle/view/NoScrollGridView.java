/*
 * A GridView that measures itself tall enough for all rows, so it does not scroll on its own.
 */
package com.galnovik.kangmeistyle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView，高度量到放下所有行，用在listview的item里
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec stores the mode in the top two bits, so MAX_VALUE >> 2 is the largest size
		// it can hold; AT_MOST lets every row fit.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
