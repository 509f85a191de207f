/*
 * Delivers the User_info request's jsonObject to the caller's Result when the network callback
 * fires, reading the field at that moment; a null Result means the reply is dropped.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.User_info;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.Result;

final class UserInfoResultListener implements NetworkCallbackListener {
	private final Result result;
	private final User_info userInfoApi;

	UserInfoResultListener(Result result, User_info userInfoApi) {
		this.result = result;
		this.userInfoApi = userInfoApi;
	}

	@Override
	public final void onResult() {
		if (result != null)
			result.result(userInfoApi.jsonObject);
	}

}
