/*
 * Finds every code of f and three digits in a string and covers it with an ImageSpan of the
 * drawable of the same name. One GifDrawalbe per resource id is shared through the caller's cache,
 * and drawables with more than one frame go into the caller's drawables list.
 */
package com.galnovik.kangmeistyle.view.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字里的表情代码换成表情图。表情代码就是表情图的资源名，如f000。
 */
public class GifExpressionUtil {

	/**
	 * 表情代码的格式：f加三位数字
	 */
	private static final String FACE_CODE = "f[0-9]{3}";

	/**
	 * 给输入框用：str里的每个表情代码都显示成它的表情图。
	 * 表情图按资源id放在cache里重复使用，有多帧的加入drawables，由GifEditText的线程翻帧。
	 * 没有图的代码原样显示。
	 */
	public static SpannableString getExpressionStringOfEdtie(Context context, String str, String oldStr,
			Hashtable<Integer, GifDrawalbe> cache, Vector<GifDrawalbe> drawables) {
		SpannableString spannableString = new SpannableString(str);
		// The pattern has no word bounds: in "f0012" it matches f001 and leaves the 2 as plain
		// text.
		Matcher matcher = Pattern.compile(FACE_CODE).matcher(str);
		while (matcher.find()) {
			int resId = context.getResources().getIdentifier(matcher.group(), "drawable", context.getPackageName());
			if (resId == 0) {
				continue;
			}
			GifDrawalbe drawable = cache.get(resId);
			if (drawable == null) {
				drawable = new GifDrawalbe(context, resId);
				cache.put(resId, drawable);
			}
			// The contains check keeps one entry per drawable, so "f001f001" adds f001 once even
			// though it gets two spans.
			if (drawable.getNumberOfFrames() > 1 && !drawables.contains(drawable)) {
				drawables.add(drawable);
			}
			spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}
}
