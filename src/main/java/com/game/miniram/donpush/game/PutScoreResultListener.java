/*
 * Hands the PC_score's jsonObject, as it stands when the network callback fires, to the caller's
 * Result; nothing is delivered when Result is null.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.PC_score;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.Result;

final class PutScoreResultListener implements NetworkCallbackListener {
	private final Result result;
	private final PC_score score;

	PutScoreResultListener(Result result, PC_score score) {
		this.result = result;
		this.score = score;
	}

	@Override
	public final void onResult() {
		if (result != null)
			result.result(score.jsonObject);
	}
}
