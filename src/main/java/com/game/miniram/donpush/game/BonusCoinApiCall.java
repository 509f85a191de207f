/*
 * Sends the bonus request for the logged-in user. It checks that a user row is stored, builds a
 * PC_post from that row's session fields, imei and rw, and hands the reply to
 * BonusCoinResultListener. Without a stored row it reports a failure JSON through SetResult.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.PC_post;
import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.base.Result;
import com.game.miniram.donpush.bean.UserInfo;

final class BonusCoinApiCall implements CallAPI {

	private DonpushSDK sdk;
	private final Result result;

	BonusCoinApiCall(DonpushSDK sdk, Result result) {
		this.sdk = sdk;
		this.result = result;
	}

	@Override
	public final void callapi() {
		if (sdk.isLogined()) {
			// getUserInfo_db opens its own database connection, separate from the one isLogined
			// used.
			UserInfo mUserInfo = sdk.getUserInfo_db();
			PC_post callAPI = new PC_post(sdk.mContext,
					mUserInfo.getEmail_ses(), mUserInfo.getSes(),
					mUserInfo.getImei(), mUserInfo.getRw());
			callAPI.request(sdk.mContext, new BonusCoinResultListener(
					result, callAPI));
		} else {
			LogUtils.v("pos", "Result", "You did't login!!");
			sdk.SetResult(false, 0, "You did't login!!", result);
		}
	}
}
