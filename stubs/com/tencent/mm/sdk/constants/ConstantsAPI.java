// Stand-in for the WeChat (tencent mm) SDK: command type codes of requests and responses.
package com.tencent.mm.sdk.constants;

/**
 * The SDK interface defines many command codes; only the pay code is kept here.
 */
public interface ConstantsAPI {
	int COMMAND_PAY_BY_WX = 5;
}
