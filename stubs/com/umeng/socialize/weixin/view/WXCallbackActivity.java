// Stand-in for the umeng share SDK (WeChat part): the activity WeChat calls back after a share; it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This stub closes at once and never handles WeChat's response, as the SDK's activity
		// does.
		finish();
	}
}
