/*
 * Tests the personal center. Renaming starts ApplyBrandWriteActivity for a result, which the test
 * runs itself and feeds back; the server user is then renamed and back reports RESULT_OK. Changing
 * the avatar goes through the popup's camera item, a capture, a crop and an upload. The bytes the
 * server stores must equal the JPEG the app wrote to external storage. MediaProvider, registered
 * under MediaStore.AUTHORITY, is what lets the camera step run.
 */
package com.galnovik.kangmeistyle.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.barand.ApplyBrandWriteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class MyCneterActivityTest extends AppTestSupport {

	/** The device's media store: Android hands it the camera's file output (Robolectric has none). */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Answers any call by returning a Bundle whose EXTRA_STREAM is a file URI built from arg
		 * as a path, so a caller that passes a file path gets that file back as a URI; the other
		 * operations return null or 0 and do nothing.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Starts the personal center with the given "user_name" extra; the avatar test passes null, so
	 * the screen must open without a name.
	 */
	private MyCneterActivity open(String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCneterActivity.class).putExtra("user_name", name);
		return Robolectric.buildActivity(MyCneterActivity.class, intent).setup().get();
	}

	@Test
	public void newNameIsWrittenAndSentAndBackReportsTheChange() {
		ApiServer.User user = login("13800000041");
		MyCneterActivity activity = open("13800000041");
		activity.findViewById(R.id.rl_my_center_name).performClick();
		// The rename is started for a result; Robolectric does not run it, so the writer is built
		// from the same intent and driven by hand.
		ShadowActivity.IntentForResult write = shadowOf(activity).getNextStartedActivityForResult();
		ApplyBrandWriteActivity writer = Robolectric.buildActivity(ApplyBrandWriteActivity.class, write.intent).setup().get();
		EditText field = writer.findViewById(R.id.et_apply_brand_write);
		// The writer opens with the current name passed through from the center.
		assertEquals("13800000041", field.getText().toString());
		field.setText("小王");
		writer.findViewById(R.id.tv_apply_brand_write_save).performClick();
		// Hands the writer's result code and data back to the center as if the writer had
		// returned, which is what starts the rename request.
		shadowOf(activity).receiveResult(write.intent, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());

		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("小王", user.username);
		activity.findViewById(R.id.tv_my_center_back).performClick();
		// After a successful rename, leaving the center reports RESULT_OK to whoever opened it.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void cameraPictureIsCroppedAndUploadedAsTheAvatar() throws Exception {
		ApiServer.User user = login("13800000042");
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		MyCneterActivity activity = open(null);
		activity.findViewById(R.id.rl_my_center_icon).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The capture result carries null data, so the app must take the picture from its own
		// output file, not from the intent, before it starts the crop.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap picture = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		// The crop result carries a 150 by 150 bitmap under the "data" extra, the form the app
		// reads back from the crop.
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));

		// headImg changes only once the upload has finished and the user was updated, so the test
		// waits for it before reading the stored upload.
		waitFor(() -> !user.headImg.isEmpty());
		byte[] stored = server.upload(user.headImg);
		assertNotNull(stored);
		File sent = new File(Environment.getExternalStorageDirectory(), "kangmei/user_logo.jpg");
		// The uploaded bytes must match kangmei/user_logo.jpg byte for byte, so the app uploads
		// exactly the file it wrote from the cropped bitmap.
		assertArrayEquals(Files.readAllBytes(sent.toPath()), stored);
	}
}
