/*
 * Requests the ranking without any login check, using the decoded imei from getIMEI(false), and
 * passes the PC_ranking to RankingResultListener for the reply.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.PC_ranking;
import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.Result;

final class RankingApiCall implements CallAPI {

	private DonpushSDK sdk;
	private final Result result;

	RankingApiCall(DonpushSDK sdk, Result result) {
		this.sdk = sdk;
		this.result = result;
	}

	@Override
	public final void callapi() {
		PC_ranking callAPI = new PC_ranking(sdk.mContext, sdk.getIMEI(false));
		callAPI.request(sdk.mContext,
				new RankingResultListener(result, callAPI));
	}
}
