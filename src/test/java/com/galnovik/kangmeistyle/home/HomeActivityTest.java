/*
 * Exercises the home screen. Once banners load, the pager replaces the static advert, advances on
 * its own and opens the screen chosen by each banner's code. The test also covers the screen each
 * tile opens, the double-back exit with its two-second window, and the expiry notice for a
 * membership about to end. Started activities are read off the shadow one at a time through next,
 * so each click's intent must be read before the next click.
 */
package com.galnovik.kangmeistyle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.advert.ArticleInsertAdvertActivity;
import com.galnovik.kangmeistyle.barand.BrandIssueListActivity;
import com.galnovik.kangmeistyle.express.ExpressNumListActivity;
import com.galnovik.kangmeistyle.friends.PublishListActivity;
import com.galnovik.kangmeistyle.mine.MineActivity;
import com.galnovik.kangmeistyle.mine.VipCenterActivity;
import com.galnovik.kangmeistyle.selfhelp.SelfHelpCompileArticleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HomeActivityTest extends AppTestSupport {

	/**
	 * Takes the oldest started intent not yet read and returns its target class name; if nothing
	 * was started since the last read, getNextStartedActivity returns null and this throws
	 * NullPointerException.
	 */
	private String next(HomeActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void bannersCycleAndOpenByTheirCodeAndTilesOpenTheirScreens() {
		login("13800000011");
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		View staticImage = activity.findViewById(R.id.iv_home_advert);
		// The static image is hidden only after the banners arrive from the server, so waiting for
		// it also waits for the pager to have its four pages.
		waitFor(() -> staticImage.getVisibility() == View.GONE);
		ViewPager pager = activity.findViewById(R.id.pager_banner);
		assertEquals(4, pager.getAdapter().getCount());
		// Moving the main looper's clock three seconds ahead must step the pager exactly once,
		// from item 0 to item 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, pager.getCurrentItem());
		// the second banner of the seed has url code 2: the newcomer guide
		pager.getChildAt(1).performClick();
		assertEquals(NewComeGuideActivity.class.getName(), next(activity));

		// tiles and screens are paired by index: tile i must open screens[i], so a new tile needs
		// its screen at the same position.
		int[] tiles = { R.id.rl_search_express, R.id.rl_insert_adver, R.id.rl_compile_article, R.id.rl_mine,
				R.id.rl_home_friends, R.id.rl_home_brand };
		Class<?>[] screens = { ExpressNumListActivity.class, ArticleInsertAdvertActivity.class,
				SelfHelpCompileArticleActivity.class, MineActivity.class, PublishListActivity.class,
				BrandIssueListActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			activity.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), next(activity));
		}
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press only shows the warning toast and does not finish.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// After 2100 ms the two-second window has passed, so this press counts as a new first
		// press and the activity keeps running.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.isFinishing());
		// Only 1500 ms after the previous press, so this third press falls inside the window and
		// finishes the activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void endingMembershipShowsTheNoticeWhoseRenewOpensTheVipCenter() {
		ApiServer.User user = login("13800000012");
		// The user is made a member first, so after vipEnd moves to two days ahead the membership
		// is still active but near its end, which is the case that shows the notice.
		buyVip(user);
		// the paid year has nearly run out
		user.vipEnd = System.currentTimeMillis() + 2 * ApiServer.DAY;
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The notice depends on the user data fetched after startup, so the test waits until the
		// dialog exists and is showing, not just created.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_info)).getText().toString().contains("到期"));
		// The right-hand dialog button is the renew action and must start VipCenterActivity.
		dialog.findViewById(R.id.tv_dialog_right).performClick();
		assertEquals(VipCenterActivity.class.getName(), next(activity));
	}
}
