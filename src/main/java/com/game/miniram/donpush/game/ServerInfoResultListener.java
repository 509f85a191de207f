/*
 * Finishes the server info step that doApi starts while the SDK is not yet authorized. On success
 * it stores the base API in Common and marks the SDK authorized, so later doApi calls skip this
 * step, and then it runs the pending API call. On failure it clears both values and reports status
 * false with error 0 to the caller's Result.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.Server_Info;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.Common;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.base.Result;

final class ServerInfoResultListener implements NetworkCallbackListener {
	private final Result result;
	private final CallAPI apiCall;
	private DonpushSDK sdk;
	private final Server_Info serverInfo;

	ServerInfoResultListener(DonpushSDK sdk, Server_Info server_Info,
			CallAPI apiCall, Result result) {
		this.sdk = sdk;
		this.serverInfo = server_Info;
		this.apiCall = apiCall;
		this.result = result;

	}

	@Override
	public final void onResult() {
		if (serverInfo.api.status) {
			Common.BASE_API = serverInfo.base_api;
			Common.is_authorized = true;
			if (apiCall != null) {
				apiCall.callapi();
			}
		} else {
			// The pending call is not run here; a later request repeats the server info step.
			Common.is_authorized = false;
			Common.BASE_API = "";
			LogUtils.v("parse", "DonpushSDK",
					"Network enable or you have input wrong APPKEY!");
			String message = "Network enable or you have input wrong APPKEY!";
			sdk.SetResult(false, 0, message, result);
		}
	}
}
