/*
 * Shows advert images in a ViewPager, with one dot per image, and can flip pages on a timer.
 * setImageResources must run first to supply the list and listener. startImageCycle arms a handler
 * task that advances one page and reposts itself, and pushImageCycle removes it. Dragging cancels
 * the pending flip, and while cycling is on, settling restarts the delay.
 */
package com.galnovik.kangmeistyle.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.jsondata.HomeAdvertInfo;

import java.util.ArrayList;

/**
 * 首页广告轮播：ViewPager放图片，底部圆点标出当前页，startImageCycle后定时翻到下一页，pushImageCycle停止
 */
public class MyImageRollView extends FrameLayout {

	/**
	 * 翻页间隔
	 */
	private static final int CYCLE_DELAY = 3000;

	/**
	 * 图片的加载和点击交给调用者
	 */
	public interface ImageCycleViewListener {
		public void displayImage(String imageURL, ImageView imageView);

		public void onImageClick(HomeAdvertInfo.AdvertInfo info, int postion, View imageView);
	}

	private ViewPager mViewPager;
	private LinearLayout mPointGroup;
	private ArrayList<HomeAdvertInfo.AdvertInfo> mInfoList;
	private ImageCycleViewListener mListener;
	/**
	 * startImageCycle后为true，pushImageCycle后为false
	 */
	private boolean mCycling = false;
	/**
	 * Built at construction, so it posts to the looper of the constructing thread.
	 */
	private Handler mHandler = new Handler();

	private Runnable mCycleTask = new Runnable() {

		@Override
		public void run() {
			if (mInfoList != null && mInfoList.size() > 1) {
				// Wraps after the last page: with three images, index 2 moves to 0. With zero or
				// one image the task only reposts itself.
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mInfoList.size());
			}
			// Reposting keeps the cycle going until pushImageCycle removes it; once the page
			// settles, the idle branch below replaces this post with a fresh delay.
			mHandler.postDelayed(this, CYCLE_DELAY);
		}
	};

	public MyImageRollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_banner_content, this, true);
		mViewPager = (ViewPager) findViewById(R.id.pager_banner);
		mPointGroup = (LinearLayout) findViewById(R.id.ad_rl);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setPoint(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// 手指拖动时不自动翻页，松手停下后重新计时
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					// Removing the task while the user drags keeps a timed flip from moving the
					// page under the finger.
					mHandler.removeCallbacks(mCycleTask);
				} else if (state == ViewPager.SCROLL_STATE_IDLE && mCycling) {
					// Removing first leaves exactly one pending task before the new delay starts.
					mHandler.removeCallbacks(mCycleTask);
					mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
				}
			}
		});
	}

	/**
	 * 设置广告数据，从第一页开始显示
	 */
	public void setImageResources(ArrayList<HomeAdvertInfo.AdvertInfo> infoList, ImageCycleViewListener listener) {
		mInfoList = infoList;
		mListener = listener;
		// Old dots are cleared, so repeated calls do not stack them; infoList must be non-null.
		mPointGroup.removeAllViews();
		// 4 dp in pixels: at a density of 3 this is a 12 px margin on each side.
		int margin = (int) (4 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < infoList.size(); i++) {
			ImageView point = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, 0, margin, 0);
			mPointGroup.addView(point, params);
		}
		// A new adapter on every call makes the pager read the new list size; mListener must be
		// non-null, since every image load and click uses it.
		mViewPager.setAdapter(new ImageAdapter());
		mViewPager.setCurrentItem(0);
		setPoint(0);
	}

	/**
	 * 开始轮播
	 */
	public void startImageCycle() {
		mCycling = true;
		// Clearing any pending task first means that calling this twice does not double the flip
		// rate.
		mHandler.removeCallbacks(mCycleTask);
		mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
	}

	/**
	 * 暂停轮播
	 */
	public void pushImageCycle() {
		mCycling = false;
		mHandler.removeCallbacks(mCycleTask);
	}

	private void setPoint(int position) {
		// Marks the dot at position red and all others white; a position past the last dot marks
		// none.
		for (int i = 0; i < mPointGroup.getChildCount(); i++) {
			((ImageView) mPointGroup.getChildAt(i))
					.setImageResource(i == position ? R.drawable.red_point : R.drawable.white_point);
		}
	}

	private class ImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mInfoList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final HomeAdvertInfo.AdvertInfo info = mInfoList.get(position);
			ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.home_ad_image_item,
					container, false);
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mListener.onImageClick(info, position, v);
				}
			});
			container.addView(imageView);
			mListener.displayImage(info.getPic(), imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
