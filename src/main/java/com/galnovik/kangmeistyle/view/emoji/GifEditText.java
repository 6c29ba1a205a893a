/*
 * Edit text that shows animated emoji. insertGif appends a span built by GifExpressionUtil, which
 * fills the shared drawables list and cache. A background thread started at construction steps
 * every drawable's frame every 100 ms while the window has focus, then requests a redraw. The loop
 * ends only when mRunning turns false, as destroy does.
 */
package com.galnovik.kangmeistyle.view.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Hashtable;
import java.util.Vector;

public class GifEditText extends EditText implements Runnable {
	private Context context = null;
	/**
	 * 开关
	 */
	public volatile boolean mRunning = true;

	private final int SPEED = 100;
	private Vector<GifDrawalbe> drawables;
	private Hashtable<Integer, GifDrawalbe> cache;

	public GifEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public GifEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GifEditText(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 进行下初始化
	 * 
	 * @param mContext
	 */
	private void init(Context mContext) {
		this.context = mContext;
		drawables = new Vector<GifDrawalbe>();
		cache = new Hashtable<Integer, GifDrawalbe>();
		// Every constructor starts a thread, so each instance owns one polling thread from the
		// moment it is created.
		new Thread(this).start();
	}

	/**
	 * 这里是插入一个表情的方法
	 * 
	 * @param str
	 */
	public void insertGif(String str, String oldStr) {
		// The list is emptied before GifExpressionUtil refills it for this insertion.
		if (drawables.size() > 0) {
			drawables.clear();
		}
		SpannableString spannableString = GifExpressionUtil.getExpressionStringOfEdtie(
				context, str, oldStr, cache, drawables);
		append(spannableString);
	}

	@Override
	public void run() {
		while (mRunning) {
			if (super.hasWindowFocus()) {
				// insertGif clears and destroy nulls this list on the UI thread, so the loop takes the
				// reference once and steps the frames under the list's lock.
				Vector<GifDrawalbe> list = drawables;
				if (list != null) {
					synchronized (list) {
						for (int i = 0; i < list.size(); i++) {
							list.get(i).run();
						}
					}
				}
				// postInvalidate is used because this loop runs off the UI thread.
				postInvalidate();
			}
			sleep();
		}
	}

	private void sleep() {
		try {
			Thread.sleep(SPEED);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 线程运行的开关
	 */
	public void destroy() {
		mRunning = false;
		drawables.clear();
		drawables = null;
	}

}
