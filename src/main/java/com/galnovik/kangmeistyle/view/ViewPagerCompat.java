/*
 * A plain ViewPager subclass that adds only the XML constructor; page transformers are set by
 * whoever uses it.
 */
package com.galnovik.kangmeistyle.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 引导页用的ViewPager，配合setPageTransformer做翻页动画
 */
public class ViewPagerCompat extends ViewPager {

	public ViewPagerCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
