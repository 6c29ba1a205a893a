/*
 * Drives WriteProgramActivity with a brand post handed over as the "brand_info" extra. It checks
 * that the text field is prefilled from the post, and that a blank edit is refused with a toast
 * while the screen stays open. It then checks that a real edit is saved to the logged-in user's
 * HISTORY program list on the server, with the post's picture list carried over unchanged.
 */
package com.galnovik.kangmeistyle.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.galnovik.apistub.ApiServer;
import com.galnovik.apistub.ProgramApi;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.jsondata.BrandContentInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WriteProgramActivityTest extends AppTestSupport {

	@Test
	public void aBrandPostsProgramGoesToTheHistoryWithItsPictures() {
		ApiServer.User user = login("13800000011");
		BrandContentInfo.BrandDetailInfo post = new Gson().fromJson(
				"{\"id\":7,\"content\":\"春季新品\",\"pub_time\":1700000000,\"thumb_pic\":\"http://x/a.png,http://x/b.png\"}",
				BrandContentInfo.BrandDetailInfo.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteProgramActivity.class).putExtra("brand_info", post);
		WriteProgramActivity w = Robolectric.buildActivity(WriteProgramActivity.class, intent).setup().get();
		EditText info = w.findViewById(R.id.et_write_program_info);
		// Confirms the field is prefilled from the post's content before any edit.
		assertEquals("春季新品", info.getText().toString());

		// Two spaces must count as empty, so the check on save trims or ignores whitespace rather
		// than testing only for length zero.
		info.setText("  ");
		w.findViewById(R.id.rl_write_progrem_save).performClick();
		assertEquals("请输入方案内容", ShadowToast.getTextOfLatestToast());
		assertFalse(w.isFinishing());

		info.setText("春季新品搭配");
		w.findViewById(R.id.rl_write_progrem_save).performClick();
		// The save ends only after the server call returns, when the activity finishes, so the
		// test waits for that before reading the program list.
		waitFor(w::isFinishing);
		ProgramApi.Program p = server.program.of(user.id, ProgramApi.HISTORY).get(0);
		assertEquals("春季新品搭配", p.content);
		assertEquals("http://x/a.png,http://x/b.png", p.pic);
	}
}
