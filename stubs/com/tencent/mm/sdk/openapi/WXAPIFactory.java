// Stand-in for the WeChat (tencent mm) SDK: makes IWXAPI handles; WeChat is not installed and pay answers -2 (cancelled) unless a test says otherwise.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
	private static final String EXTRA_TYPE = "wxapi_resp_type";
	private static final String EXTRA_ERR_CODE = "wxapi_resp_err_code";
	private static final String EXTRA_PREPAY_ID = "wxapi_resp_prepay_id";

	/** Test reader: app ids of every handle made. */
	public static final List<String> CREATED = Collections.synchronizedList(new ArrayList<String>());

	private static boolean installed = false;
	private static int payErrCode = -2;

	/** Test hook: whether WeChat is installed (false by default). */
	public static void setWXAppInstalled(boolean wxInstalled) {
		installed = wxInstalled;
	}

	/** Test hook: errCode the pay answer carries (default -2, cancelled: not paid). */
	public static void setPayErrCode(int errCode) {
		payErrCode = errCode;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		CREATED.add(appId);
		return new Api(context);
	}

	private static class Api implements IWXAPI {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			// Always true here, with the app id ignored; the SDK registers the id with WeChat.
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return installed;
		}

		@Override
		public int getWXAppSupportAPI() {
			// an installed WeChat's API level, 0x22000001, supports pay
			return installed ? 0x22000001 : 0;
		}

		/** WeChat answers a pay request by starting the app's .wxapi.WXPayEntryActivity with the response. */
		@Override
		public boolean sendReq(BaseReq req) {
			// The SDK hands any request to the WeChat app; here only pay requests get an answer,
			// given at once with the errCode a test set, and the order fields and sign are never
			// checked.
			if (!installed || !(req instanceof PayReq)) {
				return false;
			}
			Intent intent = new Intent();
			intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
			intent.putExtra(EXTRA_TYPE, req.getType());
			intent.putExtra(EXTRA_ERR_CODE, payErrCode);
			intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
				return false;
			}
			// Every intent with the type extra becomes a PayResp here; the SDK reads the command
			// type and calls onReq or onResp to match.
			PayResp resp = new PayResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
			resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
			handler.onResp(resp);
			return true;
		}
	}
}
