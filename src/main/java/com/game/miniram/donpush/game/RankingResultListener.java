/*
 * Passes the PC_ranking's jsonObject to the caller's Result once the network callback runs,
 * reading the field at that moment; a null Result skips delivery.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.PC_ranking;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.Result;

final class RankingResultListener implements NetworkCallbackListener {
	private final Result result;
	private final PC_ranking ranking;

	RankingResultListener(Result result, PC_ranking ranking) {
		this.result = result;
		this.ranking = ranking;
	}

	@Override
	public final void onResult() {
		if (result != null)
			result.result(ranking.jsonObject);
	}
}
