/*
 * Opens the database at schema version 4, creates both tables on first use and rebuilds them on
 * upgrade. Each table has an autoincrement id plus TEXT columns that DB_Donpush_SDK reads and
 * writes by name.
 */
package com.game.miniram.donpush.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "DB_donpush_sdk", null, 4);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "table_DB_user_info"
				+ "(" + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT" + ","
				+ "email" + " TEXT" + "," + "rw" + " TEXT" + "," + "ses"
				+ " TEXT" + "," + "imei" + " TEXT" + "," + "email_ses"
				+ " TEXT" + ");");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "table_DB_sdk_info"
				+ "(" + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT" + ","
				+ "sdk_version" + " TEXT" + "," + "base_api" + " TEXT" + ","
				+ "sdk_log" + " TEXT" + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any real upgrade, for example from 3 to 4, drops both tables and recreates them empty,
		// so stored user and SDK rows are lost.
		if (oldVersion >= newVersion) {
			return;
		}
		String sql = "DROP TABLE IF EXISTS " + "table_DB_user_info";
		db.execSQL(sql);
		sql = "DROP TABLE IF EXISTS " + "table_DB_sdk_info";
		db.execSQL(sql);
		onCreate(db);
	}

}
