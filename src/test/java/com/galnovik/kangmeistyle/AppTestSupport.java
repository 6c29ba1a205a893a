/*
 * Base of the Robolectric tests: each test gets a new ApiServer on the port named by
 * http.proxyPort (18080 when unset), and the server is stopped again after the test. Helpers drive
 * the main looper until network replies have been handled. Others log a user in by writing the
 * preferences the app reads, and walk screens and popups the way a user would.
 */
package com.galnovik.kangmeistyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.utils.ConstantInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared setup of the app's tests: a fresh API stand-in on the proxy port for each test, and waiting helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer(Integer.parseInt(System.getProperty("http.proxyPort", "18080"))).start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (network replies arrive on it), failing after 10 s. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Replies are posted to the main looper from background threads, so each pass runs
			// whatever has been posted since the last one before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// The pause lets background requests progress between passes, so the condition is
				// checked about every 20 ms.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		fail("condition not met in 10 s");
	}

	/** Runs the main looper for the given real time, through which timers' ticks arrive. */
	protected static void runFor(long ms) {
		long end = System.currentTimeMillis() + ms;
		// The condition turns true only once ms have passed, so the looper keeps running until
		// then; an ms of 10000 or more fails instead.
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** The list's rows, without its footer. */
	protected static int rows(ListView list) {
		// getCount includes footer views, so 10 rows and one footer count 11.
		return list.getCount() - list.getFooterViewsCount();
	}

	/** A load-more that fails because the stand-in is down, then 重新加载 on the error view with it back. */
	protected void reloadAfterAFailedLoadMore(BaseActivity activity, Runnable loadMore) throws IOException {
		// Stopping the server first makes the load-more request fail, and restarting it before the
		// click lets the reload succeed. The last wait ends once loadingHelp's root view is no
		// longer visible.
		server.stop();
		loadMore.run();
		waitFor(() -> activity.findViewById(R.id.loadfail_view).getVisibility() == View.VISIBLE);
		server.start();
		activity.findViewById(R.id.tv_load_help_agian).performClick();
		waitFor(() -> activity.loadingHelp.getRootView().getVisibility() != View.VISIBLE);
	}

	/** Picks a picture from the gallery and crops it, through the add-picture popup that the view opens. */
	protected static void cropAPicture(Activity activity, int addPictureView) {
		activity.findViewById(addPictureView).performClick();
		// The add-picture click opens a popup window, and its Photo item starts the gallery pick.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo)
				.performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result carries a 200×160 bitmap in the data extra, which the activity receives
		// as the cropped picture.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888)));
	}

	/** A user on the stand-in, logged in on the device as LoginActivity stores it. */
	protected ApiServer.User login(String mobile) {
		ApiServer.User user = server.addUser(mobile, "123456");
		// commit writes synchronously, so activities built right after this see the user as logged
		// in.
		RuntimeEnvironment.getApplication().getSharedPreferences(ConstantInfo.SP_NAME, Context.MODE_PRIVATE).edit()
				.putInt("userID", user.id).putBoolean("isLogin", true).putString("usertel", mobile)
				.putString("userName", "未设置").putBoolean("firstInto", false).commit();
		return user;
	}

	/** Makes the user VIP the one way the stand-in allows: an order of theirs, paid by this test's own payment notice. */
	protected void buyVip(ApiServer.User user) {
		server.pay.notifyPaid(server.pay.placeOrder(user.id, "alipay", "VIP", "365", "1").id);
	}

	/** The texts of the visible TextViews on the activity's screen, in layout order. */
	protected static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Checking visibility first skips whole invisible or gone subtrees, children included.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews add nothing, and this includes buttons, since they extend TextView.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
