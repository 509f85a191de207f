package com.game.miniram.donpush.game;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.game.miniram.donpush.api.Server_Info;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.Common;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.base.Result;
import com.game.miniram.donpush.bean.UserInfo;
import com.game.miniram.donpush.db.DB_Donpush_SDK;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point for the game. Calls are routed through doApi, so the server info is fetched before
 * the first API request.
 */
public class DonpushSDK extends UnityPlayerActivity {

	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	public DonpushSDK(Context ctx) {
		mContext = ctx;
	}

	public DonpushSDK() {
		mContext = this;
	}

	/**
	 * Initializes the SDK and requests the score once.
	 * 
	 * @param : String
	 *            APP_KEY - app key of the SDK
	 * @param : Boolean
	 *            is_log - show status log for the development option
	 */
	public void init(String APP_KEY ,boolean is_log) {

		Common.is_log = is_log;
		
		if (!TextUtils.isEmpty(APP_KEY)) {
			Common.APP_KEY = APP_KEY;
		} else {
			throw new RuntimeException("Your App key is not defined!!");
		}
		try {
			PackageInfo packageInfo = mContext.getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 0);
			// For example, a versionCode of 12 is stored as "12".
			Common.SDK_VERSION_CODE = packageInfo.versionCode + "";
		} catch (NameNotFoundException e) {
			throw new RuntimeException(
					"Cound not read the name in  the manifest file",
					e);
		}
		// The score result is discarded; this first request mainly triggers the server-info step.
		get_score(new NoopResult());

	}

	/**
	 * Deletes the user information stored in the SDK.
	 * 
	 * @param : no parameter
	 * @return : true if any user information was deleted
	 * 
	 */
	public boolean logout() {

		DB_Donpush_SDK mDB_Donpush_SDK = new DB_Donpush_SDK(mContext);
		mDB_Donpush_SDK.openDB();
		boolean result = mDB_Donpush_SDK.deleteAll_user_info();
		mDB_Donpush_SDK.closeDB();
		return result;
	}

	/**
	 * Reads the session of the logged-in user from the content provider and
	 * stores it in the SDK. If no session is found, the user information
	 * stored in the SDK is deleted.
	 * 
	 * @param : no parameter
	 * @return : true if login succeeded
	 * 
	 */
	public boolean login() {
		// Only column positions 0 to 2 of the first provider row are read: email_ses, ses, email.
		boolean result = false;
		// filtering info of user
		Cursor cursor = mContext.getContentResolver().query(
				Uri.parse(Common.CALL_URL), null, null, null, null);
		if (cursor != null) {

			// An empty cursor counts as a lost session, so the stored user row is cleared. A null
			// cursor leaves the stored data untouched.
			if (cursor.moveToNext()) {
				String email_ses = cursor.getString(0);
				String ses = cursor.getString(1);
				String email = cursor.getString(2);

				DB_Donpush_SDK mDB_Donpush_SDK = new DB_Donpush_SDK(mContext);

				mDB_Donpush_SDK.openDB();
				// imei and rw are left empty, so the upsert keeps any values already stored for
				// them.
				UserInfo mUserInfo = new UserInfo();
				mUserInfo.setEmail(email);
				mUserInfo.setEmail_ses(email_ses);
				mUserInfo.setSes(ses);
				mDB_Donpush_SDK.insertOrUpdate_user_info(mUserInfo);
				result = true;
				mDB_Donpush_SDK.closeDB();
			} else {
				logout();
				LogUtils.v("pos", "Result", "Donpsh Session failed!!");

			}
			cursor.close();
		}
		if (result) {
			LogUtils.v("pos", "Result", "Login success!!");
		} else {
			LogUtils.v("pos", "Result", "Login failed!!");
		}
		return result;
	}

	/**
	 * Check if user info is stored in the SDK
	 * 
	 * @param : no parameter
	 * @return : true if user info is stored
	 */
	public boolean isLogined() {
		DB_Donpush_SDK mDB_Donpush_SDK = new DB_Donpush_SDK(mContext);
		mDB_Donpush_SDK.openDB();
		boolean result = mDB_Donpush_SDK.isExistRows_user_info();
		mDB_Donpush_SDK.closeDB();
		return result;
	}

	/**
	 * Obtain the info of the logged-in user
	 * 
	 * @param : Result
	 *            result - receives the JSONObject
	 */
	public void get_user_info(Result result) {

		CallAPI callApi = new UserInfoApiCall(this, result);
		doApi(result, callApi);

	}
	/**
	 * Requests a bonus for the logged-in user.
	 * 
	 * @param : Result
	 *            result - receives the JSONObject
	 */
	public void give_bonus_coin(Result result) {

		CallAPI callApi = new BonusCoinApiCall(this, result);
		doApi(result, callApi);

	}
	/**
	 * Obtain the ranking of the device
	 * 
	 * @param : Result
	 *            result - receives the JSONObject
	 */
	public void get_ranking(Result result) {
		CallAPI callApi = new RankingApiCall(this, result);
		doApi(result, callApi);
	}
	/**
	 * Obtain the score of the device
	 * 
	 * @param : Result
	 *            result - receives the JSONObject
	 */
	public void get_score(Result result) {
		CallAPI callApi = new ScoreApiCall(this, result);
		doApi(result, callApi);
	}
	/**
	 * Record a score of the logged-in user
	 * 
	 * @param : String
	 *            score - the user's score
	 * @param : String
	 *            level - the user's current level
	 * @param : String
	 *            extra1 - first extra value
	 * @param : String
	 *            extra2 - second extra value
	 * @param : Result
	 *            result - receives the JSONObject
	 * 
	 */
	public void put_score(String score, String level, String extra1,
			String extra2, Result result) {

		CallAPI callApi = new PutScoreApiCall(this, score, level, extra1,
				extra2, result);
		doApi(result, callApi);

	}

	/**
	 * A stored imei is returned as is when is_sign is true, and decoded otherwise. With no stored
	 * value, the device id is used, then the Wi-Fi MAC, then "". A MAC of "0" is treated as
	 * missing. Any exception gives "".
	 */
	final String getIMEI(boolean is_sign) {
		String result = "";
		UserInfo mUserInfo = getUserInfo_db();

		String db_imei = mUserInfo.getImei();

		if (TextUtils.isEmpty(db_imei)) {
			try {
				TelephonyManager tm = (TelephonyManager) mContext
						.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceid = tm.getDeviceId();
				if (TextUtils.isEmpty(deviceid)) {
					String mac_addr = getMac();
					if (!TextUtils.isEmpty(mac_addr)
							&& !mac_addr.equalsIgnoreCase("0")) {
						result = mac_addr;
					} else {
						result = "";
					}
				} else {
					result = deviceid;
				}
			} catch (Exception e) {
			}
		} else {
			if (is_sign) {
				result = db_imei;
			} else {
				try {
					result = BaseAPI.Decode256(db_imei);
				} catch (Exception e) {
				}
			}

		}
		return result;
	}

	private String getMac() {
		WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo winfo = wm.getConnectionInfo();
		return winfo.getMacAddress();
	}

	final UserInfo getUserInfo_db() {
		DB_Donpush_SDK mDB_Donpush_SDK = new DB_Donpush_SDK(mContext);
		mDB_Donpush_SDK.openDB();
		UserInfo mUserInfo = mDB_Donpush_SDK.get_User_info();
		mDB_Donpush_SDK.closeDB();
		return mUserInfo;
	}

	private String getApp_key() {
		if (!TextUtils.isEmpty(Common.APP_KEY)) {
			return Common.APP_KEY;
		} else {
			throw new RuntimeException("Your App key is not defined!!");
		}
	}

	/**
	 * One Volley queue is shared across the process and built from the first Context passed in.
	 */
	private static RequestQueue requestQueue = null;

	public static RequestQueue getRequestQueue(Context mContext) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(mContext);
		}
		return requestQueue;
	}

	private void doApi(Result result, CallAPI callapi) {

		// Until authorization succeeds, every call first fetches the server info and then runs
		// callapi from the listener.
		if (!Common.is_authorized) {
			Server_Info callAPI = new Server_Info(mContext);
			callAPI.request(mContext, new ServerInfoResultListener(this,
					callAPI, callapi, result));
		} else {
			if (callapi != null) {
				callapi.callapi();
			}
		}
	}

	/**
	 * Reports a local failure in the same JSON shape: status, error, msg. A null result skips the
	 * report after the object is built.
	 */
	final void SetResult(boolean status, int msg_code, String msg, Result result) {

		JSONObject mJSONObject = new JSONObject();
		try {
			mJSONObject.put("status", status);
			mJSONObject.put("error", msg_code);
			mJSONObject.put("msg", msg);
			if (result == null)
				return;
			result.result(mJSONObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
