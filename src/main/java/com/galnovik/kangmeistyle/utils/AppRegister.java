package com.galnovik.kangmeistyle.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Builds the WeChat API object for this app id and registers the app each time the broadcast arrives.
		WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").registerApp("YOUR_WECHAT_APP_ID");
	}
}
