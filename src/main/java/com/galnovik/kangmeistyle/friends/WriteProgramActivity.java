/*
 * Edits plan text and a remark and posts them to Project/Save. The intent picks the mode:
 * publish_info edits an existing plan and brand_info prefills from brand content, checked in that
 * order. Checks run before any request, so empty content or no network only shows a toast, and the
 * dialog opened before saveProgram is closed in both callbacks.
 */
package com.galnovik.kangmeistyle.friends;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.jsondata.BrandContentInfo;
import com.galnovik.kangmeistyle.jsondata.PublishInfo;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 写方案：空白新写、编辑方案列表里的方案(publish_info)，或从品牌发布的内容写(brand_info)。
 * 保存成功后以RESULT_OK关闭。
 */
public class WriteProgramActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_info;
	private EditText et_remark;

	/**
	 * 编辑的方案，新写时为null
	 */
	private PublishInfo.PublishItemInfo publishInfo;
	/**
	 * 从品牌发布的内容写方案时的内容，否则为null
	 */
	private BrandContentInfo.BrandDetailInfo brandInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		// Plain setContentView, so loadingHelp stays null here and saving uses loadingDialogOhter
		// instead.
		setContentView(R.layout.activity_write_program);
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_write_program_back).setOnClickListener(this);
		findViewById(R.id.rl_write_progrem_save).setOnClickListener(this);
		et_info = (EditText) findViewById(R.id.et_write_program_info);
		et_remark = (EditText) findViewById(R.id.et_write_program_remark);

		publishInfo = (PublishInfo.PublishItemInfo) getIntent().getSerializableExtra("publish_info");
		brandInfo = (BrandContentInfo.BrandDetailInfo) getIntent().getSerializableExtra("brand_info");
		// publish_info wins when both extras are present, and the brand content is then ignored,
		// in saveProgram as well.
		if (publishInfo != null) {
			et_info.setText(publishInfo.getContent());
			et_remark.setText(publishInfo.getMark());
		} else if (brandInfo != null) {
			// Only the content is prefilled from brand content; the remark starts empty.
			et_info.setText(brandInfo.getContent());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_write_program_back:
			finish();
			break;
		case R.id.rl_write_progrem_save: // 保存方案
			// The keyboard is hidden before any toast or dialog appears.
			hindKey();
			// Trimmed, so input of only spaces counts as empty.
			String content = et_info.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				showShortToast("请输入方案内容");
			} else if (!IsNetWorkEnable(this)) {
				showShortToast("当前没有网络,请检查网络连接");
			} else {
				loadingDialogOhter.showDialog("保存中");
				saveProgram(content, et_remark.getText().toString().trim());
			}
			break;
		}
	}

	/**
	 * 保存方案：带id是修改该方案，否则新写；从品牌内容写的带上品牌内容的id和图片
	 */
	private void saveProgram(String content, String mark) {
		BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
		baseNetControl.setAction("Project/Save");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		// The user id comes from preferences and is 0 when none was saved.
		hashMap.put("uid", sp.getInt("userID", 0) + "");
		hashMap.put("content", content);
		hashMap.put("mark", mark);
		if (publishInfo != null) {
			hashMap.put("id", publishInfo.getId() + "");
		} else if (brandInfo != null) {
			hashMap.put("brand_id", brandInfo.getId() + "");
			// The picture is sent only when the brand content has one, as the whole
			// comma-separated thumb_pic text.
			if (!TextUtils.isEmpty(brandInfo.getThumb_pic())) {
				hashMap.put("pic", brandInfo.getThumb_pic());
			}
		}
		baseNetControl.putParams(hashMap);
		baseNetControl.doPostRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {
				loadingDialogOhter.dissmisDialog();
				// Only status 1 counts as saved; any other status shows the server's info text and
				// keeps the screen open for another try.
				if (data.status == 1) {
					showShortToast("保存成功");
					setResult(RESULT_OK);
					finish();
				} else {
					showShortToast(data.info);
				}
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg, ConcurrentHashMap<String, String> urlParams) {
				// A network failure only closes the dialog, leaving the typed text in place.
				loadingDialogOhter.dissmisDialog();
			}
		}, BaseJsonModel.class);
	}

	@Override
	public void onReload() {
	}

	@Override
	public void helpTitleRight() {
	}
}
