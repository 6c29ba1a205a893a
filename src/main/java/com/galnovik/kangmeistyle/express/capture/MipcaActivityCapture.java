/*
 * Runs a camera preview on a SurfaceView and hands every preview frame to zxing; the first frame
 * that decodes opens ExpressTraceActivity with the decoded text. The camera exists between
 * onResume and onPause, the surface between surfaceCreated and surfaceDestroyed, and the preview
 * starts from whichever of onResume or surfaceCreated comes second, using hasSurface and a
 * non-null camera to tell.
 */
package com.galnovik.kangmeistyle.express.capture;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.express.ExpressTraceActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * @ClassName MipcaActivityCapture
 * @Description 扫描快递单条码：相机预览的每一帧交给zxing解码，解出单号后打开快递跟踪页(result)，本界面留在下面
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private Camera camera;
	private Camera.Size previewSize;
	private SurfaceHolder surfaceHolder;
	/**
	 * True between surfaceCreated and surfaceDestroyed.
	 */
	private boolean hasSurface = false;
	/**
	 * One reader reused for every frame; it is reset after each attempt so nothing carries over
	 * between frames.
	 */
	private MultiFormatReader multiFormatReader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_capture);

		findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		surfaceHolder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		// The frame size is read once per open and used by onPreviewFrame to wrap each frame.
		previewSize = camera.getParameters().getPreviewSize();
		// Set on every resume, which also re-arms scanning after a decoded result removed the
		// callback.
		camera.setPreviewCallback(this);
		if (hasSurface) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		// The callback is removed before stopping and releasing, so frames stop before the camera
		// is given up.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
		super.onPause();
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * 预览帧(NV21)的亮度部分解码，没有条码就等下一帧
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The crop is the whole frame from (0,0), so the source reads the first width*height
		// bytes, the luminance plane; false means no horizontal mirroring.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height, 0,
				0, previewSize.width, previewSize.height, false);
		Result result;
		try {
			result = multiFormatReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (NotFoundException e) {
			// The finally block still resets the reader when no code is found.
			return;
		} finally {
			multiFormatReader.reset();
		}
		// Removing the callback first stops later frames from opening the trace page again.
		camera.setPreviewCallback(null);
		Intent mIntent = new Intent(this, ExpressTraceActivity.class);
		mIntent.putExtra("result", result.getText());
		startActivity(mIntent);
	}

	@Override
	public void onReload() {
	}

	@Override
	public void helpTitleRight() {
	}
}
