/*
 * Entry screen that shows either four swipeable guide pages or a single welcome image before
 * moving on. When opened with isMine set to true, it always shows the guide, and its button closes
 * the screen. Otherwise the stored firstInto flag picks the guide on the first run and the welcome
 * image after that. The next screen, home or login, is chosen from the stored isLogin flag.
 */
package com.galnovik.kangmeistyle.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.register.LoginActivity;
import com.galnovik.kangmeistyle.view.DepthPageTransformer;
import com.galnovik.kangmeistyle.view.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎界面
 * 
 */
public class SplashActivity extends BaseActivity implements ViewPagerCompat.OnPageChangeListener, View.OnClickListener {
	private ViewPagerCompat vp_splash;
	private ImageView iv_splash;
	private TextView tv_splash;
	/**
	 * Read once in initView from the isMine extra; when true, the guide is shown whatever
	 * firstInto holds.
	 */
	private boolean is_mine;
	private List<ImageView> imageViewList;
	private int[] imageResIDs;
	private RelativeLayout rl_splash_title, rl_splash_vp;
	/**
	 * Created on the main thread; it holds only the delayed jump that changeActivity posts.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_splash);
		initView();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		iv_splash = (ImageView) findViewById(R.id.iv_splash);
		tv_splash = (TextView) findViewById(R.id.tv_splash);
		vp_splash = (ViewPagerCompat) findViewById(R.id.vp_splash);

		rl_splash_title = (RelativeLayout) findViewById(R.id.rl_splash_title);
		rl_splash_vp = (RelativeLayout) findViewById(R.id.rl_splash_vp);
		is_mine = getIntent().getBooleanExtra("isMine", false);

		if (is_mine) {
			tv_splash.setText("退出");
			tv_splash.setOnClickListener(this);
			setViewPager();
		} else {
			// The flag defaults to true, so when nothing is stored yet the guide branch runs;
			// onClick later stores false.
			if (sp.getBoolean("firstInto", true)) {
				// 首次进入，显示引导页
				tv_splash.setOnClickListener(this);
				setViewPager();
			} else {
				// 显示欢迎图后跳转
				vp_splash.setVisibility(View.GONE);
				iv_splash.setVisibility(View.VISIBLE);
				changeActivity();
			}
			// Both non-isMine branches get this label; onPageSelected shows or hides the button
			// page by page.
			tv_splash.setText("立即体验");
		}
	}

	private void setViewPager() {
		// Four pages, so the last index, 3, is where onPageSelected reveals the button.
		imageResIDs = new int[] { R.drawable.splash_one, R.drawable.splash_two, R.drawable.splash_three, R.drawable.splash_four };
		imageViewList = new ArrayList<ImageView>();
		for (int i = 0; i < imageResIDs.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setBackgroundResource(imageResIDs[i]);
			imageViewList.add(imageView);
		}
		vp_splash.setOnPageChangeListener(this);
		vp_splash.setPageTransformer(true, new DepthPageTransformer());
		vp_splash.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public int getCount() {
				return imageViewList.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The same four ImageViews are reused. Removing one here lets instantiateItem add
				// it back later without it having two parents.
				vp_splash.removeView(imageViewList.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The page is added at index 0, and the view itself is returned, which
				// isViewFromObject then matches by identity.
				vp_splash.addView(imageViewList.get(position), 0);
				return imageViewList.get(position);
			}
		});
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// With four pages, position 3 gives 3 and shows the button; positions 0 to 2 hide it.
		int newPosition = position % imageViewList.size();
		if (newPosition == (imageResIDs.length - 1)) {
			tv_splash.setVisibility(View.VISIBLE);
			tv_splash.setOnClickListener(this);
		} else {
			tv_splash.setVisibility(View.GONE);
		}
	}

	/**
	 * 改变页面
	 */
	private void changeActivity() {
		// The welcome image stays 2000 ms. finish() follows the start so back does not return
		// here. A task still pending is dropped first, so only one next screen is started.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// isLogin defaults to false, so when nothing is stored the login screen opens.
				if (sp.getBoolean("isLogin", false)) {
					startUpActivity(HomeActivity.class);
				} else {
					startUpActivity(LoginActivity.class);
				}
				finish();
			}
		}, 2000);
	}

	@Override
	protected void onDestroy() {
		// 离开后不再跳转
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onReload() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_splash_back:
			finish();
			break;
		case R.id.tv_splash:
			// 置为已进入过应用
			editor.putBoolean("firstInto", false);
			// commit() writes synchronously, so the flag is saved before any next screen starts.
			editor.commit();

			// The button switches to the title colour on a white background when tapped.
			tv_splash.setTextColor(getResources().getColor(R.color.title_color));
			tv_splash.setBackgroundResource(R.drawable.splash_white_bg_shape);
			// The extra is read again here and holds the same value as is_mine. When it is set,
			// the screen just closes; otherwise the delayed jump starts, and repeated taps restart
			// the wait.
			if (getIntent().getBooleanExtra("isMine", false)) {
				finish();
			} else {
				changeActivity();
			}
			break;
		}
	}

	@Override
	public void helpTitleRight() {
	}
}
