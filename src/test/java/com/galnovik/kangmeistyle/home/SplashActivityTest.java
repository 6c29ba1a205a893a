/*
 * Covers the splash screen's two modes. On a first launch it shows a four-page guide whose last
 * page reveals a button; the button records that the guide was seen and leads to login after a
 * delay. On later launches it shows a welcome image that opens home after about two seconds. It
 * also checks that backing out during the image cancels the pending start, and that the guide
 * opened from the mine screen with "isMine" only closes.
 */
package com.galnovik.kangmeistyle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.register.LoginActivity;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.kangmeistyle.view.ViewPagerCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SplashActivityTest extends AppTestSupport {

	@Test
	public void firstLaunchShowsTheGuideAndItsLastPageLeadsToLogin() {
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ViewPagerCompat pager = activity.findViewById(R.id.vp_splash);
		View button = activity.findViewById(R.id.tv_splash);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(View.GONE, button.getVisibility());

		// Index 3 is the last of the four pages and the only one that shows the button.
		pager.setCurrentItem(3);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		button.performClick();
		// The default passed is true, so the assertion holds only if false was actually stored for
		// "firstInto".
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(ConstantInfo.SP_NAME, Context.MODE_PRIVATE)
				.getBoolean("firstInto", true));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterLaunchShowsTheWelcomeImageThenHomeWhenLoggedIn() {
		login("13800000001");
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_splash).getVisibility());
		// Nothing is started at 1900 ms but home is started by 2000 ms, which pins the welcome
		// delay to between 1900 and 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backDuringTheWelcomeImageStartsNoScreenLater() {
		login("13800000001");
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		// The activity is driven through destroy before the delay would have run out, so the
		// two-second idle that follows shows whether the pending start was cancelled.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void reviewFromMineOnlyClosesTheGuide() {
		login("13800000001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("isMine", true);
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		ViewPagerCompat pager = activity.findViewById(R.id.vp_splash);
		pager.setCurrentItem(3);
		activity.findViewById(R.id.tv_splash).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
