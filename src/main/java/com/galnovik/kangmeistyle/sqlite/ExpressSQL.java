/*
 * Stores parcel-tracking records (phone, tracking number, remark, company, time) in one local
 * SQLite table, with the tracking number used as the lookup key for changes. The constructor opens
 * a writable database once, so the table is created on first use. Each later method reopens the
 * shared static handle, performs one insert, query, update or delete, and closes it before
 * returning. Records are listed by phone, and checked for existence, updated and deleted by
 * tracking number.
 */
package com.galnovik.kangmeistyle.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galnovik.kangmeistyle.express.ExpressInfo;
import com.galnovik.kangmeistyle.utils.ConstantInfo;

import java.util.ArrayList;

public class ExpressSQL extends SQLiteOpenHelper{

	Context context;
	/**
	 * The field is static and reassigned by every method, so all instances share one handle. Each
	 * method closes it, so callers must not keep using it between calls.
	 */
	public static SQLiteDatabase sqLiteDatabase ;
	public ExpressSQL(Context context ) {
		super(context, ConstantInfo.EXPRESS_DBNAME, null, ConstantInfo.VERSOIN);
		this.context = context;
		sqLiteDatabase =  getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This column order matters, because queryAll reads cursor columns by position 0 to 5 in
		// the same order.
		String sql = " Create table "+ConstantInfo.DB_EXPRESS_TABNAME
				+"("+ConstantInfo.DB_EXPRESS_ID+" integer primary key,"
				+ConstantInfo.DB_EXPRESS_TEL+" text,"
				+ConstantInfo.DB_EXPRESS_NUM+" text,"
				+ConstantInfo.DB_EXPRESS_REMARK+" text,"
				+ConstantInfo.DB_EXPRESS_COMPANY+" text,"
				+ConstantInfo.DB_EXPRESS_TIME+" text)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public void insertData(ExpressInfo info){
		sqLiteDatabase = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(ConstantInfo.DB_EXPRESS_TEL, info.getTel());
		contentValues.put(ConstantInfo.DB_EXPRESS_NUM, info.getNum());
		contentValues.put(ConstantInfo.DB_EXPRESS_REMARK, info.getRemark());
		contentValues.put(ConstantInfo.DB_EXPRESS_COMPANY, info.getCompanyName());
		contentValues.put(ConstantInfo.DB_EXPRESS_TIME, info.getTime());
		// The id column is passed as the null-column hack and is left out of the values, so SQLite
		// assigns the integer primary key.
		sqLiteDatabase.insert(ConstantInfo.DB_EXPRESS_TABNAME, ConstantInfo.DB_EXPRESS_ID, contentValues);
		Log.e("info",info.toString());
		sqLiteDatabase.close();
	}
	
	public ArrayList<ExpressInfo> queryAll(String tel){
		sqLiteDatabase = getReadableDatabase();
		ArrayList<ExpressInfo> expressInfos = new ArrayList<ExpressInfo>();
		String sql = "select * from "+ConstantInfo.DB_EXPRESS_TABNAME
				+ " where " 
				+ConstantInfo.DB_EXPRESS_TEL + " = ?";
		Log.e("sql",sql);
		// Each matching row becomes an ExpressInfo, so an unknown phone yields an empty list
		// rather than null.
		Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(tel)});
		while(cursor.moveToNext()){
			ExpressInfo info = new ExpressInfo();
			info.set_id( cursor.getInt(0));
			info.setTel( cursor.getString(1));
			info.setNum( cursor.getString(2));
			info.setRemark( cursor.getString(3));
			info.setCompanyName( cursor.getString(4));
			info.setTime( cursor.getString(5));
			Log.e("信息", info.toString());
			expressInfos.add(info);
		}
		cursor.close();
		sqLiteDatabase.close();
		return expressInfos;
	}
	
	public void deletData(String num){
		sqLiteDatabase = getWritableDatabase();
		// Removes every row carrying this tracking number, since the column is not declared
		// unique.
		sqLiteDatabase.delete(ConstantInfo.DB_EXPRESS_TABNAME, ConstantInfo.DB_EXPRESS_NUM+" = ?", new String[]{num});
		sqLiteDatabase.close();

	}
	public boolean queryInfo(String num){
		sqLiteDatabase = getReadableDatabase();
		String sql = "select * from "+ConstantInfo.DB_EXPRESS_TABNAME
				+ " where " 
				+ConstantInfo.DB_EXPRESS_NUM + " = ?";
		Log.e("sql",sql);
		Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(num)});
		boolean result;
		// Returns true when at least one row has the number, and the cursor and database are
		// closed on both paths before returning.
		if(cursor.moveToFirst()){
			cursor.close();
			sqLiteDatabase.close();
			result = true;
		}else{
			cursor.close();
			sqLiteDatabase.close();
			result = false;
		}
		return  result;
	}
	public void update(ExpressInfo info){
		sqLiteDatabase = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(ConstantInfo.DB_EXPRESS_TEL, info.getTel());
		contentValues.put(ConstantInfo.DB_EXPRESS_NUM, info.getNum());
		contentValues.put(ConstantInfo.DB_EXPRESS_REMARK, info.getRemark());
		contentValues.put(ConstantInfo.DB_EXPRESS_COMPANY, info.getCompanyName());
		contentValues.put(ConstantInfo.DB_EXPRESS_TIME, info.getTime());
		Log.e("info",info.toString());
      // Rows are matched by the info's own tracking number, so this method cannot change a
      // record's number.
      sqLiteDatabase.update(ConstantInfo.DB_EXPRESS_TABNAME, contentValues, ConstantInfo.DB_EXPRESS_NUM+" = ?", new String[]{info.getNum()});
      sqLiteDatabase.close();
	}

}
