/*
 * Runs the score write once doApi lets it through. It checks for a stored user row, builds a
 * PC_score from that row and the given values, and sends it with PutScoreResultListener as the
 * callback. Without a stored row it sends nothing and reports status false, error 0 and a message
 * through SetResult.
 */
package com.game.miniram.donpush.game;

import com.android.volley.Request;
import com.game.miniram.donpush.api.PC_score;
import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.base.Result;
import com.game.miniram.donpush.bean.UserInfo;

/**
 * Score write needs a stored user row. It sends the imei as stored (getIMEI(true)) and rw, with
 * PUT. Score values are passed on as given.
 */
final class PutScoreApiCall implements CallAPI {

	private DonpushSDK sdk;

	private final Result result;
	private final String score;
	private final String level;
	private final String extra1;
	private final String extra2;

	PutScoreApiCall(DonpushSDK sdk, String score, String level,
			String extra1, String extra2, Result result) {
		this.sdk = sdk;
		this.score = score;
		this.level = level;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.result = result;
	}

	@Override
	public final void callapi() {
		if (sdk.isLogined()) {
			UserInfo mUserInfo = sdk.getUserInfo_db();
			// getIMEI(true) returns the stored imei unchanged when one exists. Otherwise it falls
			// back to the phone's device id, then the Wi-Fi MAC address, then an empty string.
			PC_score callAPI = new PC_score(sdk.mContext, sdk.getIMEI(true),
					mUserInfo.getRw(), score, level, extra1, extra2, Request.Method.PUT);
			callAPI.request(sdk.mContext, new PutScoreResultListener(result,
					callAPI));
		} else {
			LogUtils.v("pos", "Result", "You did't login!!");
			sdk.SetResult(false, 0, "You did't login!!",
					result);
		}
	}
}
