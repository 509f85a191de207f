/*
 * Callback that receives a JSON result object through its single method.
 */
package com.game.miniram.donpush.base;

import org.json.JSONObject;

public interface Result {
	public void result(JSONObject jsResult);
}
