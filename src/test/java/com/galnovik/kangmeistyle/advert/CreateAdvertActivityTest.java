/*
 * Tests of creating and editing an advert. The save button checks title, intro, link and picture
 * in that order, with a toast for each gap, and a full form is sent to ApiServer with the cropped
 * picture uploaded. A picture file that cannot be written ends in 保存失败, and an edit asks for
 * confirmation before updating the same advert.
 */
package com.galnovik.kangmeistyle.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.apistub.AdvertApi;
import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.barand.ApplyBrandWriteActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CreateAdvertActivityTest extends AppTestSupport {

	/**
	 * Asserts the latest toast right after the click, so it fits only the checks that toast on the
	 * click itself.
	 */
	private static void saveSays(Activity activity, String toast) {
		activity.findViewById(R.id.tv_create_advert_save).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checksTheFieldsThenCreatesWithACroppedPicture() {
		ApiServer.User user = login("13800000021");
		CreateAdvertActivity activity = Robolectric.buildActivity(CreateAdvertActivity.class).setup().get();
		saveSays(activity, "请输入标题");
		((EditText) activity.findViewById(R.id.et_create_advert_title)).setText("春季新品");
		saveSays(activity, "请输入简介");

		activity.findViewById(R.id.rl_create_advert_info).performClick();
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals(ApplyBrandWriteActivity.class.getName(), editor.getComponent().getClassName());
		// The intro row opens ApplyBrandWriteActivity with status 120, and the info extra it
		// returns becomes the intro text.
		assertEquals(120, editor.getIntExtra("status", 0));
		shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("info", "新品八折"));
		assertEquals("新品八折", ((TextView) activity.findViewById(R.id.tv_create_advert_info)).getText().toString());
		saveSays(activity, "请输入链接");
		EditText url = activity.findViewById(R.id.et_create_advert_url);
		url.setText("www.shop.example");
		saveSays(activity, "请输入正确的连接");
		url.setText("http://www.shop.example/spring");

		cropAPicture(activity, R.id.iv_create_advert_add_pic);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_create_advert_pic).getVisibility());

		activity.findViewById(R.id.tv_create_advert_save).performClick();
		// Saving finishes the activity with RESULT_OK, so the wait runs the main looper until
		// isFinishing holds.
		waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		AdvertApi.Ad ad = server.advert.adsOf(user.id).get(0);
		assertEquals("春季新品", ad.title);
		assertEquals("新品八折", ad.detail);
		assertEquals("http://www.shop.example/spring", ad.url);
		// A new advert is stored as IN_REVIEW, and its pic names an upload holding some bytes.
		assertEquals(AdvertApi.IN_REVIEW, ad.status);
		assertTrue(server.upload(ad.pic).length > 0);
	}

	@Test
	public void aPictureThatCannotBeWrittenSaysSaveFailed() {
		login("13800000023");
		// a folder that can't be removed holds the picture's file name, so writing it fails
		assertTrue(new File(Environment.getExternalStorageDirectory(), "kangmei/photo/advert_logo.jpg/x").mkdirs());
		CreateAdvertActivity activity = Robolectric.buildActivity(CreateAdvertActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_create_advert_title)).setText("春季新品");
		activity.findViewById(R.id.rl_create_advert_info).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("info", "新品八折"));
		((EditText) activity.findViewById(R.id.et_create_advert_url)).setText("http://www.shop.example/spring");
		cropAPicture(activity, R.id.iv_create_advert_add_pic);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_create_advert_pic).getVisibility());

		activity.findViewById(R.id.tv_create_advert_save).performClick();
		// The toast is waited for instead of asserted at once, so it may appear on a later looper
		// pass.
		waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void editingAsksFirstKeepsThePictureAndReloadsMyAdverts() {
		ApiServer.User user = login("13800000022");
		String pic = "http://test.api.example/kmws/uploads/old.png";
		AdvertApi.Ad old = server.advert.add(user.id, "春季新品", "新品八折", "http://b.example", pic);
		// After review() the advert is listed at row 0, and clicking that row starts the edit
		// intent.
		server.advert.review();
		SettingAdvertActivity list = SettingAdvertActivityTest.open(1);
		ListView lv = list.findViewById(R.id.lv_setting_advert);
		lv.performItemClick(SettingAdvertActivityTest.row(list, 0), 0, 0);
		Intent edit = shadowOf(list).getNextStartedActivity();

		CreateAdvertActivity activity = Robolectric.buildActivity(CreateAdvertActivity.class, edit).setup().get();
		EditText title = activity.findViewById(R.id.et_create_advert_title);
		assertEquals("春季新品", title.getText().toString());
		assertEquals("新品八折", ((TextView) activity.findViewById(R.id.tv_create_advert_info)).getText().toString());
		title.setText("春季新品上市");
		activity.findViewById(R.id.tv_create_advert_save).performClick();
		// Until the confirmation dialog's right button is pressed, the server's advert keeps its
		// old title.
		assertEquals("春季新品", old.title);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
		waitFor(activity::isFinishing);

		// Editing updates the same record: there is still one advert, with the new title, the old
		// picture URL and the status back to IN_REVIEW.
		assertEquals(1, server.advert.adsOf(user.id).size());
		assertEquals("春季新品上市", old.title);
		assertEquals(pic, old.pic);
		assertEquals(AdvertApi.IN_REVIEW, old.status);
		// Returning RESULT_OK to the list reloads it, so row 0 then shows the new title.
		shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
		waitFor(() -> SettingAdvertActivityTest.text(SettingAdvertActivityTest.row(list, 0), R.id.tv_setting_advert_title)
				.equals("春季新品上市"));
	}
}
