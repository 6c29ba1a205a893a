/*
 * Converts density-independent pixels to whole pixels using the display metrics. Results truncate
 * toward zero, so 1.5dp at density 1.0 gives 1.
 */
package com.galnovik.kangmeistyle.view.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class EmojiUtil {

	public static int dpToPx(Resources res, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
	}
	
	public static int dip2px(Context context, float dpValue) {
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
				context.getResources().getDisplayMetrics());
		return (int) px;
	}
}
