/*
 * Builds a looping emoji drawable from a resource: GIF data is sampled into fixed-length frames,
 * anything else becomes a single frame, and the bounds are set to a fixed square. run advances one
 * frame and schedules nothing, so the caller's timer sets the pace.
 */
package com.galnovik.kangmeistyle.view.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 表情图：gif资源按每帧FRAME_TIME拆成帧，其他图片只有一帧。
 * 不自己计时，由GifEditText的线程调用run()翻到下一帧。
 */
public class GifDrawalbe extends AnimationDrawable {

	/**
	 * 每帧的时间，和GifEditText的刷新间隔一样
	 */
	private static final int FRAME_TIME = 100;
	/**
	 * 表情显示的大小(dp)
	 */
	private static final int FACE_SIZE = 24;

	private int currentFrame = 0;

	public GifDrawalbe(Context context, int resId) {
		Resources res = context.getResources();
		byte[] data = readResource(res, resId);
		// The first four bytes "GIF8" mark GIF data; shorter or empty data falls to the
		// single-frame branch.
		if (data.length > 4 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8') {
			Movie movie = Movie.decodeByteArray(data, 0, data.length);
			int duration = Math.max(movie.duration(), 1);
			// One frame per 100 ms of movie time: a 350 ms GIF yields frames at 0, 100, 200 and
			// 300. A duration of 0 is raised to 1, which gives a single frame at time 0.
			for (int time = 0; time < duration; time += FRAME_TIME) {
				Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
				movie.setTime(time);
				movie.draw(new Canvas(bitmap), 0, 0);
				addFrame(new BitmapDrawable(res, bitmap), FRAME_TIME);
			}
		} else {
			addFrame(res.getDrawable(resId, context.getTheme()), FRAME_TIME);
		}
		setOneShot(false);
		int size = EmojiUtil.dip2px(context, FACE_SIZE);
		setBounds(0, 0, size, size);
		selectDrawable(0);
	}

	/**
	 * 翻到下一帧，最后一帧后回到第一帧
	 */
	@Override
	public void run() {
		// With four frames, frame 3 wraps back to 0.
		currentFrame = (currentFrame + 1) % getNumberOfFrames();
		selectDrawable(currentFrame);
	}

	private static byte[] readResource(Resources res, int resId) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = res.openRawResource(resId);
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}
}
