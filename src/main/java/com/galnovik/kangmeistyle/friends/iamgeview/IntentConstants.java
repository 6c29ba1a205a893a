/*
 * Holds the string keys that screens use to put and read image data in Intent extras, so the
 * sender and the receiver agree on names.
 */
package com.galnovik.kangmeistyle.friends.iamgeview;

/**
 * Intent用到的常量
 */
public class IntentConstants {
	/**
	 * 图片列表
	 */
	public static final String EXTRA_IMAGE_LIST = "image_list";

	public static final String EXTRA_CAN_ADD_IMAGE_SIZE = "can_add_image_size";

	/**
	 * 当前图片位置
	 */
	public static final String EXTRA_CURRENT_IMG_POSITION = "current_img_position";
	/**
	 * 图片文件夹名
	 */
	public static final String EXTRA_BUCKET_NAME = "buck_name";
}
