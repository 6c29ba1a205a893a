/*
 * Base response fields: an info text and a status code, defaulting to empty and 0.
 */
package com.galnovik.toolkit.json;

public class BaseJsonModel {
	public String info = "";

	public int status = 0;

}
