/*
 * Fetches the logged-in user's info. When a user row is stored, it builds a User_info request from
 * that row's email_ses and ses and delivers the reply through UserInfoResultListener. Otherwise it
 * reports status false with the not-logged-in message through SetResult.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.User_info;
import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.base.Result;
import com.game.miniram.donpush.bean.UserInfo;

final class UserInfoApiCall implements CallAPI {

	private DonpushSDK sdk;
	private final Result result;

	UserInfoApiCall(DonpushSDK sdk, Result result) {
		this.sdk = sdk;
		this.result = result;
	}

	@Override
	public final void callapi() {
		if (sdk.isLogined()) {
			UserInfo mUserInfo = sdk.getUserInfo_db();
			User_info callAPI = new User_info(sdk.mContext,
					mUserInfo.getEmail_ses(), mUserInfo.getSes());
			callAPI.request(sdk.mContext, new UserInfoResultListener(
					result, callAPI));

		} else {
			LogUtils.v("pos", "Result", "You did't login!!");
			sdk.SetResult(false, 0, "You did't login!!",
					result);
		}
	}
}
