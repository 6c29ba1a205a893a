/*
 * Draws three coloured arcs, 120 degrees apart, that spin together while a ValueAnimator sweeps
 * angle from 0 to 360. Colours come from styled attributes with fixed defaults; each animation
 * frame stores the new angle and invalidates, and onDraw places the arcs from it.
 */
package com.galnovik.kangmeistyle.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galnovik.kangmeistyle.R;

/**
 * 加载中的转圈：三段不同颜色的弧，startAnim后缓入缓出地旋转，stopAnim停止
 */
public class CircleProgress extends View {

	/**
	 * 转一圈的时间
	 */
	private static final int DURATION = 1200;
	/**
	 * 每段弧的角度
	 */
	private static final float SWEEP = 80f;

	private final int[] colors = new int[3];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private ValueAnimator animator;
	private float angle = 0;

	public CircleProgress(Context context) {
		this(context, null);
	}

	public CircleProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Missing attributes fall back to the hex defaults; the TypedArray is recycled once the
		// colours are read.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
		colors[0] = a.getColor(R.styleable.CircleProgress_color1, 0xffe8383d);
		colors[1] = a.getColor(R.styleable.CircleProgress_color2, 0xff2bb24c);
		colors[2] = a.getColor(R.styleable.CircleProgress_color3, 0xff2f7fd8);
		a.recycle();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A 100x60 view gives size 60 and stroke 6, so the oval spans 26 to 74 across and 6 to 54
		// down, and the round stroke stays inside the view.
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 10;
		paint.setStrokeWidth(stroke);
		float left = (getWidth() - size) / 2 + stroke;
		float top = (getHeight() - size) / 2 + stroke;
		oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
		for (int i = 0; i < colors.length; i++) {
			paint.setColor(colors[i]);
			// Arc i starts at angle plus 120 times i and sweeps 80 degrees, which leaves a 40
			// degree gap between arcs.
			canvas.drawArc(oval, angle + i * 120, SWEEP, false, paint);
		}
	}

	/**
	 * 开始转动
	 */
	public void startAnim() {
		// Built once and reused, so repeated calls add no extra listeners.
		if (animator == null) {
			animator = ValueAnimator.ofFloat(0f, 360f);
			animator.setDuration(DURATION);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setInterpolator(new EaseInOutCubicInterpolator());
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					angle = (Float) animation.getAnimatedValue();
					invalidate();
				}
			});
		}
		if (!animator.isStarted()) {
			animator.start();
		}
	}

	/**
	 * 停止转动
	 */
	public void stopAnim() {
		if (animator != null) {
			animator.cancel();
		}
		// Resetting angle and redrawing returns the arcs to their start position after cancel.
		angle = 0;
		invalidate();
	}
}
