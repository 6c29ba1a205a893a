/*
 * Shared constants for the app: shared-preference keys, the server base address, request and
 * source codes passed between activities, storage paths, database names and a few UI strings.
 * Classes read these directly; for example, ExpressSQL builds its table and queries from the
 * DB_EXPRESS names and opens the database with VERSOIN as its version.
 */
package com.galnovik.kangmeistyle.utils;

import android.os.Environment;

public interface ConstantInfo {

	/*----------------------------版本信息--------------------------------*/
	int VERSOIN = 1;
	/*-----------------------------url域名-------------------------------*/
	String URL_HOME = "http://test.api.example/kmws/api.php/";
	/*-------------------------sharedpreferencesKEY值-------------------------*/
	String SP_NAME = "kangmeistyle";
	/**
	 * Keys into the shared preferences file named by SP_NAME. SelfHelpCompileArticleActivity reads
	 * SP_USER_UID as an int.
	 */
	String SP_USER_TEL = "usertel";
	String SP_USER_UID = "userID";
	String WHICH_SERVICE = "whichService";//区别服务
	String IS_FIRST_INTO = "firstInto";
	String USER_NAME = "userName";
	String USER_IS_VIP = "userIsVip";
	String IS_MINE = "isMine";
	String IS_LOGIN = "isLogin";
	/*------------------------------startActivityOfResult-------------------------------*/
	int WE_CHAT = 50;
	/**
	 * Request codes and screen markers; for example, IS_SELFHELPCOMPILEARTICLEACTIVITY is sent as
	 * the "last_activity" extra when the article editor is opened.
	 */
	int IS_CARME = 40;
	int IS_PHOTO =41;
	int PHOTO_REQUEST_CUT = 42;
	int BRAND_NAME = 51;
	int BRAND_INTRODUCE = 52;
	int BRAND_AGENCY = 53;
	int MY_CENTER_NAME = 110;
	int PUBLISH_HISTORY = 130;
	int PUBLISH_PROJECT = 131;
	int IS_CHOOSEIMAGE = 140;
	int IS_BRANDLISTACTIVITY = 150;
	int IS_BRANDISSUELISTACTIVITY = 151;
	int IS_SETTINGADVERTACTIVITY= 160;
	int IS_INSERTADAVERTACTIVITY = 161;
	int IS_SELFHELPCOMPILEARTICLEACTIVITY = 170;
	int IS_MYPUBLISHACTIVITY = 171;
	int ExpressNumListActivity = 100;
	int ExpressTraceActivity= 101;
	/*-----------------------------图片路径--------------------------------------*/
	String APP_PATH = "/kangmei/";
	String APP_PATH_PHOTO = "/kangmei/photo/";
	/**
	 * Evaluated once when the interface is first loaded, so it holds the external storage path
	 * from that moment.
	 */
	String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	String PREF_TEMP_IMAGES = "pref_temp_images";
	String NO_WIFI = "当前没有网络,请检查网络连接";
	String REGULAR_URL = "(http://|https://||www.){1}[\\w\\.\\-/:]+";
	String DESCRIPTOR = "com.umeng.share";
	String TITLE_TEXT = "title_text";
	int MAX_IMAGE_SIZE = 9;

	/*--------------------------------数据库---------------------------------------*/
	String EXPRESS_DBNAME = "kangmeiweshang.db";
	String EXPRESS_FILENAME = "kangmei.db";
	/**
	 * ExpressSQL's onCreate and queries are built from these names. Since onCreate runs only when
	 * the database file does not yet exist, a renamed column reaches new installs only.
	 */
	String DB_EXPRESS_TABNAME = "express";
	String DB_EXPRESS_ID = "_id";
	String DB_EXPRESS_TEL = "express_tel";
	String DB_EXPRESS_NUM = "express_num";
	String DB_EXPRESS_REMARK = "express_remark";
	String DB_EXPRESS_COMPANY = "express_company";
	String DB_EXPRESS_TIME = "express_time";
	String DB_EXPRESS_TIMESTEMP = "express_timestemp";
}
