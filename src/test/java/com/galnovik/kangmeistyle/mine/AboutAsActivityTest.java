/*
 * Checks that the about screen shows the app's version in the exact text expected, built from a
 * fixed prefix and the version name. The screen is opened without logging in first, so it must
 * fill this label without a user.
 */
package com.galnovik.kangmeistyle.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutAsActivityTest extends AppTestSupport {

	@Test
	public void showsTheAppVersion() {
		AboutAsActivity activity = Robolectric.buildActivity(AboutAsActivity.class).setup().get();
		assertEquals("当前版本: V1.0", ((TextView) activity.findViewById(R.id.about_version_code)).getText().toString());
	}
}
