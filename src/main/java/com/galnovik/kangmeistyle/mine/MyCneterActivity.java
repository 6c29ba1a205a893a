/*
 * Lets the user view and edit their profile. The avatar URL and the user name arrive as intent
 * extras. The name is edited in a separate screen, while the avatar is taken from the camera or
 * gallery, passed through the system crop activity and then compressed to a JPEG file. Every
 * change is sent by submitInfo on a background thread as a multipart POST, and the result comes
 * back through mHandler on the main thread. A successful update sets have_change, so leaving by
 * the back button reports RESULT_OK to the caller. PopupWindows is the avatar source chooser and
 * starts the requests that onActivityResult handles.
 */
package com.galnovik.kangmeistyle.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.galnovik.kangmeistyle.barand.ApplyBrandWriteActivity;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.register.ChangePasswordActivity;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.kangmeistyle.utils.HttpPostUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class MyCneterActivity extends BaseActivity implements View.OnClickListener{
	private ImageView iv_icon;
	private TextView tv_name;
	private String user_name;
	private String head_img;
	/**
	 * Camera output URI. It is fixed once in initView, so every camera shot in this activity
	 * reuses the same timestamped file, and onActivityResult crops from it.
	 */
	public Uri img_path;
	
	private String file_path;
	
	// 是否修改过基本信息
	private boolean have_change=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_my_center);
		initView();
	}
	
	private void initView(){
		head_img=getIntent().getStringExtra("head_img");
		user_name=getIntent().getStringExtra("user_name");
		
		// The camera target is prepared up front so its URI can be handed to the capture intent.
		// The photo folder is created if missing, and the file is named by the current time in
		// milliseconds.
		String file_source_path=Environment
				.getExternalStorageDirectory().getPath()
				+ "/kangmei/photo/";
		File fileDir = new File(file_source_path);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}

		File file = new File(file_source_path + File.separator
				+ System.currentTimeMillis() + ".jpg");
		file_path=file.getPath();
		img_path = Uri.fromFile(file);
		
		findViewById(R.id.tv_my_center_back).setOnClickListener(this);
		findViewById(R.id.rl_my_center_icon).setOnClickListener(this);
		findViewById(R.id.rl_my_center_name).setOnClickListener(this);
		findViewById(R.id.rl_my_center_psw).setOnClickListener(this);
		
		tv_name=(TextView) findViewById(R.id.tv_my_center_name);
		iv_icon=(ImageView) findViewById(R.id.iv_my_center_icon);
		
		// With no avatar URL a built-in icon is set as the background; otherwise the image loader
		// fetches the URL using the placeholder options from getAdOption.
		if(!TextUtils.isEmpty(head_img)){
			btApp.new_imageLoader.displayImage(head_img, iv_icon, getAdOption());
		}else{
			iv_icon.setBackgroundResource(R.drawable.use_icon);
		}
		
		if(!TextUtils.isEmpty(user_name)){
			tv_name.setText(user_name);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_my_center_back:
			// The caller only gets RESULT_OK when at least one submit succeeded; otherwise the
			// result is left unset.
			if(have_change){
				setResult(RESULT_OK);
			}
			finish();
			break;
		case R.id.rl_my_center_icon:
			new PopupWindows(this,v,"设置头像");
			break;
		case R.id.rl_my_center_name:
			// The current name is passed as info only when non-empty, so the edit screen opens
			// blank rather than with an empty string; its reply comes back under MY_CENTER_NAME.
			Intent mIntent=new Intent(this, ApplyBrandWriteActivity.class);
			mIntent.putExtra("title_text", "用户名");
			mIntent.putExtra("status", ConstantInfo.MY_CENTER_NAME);
			String name=tv_name.getText().toString().trim();
			if(!TextUtils.isEmpty(name)){
				mIntent.putExtra("info", name);
			}
			startActivityForResult(mIntent, ConstantInfo.MY_CENTER_NAME);
			break;
		case R.id.rl_my_center_psw:
			startUpActivity(ChangePasswordActivity.class);
			break;
		}
	}
	
	/**
	 * Asks the system crop activity for a 1:1 crop scaled to 150x150. With return-data set, the
	 * bitmap itself comes back in the result extras under the key data, which setPicToView reads,
	 * instead of as a file.
	 */
	private void startPhotoZoom(Uri uri){
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results chain: camera and gallery results both lead to startPhotoZoom (camera from
		// img_path, gallery from the picked URI), and the crop result leads to setPicToView. A new
		// name is shown at once and then submitted without a file.
		if (requestCode == ConstantInfo.MY_CENTER_NAME
				&& resultCode == RESULT_OK) {
			String info = data.getStringExtra("info");
			tv_name.setText(info);
			
			submitInfo(info, null, null);
		}
		if (requestCode == ConstantInfo.IS_CARME
				&& resultCode == RESULT_OK) {
			startPhotoZoom(img_path);
		}
		if (requestCode == ConstantInfo.IS_PHOTO
				&& resultCode == RESULT_OK) {
			startPhotoZoom(data.getData());
		}
		// The crop branch does not check resultCode; the null checks in setPicToView are what make
		// a crop that returns no bitmap do nothing.
		if (requestCode == ConstantInfo.PHOTO_REQUEST_CUT && data != null) {
			setPicToView(data);
		}
	}
	
	private void setPicToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo != null) {
				iv_icon.setImageBitmap(photo);
				
				toSubmitBitmap(photo);
			}
		}
	}

	@Override
	public void onReload() {}
	
	/**
	 * Replaces any earlier user_logo.jpg under the app folder with the cropped bitmap, then
	 * uploads it together with the current name. Any I/O or compression exception shows a failure
	 * toast and nothing is sent.
	 */
	private void toSubmitBitmap(Bitmap bitmap){
		String file_dir_path=Environment
				.getExternalStorageDirectory().getPath()
				+ "/kangmei/";
		
		File save_file_path = new File(file_dir_path + "/"+"user_logo"+".jpg");
		if (save_file_path.exists()) {
			save_file_path.delete();
		}
		
        if(!new  File(file_dir_path).exists()){
        	new File(file_dir_path).mkdirs();
        }
        
        try {
        save_file_path.createNewFile();	
		FileOutputStream fos = new FileOutputStream(save_file_path);

		// 压缩到100KB以内，质量最低降到10
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality steps down by 10 while the JPEG is over the limit. Because of integer division
		// the loop only continues at 103424 bytes (101 KB) or more. For example, if quality 100
		// gives 250 KB, 90 gives 150 KB and 80 gives 95 KB, the loop stops at 80 after two passes.
		int options = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		while (baos.toByteArray().length / 1024 > 100) {
			baos.reset();// 重置baos即清空baos
			// Quality never goes below 10. Once it reaches 10 the bitmap is compressed one last
			// time at 10 and the loop exits, whatever the size.
			if (options <= 10) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				break;
			}
			options -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		
		fos.write(baos.toByteArray());
		fos.flush();
		fos.close();
		
		// An empty name stays empty, and submitInfo then leaves out the username field, so only
		// the picture is updated.
		String name=tv_name.getText().toString().trim();
		if(TextUtils.isEmpty(name)){
			name="";
		}
		
		submitInfo(name, save_file_path, null);

        } catch (Exception e) {
        	e.printStackTrace();
        	showShortToast("修改失败");
		}
	}
	
	private void toChangeBaseInfo(Bitmap bitmap) {
	}
	
	/**
	 * With no network only a toast is shown. Otherwise the loading dialog opens and a thread posts
	 * uid from the shared preferences (0 if absent). username and src are added only when
	 * non-empty, and the file is sent as pic. Every outcome ends in a message to mHandler, which
	 * closes the dialog.
	 */
	private void submitInfo(final String name,final File file,final String src){
		if(!IsNetWorkEnable(MyCneterActivity.this)){
			showShortToast("当前没有网络,请检查网络连接");
		}else{
			loadingDialogOhter.showDialog("正在修改资料");
			
			new Thread(){
				@Override
				public void run() {
					String url="http://test.example/kmws/api.php/User/Update?ostype=1&version=1";
					Log.e("uid= ", sp.getInt("userID", 0)+"");
					try {
						HttpPostUtil httpPostUtil=new HttpPostUtil(url);
						Log.e("url", url);
						httpPostUtil.addTextParameter("uid", sp.getInt("userID", 0)+"");
						if(!TextUtils.isEmpty(name)){
							httpPostUtil.addTextParameter("username", name);
						}
						if(!TextUtils.isEmpty(src)){
							httpPostUtil.addTextParameter("src", src);
						}
						if(file!=null){
							Log.e("file length", file.length()+"");
							File[] files=new File[1];
							files[0]=file;
							httpPostUtil.addFileParameter("pic", files);
						}
						byte[] mData = httpPostUtil.send();
						String mResult = new String(mData, "UTF-8");
						Log.e("result", mResult);
						JSONObject mJsonObject = new JSONObject(mResult);
						// Only a status of "1" counts as success; any other status shows the
						// server's info text.
						if (mJsonObject.getString("status").equals("1")) {
							mHandler.sendEmptyMessage(0);
						} else {
							Message mMessage = new Message();
							mMessage.obj = mJsonObject.getString("info");
							mMessage.what = 1;
							mHandler.sendMessage(mMessage);
						}
					} catch (Exception e) {
						Log.e("exception", e.toString());
						Message mMessage=new Message();
						mMessage.obj="修改失败";
						mMessage.what=1;
						mHandler.sendMessage(mMessage);
					}
				}
			}.start();
		}
	}
	
	/**
	 * Runs on the main thread, so UI calls from the upload thread go through here. what 0 marks a
	 * successful change; what 1 carries the text to show in msg.obj.
	 */
	Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			loadingDialogOhter.dissmisDialog();
			switch (msg.what) {
			case 0:
				have_change=true;
				showShortToast("修改成功");
				break;
			case 1:
				showShortToast(msg.obj.toString());
			}
		}
	};
	
	
	/**
	 * Shows itself as soon as it is constructed, as a full-screen panel anchored to the bottom of
	 * the parent view. Camera and gallery buttons start their requests through the enclosing
	 * activity, and every button dismisses the panel.
	 */
	public class PopupWindows extends PopupWindow {

		public PopupWindows(final Context mContext, View parent,String info) {

			View view = View
					.inflate(mContext, R.layout.item_popupwindow, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2));
			TextView tv_info=(TextView) view.findViewById(R.id.item_popupwindows_info);
			tv_info.setText(info);
			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			setFocusable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			// The background drawable together with focusable is what lets outside touches reach
			// the interceptor, which dismisses on ACTION_OUTSIDE and passes every other event on.
			setBackgroundDrawable(new PaintDrawable());
			setTouchInterceptor(new View.OnTouchListener() {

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
			view.findViewById(R.id.rl_popu_take_pohot).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				dismiss();	
				}
			});
			Button bt1 = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			bt1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The photo is written to img_path instead of being returned in the result,
					// which is why the IS_CARME branch crops img_path rather than reading the
					// result intent.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, img_path);
					startActivityForResult(intent,
							ConstantInfo.IS_CARME);
					dismiss();
				}
			});
			bt2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					startActivityForResult(intent,
							ConstantInfo.IS_PHOTO);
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
	
	private DisplayImageOptions adOption;

	/**
	 * Built lazily once and cached in adOption. The same drawable is shown while loading, on an
	 * empty URI and on failure. The later cacheInMemory(false) overrides the earlier
	 * cacheInMemory(), leaving disk caching only.
	 */
	public DisplayImageOptions getAdOption() {
		if (adOption != null) {
			return adOption;
		}
		int defaultBk = R.drawable.acquiescence;
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder().cacheInMemory()
				.showImageForEmptyUri(defaultBk).showImageOnFail(defaultBk)
				.showImageOnLoading(defaultBk).cacheInMemory(false)
				.cacheOnDisk(true);
		adOption = b.build();
		return adOption;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void helpTitleRight() {}
}
