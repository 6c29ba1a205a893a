/*
 * Collects a brand application (logo, WeChat account, brand name, introduction, agent count) and
 * posts it to the server. The "have_brand" extra picks the mode: 1 starts with an empty form,
 * while 2 and 3 first fetch the saved brand through getBrandInfo and prefill the form. Each text
 * field is edited in ApplyBrandWriteActivity through startActivityForResult, and onActivityResult
 * writes the returned value back. The logo comes from the camera or the gallery through
 * PopupWindows, is cropped, and is kept in bitmap. toSubmit validates the form and calls
 * ApplyBrand, whose worker thread reports back through mHandler on the main thread.
 */
package com.galnovik.kangmeistyle.barand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.jsondata.MyBrandInfo;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.kangmeistyle.utils.HttpPostUtil;
import com.galnovik.kangmeistyle.view.MyDialog;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 申请品牌和我的品牌页面 have_brand判断，如果为1是申请品牌，为2是已申请过品牌，为3是我的品牌
 * 
 */

public class ApplyBrandActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * File URI the camera writes its photo to. It is made once per activity creation with a
	 * timestamped name, and the IS_CARME result reads the photo back from here.
	 */
	public Uri img_path;
	// 是否已经设置了logo
	public boolean have_iv = false;
	/**
	 * Mode taken from the "have_brand" extra. The default 0 matches no case in initView. A
	 * successful submit sets it to 2, so later submits ask for confirmation first.
	 */
	private int brand_status;
	private TextView tv_agency, tv_wechat, tv_name, tv_introduce;
	private ImageView iv_logo;
	/**
	 * Newly cropped logo. When non-null it wins over logo_src in toSubmit, and onDestroy recycles
	 * it.
	 */
	private Bitmap bitmap;// 点击提交的bitmap
	/**
	 * Set only after a successful submit. The back button then returns result code 5 so the caller
	 * can tell the brand changed.
	 */
	private boolean have_change = false;
	/**
	 * The introduction lives only in this field and is never shown in tv_introduce. logo_src holds
	 * the server address of the existing logo, which is sent back when no new bitmap was picked.
	 */
	private String introduce = "", logo_src;

	public void helpTitleRight() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		// The layout must be set before initView, because initView looks up every view by id.
		setContentViewLoadingAuto(R.layout.activity_apply_brand);
		initView();
	}

	public void onReload() {
	}

	private void initView() {

		// Makes sure the photo directory exists before the camera output file is named inside it.
		String dirs = Environment.getExternalStorageDirectory().getPath()
				+ "/kangmei/photo/";
		File file = new File(dirs);
		if (!file.exists())
			file.mkdirs();
		File filewr = new File(dirs + File.separator
				+ System.currentTimeMillis() + ".jpg");
		img_path = Uri.fromFile(filewr);

		findViewById(R.id.tv_apply_brand_back).setOnClickListener(this);
		findViewById(R.id.rl_apply_brand_logo).setOnClickListener(this);
		findViewById(R.id.rl_apply_brand_wechat).setOnClickListener(this);
		findViewById(R.id.rl_apply_brand_name).setOnClickListener(this);
		findViewById(R.id.rl_apply_brand_introduce).setOnClickListener(this);
		findViewById(R.id.rl_apply_brand_agency).setOnClickListener(this);
		findViewById(R.id.tv_apply_brand_submit).setOnClickListener(this);

		TextView tv_title = (TextView) findViewById(R.id.tv_apply_brand_title);
		iv_logo = (ImageView) findViewById(R.id.iv_apply_brand_logo);
		tv_wechat = (TextView) findViewById(R.id.tv_apply_brand_wechat);
		tv_name = (TextView) findViewById(R.id.tv_apply_brand_name);
		tv_introduce = (TextView) findViewById(R.id.tv_apply_brand_introduce);
		tv_agency = (TextView) findViewById(R.id.tv_apply_brand_agency);
		brand_status = getIntent().getIntExtra("have_brand", 0);
		// Mode 1 has nothing to load, so the loading view is hidden at once. With no network, mode
		// 2 only shows a toast, while mode 3 shows the error view.
		switch (brand_status) {
		case 1:
			loadingHelp.setGone();
			tv_title.setText("申请品牌");
			break;
		// 有人申请过品牌
		case 2:
			if (!IsNetWorkEnable(ApplyBrandActivity.this)) {
				showShortToast("当前没有网络,请检查网络连接");
			} else {
				loadingHelp.showLoading();
				tv_title.setText("申请品牌");
				getBrandInfo();
			}
			break;
		case 3:
			if (!IsNetWorkEnable(ApplyBrandActivity.this))
				loadingHelp.showErro();
			else {
				loadingHelp.showLoading();
				tv_title.setText("我的品牌");
				getBrandInfo();
			}
			break;
		}
	}

	public void onClick(View v) {
		// One intent is built per click, but only the four field rows use it. Each row passes a
		// title, a status code and the current value as "info" (only when non-empty). It uses that
		// same status code as the request code, so onActivityResult can route the result.
		Intent mIntent = new Intent(ApplyBrandActivity.this,
				ApplyBrandWriteActivity.class);
		switch (v.getId()) {
		case R.id.tv_apply_brand_back:
			if (have_change)
				setResult(5);
			finish();
			break;
		case R.id.rl_apply_brand_logo:
			new PopupWindows(ApplyBrandActivity.this, v, "上传图片");

			break;
		case R.id.rl_apply_brand_wechat:
			mIntent.putExtra("title_text", "微信号");
			mIntent.putExtra("status", ConstantInfo.WE_CHAT);
			String wechat = tv_wechat.getText().toString().trim();
			if (!TextUtils.isEmpty(wechat)) {
				mIntent.putExtra("info", wechat);
			}
			startActivityForResult(mIntent, ConstantInfo.WE_CHAT);
			break;
		case R.id.rl_apply_brand_name:
			mIntent.putExtra("title_text", "品牌名称");
			mIntent.putExtra("status", ConstantInfo.BRAND_NAME);
			String name = tv_name.getText().toString().trim();
			if (!TextUtils.isEmpty(name)) {
				mIntent.putExtra("info", name);
			}
			startActivityForResult(mIntent, ConstantInfo.BRAND_NAME);
			break;
		case R.id.rl_apply_brand_introduce:
			mIntent.putExtra("title_text", "品牌介绍");
			mIntent.putExtra("status", ConstantInfo.BRAND_INTRODUCE);
			if (!TextUtils.isEmpty(introduce)) {
				mIntent.putExtra("info", introduce);
			}
			startActivityForResult(mIntent, ConstantInfo.BRAND_INTRODUCE);
			break;
		case R.id.rl_apply_brand_agency:
			mIntent.putExtra("title_text", "代理商数量");
			String agency_num = tv_agency.getText().toString().trim();
			mIntent.putExtra("status", ConstantInfo.BRAND_AGENCY);
			if (!TextUtils.isEmpty(agency_num)) {
				mIntent.putExtra("info", agency_num);
			}
			startActivityForResult(mIntent, ConstantInfo.BRAND_AGENCY);
			break;
		case R.id.tv_apply_brand_submit:
			// 用户第一次打开该页面点击提交申请品牌
			if (brand_status == 1) {
				toSubmit();
			} else if (brand_status == 2) {// 有人申请过品牌，想修改一下
				MyDialog myDialog = new MyDialog(ApplyBrandActivity.this) {
					@Override
					public void leftListener() {

					}

					@Override
					public void RightListener() {
						ApplyBrandActivity.this.toSubmit();

					}
				};
				myDialog.setInfo("是否修改我的品牌");
				myDialog.setRight("确定");
				myDialog.setLeft("取消");
				myDialog.show();
			} else if (brand_status == 3) {
				MyDialog myDialog = new MyDialog(ApplyBrandActivity.this) {
					@Override
					public void leftListener() {

					}

					@Override
					public void RightListener() {
						ApplyBrandActivity.this.toSubmit();

					}
				};
				myDialog.setInfo("是否修改我的品牌");
				myDialog.setRight("确定");
				myDialog.setLeft("取消");
				myDialog.show();
			}

			break;
		}
	}

	/**
	 * GETs "brand/brand" with the stored userID (0 if absent). Status 1 fills the form, any other
	 * status shows the server's info text, and a network failure shows the error view.
	 */
	private void getBrandInfo() {
		BaseNetControl<MyBrandInfo> baseNetControl = new BaseNetControl<MyBrandInfo>();
		baseNetControl.setAction("brand/brand");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		hashMap.put("uid", sp.getInt("userID", 0) + "");
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback() {
			@Override
			public void onSuccess(BaseJsonModel data,
					ConcurrentHashMap<String, String> urlParams) {
				loadingHelp.setGone();
				if (data.status == 1) {

					MyBrandInfo myBrandInfo = (MyBrandInfo) data;

					setProcessBaseInfo(myBrandInfo.getBrand());

				} else {

					showShortToast(data.info);

				}
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {
				loadingHelp.showErro();
			}
		}, MyBrandInfo.class);

	}

	/**
	 * 设置数据
	 * 
	 * @param myBrandInfo
	 */
	private void setProcessBaseInfo(
			MyBrandInfo.MyBrand myBrandInfo) {

		// Each field is overwritten only when the server value is non-empty. The agent count is
		// always written, converted to text by appending "".
		if (!TextUtils.isEmpty(myBrandInfo.getLogo())) {
			btApp.new_imageLoader.displayImage(myBrandInfo.getLogo(), iv_logo);
			logo_src = myBrandInfo.getLogo();
		}

		if (!TextUtils.isEmpty(myBrandInfo.getAccount())) {
			tv_wechat.setText(myBrandInfo.getAccount());
		}

		if (!TextUtils.isEmpty(myBrandInfo.getName())) {
			tv_name.setText(myBrandInfo.getName());
		}

		if (!TextUtils.isEmpty(myBrandInfo.getIntroduce())) {
			introduce = myBrandInfo.getIntroduce();
		}
		tv_agency.setText(myBrandInfo.getAgent_count() + "");

	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results are ignored for every request code, including camera, gallery and
		// crop.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		String info;
		if (requestCode == ConstantInfo.WE_CHAT) {
			info = data.getStringExtra("info");
			tv_wechat.setText(info);

		}
		if (requestCode == ConstantInfo.BRAND_NAME) {
			info = data.getStringExtra("info");
			tv_name.setText(info);

		}
		if (requestCode == ConstantInfo.BRAND_INTRODUCE) {
			introduce = data.getStringExtra("info");
		}
		if (requestCode == ConstantInfo.BRAND_AGENCY) {
			info = data.getStringExtra("info");
			tv_agency.setText(info);

		}
		// The camera wrote the full photo to img_path, so cropping starts from that file and not
		// from the returned intent.
		if (requestCode == ConstantInfo.IS_CARME) {
			// 拍照完成要做的事情
			startPhotoZoom(img_path);
		}
		// The gallery returns the chosen image's URI as the intent data.
		if (requestCode == ConstantInfo.IS_PHOTO) {
			// 相册选择图片
			startPhotoZoom(data.getData());
		}
		// A crop with no intent is dropped. Otherwise have_iv is set before the extras are read.
		if (requestCode == ConstantInfo.PHOTO_REQUEST_CUT) {
			if (data == null) {
				return;
			}
			have_iv = true;
			// 裁剪完成后要做的操作
			setPicToView(data);
		}

	}

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {
		// Asks for a 1:1 crop scaled to 150 by 150. With return-data set to true, the cropped
		// bitmap comes back in the result extras under "data", where setPicToView reads it.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, ConstantInfo.PHOTO_REQUEST_CUT);
	}

	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param data
	 */
	private void setPicToView(Intent data) {
		// The bitmap stored here is what toSubmit later writes out and uploads. It is also shown
		// at once as the logo preview.
		Bundle extras = data.getExtras();
		if (extras != null) {
			bitmap = extras.getParcelable("data");

			Drawable drawable = new BitmapDrawable(this.getResources(), bitmap);
			if (drawable != null) {

				iv_logo.setImageDrawable(drawable);

			}

		}
	}

	/**
	 * Fields are checked in a fixed order: WeChat, name, introduction, agent count, then logo. The
	 * first empty one shows its toast and stops the submit.
	 */
	private void toSubmit() {

		String wechat = tv_wechat.getText().toString().trim();
		String name = tv_name.getText().toString().trim();
		String agency = tv_agency.getText().toString().trim();
		if (TextUtils.isEmpty(wechat)) {
			showShortToast("请填写微信号");
		} else if (TextUtils.isEmpty(name)) {
			showShortToast("请填写品牌名");
		} else if (TextUtils.isEmpty(introduce)) {
			showShortToast("请填写品牌介绍");
		} else if (TextUtils.isEmpty(agency)) {
			showShortToast("请填写代理商数量");
		} else if (bitmap != null) {
			String dirs = Environment.getExternalStorageDirectory().getPath()
					+ "/kangmei/photo/";
			// The upload file is always brandname.jpg, deleted and recreated on each submit. The
			// bitmap is written as JPEG at quality 80, and the stream is closed before the upload
			// starts, so the file is complete when it is sent.
			File file = new File(dirs + "/brandname.jpg");
			if (file.exists()) {
				file.delete();
			}
			if (!new File(dirs).exists()) {
				new File(dirs).mkdirs();
			}
			try {
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				// 保存图片
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				fos.flush();
				fos.close();
				ApplyBrand(bitmap, file, wechat, name, introduce, agency, null);

			} catch (Exception e) {
				e.printStackTrace();
				showShortToast("申请失败");
			}
		} else if (bitmap == null && !TextUtils.isEmpty(logo_src)) {

			// Keeps the existing logo: no file is sent, only its address as the "src" parameter.
			ApplyBrand(null, null, wechat, name, introduce, agency, logo_src);
		} else {
			showShortToast("请选择品牌logo");
		}
	}

	/**
	 * Bottom sheet for choosing the logo source. Its constructor shows it at once at the bottom of
	 * the parent view. It fills the screen, is focusable, and is dismissed by a touch outside it,
	 * a tap on the backdrop row, or any of its three buttons.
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
			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			setFocusable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			setBackgroundDrawable(new PaintDrawable());
			setTouchInterceptor(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						dismiss();
						return true;
					}
					return false;
				}
			});
			update();

			// Tapping the backdrop row closes the popup without choosing anything.
			view.findViewById(R.id.rl_popu_take_pohot).setOnClickListener(
					new View.OnClickListener() {
						// 点击空白区域关闭弹窗
						public void onClick(View v) {
							dismiss();
						}
					});
			Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			// EXTRA_OUTPUT points the camera at img_path, so the full-size photo is written there
			// rather than returned as a thumbnail.
			bt1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// MediaStore.EXTRA_OUTPUT参数
					// 不设置拍摄出来的照片只会以缩略图的方式返回给应用
					intent.putExtra(MediaStore.EXTRA_OUTPUT, img_path);
					startActivityForResult(intent, ConstantInfo.IS_CARME);
					dismiss();
				}
			});
			bt2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Picks from the external image store; the result is handled under IS_PHOTO.
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					startActivityForResult(intent, ConstantInfo.IS_PHOTO);
					dismiss();
				}
			});
			bt3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
		}

	}

	@Override
	protected void onDestroy() {
		// Frees the cropped logo's pixels unless they were already released.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		super.onDestroy();

	}

	/**
	 * Runs on the main thread and receives the result of ApplyBrand's worker thread. what 0 means
	 * success and what 1 means failure, with the message in obj. Messages that arrive while
	 * finishing are dropped, and the loading dialog is closed before either case is handled.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message m) {
			if (isFinishing()) {
				return;
			}
			loadingDialogOhter.dissmisDialog();
			switch (m.what) {
			case 0:
				// After a successful submit, the back button reports the change, and later submits
				// go through the confirmation dialog for mode 2.
				have_change = true;
				brand_status = 2;
				String info = (String) m.obj;
				succeedDialog(info);
			
				break;
			case 1:
				showShortToast(m.obj.toString());
				break;
			}

		}

	};

	/**
	 * One-button notice. It shows the server's info text, or the brand_succeed_hint string when
	 * that text is empty.
	 */
	private void succeedDialog(String info) {
		MyDialog myDialog = new MyDialog(ApplyBrandActivity.this) {
			@Override
			public void leftListener() {

			}

			@Override
			public void RightListener() {

			}
		};
		if (!TextUtils.isEmpty(info)) {
			myDialog.setInfo(info);
		} else {
			myDialog.setInfo(getResources().getString(R.string.brand_succeed_hint));
		}

		myDialog.setRight("我知道了");
		myDialog.setLeftGone();
		myDialog.show();
	}

	/**
	 * The parameters shadow the fields of the same names, so the worker uses only the values
	 * passed in. The network check and the loading dialog happen on the calling thread. The
	 * multipart POST is sent on a new thread: "src" is added only when it is non-empty, and the
	 * "logo" file only when one was written.
	 */
	private void ApplyBrand(final Bitmap bitmap, final File file,
			final String wechat, final String name, final String introduce,
			final String agency, final String logo_src) {

		if (!IsNetWorkEnable(ApplyBrandActivity.this)) {
			showShortToast("当前没有网络,请检查网络连接");
			return;
		} else {
			loadingDialogOhter.showDialog("正在提交申请");
			new Thread() {
				public void run() {
					String url = "http://test.kmws-api.example/kmws/api.php/Brand/Apply?ostype=1&version=1";

					try {
						HttpPostUtil httpPostUtil = new HttpPostUtil(url);
						Log.e("url", url);
						httpPostUtil.addTextParameter("uid",
								sp.getInt("userID", 0) + "");
						httpPostUtil.addTextParameter("account", wechat);
						httpPostUtil.addTextParameter("name", name);
						httpPostUtil.addTextParameter("introduce", introduce);
						httpPostUtil.addTextParameter("agent_count", agency);
						if (!TextUtils.isEmpty(logo_src)) {
							httpPostUtil.addTextParameter("src", logo_src);
						}
						if (file != null) {
							File[] files = new File[1];
							files[0] = file;
							httpPostUtil.addFileParameter("logo", files);
						}
						byte[] send = httpPostUtil.send();
						// The response is decoded as UTF-8 and parsed as JSON. Parsing errors fall
						// into the catch below and are reported as a generic failure.
						String result = new String(send, "UTF-8");

						Log.e("result", result);
						JSONObject json = new JSONObject(result);
						// getString turns a numeric status into text, so both 1 and "1" count as
						// success. Either branch forwards the server's info text to mHandler.
						if (json.getString("status").equals("1")) {
							Message message = new Message();
							message.obj = json.getString("info");
							message.what = 0;
							mHandler.sendMessage(message);

						} else {
							Message message = new Message();
							message.obj = json.getString("info");
							message.what = 1;
							mHandler.sendMessage(message);
						}
					} catch (Exception e) {
						Log.e("exception", e.toString());
						// Any exception in the request ends in what 1 with a fixed failure
						// message, so the loading dialog is still closed.
						Message message = new Message();
						message.obj = "申请失败";
						message.what = 1;
						mHandler.sendMessage(message);
					}

				};
			}.start();
		}
	}

}
