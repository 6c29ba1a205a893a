/*
 * Tests a brand application by a VIP: four fields are filled through ApplyBrandWriteActivity, and
 * submitting without a logo is refused. The cropped logo is then uploaded with the form, and
 * opening the screen again with have_brand 2 refills the fields from the server.
 */
package com.galnovik.kangmeistyle.barand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.apistub.ApiServer;
import com.galnovik.apistub.BrandApi;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.view.MyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ApplyBrandActivityTest extends AppTestSupport {

	@Test
	public void aVipAppliesWithACroppedLogoThatReachesTheStandIn() {
		ApiServer.User user = login("13800000007");
		buyVip(user);
		ApplyBrandActivity activity = open(1);
		fill(activity, R.id.rl_apply_brand_wechat, "wx_soap");
		fill(activity, R.id.rl_apply_brand_name, "皂语");
		fill(activity, R.id.rl_apply_brand_introduce, "手工冷制皂");
		fill(activity, R.id.rl_apply_brand_agency, "5");
		activity.findViewById(R.id.tv_apply_brand_submit).performClick();
		// With all four fields filled, the missing logo is what submit reports.
		assertEquals("请选择品牌logo", ShadowToast.getTextOfLatestToast());

		// 从相册选图, 裁剪后作为logo
		cropAPicture(activity, R.id.rl_apply_brand_logo);

		activity.findViewById(R.id.tv_apply_brand_submit).performClick();
		// The wait ends only when the latest dialog is a showing MyDialog, the one holding
		// brand_succeed_hint.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.brand_succeed_hint),
				((TextView) dialog.findViewById(R.id.tv_dialog_info)).getText().toString());
		BrandApi.Brand brand = server.brand.brandOf(user);
		assertEquals(BrandApi.APPLIED, brand.status);
		assertEquals("皂语", brand.name);
		assertEquals(5, brand.agentCount);
		byte[] logo = server.upload(brand.logo);
		// The uploaded logo must begin with 0xFF 0xD8, the JPEG start-of-image marker, so a JPEG
		// reached the server.
		assertTrue(logo.length > 2 && (logo[0] & 0xff) == 0xff && (logo[1] & 0xff) == 0xd8);
		activity.findViewById(R.id.tv_apply_brand_back).performClick();
		// Back returns result code 5 after a successful application.
		assertEquals(5, shadowOf(activity).getResultCode());

		// 已申请: the form comes back filled from brand/brand
		ApplyBrandActivity again = open(2);
		waitFor(() -> BrandIssueListActivityTest.text(again.getWindow().getDecorView(), R.id.tv_apply_brand_wechat)
				.equals("wx_soap"));
		assertEquals("皂语", BrandIssueListActivityTest.text(again.getWindow().getDecorView(), R.id.tv_apply_brand_name));
		assertEquals("5", BrandIssueListActivityTest.text(again.getWindow().getDecorView(), R.id.tv_apply_brand_agency));
	}

	/**
	 * The have_brand extra chooses the mode: 1 for the new application above, 2 for the filled
	 * form.
	 */
	private static ApplyBrandActivity open(int haveBrand) {
		return Robolectric.buildActivity(ApplyBrandActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ApplyBrandActivity.class).putExtra("have_brand", haveBrand)).setup().get();
	}

	/** Fills one field through ApplyBrandWriteActivity, as a tap on its row does. */
	private static void fill(ApplyBrandActivity activity, int row, String text) {
		activity.findViewById(row).performClick();
		Intent edit = shadowOf(activity).getNextStartedActivity();
		// The write screen is built from the started intent and saved for real, instead of faking
		// its result.
		ApplyBrandWriteActivity write = Robolectric.buildActivity(ApplyBrandWriteActivity.class, edit).setup().get();
		((EditText) write.findViewById(R.id.et_apply_brand_write)).setText(text);
		write.findViewById(R.id.tv_apply_brand_write_save).performClick();
		// The write screen's own result code and intent are fed back, so the value reaches the
		// form as if that screen had finished.
		shadowOf(activity).receiveResult(edit, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
	}
}
