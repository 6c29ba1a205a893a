/*
 * Drives the single-field write screen under Robolectric. open() starts it with the extras it
 * reads, and the tests work its save and clear controls, then check the result intent, the toast
 * and whether it finishes.
 */
package com.galnovik.kangmeistyle.barand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.utils.ConstantInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ApplyBrandWriteActivityTest extends AppTestSupport {

	/**
	 * Builds and fully starts the screen with title_text, a status code that chooses the field
	 * kind, and the starting info text.
	 */
	private ApplyBrandWriteActivity open(int status, String info) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyBrandWriteActivity.class)
				.putExtra("title_text", "标题").putExtra("status", status).putExtra("info", info);
		return Robolectric.buildActivity(ApplyBrandWriteActivity.class, intent).setup().get();
	}

	@Test
	public void theFieldEditsAndReturnsTheTrimmedText() {
		ApplyBrandWriteActivity activity = open(ConstantInfo.WE_CHAT, "12");
		EditText field = activity.findViewById(R.id.et_apply_brand_write);
		assertEquals("12", field.getText().toString());
		// The spaces around the new text must be gone from the returned info extra, so " 34 "
		// comes back as "34".
		field.setText(" 34 ");
		activity.findViewById(R.id.tv_apply_brand_write_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("34", shadowOf(activity).getResultIntent().getStringExtra("info"));
	}

	@Test
	public void clearButtonEmptiesTheFieldAndBlankTextIsRefused() {
		ApplyBrandWriteActivity activity = open(ConstantInfo.MY_CENTER_NAME, "小王");
		View clear = activity.findViewById(R.id.tv_apply_brand_write_fork);
		// The clear control shows only while the field holds text, and it hides once the field is
		// emptied.
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", ((EditText) activity.findViewById(R.id.et_apply_brand_write)).getText().toString());
		assertEquals(View.GONE, clear.getVisibility());

		((EditText) activity.findViewById(R.id.et_apply_brand_write)).setText("   ");
		activity.findViewById(R.id.tv_apply_brand_write_save).performClick();
		assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
