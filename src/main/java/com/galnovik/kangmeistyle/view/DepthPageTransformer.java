/*
 * Applies a depth effect from each page's ViewPager position: pages off screen are hidden, pages
 * at or left of centre move normally, and the incoming right page fades and grows in place.
 */
package com.galnovik.kangmeistyle.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页动画：左边的页照常滑走，右边的页留在原地，一边淡入一边从小放大
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

	/**
	 * 右边页最小的缩放
	 */
	private static final float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View page, float position) {
		if (position < -1 || position > 1) {
			// 看不到的页
			page.setAlpha(0f);
		} else if (position <= 0) {
			// 当前页和往左滑走的页：正常滑动
			page.setAlpha(1f);
			page.setTranslationX(0f);
			page.setScaleX(1f);
			page.setScaleY(1f);
		} else {
			// 右边的页：抵消滑动停在原地，随position变小而变亮变大
			page.setAlpha(1f - position);
			page.setTranslationX(-position * page.getWidth());
			// At position 0.5 the page is half transparent, shifted back by half its width, and
			// scaled to 0.75 + 0.25 × 0.5 = 0.875.
			float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
			page.setScaleX(scale);
			page.setScaleY(scale);
		}
	}
}
