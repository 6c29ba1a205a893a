/*
 * Unit checks for custom views: GifEditText's face-code image spans and animation, the ease-in-out
 * cubic interpolator, and MyHeaderListView's position handling.
 */
package com.galnovik.kangmeistyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.style.ImageSpan;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.view.emoji.GifDrawalbe;
import com.galnovik.kangmeistyle.view.emoji.GifEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WidgetsTest extends AppTestSupport {

	@Test
	public void gifEditTextShowsAFaceCodeAsItsImage() {
		GifEditText et = new GifEditText(RuntimeEnvironment.getApplication());
		et.setText("好");
		// The face code is appended after 好 at index 0, so its single span starts at 1.
		et.insertGif("f001", "f001");
		assertEquals("好f001", et.getText().toString());
		ImageSpan[] spans = et.getText().getSpans(0, et.length(), ImageSpan.class);
		assertEquals(1, spans.length);
		// The text still holds the code itself; only the span at its place draws a GifDrawalbe.
		assertEquals(1, et.getText().getSpanStart(spans[0]));
		assertTrue(spans[0].getDrawable() instanceof GifDrawalbe);
	}

	@Test
	public void aGifEditTextStillAnimatesAfterAnotherIsDestroyed() {
		// One instance is destroyed before the next is built. The test then fails if destroy stops
		// the animation of every instance.
		new GifEditText(RuntimeEnvironment.getApplication()).destroy();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
		GifEditText et = new GifEditText(activity);
		activity.setContentView(et);
		waitFor(et::hasWindowFocus);
		// its loop redraws it at each frame step while its window has focus
		shadowOf(et).clearWasInvalidated();
		waitFor(shadowOf(et)::wasInvalidated);
		et.destroy();
	}

	@Test
	public void easeInOutCubicCurve() {
		EaseInOutCubicInterpolator i = new EaseInOutCubicInterpolator();
		// Below 0.5 the curve is 4t³, so 0.25 gives 4 × 0.015625 = 0.0625. The curve passes
		// through 0.5 at the midpoint and ends at 1.
		assertEquals(0f, i.getInterpolation(0f), 1e-6);
		assertEquals(0.0625f, i.getInterpolation(0.25f), 1e-6);
		assertEquals(0.5f, i.getInterpolation(0.5f), 1e-6);
		assertEquals(1f, i.getInterpolation(1f), 1e-6);
	}

	@Test
	public void myHeaderListViewKeepsTheHeaderOutOfThePositions() {
		MyHeaderListView lv = new MyHeaderListView(RuntimeEnvironment.getApplication());
		lv.addHeaderView(new TextView(RuntimeEnvironment.getApplication()));
		lv.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
				new String[] { "a", "b" }));
		// The added header is not counted. The count is the adapter's two items, and position 0 is
		// "a", not the header.
		assertEquals(0, lv.getHeaderViewsCount());
		assertEquals(2, lv.getCount());
		assertEquals("a", lv.getItemAtPosition(0));
	}
}
