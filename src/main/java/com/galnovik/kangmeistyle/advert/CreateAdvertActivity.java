/*
 * Lets the user create a new advert, or edit one passed in as the "info" extra, by collecting a
 * title, a detail text from a separate editor screen, a link and an optional picture that is taken
 * by camera or picked from the gallery and then cropped. Saving checks the fields in order. It
 * then either writes the cropped bitmap to a JPEG on external storage on a worker thread or reuses
 * the stored picture URL, and posts everything as a multipart request on another worker thread.
 * Worker threads report back only through mHandler, whose message codes drive the next step. The
 * fields have_pic, myBitmap and the advert's picture URL are kept in step by the pick, crop and
 * delete paths.
 */
package com.galnovik.kangmeistyle.advert;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.barand.ApplyBrandWriteActivity;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.jsondata.AdvertListInfo.AdvertInfo;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.kangmeistyle.utils.HttpPostUtil;
import com.galnovik.kangmeistyle.view.MyDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 创建广告
 * 
 */
public class CreateAdvertActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * True while a picture is shown, whether it is the stored picture of an edited advert or a
	 * newly cropped bitmap; the add-picture button uses it to choose between the delete popup and
	 * the upload popup.
	 */
	private boolean have_pic = false;
	private boolean have_change = false;
	private ImageView imageView;
	private ImageView iv_pic;
	/**
	 * Null when creating a new advert, non-null when editing; this decides whether save asks for
	 * confirmation and whether an "id" is sent.
	 */
	private AdvertInfo advertInfo;
	private TextView tv_info;
	private EditText et_title, et_url;
	private PopupWindow delPopupWindow;
	private static final int TAKE_PICTURE = 0;
	private static final int TAKE_CARME = 1;
	/**
	 * Kept in a field because the camera writes to this file and the camera result branch crops
	 * from this URI rather than from the returned intent.
	 */
	private Uri cameraUri;
	/**
	 * 裁剪后选中的图片
	 */
	private Bitmap myBitmap;
	/**
	 * Detail text set either from the edited advert or from the editor screen's result; it is not
	 * an EditText, so it must be tracked here for save.
	 */
	private String detail = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_create_advert);
		initView();

	}

	private void initView() {
		advertInfo = (AdvertInfo) getIntent().getSerializableExtra("info");
		findViewById(R.id.tv_create_advert_back).setOnClickListener(this);
		findViewById(R.id.tv_create_advert_save).setOnClickListener(this);
		findViewById(R.id.rl_create_advert_info).setOnClickListener(this);
		et_title = (EditText) findViewById(R.id.et_create_advert_title);
		tv_info = (TextView) findViewById(R.id.tv_create_advert_info);
		et_url = (EditText) findViewById(R.id.et_create_advert_url);
		imageView = (ImageView) findViewById(R.id.iv_create_advert_add_pic);
		iv_pic = (ImageView) findViewById(R.id.iv_create_advert_pic);
		// Prefills each field only when the stored value is non-empty; setSelection places the
		// cursor after the existing text.
		if (advertInfo != null) {
			if (!TextUtils.isEmpty(advertInfo.getTitle())) {
				et_title.setText(advertInfo.getTitle());
				et_title.setSelection(advertInfo.getTitle().length());
			}
			if (!TextUtils.isEmpty(advertInfo.getDetail())) {
				detail = advertInfo.getDetail();
				tv_info.setText(detail);
			}
			if (!TextUtils.isEmpty(advertInfo.getUrl())) {
				et_url.setText(advertInfo.getUrl());
				et_url.setSelection(advertInfo.getUrl().length());
			}
			// A stored picture URL is shown through the app's image loader and marks have_pic, so
			// tapping the picture opens the delete popup instead of the upload popup.
			if (!TextUtils.isEmpty(advertInfo.getPic())) {
				have_pic = true;
				btApp.new_imageLoader.displayImage(advertInfo.getPic(), iv_pic);
				iv_pic.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
			}
		}
		iv_pic.setOnClickListener(this);
		imageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_create_advert_back:
			finish();
			break;
		case R.id.tv_create_advert_save:
			// Editing an existing advert asks for confirmation first; a new advert is saved
			// directly.
			if (advertInfo != null) {
				MyDialog myDialog = new MyDialog(this) {

					@Override
					public void leftListener() {

					}

					@Override
					public void RightListener() {
						toSave();

					}
				};
				myDialog.setLeft("取消");
				myDialog.setRight("确定");
				myDialog.setInfo("确定修改广告吗?");
				myDialog.show();

			} else {
				toSave();
			}

			break;
		case R.id.iv_create_advert_pic:
			popuDel(v);
			break;
		case R.id.iv_create_advert_add_pic:
			if (have_pic) {
				popuDel(v);
			} else {
				new PopupWindows(CreateAdvertActivity.this, v, "上传图片");

			}
			break;
		// Opens the detail editor with request code 120; the text comes back in onActivityResult
		// under "info" and replaces detail.
		case R.id.rl_create_advert_info:
			Intent mIntent = new Intent(CreateAdvertActivity.this,
					ApplyBrandWriteActivity.class);
			mIntent.putExtra("title_text", "简介");
			mIntent.putExtra("status", 120);
			if (!TextUtils.isEmpty(detail)) {
				mIntent.putExtra("info", detail);
			}
			startActivityForResult(mIntent, 120);
			break;
		case R.id.rl_popu_del_pic:
			delPopupWindow.dismiss();

			break;
		// Clearing the stored picture URL as well as myBitmap makes toSave fall through to the
		// branch that submits with no picture.
		case R.id.iv_popu_del_pic_del:
			have_pic = false;
			myBitmap = null;
			if (advertInfo != null
					&& !TextUtils.isEmpty(advertInfo.getPic())) {
				advertInfo.setPic("");
			}
			delPopupWindow.dismiss();
			imageView.setVisibility(View.VISIBLE);
			iv_pic.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Checks fields in a fixed order and toasts on the first problem: title, detail, link
	 * presence, then link scheme. Only then does it choose how the picture is sent: a new cropped
	 * bitmap is written to a file first, an unchanged stored picture is sent as its URL, and no
	 * picture sends neither.
	 */
	private void toSave() {
		String url = et_url.getText().toString().trim();
		// 标题
		String title = et_title.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			showShortToast("请输入标题");
		} else if (TextUtils.isEmpty(detail)) {
			showShortToast("请输入简介");
		} else if (TextUtils.isEmpty(url)) {
			showShortToast("请输入链接");
		} else if (!isUrl(url)) {
			showShortToast("请输入正确的连接");
		} else if (myBitmap != null) {
			// File writing and compression run off the main thread; the result comes back as
			// message 2 carrying the File, and mHandler then calls submitAdavert with it.
			new Thread() {
				@Override
				public void run() {
					String filePath = Environment.getExternalStorageDirectory()
							.getPath() + "/kangmei/photo/";
					File myCaptureFile = new File(filePath + "/advert_logo.jpg");
					// A leftover file from an earlier save is deleted so the new JPEG always
					// starts from an empty file.
					if (myCaptureFile.exists()) {
						myCaptureFile.delete();
					}
					if (!new File(filePath).exists()) {
						new File(filePath).mkdirs();
					}
					FileOutputStream fos = null;
					try {
						myCaptureFile.createNewFile();
						fos = new FileOutputStream(
								myCaptureFile);
						// 创建字节数组输出流
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

						myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						// Lowers JPEG quality by 10 per pass while the result exceeds 100 KB, with
						// integer division: 102,400 bytes gives 100 and passes, while 103,424
						// bytes gives 101 and is recompressed. The lowest quality tried is 10,
						// after which the loop stops whatever the size.
						int options = 100;
						// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
						while (baos.toByteArray().length / 1024 > 100) {
							baos.reset();// 重置baos即清空baos
							if (options <= 10) {
								myBitmap.compress(Bitmap.CompressFormat.JPEG,
										options, baos);
								break;
							} else {
								options -= 10;// 每次都减少10
								myBitmap.compress(Bitmap.CompressFormat.JPEG,
										options, baos);
							}
						}
						fos.write(baos.toByteArray());
						fos.flush();
						fos.close();
						Message message = new Message();
						message.obj = myCaptureFile;
						message.what = 2;
						mHandler.sendMessage(message);

					} catch (Exception e) {
						e.printStackTrace();
						// Message 3 makes the handler report that the save failed.
						mHandler.sendEmptyMessage(3);
					} finally {
						if (fos != null) {
							try {
								fos.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

				}
			}.start();
		} else if (myBitmap == null && advertInfo != null
				&& !TextUtils.isEmpty(advertInfo.getPic())) {
			// Editing without a new bitmap and with the stored picture intact sends the existing
			// picture URL as "src" instead of uploading a file.
			submitAdavert(title, detail, url, null, null, advertInfo.getPic());
		} else if (!have_pic) {
			submitAdavert(title, detail, url, null, null, null);
		}

	}

	/**
	 * 判断是否是Url
	 */
	private boolean isUrl(String url) {
		String shareUrl = url.toLowerCase();
		if (shareUrl.startsWith("http://") || shareUrl.startsWith("https://")) {
			return true;
		}
		return false;
	}

	/**
	 * Saves the capture to a timestamp-named JPEG under kangmei/photo on external storage,
	 * creating the folder if needed, and launches the camera with request code TAKE_CARME.
	 */
	public void takePhoto() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		String filePath = Environment.getExternalStorageDirectory().getPath()
				+ "/kangmei/photo/";
		File mFile = new File(filePath);
		if (!mFile.exists()) {
			mFile.mkdirs();
		}
		File mFile1 = new File(filePath + File.separator
				+ System.currentTimeMillis() + ".jpg");
		cameraUri = Uri.fromFile(mFile1);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(openCameraIntent, TAKE_CARME);
	}

	/**
	 * Shows the current picture full screen with a delete button; its clicks return to this
	 * activity's onClick through the rl_popu_del_pic and iv_popu_del_pic_del cases.
	 */
	private void popuDel(View v) {

		View view = LayoutInflater.from(this).inflate(R.layout.popu_del_pic,
				null);
		ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_popu_del_pic);
		ImageView iv_del = (ImageView) view
				.findViewById(R.id.iv_popu_del_pic_del);
		view.findViewById(R.id.rl_popu_del_pic).setOnClickListener(this);
		// The preview height is four fifths of the screen width, matching the 5:4 crop ratio; for
		// example a width of 1080 gives a height of 864.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, width * 4 / 5);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		iv_pic.setLayoutParams(params);
		// The stored advert picture takes precedence over myBitmap when both exist.
		if (advertInfo != null && !TextUtils.isEmpty(advertInfo.getPic())) {
			btApp.new_imageLoader.displayImage(advertInfo.getPic(), iv_pic);
		} else {
			iv_pic.setImageBitmap(myBitmap);
		}
		delPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		delPopupWindow.update();
		// 重设背景色
		delPopupWindow.setBackgroundDrawable(new PaintDrawable(getResources()
				.getColor(R.color.transparent)));
		// 实现popupwindow以外区域点击popupwindow消失
		delPopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					delPopupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		iv_del.setOnClickListener(this);
		delPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored. Camera and gallery results both go to the cropper, and
		// only the crop result or the detail editor result changes state.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TAKE_CARME:
				// 裁剪拍摄的照片
				startPhotoZoom(cameraUri);
				break;
			case TAKE_PICTURE:
				// 裁剪从相册中选取的照片
				startPhotoZoom(data.getData());

				break;
			// The crop request from startPhotoZoom.
			case ConstantInfo.PHOTO_REQUEST_CUT:
				if (data != null) {
					setPicToView(data);
				}

				break;
			case 120:
				if (data != null) {
					detail = data.getStringExtra("info");
					tv_info.setText(detail);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The cropper returns the bitmap itself in the "data" extra because startPhotoZoom asks for
	 * return-data; this becomes myBitmap and replaces the add button with the preview.
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap bmp = extras.getParcelable("data");
			if (bmp != null) {
				iv_pic.setVisibility(View.VISIBLE);
				myBitmap = bmp;

				iv_pic.setImageBitmap(myBitmap);
				have_pic = true;
				imageView.setVisibility(View.GONE);
			}
		}

	}

	/** 调用裁剪 **/
	private void startPhotoZoom(Uri uri) {
		// 裁剪照片
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// Requests a 5:4 crop scaled to 200 by 160 pixels, small enough to return inside the
		// result intent.
		intent.putExtra("aspectX", 5);
		intent.putExtra("aspectY", 4);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 160);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, ConstantInfo.PHOTO_REQUEST_CUT);

	}

	/**
	 * 按采样率加载图片文件并显示
	 */
	private void disBitmap(String currentcameraPath) {
		// A sample size of 2 halves each dimension, so a 2000 by 1600 photo decodes to 1000 by
		// 800.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		Bitmap bitmap = BitmapFactory.decodeFile(currentcameraPath, options);
		iv_pic.setVisibility(View.VISIBLE);
		myBitmap = bitmap;
		BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
		iv_pic.setImageDrawable(bd);
		if (!bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
		have_pic = true;
		imageView.setVisibility(View.GONE);
	}

	/**
	 * 处理图片的加载
	 * 
	 * @param imgPath
	 *            图片路径
	 */
	private void disposeBitmap(String imgPath) {

		// Decodes at full size through the file descriptor with a 12 KB temporary decode buffer. A
		// failed open or decode is only logged and leaves the previous picture state unchanged.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = false;
		opts.inPurgeable = true;
		opts.inTempStorage = new byte[12 * 1024];

		File file = new File(imgPath);
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(file);

			if (fs != null) {
				Bitmap bitmap = BitmapFactory.decodeFileDescriptor(
						fs.getFD(), null, opts);

				iv_pic.setVisibility(View.VISIBLE);
				myBitmap = bitmap;
				iv_pic.setImageBitmap(myBitmap);
				have_pic = true;
				imageView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A popup that shows itself from its constructor and offers camera, gallery and cancel. Camera
	 * and gallery start their activities through the enclosing activity, so their results arrive
	 * in onActivityResult.
	 */
	public class PopupWindows extends PopupWindow {

		@SuppressWarnings("deprecation")
		public PopupWindows(Context mContext, View parent, String info) {

			View view = View.inflate(mContext, R.layout.item_popupwindow, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2));
			TextView tv_info = (TextView) view
					.findViewById(R.id.item_popupwindows_info);
			tv_info.setText(info);
			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			setFocusable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			// 重设背景色
			setBackgroundDrawable(new PaintDrawable());
			setTouchInterceptor(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						dismiss();
						return true;
					}
					return false;
				}
			});

			update();
			// Tapping the dimmed area around the button panel closes the popup.
			view.findViewById(R.id.rl_popu_take_pohot).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							dismiss();
						}
					});
			Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);

			bt1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					takePhoto();

					dismiss();

				}
			});
			bt2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The gallery pick uses request code TAKE_PICTURE, and its returned URI is
					// sent to the cropper.
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					startActivityForResult(intent, TAKE_PICTURE);
					dismiss();

				}
			});
			bt3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dismiss();

				}
			});
		}

	}

	@Override
	public void onReload() {

	}

	/**
	 * Returns early with a toast when there is no network, otherwise shows the loading dialog and
	 * posts the multipart form on a worker thread. The user id comes from preferences, defaulting
	 * to 0; "id" is added only when editing, "src" only for a kept picture URL, and "pic" only for
	 * a new file.
	 */
	private void submitAdavert(final String title, final String detail,
			final String url, final Bitmap map, final File file, final String src) {
		if (!IsNetWorkEnable(this)) {
			showShortToast("当前没有网络,请检查网络连接");
			return;
		}
		loadingDialogOhter.showDialog("正在保存");
		new Thread() {
			@Override
			public void run() {
				String reqUrl = "http://server.example/kmws/api.php/Ad/Add?ostype=1&version=1";
				try {
					HttpPostUtil http = new HttpPostUtil(reqUrl);
					http.addTextParameter("uid", sp.getInt("userID", 0) + "");
					http.addTextParameter("title", title);
					http.addTextParameter("url", url);
					http.addTextParameter("detail", detail);
					if (!TextUtils.isEmpty(src)) {
						http.addTextParameter("src", src);
					}
					if (advertInfo != null) {
						http.addTextParameter("id", advertInfo.getId() + "");
					}
					if (file != null) {
						File[] files = { file };
						http.addFileParameter("pic", files);
					}
					byte[] b = http.send();
					String result = new String(b, "UTF-8");
					Log.e("result", result);
					JSONObject json = new JSONObject(result);

					// A "status" of "1" in the JSON reply means success (message 0); otherwise the
					// reply's "info" text is shown through message 1.
					if (json.getString("status").equals("1")) {
						mHandler.sendEmptyMessage(0);
					} else {

						Message message = new Message();
						message.obj = json.getString("info");
						message.what = 1;
						mHandler.sendMessage(message);
					}

				} catch (Exception e) {

					Log.e("exception", e.toString());

					Message message = new Message();
					message.obj = "保存失败";
					message.what = 1;
					mHandler.sendMessage(message);

				}
			}
		}.start();
	}

	/**
	 * Runs on the main thread and dismisses the loading dialog before handling any message. Code 0
	 * ends with RESULT_OK, 1 shows msg.obj as a toast, 2 uploads the written file, and 3 reports a
	 * failed file write.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			loadingDialogOhter.dissmisDialog();
			switch (msg.what) {
			case 0:
				have_change = true;
				showShortToast("保存成功");

				setResult(RESULT_OK);

				finish();

				break;
			case 1:
				showShortToast(msg.obj.toString());
				break;
			case 2:
				// Title and link are read again from the fields here because the file-writing
				// thread passes only the File.
				File pic = (File) msg.obj;
				String url = et_url.getText().toString().trim();
				String title = et_title.getText().toString().trim();
				submitAdavert(title, detail, url, null, pic, null);
				break;
			case 3:
				showShortToast("保存失败");
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void helpTitleRight() {

	}

	@Override
	protected void onDestroy() {
		// Frees the cropped bitmap's pixels when the screen is destroyed, skipping it if already
		// recycled.
		if (myBitmap != null && !myBitmap.isRecycled()) {
			myBitmap.recycle();
			System.gc();
		}
		super.onDestroy();
	}

}
