package com.game.miniram.donpush.game;

import com.android.volley.Request;
import com.game.miniram.donpush.api.PC_score;
import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.Result;

/**
 * Score read needs no login. It uses the decoded device id, null score fields and GET.
 */
final class ScoreApiCall implements CallAPI {

	private DonpushSDK sdk;
	private final Result result;

	ScoreApiCall(DonpushSDK sdk, Result result) {
		this.sdk = sdk;
		this.result = result;
	}

	@Override
	public final void callapi() {
		PC_score callAPI = new PC_score(sdk.mContext, sdk.getIMEI(false), null,
				null, null, null, null, Request.Method.GET);
		callAPI.request(sdk.mContext, new ScoreResultListener(result,
				callAPI));
	}
}
