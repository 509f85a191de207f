/*
 * Forwards the PC_post's jsonObject to the caller's Result when the network callback fires; a null
 * Result drops the reply.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.PC_post;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.Result;

final class BonusCoinResultListener implements NetworkCallbackListener {
	private final Result result;
	private final PC_post pcPost;

	BonusCoinResultListener(Result result, PC_post pcPost) {
		this.result = result;
		this.pcPost = pcPost;
	}

	@Override
	public final void onResult() {
		if (result != null)
			result.result(pcPost.jsonObject);
	}
}
