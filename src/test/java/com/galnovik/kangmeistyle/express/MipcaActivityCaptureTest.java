/*
 * Exercises the barcode scanner. The test fires the preview surface callbacks so the activity
 * opens the shadow camera, then pushes NV21 preview frames into it. A decoded Code 128 number must
 * start the trace screen with that number filled in, and the trace screen's to-list button then
 * closes both screens.
 */
package com.galnovik.kangmeistyle.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.express.capture.MipcaActivityCapture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class MipcaActivityCaptureTest extends AppTestSupport {

	@Test
	public void aScannedBarcodeOpensTheTraceScreenAndToListClosesBoth() {
		login(ExpressNumListActivityTest.TEL);
		MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view))
				.getFakeSurfaceHolder();
		// Calling surfaceCreated on every registered callback is what gets the camera preview
		// running here.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// camera is a private field of the activity, so it is read by reflection.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		assertTrue(shadowOf(camera).isPreviewing());

		// A frame of all zero bytes holds no barcode, so no activity starts.
		shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		assertEquals(null, shadowOf(capture).getNextStartedActivity());
		shadowOf(camera).invokePreviewCallback(frame("YT9876543210"));
		Intent intent = shadowOf(capture).getNextStartedActivity();
		assertEquals(ExpressTraceActivity.class.getName(), intent.getComponent().getClassName());

		ExpressTraceActivity trace = Robolectric.buildActivity(ExpressTraceActivity.class, intent).setup().get();
		assertEquals("YT9876543210", ((EditText) trace.findViewById(R.id.et_express_trace_num)).getText().toString());
		trace.findViewById(R.id.tv_express_trace_to_list).performClick();
		assertTrue(trace.isFinishing());
		assertTrue(capture.isFinishing());
	}

	/** An NV21 preview frame of the shadow camera's 640x480 size showing a Code 128 barcode. */
	private static byte[] frame(String text) {
		BitMatrix code = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 480, 120);
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		Arrays.fill(nv21, 0, 640 * 480, (byte) 255);
		for (int y = 0; y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				if (code.get(x, y)) {
					nv21[(180 + y) * 640 + 80 + x] = 0;
				}
			}
		}
		return nv21;
	}
}
