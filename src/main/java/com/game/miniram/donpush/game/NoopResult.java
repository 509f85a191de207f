/*
 * Discards every reply; init passes it for the score request it fires.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.base.Result;

import org.json.JSONObject;

final class NoopResult implements Result {
	@Override
	public final void result(JSONObject object) {
	}
}
