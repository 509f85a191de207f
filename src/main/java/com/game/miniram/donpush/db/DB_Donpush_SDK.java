/*
 * Keeps one user row and one SDK info row in a local SQLite database and maps them to and from
 * UserInfo and SDKInfo. Callers construct it with a Context, call openDB, use the query, upsert
 * and delete helpers, then call closeDB. Every helper checks the database handle, so after a
 * failed open they give null, false or a bean with empty defaults. Writes go through upsertTable,
 * which updates every existing row and inserts only into an empty table, so this class never adds
 * a second row.
 */
package com.game.miniram.donpush.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.game.miniram.donpush.bean.SDKInfo;
import com.game.miniram.donpush.bean.UserInfo;

public class DB_Donpush_SDK {
	private Context mContext = null;
	private DatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;

	public DB_Donpush_SDK(Context context) {
		mContext = context;
	}

	/**
	 * Builds a new helper on each call. An open failure is printed and swallowed, leaving database
	 * null, so later calls report no data instead of throwing.
	 */
	public DB_Donpush_SDK openDB() {
		dbHelper = new DatabaseHelper(mContext);

		try {
			database = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * Each handle is closed only if it was set, so this can follow an openDB that failed.
	 */
	public void closeDB() {
		if (database != null) {
			database.close();
			SQLiteDatabase.releaseMemory();
		}
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	public Cursor fetchAllValues_user_info() {

		return queryTable("table_DB_user_info");
	}

	public Cursor fetchAllValues_sdk_info() {

		return queryTable("table_DB_sdk_info");
	}

	/**
	 * Returns null when the database is not open. The caller closes the returned cursor.
	 */
	private Cursor queryTable(String table) {
		Cursor row = null;
		if (database != null) {
			row = database.query(table, null, null, null, null, null, null);
		}
		return row;
	}

	public boolean isExistRows_sdk_info() {

		return hasRows("table_DB_sdk_info");
	}

	public boolean isExistRows_user_info() {

		return hasRows("table_DB_user_info");
	}

	/**
	 * Runs a full query only to count rows, and closes the cursor itself; with no open database
	 * the answer is false.
	 */
	private boolean hasRows(String table) {
		Cursor c = queryTable(table);
		boolean hasRows = c != null && c.getCount() > 0;
		if (c != null) {
			c.close();
		}
		return hasRows;
	}

	public boolean deleteAll_sdk_info() {

		return deleteTable("table_DB_sdk_info");
	}

	public boolean deleteAll_user_info() {

		return deleteTable("table_DB_user_info");
	}

	/**
	 * Gives true only when at least one row was removed. An empty table, or no open database
	 * (result stays -1), gives false.
	 */
	private boolean deleteTable(String table) {
		int result = -1;
		if (database != null) {
			result = database.delete(table, null, null);
		}
		if (result > 0) {
			return true;
		}
		return false;
	}

	/**
	 * update returns the number of rows changed and insert returns the new row id or -1; any
	 * result below 1 is reported as false. Example: one existing row updated gives 1, so true.
	 */
	private boolean upsertTable(String table, ContentValues values) {
		long result = -1;

		if (database != null) {
			// hasRows runs its own query and closes its cursor before the write on the same
			// handle.
			if (hasRows(table)) {
				result = database.update(table, values, null, null);
			} else {

				result = database.insert(table, null, values);
			}
		}
		if (result < 1) {
			return false;
		}
		return true;
	}

	public boolean insertOrUpdate_user_info(UserInfo info) {

		ContentValues values = new ContentValues();
		// Null or empty fields are left out, so an update keeps the stored column value instead of
		// blanking it; a null info puts no values at all.
		if (info != null) {
			if (!TextUtils.isEmpty(info.getEmail())) {
				values.put("email", info.getEmail());
			}
			if (!TextUtils.isEmpty(info.getRw())) {
				values.put("rw", info.getRw());
			}
			if (!TextUtils.isEmpty(info.getEmail_ses())) {
				values.put("email_ses", info.getEmail_ses());
			}
			if (!TextUtils.isEmpty(info.getSes())) {
				values.put("ses", info.getSes());
			}
			if (!TextUtils.isEmpty(info.getImei())) {
				values.put("imei", info.getImei());
			}

		}

		return upsertTable("table_DB_user_info", values);
	}

	public boolean insertOrUpdate_sdk_info(SDKInfo info) {
		ContentValues values = new ContentValues();
		if (info != null) {
			if (!TextUtils.isEmpty(info.getLog())) {
				// The log field maps to the sdk_log column; the other fields map to columns of the
				// same name.
				values.put("sdk_log", info.getLog());
			}
			if (!TextUtils.isEmpty(info.getSdk_version())) {
				values.put("sdk_version", info.getSdk_version());
			}
			if (!TextUtils.isEmpty(info.getBase_api())) {
				values.put("base_api", info.getBase_api());
			}

		}
		return upsertTable("table_DB_sdk_info", values);
	}

	public SDKInfo get_sdk_info() {
		Cursor c = fetchAllValues_sdk_info();
		SDKInfo info = new SDKInfo();
		// Only the first row is read. With no row or no open database, the returned bean keeps its
		// empty defaults.
		if (c != null && c.moveToFirst()) {

			String log = c.getString(c.getColumnIndex("sdk_log"));
			info.setLog(log);
			String sdkVersion = c.getString(c.getColumnIndex("sdk_version"));
			info.setSdk_version(sdkVersion);
			String base_api = c.getString(c.getColumnIndex("base_api"));
			info.setBase_api(base_api);

		}
		if (c != null) {
			c.close();
		}
		return info;
	}

	public UserInfo get_User_info() {
		Cursor c = fetchAllValues_user_info();
		UserInfo info = new UserInfo();
		// The same first-row rule applies here, so a missing row gives a UserInfo with all fields
		// empty.
		if (c != null && c.moveToFirst()) {

			String email = c.getString(c.getColumnIndex("email"));
			info.setEmail(email);
			String rw = c.getString(c.getColumnIndex("rw"));
			info.setRw(rw);
			String emailSes = c.getString(c.getColumnIndex("email_ses"));
			info.setEmail_ses(emailSes);
			String ses = c.getString(c.getColumnIndex("ses"));
			info.setSes(ses);
			String imei = c.getString(c.getColumnIndex("imei"));
			info.setImei(imei);
		}
		if (c != null) {
			c.close();
		}
		return info;
	}

}
