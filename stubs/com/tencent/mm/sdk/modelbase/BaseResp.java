// Stand-in for the WeChat (tencent mm) SDK: a response WeChat sends back (errCode 0 ok, -1 failed, -2 cancelled, -4 error).
package com.tencent.mm.sdk.modelbase;

/**
 * The SDK class also has errStr, transaction and openId; only errCode is kept here.
 */
public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
